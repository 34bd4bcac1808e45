/*
 * Lets the user lay out a business card over a chosen background and save it as a JPEG. onCreate
 * wires the controls and calls setupViews last, which creates thirteen TextViews and a photo
 * ImageView as draggable children of a drag layer. Picking a profile in the spinner runs
 * details(), which loads that row from the BUSINESS table into those views. The font, colour, size
 * and icon dialogs restyle the views through the shared fields font, color, bArray1 and icon_pos.
 * Saving paints every view onto the background bitmap, then saveImage records the name sb1 in the
 * IMAGE table and writes the file that share() later sends.
 */
package com.brinoria.nithravcard;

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
 * The activity is its own listener for long clicks and clicks on the draggable views and for the
 * text-size SeekBar. Its state lives in fields that the dialogs, details() and the save handler
 * all read and write, so a change to one field's meaning affects every place that renders or saves
 * the card.
 */
public class business_selection extends Activity implements View.OnLongClickListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener
{
    /**
     * Created at the start of onCreate and only linked to the drag layer in setupViews. startDrag
     * reads it for every drag, so it must exist before any view can receive a long click.
     */
    DragController mDragController;
    /**
     * Set in setupViews, which must run before anything adds views to it. set_icons calls addView
     * on it, and the icons button can only be pressed after onCreate, by which time setupViews has
     * set this field.
     */
    private DragLayer mDragLayer;
    Button share, save, picker, fnt_pick, icons;
    /**
     * With this true, onLongClick starts a drag, onClick only shows a hint, and onTouch declines
     * every event. Nothing in this class reassigns it.
     */
    private boolean mLongClickStartsDrag = true;
    /**
     * Backing list of the spinner adapter. Index 0 is the "Select profile" placeholder added in
     * onCreate, and retrieve() appends one PROFILENAME per BUSINESS row after it.
     */
    ArrayList<String> list = new ArrayList<String>();
    /**
     * Text of the spinner's current selection, set in onItemSelected. details() and the save
     * handler compare it with "Select profile" to decide between an empty card and a real profile.
     */
    String item;
    /**
     * tv1 to tv13 are not looked up from the layout. setupViews creates them in code and details()
     * fills them in order: business name, person name, designation, two mobiles, two landlines,
     * email, website and four address lines. progres is the label that mirrors the SeekBar value.
     */
    TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, progres;
    Spinner sp1;
    ArrayAdapter<String> adapter;
    Button back;
    LoginDataBaseAdapter loginDataBaseAdapter;
    SeekBar size;
    /**
     * Each name doubles as an asset file name: appending ".ttf" gives the font file loaded by the
     * picker, details() and the save handler. FontsAdapter's switch uses the same fourteen
     * positions in the same order.
     */
    String[] fonts = {"Aaargh", "Architects", "Ariali", "Calligraffiti", "Capsuula", "CaviarDreams", "Chantelli", "Font4", "Font5", "Lucida", "Monotype", "ProFontWindows", "Timesi", "Typography"};
    RadioButton small, medium, large;
    IconsAdapter icnadapter;
    FontsAdapter fntadapter;
    /**
     * font is the current font name, starting at fonts[0], and is reapplied by details() and the
     * save handler. sb1 is the card name fixed in setupViews and used as the IMAGE table key and
     * in the JPEG file name.
     */
    String font = "Aaargh", sb1;
    public static final boolean Debugging = false;
    /**
     * color starts black and is the single text colour: set_color applies it to the views and the
     * save handler paints text with it. icon_pos is the 0 to 8 index into icns chosen in the icons
     * dialog.
     */
    int color = Color.BLACK, icon_pos;
    /**
     * Set by saveImage to the JPEG it writes; share() reads it, so it stays null until a save has
     * run.
     */
    File file;
    /**
     * Kept as a field so the dialog's own "No" handler can dismiss it.
     */
    AlertDialog alert;
    /**
     * Holds the most recently scaled photo bitmap. The size buttons and details() rebuild it from
     * bArray1 rather than rescaling it, so the picture quality never degrades over repeated size
     * changes.
     */
    Bitmap bmp1;
    /**
     * The original photo bytes of the shown profile; null while no profile is shown.
     */
    byte bArray1[];
    int name;
    String mobile1, mobile2, landline1, landline2, email, bsname, pname, web, bdesgn,
            address1, address2, address3, address4, new_profile, profile_name;
    ImageView bg_img, photo, email1, mobile, addr;
    /**
     * Background index read from preferences in onCreate. setupViews uses it to pick from
     * imagesnew1 and to choose a switch case.
     */
    int pos;
    /**
     * Preference wrapper used for reading and clearing the keys BUSIMGPOS, BUS_PROFILENAME and
     * BS_PROF.
     */
    SharedPreference sp;
    ProgressDialog pDialog;
    /**
     * Used only for reading (getReadableDatabase in retrieve, details and saveImage), while
     * loginDataBaseAdapter is opened in onCreate and used for the inserts and updates in
     * saveImage.
     */
    LoginDataBaseAdapter dbadapter;
    Button bt1;

    /**
     * Eight card backgrounds, indexed by pos in setupViews; pos 0 to 7 selects one of them.
     */
    Integer[] imagesnew1 = {R.drawable.bs1, R.drawable.bs2, R.drawable.bs3,
            R.drawable.bs4, R.drawable.bs5, R.drawable.bs6, R.drawable.bs7,
            R.drawable.bs8};

    /**
     * Nine icons indexed by icon_pos. set_icons sends positions 0, 3 and 6 to the mobile view, 1,
     * 4 and 7 to the addr view, and 2, 5 and 8 to the email1 view.
     */
    Integer[] icns = {R.drawable.mobile1, R.drawable.email1, R.drawable.addr1,
            R.drawable.mobile2, R.drawable.email2, R.drawable.addr2,
            R.drawable.mobile3, R.drawable.email3, R.drawable.addr3};

    Integer[] icn = {R.drawable.mobile_num, R.drawable.address,
            R.drawable.e_mail, R.drawable.mobile_num1, R.drawable.address1,
            R.drawable.e_mail1, R.drawable.mobile_num2, R.drawable.address2,
            R.drawable.e_mail2};

