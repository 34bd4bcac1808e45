/*
 * Lets the user lay out a business card over a background chosen by the saved IMGPOSITION index: a
 * profile picked in the spinner fills eleven text views and a photo inside a drag-and-drop layer,
 * and contact icons can be added to it. Dialogs and controls set shared fields such as font,
 * color, icon_pos and bArray1, then restyle every text view or the photo. onCreate wires the
 * controls and calls setupViews last, which creates the views that those listeners later change.
 * Saving paints the text, photo and icons onto the background's bitmap, records the name in the
 * IMAGE table, writes a JPEG to external storage and offers to share it; either answer then ends
 * the activity.
 */
package com.brinoria.nithravcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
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
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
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
 * The activity is the long-click, seek-bar, click and touch listener for its own views, so one set
 * of methods serves all eleven text views, the photo and the icons.
 */
public class personal_selection extends FragmentActivity implements
		OnLongClickListener, OnSeekBarChangeListener, OnClickListener, OnTouchListener {
	Spinner sp1;
	/**
	 * Backs the profile spinner with list: entry 0 is the placeholder "Select profile", and the
	 * rest are profile names in the order the PROFILES query returns them.
	 */
	ArrayAdapter<String> adapter;
	/**
	 * dbadapter is only read through getReadableDatabase; loginDataBaseAdapter is opened in
	 * onCreate and used for the IMAGE insert or update in saveImage.
	 */
	LoginDataBaseAdapter dbadapter, loginDataBaseAdapter;
	/**
	 * item holds the spinner's current text and is read by details and by the save button; the two
	 * profile names come from preferences and only preselect a spinner entry.
	 */
	String profile_name, new_profile, item;
	/**
	 * Created in code by setupViews, not from the layout. details fills them in order with name,
	 * designation, plant, two mobile numbers, landline, email and the columns ADDRESS2 to
	 * ADDRESS5.
	 */
	TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11;
        /**
         * Card file last written by saveImage; share reads it, so it stays null until the first
         * save in this activity.
         */
        File file;
	/**
	 * Scaled copy of the profile picture shown in photo, rebuilt from bArray1 on every size
	 * change.
	 */
	Bitmap bmp1;
	/**
	 * Raw PICTURE blob of the selected profile, kept so each size button decodes afresh. It is
	 * null while the placeholder is selected, which makes the size buttons do nothing.
	 */
	byte[] bArray1;
	/**
	 * photo shows the profile picture; email, addr and mobile are icon views that stay out of the
	 * drag layer until set_icons first gives each one an image.
	 */
	ImageView photo, email, addr, mobile;
	Button clr_pick, fnt_pick, back, save, icons, share, bt1;
	ProgressDialog pDialog;
	SharedPreference sp;
	/**
	 * Backing list of the spinner adapter; retrieve appends names to it and then notifies the
	 * adapter.
	 */
	ArrayList<String> list = new ArrayList<String>();
	// AlertDialog
	AlertDialog alert;
	/**
	 * Index into icns of the icon last picked; the icon dialog sets it just before set_icons reads
	 * it.
	 */
	int icon_pos;

	IconsAdapter icnadapter;
	/**
	 * Built anew each time the font dialog opens, always over the same fonts array.
	 */
	FontsAdapter fntadapter;

	/**
	 * Name of this activity's card file and IMAGE row, fixed once in setupViews.
	 */
	String sb1;

	/**
	 * Card background; its drawing cache becomes the bitmap that the saved card is painted on.
	 */
	ImageView bg_img;
	/**
	 * Text size control with a range of 0 to 24, applied in sp to every text view.
	 */
	SeekBar size;
	/**
	 * Font asset base names. A row of the font dialog is an index here, and the name plus ".ttf"
	 * is the asset loaded. FontsAdapter's preview switch repeats these names in the same order, so
	 * both lists have to change together.
	 */
	String[] fonts = { "Aaargh", "Architects", "Ariali", "Calligraffiti",
			"Capsuula", "CaviarDreams", "Chantelli", "Font4", "Font5",
			"Lucida", "Monotype", "ProFontWindows", "Timesi", "Typography" };
	/**
	 * Current font, reused by details and by the save button, so a profile chosen later keeps the
	 * font already picked.
	 */
	String font = "Aaargh";

	/**
	 * pos is the background index read from preferences; color is the text color for every text
	 * view and for the saved card, black until one is picked.
	 */
	int pos, color = Color.BLACK;

	int name;

	/**
	 * Column values of the selected profile, filled by details and shown in tv1 to tv11.
	 */
	String name2, desgn2, plant2, mob2, mob3, land2, email2, add2, add3, add4,
			add5;
	/**
	 * Photo size choice: small 80, medium 110 and large 130 pixels square.
	 */
	RadioButton small, medium, large;

	/**
	 * Text view last clicked, stored by textsize.
	 */
	TextView tv;

	public static final boolean Debugging = false;
	private DragLayer mDragLayer; // Custom view group that handles dragging and
									// dropping.
	DragController mDragController; // Object that handles a drag-drop sequence.
	private boolean mLongClickStartsDrag = true; // If true, it takes a long
													// click to start the drag
													// operation.
													// Else, any touch event
													// starts a drag.
	TextView progres;

	/*------------------IMAGES ARRAY FOR CARD SELECTION---------------*/

	Integer[] imagesnew1 = { R.drawable.img1, R.drawable.img2,
			R.drawable.img3, R.drawable.img4, R.drawable.img5, R.drawable.img6,
			R.drawable.img7, R.drawable.img8 };

	/**
	 * Nine icon images indexed by icon_pos, matching the nine image cells of the icon dialog in
	 * order.
	 */
	Integer[] icns = { R.drawable.mobile1, R.drawable.email1,
			R.drawable.addr1, R.drawable.mobile2, R.drawable.email2,
			R.drawable.addr2, R.drawable.mobile3, R.drawable.email3,
			R.drawable.addr3 };

	Integer[] icn = { R.drawable.mobile_num, R.drawable.address,
			R.drawable.e_mail, R.drawable.mobile_num1, R.drawable.address1,
			R.drawable.e_mail1, R.drawable.mobile_num2, R.drawable.address2,
			R.drawable.e_mail2 };

	/**
	 * Sets things up in this order: drag controller, layout, analytics hit, database adapters,
	 * preference values, controls, spinner data, listeners, and finally setupViews, which creates
	 * the views the listeners restyle.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created before setupViews, which hands it to the drag layer and registers that layer as
		// its drop target.
		mDragController = new DragController(this); // Let's create our dragging
													// controller.
		setContentView(R.layout.activity_personal_selection);
		// permitAll lifts the thread policy, so the database and file work this screen does on the
		// main thread raises no StrictMode penalties.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

         	// The screen-view hit below is sent only when connectiontointernet reports true.
         	ConnectionDetector cd = new ConnectionDetector(
				getApplicationContext());

		// Check for network connection
		Boolean status = cd.connectiontointernet();

		if (status == true) {
                GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
                Tracker tracker1 = GoogleAnalytics.getInstance(this).
				getTracker("UA-XXXXXXXX-X");

		// The keys are analytics hit fields: "&t" sets the hit type to appview and "&cd" names the
		// screen.
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put("&t", "appview");

		hitParameters.put("&cd", "Personal Profile Selection");
                tracker1.send(hitParameters);
		}

		// Two adapters of the same class. One is only queried through getReadableDatabase; the
		// other is opened here and later used for writes in saveImage.
		dbadapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = loginDataBaseAdapter.open();

		sp = new SharedPreference();
		// pos picks the background in setupViews. Either name, when one was stored, preselects a
		// spinner entry below.
		pos = sp.getInt(getApplicationContext(), "IMGPOSITION");
		profile_name = sp.getString(getApplicationContext(), "PROF_NAME");
		new_profile = sp.getString(getApplicationContext(), "NEW_PROF");

		bg_img = (ImageView) findViewById(R.id.bg_image);

		save = (Button) findViewById(R.id.pcsave);
		sp1 = (Spinner) findViewById(R.id.newspin);
		clr_pick = (Button) findViewById(R.id.picker);
		fnt_pick = (Button) findViewById(R.id.font);
		size = (SeekBar) findViewById(R.id.size);
		icons = (Button) findViewById(R.id.icons);

		progres = (TextView) findViewById(R.id.progres);

		small = (RadioButton) findViewById(R.id.small);
		medium = (RadioButton) findViewById(R.id.medium);
		large = (RadioButton) findViewById(R.id.large);
		
		// Checked before small's listener is attached further down, so no listener runs for this
		// call.
		small.setChecked(true);

		// Range 0 to 24, starting at 13, the same size details gives each profile; the label shows
		// the same number.
		size.setMax(24);

		progres.setText("13");

		// Progress is set before this activity becomes the listener, so onProgressChanged does not
		// run now, while tv1 to tv11 do not exist yet.
		size.setProgress(13);
		size.setOnSeekBarChangeListener(this);

		// Spinner

		adapter = new ArrayAdapter<String>(getApplicationContext(),
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(R.layout.dropdown_item);
		// The placeholder goes in first so it is entry 0; details and the save button compare item
		// against this exact text, ignoring case.
		adapter.add("Select profile");

		// Appends the stored profile names after the placeholder.
		retrieve();

		sp1.setAdapter(adapter);

		// A name passed in through preferences preselects its entry and is then cleared, so the
		// preselection happens once. getPosition gives the list index: with the placeholder at 0,
		// the second stored name is at 2.
		if (!profile_name.equalsIgnoreCase("")) {
			int selectionPosition = adapter.getPosition(profile_name);
			sp1.setSelection(selectionPosition);
			sp.putString(getApplicationContext(), "PROF_NAME", "");
		}

		// Same for a newly created profile; if both names were stored, this block runs later and
		// its selection wins.
		if (!new_profile.equalsIgnoreCase("")) {
			int selectionPosition = adapter.getPosition(new_profile);
			sp1.setSelection(selectionPosition);
			sp.putString(getApplicationContext(), "NEW_PROF", "");
		}
		// Each selection, including the first one the spinner reports after layout, reloads the
		// card from the database and recolors the text shown in the spinner.
		sp1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {

				// item is read before details runs, because details decides everything from it.
				item = sp1.getSelectedItem().toString();

				details();
				((TextView) sp1.getSelectedView()).setTextColor(getResources()
						.getColor(R.color.primary_material_dark));
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}

		});

		// Font Selection
		fnt_pick.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog and adapter are built on every tap. Picking a row stores the font
				// name, closes the dialog and applies that asset font to all eleven text views.
				final Dialog font_picker = new Dialog(personal_selection.this);
				font_picker.setContentView(R.layout.font_picker);
				font_picker.setTitle("Pick a font");

				ListView fnt = (ListView) font_picker
						.findViewById(R.id.fnt_list);

				fntadapter = new FontsAdapter(getApplicationContext(), fonts);
				fnt.setAdapter(fntadapter);

				fnt.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// For example, row 9 gives "Lucida", and the asset loaded below is
						// "Lucida.ttf".
						font = fonts[position];

						font_picker.dismiss();

						// A single Typeface instance is shared by all eleven views.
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

		// Color Selection
		clr_pick.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nine preset buttons each carry a hex color as their tag. A tap parses the tag
				// into color, restyles every text view through set_color and closes the dialog.
				final Dialog cpd = new Dialog(personal_selection.this);
				cpd.setContentView(R.layout.clr_picker_dialog);
				cpd.setTitle("Pick a color");

				Button c1 = (Button) cpd.findViewById(R.id.c1);
				Button c2 = (Button) cpd.findViewById(R.id.c2);
				Button c3 = (Button) cpd.findViewById(R.id.c3);
				Button c4 = (Button) cpd.findViewById(R.id.c4);
				Button c5 = (Button) cpd.findViewById(R.id.c5);
				Button c6 = (Button) cpd.findViewById(R.id.c6);
				Button c7 = (Button) cpd.findViewById(R.id.c7);
				Button c8 = (Button) cpd.findViewById(R.id.c8);
				Button c9 = (Button) cpd.findViewById(R.id.c9);
				Button more = (Button) cpd.findViewById(R.id.more);

				// Color.parseColor turns a six-digit tag into an opaque color: "#f44336" becomes
				// 0xFFF44336, with alpha FF added in front.
				c1.setTag("#f44336");
				c2.setTag("#e91e63");
				c3.setTag("#9c27b0");
				c4.setTag("#673ab7");
				c5.setTag("#3f51b5");
				c6.setTag("#2196f3");
				c7.setTag("#4caf50");
				c8.setTag("#ffeb3b");
				c9.setTag("#ff5722");

				c1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The color is read from the button's tag, so the setTag calls above are
						// the only place each preset color is written.
						color = Color.parseColor(c1.getTag().toString());
						set_color();
						cpd.dismiss();
					}
				});

				c2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						color = Color.parseColor(c2.getTag().toString());
						set_color();
						cpd.dismiss();
					}
				});

				c3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c3.getTag().toString());
						set_color();
						cpd.dismiss();
					}
				});

				c4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c4.getTag().toString());
						set_color();
						cpd.dismiss();
					}
				});

				c5.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c5.getTag().toString());
						set_color();
						cpd.dismiss();
					}
				});

				c6.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c6.getTag().toString());
						set_color();
						cpd.dismiss();
					}
				});

				c7.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c7.getTag().toString());
						set_color();
						cpd.dismiss();
					}
				});

				c8.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c8.getTag().toString());
						set_color();
						cpd.dismiss();
					}
				});

				c9.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						color = Color.parseColor(c9.getTag().toString());
						set_color();
						cpd.dismiss();

					}
				});

				// "more" opens a full-screen color wheel over the preset dialog for any color,
				// including alpha from the opacity bar.
				more.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						final Dialog Color_pic_dialog = new Dialog(
								personal_selection.this,
								android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
						Color_pic_dialog.setContentView(R.layout.colr_pic);
						Color_pic_dialog.getWindow().setLayout(
								LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);

						// picker and the preset dialog cpd are used inside the OK handler, so both
						// are captured by the inner listener.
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

						// Linking the bars lets each one adjust the wheel's color, so getColor
						// returns the combined result.
						picker.addSVBar(svBar);
						picker.addOpacityBar(opacityBar);
						picker.addSaturationBar(saturationBar);
						picker.addValueBar(valueBar);

						but_ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								// Closes both dialogs, then applies the picked color, alpha
								// included, to the text and to later saves.
								Color_pic_dialog.dismiss();
								cpd.dismiss();
								color = picker.getColor();
								set_color();
							}
						});

						cancel_ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Closes only the wheel and leaves the preset dialog open for
								// another choice.
								Color_pic_dialog.dismiss();
							}
						});

						Color_pic_dialog.show();

					}
				});

				cpd.show();
			}
		});

		// Icon dialog: nine image cells map to icon_pos 0 to 8 in order. Each cell sets icon_pos,
		// lets set_icons place or swap the icon, and closes the dialog.
		icons.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				final Dialog icon_picker = new Dialog(personal_selection.this);
				icon_picker.setContentView(R.layout.icons_dialog);
				icon_picker.setTitle("Pick your icon");

				ImageView img1 = (ImageView) icon_picker
						.findViewById(R.id.img1);
				ImageView img2 = (ImageView) icon_picker
						.findViewById(R.id.img2);
				ImageView img3 = (ImageView) icon_picker
						.findViewById(R.id.img3);
				ImageView img4 = (ImageView) icon_picker
						.findViewById(R.id.img4);
				ImageView img5 = (ImageView) icon_picker
						.findViewById(R.id.img5);
				ImageView img6 = (ImageView) icon_picker
						.findViewById(R.id.img6);
				ImageView img7 = (ImageView) icon_picker
						.findViewById(R.id.img7);
				ImageView img8 = (ImageView) icon_picker
						.findViewById(R.id.img8);
				ImageView img9 = (ImageView) icon_picker
						.findViewById(R.id.img9);

				img1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// icon_pos is set first because set_icons takes its choice only from this
						// field.
						icon_pos = 0;
						set_icons();
						icon_picker.dismiss();
					}
				});

				img2.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 1;
						set_icons();
						icon_picker.dismiss();
					}
				});

				img3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 2;
						set_icons();
						icon_picker.dismiss();
					}
				});

				img4.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 3;
						set_icons();
						icon_picker.dismiss();
					}
				});

				img5.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 4;
						set_icons();
						icon_picker.dismiss();
					}
				});

				img6.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 5;
						set_icons();
						icon_picker.dismiss();
					}
				});

				img7.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 6;
						set_icons();
						icon_picker.dismiss();
					}
				});

				img8.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						icon_pos = 7;
						set_icons();
						icon_picker.dismiss();
					}
				});

				img9.setOnClickListener(new OnClickListener() {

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
		
		
		
		
		// Each size button decodes the stored picture again and scales it to its own square size;
		// with no profile loaded it changes nothing.
		small.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if (small.isChecked() && bArray1 != null) {

					// Each size decodes again from the stored bytes instead of scaling bmp1 a
					// second time, so switching sizes back and forth does not add up scaling loss.
					// The isChecked test is needed because unchecking this button also fires the
					// listener. bArray1 is null while no profile is shown.
					bmp1 = BitmapFactory.decodeByteArray(bArray1, 0,
							bArray1.length);
					bmp1 = Bitmap.createScaledBitmap(bmp1, 80, 80, false);
					photo.setImageBitmap(bmp1);
				}
				
			}
		});
	
		// Medium scales to 110 by 110 pixels; the false argument turns off filtering while
		// scaling.
		medium.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if (medium.isChecked() && bArray1 != null) {

					bmp1 = BitmapFactory.decodeByteArray(bArray1, 0,
							bArray1.length);
					bmp1 = Bitmap.createScaledBitmap(bmp1, 110, 110, false);
					photo.setImageBitmap(bmp1);
				}
				
			}
		});
			
		// Large scales to 130 by 130 pixels, the biggest of the three.
		large.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				if (large.isChecked() && bArray1 != null) {

					bmp1 = BitmapFactory.decodeByteArray(bArray1, 0,
							bArray1.length);
					bmp1 = Bitmap.createScaledBitmap(bmp1, 130, 130, false);
					photo.setImageBitmap(bmp1);
				}
			}
		});
			
			
			// Runs last. It creates the text, photo and icon views that the listeners above
			// restyle, and it wires the save button.
			setupViews();
		

	}

	// Setting different types of Icons
	public void set_icons() {

		// Cases 0, 3 and 6 fill mobile, cases 1, 4 and 7 fill addr, and cases 2, 5 and 8 fill
		// email. A view with no drawable has never been added, so it is added to the drag layer at
		// a fixed spot. A view that already has a drawable is in the layer, so only its image
		// changes. This keeps the same view from being added to a parent twice, which ViewGroup
		// rejects with IllegalStateException.
		switch (icon_pos) {

		// The first row of choices places icons at x 170 and later rows at x 150; each view keeps
		// its own y: mobile 60, addr 90 and email 30.
		case 0:
			if (mobile.getDrawable() == null) {

				mobile.setImageResource(icns[icon_pos]);
				// The spot applies only when the view is first added. Picking icon 0 and then icon
				// 3 adds mobile at 170, 60 and then only swaps its image, so the 150 of case 3 is
				// not used.
				mDragLayer.addView(
						mobile, new MyAbsoluteLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, 170, 60));
			} else {
				mobile.setImageDrawable(null);
				mobile.setImageResource(icns[icon_pos]);
			}

			break;

		case 1:
			if (addr.getDrawable() == null) {

				addr.setImageResource(icns[icon_pos]);
				mDragLayer.addView(
						addr, new MyAbsoluteLayout.LayoutParams(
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
				mDragLayer.addView(
						email, new MyAbsoluteLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, 170, 30));
			} else {
				email.setImageDrawable(null);
				email.setImageResource(icns[icon_pos]);
			}

			break;

		case 3:
			if (mobile.getDrawable() == null) {

				mobile.setImageResource(icns[icon_pos]);
				mDragLayer.addView(
						mobile, new MyAbsoluteLayout.LayoutParams(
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
				mDragLayer.addView(
						addr, new MyAbsoluteLayout.LayoutParams(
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
				mDragLayer.addView(
						email, new MyAbsoluteLayout.LayoutParams(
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
				mDragLayer.addView(
						mobile, new MyAbsoluteLayout.LayoutParams(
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
				mDragLayer.addView(
						addr, new MyAbsoluteLayout.LayoutParams(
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
				mDragLayer.addView(
						email, new MyAbsoluteLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, 150, 30));
			} else {
				email.setImageDrawable(null);
				email.setImageResource(icns[icon_pos]);
			}

			break;
		}
	}

	// Set individual colors
	public void set_color() {

		// Applies the shared color to all eleven text views; the save button reads color again
		// when it paints the text.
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

	// Retrieve All profiles
	public void retrieve() {

		// Reads every PROFILES row and appends its PROFILENAME to list after the placeholder. An
		// empty table leaves the placeholder as the only entry.
		Cursor cv1 = dbadapter.getReadableDatabase().rawQuery(
				"SELECT * FROM PROFILES", null);

		// Walks the rows by index with moveToPosition; getCount is the row count, so zero rows
		// skip the loop.
		for (int i = 0; i < cv1.getCount(); i++) {
			cv1.moveToPosition(i);
			String username = cv1.getString(cv1.getColumnIndex("PROFILENAME"));

			list.add(username);
		}
		cv1.close();
		// notifyDataSetChanged lets the adapter report the names just appended to its backing
		// list.
		adapter.notifyDataSetChanged();

	}

	/**
	 * Stores the clicked view as tv. The cast expects a TextView; in this class only tv1 to tv11
	 * get this activity as click listener.
	 */
	public void textsize(View view) {

		tv = (TextView) view;

	}

	/**
	 * Applies the bar's value in sp to every text view and shows it in the label. For example,
	 * progress 20 shows "20" and sets 20sp; progress 0 sets a size of 0.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Reached by clicks on tv1 to tv11, the only views given this listener in setupViews.
	 */
	@Override
	public void onClick(View v) {
		textsize(v);

	}

	/**
	 * A long click on a text view, the photo or an icon starts a move. A view not in touch mode,
	 * such as one reached by keys, gets a toast and false. Otherwise the result of startDrag,
	 * which is true, consumes the long click so no click follows it.
	 */
	@Override
	public boolean onLongClick(View v) {

		if (mLongClickStartsDrag) {

			if (!v.isInTouchMode()) {

				toast("isInTouchMode returned false. Try touching the view again.");

			} else {

				return startDrag(v);
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		
	}

	/**
	 * mLongClickStartsDrag is private and set only at its declaration, so this returns false at
	 * once and leaves the event to other handlers. The ACTION_DOWN branch would start a drag on
	 * first touch only if the flag were false.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		final int action = ev.getAction();
		if (mLongClickStartsDrag) {
			// Ignore the touch event
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			if (startDrag(v)) {
				v.performClick();
			}
		}
		return true;
	}

	/**
	 * Initiates a drag from the given View.
	 * 
	 * @param v
	 *            The view that received an onLongClick event.
	 */
	public boolean startDrag(View v) {
		// The view is both the drag source and the drag info, and DRAG_ACTION_MOVE is passed as
		// the action. The method returns true in every case.
		View dragInfo = v;
		mDragController.startDrag(v, mDragLayer, dragInfo,
				DragController.DRAG_ACTION_MOVE);
		return true;
	}

	/**
	 * Fills the card from the row whose PROFILENAME equals item, or blanks it when the placeholder
	 * is selected.
	 */
	public void details() {

		// Placeholder: empties all text, removes the picture and drops bArray1 so the size buttons
		// stop decoding.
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
			// The name is bound as a query argument, so quotes in a profile name need no escaping.
			// Only the first matching row is read; item comes from the spinner, whose names
			// retrieve read from this table.
			SQLiteDatabase db = dbadapter.getReadableDatabase();
			Cursor cv1 = db.rawQuery("SELECT * FROM PROFILES WHERE PROFILENAME=?",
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

			// Kept for the size buttons, which decode it again at their own size.
			bArray1 = cv1.getBlob(cv1.getColumnIndex("PICTURE"));
			cv1.close();

			// Each newly loaded profile starts at the small size, 80 by 80 pixels.
			bmp1 = BitmapFactory.decodeByteArray(bArray1, 0, bArray1.length);
			bmp1 = Bitmap.createScaledBitmap(bmp1, 80, 80, false);
			
			// Each profile starts at 13sp, the seek bar's starting value.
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
			


			// The current font is applied again so a newly chosen profile keeps it; with the
			// default it loads "Aaargh.ttf".
			tv1.setTypeface(Typeface.createFromAsset(getAssets(),
					font + ".ttf"));
			tv2.setTypeface(Typeface.createFromAsset(getAssets(),
					font + ".ttf"));
			tv3.setTypeface(Typeface.createFromAsset(getAssets(),
					font + ".ttf"));
			tv4.setTypeface(Typeface.createFromAsset(getAssets(),
					font + ".ttf"));
			tv5.setTypeface(Typeface.createFromAsset(getAssets(),
					font + ".ttf"));
			tv6.setTypeface(Typeface.createFromAsset(getAssets(),
					font + ".ttf"));
			tv7.setTypeface(Typeface.createFromAsset(getAssets(),
					font + ".ttf"));
			tv8.setTypeface(Typeface.createFromAsset(getAssets(),
					font + ".ttf"));
			tv9.setTypeface(Typeface.createFromAsset(getAssets(),
					font + ".ttf"));
			tv10.setTypeface(Typeface.createFromAsset(getAssets(),
					font + ".ttf"));
			tv11.setTypeface(Typeface.createFromAsset(getAssets(),
					font + ".ttf"));

			// This order fixes which column each text view shows, and the save button draws the
			// views in the same order.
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
	 * Builds the drag-and-drop card. It links the layer with the controller, sets the background
	 * from pos, creates the eleven text views, the photo and three icon views in code, and adds
	 * the text views and photo at positions taken from dimension resources. Icons join the layer
	 * later through set_icons.
	 */
	public void setupViews() {

		final DragController dragController = mDragController;

		mDragLayer = (DragLayer) findViewById(R.id.personal_drag);
		// The layer gets the controller and becomes its drop target here, before any long click
		// can start a drag.
		mDragLayer.setDragController(dragController);
		dragController.addDropTarget(mDragLayer);

		// pos must be between 0 and 7, the indexes of imagesnew1, or this lookup throws
		// ArrayIndexOutOfBoundsException.
		bg_img.setImageResource(imagesnew1[pos]);

		// New views each time, so every element of the card belongs to this activity and none
		// comes from the XML layout.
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

		// The icon views start empty and outside the layer, so they have no size until set_icons
		// adds them.
		photo = new ImageView(this);
		email = new ImageView(this);
		addr = new ImageView(this);
		mobile = new ImageView(this);

		// Indexing dynamic textviews

		switch (pos) {
		// Cases 0 to 7 add the same views at the same dimension resources, so the chosen
		// background does not change where the card elements start.
		case 0:
			
			

			// getDimension returns pixels for the current density, and the int cast truncates it:
			// a result of 12.6 pixels places the view at 12.
			mDragLayer.addView(
					tv1,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.namex0), (int) getResources()
									.getDimension(R.dimen.namey0)));

			mDragLayer.addView(
					tv2,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.desgnx0), (int) getResources()
									.getDimension(R.dimen.desgny0)));

			mDragLayer.addView(
					tv3,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.plantx0), (int) getResources()
									.getDimension(R.dimen.planty0)));

			mDragLayer.addView(
					tv4,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.mob1x0), (int) getResources()
									.getDimension(R.dimen.mob1y0)));

			mDragLayer.addView(
					tv5,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.mob2x0), (int) getResources()
									.getDimension(R.dimen.mob2y0)));

			mDragLayer.addView(
					tv6,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.land1x0), (int) getResources()
									.getDimension(R.dimen.land1y0)));

			mDragLayer.addView(
					tv7,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.emailx0), (int) getResources()
									.getDimension(R.dimen.emaily0)));

			mDragLayer.addView(
					tv8,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr1x0), (int) getResources()
									.getDimension(R.dimen.addr1y0)));

			mDragLayer.addView(
					tv9,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addrsx0), (int) getResources()
									.getDimension(R.dimen.addrsy0)));

			mDragLayer.addView(
					tv10,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr2x0), (int) getResources()
									.getDimension(R.dimen.addr2y0)));

			mDragLayer.addView(
					tv11,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr3x0), (int) getResources()
									.getDimension(R.dimen.addr3y0)));

			// The photo is added empty; details sets its bitmap when a profile is chosen.
			mDragLayer.addView(
					photo,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.bmp1x0), (int) getResources()
									.getDimension(R.dimen.bmp1y0)));
			break;

		case 1:
			
			// Same views and positions as case 0.
			mDragLayer.addView(
					tv1,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.namex0), (int) getResources()
									.getDimension(R.dimen.namey0)));

			mDragLayer.addView(
					tv2,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.desgnx0), (int) getResources()
									.getDimension(R.dimen.desgny0)));

			mDragLayer.addView(
					tv3,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.plantx0), (int) getResources()
									.getDimension(R.dimen.planty0)));

			mDragLayer.addView(
					tv4,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.mob1x0), (int) getResources()
									.getDimension(R.dimen.mob1y0)));

			mDragLayer.addView(
					tv5,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.mob2x0), (int) getResources()
									.getDimension(R.dimen.mob2y0)));

			mDragLayer.addView(
					tv6,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.land1x0), (int) getResources()
									.getDimension(R.dimen.land1y0)));

			mDragLayer.addView(
					tv7,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.emailx0), (int) getResources()
									.getDimension(R.dimen.emaily0)));

			mDragLayer.addView(
					tv8,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr1x0), (int) getResources()
									.getDimension(R.dimen.addr1y0)));

			mDragLayer.addView(
					tv9,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addrsx0), (int) getResources()
									.getDimension(R.dimen.addrsy0)));

			mDragLayer.addView(
					tv10,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr2x0), (int) getResources()
									.getDimension(R.dimen.addr2y0)));

			mDragLayer.addView(
					tv11,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr3x0), (int) getResources()
									.getDimension(R.dimen.addr3y0)));

			mDragLayer.addView(
					photo,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.bmp1x0), (int) getResources()
									.getDimension(R.dimen.bmp1y0)));

			break;

		case 2:
			
			// Same views and positions as case 0.
			mDragLayer.addView(
					tv1,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.namex0), (int) getResources()
									.getDimension(R.dimen.namey0)));

			mDragLayer.addView(
					tv2,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.desgnx0), (int) getResources()
									.getDimension(R.dimen.desgny0)));

			mDragLayer.addView(
					tv3,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.plantx0), (int) getResources()
									.getDimension(R.dimen.planty0)));

			mDragLayer.addView(
					tv4,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.mob1x0), (int) getResources()
									.getDimension(R.dimen.mob1y0)));

			mDragLayer.addView(
					tv5,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.mob2x0), (int) getResources()
									.getDimension(R.dimen.mob2y0)));

			mDragLayer.addView(
					tv6,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.land1x0), (int) getResources()
									.getDimension(R.dimen.land1y0)));

			mDragLayer.addView(
					tv7,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.emailx0), (int) getResources()
									.getDimension(R.dimen.emaily0)));

			mDragLayer.addView(
					tv8,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr1x0), (int) getResources()
									.getDimension(R.dimen.addr1y0)));

			mDragLayer.addView(
					tv9,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addrsx0), (int) getResources()
									.getDimension(R.dimen.addrsy0)));

			mDragLayer.addView(
					tv10,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr2x0), (int) getResources()
									.getDimension(R.dimen.addr2y0)));

			mDragLayer.addView(
					tv11,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr3x0), (int) getResources()
									.getDimension(R.dimen.addr3y0)));

			mDragLayer.addView(
					photo,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.bmp1x0), (int) getResources()
									.getDimension(R.dimen.bmp1y0)));

			break;

		case 3:
			
			mDragLayer.addView(
					tv1,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.namex0), (int) getResources()
									.getDimension(R.dimen.namey0)));

			mDragLayer.addView(
					tv2,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.desgnx0), (int) getResources()
									.getDimension(R.dimen.desgny0)));

			mDragLayer.addView(
					tv3,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.plantx0), (int) getResources()
									.getDimension(R.dimen.planty0)));

			mDragLayer.addView(
					tv4,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.mob1x0), (int) getResources()
									.getDimension(R.dimen.mob1y0)));

			mDragLayer.addView(
					tv5,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.mob2x0), (int) getResources()
									.getDimension(R.dimen.mob2y0)));

			mDragLayer.addView(
					tv6,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.land1x0), (int) getResources()
									.getDimension(R.dimen.land1y0)));

			mDragLayer.addView(
					tv7,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.emailx0), (int) getResources()
									.getDimension(R.dimen.emaily0)));

			mDragLayer.addView(
					tv8,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr1x0), (int) getResources()
									.getDimension(R.dimen.addr1y0)));

			mDragLayer.addView(
					tv9,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addrsx0), (int) getResources()
									.getDimension(R.dimen.addrsy0)));

			mDragLayer.addView(
					tv10,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr2x0), (int) getResources()
									.getDimension(R.dimen.addr2y0)));

			mDragLayer.addView(
					tv11,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.addr3x0), (int) getResources()
									.getDimension(R.dimen.addr3y0)));

			mDragLayer.addView(
					photo,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
									.getDimension(R.dimen.bmp1x0), (int) getResources()
									.getDimension(R.dimen.bmp1y0)));

			break;

		case 4:

			
			// Same views and positions as case 0.
			mDragLayer.addView(
					tv1,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.namex0), (int) getResources()
							.getDimension(R.dimen.namey0)));

			mDragLayer.addView(
					tv2,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.desgnx0), (int) getResources()
							.getDimension(R.dimen.desgny0)));

			mDragLayer.addView(
					tv3,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.plantx0), (int) getResources()
							.getDimension(R.dimen.planty0)));

			mDragLayer.addView(
					tv4,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.mob1x0), (int) getResources()
							.getDimension(R.dimen.mob1y0)));

			mDragLayer.addView(
					tv5,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.mob2x0), (int) getResources()
							.getDimension(R.dimen.mob2y0)));

			mDragLayer.addView(
					tv6,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.land1x0), (int) getResources()
							.getDimension(R.dimen.land1y0)));

			mDragLayer.addView(
					tv7,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.emailx0), (int) getResources()
							.getDimension(R.dimen.emaily0)));

			mDragLayer.addView(
					tv8,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr1x0), (int) getResources()
							.getDimension(R.dimen.addr1y0)));

			mDragLayer.addView(
					tv9,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addrsx0), (int) getResources()
							.getDimension(R.dimen.addrsy0)));

			mDragLayer.addView(
					tv10,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr2x0), (int) getResources()
							.getDimension(R.dimen.addr2y0)));

			mDragLayer.addView(
					tv11,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr3x0), (int) getResources()
							.getDimension(R.dimen.addr3y0)));

			mDragLayer.addView(
					photo,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.bmp1x0), (int) getResources()
							.getDimension(R.dimen.bmp1y0)));

			break;

		case 5:
			
			mDragLayer.addView(
					tv1,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.namex0), (int) getResources()
							.getDimension(R.dimen.namey0)));

			mDragLayer.addView(
					tv2,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.desgnx0), (int) getResources()
							.getDimension(R.dimen.desgny0)));

			mDragLayer.addView(
					tv3,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.plantx0), (int) getResources()
							.getDimension(R.dimen.planty0)));

			mDragLayer.addView(
					tv4,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.mob1x0), (int) getResources()
							.getDimension(R.dimen.mob1y0)));

			mDragLayer.addView(
					tv5,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.mob2x0), (int) getResources()
							.getDimension(R.dimen.mob2y0)));

			mDragLayer.addView(
					tv6,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.land1x0), (int) getResources()
							.getDimension(R.dimen.land1y0)));

			mDragLayer.addView(
					tv7,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.emailx0), (int) getResources()
							.getDimension(R.dimen.emaily0)));

			mDragLayer.addView(
					tv8,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr1x0), (int) getResources()
							.getDimension(R.dimen.addr1y0)));

			mDragLayer.addView(
					tv9,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addrsx0), (int) getResources()
							.getDimension(R.dimen.addrsy0)));

			mDragLayer.addView(
					tv10,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr2x0), (int) getResources()
							.getDimension(R.dimen.addr2y0)));

			mDragLayer.addView(
					tv11,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr3x0), (int) getResources()
							.getDimension(R.dimen.addr3y0)));

			mDragLayer.addView(
					photo,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.bmp1x0), (int) getResources()
							.getDimension(R.dimen.bmp1y0)));

			break;

		case 6:
			
			// Same views and positions as case 0.
			mDragLayer.addView(
					tv1,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.namex0), (int) getResources()
							.getDimension(R.dimen.namey0)));

			mDragLayer.addView(
					tv2,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.desgnx0), (int) getResources()
							.getDimension(R.dimen.desgny0)));

			mDragLayer.addView(
					tv3,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.plantx0), (int) getResources()
							.getDimension(R.dimen.planty0)));

			mDragLayer.addView(
					tv4,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.mob1x0), (int) getResources()
							.getDimension(R.dimen.mob1y0)));

			mDragLayer.addView(
					tv5,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.mob2x0), (int) getResources()
							.getDimension(R.dimen.mob2y0)));

			mDragLayer.addView(
					tv6,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.land1x0), (int) getResources()
							.getDimension(R.dimen.land1y0)));

			mDragLayer.addView(
					tv7,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.emailx0), (int) getResources()
							.getDimension(R.dimen.emaily0)));

			mDragLayer.addView(
					tv8,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr1x0), (int) getResources()
							.getDimension(R.dimen.addr1y0)));

			mDragLayer.addView(
					tv9,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addrsx0), (int) getResources()
							.getDimension(R.dimen.addrsy0)));

			mDragLayer.addView(
					tv10,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr2x0), (int) getResources()
							.getDimension(R.dimen.addr2y0)));

			mDragLayer.addView(
					tv11,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr3x0), (int) getResources()
							.getDimension(R.dimen.addr3y0)));

			mDragLayer.addView(
					photo,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.bmp1x0), (int) getResources()
							.getDimension(R.dimen.bmp1y0)));

			break;

		case 7:
			
			mDragLayer.addView(
					tv1,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.namex0), (int) getResources()
							.getDimension(R.dimen.namey0)));

			mDragLayer.addView(
					tv2,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.desgnx0), (int) getResources()
							.getDimension(R.dimen.desgny0)));

			mDragLayer.addView(
					tv3,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.plantx0), (int) getResources()
							.getDimension(R.dimen.planty0)));

			mDragLayer.addView(
					tv4,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.mob1x0), (int) getResources()
							.getDimension(R.dimen.mob1y0)));

			mDragLayer.addView(
					tv5,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.mob2x0), (int) getResources()
							.getDimension(R.dimen.mob2y0)));

			mDragLayer.addView(
					tv6,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.land1x0), (int) getResources()
							.getDimension(R.dimen.land1y0)));

			mDragLayer.addView(
					tv7,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.emailx0), (int) getResources()
							.getDimension(R.dimen.emaily0)));

			mDragLayer.addView(
					tv8,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr1x0), (int) getResources()
							.getDimension(R.dimen.addr1y0)));

			mDragLayer.addView(
					tv9,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addrsx0), (int) getResources()
							.getDimension(R.dimen.addrsy0)));

			mDragLayer.addView(
					tv10,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr2x0), (int) getResources()
							.getDimension(R.dimen.addr2y0)));

			mDragLayer.addView(
					tv11,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.addr3x0), (int) getResources()
							.getDimension(R.dimen.addr3y0)));

			mDragLayer.addView(
					photo,
					new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, (int) getResources()
							.getDimension(R.dimen.bmp1x0), (int) getResources()
							.getDimension(R.dimen.bmp1y0)));

			break;

		}

		// Long clicks drag every card element, icons included once they are in the layer; plain
		// clicks are wired only on text views, where they record the view in tv.
		photo.setOnLongClickListener(this);
		addr.setOnLongClickListener(this);
		mobile.setOnLongClickListener(this);
		email.setOnLongClickListener(this);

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

		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		tv5.setOnClickListener(this);
		tv6.setOnClickListener(this);
		tv7.setOnClickListener(this);
		tv8.setOnClickListener(this);
		tv9.setOnClickListener(this);
		tv10.setOnClickListener(this);
		tv11.setOnClickListener(this);

		String num = String.valueOf(System.currentTimeMillis());
		// name is an int that is never assigned here, so it stays 0, and the + becomes string
		// concatenation. A time of 1765800000000 gives sb1 "01765800000000". The name is picked
		// once per activity, so every save in this session reuses the same IMAGE row and the same
		// file, and a later session gets a name of its own.
		sb1 = name + num;

		// The save handler composes the card into one bitmap, stores it as a file and then asks
		// whether to share it.
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Saving needs a real profile; with the placeholder it only shows a toast and
				// keeps the editor open.
				if (item.equalsIgnoreCase("Select profile")) {
					Toast.makeText(
							getApplicationContext(),
							"Empty card cannot be saved. Please choose a profile to save card",
							Toast.LENGTH_SHORT).show();
				} else {

					// Drawing caches are bitmaps of what each view shows now. bg_img's cache is
					// the canvas the card is painted on, so the saved image has the background's
					// pixel size.
					bg_img.buildDrawingCache();
					Bitmap image2 = bg_img.getDrawingCache();
					photo.buildDrawingCache();
					Bitmap image3 = photo.getDrawingCache();
					// Icon views that set_icons never added have no size, so their caches can come
					// back null; the drawing steps below check for that.
					mobile.buildDrawingCache();
					Bitmap image4 = mobile.getDrawingCache();
					email.buildDrawingCache();
					Bitmap image5 = email.getDrawingCache();
					addr.buildDrawingCache();
					Bitmap image6 = addr.getDrawingCache();

					// font
					Typeface tf = Typeface.createFromAsset(getAssets(), font
							+ ".ttf");

					// Create canvas
					Canvas c = new Canvas(image2);

					// Paint
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

					c.drawBitmap(image2, 0, 0, paint);
					// A SOLID blur of radius 1 keeps the text shapes filled and adds a soft
					// one-pixel edge outside them.
					paint.setMaskFilter(new BlurMaskFilter(1,
							BlurMaskFilter.Blur.SOLID));
					paint.setColor(color);
					paint.setTypeface(tf);
					paint.setStyle(Paint.Style.FILL);
					// getTextSize returns pixels, so the painted text follows the on-screen size:
					// 13sp at a scaled density of 2 gives 26 pixels.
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

					// Each line is drawn at its view's x, with the view's bottom edge as the
					// baseline. A view at y 100 with a height of 30 draws at baseline 130. The
					// positions are where the views sit now, after any drags.
					c.drawText(tv1.getText().toString(), tv1.getX(),
							tv1.getY() + tv1.getHeight(), paint);
					c.drawText(tv2.getText().toString(), tv2.getX(),
							tv2.getY() + tv2.getHeight(), paint);
					c.drawText(tv3.getText().toString(), tv3.getX(),
							tv3.getY() + tv3.getHeight(), paint);
					c.drawText(tv4.getText().toString(), tv4.getX(),
							tv4.getY() + tv4.getHeight(), paint);
					c.drawText(tv5.getText().toString(), tv5.getX(),
							tv5.getY() + tv5.getHeight(), paint);
					c.drawText(tv6.getText().toString(), tv6.getX(),
							tv6.getY() + tv6.getHeight(), paint);
					c.drawText(tv7.getText().toString(), tv7.getX(),
							tv7.getY() + tv7.getHeight(), paint);
					c.drawText(tv8.getText().toString(), tv8.getX(),
							tv8.getY() + tv8.getHeight(), paint);
					c.drawText(tv9.getText().toString(), tv9.getX(),
							tv9.getY() + tv9.getHeight(), paint);
					c.drawText(tv10.getText().toString(), tv10.getX(),
							tv10.getY() + tv10.getHeight(), paint);
					c.drawText(tv11.getText().toString(), tv11.getX(),
							tv11.getY() + tv11.getHeight(), paint);

					// The photo and any icons are copied with their top-left corners at their
					// views' positions.
					c.drawBitmap(image3, photo.getX(), photo.getY(), null);
					if (image4 != null) {
						c.drawBitmap(image4, mobile.getX(), mobile.getY(), null);
					}
					if (image5 != null) {
						c.drawBitmap(image5, email.getX(), email.getY(), null);
					}
					if (image6 != null) {
						c.drawBitmap(image6, addr.getX(), addr.getY(), null);
					}

					// The background now shows the composed card, so the overlay views are hidden
					// so each element is not shown twice.
					bg_img.setImageBitmap(image2);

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

					// Saved after the overlays are hidden; the bitmap already holds the whole
					// card.
					saveImage(image2);

					// Either answer ends the activity: No finishes at once, and Yes finishes when
					// the share preview is dismissed.
					AlertDialog.Builder builder = new AlertDialog.Builder(
							personal_selection.this);
					builder.setMessage("Do you want to share this card");
					builder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									final Dialog share = new Dialog(
											personal_selection.this,
											android.R.style.Theme_Black_NoTitleBar_Fullscreen);
									share.setContentView(R.layout.share_card);

									Button sr = (Button) share
											.findViewById(R.id.share_card);
									ImageView img = (ImageView) share
											.findViewById(R.id.share_view);

									// Previews the same composed bitmap that was just saved.
									img.setImageBitmap(image2);

									sr.setOnClickListener(new OnClickListener() {

										@Override
										public void onClick(View v) {

											// Shares the file that saveImage wrote for this card.
											share();
										}
									});
									share.show();
									// Closing the preview, by the back key or otherwise, ends the
									// activity.
									share.setOnDismissListener(new OnDismissListener() {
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
								public void onClick(DialogInterface dialog,
										int which) {
									alert.dismiss();
									finish();
								}

							});
					// Kept in alert so the No handler can dismiss it by reference.
					alert = builder.create();
					alert.show();
				}
			}
		});
	}

	/**
	 * Records the card name sb1 with type "H" in the IMAGE table, inserting on the first save and
	 * updating on repeats, then writes the bitmap as a JPEG file and keeps it in file for share.
	 */
	public void saveImage(Bitmap newImage) {

		String type = "H";
		SQLiteDatabase db = dbadapter.getReadableDatabase();
		Cursor cv1 = db.rawQuery("SELECT * FROM IMAGE WHERE IMGNAME=?",
				new String[] { sb1 });

		cv1.moveToFirst();
		// The row count decides insert or update. A second save in the same activity finds the row
		// from the first and takes the update path with an "Already Saved" toast.
		if (cv1.getCount() == 0) {
			loginDataBaseAdapter.insertname(sb1, type);
		} else {

			Toast.makeText(getApplicationContext(), "Already Saved",
					Toast.LENGTH_SHORT).show();
			loginDataBaseAdapter.updatename(sb1, type);
		}
		cv1.close();
		
		// Files go under the external storage root in DigitalVCard; mkdirs creates the folder on
		// first use and does nothing when it already exists.
		String root = Environment.getExternalStorageDirectory()
		.toString();

		File mydir = new File(root + "/DigitalVCard");
		mydir.mkdirs();

		// For example, sb1 "01765800000000" gives DigitalVCard/Image-01765800000000.jpg. An
		// existing file of that name is deleted and written again.
		String fname = "Image-" + sb1 + ".jpg";
		file = new File(mydir, fname);
		if (file.exists())
			file.delete();
		// try-with-resources closes the stream on every exit, including when compress or flush
		// throws.
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The card is written as JPEG at quality 90. A write failure is only printed.
			newImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			// The success toast appears only if no exception was thrown above.
			Toast.makeText(getApplicationContext(), "Card Successfully Saved in" + mydir, Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends the saved file through the system chooser as an image. In this class it is called only
	 * from the preview shown after a save, so file is already set. A missing file does nothing,
	 * and any exception shows a toast instead.
	 */
	public void share() {
            
		try {
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.setType("image/*");
				share.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(share, "Share Card Using"));
			}

		} catch (Exception e) {

			Toast.makeText(getApplicationContext(), "Save Card to Share",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Short toast helper, used by onLongClick.
	 */
	public void toast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Adapter over icon resource ids: each row inflates imglist_icons and shows images[position].
	 */
	@SuppressWarnings("unchecked")
	public class IconsAdapter extends ArrayAdapter {
		Integer[] images;
		Context context;

		@SuppressWarnings("unchecked")
		public IconsAdapter(Context context, Integer[] images) {
			// imglist_icons is the row layout given to ArrayAdapter, and getView below also
			// inflates it itself.
			super(context, R.layout.imglist_icons, images);
			this.images = images;
			this.context = context;

		}

		/**
		 * Returns the position as an Integer rather than the array element.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * A new row is inflated on every call, and the passed view argument is not reused.
		 */
		@Override
		public View getView(int position, View view, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null root, the third argument has no effect, and the row gets no layout
			// params from the parent.
			View rowView = inflater
					.inflate(R.layout.imglist_icons, null, true);
			ImageView imageView;

			imageView = (ImageView) rowView.findViewById(R.id.icon_view);

			imageView.setImageResource(images[position]);

			return rowView;

		}

	}

	/**
	 * Lists the font names, each drawn in its own font, for both the list rows and drop-down rows.
	 */
	@SuppressWarnings("unchecked")
	public class FontsAdapter extends ArrayAdapter {
		Context context;
		String[] font;

		@SuppressWarnings("unchecked")
		public FontsAdapter(Context context, String[] fonts) {
			super(context, R.layout.fonts_text, fonts);
			this.context = context;
			this.font = fonts;
		}

		/**
		 * Returns the position as an Integer, like IconsAdapter; the font dialog's click handler
		 * reads the position directly.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * Drop-down rows and normal rows share one builder, getCustomView.
		 */
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mySpinner = inflater.inflate(R.layout.fonts_text, null, true);

			TextView main_text;

			main_text = (TextView) mySpinner.findViewById(R.id.font_text);
			
			// Cases 0 to 13 load the asset named at the same index of fonts, so each row previews
			// the font it names.
			switch (position) {
			case 0:
				Typeface face = Typeface.createFromAsset(getAssets(),
						"Aaargh.ttf");
				main_text.setTypeface(face);

				break;
				
			case 1:
				Typeface face1 = Typeface.createFromAsset(getAssets(),
						"Architects.ttf");
				main_text.setTypeface(face1);

				break;
				
			case 2:
				Typeface face2 = Typeface.createFromAsset(getAssets(),
						"Ariali.ttf");
				main_text.setTypeface(face2);

				break;
			
			case 3:
				Typeface face3 = Typeface.createFromAsset(getAssets(),
						"Calligraffiti.ttf");
				main_text.setTypeface(face3);

				break;
				
			case 4:
				Typeface face4 = Typeface.createFromAsset(getAssets(),
						"Capsuula.ttf");
				main_text.setTypeface(face4);

				break;
			
				
			case 5:
				Typeface face5 = Typeface.createFromAsset(getAssets(),
						"CaviarDreams.ttf");
				main_text.setTypeface(face5);

				break;
				
			case 6:
				Typeface face6 = Typeface.createFromAsset(getAssets(),
						"Chantelli.ttf");
				main_text.setTypeface(face6);

				break;
				
			case 7:
				Typeface face7 = Typeface.createFromAsset(getAssets(),
						"Font4.ttf");
				main_text.setTypeface(face7);

				break;
				
			case 8:
				Typeface face8 = Typeface.createFromAsset(getAssets(),
						"Font5.ttf");
				main_text.setTypeface(face8);

				break;
				
			case 9:
				Typeface face9 = Typeface.createFromAsset(getAssets(),
						"Lucida.ttf");
				main_text.setTypeface(face9);

				break;
				
			case 10:
				Typeface face10 = Typeface.createFromAsset(getAssets(),
						"Monotype.ttf");
				main_text.setTypeface(face10);

				break;
				
			case 11:
				Typeface face11 = Typeface.createFromAsset(getAssets(),
						"ProFontWindows.ttf");
				main_text.setTypeface(face11);

				break;
				
			case 12:
				Typeface face12 = Typeface.createFromAsset(getAssets(),
						"Timesi.ttf");
				main_text.setTypeface(face12);

				break;
				
			case 13:
				Typeface face13 = Typeface.createFromAsset(getAssets(),
						"Typography.ttf");
				main_text.setTypeface(face13);

				break;

			}

			// fonts here resolves to the activity's array, not this adapter's font field; both
			// hold the array passed in from the font dialog.
			main_text.setText(fonts[position]);
			main_text.setTextColor(getResources().getColor(
					R.color.primary_dark_material_dark));
			return mySpinner;
		}
	}
	
	/**
	 * Returns true only when an active network exists and is connected; a null from
	 * getActiveNetworkInfo, as with no network, gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
		return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
	}

}
