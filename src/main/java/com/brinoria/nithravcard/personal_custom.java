/*
 * Builds a business-card editing screen. It loads one PROFILES row, places its eleven text values
 * and a scaled photo over one of eight background drawables, and lets each of these twelve views
 * be long-pressed and dragged. onCreate reads the intent extras into fields and then calls
 * setupViews, which attaches the drag controller to the layer, fills and positions the views, and
 * installs the back, save and share handlers. Save paints the texts and photo onto the
 * background's bitmap, hides the texts and passes the result to saveImage. saveImage writes a JPEG
 * to external storage and stores its path in the field file, which share later reads to send the
 * card through a chooser.
 */
package com.brinoria.nithravcard;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Acts as the long-click listener for every movable view it creates. The click side, onClick, only
 * shows a hint toast and starts nothing.
 */
public class personal_custom extends ActionBarActivity implements View.OnLongClickListener,
View.OnClickListener{
	
	private DragController mDragController;   // Object that sends out drag-drop events while a view is being moved.
    private DragLayer mDragLayer;             // The ViewGroup that coordinates all.
    /**
     * Chooses how drags begin: true makes onLongClick start them and makes onTouch ignore down
     * events, and false reverses that. Nothing in this class assigns it again, so long press is
     * the path in use.
     */
    private boolean mLongClickStartsDrag = true; 
    /**
     * Created in setupViews. In order they hold NAME, DESIGNATION, PLANT, MOBILENUM, MOBILENUM1,
     * LANDLINE, EMAILID and ADDRESS2 to ADDRESS5 from the profile row.
     */
    TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11;
    /**
     * photo carries the 70 by 70 scaled profile picture. bg_img shows the chosen background and,
     * after a save, the painted card.
     */
    ImageView photo,bg_img;
    Button back,save,share;
    /**
     * name is the profile key taken from the intent. The other eleven hold raw column values and
     * feed tv1 to tv11 in the order they are declared here, name2 to tv1 through add5 to tv11.
     */
    String name,name2,desgn2,plant2,mob2,mob3,land2,email2,add2,add3,add4,add5;
    /**
     * PICTURE blob of the profile. It must hold bytes BitmapFactory can decode, or the scaling
     * step in setupViews fails.
     */
    byte[] bArray1;
    /**
     * position1 indexes imagesnew1 and picks the layout case. color is used directly as an ARGB
     * paint color for saved text, so the default 0 paints fully transparent text.
     */
    int position1,color;
    /**
     * Eight backgrounds at indexes 0 to 7, matching the eight switch cases in setupViews.
     */
    Integer[] imagesnew1={R.drawable.img1,R.drawable.img2,R.drawable.img3,R.drawable.img4,
    		R.drawable.img5,R.drawable.img6,R.drawable.img7,R.drawable.img8};
    SharedPreference sp; 
    LoginDataBaseAdapter loginDataBaseAdapter,dbadapter;  
    /**
     * Set by saveImage once sb1 passes the IMAGE check, even if the write that follows fails. It
     * stays null before that, and share depends on this.
     */
    File file;
    /**
     * font is the asset base name from FontPosition, opened as font plus ".ttf" at save time. sb1
     * is the card base name built near the end of setupViews.
     */
    String font,sb1;
    
	public static final boolean Debugging = false;
	/**
	 * The order here matters: the controller is created and the layout inflated before setupViews,
	 * which reads mDragController and finds views by id. The extras must also be stored first,
	 * because setupViews uses name, position1 and, through the save handler, font and color.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		mDragController = new DragController(this);	
		setContentView(R.layout.activity_personal_custom);
		dbadapter=new LoginDataBaseAdapter(this);
		loginDataBaseAdapter=new LoginDataBaseAdapter(this);
        loginDataBaseAdapter=loginDataBaseAdapter.open();
        sp=new SharedPreference();
		// Profile name, background index, font and text color all come from the extras
		// existprofiles sends. position1 must fit the eight backgrounds.
		name=getIntent().getStringExtra("Name");
		// A missing Position falls back to 0, the first background and the ...0 layout set. A
		// missing ColorPosition likewise gives 0.
		position1=getIntent().getIntExtra("Position", 0);
		// FontPosition is read as a string. If it is absent, font is null and the save step asks
		// the assets for "null.ttf".
		font=getIntent().getStringExtra("FontPosition");
		color=getIntent().getIntExtra("ColorPosition", 0);
		        
		setupViews(); 
		
	}
	/**
	 * Starts no drag. While long-press dragging is on, it only tells the user to hold the view
	 * instead.
	 */
	public void onClick(View v) {
		if (mLongClickStartsDrag) {
			toast("Press and hold to drag an image.");
		}
	}
	/**
	 * Returns true only when a drag was started, which consumes the long press. startDrag itself
	 * always reports true, so false means either the flag is off or the view is not in touch mode.
	 */
	public boolean onLongClick(View v) {
		boolean handled = false;
		if (mLongClickStartsDrag) {
			// Only start the drag while the device is still in touch mode.
			if (!v.isInTouchMode()) {
				toast("isInTouchMode returned false. Try touching the view again.");
			} else {
				handled = startDrag(v);
			}
		}
		return handled;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * With mLongClickStartsDrag true, this returns false for every event, so touches pass on and
	 * the long-click path stays in charge. Only ACTION_DOWN can start a drag, and performClick
	 * then runs any click listener the view has.
	 */
	public boolean onTouch(View v, MotionEvent ev) {
		// this is the key peace of code that is need to started the
		// drag operation in response to a touch event.
		boolean handledHere = false;
		// getAction keeps the pointer index bits, so only a first-pointer ACTION_DOWN matches the
		// comparison below. A secondary pointer's down event arrives as ACTION_POINTER_DOWN and
		// does not match.
		final int action = ev.getAction();
		// In the situation where a long click is not needed to initiate a drag,
		// simply start on the down event.
		if (action == MotionEvent.ACTION_DOWN) {
			if (!mLongClickStartsDrag) {
				handledHere = startDrag(v);
				if (handledHere) {
					v.performClick();
				}
			}
		}
		return handledHere;
	}
	/**
	 * Passes the view together with mDragLayer, so it relies on setupViews having assigned the
	 * layer first. The result is always true, whatever the controller does with the request.
	 */
	public boolean startDrag(View v) {
		DragController controller = mDragController;
		// Start moving the view; the view itself is passed as the drag info.
		View dragInfo = v;
		controller.startDrag(v, mDragLayer, dragInfo,
				DragController.DRAG_ACTION_MOVE);
		return true;
	}
	
	/**
	 * Runs once from onCreate. It attaches the controller, reads the profile row, builds and fills
	 * the views, places them for position1, registers them for long press, fixes the card name,
	 * and then installs the three button handlers.
	 */
	@SuppressWarnings("deprecation")
	public void setupViews() {
		DragController dragController = mDragController;	
		// The layer gets the controller and is also added to it as a drop target. startDrag later
		// passes this same layer, so these lines must run before any long press can arrive.
		mDragLayer = (DragLayer) findViewById(R.id.drag_layer1);
        mDragLayer.setDragController(dragController);
        dragController.addDropTarget (mDragLayer);
        bg_img=(ImageView)findViewById(R.id.bg_image);
        back=(Button)findViewById(R.id.pcback);
        save=(Button)findViewById(R.id.pcsave);
        share=(Button)findViewById(R.id.pcshare);
        
        // If no row matches name, moveToFirst returns false and the column reads below fail, so
        // this screen needs an existing profile.
        SQLiteDatabase db = dbadapter.getReadableDatabase();
        // The profile is looked up by the PROFILENAME sent as "Name". String.valueOf turns a
        // null extra into the text "null", so the query still runs.
        Cursor cv1 = db.rawQuery("SELECT * FROM PROFILES WHERE PROFILENAME=?", new String[]{String.valueOf(name)});
        cv1.moveToFirst();
	       
		 // Each column name must match the PROFILES schema, because getColumnIndex gives -1 for a
		 // name the table lacks.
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
		 // A null PICTURE value makes bArray1.length throw when the photo is decoded a few lines
		 // below.
		 bArray1 = cv1.getBlob(cv1.getColumnIndex("PICTURE"));		
		
		// This lookup also checks position1: an index outside 0 to 7 throws
		// ArrayIndexOutOfBoundsException here, before any view is added, so the switch below needs
		// no default.
		bg_img.setImageResource(imagesnew1[position1]);
		
        // Built in code with no ids and added to mDragLayer below, so they exist only after this
        // method has run.
        tv1=new TextView(this);
        tv2=new TextView(this);
        tv3=new TextView(this);
        tv4=new TextView(this);
        tv5=new TextView(this);
        tv6=new TextView(this);
        tv7=new TextView(this);
        tv8=new TextView(this);
        tv9=new TextView(this);
        tv10=new TextView(this);
        tv11=new TextView(this);
        photo=new ImageView(this);
		
		// setTextSize(float) uses scaled pixels, so this is 13 sp. The saved card uses its own 19
		// pixel paint size, so saved text does not follow these views' size.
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
		
		// A null column value gives an empty view, and at save time getText then returns an empty
		// string, so nothing visible is drawn for it.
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
		
		// decodeByteArray returns null for bytes it cannot decode, and createScaledBitmap then
		// fails. The false argument turns filtering off, so the 70 by 70 result is resized without
		// smoothing.
		Bitmap bmp=BitmapFactory.decodeByteArray(bArray1, 0, bArray1.length);
		Bitmap bmp1=Bitmap.createScaledBitmap(bmp, 70, 70, false);
        photo.setImageBitmap(bmp1);
        
        // Picks a set of dimension resources for the background. Cases 0 and 2 use the ...0 set,
        // cases 1 and 4 the ...1 set, and cases 3, 5, 6 and 7 the ...2 to ...5 sets. getDimension
        // returns pixels as a float and the cast truncates it, so 120.75 becomes 120. Every case
        // adds the same twelve views in the same order, with WRAP_CONTENT sizes.
        switch (position1) 
        {
            // Uses the same resource set as case 2.
            case 0:
                mDragLayer.addView (tv1, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.namex0),
            			   (int) getResources().getDimension(R.dimen.namey0)));
            	mDragLayer.addView (tv2, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
         			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.desgnx0), 
         			  (int) getResources().getDimension(R.dimen.desgny0)));
            	mDragLayer.addView (tv3, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
         			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.plantx0), 
         			  (int) getResources().getDimension(R.dimen.planty0)));
            	// tv4 takes the mob2x value with mob1y, and tv5 takes mob2x with mob2y. In every
            	// case both mobile numbers therefore share one x and differ only in y.
            	mDragLayer.addView (tv4, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
         			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x0), 
         			  (int) getResources().getDimension(R.dimen.mob1y0)));
            	mDragLayer.addView (tv5, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
         			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x0), 
         			  (int) getResources().getDimension(R.dimen.mob2y0)));
            	mDragLayer.addView (tv6, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
         			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.land1x0), 
         			  (int) getResources().getDimension(R.dimen.land1y0)));
            	mDragLayer.addView (tv7, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
         			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.emailx0), 
         			  (int) getResources().getDimension(R.dimen.emaily0)));
            	mDragLayer.addView (tv8, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
         			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr1x0), 
         			  (int) getResources().getDimension(R.dimen.addr1y0)));
            	mDragLayer.addView (tv9, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
         			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addrsx0), 
         			  (int) getResources().getDimension(R.dimen.addrsy0)));
            	mDragLayer.addView (tv10, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
         			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr2x0), 
         			  (int) getResources().getDimension(R.dimen.addr2y0)));
            	mDragLayer.addView (tv11, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
         			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr3x0), 
         			  (int) getResources().getDimension(R.dimen.addr3y0)));
            	mDragLayer.addView (photo, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
         			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bmp1x0), 
         			  (int) getResources().getDimension(R.dimen.bmp1y0)));
            	
                break;
            // Uses the same resource set as case 4.
            case 1:
            	mDragLayer.addView (tv1, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.namex1), 
             			  (int) getResources().getDimension(R.dimen.namey1)));
                	mDragLayer.addView (tv2, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.desgnx1), 
             			  (int) getResources().getDimension(R.dimen.desgny1)));
                	mDragLayer.addView (tv3, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.plantx1), 
             			  (int) getResources().getDimension(R.dimen.planty1)));
                	mDragLayer.addView (tv4, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x1), 
             			  (int) getResources().getDimension(R.dimen.mob1y1)));
                	mDragLayer.addView (tv5, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x1), 
             			  (int) getResources().getDimension(R.dimen.mob2y1)));
                	mDragLayer.addView (tv6, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.land1x1), 
             			  (int) getResources().getDimension(R.dimen.land1y1)));
                	mDragLayer.addView (tv7, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.emailx1), 
             			  (int) getResources().getDimension(R.dimen.emaily1)));
                	mDragLayer.addView (tv8, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr1x1), 
             			  (int) getResources().getDimension(R.dimen.addr1y1)));
                	mDragLayer.addView (tv9, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addrsx1), 
             			  (int) getResources().getDimension(R.dimen.addrsy1)));
                	mDragLayer.addView (tv10, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr2x1), 
             			  (int) getResources().getDimension(R.dimen.addr2y1)));
                	mDragLayer.addView (tv11, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr3x1), 
             			  (int) getResources().getDimension(R.dimen.addr3y1)));
                	mDragLayer.addView (photo, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
             			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bmp1x1), 
             			  (int) getResources().getDimension(R.dimen.bmp1y1)));
           	break;
            
            // Reuses case 0's ...0 set, so backgrounds 0 and 2 put every view at the same spots.
            case 2:
            	mDragLayer.addView (tv1, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.namex0), 
            			  (int) getResources().getDimension(R.dimen.namey0)));
                	mDragLayer.addView (tv2, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.desgnx0), 
            			  (int) getResources().getDimension(R.dimen.desgny0)));
                	mDragLayer.addView (tv3, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.plantx0), 
            			  (int) getResources().getDimension(R.dimen.planty0)));
                	mDragLayer.addView (tv4, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x0), 
            			  (int) getResources().getDimension(R.dimen.mob1y0)));
                	mDragLayer.addView (tv5, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x0), 
            			  (int) getResources().getDimension(R.dimen.mob2y0)));
                	mDragLayer.addView (tv6, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.land1x0), 
            			  (int) getResources().getDimension(R.dimen.land1y0)));
                	mDragLayer.addView (tv7, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.emailx0), 
            			  (int) getResources().getDimension(R.dimen.emaily0)));
                	mDragLayer.addView (tv8, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr1x0), 
            			  (int) getResources().getDimension(R.dimen.addr1y0)));
                	mDragLayer.addView (tv9, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addrsx0), 
            			  (int) getResources().getDimension(R.dimen.addrsy0)));
                	mDragLayer.addView (tv10, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr2x0), 
            			  (int) getResources().getDimension(R.dimen.addr2y0)));
                	mDragLayer.addView (tv11, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr3x0), 
            			  (int) getResources().getDimension(R.dimen.addr3y0)));
                	mDragLayer.addView (photo, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bmp1x0), 
            			  (int) getResources().getDimension(R.dimen.bmp1y0)));
               	break;
            // The first case to use the ...2 set. After this, case 5 uses set 3, case 6 set 4 and
            // case 7 set 5.
            case 3:
            	mDragLayer.addView (tv1, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.namex2), 
            			  (int) getResources().getDimension(R.dimen.namey2)));
                	mDragLayer.addView (tv2, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.desgnx2), 
            			  (int) getResources().getDimension(R.dimen.desgny2)));
                	mDragLayer.addView (tv3, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.plantx2), 
            			  (int) getResources().getDimension(R.dimen.planty2)));
                	mDragLayer.addView (tv4, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x2), 
            			  (int) getResources().getDimension(R.dimen.mob1y2)));
                	mDragLayer.addView (tv5, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x2), 
            			  (int) getResources().getDimension(R.dimen.mob2y2)));
                	mDragLayer.addView (tv6, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.land1x2), 
            			  (int) getResources().getDimension(R.dimen.land1y2)));
                	mDragLayer.addView (tv7, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.emailx2), 
            			  (int) getResources().getDimension(R.dimen.emaily2)));
                	mDragLayer.addView (tv8, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr1x2), 
            			  (int) getResources().getDimension(R.dimen.addr1y2)));
                	mDragLayer.addView (tv9, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addrsx2), 
            			  (int) getResources().getDimension(R.dimen.addrsy2)));
                	mDragLayer.addView (tv10, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr2x2), 
            			  (int) getResources().getDimension(R.dimen.addr2y2)));
                	mDragLayer.addView (tv11, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr3x2), 
            			  (int) getResources().getDimension(R.dimen.addr3y2)));
                	mDragLayer.addView (photo, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bmp1x2), 
            			  (int) getResources().getDimension(R.dimen.bmp1y2)));
              	break;
            // Reuses case 1's ...1 set, so backgrounds 1 and 4 share one arrangement.
            case 4:
            	mDragLayer.addView (tv1, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.namex1), 
            			  (int) getResources().getDimension(R.dimen.namey1)));
                	mDragLayer.addView (tv2, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.desgnx1), 
            			  (int) getResources().getDimension(R.dimen.desgny1)));
                	mDragLayer.addView (tv3, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.plantx1), 
            			  (int) getResources().getDimension(R.dimen.planty1)));
                	mDragLayer.addView (tv4, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x1), 
            			  (int) getResources().getDimension(R.dimen.mob1y1)));
                	mDragLayer.addView (tv5, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x1), 
            			  (int) getResources().getDimension(R.dimen.mob2y1)));
                	mDragLayer.addView (tv6, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.land1x1), 
            			  (int) getResources().getDimension(R.dimen.land1y1)));
                	mDragLayer.addView (tv7, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.emailx1), 
            			  (int) getResources().getDimension(R.dimen.emaily1)));
                	mDragLayer.addView (tv8, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr1x1), 
            			  (int) getResources().getDimension(R.dimen.addr1y1)));
                	mDragLayer.addView (tv9, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addrsx1), 
            			  (int) getResources().getDimension(R.dimen.addrsy1)));
                	mDragLayer.addView (tv10, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr2x1), 
            			  (int) getResources().getDimension(R.dimen.addr2y1)));
                	mDragLayer.addView (tv11, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr3x1), 
            			  (int) getResources().getDimension(R.dimen.addr3y1)));
                	mDragLayer.addView (photo, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bmp1x1), 
            			  (int) getResources().getDimension(R.dimen.bmp1y1)));
            	  	
            	break;
            // Uses the ...3 set, which only this case reads.
            case 5:
            	mDragLayer.addView (tv1, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.namex3), 
            			  (int) getResources().getDimension(R.dimen.namey3)));
                	mDragLayer.addView (tv2, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.desgnx3), 
            			  (int) getResources().getDimension(R.dimen.desgny3)));
                	mDragLayer.addView (tv3, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.plantx3), 
            			  (int) getResources().getDimension(R.dimen.planty3)));
                	mDragLayer.addView (tv4, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x3), 
            			  (int) getResources().getDimension(R.dimen.mob1y3)));
                	mDragLayer.addView (tv5, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x3), 
            			  (int) getResources().getDimension(R.dimen.mob2y3)));
                	mDragLayer.addView (tv6, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.land1x3), 
            			  (int) getResources().getDimension(R.dimen.land1y3)));
                	mDragLayer.addView (tv7, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.emailx3), 
            			  (int) getResources().getDimension(R.dimen.emaily3)));
                	mDragLayer.addView (tv8, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr1x3), 
            			  (int) getResources().getDimension(R.dimen.addr1y3)));
                	mDragLayer.addView (tv9, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addrsx3), 
            			  (int) getResources().getDimension(R.dimen.addrsy3)));
                	mDragLayer.addView (tv10, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr2x3), 
            			  (int) getResources().getDimension(R.dimen.addr2y3)));
                	mDragLayer.addView (tv11, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr3x3), 
            			  (int) getResources().getDimension(R.dimen.addr3y3)));
                	mDragLayer.addView (photo, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bmp1x3), 
            			  (int) getResources().getDimension(R.dimen.bmp1y3)));      	
            	break;
            // Uses the ...4 set, which only this case reads.
            case 6:
            	mDragLayer.addView (tv1, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.namex4), 
            			  (int) getResources().getDimension(R.dimen.namey4)));
                	mDragLayer.addView (tv2, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.desgnx4), 
            			  (int) getResources().getDimension(R.dimen.desgny4)));
                	mDragLayer.addView (tv3, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.plantx4), 
            			  (int) getResources().getDimension(R.dimen.planty4)));
                	mDragLayer.addView (tv4, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x4), 
            			  (int) getResources().getDimension(R.dimen.mob1y4)));
                	mDragLayer.addView (tv5, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x4), 
            			  (int) getResources().getDimension(R.dimen.mob2y4)));
                	mDragLayer.addView (tv6, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.land1x4), 
            			  (int) getResources().getDimension(R.dimen.land1y4)));
                	mDragLayer.addView (tv7, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.emailx4), 
            			  (int) getResources().getDimension(R.dimen.emaily4)));
                	mDragLayer.addView (tv8, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr1x4), 
            			  (int) getResources().getDimension(R.dimen.addr1y4)));
                	mDragLayer.addView (tv9, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addrsx4), 
            			  (int) getResources().getDimension(R.dimen.addrsy4)));
                	mDragLayer.addView (tv10, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr2x4), 
            			  (int) getResources().getDimension(R.dimen.addr2y4)));
                	mDragLayer.addView (tv11, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr3x4), 
            			  (int) getResources().getDimension(R.dimen.addr3y4)));
                	mDragLayer.addView (photo, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bmp1x4), 
            			  (int) getResources().getDimension(R.dimen.bmp1y4)));   	
            	break;

            // Uses the ...5 set for the last background, index 7.
            case 7:
            	mDragLayer.addView (tv1, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.namex5), 
            			  (int) getResources().getDimension(R.dimen.namey5)));
                	mDragLayer.addView (tv2, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.desgnx5), 
            			  (int) getResources().getDimension(R.dimen.desgny5)));
                	mDragLayer.addView (tv3, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.plantx5), 
            			  (int) getResources().getDimension(R.dimen.planty5)));
                	mDragLayer.addView (tv4, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x5), 
            			  (int) getResources().getDimension(R.dimen.mob1y5)));
                	mDragLayer.addView (tv5, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.mob2x5), 
            			  (int) getResources().getDimension(R.dimen.mob2y5)));
                	mDragLayer.addView (tv6, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.land1x5), 
            			  (int) getResources().getDimension(R.dimen.land1y5)));
                	mDragLayer.addView (tv7, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.emailx5), 
            			  (int) getResources().getDimension(R.dimen.emaily5)));
                	mDragLayer.addView (tv8, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr1x5), 
            			  (int) getResources().getDimension(R.dimen.addr1y5)));
                	mDragLayer.addView (tv9, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addrsx5), 
            			  (int) getResources().getDimension(R.dimen.addrsy5)));
                	mDragLayer.addView (tv10, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr2x5), 
            			  (int) getResources().getDimension(R.dimen.addr2y5)));
                	mDragLayer.addView (tv11, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.addr3x5), 
            			  (int) getResources().getDimension(R.dimen.addr3y5)));
                	mDragLayer.addView (photo, new MyAbsoluteLayout.LayoutParams (android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
            			   android.view.ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.bmp1x5), 
            			  (int) getResources().getDimension(R.dimen.bmp1y5)));
            	  	
            	break;
        }
        
       
        // All twelve views send long presses to this activity, and onLongClick turns each one into
        // a drag.
        photo.setOnLongClickListener(this);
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
        	 
        // Base name shared by the IMAGE lookup and the output file. It is the profile name
        // followed by the time in milliseconds. For example, profile "Home" at 1765800000000 gives
        // "Home1765800000000" and the file "Image-Home1765800000000.jpg". It is picked once per
        // setupViews, so repeated saves from the same screen write the same file name.
        sb1=name+System.currentTimeMillis();
        
        // Back only finishes the activity. Positions and any painted bitmap are not kept anywhere
        // else.
        back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		
		// The background's drawing cache is the bitmap the card is painted on, so the texts and
		// photo go into the same bitmap the view renders from. Each press reloads the font and
		// paints at the views' current, possibly dragged, positions.
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				bg_img.buildDrawingCache();
		    	Bitmap image2 = bg_img.getDrawingCache();
		    	photo.buildDrawingCache();
				Bitmap image3 = photo.getDrawingCache();
				// font plus ".ttf" must name a file in assets. For example, FontPosition "abc"
				// opens "abc.ttf".
				Typeface tf = Typeface.createFromAsset(getAssets(),font+".ttf");
				Canvas c = new Canvas(image2);
				Paint paint = new Paint();
				c.drawBitmap(image2, 0, 0, paint);
				paint.setColor(color);
				paint.setTypeface(tf);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(19 );	  
				// Each text is drawn with its baseline at the view's bottom edge: getY is the top
				// inside the parent, and adding getHeight moves it to the bottom. A view at y 40
				// with height 18 has its baseline at 58. These parent coordinates match the bitmap
				// only when bg_img starts at the parent's top left.
				c.drawText(tv1.getText().toString(), tv1.getX(), tv1.getY()+tv1.getHeight(), paint);	
				c.drawText(tv2.getText().toString(), tv2.getX(), tv2.getY()+tv2.getHeight(), paint);
				c.drawText(tv3.getText().toString(), tv3.getX(), tv3.getY()+tv3.getHeight(), paint);
				c.drawText(tv4.getText().toString(), tv4.getX(), tv4.getY()+tv4.getHeight(), paint);
				c.drawText(tv5.getText().toString(), tv5.getX(), tv5.getY()+tv5.getHeight(), paint);	
				c.drawText(tv6.getText().toString(), tv6.getX(), tv6.getY()+tv6.getHeight(), paint);
				c.drawText(tv7.getText().toString(), tv7.getX(), tv7.getY()+tv7.getHeight(), paint);
				c.drawText(tv8.getText().toString(), tv8.getX(), tv8.getY()+tv8.getHeight(), paint);
				c.drawText(tv9.getText().toString(), tv9.getX(), tv9.getY()+tv9.getHeight(), paint);		
				c.drawText(tv10.getText().toString(), tv10.getX(), tv10.getY()+tv10.getHeight(), paint);
				c.drawText(tv11.getText().toString(), tv11.getX(), tv11.getY()+tv11.getHeight(), paint);
			   
				// The photo is copied from its own cache at its current top left corner, unscaled.
				// The null paint means default drawing.
				c.drawBitmap(image3, photo.getX(), photo.getY(), null);
				// From here the screen shows the painted card while the text views are GONE. The
				// photo view stays visible on top of it.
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
				// The bitmap is handed over after the views are hidden. saveImage can still
				// decline it if sb1 is already in IMAGE.
				saveImage(image2);
			}
		});
		
		
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				share();				
			}

		});
	}
	/**
	 * Checks the IMAGE table for sb1, then writes newImage as a JPEG into DigitalVCard under
	 * external storage. The field file points at the target as soon as the check passes.
	 */
	public void saveImage(Bitmap newImage) {
		SQLiteDatabase db = dbadapter.getReadableDatabase();
        // An IMAGE row with this card name belongs to another card, which is left as it is.
        Cursor cv1 = db.rawQuery("SELECT * FROM IMAGE WHERE IMGNAME=?",
                new String[]{sb1});
        cv1.moveToFirst();
        // A matching row stops the save early. In that case no file is written and file keeps its
        // earlier value, which may be null.
        if(cv1.getCount()!=0)
        {
        	Toast.makeText(getApplicationContext(), "Already Saved", Toast.LENGTH_SHORT).show();        	
        	cv1.close();
        	return;
        }
        cv1.close();
        
		// This is the shared external storage root. Writing there needs storage permission, and
		// without it the stream open below throws and only the stack trace shows.
		String root = Environment.getExternalStorageDirectory().toString();
		File mydir = new File(root + "/DigitalVCard");
		// mkdirs returns false when the folder already exists, so its result cannot show failure
		// on its own. A truly missing folder makes the stream open fail instead.
		mydir.mkdirs();
		String fname = "Image-" + sb1 + ".jpg";
		file= new File(mydir, fname);
		// Deleting first means a repeat save with the same sb1 replaces the earlier JPEG rather
		// than adding a second one.
		if (file.exists()) {
			file.delete();
		}
		// Write failures are printed and do not propagate; the toast shows only after a write.
		try (FileOutputStream out = new FileOutputStream(file)) {
			// 90 is the JPEG quality on compress's 0 to 100 scale.
			newImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			toast("Card Successfully Saved in" + mydir);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public void share() {

		try {			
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
	 * Short toast on the application context, used for the drag hints and the save result.
	 */
	public void toast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
	
	
}
