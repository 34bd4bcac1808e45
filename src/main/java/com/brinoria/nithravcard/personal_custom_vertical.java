/*
 * Builds a business card from a stored profile: it loads profile names from SQLite into a spinner,
 * shows the chosen profile's fields and photo as views over a background picked by a saved
 * position, and lets the user drag those views and change font, colour, text size, photo size and
 * contact icons. Saving draws every overlay onto the background's drawing-cache bitmap, writes it
 * as a JPEG and records its key in the IMAGE table, then offers to share the file. The font,
 * colour, selected profile, raw photo bytes, save key and saved file live in fields shared by the
 * handlers. setupViews must create the overlay views before any selection callback calls details()
 * or the style handlers touch them.
 */
package com.brinoria.nithravcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is its own long-click listener for every draggable overlay, its own click listener,
 * and the listener for the text-size seek bar.
 */
public class personal_custom_vertical extends Activity implements
		View.OnLongClickListener, View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	/**
	 * While false, onCreate checks connectivity and sends the analytics screen view.
	 */
	public static final boolean Debugging = false;

	Button fnt_pick, clr_pick, bt1, save, icons, back, share;
	RadioButton large, medium, small;
	SeekBar size;
	Spinner sp1;
	/**
	 * Backing list of the spinner adapter: "Select profile" at index 0, then one entry per
	 * PROFILES row appended by retrieve().
	 */
	ArrayList<String> list = new ArrayList<String>();
	/**
	 * Used for read queries in retrieve(), details() and saveImage(); inserts and updates go
	 * through loginDataBaseAdapter, opened in onCreate.
	 */
	LoginDataBaseAdapter dbadapter;
	ArrayAdapter<String> adapter;
	SharedPreference sp;
	TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, progres;
	AlertDialog alert;
	ProgressDialog pDialog;
	String item, profile_name, name2, desgn2, plant2, mob2, mob3, land2,
			email2, add2, add3, add4, add5;
	LoginDataBaseAdapter loginDataBaseAdapter;
	/**
	 * pos indexes imagesnew1 and picks the layout case in setupViews; icon_pos is 0 to 8 from the
	 * icon dialog; name is never assigned here, so it stays 0 and leads the save key.
	 */
	int pos, icon_pos, name;
	/**
	 * Raw PICTURE bytes of the shown profile, kept so each size change decodes from the original
	 * rather than from an already scaled bitmap; null when no profile is shown.
	 */
	byte[] bArray1;
	Bitmap bmp1;
	ImageView bg_img, photo, mobile, email, addr;

	/**
	 * Each entry is also an asset file name once ".ttf" is appended, and its index must match the
	 * case order in FontsAdapter.getCustomView.
	 */
	String[] fonts = { "Aaargh", "Architects", "Ariali", "Calligraffiti",
			"Capsuula", "CaviarDreams", "Chantelli", "Font4", "Font5",
			"Lucida", "Monotype", "ProFontWindows", "Timesi", "Typography" };
	/**
	 * Current font name, read by details() and by the save handler to build the typeface from
	 * assets.
	 */
	String font = "Aaargh";
	/**
	 * Current text colour, set by the colour dialogs and used both on screen and when painting the
	 * saved card.
	 */
	int color = Color.BLACK;
	FontsAdapter fntadapter;
	IconsAdapter icnadapter;

	/**
	 * Save key built once in setupViews; saveImage uses it both as IMGNAME in the IMAGE table and
	 * inside the JPEG file name.
	 */
	String sb1;
	/**
	 * Set by saveImage to the written JPEG; share() attaches this file.
	 */
	File file;

	/**
	 * Only initialised to true and never reassigned here, so long presses start drags, short taps
	 * just show a hint, and onTouch returns at once.
	 */
	private boolean mLongClickStartsDrag = true;
	private DragLayer mDragLayer;
	DragController mDragController;

	/**
	 * Background drawables chosen by pos; valid positions are 0 to 3.
	 */
	Integer[] imagesnew1 = { R.drawable.vc1, R.drawable.vc2, R.drawable.vc3,
			R.drawable.vc4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Created before setupViews, which connects it to the drag layer.
		mDragController = new DragController(this);

		setContentView(R.layout.activity_personal_custom_vertical);

		// Permits every operation on this thread, so the database and file work done in handlers
		// below runs on the main thread without StrictMode objecting.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// The screen view is sent only when ConnectionDetector reports a connection; without one,
		// no tracker is used.
		if (!Debugging) {
			ConnectionDetector cd = new ConnectionDetector(
					getApplicationContext());
			Boolean status = cd.connectiontointernet();

			if (status.equals(true)) {
				GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");

				// Google analytics
				Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(
						"UA-00000000-0");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("&t", "appview");
				map.put("&cd", "Personal Profile Selection");
				tracker.send(map);
			}

		}

		dbadapter = new LoginDataBaseAdapter(personal_custom_vertical.this);
		loginDataBaseAdapter = new LoginDataBaseAdapter(this);
		// open() returns the adapter that saveImage uses for insertname and updatename.
		loginDataBaseAdapter = loginDataBaseAdapter.open();

		sp = new SharedPreference();
		// Both preferences are written by other screens: IMGPOSITION picks the background and
		// layout, PROF_NAME names a profile to preselect.
		pos = sp.getInt(getApplicationContext(), "IMGPOSITION");
		profile_name = sp.getString(getApplicationContext(), "PROF_NAME");

		bg_img = (ImageView) findViewById(R.id.v_bg_image);
		save = (Button) findViewById(R.id.v_pcsave);
		sp1 = (Spinner) findViewById(R.id.db_spin);
		clr_pick = (Button) findViewById(R.id.v_picker);
		fnt_pick = (Button) findViewById(R.id.v_font);
		size = (SeekBar) findViewById(R.id.txt_size1);
		icons = (Button) findViewById(R.id.icons1);
		progres = (TextView) findViewById(R.id.progres1);
		// The label, the seek bar progress and the size details() applies all start at 13, so the
		// three agree when a profile is first shown.
		progres.setText("13");
		small = (RadioButton) findViewById(R.id.small1);
		medium = (RadioButton) findViewById(R.id.medium1);
		large = (RadioButton) findViewById(R.id.large1);
		// Checked before the listeners are attached, so this does not rescale any photo.
		small.setChecked(true);

		size.setMax(24);
		size.setProgress(13);
		size.setOnSeekBarChangeListener(this);

		// Spinner adapter

		adapter = new ArrayAdapter<String>(getApplicationContext(),
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(R.layout.dropdown_item);
		// Added before retrieve() so the placeholder stays at position 0, above every profile
		// name.
		adapter.add("Select profile");

		retrieve();

		sp1.setAdapter(adapter);

		if (!profile_name.equalsIgnoreCase("")) {

			// Looks the saved profile name up among the entries retrieve() has already added; the
			// preference is then cleared so a later launch does not reselect it.
			int selectionPosition = adapter.getPosition(profile_name);
			sp1.setSelection(selectionPosition);

			sp.putString(getApplicationContext(), "PROF_NAME", "");
		}
		// A profile just created (newprofile, new_per_pro) is preselected the same way.
		if (!sp.getString(getApplicationContext(), "NEW_PROF").equals("")) {
			// A later setSelection call wins, so NEW_PROF takes priority when both preferences are
			// set.
			sp1.setSelection(adapter.getPosition(sp.getString(getApplicationContext(), "NEW_PROF")));
			sp.putString(getApplicationContext(), "NEW_PROF", "");
		}

		sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stored in item, which details() and the save handler compare with "Select
				// profile".
				item = sp1.getSelectedItem().toString();
				// details() reads tv1 to tv11 and photo, which setupViews creates at the end of
				// onCreate, before the spinner can report a selection.
				details();
				((TextView) sp1.getSelectedView())
						.setTextColor(getResources()
								.getColor(R.color.primary_dark_material_dark));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		fnt_pick.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("CutPasteId")
			public void onClick(View v) {

				final Dialog font_picker = new Dialog(
						personal_custom_vertical.this);
				font_picker.setContentView(R.layout.font_picker);
				font_picker.setTitle("Choose your font");

				ListView fnt = (ListView) font_picker.findViewById(R.id.fnt_list);

				// Each row of the dialog list renders its name in its own typeface; see
				// FontsAdapter.
				fntadapter = new FontsAdapter(getApplicationContext(), fonts);
				fnt.setAdapter(fntadapter);

				fnt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The clicked position indexes the same fonts array the adapter was built
						// from, so position 9 gives "Lucida" and the asset "Lucida.ttf".
						font = fonts[position];

						font_picker.dismiss();
						// One typeface is built and shared by all eleven text views; details()
						// later rebuilds it from the font field whenever the profile changes.
						Typeface tf1 = Typeface.createFromAsset(getAssets(),
								font + ".ttf");

						tv1.setTypeface(tf1);
						tv2.setTypeface(tf1);
						tv3.setTypeface(tf1);
						tv4.setTypeface(tf1);
						tv5.setTypeface(tf1);
						tv6.setTypeface(tf1);
						tv7.setTypeface(tf1);
						tv8.setTypeface(tf1);
						tv9.setTypeface(tf1);
						tv10.setTypeface(tf1);
						tv11.setTypeface(tf1);

					}
				});
				font_picker.show();

			}
		});

		clr_pick.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				final Dialog cpd = new Dialog(personal_custom_vertical.this);
				cpd.setContentView(R.layout.clr_picker_dialog);
				cpd.setTitle("Pick a color");

				final Button c1 = (Button) cpd.findViewById(R.id.c1);
				final Button c2 = (Button) cpd.findViewById(R.id.c2);
				final Button c3 = (Button) cpd.findViewById(R.id.c3);
				final Button c4 = (Button) cpd.findViewById(R.id.c4);
				final Button c5 = (Button) cpd.findViewById(R.id.c5);
				final Button c6 = (Button) cpd.findViewById(R.id.c6);
				final Button c7 = (Button) cpd.findViewById(R.id.c7);
				final Button c8 = (Button) cpd.findViewById(R.id.c8);
				final Button c9 = (Button) cpd.findViewById(R.id.c9);
				final Button more = (Button) cpd.findViewById(R.id.more);

				// Each preset button carries its colour as a hex string tag, which its click
				// handler parses with Color.parseColor.
				c1.setTag("#f44336");
				c2.setTag("#e91e63");
				c3.setTag("#9c27b0");
				c4.setTag("#673ab7");
				c5.setTag("#3f51b5");
				c6.setTag("#2196f3");
				c7.setTag("#4caf50");
				c8.setTag("#ffeb3b");
				c9.setTag("#ff5722");

				c1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Changes only the stored colour and the on-screen text; the saved card
						// picks up the colour when the paints are built in the save handler.
						color = Color.parseColor(c1.getTag().toString());
						set_color();
						cpd.dismiss();

					}
				});

				c2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c2.getTag().toString());
						set_color();
						cpd.dismiss();

					}
				});

				c3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c3.getTag().toString());
						set_color();
						cpd.dismiss();

					}
				});

				c4.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c4.getTag().toString());
						set_color();
						cpd.dismiss();

					}
				});

				c5.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c5.getTag().toString());
						set_color();
						cpd.dismiss();

					}
				});

				c6.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c6.getTag().toString());
						set_color();
						cpd.dismiss();

					}
				});

				c7.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c7.getTag().toString());
						set_color();
						cpd.dismiss();

					}
				});

				c8.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c8.getTag().toString());
						set_color();
						cpd.dismiss();

					}
				});

				c9.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c9.getTag().toString());
						set_color();
						cpd.dismiss();

					}
				});

				more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Opens a second, full-screen dialog on top of the preset dialog, which
						// stays open behind it.
						final Dialog Color_pic_dialog = new Dialog(
								personal_custom_vertical.this,
								android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
						Color_pic_dialog.setContentView(R.layout.colr_pic);
						Color_pic_dialog.getWindow()
								.setLayout(
										WindowManager.LayoutParams.MATCH_PARENT,
										WindowManager.LayoutParams.MATCH_PARENT);

						final ColorPicker picker = (ColorPicker) Color_pic_dialog
								.findViewById(R.id.picker);
						SVBar svBar = (SVBar) Color_pic_dialog
								.findViewById(R.id.svbar);
						OpacityBar opacityBar = (OpacityBar) Color_pic_dialog
								.findViewById(R.id.opacitybar);
						SaturationBar saturationBar = (SaturationBar) Color_pic_dialog
								.findViewById(R.id.saturationbar);
						ValueBar valueBar = (ValueBar) Color_pic_dialog
								.findViewById(R.id.valuebar);
						Button but_ok = (Button) Color_pic_dialog
								.findViewById(R.id.but_ok);
						Button cancel_ok = (Button) Color_pic_dialog
								.findViewById(R.id.cancel_ok);

						// Linking the bars makes them edit the wheel's colour, so
						// picker.getColor() below reflects wheel, saturation/value and opacity
						// together, alpha included.
						picker.addSVBar(svBar);
						picker.addOpacityBar(opacityBar);
						picker.addSaturationBar(saturationBar);
						picker.addValueBar(valueBar);

						but_ok.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Closes both dialogs, because a custom colour also ends the
								// preset choice.
								Color_pic_dialog.dismiss();
								cpd.dismiss();
								color = picker.getColor();
								set_color();

							}
						});

						cancel_ok.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Closes only the full-screen picker, returning the user to the
								// preset buttons.
								Color_pic_dialog.dismiss();
							}
						});

						Color_pic_dialog.show();

					}
				});

				cpd.show();

			}

		});

		icons.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				final Dialog icon_picker = new Dialog(
						personal_custom_vertical.this);
				icon_picker.setContentView(R.layout.icons_dialog);
				icon_picker.setTitle("Choose your icon");

				ImageView img1 = (ImageView) icon_picker.findViewById(R.id.img1);
				ImageView img2 = (ImageView) icon_picker.findViewById(R.id.img2);
				ImageView img3 = (ImageView) icon_picker.findViewById(R.id.img3);
				ImageView img4 = (ImageView) icon_picker.findViewById(R.id.img4);
				ImageView img5 = (ImageView) icon_picker.findViewById(R.id.img5);
				ImageView img6 = (ImageView) icon_picker.findViewById(R.id.img6);
				ImageView img7 = (ImageView) icon_picker.findViewById(R.id.img7);
				ImageView img8 = (ImageView) icon_picker.findViewById(R.id.img8);
				ImageView img9 = (ImageView) icon_picker.findViewById(R.id.img9);

				img1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The images are numbered 0 to 8 in dialog order; set_icons maps that
						// number to a drawable and to one of the three icon views.
						icon_pos = 0;
						set_icons();
						icon_picker.dismiss();

					}
				});

				img2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 1;
						set_icons();
						icon_picker.dismiss();

					}
				});

				img3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 2;
						set_icons();
						icon_picker.dismiss();

					}
				});

				img4.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 3;
						set_icons();
						icon_picker.dismiss();

					}
				});

				img5.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 4;
						set_icons();
						icon_picker.dismiss();

					}
				});

				img6.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 5;
						set_icons();
						icon_picker.dismiss();

					}
				});

				img7.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 6;
						set_icons();
						icon_picker.dismiss();

					}
				});

				img8.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 7;
						set_icons();
						icon_picker.dismiss();

					}
				});

				img9.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 8;
						set_icons();
						icon_picker.dismiss();

					}
				});

				icon_picker.show();

			}
		});

		small.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// onCheckedChanged also fires for the button being unchecked; this check lets only
				// the newly checked size act. bArray1 is null while no profile is shown.
				if (small.isChecked()) {
					if (bArray1 != null) {
						bmp1 = BitmapFactory.decodeByteArray(bArray1, 0,
								bArray1.length);
						// Always decodes from bArray1, the stored bytes, so moving between sizes
						// never scales an already scaled bitmap; here the photo becomes 80 by 80
						// pixels.
						bmp1 = Bitmap.createScaledBitmap(bmp1, 80, 80, false);
						photo.setImageBitmap(bmp1);
					}
				}

			}
		});

		medium.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (medium.isChecked()) {
					if (bArray1 != null) {
						bmp1 = BitmapFactory.decodeByteArray(bArray1, 0,
								bArray1.length);
						// Medium is 110 by 110 pixels, decoded from the original bytes like the
						// other sizes.
						bmp1 = Bitmap.createScaledBitmap(bmp1, 110, 110, false);
						photo.setImageBitmap(bmp1);
					}

				}

			}
		});

		large.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (large.isChecked()) {
					if (bArray1 != null) {
						bmp1 = BitmapFactory.decodeByteArray(bArray1, 0,
								bArray1.length);
						// Large is 130 by 130 pixels; choosing large, then small, gives a fresh
						// 80-pixel image, not a shrunken 130-pixel one.
						bmp1 = Bitmap.createScaledBitmap(bmp1, 130, 130, false);
						photo.setImageBitmap(bmp1);
					}
				}

			}
		});

		// Creates the overlay views and attaches the save handler; every handler above that
		// touches tv1 to tv11, photo or the icon views depends on this call.
		setupViews();
	}

	/**
	 * Applies the shared colour to the eleven text views only; the photo and icons keep their own
	 * pixels.
	 */
	public void set_color() {
		tv1.setTextColor(color);
		tv2.setTextColor(color);
		tv3.setTextColor(color);
		tv4.setTextColor(color);
		tv5.setTextColor(color);
		tv6.setTextColor(color);
		tv7.setTextColor(color);
		tv8.setTextColor(color);
		tv9.setTextColor(color);
		tv10.setTextColor(color);
		tv11.setTextColor(color);
	}

	/**
	 * icon_pos modulo 3 picks the target view: 0, 3 and 6 go to mobile, 1, 4 and 7 to addr, 2, 5
	 * and 8 to email, each showing icns[icon_pos].
	 */
	public void set_icons() {
		switch (icon_pos) {
			case 0:
				// A null drawable means this view has not been added to the drag layer yet; adding
				// it only in that case keeps it from being added to a parent twice.
				if (mobile.getDrawable() == null) {
	
					mobile.setImageResource(icns[icon_pos]);
					mDragLayer.addView(mobile,
							new MyAbsoluteLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, 170, 60));
					
	
				} else {
					// Already in the layout, so only the image changes and the view keeps its
					// current, possibly dragged, position.
					mobile.setImageDrawable(null);
					mobile.setImageResource(icns[icon_pos]);
				}
				break;
	
			case 1:
				if (addr.getDrawable() == null) {
	
					addr.setImageResource(icns[icon_pos]);
					mDragLayer.addView(addr, new MyAbsoluteLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, 170, 90));
	
				} else {
					addr.setImageDrawable(null);
					addr.setImageResource(icns[icon_pos]);
					
				}
				break;
	
			case 2:
	
				if (email.getDrawable() == null) {
	
					email.setImageResource(icns[icon_pos]);
					mDragLayer.addView(email, new MyAbsoluteLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, 170, 30));
				} else {
					email.setImageDrawable(null);
					email.setImageResource(icns[icon_pos]);
				}
				break;
				
			case 3:
				// The second and third icon sets start 20 pixels further left (x 150) than the
				// first set (x 170), at the same heights; the position is used only on the first
				// add.
				if (mobile.getDrawable() == null) {
	
					mobile.setImageResource(icns[icon_pos]);
					mDragLayer.addView(mobile,
							new MyAbsoluteLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, 150, 60));
					
	
				} else {
					mobile.setImageDrawable(null);
					mobile.setImageResource(icns[icon_pos]);
				}
				break;
	
			case 4:
				if (addr.getDrawable() == null) {
	
					addr.setImageResource(icns[icon_pos]);
					mDragLayer.addView(addr, new MyAbsoluteLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, 150, 90));
	
				} else {
					addr.setImageDrawable(null);
					addr.setImageResource(icns[icon_pos]);
					
				}
				break;
	
			case 5:
	
				if (email.getDrawable() == null) {
	
					email.setImageResource(icns[icon_pos]);
					mDragLayer.addView(email, new MyAbsoluteLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, 150, 30));
				} else {
					email.setImageDrawable(null);
					email.setImageResource(icns[icon_pos]);
				}
				break;
				
			case 6:
				if (mobile.getDrawable() == null) {
	
					mobile.setImageResource(icns[icon_pos]);
					mDragLayer.addView(mobile,
							new MyAbsoluteLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT, 150, 60));
					
	
				} else {
					mobile.setImageDrawable(null);
					mobile.setImageResource(icns[icon_pos]);
				}
				break;
	
			case 7:
				if (addr.getDrawable() == null) {
	
					addr.setImageResource(icns[icon_pos]);
					mDragLayer.addView(addr, new MyAbsoluteLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, 150, 90));
	
				} else {
					addr.setImageDrawable(null);
					addr.setImageResource(icns[icon_pos]);
					
				}
				break;
	
			case 8:
	
				if (email.getDrawable() == null) {
	
					email.setImageResource(icns[icon_pos]);
					mDragLayer.addView(email, new MyAbsoluteLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, 150, 30));
				} else {
					email.setImageDrawable(null);
					email.setImageResource(icns[icon_pos]);
				}
				break;
								
			default:
	
				break;
	
		}
	}

	// Implement SeekBar Change Listener

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress runs from 0 to the maximum of 24 and is applied as scaled-pixel size to all
		// eleven views; moving the bar to 18 sets every text view to 18 sp and shows "18".
		progres.setText("" + progress);
		tv1.setTextSize(progress);
		tv2.setTextSize(progress);
		tv3.setTextSize(progress);
		tv4.setTextSize(progress);
		tv5.setTextSize(progress);
		tv6.setTextSize(progress);
		tv7.setTextSize(progress);
		tv8.setTextSize(progress);
		tv9.setTextSize(progress);
		tv10.setTextSize(progress);
		tv11.setTextSize(progress);
	}

	/**
	 * No action is needed at the start or end of a drag on the bar; size follows each progress
	 * change.
	 */
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Short toast on the application context, used for drag hints.
	 */
	public void toast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Appends every PROFILENAME in PROFILES, in cursor order, to list; with no rows, only the
	 * placeholder remains in the spinner.
	 */
	public void retrieve() {

		SQLiteDatabase db1 = dbadapter.getReadableDatabase();
		Cursor cv1 = db1.rawQuery("SELECT * FROM PROFILES", null);

		// Steps through the cursor by position, reading the name column by its index in each row.
		for (int i = 0; i < cv1.getCount(); i++) {
			cv1.moveToPosition(i);

			String username = cv1.getString(cv1.getColumnIndex("PROFILENAME"));
			list.add(username);
		}
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {

		// A short tap only tells the user that dragging needs a long press.
		if (mLongClickStartsDrag) {
			toast("Press and hold to drag an image.");
		}

	}

	@Override
	public boolean onLongClick(View v) {
		if (mLongClickStartsDrag) {
			// Start the drag
			if (!v.isInTouchMode()) {
				toast("isInTouchMode returned false. Try touching the view again.");
				return false;
			}
			return startDrag(v);
		}
		return false;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * With mLongClickStartsDrag true this returns false at once, so only the long-click path
	 * starts drags.
	 */
	public boolean onTouch(View v, MotionEvent ev) {
		boolean handledHere = false;

		if (mLongClickStartsDrag)
			return handledHere;

		final int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			handledHere = startDrag(v);
			if (handledHere)
				v.performClick();
		}

		return handledHere;
	}

	/**
	 * The view is passed as both the dragged view and its drag info, with a move action on
	 * mDragLayer; returning true consumes the long press.
	 */
	public boolean startDrag(View v) {

		View dragInfo = v;

		mDragController.startDrag(v, mDragLayer, dragInfo,
				DragController.DRAG_ACTION_MOVE);
		return true;
	}

	public void details() {

		// The placeholder clears every field and drops bArray1, so the size radio buttons do
		// nothing until a real profile is chosen again.
		if (item.equalsIgnoreCase("Select profile")) {
			tv1.setText("");
			tv2.setText("");
			tv3.setText("");
			tv4.setText("");
			tv5.setText("");
			tv6.setText("");
			tv7.setText("");
			tv8.setText("");
			tv9.setText("");
			tv10.setText("");
			tv11.setText("");
			photo.setImageBitmap(null);
			bArray1 = null;
		} else {
			SQLiteDatabase db1 = dbadapter.getReadableDatabase();
			// The profile name is passed as a bound argument, and the first matching row is read.
			Cursor cv1 = db1.rawQuery(
					"SELECT * FROM PROFILES WHERE PROFILENAME=?",
					new String[] { item });
			cv1.moveToFirst();

			name2 = cv1.getString(cv1.getColumnIndex("NAME"));
			desgn2 = cv1.getString(cv1.getColumnIndex("DESIGNATION"));
			plant2 = cv1.getString(cv1.getColumnIndex("PLANT"));
			mob2 = cv1.getString(cv1.getColumnIndex("MOBILENUM"));
			mob3 = cv1.getString(cv1.getColumnIndex("MOBILENUM1"));
			land2 = cv1.getString(cv1.getColumnIndex("LANDLINE"));
			email2 = cv1.getString(cv1.getColumnIndex("EMAILID"));
			add2 = cv1.getString(cv1.getColumnIndex("ADDRESS2"));
			add3 = cv1.getString(cv1.getColumnIndex("ADDRESS3"));
			add4 = cv1.getString(cv1.getColumnIndex("ADDRESS4"));
			add5 = cv1.getString(cv1.getColumnIndex("ADDRESS5"));
			// The photo blob is kept raw in bArray1 for the size radio buttons, then decoded and
			// shown at 70 by 70 pixels.
			bArray1 = cv1.getBlob(cv1.getColumnIndex("PICTURE"));
			bmp1 = BitmapFactory.decodeByteArray(bArray1, 0, bArray1.length);

			bmp1 = Bitmap.createScaledBitmap(bmp1, 70, 70, false);

			// Resets every line to 13 sp, the starting value of the seek bar, for each newly
			// selected profile.
			tv1.setTextSize(13);
			tv2.setTextSize(13);
			tv3.setTextSize(13);
			tv4.setTextSize(13);
			tv5.setTextSize(13);
			tv6.setTextSize(13);
			tv7.setTextSize(13);
			tv8.setTextSize(13);
			tv9.setTextSize(13);
			tv10.setTextSize(13);
			tv11.setTextSize(13);

			// Re-applies the currently chosen font, so a font picked earlier survives switching
			// profiles.
			tv1.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
			tv2.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
			tv3.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
			tv4.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
			tv5.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
			tv6.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
			tv7.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
			tv8.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
			tv9.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
			tv10.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
			tv11.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
			tv1.setText(name2);
			tv2.setText(desgn2);
			tv3.setText(plant2);
			tv4.setText(mob2);
			tv5.setText(mob3);
			tv6.setText(land2);
			tv7.setText(email2);
			tv8.setText(add2);
			tv9.setText(add3);
			tv10.setText(add4);
			tv11.setText(add5);

			photo.setImageBitmap(bmp1);
		}

	}

	/**
	 * Connects the drag controller to the layer in the layout, sets the background, creates the
	 * overlay views, places them by pos, and prepares the save key and handler.
	 */
	public void setupViews() {

		DragController dragController = mDragController;

		mDragLayer = (DragLayer) findViewById(R.id.v_drag_layer1);
		mDragLayer.setDragController(dragController);
		// Registering the layer as a drop target lets dragged views land anywhere inside it.
		dragController.addDropTarget(mDragLayer);

		// pos comes from IMGPOSITION; a value outside 0 to 3 would index past imagesnew1.
		bg_img.setImageResource(imagesnew1[pos]);

		// Created in code rather than from the layout, then placed in the drag layer with absolute
		// positions.
		tv1 = new TextView(this);
		tv2 = new TextView(this);
		tv3 = new TextView(this);
		tv4 = new TextView(this);
		tv5 = new TextView(this);
		tv6 = new TextView(this);
		tv7 = new TextView(this);
		tv8 = new TextView(this);
		tv9 = new TextView(this);
		tv10 = new TextView(this);
		tv11 = new TextView(this);
		photo = new ImageView(this);
		addr = new ImageView(this);
		mobile = new ImageView(this);
		email = new ImageView(this);

		// All four backgrounds use the same dimension set, so only the background image differs
		// between positions; any other pos adds no overlays.
		switch (pos) {

			case 0:
	
				// getDimension returns pixels for the current screen density, truncated to int by
				// the cast for the absolute layout.
				mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vnamex0),
						(int) getResources().getDimension(R.dimen.vnamey0)));
				mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vdesgnx0),
						(int) getResources().getDimension(R.dimen.vdesgny0)));
				mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vplantx0),
						(int) getResources().getDimension(R.dimen.vplanty0)));
				mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vmob1x0),
						(int) getResources().getDimension(R.dimen.vmob1y0)));
				mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vmob2x0),
						(int) getResources().getDimension(R.dimen.vmob2y0)));
				mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vland1x0),
						(int) getResources().getDimension(R.dimen.vland1y0)));
				mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vemailx0),
						(int) getResources().getDimension(R.dimen.vemaily0)));
				mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr1x0),
						(int) getResources().getDimension(R.dimen.vaddr1y0)));
				mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddrsx0),
						(int) getResources().getDimension(R.dimen.vaddrsy0)));
				mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr2x0),
						(int) getResources().getDimension(R.dimen.vaddr2y0)));
				mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr3x0),
						(int) getResources().getDimension(R.dimen.vaddr3y0)));
				mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vbmp1x0),
						(int) getResources().getDimension(R.dimen.vbmp1y0)));
	
				break;
	
			case 1:
	
				mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vnamex0),
						(int) getResources().getDimension(R.dimen.vnamey0)));
				mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vdesgnx0),
						(int) getResources().getDimension(R.dimen.vdesgny0)));
				mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vplantx0),
						(int) getResources().getDimension(R.dimen.vplanty0)));
				mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vmob1x0),
						(int) getResources().getDimension(R.dimen.vmob1y0)));
				mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vmob2x0),
						(int) getResources().getDimension(R.dimen.vmob2y0)));
				mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vland1x0),
						(int) getResources().getDimension(R.dimen.vland1y0)));
				mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vemailx0),
						(int) getResources().getDimension(R.dimen.vemaily0)));
				mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr1x0),
						(int) getResources().getDimension(R.dimen.vaddr1y0)));
				mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddrsx0),
						(int) getResources().getDimension(R.dimen.vaddrsy0)));
				mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr2x0),
						(int) getResources().getDimension(R.dimen.vaddr2y0)));
				mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr3x0),
						(int) getResources().getDimension(R.dimen.vaddr3y0)));
				mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vbmp1x0),
						(int) getResources().getDimension(R.dimen.vbmp1y0)));
	
				break;
	
			case 2:
	
				mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vnamex0),
						(int) getResources().getDimension(R.dimen.vnamey0)));
				mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vdesgnx0),
						(int) getResources().getDimension(R.dimen.vdesgny0)));
				mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vplantx0),
						(int) getResources().getDimension(R.dimen.vplanty0)));
				mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vmob1x0),
						(int) getResources().getDimension(R.dimen.vmob1y0)));
				mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vmob2x0),
						(int) getResources().getDimension(R.dimen.vmob2y0)));
				mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vland1x0),
						(int) getResources().getDimension(R.dimen.vland1y0)));
				mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vemailx0),
						(int) getResources().getDimension(R.dimen.vemaily0)));
				mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr1x0),
						(int) getResources().getDimension(R.dimen.vaddr1y0)));
				mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddrsx0),
						(int) getResources().getDimension(R.dimen.vaddrsy0)));
				mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr2x0),
						(int) getResources().getDimension(R.dimen.vaddr2y0)));
				mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr3x0),
						(int) getResources().getDimension(R.dimen.vaddr3y0)));
				mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vbmp1x0),
						(int) getResources().getDimension(R.dimen.vbmp1y0)));
	
				break;
	
			case 3:
	
				mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vnamex0),
						(int) getResources().getDimension(R.dimen.vnamey0)));
				mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vdesgnx0),
						(int) getResources().getDimension(R.dimen.vdesgny0)));
				mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vplantx0),
						(int) getResources().getDimension(R.dimen.vplanty0)));
				mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vmob1x0),
						(int) getResources().getDimension(R.dimen.vmob1y0)));
				mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vmob2x0),
						(int) getResources().getDimension(R.dimen.vmob2y0)));
				mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vland1x0),
						(int) getResources().getDimension(R.dimen.vland1y0)));
				mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vemailx0),
						(int) getResources().getDimension(R.dimen.vemaily0)));
				mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr1x0),
						(int) getResources().getDimension(R.dimen.vaddr1y0)));
				mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddrsx0),
						(int) getResources().getDimension(R.dimen.vaddrsy0)));
				mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr2x0),
						(int) getResources().getDimension(R.dimen.vaddr2y0)));
				mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vaddr3x0),
						(int) getResources().getDimension(R.dimen.vaddr3y0)));
				mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vbmp1x0),
						(int) getResources().getDimension(R.dimen.vbmp1y0)));
	
				break;
	
			// With no case matched, none of the overlay views is added to the layer, though
			// listeners are still attached below.
			default:
	
				break;
	
		}

		// click long click methods
		photo.setOnLongClickListener(this);
		// Every overlay, including the icon views that set_icons adds later, starts a drag on long
		// press through onLongClick.
		tv1.setOnLongClickListener(this);
		tv2.setOnLongClickListener(this);
		tv3.setOnLongClickListener(this);
		tv4.setOnLongClickListener(this);
		tv5.setOnLongClickListener(this);
		tv6.setOnLongClickListener(this);
		tv7.setOnLongClickListener(this);
		tv8.setOnLongClickListener(this);
		tv9.setOnLongClickListener(this);
		tv10.setOnLongClickListener(this);
		tv11.setOnLongClickListener(this);
		email.setOnLongClickListener(this);
		addr.setOnLongClickListener(this);
		mobile.setOnLongClickListener(this);

		String num = String.valueOf(System.currentTimeMillis());

		// With name at its default of 0, the + joins an int and a String as text. A time of
		// 1765800000000 gives "01765800000000", and the file becomes Image-01765800000000.jpg, a
		// name no earlier session had. The key is taken once per activity,
		// so saving again in the same session finds the existing row and writes to the same file
		// name.
		sb1 = name + num;

		save.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// item holds the spinner's current text; with the placeholder selected, nothing is
				// drawn or saved.
				if (item.equalsIgnoreCase("Select profile")) {

					Toast.makeText(
							getApplicationContext(),
							"Empty card cannot be saved. Please choose a profile to save card",
							Toast.LENGTH_SHORT).show();
				} else {

					// save image in sd card
					bg_img.buildDrawingCache();
					// The background's drawing cache becomes the card: text and images are painted
					// onto this bitmap, which is then shown, saved and shared.
					final Bitmap image2 = bg_img.getDrawingCache();

					photo.buildDrawingCache();
					Bitmap image3 = photo.getDrawingCache();

					mobile.buildDrawingCache();
					Bitmap image4 = mobile.getDrawingCache();

					email.buildDrawingCache();
					Bitmap image5 = email.getDrawingCache();

					addr.buildDrawingCache();
					Bitmap image6 = addr.getDrawingCache();

					Typeface tf = Typeface.createFromAsset(getAssets(), font
							+ ".ttf");

					// All drawing below lands in image2 itself, so the on-screen background and
					// the saved file are the same pixels.
					Canvas c = new Canvas(image2);

					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
							| Paint.LINEAR_TEXT_FLAG);
					c.drawBitmap(image2, 0, 0, paint);
					paint.setColor(color);
					paint.setMaskFilter(new BlurMaskFilter(1,
							BlurMaskFilter.Blur.SOLID));
					paint.setTypeface(tf);
					paint.setStyle(Paint.Style.FILL);
					// Text size is copied in pixels from tv1, so the card uses the size the seek
					// bar set on screen.
					paint.setTextSize(tv1.getTextSize());

					Paint paint1 = new Paint();
					paint1.setTextSize(tv2.getTextSize());
					paint1.setColor(color);
					paint1.setTypeface(tf);
					paint1.setStyle(Paint.Style.FILL);

					Paint paint2 = new Paint();
					paint2.setTextSize(tv3.getTextSize());
					paint2.setColor(color);
					paint2.setTypeface(tf);
					paint2.setStyle(Paint.Style.FILL);

					Paint paint3 = new Paint();
					paint3.setTextSize(tv4.getTextSize());
					paint3.setColor(color);
					paint3.setTypeface(tf);
					paint3.setStyle(Paint.Style.FILL);

					Paint paint4 = new Paint();
					paint4.setTextSize(tv5.getTextSize());
					paint4.setColor(color);
					paint4.setTypeface(tf);
					paint4.setStyle(Paint.Style.FILL);

					Paint paint5 = new Paint();
					paint5.setTextSize(tv6.getTextSize());
					paint5.setColor(color);
					paint5.setTypeface(tf);
					paint5.setStyle(Paint.Style.FILL);

					Paint paint6 = new Paint();
					paint6.setTextSize(tv7.getTextSize());
					paint6.setColor(color);
					paint6.setTypeface(tf);
					paint6.setStyle(Paint.Style.FILL);

					Paint paint7 = new Paint();
					paint7.setTextSize(tv8.getTextSize());
					paint7.setColor(color);
					paint7.setTypeface(tf);
					paint7.setStyle(Paint.Style.FILL);

					Paint paint8 = new Paint();
					paint8.setTextSize(tv9.getTextSize());
					paint8.setColor(color);
					paint8.setTypeface(tf);
					paint8.setStyle(Paint.Style.FILL);

					Paint paint9 = new Paint();
					paint9.setTextSize(tv10.getTextSize());
					paint9.setColor(color);
					paint9.setTypeface(tf);
					paint9.setStyle(Paint.Style.FILL);

					Paint paint10 = new Paint();
					paint10.setTextSize(tv11.getTextSize());
					paint10.setColor(color);
					paint10.setTypeface(tf);
					paint10.setStyle(Paint.Style.FILL);

					// Every line below is drawn with paint, so all eleven use tv1's size, the
					// chosen colour and typeface; drawText treats y as the baseline, so y plus
					// height puts it at each view's bottom edge.
					c.drawText(tv1.getText().toString(), tv1.getX(),
							(tv1.getY() + tv1.getHeight()), paint);
					c.drawText(tv2.getText().toString(), tv2.getX(),
							(tv2.getY() + tv2.getHeight()), paint);
					c.drawText(tv3.getText().toString(), tv3.getX(),
							(tv3.getY() + tv3.getHeight()), paint);
					c.drawText(tv4.getText().toString(), tv4.getX(),
							(tv4.getY() + tv4.getHeight()), paint);
					c.drawText(tv5.getText().toString(), tv5.getX(),
							(tv5.getY() + tv5.getHeight()), paint);
					c.drawText(tv6.getText().toString(), tv6.getX(),
							(tv6.getY() + tv6.getHeight()), paint);
					c.drawText(tv7.getText().toString(), tv7.getX(),
							(tv7.getY() + tv7.getHeight()), paint);
					c.drawText(tv8.getText().toString(), tv8.getX(),
							(tv8.getY() + tv8.getHeight()), paint);
					c.drawText(tv9.getText().toString(), tv9.getX(),
							(tv9.getY() + tv9.getHeight()), paint);
					c.drawText(tv10.getText().toString(), tv10.getX(),
							(tv10.getY() + tv10.getHeight()), paint);
					c.drawText(tv11.getText().toString(), tv11.getX(),
							(tv11.getY() + tv11.getHeight()), paint);

					c.drawBitmap(image3, photo.getX(), photo.getY(), null);
					// An icon view that was never added through set_icons has no size, so its
					// cache can be null and the draw is skipped.
					if(image4!=null){
						c.drawBitmap(image4, mobile.getX(), mobile.getY(), null);
					}
					
					if(image5!=null){
						c.drawBitmap(image5, email.getX(), email.getY(), null);
					}
					
					if(image6!=null){
						c.drawBitmap(image6, addr.getX(), addr.getY(), null);
					}
														
					// Shows the composed bitmap in place of the original background.
					bg_img.setImageBitmap(image2);

					// The overlays are hidden because their content is now painted into the
					// background; leaving them visible would show every line twice.
					tv1.setVisibility(View.GONE);
					tv2.setVisibility(View.GONE);
					tv3.setVisibility(View.GONE);
					tv4.setVisibility(View.GONE);
					tv5.setVisibility(View.GONE);
					tv6.setVisibility(View.GONE);
					tv7.setVisibility(View.GONE);
					tv8.setVisibility(View.GONE);
					tv9.setVisibility(View.GONE);
					tv10.setVisibility(View.GONE);
					tv11.setVisibility(View.GONE);
					photo.setVisibility(View.GONE);
					mobile.setVisibility(View.GONE);
					email.setVisibility(View.GONE);
					addr.setVisibility(View.GONE);

					// Writes the composed bitmap to storage and the database before asking about
					// sharing, so share() finds the file.
					saveImage(image2);

					AlertDialog.Builder builder = new AlertDialog.Builder(
							personal_custom_vertical.this);
					builder.setMessage("Do you want to share this card");
					builder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// Full-screen preview of the saved card with one button that
									// sends the file through share().
									final Dialog share = new Dialog(
											personal_custom_vertical.this,
											android.R.style.Theme_Black_NoTitleBar_Fullscreen);
									share.setContentView(R.layout.share_card);

									final Button sr = (Button) share
											.findViewById(R.id.share_card);

									final ImageView img = (ImageView) share
											.findViewById(R.id.share_view);
									img.setImageBitmap(image2);

									sr.setOnClickListener(new View.OnClickListener() {

										public void onClick(View v) {
											share();
										}
									});
									share.show();
									// Closing the preview in any way finishes the activity, as
									// answering "No" does.
									share.setOnDismissListener(new DialogInterface.OnDismissListener() {

										@Override
										public void onDismiss(
												DialogInterface dialog) {
											finish();

										}
									});

								}
							});

					builder.setNegativeButton("No",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// Finishing here ends the editor; the saved card is already on
									// storage.
									alert.dismiss();
									finish();
								}
							});
					alert = builder.create();

					alert.show();

				}

			}
		});

	}

	/**
	 * Records sb1 in the IMAGE table, inserting on the first save and updating on later saves in
	 * the same session, then writes the bitmap as a JPEG named after sb1 and keeps it in file.
	 */
	public void saveImage(Bitmap newImage) {		

		// Passed with the name to insertname and updatename; this value marks cards saved from
		// this screen.
		String type = "V";

		SQLiteDatabase db1 = dbadapter.getReadableDatabase();
		Cursor cv1 = db1.rawQuery("SELECT * FROM IMAGE WHERE IMGNAME=?",
				new String[] { sb1 });
		cv1.moveToFirst();

		// No row yet means this is the first save for this key; any later save in the session
		// updates the same row and tells the user it was already saved.
		if (cv1.getCount() == 0) {
			loginDataBaseAdapter.insertname(sb1, type);
		} else {
			Toast.makeText(getApplicationContext(), "Already Saved",
					Toast.LENGTH_SHORT).show();
			loginDataBaseAdapter.updatename(sb1, type);
		}
		cv1.close();

		// Files go under a DigitalVCard folder at the external storage root; mkdirs has no effect
		// when the folder already exists.
		String root = Environment.getExternalStorageDirectory().toString();
		File mydir = new File(root + "/DigitalVCard");
		mydir.mkdirs();
		String fname = "Image-" + sb1 + ".jpg";
		file = new File(mydir, fname);
		// An earlier card with the same key is deleted, so the new image replaces it instead of
		// producing a second file.
		if (file.exists()) {
			file.delete();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {

			// Quality 90 of 100; on failure the stack trace is printed and the success toast is
			// skipped.
			newImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			Toast.makeText(getApplicationContext(), "Card Successfully Saved in" + mydir, Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends the saved JPEG through a chooser as an image with empty subject and text; nothing
	 * happens when the file no longer exists.
	 */
	public void share() {
		try {

			// file is set only by saveImage; any exception while building or starting the share,
			// including a null file, becomes the "Save Card to Share" toast.
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_SUBJECT, "");
				share.putExtra(Intent.EXTRA_TEXT, "");
				share.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(share, "Share Card Using"));

			}

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Save Card to Share",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Indexed by icon_pos from the icon dialog, in groups of three per set: mobile, email, addr.
	 */
	Integer[] icns = { R.drawable.mobile1, R.drawable.email1, R.drawable.addr1,R.drawable.mobile2,
			R.drawable.email2, R.drawable.addr2,R.drawable.mobile3,R.drawable.email3,R.drawable.addr3 };

	/**
	 * A second set of nine drawables, not referenced by any method in this class.
	 */
	Integer[] icn = { R.drawable.mobile_num,R.drawable.address,R.drawable.e_mail,
			R.drawable.mobile_num1,R.drawable.address1,R.drawable.e_mail1,R.drawable.mobile_num2,R.drawable.address2,
			R.drawable.e_mail2 };

	/**
	 * Shows one image per row from the given drawable ids, inflating a new row each time.
	 */
	public class IconsAdapter extends ArrayAdapter {

		Integer[] images;
		Context context;

		public IconsAdapter(Context context, Integer[] images) {

			super(context, R.layout.imglist_icons, images);
			this.images = images;
			this.context = context;

		}

		/**
		 * Returns the position itself rather than the stored drawable id.
		 */
		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * convertView is not reused, so every call inflates a fresh row and sets images[position].
		 */
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.imglist_icons, null, true);

			ImageView imageView = (ImageView) rowView
					.findViewById(R.id.icon_view);
			imageView.setImageResource(images[position]);

			return rowView;
		}
	}

	/**
	 * Font list adapter where each row shows a font's name rendered in that same font.
	 */
	public class FontsAdapter extends ArrayAdapter {
		Context context;
		String[] font;

		public FontsAdapter(Context context, String[] fonts) {
			super(context, R.layout.fonts_text, fonts);
			this.context = context;
			font = fonts;
		}

		/**
		 * Returns the position rather than the name; the font dialog reads fonts[position]
		 * directly instead of calling this.
		 */
		public Object getItem(int position) {

			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Dropdown and normal rows share one builder, so both show the sample typeface.
		 */
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}

		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		/**
		 * Inflates a fresh row on every call, loads the typeface for the position from assets and
		 * sets the name text in the shared colour.
		 */
		public View getCustomView(int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mySpinner = inflater.inflate(R.layout.fonts_text, null, true);

			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.font_text);

			// Case order must match the fonts array; a position past 13 keeps the row's default
			// typeface.
			switch (position) {
				case 0:
	
					Typeface face = Typeface.createFromAsset(getAssets(),
							"Aaargh.ttf");
					main_text.setTypeface(face);
	
					break;
	
				case 1:
	
					face = Typeface.createFromAsset(getAssets(), "Architects.ttf");
					main_text.setTypeface(face);
	
					break;
	
				case 2:
	
					face = Typeface.createFromAsset(getAssets(), "Ariali.ttf");
					main_text.setTypeface(face);
	
					break;
	
				case 3:
	
					face = Typeface.createFromAsset(getAssets(), "Calligraffiti.ttf");
					main_text.setTypeface(face);
	
					break;
	
				case 4:
					face = Typeface.createFromAsset(getAssets(), "Capsuula.ttf");
					main_text.setTypeface(face);
					break;
	
				case 5:
				 
					face = Typeface.createFromAsset(getAssets(), "CaviarDreams.ttf");
					main_text.setTypeface(face);
	
					break;
	
				case 6:
	
					face = Typeface.createFromAsset(getAssets(), "Chantelli.ttf");
					main_text.setTypeface(face);
	
					break;
	
				case 7:
	
					face = Typeface.createFromAsset(getAssets(), "Font4.ttf");
					main_text.setTypeface(face);
	
					break;
	
				case 8:
	
					face = Typeface.createFromAsset(getAssets(), "Font5.ttf");
					main_text.setTypeface(face);
	
					break;
	
				case 9:
	
					face = Typeface.createFromAsset(getAssets(), "Lucida.ttf");
					main_text.setTypeface(face);
	
					break;
	
	
				case 10:
	
					face = Typeface.createFromAsset(getAssets(), "Monotype.ttf");
					main_text.setTypeface(face);
	
					break;
	
				case 11:
	
					face = Typeface.createFromAsset(getAssets(), "ProFontWindows.ttf");
					main_text.setTypeface(face);
	
					break;
	
				case 12:
	
					face = Typeface.createFromAsset(getAssets(), "Timesi.ttf");
					main_text.setTypeface(face);
	
					break;
	
				case 13:
	
					face = Typeface.createFromAsset(getAssets(), "Typography.ttf");
					main_text.setTypeface(face);
	
					break;
	
				default:
					break;
	
			}

			// Reads the outer activity's fonts array, the same array passed in as font, so names
			// and typefaces line up by index.
			main_text.setText(fonts[position]);
			main_text.setTextColor(getResources().getColor(
					R.color.primary_dark_material_dark));

			return mySpinner;

		}
	}

	/**
	 * True only when an active network exists and reports itself connected; false when there is
	 * none.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();

	}

}