    /**
     * Builds the screen in a fixed order. It sets up the controls, fills the spinner from the
     * database, restores any remembered selection and attaches the dialog and size listeners. Only
     * then does setupViews create the overlay views. That works because listeners attached here
     * fire only later, after onCreate has returned and setupViews has created those views.
     */
    @SuppressWarnings("deprecation")
    protected void onCreate(final Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // The controller exists before setContentView and setupViews, so the drag layer can be
        // handed a ready controller.
        mDragController = new DragController(this);
        setContentView(R.layout.activity_business_selection);
        // permitAll lifts StrictMode's checks on the main thread. The database queries, the file
        // write in saveImage and the analytics send in this class all run on that thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ConnectionDetector cd = new ConnectionDetector(getApplicationContext());

        // The analytics hit below is sent only when this check reports a connection; offline
        // starts skip it entirely.
        Boolean status = cd.connectiontointernet();

        if (status)
        {
            // send event to google analytics
            GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
            // Sends a single appview hit each time the activity is created with a connection.
            Tracker tracker1 = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
            HashMap<String, String> hitParameters = new HashMap<String, String>();

            // In the hit map, &t is the hit type and &cd the screen name, so the screen is
            // reported as "Business Profile Selection".
            hitParameters.put("&t", "appview");
            hitParameters.put("&cd", "Business Profile Selection");
            tracker1.send(hitParameters);
        }

        sp = new SharedPreference();
        dbadapter = new LoginDataBaseAdapter(this);
        loginDataBaseAdapter = new LoginDataBaseAdapter(this);
        // The adapter returned by open() replaces the field; saveImage relies on it for insertname
        // and updatename.
        loginDataBaseAdapter = loginDataBaseAdapter.open();
        sp = new SharedPreference();
        // The background index chosen on an earlier screen; it decides the image loaded into
        // bg_img in setupViews.
        pos = sp.getInt(getApplicationContext(), "BUSIMGPOS");
        // Both names are read once here. An empty string means no profile should be preselected.
        profile_name = sp.getString(getApplicationContext(), "BUS_PROFILENAME");
        new_profile = sp.getString(getApplicationContext(), "BS_PROF");
        bg_img = (ImageView) findViewById(R.id.b_bg_image);
        save = (Button) findViewById(R.id.b_pcsave);
        size = (SeekBar) findViewById(R.id.txt_size);
        icons = (Button) findViewById(R.id.icons2);
        progres = (TextView) findViewById(R.id.progres2);
        // The label starts at "13" to match setProgress(13) below, because onProgressChanged is
        // not attached yet and so cannot update the label itself.
        progres.setText("13");
        small = (RadioButton) findViewById(R.id.small2);
        medium = (RadioButton) findViewById(R.id.medium2);
        large = (RadioButton) findViewById(R.id.large2);
        // Checked before any size listener is attached, so this call triggers no photo rescaling.
        small.setChecked(true);
        // The slider covers 0 to 24. onProgressChanged passes the value straight to setTextSize,
        // which reads it as sp, so 13 gives 13sp text and 0 gives zero-size text.
        size.setMax(24);
        size.setProgress(13);
        // Attached after setProgress(13). If it were attached first, that call would run
        // onProgressChanged while tv1 to tv13 are still null, since setupViews only creates them
        // at the end of onCreate.
        size.setOnSeekBarChangeListener(this);
        sp1 = (Spinner) findViewById(R.id.busspin);
        picker = (Button) findViewById(R.id.b_picker);
        fnt_pick = (Button) findViewById(R.id.b_font);
        icons = (Button) findViewById(R.id.icons2);
        // ArrayAdapter keeps the given list as its data, so both adapter.add here and list.add in
        // retrieve() change the same list.
        adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(R.layout.dropdown_item);
        // The placeholder takes index 0, so stored profiles start at index 1. A profile literally
        // named "select profile", in any case, would be treated the same as this placeholder
        // because the tests use equalsIgnoreCase.
        adapter.add("Select profile");
        // retrieve() runs before setAdapter so the spinner is first shown with the full list and
        // the lookups by name below can find the stored profiles.
        retrieve();
        sp1.setAdapter(adapter);

        // Selects the profile remembered under BUS_PROFILENAME, then stores an empty string under
        // that key, so a later visit that reads it sees no pending selection.
        if (!profile_name.equalsIgnoreCase(""))
        {
            int selectionPosition = adapter.getPosition(profile_name);
            sp1.setSelection(selectionPosition);
            sp.putString(getApplicationContext(), "BUS_PROFILENAME", "");

        }

        // Checked after BUS_PROFILENAME, so if both keys hold names, this selection is the one
        // left in place. The key is cleared the same way.
        if (!new_profile.equalsIgnoreCase(""))
        {
            int selectionPosition = adapter.getPosition(new_profile);
            sp1.setSelection(selectionPosition);
            sp.putString(getApplicationContext(), "BS_PROF", "");

        }

        // Spinner delivers this callback after layout, once onCreate has returned, including for
        // the initial or preselected item. So details() runs with the views already created and
        // shows the chosen profile without any user action.
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id)
            {
                // Stored for details() and for the save handler's placeholder check.
                item = sp1.getSelectedItem().toString();
                details();
                ((TextView) sp1.getSelectedView()).setTextColor(getResources().getColor(R.color.primary_material_dark));

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {

            }
        });

        // Opens a dialog listing every font, each previewed in its own face; choosing one restyles
        // all thirteen text views immediately.
        fnt_pick.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // custom dialog
                final Dialog font_picker = new Dialog(business_selection.this);
                font_picker.setContentView(R.layout.font_picker);
                font_picker.setTitle("Choose your font");

                ListView fnt = (ListView) font_picker.findViewById(R.id.fnt_list);
                // A fresh adapter is made per dialog; its row positions match the fonts array
                // index for index.
                fntadapter = new FontsAdapter(getApplicationContext(), fonts);
                fnt.setAdapter(fntadapter);
                fnt.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // FontsAdapter's getItem returns the position rather than the name, so the
                        // name is taken from the array directly. The field is kept so details()
                        // and the save handler reuse the choice.
                        font = fonts[position];
                        font_picker.dismiss();
                        // One Typeface is loaded and shared by all thirteen views. The name is
                        // fonts[position] plus ".ttf", for example "Lucida.ttf" for position 9.
                        Typeface tf1 = Typeface.createFromAsset(getAssets(), font + ".ttf");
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
                        tv12.setTypeface(tf1);
                        tv13.setTypeface(tf1);
                    }
                });
                font_picker.show();
            }
        });

        // Opens a dialog with nine fixed swatches and a "more" button. Every path that picks a
        // colour stores it in color and calls set_color.
        picker.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // custom dialog
                final Dialog cpd = new Dialog(business_selection.this);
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

                // Each swatch keeps its colour as a hex string tag, which its click handler
                // parses. Changing a tag changes the colour that swatch applies.
                c1.setTag("#f44336");
                c2.setTag("#e91e63");
                c3.setTag("#9c27b0");
                c4.setTag("#673ab7");
                c5.setTag("#3f51b5");
                c6.setTag("#2196f3");
                c7.setTag("#4caf50");
                c8.setTag("#ffeb3b");
                c9.setTag("#ff5722");


                c1.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // Color.parseColor turns a six-digit tag into an opaque colour, so
                        // "#f44336" becomes 0xFFF44336. set_color then applies it to the views,
                        // and later saves paint text with it.
                        color = (Color.parseColor(c1.getTag().toString()));
                        set_color();
                        cpd.dismiss();
                    }
                });

                c2.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // Same as the first swatch: "#e91e63" parses to 0xFFE91E63.
                        color = (Color.parseColor(c2.getTag().toString()));
                        set_color();
                        cpd.dismiss();
                    }
                });

                c3.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // "#9c27b0" parses to 0xFF9C27B0.
                        color = (Color.parseColor(c3.getTag().toString()));
                        set_color();
                        cpd.dismiss();
                    }
                });

                c4.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // "#673ab7" parses to 0xFF673AB7.
                        color = (Color.parseColor(c4.getTag().toString()));
                        set_color();
                        cpd.dismiss();
                    }
                });

                c5.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // "#3f51b5" parses to 0xFF3F51B5.
                        color = (Color.parseColor(c5.getTag().toString()));
                        set_color();
                        cpd.dismiss();
                    }
                });

                c6.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // "#2196f3" parses to 0xFF2196F3.
                        color = (Color.parseColor(c6.getTag().toString()));
                        set_color();
                        cpd.dismiss();
                    }
                });

                c7.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // "#4caf50" parses to 0xFF4CAF50.
                        color = (Color.parseColor(c7.getTag().toString()));
                        set_color();
                        cpd.dismiss();
                    }
                });

                c8.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // "#ffeb3b" parses to 0xFFFFEB3B.
                        color = (Color.parseColor(c8.getTag().toString()));
                        set_color();
                        cpd.dismiss();
                    }
                });

                c9.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View arg0)
                    {
                        // "#ff5722" parses to 0xFFFF5722.
                        color = (Color.parseColor(c9.getTag().toString()));
                        set_color();
                        cpd.dismiss();
                    }
                });


                // Opens a full-screen picker on top of the swatch dialog for colours outside the
                // nine swatches.
                more.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        // custom dialog
                        final Dialog Color_pic_dialog = new Dialog(business_selection.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                        Color_pic_dialog.setContentView(R.layout.colr_pic);
                        // Stretched to the whole window so the wheel and its bars have room.
                        Color_pic_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        final ColorPicker picker = (ColorPicker) Color_pic_dialog.findViewById(R.id.picker);
                        SVBar svBar = (SVBar) Color_pic_dialog.findViewById(R.id.svbar);
                        OpacityBar opacityBar = (OpacityBar) Color_pic_dialog
                                .findViewById(R.id.opacitybar);
                        SaturationBar saturationBar = (SaturationBar) Color_pic_dialog
                                .findViewById(R.id.saturationbar);
                        ValueBar valueBar = (ValueBar) Color_pic_dialog
                                .findViewById(R.id.valuebar);

                        final Button but_ok = (Button) Color_pic_dialog.findViewById(R.id.but_ok);
                        final Button cancel_ok = (Button) Color_pic_dialog
                                .findViewById(R.id.cancel_ok);

                        // Linking the bars to the wheel makes their adjustments part of the value
                        // picker.getColor() returns, including opacity from the opacity bar.
                        picker.addSVBar(svBar);
                        picker.addOpacityBar(opacityBar);
                        picker.addSaturationBar(saturationBar);
                        picker.addValueBar(valueBar);
                        but_ok.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // OK closes both dialogs, then applies the picked colour, which
                                // may carry partial alpha from the opacity bar.
                                Color_pic_dialog.dismiss();
                                cpd.dismiss();
                                color = picker.getColor();
                                set_color();

                            }
                        });

                        cancel_ok.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Cancel closes only the full-screen picker, leaving the swatch
                                // dialog open with color unchanged.
                                Color_pic_dialog.dismiss();
                            }
                        });

                        Color_pic_dialog.show();

                    }
                });
                cpd.show();
            }
        });

        // Opens a dialog of nine icons. Each tap stores its index in icon_pos, places or swaps the
        // icon through set_icons, and closes the dialog.
        icons.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // custom dialog
                final Dialog icon_picker = new Dialog(business_selection.this);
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

                img1.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Positions 0 to 8 match the order of icns; set_icons reads this index, so
                        // it must be stored before the call.
                        icon_pos = 0;
                        set_icons();
                        icon_picker.dismiss();
                    }
                });

                img2.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Position 1 goes to the addr view in set_icons.
                        icon_pos = 1;
                        set_icons();
                        icon_picker.dismiss();
                    }
                });

                img3.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Position 2 goes to the email1 view.
                        icon_pos = 2;
                        set_icons();
                        icon_picker.dismiss();
                    }
                });

                img4.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Positions 3 to 8 follow the same three-view rotation with a different
                        // icon set.
                        icon_pos = 3;
                        set_icons();
                        icon_picker.dismiss();
                    }
                });

                img5.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        icon_pos = 4;
                        set_icons();
                        icon_picker.dismiss();
                    }
                });

                img6.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        icon_pos = 5;
                        set_icons();
                        icon_picker.dismiss();
                    }
                });

                img7.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        icon_pos = 6;
                        set_icons();
                        icon_picker.dismiss();
                    }
                });

                img8.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        icon_pos = 7;
                        set_icons();
                        icon_picker.dismiss();
                    }
                });

                img9.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        icon_pos = 8;
                        set_icons();
                        icon_picker.dismiss();
                    }
                });
                icon_picker.show();
            }
        });

        // The listener runs on both check and uncheck events; the isChecked test makes only the
        // newly checked button rescale the photo.
        small.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (small.isChecked())
                {
                    // bArray1 is null while details() shows no profile, so choosing a size
                    // then does nothing.
                    if (bArray1 != null)
                    {
                        // Decoding from the original bytes each time avoids rescaling an already
                        // shrunk bitmap, so going small, then large, still gives a full-quality
                        // 130 px picture.
                        bmp1 = BitmapFactory.decodeByteArray(bArray1, 0, bArray1.length);
                        // The small size is 80 by 80 px, the same size details() uses when a
                        // profile is first shown. The false flag skips filtering.
                        bmp1 = Bitmap.createScaledBitmap(bmp1, 80, 80, false);
                        photo.setImageBitmap(bmp1);
                    }
                }
            }
        });

        medium.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1)
            {
                if (medium.isChecked())
                {
                    // Same null guard as the small button: with no profile shown there are no
                    // bytes to decode.
                    if (bArray1 != null)
                    {
                        bmp1 = BitmapFactory.decodeByteArray(bArray1, 0, bArray1.length);
                        // The medium size is 110 by 110 px.
                        bmp1 = Bitmap.createScaledBitmap(bmp1, 110, 110, false);
                        photo.setImageBitmap(bmp1);
                    }
                }

            }
        });

        large.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1)
            {
                if (large.isChecked())
                {
                    if (bArray1 != null)
                    {
                        bmp1 = BitmapFactory.decodeByteArray(bArray1, 0, bArray1.length);
                        // The large size is 130 by 130 px.
                        bmp1 = Bitmap.createScaledBitmap(bmp1, 130, 130, false);
                        photo.setImageBitmap(bmp1);
                    }
                }

            }
        });


        // Runs last, after every listener above is in place; it creates the overlay views and the
        // save handler.
        setupViews();
    }

    /**
     * Applies the shared colour to all thirteen text views. The save handler reads color
     * separately, so saved text matches what set_color last showed.
     */
    public void set_color()
    {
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
        tv12.setTextColor(color);
        tv13.setTextColor(color);

    }

    /**
     * Maps icon_pos to one of three reusable overlay views by position: 0, 3 and 6 to mobile, 1, 4
     * and 7 to addr, 2, 5 and 8 to email1. The first icon given to a view also adds that view to
     * the drag layer; later picks only swap its image.
     */
    public void set_icons()
    {
        switch (icon_pos)
        {

            // Position 0 uses the mobile view, first placed at x 170, y 60.
            case 0:

                // A new ImageView has no drawable, and only this method gives these views one. So
                // null means the view is not yet in the layer. Adding a view that already has a
                // parent throws IllegalStateException, hence addView only on first placement.
                if (mobile.getDrawable() == null)
                {
                    // if image is not placed
                    mobile.setImageResource(icns[icon_pos]);
                    // add the image view to the absolute layout dynamically
                    mDragLayer.addView(mobile, new MyAbsoluteLayout.LayoutParams(
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, 170, 60));
                }
                else
                {
                    // The view is already in the layer, possibly dragged elsewhere; only its image
                    // changes and its position is kept.
                    mobile.setImageDrawable(null);
                    mobile.setImageResource(icns[icon_pos]);
                }
                break;

            // Position 1 uses the addr view, first placed at x 170, y 90.
            case 1:
                if (addr.getDrawable() == null)
                {
                    addr.setImageResource(icns[icon_pos]);
                    mDragLayer.addView(addr, new MyAbsoluteLayout.LayoutParams(
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, 170, 90));
                }
                else
                {
                    addr.setImageDrawable(null);
                    addr.setImageResource(icns[icon_pos]);
                }

                break;

            // Position 2 uses the email1 view, first placed at x 170, y 30.
            case 2:
                if (email1.getDrawable() == null)
                {
                    email1.setImageResource(icns[icon_pos]);
                    mDragLayer.addView(email1, new MyAbsoluteLayout.LayoutParams(
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, 170, 30));
                }
                else
                {
                    email1.setImageDrawable(null);
                    email1.setImageResource(icns[icon_pos]);
                }
                break;

            // Position 3 reuses the mobile view; if this is its first icon, it is placed at x 150,
            // y 60 instead of 170.
            case 3:
                if (mobile.getDrawable() == null)
                {
                    // if image is not placed
                    mobile.setImageResource(icns[icon_pos]);
                    // add the image view to the absolute layout dynamically
                    mDragLayer.addView(mobile, new MyAbsoluteLayout.LayoutParams(
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, 150, 60));
                }
                else
                {
                    mobile.setImageDrawable(null);
                    mobile.setImageResource(icns[icon_pos]);
                }
                break;

            // Position 4 reuses the addr view; first placement is at x 150, y 90.
            case 4:
                if (addr.getDrawable() == null)
                {
                    addr.setImageResource(icns[icon_pos]);
                    mDragLayer.addView(addr, new MyAbsoluteLayout.LayoutParams(
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, 150, 90));
                }
                else
                {
                    addr.setImageDrawable(null);
                    addr.setImageResource(icns[icon_pos]);
                }
                break;

            // Position 5 reuses the email1 view; first placement is at x 150, y 30.
            case 5:
                if (email1.getDrawable() == null)
                {
                    email1.setImageResource(icns[icon_pos]);
                    mDragLayer.addView(email1, new MyAbsoluteLayout.LayoutParams(
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, 150, 30));
                }
                else
                {
                    email1.setImageDrawable(null);
                    email1.setImageResource(icns[icon_pos]);
                }
                break;
            // Position 6 reuses the mobile view with the same first placement as position 3.
            case 6:
                if (mobile.getDrawable() == null)
                {
                    // if image is not placed
                    mobile.setImageResource(icns[icon_pos]);
                    // add the image view to the absolute layout dynamically
                    mDragLayer.addView(mobile, new MyAbsoluteLayout.LayoutParams(
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, 150, 60));
                }
                else
                {
                    mobile.setImageDrawable(null);
                    mobile.setImageResource(icns[icon_pos]);
                }
                break;

            // Position 7 reuses the addr view with the same first placement as position 4.
            case 7:
                if (addr.getDrawable() == null)
                {
                    addr.setImageResource(icns[icon_pos]);
                    mDragLayer.addView(addr, new MyAbsoluteLayout.LayoutParams(
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, 150, 90));
                }
                else
                {
                    addr.setImageDrawable(null);
                    addr.setImageResource(icns[icon_pos]);
                }
                break;

            // Position 8 reuses the email1 view with the same first placement as position 5.
            case 8:
                if (email1.getDrawable() == null)
                {
                    email1.setImageResource(icns[icon_pos]);
                    mDragLayer.addView(email1, new MyAbsoluteLayout.LayoutParams(
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                            MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, 150, 30));
                }
                else
                {
                    email1.setImageDrawable(null);
                    email1.setImageResource(icns[icon_pos]);
                }
                break;


        }
    }

    /**
     * Appends every stored profile name after the placeholder. With three BUSINESS rows, the list
     * becomes the placeholder followed by those three names, at indexes 1 to 3.
     */
    public void retrieve()
    {

        // Rows come back in the table's default order, which becomes the spinner order. An empty
        // table leaves only the placeholder.
        Cursor cv1 = dbadapter.getReadableDatabase().rawQuery("SELECT * FROM BUSINESS", null);
        for (int i = 0; i < cv1.getCount(); i++)
        {
            // Walking by index with moveToPosition visits every row from 0 to getCount() - 1.
            cv1.moveToPosition(i);
            String username = cv1.getString(cv1.getColumnIndex("PROFILENAME"));
            list.add(username);
        }
        cv1.close();
        // Needed because list.add bypasses the adapter, so the adapter would not otherwise know
        // the data changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Applies each slider value to the label and to all thirteen text views as the thumb moves,
     * whether or not the user caused the change.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Concatenating with "" turns the int into the label text, for example 18 becomes "18".
        progres.setText("" + progress);
        // setTextSize(float) reads the value as sp, so the views scale with the user's font-size
        // setting. The save handler later reads getTextSize(), which returns pixels.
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
        tv12.setTextSize(progress);
        tv13.setTextSize(progress);
    }

    /**
     * Nothing is needed when a touch starts because onProgressChanged already applies every change
     * live.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    /**
     * Nothing is needed at release for the same reason.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }

    /**
     * Receives plain clicks when the activity is a view's click listener. Since drags start on
     * long press, it only shows a hint.
     */
    public void onClick(View v)
    {
        if (mLongClickStartsDrag)
        {
            // Tell the user that it's a drag-only image
            toast("Press and hold to drag an image.");
        }
    }

    /**
     * Long-click listener for every overlay view, registered in setupViews. It starts a drag when
     * the view is in touch mode and reports the click handled only then.
     */
    public boolean onLongClick(View v)
    {
        if (mLongClickStartsDrag)
        {
            // Make sure that the item is in touch mode. In some cases this may not be
            // set at this point and so a second touch is necessary. In the worst case, we will fail to
            // initiate the drag and the user must touch the image again.
            if (!v.isInTouchMode())
            {
                // Returning false leaves the long click unconsumed, so the user must press again.
                toast("isInTouchMode returned false. Try touching the view again.");
                return false;
            }
            // startDrag always returns true, so a long click in touch mode is always reported
            // handled.
            return startDrag(v);
        }

        // If we get here, return false to indicate that we have not taken care of the event.
        return false;
    }

    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Only acts when drags start on touch. With mLongClickStartsDrag true, it returns false at
     * once, so the event is left for other handling.
     */
    public boolean onTouch(View v, MotionEvent ev)
    {
        // If we are configured to start only on a long click, we are not going to handle any events
        // here.
        if (mLongClickStartsDrag)
            return false;

        boolean handledHere = false;

        final int action = ev.getAction();

        // In the situation where a long click is not needed to initiate a drag, simply start on the
        // down event.
        if (action == MotionEvent.ACTION_DOWN)
        {
            // performClick is called only after a drag starts, so click handling still sees the
            // press.
            handledHere = startDrag(v);
            if (handledHere)
                v.performClick();
        }
        return handledHere;
    }

    /**
     * Starts a move-type drag of v with the drag layer as the source, through the controller
     * linked in setupViews. It returns true regardless of what the controller does.
     */
    public boolean startDrag(View v)
    {
        DragController dragController = mDragController;
        // Let the DragController initiate a drag-drop sequence.
        dragController.startDrag(v, mDragLayer, v, DragController.DRAG_ACTION_MOVE);
        return true;
    }

    /**
     * Shows the profile named by item, or clears the card for the placeholder. A selected profile
     * resets text size to 13 and reapplies the current font. It does not change the colour, the
     * slider, or which size button is checked.
     */
    public void details()
    {

        // The placeholder empties all thirteen views and the photo.
        if (item.equalsIgnoreCase("Select profile"))
        {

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
            tv12.setText("");
            tv13.setText("");
            photo.setImageBitmap(null);
            // Clearing the bytes makes the size buttons do nothing until another profile is shown.
            bArray1 = null;
        }
        else
        {

            SQLiteDatabase db = dbadapter.getReadableDatabase();
            // select data
            Cursor cv1 = db.rawQuery("SELECT * FROM BUSINESS WHERE PROFILENAME=?", new String[]{item});
            // The name is bound as a query argument. If several rows share the name, the first
            // returned row is shown.
            cv1.moveToFirst();
            // for dynamic layout
            bsname = cv1.getString(cv1.getColumnIndex("BUSINESSNAME"));
            pname = cv1.getString(cv1.getColumnIndex("NAME"));
            bdesgn = cv1.getString(cv1.getColumnIndex("DESIGNATION"));
            mobile1 = cv1.getString(cv1.getColumnIndex("MOBILENUM1"));
            mobile2 = cv1.getString(cv1.getColumnIndex("MOBILENUM2"));
            landline1 = cv1.getString(cv1.getColumnIndex("LANDLINE"));
            landline2 = cv1.getString(cv1.getColumnIndex("LANDLINE1"));
            email = cv1.getString(cv1.getColumnIndex("EMAILID"));
            web = cv1.getString(cv1.getColumnIndex("WEBSITE"));
            address1 = cv1.getString(cv1.getColumnIndex("ADDRESS2"));
            address2 = cv1.getString(cv1.getColumnIndex("ADDRESS3"));
            address3 = cv1.getString(cv1.getColumnIndex("ADDRESS4"));
            address4 = cv1.getString(cv1.getColumnIndex("ADDRESS5"));
            // The PICTURE blob keeps the full-size image bytes that the size buttons decode again
            // later.
            bArray1 = cv1.getBlob(cv1.getColumnIndex("PICTURE"));
            cv1.close();
            // The first display is 80 by 80 px, the small size.
            bmp1 = BitmapFactory.decodeByteArray(bArray1, 0, bArray1.length);
            bmp1 = Bitmap.createScaledBitmap(bmp1, 80, 80, false);
            // Each new profile starts at 13, the slider's initial value, whatever the slider
            // currently shows.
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
            tv12.setTextSize(13);
            tv13.setTextSize(13);
            // Each line loads the current font file from assets again, for example "Aaargh.ttf" by
            // default.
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
            tv12.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
            tv13.setTypeface(Typeface.createFromAsset(getAssets(), font + ".ttf"));
            // The order here fixes which view holds which field. The save handler draws them in
            // the same tv1 to tv13 order.
            tv1.setText(bsname);
            tv2.setText(pname);
            tv3.setText(bdesgn);
            tv4.setText(mobile1);
            tv5.setText(mobile2);
            tv6.setText(landline1);
            tv7.setText(landline2);
            tv8.setText(email);
            tv9.setText(web);
            tv10.setText(address1);
            tv11.setText(address2);
            tv12.setText(address3);
            tv13.setText(address4);
            photo.setImageBitmap(bmp1);

        }

    }

    /**
     * Links the drag layer to the controller and sets the background. It then creates the overlay
     * views, places them, makes them draggable by long click, fixes the card name and installs the
     * save handler. It must run before details() or set_icons touch any overlay.
     */
    public void setupViews()
    {

        DragController dragController = mDragController;
        mDragLayer = (DragLayer) findViewById(R.id.business_drag);
        mDragLayer.setDragController(dragController);
        // Registering the layer as a drop target lets dragged views be dropped back onto it.
        dragController.addDropTarget(mDragLayer);


        // pos selects the background, for example pos 2 shows imagesnew1[2].
        bg_img.setImageResource(imagesnew1[pos]);
        // The text views and the four image views are built in code rather than from the layout,
        // so their only parent is the drag layer they are added to here or in set_icons.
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
        tv12 = new TextView(this);
        tv13 = new TextView(this);
        photo = new ImageView(this);
        // email1, addr and mobile are created here but join the layer only when set_icons gives
        // them their first icon.
        email1 = new ImageView(this);
        addr = new ImageView(this);
        mobile = new ImageView(this);

        // Every case 0 to 7 adds tv1 to tv13 and the photo at the same dimension-resource
        // positions, so pos changes only the background.
        switch (pos)
        {

            case 0:

                // getDimension returns a float pixel value for the device density, and the int
                // cast drops the fraction, so 30.6 px becomes 30.
                mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsnamex1), (int) getResources().getDimension(R.dimen.bsnamey1)));

                mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.pnamex1), (int) getResources().getDimension(R.dimen.pnamey1)));

                mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsdesgnx1), (int) getResources().getDimension(R.dimen.bsdesgny1)));

                mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile1x1), (int) getResources().getDimension(R.dimen.bsmobile1y1)));

                mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile2x1), (int) getResources().getDimension(R.dimen.bsmobile2y1)));

                mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland1x1), (int) getResources().getDimension(R.dimen.bsland1y1)));

                mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland2x1), (int) getResources().getDimension(R.dimen.bsland2y1)));

                mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsemailx1), (int) getResources().getDimension(R.dimen.bsemaily1)));

                mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bswebx1), (int) getResources().getDimension(R.dimen.bsweby1)));

                mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr1x1), (int) getResources().getDimension(R.dimen.bsaddr1y1)));

                mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddrsx1), (int) getResources().getDimension(R.dimen.bsaddrsy1)));

                mDragLayer.addView(tv12, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr2x1), (int) getResources().getDimension(R.dimen.bsaddr2y1)));

                mDragLayer.addView(tv13, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr3x1), (int) getResources().getDimension(R.dimen.bsaddr3y1)));

                // The photo view starts empty; details() gives it the profile's picture.
                mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsbmp1x1), (int) getResources().getDimension(R.dimen.bsbmp1y1)));

                break;
            // Same views and positions as case 0.
            case 1:
                mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsnamex1), (int) getResources().getDimension(R.dimen.bsnamey1)));

                mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.pnamex1), (int) getResources().getDimension(R.dimen.pnamey1)));

                mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsdesgnx1), (int) getResources().getDimension(R.dimen.bsdesgny1)));

                mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile1x1), (int) getResources().getDimension(R.dimen.bsmobile1y1)));

                mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile2x1), (int) getResources().getDimension(R.dimen.bsmobile2y1)));

                mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland1x1), (int) getResources().getDimension(R.dimen.bsland1y1)));

                mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland2x1), (int) getResources().getDimension(R.dimen.bsland2y1)));

                mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsemailx1), (int) getResources().getDimension(R.dimen.bsemaily1)));

                mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bswebx1), (int) getResources().getDimension(R.dimen.bsweby1)));

                mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr1x1), (int) getResources().getDimension(R.dimen.bsaddr1y1)));

                mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddrsx1), (int) getResources().getDimension(R.dimen.bsaddrsy1)));

                mDragLayer.addView(tv12, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr2x1), (int) getResources().getDimension(R.dimen.bsaddr2y1)));

                mDragLayer.addView(tv13, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr3x1), (int) getResources().getDimension(R.dimen.bsaddr3y1)));

                mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsbmp1x1), (int) getResources().getDimension(R.dimen.bsbmp1y1)));

                break;
            // Same as case 0.
            case 2:
                mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsnamex1), (int) getResources().getDimension(R.dimen.bsnamey1)));

                mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.pnamex1), (int) getResources().getDimension(R.dimen.pnamey1)));

                mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsdesgnx1), (int) getResources().getDimension(R.dimen.bsdesgny1)));

                mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile1x1), (int) getResources().getDimension(R.dimen.bsmobile1y1)));

                mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile2x1), (int) getResources().getDimension(R.dimen.bsmobile2y1)));

                mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland1x1), (int) getResources().getDimension(R.dimen.bsland1y1)));

                mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland2x1), (int) getResources().getDimension(R.dimen.bsland2y1)));

                mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsemailx1), (int) getResources().getDimension(R.dimen.bsemaily1)));

                mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bswebx1), (int) getResources().getDimension(R.dimen.bsweby1)));

                mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr1x1), (int) getResources().getDimension(R.dimen.bsaddr1y1)));

                mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddrsx1), (int) getResources().getDimension(R.dimen.bsaddrsy1)));

                mDragLayer.addView(tv12, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr2x1), (int) getResources().getDimension(R.dimen.bsaddr2y1)));

                mDragLayer.addView(tv13, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr3x1), (int) getResources().getDimension(R.dimen.bsaddr3y1)));

                mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsbmp1x1), (int) getResources().getDimension(R.dimen.bsbmp1y1)));

                break;
            // Same as case 0.
            case 3:
                mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsnamex1), (int) getResources().getDimension(R.dimen.bsnamey1)));

                mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.pnamex1), (int) getResources().getDimension(R.dimen.pnamey1)));

                mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsdesgnx1), (int) getResources().getDimension(R.dimen.bsdesgny1)));

                mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile1x1), (int) getResources().getDimension(R.dimen.bsmobile1y1)));

                mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile2x1), (int) getResources().getDimension(R.dimen.bsmobile2y1)));

                mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland1x1), (int) getResources().getDimension(R.dimen.bsland1y1)));

                mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland2x1), (int) getResources().getDimension(R.dimen.bsland2y1)));

                mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsemailx1), (int) getResources().getDimension(R.dimen.bsemaily1)));

                mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bswebx1), (int) getResources().getDimension(R.dimen.bsweby1)));

                mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr1x1), (int) getResources().getDimension(R.dimen.bsaddr1y1)));

                mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddrsx1), (int) getResources().getDimension(R.dimen.bsaddrsy1)));

                mDragLayer.addView(tv12, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr2x1), (int) getResources().getDimension(R.dimen.bsaddr2y1)));

                mDragLayer.addView(tv13, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr3x1), (int) getResources().getDimension(R.dimen.bsaddr3y1)));

                mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsbmp1x1), (int) getResources().getDimension(R.dimen.bsbmp1y1)));

                break;
            // Same as case 0.
            case 4:

                mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsnamex1), (int) getResources().getDimension(R.dimen.bsnamey1)));

                mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.pnamex1), (int) getResources().getDimension(R.dimen.pnamey1)));

                mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsdesgnx1), (int) getResources().getDimension(R.dimen.bsdesgny1)));

                mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile1x1), (int) getResources().getDimension(R.dimen.bsmobile1y1)));

                mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile2x1), (int) getResources().getDimension(R.dimen.bsmobile2y1)));

                mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland1x1), (int) getResources().getDimension(R.dimen.bsland1y1)));

                mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland2x1), (int) getResources().getDimension(R.dimen.bsland2y1)));

                mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsemailx1), (int) getResources().getDimension(R.dimen.bsemaily1)));

                mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bswebx1), (int) getResources().getDimension(R.dimen.bsweby1)));

                mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr1x1), (int) getResources().getDimension(R.dimen.bsaddr1y1)));

                mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddrsx1), (int) getResources().getDimension(R.dimen.bsaddrsy1)));

                mDragLayer.addView(tv12, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr2x1), (int) getResources().getDimension(R.dimen.bsaddr2y1)));

                mDragLayer.addView(tv13, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr3x1), (int) getResources().getDimension(R.dimen.bsaddr3y1)));

                mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsbmp1x1), (int) getResources().getDimension(R.dimen.bsbmp1y1)));

                break;
            // Same as case 0.
            case 5:

                mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsnamex1), (int) getResources().getDimension(R.dimen.bsnamey1)));

                mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.pnamex1), (int) getResources().getDimension(R.dimen.pnamey1)));

                mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsdesgnx1), (int) getResources().getDimension(R.dimen.bsdesgny1)));

                mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile1x1), (int) getResources().getDimension(R.dimen.bsmobile1y1)));

                mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile2x1), (int) getResources().getDimension(R.dimen.bsmobile2y1)));

                mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland1x1), (int) getResources().getDimension(R.dimen.bsland1y1)));

                mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland2x1), (int) getResources().getDimension(R.dimen.bsland2y1)));

                mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsemailx1), (int) getResources().getDimension(R.dimen.bsemaily1)));

                mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bswebx1), (int) getResources().getDimension(R.dimen.bsweby1)));

                mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr1x1), (int) getResources().getDimension(R.dimen.bsaddr1y1)));

                mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddrsx1), (int) getResources().getDimension(R.dimen.bsaddrsy1)));

                mDragLayer.addView(tv12, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr2x1), (int) getResources().getDimension(R.dimen.bsaddr2y1)));

                mDragLayer.addView(tv13, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr3x1), (int) getResources().getDimension(R.dimen.bsaddr3y1)));

                mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsbmp1x1), (int) getResources().getDimension(R.dimen.bsbmp1y1)));
                break;

            // Same as case 0.
            case 6:

                mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsnamex1), (int) getResources().getDimension(R.dimen.bsnamey1)));

                mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.pnamex1), (int) getResources().getDimension(R.dimen.pnamey1)));

                mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsdesgnx1), (int) getResources().getDimension(R.dimen.bsdesgny1)));

                mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile1x1), (int) getResources().getDimension(R.dimen.bsmobile1y1)));

                mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile2x1), (int) getResources().getDimension(R.dimen.bsmobile2y1)));

                mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland1x1), (int) getResources().getDimension(R.dimen.bsland1y1)));

                mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland2x1), (int) getResources().getDimension(R.dimen.bsland2y1)));

                mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsemailx1), (int) getResources().getDimension(R.dimen.bsemaily1)));

                mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bswebx1), (int) getResources().getDimension(R.dimen.bsweby1)));

                mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr1x1), (int) getResources().getDimension(R.dimen.bsaddr1y1)));

                mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddrsx1), (int) getResources().getDimension(R.dimen.bsaddrsy1)));

                mDragLayer.addView(tv12, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr2x1), (int) getResources().getDimension(R.dimen.bsaddr2y1)));

                mDragLayer.addView(tv13, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr3x1), (int) getResources().getDimension(R.dimen.bsaddr3y1)));

                mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsbmp1x1), (int) getResources().getDimension(R.dimen.bsbmp1y1)));
                break;

            // Same as case 0.
            case 7:
                mDragLayer.addView(tv1, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsnamex1), (int) getResources().getDimension(R.dimen.bsnamey1)));

                mDragLayer.addView(tv2, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.pnamex1), (int) getResources().getDimension(R.dimen.pnamey1)));

                mDragLayer.addView(tv3, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsdesgnx1), (int) getResources().getDimension(R.dimen.bsdesgny1)));

                mDragLayer.addView(tv4, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile1x1), (int) getResources().getDimension(R.dimen.bsmobile1y1)));

                mDragLayer.addView(tv5, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsmobile2x1), (int) getResources().getDimension(R.dimen.bsmobile2y1)));

                mDragLayer.addView(tv6, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland1x1), (int) getResources().getDimension(R.dimen.bsland1y1)));

                mDragLayer.addView(tv7, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsland2x1), (int) getResources().getDimension(R.dimen.bsland2y1)));

                mDragLayer.addView(tv8, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsemailx1), (int) getResources().getDimension(R.dimen.bsemaily1)));

                mDragLayer.addView(tv9, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bswebx1), (int) getResources().getDimension(R.dimen.bsweby1)));

                mDragLayer.addView(tv10, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr1x1), (int) getResources().getDimension(R.dimen.bsaddr1y1)));

                mDragLayer.addView(tv11, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddrsx1), (int) getResources().getDimension(R.dimen.bsaddrsy1)));

                mDragLayer.addView(tv12, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr2x1), (int) getResources().getDimension(R.dimen.bsaddr2y1)));

                mDragLayer.addView(tv13, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsaddr3x1), (int) getResources().getDimension(R.dimen.bsaddr3y1)));

                mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT,
                        MyAbsoluteLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bsbmp1x1), (int) getResources().getDimension(R.dimen.bsbmp1y1)));

                break;

            // Any other pos adds no overlay views.
            default:
                break;

        }

        // All seventeen overlay views start drags on long click through onLongClick, including the
        // three icon views that are not yet in the layer.
        photo.setOnLongClickListener(this);
        email1.setOnLongClickListener(this);
        addr.setOnLongClickListener(this);
        mobile.setOnLongClickListener(this);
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
        tv12.setOnLongClickListener(this);
        tv13.setOnLongClickListener(this);

        String num = String.valueOf(System.currentTimeMillis());
        // The card name is name followed by the time in milliseconds. With name at its default
        // of 0 and a time of 1765800000000, sb1 is "01765800000000" and the file becomes
        // Image-01765800000000.jpg. It is fixed once per setupViews call, so repeated saves in one
        // visit reuse it, and no later visit gets the same name.
        sb1 = name + num;

        // Merges the card into one bitmap, hides the separate views, writes the file and offers
        // sharing. Both dialog answers finish the activity.
        save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The placeholder means an empty card, so nothing is drawn or written.
                if (item.equalsIgnoreCase("Select profile"))
                {
                    Toast.makeText(getApplicationContext(), "Empty card cannot be saved. Please choose a profile to save card",
                            Toast.LENGTH_SHORT).show();

                }
                else
                {
                    // Each view's drawing cache is built so its current pixels can be read. An
                    // icon view never added to the layer can have no cache, which is why those
                    // three results are null-checked below.
                    bg_img.buildDrawingCache();
                    final Bitmap image2 = bg_img.getDrawingCache();
                    photo.buildDrawingCache();
                    Bitmap image3 = photo.getDrawingCache();
                    mobile.buildDrawingCache();
                    Bitmap image4 = mobile.getDrawingCache();
                    email1.buildDrawingCache();
                    Bitmap image5 = email1.getDrawingCache();
                    addr.buildDrawingCache();
                    Bitmap image6 = addr.getDrawingCache();
                    Typeface tf = Typeface.createFromAsset(business_selection.this.getAssets(), font
                            + ".ttf");

                    // Drawing into the background's own cache bitmap means image2 ends up holding
                    // the finished card.
                    Canvas c = new Canvas(image2);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
                    c.drawBitmap(image2, 0, 0, paint);
                    paint.setColor(color);
                    // A SOLID blur of radius 1 adds a slight outer glow around each glyph; the
                    // paint is also anti-aliased.
                    paint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.SOLID));
                    paint.setTypeface(tf);
                    paint.setStyle(Paint.Style.FILL);
                    // tv1's size in pixels stands for all the text, since the slider and details()
                    // always give the thirteen views the same size.
                    paint.setTextSize(tv1.getTextSize());

                    Paint paint1 = new Paint();
                    paint1.setTextSize(tv2.getTextSize());
                    paint1.setColor(color);
                    paint1.setTypeface(Typeface.create(tf, Typeface.BOLD));
                    paint1.setStyle(Paint.Style.FILL);

                    Paint paint2 = new Paint();
                    paint2.setTextSize(tv3.getTextSize());
                    paint2.setColor(color);
                    paint2.setTypeface(Typeface.create(tf, Typeface.BOLD));
                    paint2.setStyle(Paint.Style.FILL);

                    Paint paint3 = new Paint();
                    paint3.setTextSize(tv4.getTextSize());
                    paint3.setColor(color);
                    paint3.setTypeface(tf);
                    paint3.setStyle(Paint.Style.FILL);

                    Paint paint4 = new Paint();
                    paint4.setTextSize(tv5.getTextSize());
                    paint4.setColor(color);
                    paint4.setTypeface(Typeface.create(tf, Typeface.BOLD));
                    paint4.setStyle(Paint.Style.FILL);

                    Paint paint5 = new Paint();
                    paint5.setTextSize(tv6.getTextSize());
                    paint5.setColor(color);
                    paint5.setTypeface(Typeface.create(tf, Typeface.BOLD));
                    paint5.setStyle(Paint.Style.FILL);

                    Paint paint6 = new Paint();
                    paint6.setTextSize(tv7.getTextSize());
                    paint6.setColor(color);
                    paint6.setTypeface(Typeface.create(tf, Typeface.BOLD));
                    paint6.setStyle(Paint.Style.FILL);

                    Paint paint7 = new Paint();
                    paint7.setTextSize(tv8.getTextSize());
                    paint7.setColor(color);
                    paint7.setTypeface(Typeface.create(tf, Typeface.BOLD));
                    paint7.setStyle(Paint.Style.FILL);

                    Paint paint8 = new Paint();
                    paint8.setTextSize(tv9.getTextSize());
                    paint8.setColor(color);
                    paint8.setTypeface(Typeface.create(tf, Typeface.BOLD));
                    paint8.setStyle(Paint.Style.FILL);

                    Paint paint9 = new Paint();
                    paint9.setTextSize(tv10.getTextSize());
                    paint9.setColor(color);
                    paint9.setTypeface(Typeface.create(tf, Typeface.BOLD));
                    paint9.setStyle(Paint.Style.FILL);

                    Paint paint10 = new Paint();
                    paint10.setTextSize(tv11.getTextSize());
                    paint10.setColor(color);
                    paint10.setTypeface(Typeface.create(tf, Typeface.BOLD));
                    paint10.setStyle(Paint.Style.FILL);

                    // x is the view's left edge within its parent. The baseline is its bottom edge
                    // (getY plus height), so a view at y 40 that is 20 px tall gets its text
                    // baseline at 60.
                    c.drawText(tv1.getText().toString(), tv1.getX(), tv1.getY() + tv1.getHeight(), paint);
                    c.drawText(tv2.getText().toString(), tv2.getX(), tv2.getY() + tv2.getHeight(), paint);
                    c.drawText(tv3.getText().toString(), tv3.getX(), tv3.getY() + tv3.getHeight(), paint);
                    c.drawText(tv4.getText().toString(), tv4.getX(), tv4.getY() + tv4.getHeight(), paint);
                    c.drawText(tv5.getText().toString(), tv5.getX(), tv5.getY() + tv5.getHeight(), paint);
                    c.drawText(tv6.getText().toString(), tv6.getX(), tv6.getY() + tv6.getHeight(), paint);
                    c.drawText(tv7.getText().toString(), tv7.getX(), tv7.getY() + tv7.getHeight(), paint);
                    c.drawText(tv8.getText().toString(), tv8.getX(), tv8.getY() + tv8.getHeight(), paint);
                    c.drawText(tv9.getText().toString(), tv9.getX(), tv9.getY() + tv9.getHeight(), paint);
                    c.drawText(tv10.getText().toString(), tv10.getX(), tv10.getY() + tv10.getHeight(), paint);
                    c.drawText(tv11.getText().toString(), tv11.getX(), tv11.getY() + tv11.getHeight(), paint);
                    c.drawText(tv12.getText().toString(), tv12.getX(), tv12.getY() + tv12.getHeight(), paint);
                    c.drawText(tv13.getText().toString(), tv13.getX(), tv13.getY() + tv13.getHeight(), paint);
                    // The photo is drawn at its current, possibly dragged, position within the
                    // parent.
                    c.drawBitmap(image3, photo.getX(), photo.getY(), null);
                    // Only icons that have a cached bitmap are drawn.
                    if (image4 != null)
                    {
                        c.drawBitmap(image4, mobile.getX(), mobile.getY(), null);
                    }
                    if (image5 != null)
                    {
                        c.drawBitmap(image5, email1.getX(), email1.getY(), null);
                    }
                    if (image6 != null)
                    {
                        c.drawBitmap(image6, addr.getX(), addr.getY(), null);
                    }

                    // The background now shows the merged card. Hiding the views below keeps each
                    // item from appearing twice.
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
                    tv12.setVisibility(View.GONE);
                    tv13.setVisibility(View.GONE);
                    photo.setVisibility(View.GONE);
                    mobile.setVisibility(View.GONE);
                    email1.setVisibility(View.GONE);
                    addr.setVisibility(View.GONE);
                    // Written before the share question, so the file exists whatever the answer.
                    saveImage(image2);
                    AlertDialog.Builder builder = new AlertDialog.Builder(business_selection.this);
                    builder.setMessage("Do you want to share this card");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // The share screen shows the saved card. Its button calls share(), and
                            // closing it finishes the activity.
                            final Dialog share = new Dialog(business_selection.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            share.setContentView(R.layout.share_card);
                            Button sr = (Button) share.findViewById(R.id.share_card);
                            ImageView img = (ImageView) share.findViewById(R.id.share_view);

                            img.setImageBitmap(image2);
                            sr.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    share();
                                }
                            });

                            share.show();

                            share.setOnDismissListener(new DialogInterface.OnDismissListener()
                            {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    finish();
                                }
                            });
                        }
                    });
                    // Declining closes the question and finishes the activity.
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            alert.dismiss();
                            finish();
                        }
                    });
                    // Stored before show() so the "No" handler can dismiss it.
                    alert = builder.create();
                    alert.show();
                }

            }
        });

    }

    // record the card name and save the bitmap as a JPEG file
    public void saveImage(Bitmap newImage)
    {
        // Stored with the card name; each card saved here gets "B".
        String type = "B";
        SQLiteDatabase db = dbadapter.getReadableDatabase();
        // select data from table into cursor object
        Cursor cv1 = db.rawQuery("SELECT * FROM IMAGE WHERE IMGNAME='" + sb1 + "'", null);
        cv1.moveToFirst();
        // A row for sb1 is added only when none exists. On a repeat save in this visit the row is
        // updated and the toast says so, and the older JPEG of that name is replaced below.
        if (cv1.getCount() == 0)
        {
            loginDataBaseAdapter.insertname(sb1, type);
        }
        else
        {

            Toast.makeText(getApplicationContext(), "Already Saved", Toast.LENGTH_SHORT).show();
            loginDataBaseAdapter.updatename(sb1, type);
        }
        cv1.close();

        // Cards go in a DigitalVCard folder at the root of external storage.
        String root = Environment.getExternalStorageDirectory().toString();
        File mydir = new File(root + "/DigitalVCard");
        // mkdirs creates the folder when missing and does nothing harmful when it already exists.
        mydir.mkdirs();
        // sb1 "01765800000000" gives Image-01765800000000.jpg.
        String fname = "Image-" + sb1 + ".jpg";
        file = new File(mydir, fname);
        // An existing file of the same name is removed first, so a repeat save replaces the older
        // image.
        if (file.exists())
            file.delete();
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // Quality 90 on a 0 to 100 scale.
            newImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Toast.makeText(getApplicationContext(), "Card Successfully Saved in" + mydir, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            // A failed write is only printed to the log; the success toast is not shown.
            e.printStackTrace();
        }
    }

    // share the saved card image
    public void share()
    {

        try
        {
            // Before any save, file is null. The call then throws NullPointerException, which the
            // catch below turns into the "Save Card to Share" toast. A file that no longer exists
            // is skipped without a message.
            if (file.exists())
            {
                Uri uri = Uri.fromFile(file);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The wildcard image type lets any image-receiving app appear in the chooser.
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_SUBJECT, "");
                share.putExtra(Intent.EXTRA_TEXT, "");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // The chooser lists the matching apps under the title "Share Card Using".
                startActivity(Intent.createChooser(share, "Share Card Using"));
            }
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "Save Card to Share", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Short-duration toast shown with the application context.
     */
    public void toast(String msg)
    {

        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True for any connected active network, Wi-Fi or mobile; false when there is no active
     * network.
     */
    public boolean isNetworkAvailable()
    {
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, so that case is
        // checked before isConnected.
        NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected())
        {
            return true;
        }
        return false;
    }

    /**
     * Inner adapter for the font dialog. Each row is drawn in the face it names. As an inner
     * class, getAssets, getResources and fonts resolve to the enclosing activity.
     */
    public class FontsAdapter extends ArrayAdapter
    {

        Context context;
        /**
         * Inside this adapter, font is this String array, not the activity's current font name.
         */
        String[] font;

        public FontsAdapter(Context context, String[] fonts)
        {
            super(context, R.layout.fonts_text, fonts);
            this.context = context;
            this.font = fonts;
        }

        /**
         * Returns the index instead of the name. Callers that want the name must index the fonts
         * array, as the dialog's click handler does.
         */
        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Dropdown and normal rows share one builder, so both show the preview face.
         */
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt)
        {
            return getCustomView(position, cnvtView, prnt);
        }

        public View getView(int pos, View cnvtView, ViewGroup prnt)
        {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * Inflates a new row on every call, ignoring convertView. It sets the face for the row's
         * position and labels the row with the name at that position in the activity's fonts
         * array.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent; the list positions the returned row itself.
            View mySpinner = inflater.inflate(R.layout.fonts_text, null, true);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.font_text);

            // Case numbers follow the fonts array order, so row 3 is "Calligraffiti" drawn in
            // "Calligraffiti.ttf". A position beyond 13 would get no face but still index fonts.
            switch (position)
            {
                case 0:
                    Typeface face1 = Typeface.createFromAsset(getAssets(), "Aaargh.ttf");
                    main_text.setTypeface(face1);
                    break;
                case 1:
                    Typeface face2 = Typeface.createFromAsset(getAssets(), "Architects.ttf");
                    main_text.setTypeface(face2);
                    break;
                case 2:
                    Typeface face3 = Typeface.createFromAsset(getAssets(), "Ariali.ttf");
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
            // fonts here is the activity's array, because this class has no field by that name.
            main_text.setText(fonts[position]);
            main_text.setTextColor(getResources().getColor(R.color.primary_dark_material_dark));
            return mySpinner;

        }

    }

    /**
     * Inner adapter that shows one image per row from the array it is given, using the
     * imglist_icons row layout.
     */
    public class IconsAdapter extends ArrayAdapter
    {
        Context context;
        Integer[] images;

        public IconsAdapter(Context context, Integer[] images)
        {
            super(context, R.layout.imglist_icons, images);
            this.images = images;
            this.context = context;
        }

        /**
         * Returns the position rather than the image, like FontsAdapter.
         */
        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;

        }

        /**
         * Inflates a new row on every call and shows images[position] in its icon view.
         */
        public View getView(int position, View view, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.imglist_icons, null, true);

            ImageView imageView = (ImageView) rowView.findViewById(R.id.icon_view);
            imageView.setImageResource(images[position]);

            return rowView;
        }

    }

}
