/*
 * Lets the user pick a font and a text colour for an existing business profile, then opens either
 * the card view (businessimage) or the drag editor (business_custom) with those choices. onCreate
 * reads the profile's list position and name from the launching intent, logs an analytics screen
 * view when a connection is reported, and wires three buttons. The font button opens a dialog list
 * drawn by FontsAdapter, and the colour button opens a full-screen picker dialog; each writes its
 * result into the shared font and color fields. The create listener then reads those fields. The
 * back key returns to MainActivity. Two further spinner adapters draw colour and font rows.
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

public class existbsprofiles extends ActionBarActivity{

    /**
     * loginDataBaseAdapter is opened in onCreate and closed in onDestroy; dbadapter is never
     * opened and is only used by retrieve to get a readable database.
     */
    LoginDataBaseAdapter loginDataBaseAdapter,dbadapter;
    ArrayAdapter<String> adapter;
    byte[] bArray1;
    Button bt1,picker,fnt_pick;
    /**
     * name is the profile name from the launching intent; it is forwarded as "Name" and is the
     * lookup key in retrieve.
     */
    String name, item;
    /**
     * pos is the list position from the launching intent, forwarded unchanged under the same
     * "Position" key.
     */
    int pos;
    ArrayList<String> list = new ArrayList<String>();
    /**
     * The adapters switch on the index, not the name, so this order must match their case order:
     * index i loads the asset named fonts[i] plus ".ttf", e.g. index 9 loads "Lucida.ttf".
     */
    String[] fonts ={"Aaargh","Architects","Ariali","Calligraffiti","Capsuula","CaviarDreams","Chantelli",
        "Font4", "Font5",  "Lucida", "Monotype", "ProFontWindows",
             "Timesi", "Typography"};
    String[] colors ={"Black","Blue","Yellow","Green","Red","Cyan","Magenta","White"};
    /**
     * colors_hex holds the same hex values, in the same order, that MycolorAdapter hardcodes for
     * each position of colors.
     */
    String[] colors_hex={"#000000","#0000ff","#ffff00","#00ff00","#ff0000","#00ffff","#ff00ff","#ffffff"};
    /**
     * font holds a font name, not an index, and starts as fonts[0]; if the user never opens the
     * font dialog, "Aaargh" is what gets forwarded.
     */
    String font ="Aaargh";
    FontsAdapter fntadapter;
    /**
     * color is an ARGB int from the picker; without a pick it stays opaque black.
     */
    int color = Color.BLACK;
    LinearLayout rl1;
    Spinner spinner,sp1,sp2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_existbsprofiles);
        // A permit-all thread policy stops StrictMode from reporting disk or network work done on
        // this activity's main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ConnectionDetector cd=new ConnectionDetector(getApplicationContext());
        Boolean status= cd.connectiontointernet();
       // The analytics hit is only sent when the ConnectionDetector reports a connection;
       // otherwise no tracker is created.
       if(status==true) {
           GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
           // Get tracker.
           Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
           // The hit is built by hand as Measurement Protocol parameters: "&t" sets the hit type
           // to a screen view and "&cd" sets the screen name.
           HashMap<String, String> hitParameters = new HashMap<String, String>();
           hitParameters.put("&t", "appview");
           hitParameters.put("&cd", "Existing Business Profiles");
           t.send(hitParameters);
       }
        dbadapter = new LoginDataBaseAdapter(this);
        loginDataBaseAdapter = new LoginDataBaseAdapter(this);
        // open() returns the adapter to use, so the field is reassigned to that result; onDestroy
        // closes this same instance.
        loginDataBaseAdapter = loginDataBaseAdapter.open();
        Bundle data=getIntent().getExtras();
        // The launching intent must carry extras, or data is null here; a missing "Position" key
        // reads as 0 and a missing "ProfileName" as null.
        pos = data.getInt("Position");
        name = data.getString("ProfileName");
        bt1=(Button)findViewById(R.id.create1);
        picker = (Button)findViewById(R.id.bs_picker);
        fnt_pick = (Button)findViewById(R.id.bs_font);
        fnt_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and adapter are built on every click, so each opening shows a fresh
                // list with no earlier selection kept.
                final Dialog font_picker = new Dialog(existbsprofiles.this);
                font_picker.setContentView(R.layout.font_picker);
                font_picker.setTitle("Choose your font");
                ListView fnt=(ListView)font_picker.findViewById(R.id.fnt_list);
                fntadapter = new FontsAdapter(getApplicationContext(), fonts);
                fnt.setAdapter(fntadapter);
                fnt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The row index maps straight into fonts, e.g. tapping the third row sets
                        // font to "Ariali"; the dialog closes at once, so one tap is the whole
                        // choice.
                        font = fonts[position];
                        font_picker.dismiss();
                    }
                });

                font_picker.show();

            }
        });

        picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The translucent full-screen theme, together with the MATCH_PARENT layout below,
                // makes the picker fill the whole window with no title bar.
                final Dialog Color_pic_dialog = new Dialog(existbsprofiles.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                Color_pic_dialog.setContentView(R.layout.colr_pic);
                Color_pic_dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                // Inside this listener, picker means the ColorPicker; it hides the activity's
                // Button field of the same name.
                final ColorPicker picker = (ColorPicker)Color_pic_dialog.findViewById(R.id.picker);
                SVBar svBar = (SVBar)Color_pic_dialog.findViewById(R.id.svbar);
                OpacityBar opacityBar = (OpacityBar)Color_pic_dialog.findViewById(R.id.opacitybar);
                SaturationBar saturationBar = (SaturationBar)Color_pic_dialog.findViewById(R.id.saturationbar);
                ValueBar valueBar = (ValueBar)Color_pic_dialog.findViewById(R.id.valuebar);
                Button but_ok= (Button) Color_pic_dialog.findViewById(R.id.but_ok);
                Button cancel_ok= (Button)Color_pic_dialog.findViewById(R.id.cancel_ok);
                // Linking the bars makes each one move the picker's colour, so the value read on
                // OK already includes saturation, brightness and opacity.
                picker.addSVBar(svBar);
                picker.addOpacityBar(opacityBar);
                picker.addSaturationBar(saturationBar);
                picker.addValueBar(valueBar);

                but_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        // The colour is only copied into the field on OK; Cancel just closes the
                        // dialog and leaves the previous colour in place.
                        Color_pic_dialog.dismiss();
                        // getColor returns the ARGB value including the opacity bar's alpha, so a
                        // half-transparent pick is forwarded with that alpha.
                        color = picker.getColor();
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

        View.OnClickListener create=new View.OnClickListener() {
            public void onClick(View view) {
                // create1 shows the composed card, bs_custom opens the drag editor on the same choices.
                Intent in1=new Intent(getApplicationContext(),view==bt1?businessimage.class:business_custom.class);
                // The keys describe positions, but "FontPosition" carries the font name string and
                // "ColorPosition" the ARGB colour int; the receiving screens must read them under
                // these exact keys and types.
                Bundle data1=new Bundle();
                data1.putString("Name",name);
                data1.putString("FontPosition",font);
                data1.putInt("ColorPosition",color);
                data1.putInt("Position",pos);
                in1.putExtras(data1);
                // Finishing before starting the next screen takes this one off the back stack, so
                // going back from the card screen does not land here.
                finish();
                startActivity(in1);
            }
        };
        bt1.setOnClickListener(create);
        findViewById(R.id.bs_custom).setOnClickListener(create);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the adapter opened in onCreate; dbadapter is not closed here.
        loginDataBaseAdapter.close();
    }

    /**
     * retrieve reads the BUSINESS row whose PROFILENAME equals name and stores that column in
     * username. The result of moveToFirst is not checked, so the read expects at least one
     * matching row.
     */
    public void retrieve()
    {
        SQLiteDatabase db = dbadapter.getReadableDatabase();
        // name goes in as a bound argument rather than into the SQL text; String.valueOf turns a
        // null name into the text "null".
        Cursor cv1 = db.rawQuery("SELECT * FROM BUSINESS WHERE PROFILENAME=?", new String[]{String.valueOf(name)});
        cv1.moveToFirst();
        username= cv1.getString(cv1.getColumnIndex("PROFILENAME"));
        cv1.close();

    }
    /**
     * username is only set by retrieve.
     */
    String username;
    /**
     * Back returns to MainActivity and finishes this screen, and the key counts as unhandled; menu
     * and home also return false, without reaching the superclass; every other key goes to the
     * superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent in1=new Intent(getApplicationContext(),MainActivity.class);
            finish();
            startActivity(in1);
        } else if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_HOME) {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * FontsAdapter draws each font name in its own typeface for the font dialog. The list and the
     * dropdown share one view builder.
     */
    public class FontsAdapter extends ArrayAdapter{
        String[] font;
        Context context;
        public FontsAdapter(Context ctx, String[] texts) {
            super(ctx, R.layout.fonts_text, texts);
            this.context = ctx;
            this.font = texts;
        }
        /**
         * getItem returns the position as an Integer, not the font name, so callers index fonts
         * themselves, as the dialog's click handler does.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }
        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }
        /**
         * A new row is inflated and the typeface is loaded from assets on every call; convertView
         * is not reused.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View myfonts = inflater.inflate(R.layout.fonts_text, null, true);
            TextView main_text = (TextView) myfonts.findViewById(R.id.font_text);
            // Each case from 0 to 13 loads the asset named by fonts at that index plus ".ttf", so
            // a font added to fonts also needs a case here to get its face.
            switch (position){
                case 0:
                    Typeface face1 = Typeface.createFromAsset(getAssets(), "Aaargh.ttf");
                    main_text.setTypeface(face1);
                    break;
                case 1:
                    Typeface face2 = Typeface.createFromAsset(getAssets(), "Architects.ttf");
                    main_text.setTypeface(face2);
                    break;
                case 2:
                    Typeface face3=Typeface.createFromAsset(getAssets(), "Ariali.ttf");
                    main_text.setTypeface(face3);
                    break;
                case 3:
                    Typeface face4 = Typeface.createFromAsset(getAssets(), "Calligraffiti.ttf");
                    main_text.setTypeface(face4);
                    break;
                case 4:
                    Typeface face5 = Typeface.createFromAsset(getAssets(), "Capsuula.ttf");
                    main_text.setTypeface(face5);
                    break;
                case 5:
                    Typeface face6 = Typeface.createFromAsset(getAssets(), "CaviarDreams.ttf");
                    main_text.setTypeface(face6);
                    break;
                case 6:
                    Typeface face7 = Typeface.createFromAsset(getAssets(), "Chantelli.ttf");
                    main_text.setTypeface(face7);
                    break;
                case 7:
                    Typeface face8 = Typeface.createFromAsset(getAssets(), "Font4.ttf");
                    main_text.setTypeface(face8);
                    break;
                case 8:
                    Typeface face9 = Typeface.createFromAsset(getAssets(), "Font5.ttf");
                    main_text.setTypeface(face9);
                    break;
                case 9:
                    Typeface face10 = Typeface.createFromAsset(getAssets(), "Lucida.ttf");
                    main_text.setTypeface(face10);
                    break;
                case 10:
                    Typeface face11 = Typeface.createFromAsset(getAssets(), "Monotype.ttf");
                    main_text.setTypeface(face11);
                    break;
                case 11:
                    Typeface face12 = Typeface.createFromAsset(getAssets(), "ProFontWindows.ttf");
                    main_text.setTypeface(face12);
                    break;
                case 12:
                    Typeface face13 = Typeface.createFromAsset(getAssets(), "Timesi.ttf");
                    main_text.setTypeface(face13);
                    break;
                case 13:
                    Typeface face14 = Typeface.createFromAsset(getAssets(), "Typography.ttf");
                    main_text.setTypeface(face14);
                    break;
            }
            // The label comes from the activity's fonts array; the adapter's own font field holds
            // the same array, since onCreate passes fonts in.
            main_text.setText(fonts[position]);
            // All rows share one resource colour, so only the typeface tells the rows apart.
            main_text.setTextColor(getResources().getColor(R.color.primary_dark_material_dark));
            return myfonts;
        }
    }
    /**
     * MycolorAdapter shows each colour name drawn in that colour, for a spinner; list and dropdown
     * rows share one builder.
     */
    public  class MycolorAdapter extends ArrayAdapter{
        String[] colors;
        Context context;
        public MycolorAdapter(Context ctx, String[] texts) {
            super(ctx, R.layout.spinner_fonts, texts);
            this.context = ctx;
            this.colors = texts;
        }
        /**
         * As in FontsAdapter, getItem gives back the index, so a selection handler gets a position
         * to look up in colors or colors_hex.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }
        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mySpinner = inflater.inflate(R.layout.spinner_fonts, null, true);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.spinnerfont);
            // Cases 0 to 7 use the same hex values as colors_hex, e.g. position 4 draws "Red" in
            // #ff0000; a position past 7 keeps the layout's default text colour.
            switch (position) {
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
        // The name comes from this adapter's own colors field, which hides the activity's array of
        // the same name.
        main_text.setText(colors[position]);
            return mySpinner;
        }
    }

    /**
     * MyfontAdapter draws each font name in its own typeface using the spinner row layout, the
     * spinner counterpart of FontsAdapter.
     */
    public  class MyfontAdapter extends ArrayAdapter{
        String[] fonts;
        Context context;

        public MyfontAdapter(Context ctx, String[] texts) {
            super(ctx, R.layout.spinner_fonts, texts);

            this.context = ctx;
            this.fonts = texts;
        }
        /**
         * getItem returns the index, as in the other adapters.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * Like the dialog adapter, this inflates a new row and loads the typeface from assets on
         * every call.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mySpinner = inflater.inflate(R.layout.spinner_fonts, null, true);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.spinnerfont);

            // The cases follow the order of the activity's fonts array, so a texts array in a
            // different order gets labels that do not match their faces.
            switch (position){
                case 0:
                    Typeface face1 = Typeface.createFromAsset(getAssets(), "Aaargh.ttf");
                    main_text.setTypeface(face1);
                    break;
                case 1:
                    Typeface face2 = Typeface.createFromAsset(getAssets(), "Architects.ttf");
                    main_text.setTypeface(face2);
                    break;
                case 2:
                    Typeface face3=Typeface.createFromAsset(getAssets(), "Ariali.ttf");
                    main_text.setTypeface(face3);
                    break;
                case 3:
                    Typeface face4 = Typeface.createFromAsset(getAssets(), "Calligraffiti.ttf");
                    main_text.setTypeface(face4);
                    break;
                case 4:
                    Typeface face5 = Typeface.createFromAsset(getAssets(), "Capsuula.ttf");
                    main_text.setTypeface(face5);
                    break;
                case 5:
                    Typeface face6 = Typeface.createFromAsset(getAssets(), "CaviarDreams.ttf");
                    main_text.setTypeface(face6);
                    break;
                case 6:
                    Typeface face7 = Typeface.createFromAsset(getAssets(), "Chantelli.ttf");
                    main_text.setTypeface(face7);
                    break;
                case 7:
                    Typeface face8 = Typeface.createFromAsset(getAssets(), "Font4.ttf");
                    main_text.setTypeface(face8);
                    break;
                case 8:
                    Typeface face9 = Typeface.createFromAsset(getAssets(), "Font5.ttf");
                    main_text.setTypeface(face9);
                    break;
                case 9:
                    Typeface face10 = Typeface.createFromAsset(getAssets(), "Lucida.ttf");
                    main_text.setTypeface(face10);
                    break;
                case 10:
                    Typeface face11 = Typeface.createFromAsset(getAssets(), "Monotype.ttf");
                    main_text.setTypeface(face11);
                    break;
                case 11:
                    Typeface face12 = Typeface.createFromAsset(getAssets(), "ProFontWindows.ttf");
                    main_text.setTypeface(face12);
                    break;
                case 12:
                    Typeface face13 = Typeface.createFromAsset(getAssets(), "Timesi.ttf");
                    main_text.setTypeface(face13);
                    break;
                case 13:
                    Typeface face14 = Typeface.createFromAsset(getAssets(), "Typography.ttf");
                    main_text.setTypeface(face14);
                    break;

            }
            // The label comes from this adapter's own fonts field, which hides the activity's
            // array.
            main_text.setText(fonts[position]);
            main_text.setTextColor(getResources().getColor(R.color.primary_dark_material_dark));
            return mySpinner;
        }
    }

}
