/*
 * Lets the user choose a font and a text color for a profile passed in by the launching intent,
 * then opens one of two card screens carrying those choices. onCreate reads the profile position
 * and name, connects a font-list dialog and a color-picker dialog that both write into the shared
 * fields font and color, and sets the create button to bundle name, font, color and position for
 * the next activity. Which screen opens depends on the stored "EXVALUES" preference. A Google
 * Analytics screen view is sent only when the connection check succeeds. The inner adapters draw
 * each list row in its own typeface or color.
 */
package com.brinoria.nithravcard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import java.util.ArrayList;
import java.util.HashMap;

public class existprofiles extends ActionBarActivity {
	String item;
	Spinner sp1;
	int pos;
	ArrayAdapter<String> adapter;
	ArrayList<String> list=new ArrayList<String>();
	byte[] bArray1;
	LoginDataBaseAdapter loginDataBaseAdapter,dbadapter;
	Spinner spinner;
	MyAdapter fadapter;
	LinearLayout rl1;
	Button bt1,picker,fnt_picker;
	SharedPreference sp;
	FontsAdapter fntadapter;
	/**
	 * Each name is matched by position to an asset file named name plus ".ttf" in the adapters'
	 * switch statements, and the font dialog stores fonts[position] directly. The order and the
	 * count of 14 must stay in step with cases 0 to 13.
	 */
	String[] fonts ={ "Aaargh","Architects","Ariali","Calligraffiti","Capsuula","CaviarDreams","Chantelli","Font4","Font5","Lucida","Monotype","ProFontWindows","Timesi","Typography"};
	/**
	 * Lines up by index with colors_hex and with the hex values in MyAdapter1's switch, so Blue is
	 * index 1 and "#0000ff" in both places.
	 */
	String[] colors ={ "Black","Blue","Yellow","Green","Red","Cyan","Magenta","White"};
	String[] colors_hex = {"#000000","#0000ff","#ffff00","#00ff00","#ff0000","#00ffff","#ff00ff","#ffffff"};
	/**
	 * font starts at the first font name, so the create button always sends a listed font even if
	 * the font dialog is never opened.
	 */
	String username,font="Aaargh",name;
	/**
	 * Holds an ARGB int. It changes only when OK is pressed in the color picker.
	 */
	int color =Color.BLACK;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_existprofiles);
		// Relaxes the main-thread StrictMode policy so disk or network calls on the UI thread
		// raise no StrictMode penalty.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean status = cd.connectiontointernet();
		// The screen view hit is built by hand: "&t" set to appview marks a screen view and "&cd"
		// carries the screen name.
		if (status) {
			GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
			Tracker tracker1 = GoogleAnalytics.getInstance(this).getTracker(
					"UA-XXXXXXXX-X");
			HashMap<String, String> hitParameters = new HashMap<String, String>();
			hitParameters.put("&t", "appview"); // Tells tracker to send a screenview
			hitParameters.put("&cd", "Existing Personal Profiles"); // Screen name
			tracker1.send(hitParameters);
		}
		sp = new SharedPreference();
		// Read once here and captured by the create button's listener, so a preference change made
		// while this screen is open has no effect until it is recreated.
		String cards=sp.getString(getApplicationContext(), "EXVALUES");
		// dbadapter is never opened here and serves only retrieve(), which asks it for a readable
		// database. loginDataBaseAdapter is opened now and must stay open until onDestroy closes
		// it.
		dbadapter= new LoginDataBaseAdapter(this);
		loginDataBaseAdapter=new LoginDataBaseAdapter(this);
		loginDataBaseAdapter=loginDataBaseAdapter.open();
		// The launching intent must carry extras. getInt returns 0 when "Position" is absent.
		Bundle data=getIntent().getExtras();
		pos=data.getInt("Position");
		name=data.getString("ProfileName");
		bt1 =(Button)findViewById(R.id.create);
		picker =(Button)findViewById(R.id.p_picker);
		fnt_picker =(Button)findViewById(R.id.p_font);
		fnt_picker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog and a new adapter are built on every click. Dismissing the dialog
				// drops them.
				final Dialog font_picker =new Dialog(existprofiles.this);
				font_picker.setContentView(R.layout.font_picker);
				font_picker.setTitle("Choose your font");
				ListView fnt=(ListView)font_picker.findViewById(R.id.fnt_list);
				fntadapter=new FontsAdapter(getApplicationContext(),fonts);
				fnt.setAdapter(fntadapter);
				fnt.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Stores the font name, not its index, even though the bundle key is
						// "FontPosition". For example, row 3 gives "Calligraffiti".
						font=fonts[position];
						font_picker.dismiss();
					}
				});
				font_picker.show();
			}
		});
		picker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The translucent full-screen theme together with MATCH_PARENT makes the picker
				// dialog cover the whole screen.
				final Dialog Color_pic_dialog =new Dialog(existprofiles.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				Color_pic_dialog.setContentView(R.layout.colr_pic);
				Color_pic_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
				final ColorPicker picker =(ColorPicker) Color_pic_dialog.findViewById(R.id.picker);
				SVBar svBar = (SVBar) Color_pic_dialog.findViewById(R.id.svbar);
				OpacityBar opacityBar = (OpacityBar) Color_pic_dialog.findViewById(R.id.opacitybar);
				SaturationBar saturationBar = (SaturationBar) Color_pic_dialog.findViewById(R.id.saturationbar);
				ValueBar valueBar = (ValueBar) Color_pic_dialog.findViewById(R.id.valuebar);
				Button but_ok=(Button)  Color_pic_dialog.findViewById(R.id.but_ok);
				Button cancel_ok=(Button)  Color_pic_dialog.findViewById(R.id.cancel_ok);
				// Attaching the bars makes their changes feed the picker's current color, so
				// getColor reflects saturation, value and opacity together.
				picker.addSVBar(svBar);
				picker.addOpacityBar(opacityBar);
				picker.addSaturationBar(saturationBar);
				picker.addValueBar(valueBar);
				but_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Color_pic_dialog.dismiss();
						// getColor returns an ARGB int that includes the opacity bar's alpha.
						// Cancel leaves the previous color untouched.
						color=picker.getColor();
					}
				});
				cancel_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Color_pic_dialog.dismiss();

					}
				});
				Color_pic_dialog.show();
			}
		});
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The comparison ignores case, so "horizontal" also opens personal_custom. Any
				// other value, including an empty string, opens verticalimages.
				if(cards.equalsIgnoreCase("Horizontal")){

					Intent i=new Intent(getApplicationContext(),personal_custom.class);
					Bundle bun=new Bundle();

					// Both branches send the same four extras. "ColorPosition" carries the ARGB
					// color itself, for example 0xFFFF0000 for opaque red, not an index into
					// colors.
					bun.putString("Name", name);
					bun.putString("FontPosition", font);
					bun.putInt("ColorPosition", color);
					bun.putInt("Position", pos);
					i.putExtras(bun);
					startActivity(i);
				}
				else{
					Intent	i=new Intent(getApplicationContext(),verticalimages.class);
					Bundle bun=new Bundle();

					bun.putString("Name", name);
					bun.putString("FontPosition", font);
					bun.putInt("ColorPosition", color);
					bun.putInt("Position", pos);
					i.putExtras(bun);
					startActivity(i);}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the adapter opened in onCreate. The open in onCreate and this close must stay
		// paired.
		loginDataBaseAdapter.close();
	}


	/**
	 * Looks up the profile row whose PROFILENAME equals name, binding the value as a query
	 * argument, and copies that column into username. It depends on a match existing: with an
	 * empty result the cursor stays before the first row and reading a column throws.
	 */
	public void retrieve(){


		SQLiteDatabase db = dbadapter.getReadableDatabase();
		// String.valueOf turns a null name into the text "null" rather than binding null.
		Cursor cursor = db.rawQuery("SELECT * FROM PROFILES WHERE PROFILENAME=?", new String[]{String.valueOf(name)});

		cursor.moveToFirst();
		username=cursor.getString(cursor.getColumnIndex("PROFILENAME"));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen and starts MainActivity. super is not called, so the default
		// back handling does not run for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent g = new Intent(getApplicationContext(),
					MainActivity.class);

			finish();
			startActivity(g);
			return false;

		}
		// Menu and home keys are swallowed: returning false without calling super skips the
		// default handling.
		if(keyCode == KeyEvent.KEYCODE_MENU ){
			return false;
		}
		if(keyCode == KeyEvent.KEYCODE_HOME ){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Renders font names for a spinner, each row in its own typeface. getView and getDropDownView
	 * both delegate to getCustomView, so the closed spinner and its open list look the same.
	 */
	public class MyAdapter extends ArrayAdapter {

		Context context;

		String[] fonts;
		public MyAdapter(Context c, String[] fonts) {
			super(c, R.layout.spinner_fonts, fonts);

			this.fonts = fonts;
			context = c;

		}

		@Override
		public Object getItem(int position) {
			return position;

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getDropDownView(int position, View convertView,

				ViewGroup parent) {

			return getCustomView(position, convertView, parent);

		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			return getCustomView(position, convertView, parent);

		}
		public View getCustomView(int position, View convertView,ViewGroup parent) {
			// Inflates a new row on every call and does not reuse convertView. getAssets and
			// getResources below belong to the enclosing activity.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mySpinner = inflater.inflate(R.layout.spinner_fonts, null, true);
			TextView main_text = (TextView) mySpinner.findViewById(R.id.spinnerfont);
			// Positions 0 to 13 map to asset files in the same order as the outer fonts array. Any
			// other position keeps the layout's default typeface.
			switch(position)
			{   
			case 0:
				Typeface face =Typeface.createFromAsset(getAssets(), "Aaargh.ttf"); 
				main_text.setTypeface(face);
				break;
			case 1:
				face =Typeface.createFromAsset(getAssets(), "Architects.ttf"); 
				main_text.setTypeface(face);
				break;
			case 2:
				face =Typeface.createFromAsset(getAssets(), "Ariali.ttf"); 
				main_text.setTypeface(face);
				break;
			case 3:
				face =Typeface.createFromAsset(getAssets(), "Calligraffiti.ttf"); 
				main_text.setTypeface(face);
				break;
			case 4:
				face =Typeface.createFromAsset(getAssets(), "Capsuula.ttf"); 
				main_text.setTypeface(face);
				break;
			case 5:
				face =Typeface.createFromAsset(getAssets(), "CaviarDreams.ttf"); 
				main_text.setTypeface(face);
				break;
			case 6:
				face =Typeface.createFromAsset(getAssets(), "Chantelli.ttf"); 
				main_text.setTypeface(face);
				break;
			case 7:
				face =Typeface.createFromAsset(getAssets(), "Font4.ttf"); 
				main_text.setTypeface(face);
				break;
			case 8:
				face =Typeface.createFromAsset(getAssets(), "Font5.ttf"); 
				main_text.setTypeface(face);
				break;
			case 9:
				face =Typeface.createFromAsset(getAssets(), "Lucida.ttf"); 
				main_text.setTypeface(face);
				break;
			case 10:
				face =Typeface.createFromAsset(getAssets(), "Monotype.ttf"); 
				main_text.setTypeface(face);
				break;
			case 11:
				face =Typeface.createFromAsset(getAssets(), "ProFontWindows.ttf"); 
				main_text.setTypeface(face);
				break;
			case 12:
				face =Typeface.createFromAsset(getAssets(), "Timesi.ttf"); 
				main_text.setTypeface(face);
				break;
			case 13:
				face =Typeface.createFromAsset(getAssets(), "Typography.ttf"); 
				main_text.setTypeface(face);
				break;
			}



			// Uses this adapter's own fonts field, which shadows the activity's array of the same
			// name.
			main_text.setText(fonts[position]);

			main_text.setTextColor(getResources().getColor(R.color.primary_dark_material_dark));

			return mySpinner;
		}
	}
	/**
	 * The same pattern as MyAdapter, but each color name is drawn in the color it names, using the
	 * spinner_fonts layout.
	 */
	public class MyAdapter1 extends ArrayAdapter {

		Context context;

		String[] colors;
		public MyAdapter1(Context c, String[] colors) {
			super(c, R.layout.spinner_fonts, colors);

			this.colors = colors;
			context = c;

		}

		@Override
		public Object getItem(int position) {
			return position;

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getDropDownView(int position, View convertView,

				ViewGroup parent) {

			return getCustomView(position, convertView, parent);

		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			return getCustomView(position, convertView, parent);

		}
		public View getCustomView(int position, View convertView,ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mySpinner = inflater.inflate(R.layout.spinner_fonts, null, true);
			TextView main_text = (TextView) mySpinner.findViewById(R.id.spinnerfont);
			// Cases 0 to 7 use the same hex strings as colors_hex. For example, position 4 draws
			// "Red" in "#ff0000". White text in case 7 depends on the layout's background to be
			// visible.
			switch(position)
			{   
			case 0:
				main_text.setTextColor(Color.parseColor("#000000")); 
				break;
			case 1:
				main_text.setTextColor(Color.parseColor("#0000ff")); 
				break;
			case 2:
				main_text.setTextColor(Color.parseColor("#ffff00")); 
				break;
			case 3:
				main_text.setTextColor(Color.parseColor("#00ff00")); 
				break;
			case 4:
				main_text.setTextColor(Color.parseColor("#ff0000")); 
				break;
			case 5:
				main_text.setTextColor(Color.parseColor("#00ffff")); 
				break;
			case 6:
				main_text.setTextColor(Color.parseColor("#ff00ff")); 
				break;
			case 7:
				main_text.setTextColor(Color.parseColor("#ffffff")); 
				break;
			}
			main_text.setText(colors[position]);
			return mySpinner;
		}
	}
	/**
	 * Backs the font dialog's ListView through the fonts_text layout and its font_text view. The
	 * typeface switch is identical to MyAdapter's.
	 */
	public class FontsAdapter extends ArrayAdapter {

		Context context;

		String[] font;
		public FontsAdapter(Context c, String[] fonts) {
			super(c, R.layout.fonts_text, fonts);

			context = c;
			font=fonts;

		}

		@Override
		public Object getItem(int position) {
			return position;

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getDropDownView(int position, View convertView,

				ViewGroup parent) {

			return getCustomView(position, convertView, parent);

		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			return getCustomView(position, convertView, parent);

		}
		public View getCustomView(int position, View convertView,ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mySpinner = inflater.inflate(R.layout.fonts_text, null, true);
			TextView main_text = (TextView) mySpinner.findViewById(R.id.font_text);
			switch(position)
			{   
			case 0:
				Typeface face =Typeface.createFromAsset(getAssets(), "Aaargh.ttf"); 
				main_text.setTypeface(face);
				break;
			case 1:
				face =Typeface.createFromAsset(getAssets(), "Architects.ttf"); 
				main_text.setTypeface(face);
				break;
			case 2:
				face =Typeface.createFromAsset(getAssets(), "Ariali.ttf"); 
				main_text.setTypeface(face);
				break;
			case 3:
				face =Typeface.createFromAsset(getAssets(), "Calligraffiti.ttf"); 
				main_text.setTypeface(face);
				break;
			case 4:
				face =Typeface.createFromAsset(getAssets(), "Capsuula.ttf"); 
				main_text.setTypeface(face);
				break;
			case 5:
				face =Typeface.createFromAsset(getAssets(), "CaviarDreams.ttf"); 
				main_text.setTypeface(face);
				break;
			case 6:
				face =Typeface.createFromAsset(getAssets(), "Chantelli.ttf"); 
				main_text.setTypeface(face);
				break;
			case 7:
				face =Typeface.createFromAsset(getAssets(), "Font4.ttf"); 
				main_text.setTypeface(face);
				break;
			case 8:
				face =Typeface.createFromAsset(getAssets(), "Font5.ttf"); 
				main_text.setTypeface(face);
				break;
			case 9:
				face =Typeface.createFromAsset(getAssets(), "Lucida.ttf"); 
				main_text.setTypeface(face);
				break;
			case 10:
				face =Typeface.createFromAsset(getAssets(), "Monotype.ttf"); 
				main_text.setTypeface(face);
				break;
			case 11:
				face =Typeface.createFromAsset(getAssets(), "ProFontWindows.ttf"); 
				main_text.setTypeface(face);
				break;
			case 12:
				face =Typeface.createFromAsset(getAssets(), "Timesi.ttf"); 
				main_text.setTypeface(face);
				break;
			case 13:
				face =Typeface.createFromAsset(getAssets(), "Typography.ttf"); 
				main_text.setTypeface(face);
				break;



			}



			// fonts here is the activity's array, not the font field set in the constructor. The
			// dialog builds this adapter from that same array, so the labels and the typefaces
			// match.
			main_text.setText(fonts[position]);

			// Every row gets the same text color from a color resource, so only the typeface
			// differs between rows.
			main_text.setTextColor(getResources().getColor(R.color.primary_dark_material_dark));

			return mySpinner;
		}
	}

}
