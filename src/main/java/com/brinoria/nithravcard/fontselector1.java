/*
 * Lets the user pick a typeface and text colour for a business card, using the same two-spinner
 * pattern as fontselector. onCreate reads the business fields, image position and bitmap from the
 * extras into fields. The spinner listeners keep the chosen font name and hex string in font and
 * color. The go button hands everything to businessimage as extras, with the colour already parsed
 * to an int and nothing written to SharedPreference. change1 goes to switchbcard under renamed
 * keys and finishes this activity.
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

public class fontselector1 extends ActionBarActivity {
    /**
     * Index i of fonts is also case i in MyfontAdapter, which loads the asset named entry i plus
     * ".ttf"; keep both in the same order.
     */
    String[] fonts = {"Arialbi", "Ariali", "Lucida", "Monotype", "Timesbd", "Timesbi", "Timesi", "Typography"};
    String[] colors = {"Black", "Blue", "Yellow", "Green", "Red", "Cyan", "Magenta", "White"};
    /**
     * Parallel to colors and to the switch in MycolorAdapter; a spinner position picks the same
     * entry from each.
     */
    String[] colors_hex = {"#000000", "#0000ff", "#ffff00", "#00ff00", "#ff0000", "#00ffff", "#ff00ff", "#ffffff"};

    Spinner sp1, sp2;
    SeekBar sb;
    Button bt2;
    /**
     * Set only by the listeners below: font to an entry of fonts, color to an entry of colors_hex.
     */
    String font, color;
    MyfontAdapter fontadapter;
    MycolorAdapter coloradapter;

    Bitmap bmp;
    int position2;
    String bsname, pname, mobile1, mobile2, landline1, landline2, email, web, address1, address2, address3, landmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fontselector1);

        Bundle extras = getIntent().getExtras();

        // These keys are written back under the same names when starting businessimage, and with a
        // 1 added (e.g. "Mobile1" to "Mobile11") when starting switchbcard.
        bsname = extras.getString("BName");
        pname = extras.getString("Pname");
        mobile1 = extras.getString("Mobile1");
        mobile2 = extras.getString("Mobile2");
        landline1 = extras.getString("Land1");
        landline2 = extras.getString("Land2");
        email = extras.getString("Email");
        web = extras.getString("Web");
        address1 = extras.getString("Addr1");
        address2 = extras.getString("Addr2");
        address3 = extras.getString("Addr3");
        landmark = extras.getString("Landmark");

        // Forwarded to businessimage as "Position"; change1 does not pass it on.
        position2 = extras.getInt("ImgPosition");
        bmp = extras.getParcelable("Image");

        sp1 = (Spinner) findViewById(R.id.spin3);
        sp2 = (Spinner) findViewById(R.id.spin4);
        bt2 = (Button) findViewById(R.id.go1);

        // The application context serves only to get the inflater; fonts are loaded with the
        // activity's getAssets.
        fontadapter = new MyfontAdapter(getApplicationContext(), fonts);
        sp1.setAdapter(fontadapter);

        coloradapter = new MycolorAdapter(getApplicationContext(), colors);
        sp2.setAdapter(coloradapter);

        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes fonts directly, e.g. position 6 sets font to
                // "Timesi".
                font = fonts[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the hex string, e.g. position 3 gives "#00ff00", for parsing when the
                // button is pressed.
                color = colors_hex[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // businessimage reads Name (the BUSINESS row's PROFILENAME), Position, FontPosition
                // and ColorPosition (an ARGB int), as existbsprofiles sends them.
                Intent intent = new Intent(getApplicationContext(), businessimage.class);
                Bundle data = new Bundle();
                // "Name" is read from the launching intent at click time instead of from a field
                // filled in onCreate.
                data.putString("Name", getIntent().getStringExtra("Name"));
                data.putString("FontPosition", font);
                // Color.parseColor makes an opaque ARGB int, e.g. "#00ff00" becomes 0xFF00FF00.
                data.putInt("ColorPosition", Color.parseColor(color));
                data.putParcelable("Image", bmp);
                data.putInt("Position", position2);
                data.putString("BName", bsname);
                data.putString("Pname", pname);
                data.putString("Mobile1", mobile1);
                data.putString("Mobile2", mobile2);
                data.putString("Land1", landline1);
                data.putString("Land2", landline2);
                data.putString("Email", email);
                data.putString("Web", web);
                data.putString("Addr1", address1);
                data.putString("Addr2", address2);
                data.putString("Addr3", address3);
                data.putString("Landmark", landmark);
                intent.putExtras(data);
                // This activity is not finished, so it stays on the back stack beneath
                // businessimage.
                startActivity(intent);
            }
        });
    }

    /**
     * Its single View parameter matches a layout onClick handler; it forwards the bitmap and
     * business fields to switchbcard, but not the font, colour or position.
     */
    public void change1(View view) {
        Intent intent = new Intent(getApplicationContext(), switchbcard.class);
        Bundle data1 = new Bundle();
        data1.putString("Name", getIntent().getStringExtra("Name"));
        data1.putParcelable("BImage1", bmp);
        data1.putString("BName1", bsname);
        data1.putString("Pname1", pname);
        data1.putString("Mobile11", mobile1);
        data1.putString("Mobile12", mobile2);
        data1.putString("Land11", landline1);
        data1.putString("Land12", landline2);
        data1.putString("Email1", email);
        data1.putString("Web1", web);
        data1.putString("Addr11", address1);
        data1.putString("Addr12", address2);
        data1.putString("Addr13", address3);
        data1.putString("Landmark1", landmark);
        intent.putExtras(data1);
        startActivity(intent);

        // Finishing removes this screen, so Back from switchbcard does not come back here.
        finish();
    }


    /**
     * Spinner adapter that draws each font name in its own bundled typeface.
     */
    public class MyfontAdapter extends ArrayAdapter {
        Context context;
        String[] fonts;

        public MyfontAdapter(Context context, String[] fonts) {
            super(context, R.layout.spinner_fonts, fonts);

            this.fonts = fonts;
            this.context = context;
        }


        /**
         * Returns the boxed index rather than the name, so getSelectedItem yields an Integer; the
         * listeners read the arrays by position.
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
         * Closed view and drop-down rows are built the same way, so the shown choice keeps its
         * typeface.
         */
        public View getView(int pos, View convertView, ViewGroup parent) {
            return getCustomView(pos, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated from spinner_fonts on each call, unattached because the root
            // is null.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mySpinner = inflater.inflate(R.layout.spinner_fonts, null, true);

            TextView main_text = (TextView) mySpinner.findViewById(R.id.spinnerfont);

            // Case i loads fonts[i] + ".ttf" from the assets; any other position keeps the
            // layout's default typeface.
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
            // A single dark resource colour for all rows, so only the typeface differs.
            main_text.setTextColor(getResources().getColor(R.color.primary_dark_material_dark));

            return mySpinner;
        }
    }

    /**
     * Spinner adapter that draws each colour name in that colour.
     */
    public class MycolorAdapter extends ArrayAdapter {
        Context context;
        String[] colors;

        public MycolorAdapter(Context context, String[] colors) {
            super(context, R.layout.spinner_fonts, colors);

            this.colors = colors;
            this.context = context;
        }

        /**
         * Boxed index rather than the colour name, as in MyfontAdapter.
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
         * Shares getCustomView with the drop-down, so the closed spinner also shows the name in
         * its colour.
         */
        public View getView(int pos, View convertView, ViewGroup parent) {
            return getCustomView(pos, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mySpinner = inflater.inflate(R.layout.spinner_fonts, null, true);

            TextView main_text = (TextView) mySpinner.findViewById(R.id.spinnerfont);

            // Case i uses the same literal as colors_hex[i], e.g. position 4 draws "Red" in
            // #ff0000.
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


            // The label is taken from colors by the same position, keeping name and colour in
            // step.
            main_text.setText(colors[position]);

            return mySpinner;
        }
    }
}
