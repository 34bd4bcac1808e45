/*
 * Lets the user choose one of eight bundled typefaces and one of eight text colours for a personal
 * card, then passes the choice on. onCreate copies the card fields and bitmap from the incoming
 * extras into fields. It then binds two spinners to adapters that draw each row in its own font or
 * colour, and keeps the current choice in font and color through the selection listeners. The go
 * button writes the image position, font name and parsed colour to SharedPreference and starts
 * imageone with the same data as extras. change instead returns to cardselector and finishes this
 * activity.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

public class fontselector extends ActionBarActivity {

    int position2;
    /**
     * A spinner position indexes this array directly, and case i of MyAdapter's switch loads the
     * asset named by entry i plus ".ttf", so entries and cases must be reordered together.
     */
    String[] fonts = {"Arialbi", "Ariali", "Lucida", "Monotype", "Timesbd", "Timesbi", "Timesi", "Typography"};
    /**
     * Entry i is the display name for colors_hex[i], e.g. index 2 "Yellow" pairs with "#ffff00";
     * both arrays must keep the same length and order.
     */
    String[] colors = {"Black", "Blue", "Yellow", "Green", "Red", "Cyan", "Magenta", "White"};
    /**
     * Strings in #RRGGBB form, which Color.parseColor accepts; MyAdapter1's switch repeats the
     * same literals in the same order.
     */
    String[] colors_hex = {"#000000", "#0000ff", "#ffff00", "#00ff00", "#ff0000", "#00ffff", "#ff00ff", "#ffffff"};

    Spinner sp1, sp2;
    SeekBar sb;
    Button bt2;
    /**
     * Written only by the spinner listeners: font holds an entry of fonts and color an entry of
     * colors_hex, not the display name.
     */
    String font, color;
    MyAdapter fadapter;
    MyAdapter1 fadapter1;
    String item;
    TextView tv;
    Typeface tf;

    String name1, desgn1, plant1, mob1, mob2, mob3, mob4, land1, land2, email1, addr1, addr2, addr3, addr4, loc1;
    Bitmap bmp;

    int progress1 = 22;
    String[] names;
    String profiles = "Profiles";
    private boolean mDestroyActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fontselector);

        Bundle extras = getIntent().getExtras();

        // The keys read here ("Name", "Desg", "Mobile", "Land1"...) differ from the keys written
        // onward ("Name1", "Desgn1", "Mobile1", "Land2"...), so the mapping must be changed at
        // both ends together.
        name1 = extras.getString("Name");
        desgn1 = extras.getString("Desg");
        plant1 = extras.getString("Plant");
        mob1 = extras.getString("Mobile");
        mob2 = extras.getString("Mobile1");
        land1 = extras.getString("Land");
        land2 = extras.getString("Land1");
        email1 = extras.getString("Email");
        addr2 = extras.getString("Addr2");
        addr3 = extras.getString("Addr3");
        addr4 = extras.getString("Addr4");


        // Bundle.getParcelable returns the Bitmap stored under "Image", or null if there is none;
        // it is forwarded unchanged as "ProfileImage".
        bmp = extras.getParcelable("Image");
        // Handed to imageone as the IMAGEPOSITION preference.
        position2 = extras.getInt("ImgPosition");

        sp1 = (Spinner) findViewById(R.id.spin1);
        sp2 = (Spinner) findViewById(R.id.spin2);
        bt2 = (Button) findViewById(R.id.go);

        // The application context is used only to get the layout inflater; typefaces and colours
        // come from the outer activity through getAssets and getResources.
        fadapter = new MyAdapter(getApplicationContext(), fonts);
        sp1.setAdapter(fadapter);

        fadapter1 = new MyAdapter1(getApplicationContext(), colors);
        sp2.setAdapter(fadapter1);

        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into fonts, e.g. picking the fifth row (position 4)
                // sets font to "Timesbd".
                font = fonts[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the hex string rather than the name, e.g. position 1 stores "#0000ff",
                // which onClick later parses.
                color = colors_hex[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), imageone.class);
                Bundle data1 = new Bundle();
                // imageone reads the design, font and colour from these preferences (and the
                // profile name from NAME, written when the profile was picked), not the extras.
                SharedPreference sp = new SharedPreference();
                sp.putInt(getApplicationContext(), "IMAGEPOSITION", position2);
                sp.putString(getApplicationContext(), "FONTVALUE", font);
                // Color.parseColor turns "#RRGGBB" into an opaque ARGB int, e.g. "#ff0000" becomes
                // 0xFFFF0000; the preference keeps this int while the "ColorPosition" extra below
                // keeps the raw string.
                sp.putInt(getApplicationContext(), "COLORVALUE", Color.parseColor(color));
                // The extras repeat the chosen font, colour string and position alongside the card
                // fields, under keys with a 1 or 2 suffix.
                data1.putString("FontsPosition", font);
                data1.putString("ColorPosition", color);
                data1.putParcelable("ProfileImage", bmp);
                data1.putInt("Position", position2);
                data1.putString("Name1", name1);
                data1.putString("Desgn1", desgn1);
                data1.putString("Plant1", plant1);
                data1.putString("Mobile1", mob1);
                data1.putString("Mobile2", mob2);
                data1.putString("Mobile3", mob3);
                data1.putString("Land1", land1);
                data1.putString("Land2", land2);
                data1.putString("Email1", email1);
                data1.putString("Addr2", addr2);
                data1.putString("Addr3", addr3);
                data1.putString("Addr4", addr4);
                intent.putExtras(data1);
                // finish is not called here, so this screen stays on the back stack beneath
                // imageone.
                startActivity(intent);

            }
        });
    }

    /**
     * Its single View parameter matches the signature of a layout onClick handler; it sends the
     * current font, colour string, bitmap and card fields to cardselector but not the image
     * position.
     */
    public void change(View view) {
        Intent intent = new Intent(getApplicationContext(), cardselector.class);
        Bundle data1 = new Bundle();
        data1.putString("FontsPosition", font);
        data1.putString("ColorPosition", color);
        data1.putParcelable("ProfileImage", bmp);
        data1.putString("Name1", name1);
        data1.putString("Desgn1", desgn1);
        data1.putString("Plant1", plant1);
        data1.putString("Mobile1", mob1);
        data1.putString("Mobile2", mob2);
        data1.putString("Land1", land1);
        data1.putString("Land2", land2);
        data1.putString("Email1", email1);
        data1.putString("Addr2", addr2);
        data1.putString("Addr3", addr3);
        data1.putString("Addr4", addr4);
        intent.putExtras(data1);
        startActivity(intent);

        // Finishing removes this activity, so Back from cardselector does not return to it.
        finish();
    }


    /**
     * Spinner adapter that shows each font name in its own typeface, in both the closed spinner
     * and its drop-down.
     */
    public class MyAdapter extends ArrayAdapter {
        Context context;
        String[] fonts;

        public MyAdapter(Context context, String[] fonts) {
            super(context, R.layout.spinner_fonts, fonts);

            this.fonts = fonts;
            this.context = context;
        }


        /**
         * Returns the boxed index rather than the string, so getSelectedItem on this spinner
         * yields an Integer; the listeners index the arrays by position instead.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * The closed view and the drop-down rows share getCustomView, so the selected font is also
         * drawn in its own typeface.
         */
        public View getView(int pos, View convertView, ViewGroup parent) {
            return getCustomView(pos, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on each call; with a null root the attachToRoot flag has no
            // effect and the view is returned unattached.
            View mySpinner = inflater.inflate(R.layout.spinner_fonts, null, true);

            TextView main_text = (TextView) mySpinner.findViewById(R.id.spinnerfont);

            // Case i loads the asset fonts[i] + ".ttf" through the outer activity's getAssets; a
            // position outside 0–7 leaves the layout's default typeface.
            switch (position) {
                case 0: {
                    Typeface tf = Typeface.createFromAsset(getAssets(), "Arialbi.ttf");
                    main_text.setTypeface(tf);
                }
                break;

                case 1: {
                    Typeface tf = Typeface.createFromAsset(getAssets(), "Ariali.ttf");
                    main_text.setTypeface(tf);
                }
                break;

                case 2: {
                    Typeface tf = Typeface.createFromAsset(getAssets(), "Lucida.ttf");
                    main_text.setTypeface(tf);
                }
                break;

                case 3: {
                    Typeface tf = Typeface.createFromAsset(getAssets(), "Monotype.ttf");
                    main_text.setTypeface(tf);
                }
                break;

                case 4: {
                    Typeface tf = Typeface.createFromAsset(getAssets(), "Timesbd.ttf");
                    main_text.setTypeface(tf);
                }
                break;
                case 5: {
                    Typeface tf = Typeface.createFromAsset(getAssets(), "Timesbi.ttf");
                    main_text.setTypeface(tf);
                }
                break;
                case 6: {
                    Typeface tf = Typeface.createFromAsset(getAssets(), "Timesi.ttf");
                    main_text.setTypeface(tf);
                }
                break;
                case 7: {
                    Typeface tf = Typeface.createFromAsset(getAssets(), "Typography.ttf");
                    main_text.setTypeface(tf);
                }
                break;
            }
            main_text.setText(fonts[position]);
            // Every font row gets the same dark resource colour, so only the typeface varies
            // between rows.
            main_text.setTextColor(getResources().getColor(R.color.primary_dark_material_dark));

            return mySpinner;
        }
    }

    /**
     * Spinner adapter that shows each colour name in that colour; rows keep the layout's default
     * typeface.
     */
    public class MyAdapter1 extends ArrayAdapter {
        Context context;
        String[] colors;

        public MyAdapter1(Context context, String[] colors) {
            super(context, R.layout.spinner_fonts, colors);

            this.colors = colors;
            this.context = context;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getView(int pos, View convertView, ViewGroup parent) {
            return getCustomView(pos, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mySpinner = inflater.inflate(R.layout.spinner_fonts, null, true);

            TextView main_text = (TextView) mySpinner.findViewById(R.id.spinnerfont);

            // Case i applies the colors_hex[i] literal, e.g. position 7 draws "White" in #ffffff
            // and position 0 draws "Black" in #000000.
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


            // The label comes from colors by the same position used by the switch, so name and
            // colour stay paired.
            main_text.setText(colors[position]);

            return mySpinner;
        }


    }
}
