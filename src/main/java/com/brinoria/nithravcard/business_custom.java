/*
 * Builds an editable business card screen. onCreate reads the profile name, background index, font
 * and colour from the launching intent. setupViews then loads that profile's BUSINESS row and
 * shows it over the chosen background as twelve text views and a 70 by 70 photo inside a
 * DragLayer, and wires the buttons. Long-pressing any of those views hands it to the
 * DragController so it can be moved. Save flattens the layout by painting every text and the photo
 * at their dragged positions into the background bitmap, then saveImage writes it as a JPEG and
 * records it in the file field, which share needs before it sends anything.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The activity itself is the long-click listener of every card view, so the drag logic in
 * onLongClick and startDrag serves all thirteen of them; the three buttons use their own anonymous
 * listeners instead.
 */
public class business_custom extends ActionBarActivity implements View.OnLongClickListener, View.OnClickListener, View.OnTouchListener
{
	Button back,save,share;
	String mobile1,mobile2,bsname,pname,landline1,landline2,email,web;
	String address1,address2,address3,address4;
	/**
	 * ARGB text colour used by the paint when saving, from the ColorPosition extra; a missing
	 * extra gives 0, which as an ARGB int is transparent black.
	 */
	int color;
	TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12;
	LoginDataBaseAdapter dbadapter,loginDataBaseAdapter;
	public static final boolean Debugging = false;
	SharedPreference sp;
	/**
	 * font is a base name that gets ".ttf" appended at save time, so a value "abc" loads the asset
	 * "abc.ttf". name is the profile key for the BUSINESS query and the start of sb1.
	 */
	String font,name;
	ImageView bg_img;
	/**
	 * Index of the chosen background, used both for imagesnew2 and for the switch in setupViews;
	 * its valid range is 0 to 7.
	 */
	int position1;
	ImageView photo;
	/**
	 * Eight background drawables indexed by position1, so position 3 selects bs4.
	 */
	Integer[] imagesnew2={R.drawable.bs1,R.drawable.bs2,R.drawable.bs3,R.drawable.bs4,R.drawable.bs5,R.drawable.bs6,R.drawable.bs7,R.drawable.bs8};
	/**
	 * Encoded picture bytes copied from the PICTURE column and decoded once in setupViews.
	 */
	byte[] bArray1;
	/**
	 * When true, dragging starts only from a long press and onTouch leaves events alone; when
	 * false, onTouch starts a drag on the first down event instead.
	 */
	private boolean mLongClickStartsDrag=true;
	static final float STEP = 200.0f;
	float mRatio = 1.0f;
	int mBaseDist;
	float mBaseRatio;
	/**
	 * The controller is handed to the layer in setupViews, and startDrag needs both to be set
	 * before any drag begins.
	 */
	private DragController mDragController; 
    private DragLayer mDragLayer;   
    String sb1;
    /**
     * Assigned by saveImage just before writing and read by share, so it stays null until the
     * first save of this activity.
     */
    File file;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Created before setupViews runs, because setupViews attaches it to the DragLayer and
		// registers the layer as its drop target.
		mDragController = new DragController(this);
		
		setContentView(R.layout.activity_business_custom);
		
		// dbadapter supplies the database for the queries in setupViews and saveImage.
		// loginDataBaseAdapter is opened here, and onDestroy closes it together with dbadapter.
		dbadapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter=new LoginDataBaseAdapter(this);
		loginDataBaseAdapter=loginDataBaseAdapter.open();
		
		sp=new SharedPreference();
		// Profile name, background index, font name and text colour are the extras existbsprofiles
		// sends.
		name=getIntent().getStringExtra("Name");
		// Position indexes imagesnew2, so any value outside 0 to 7 throws
		// ArrayIndexOutOfBoundsException at setImageResource in setupViews.
		position1=getIntent().getIntExtra("Position", 0);
		font=getIntent().getStringExtra("FontPosition");
		color=getIntent().getIntExtra("ColorPosition", 0);
		
		// Must run after the extras are read, since it queries by name and picks the background
		// and the switch case by position1.
		setupViews();
		
	}
	
	@Override
	public void onClick(View v)
	{
		// With the flag at its initial value of true, a tap does nothing but show this hint.
		if (mLongClickStartsDrag)
		{
            toast("Press and hold to drag an image.");
        }

	}

	/**
	 * Entry point for drags: setupViews registers this for the photo and all twelve text views. It
	 * returns startDrag's result, which is always true, so the long press is consumed; it returns
	 * false to leave the press unhandled.
	 */
	@Override
	public boolean onLongClick(View v) 
	{
		 if (mLongClickStartsDrag)
		 {
			 // A long press not made by touch, for example one from a key, is refused with a hint
			 // instead of starting a drag.
			 if (!v.isInTouchMode())
			 {
				 toast("isInTouchMode returned false. Try touching the view again.");
				 return false;
			 }
			 return startDrag(v);
	     }
		return false;
	}
	
	@Override
	protected void onResume() 
	{
	    
	    super.onResume();
	}

	/**
	 * Alternative drag trigger for views that have this as touch listener: a drag starts on finger
	 * down, without waiting for a long press.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) 
	{
		
		boolean handledHere = false;
		
		 // Returning false here lets the event continue to the view, so its normal long-click
		 // detection still fires.
		 if (mLongClickStartsDrag) 
		 {
			 return handledHere;
		 }
		 
		 final int action = ev.getAction();
        
		// Only the initial down event can start a drag; move and up events fall through and return
		// false.
		if (action == MotionEvent.ACTION_DOWN) 
		{
			handledHere =startDrag(v);
            if (handledHere) 
            {
				// performClick runs once a drag has started so that the view's click listener
				// still sees the tap.
				v.performClick();
			}
		}
		return handledHere;
	}

	/**
	 * Passes the view to the DragController as both the dragged view and its drag info, with move
	 * as the action, inside mDragLayer. It always returns true, which onLongClick and onTouch
	 * report as handled.
	 */
	public boolean startDrag(View v)
	{
        View dragInfo = v;
        
        mDragController.startDrag(v, mDragLayer,dragInfo, DragController.DRAG_ACTION_MOVE);

        return true;
     }
	
	/**
	 * Loads the profile, builds and places the card views, and wires the buttons, once per
	 * onCreate. The order matters: the drag layer and controller are linked first, the BUSINESS
	 * row is read next, the views are filled and placed, and only then are listeners and the file
	 * stem set.
	 */
	public void setupViews()
	{	
		DragController dragController = mDragController;
		
		mDragLayer = (DragLayer) findViewById(R.id.bdrag_layer1);
	    mDragLayer.setDragController(dragController);
	    // The layer is registered as a drop target here, so a view dragged anywhere inside it can
	    // be dropped there.
	    dragController.addDropTarget (mDragLayer);
	    
	    bg_img=(ImageView)findViewById(R.id.bbg_image);
	    back=(Button)findViewById(R.id.bpcback);
	    save=(Button)findViewById(R.id.bpcsave);
	    share=(Button)findViewById(R.id.bpcshare);
	    
	    SQLiteDatabase db = dbadapter.getReadableDatabase();
	    
	    // The bound parameter keeps the profile name out of the SQL text. Only the first matching
	    // row is read, and one matching row is expected to exist.
	    String query="SELECT * FROM BUSINESS WHERE PROFILENAME=?";
	    Cursor cv1 = db.rawQuery(query, new String[]{String.valueOf(name)});
	    cv1.moveToFirst();
	    
	    bsname=cv1.getString(cv1.getColumnIndex("BUSINESSNAME"));
	    pname=cv1.getString(cv1.getColumnIndex("NAME"));
	    mobile1=cv1.getString(cv1.getColumnIndex("MOBILENUM1"));
	    mobile2=cv1.getString(cv1.getColumnIndex("MOBILENUM2"));
	    // The LANDLINE column fills landline1 and the LANDLINE1 column fills landline2.
	    landline1=cv1.getString(cv1.getColumnIndex("LANDLINE"));
	    landline2=cv1.getString(cv1.getColumnIndex("LANDLINE1"));
	    email=cv1.getString(cv1.getColumnIndex("EMAILID"));
	    web=cv1.getString(cv1.getColumnIndex("WEBSITE"));
	    // The four address fields come from columns ADDRESS2 to ADDRESS5, in that order.
	    address1=cv1.getString(cv1.getColumnIndex("ADDRESS2"));
	    address2=cv1.getString(cv1.getColumnIndex("ADDRESS3"));
	    address3=cv1.getString(cv1.getColumnIndex("ADDRESS4"));
	    address4=cv1.getString(cv1.getColumnIndex("ADDRESS5"));
	    bArray1=cv1.getBlob(cv1.getColumnIndex("PICTURE"));
	    // Closed straight after reading, since every needed value is already held in a field.
	    cv1.close();
	    
	    // Shows the background picked by position1; for example, 0 shows bs1.
	    bg_img.setImageResource(imagesnew2[position1]);
	    
	    // The views are built in code rather than taken from the layout, so they can be given
	    // absolute positions inside the drag layer.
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
	    tv12=new TextView(this);
	    
	    photo=new ImageView(this);
	    
	    // The TextView size is 13 in scaled pixels, its default unit. The saved image uses its own
	    // 19-pixel paint size instead.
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
	    
		tv1.setText(bsname);
		tv2.setText(pname);
		tv3.setText(mobile1);
		tv4.setText(mobile2);
		tv5.setText(landline1);
		tv6.setText(landline2);
		tv7.setText(email);
		tv8.setText(web);
		tv9.setText(address1);
		tv10.setText(address2);
		tv11.setText(address3);
		tv12.setText(address4);
	    
		// The blob must hold an encoded image. It is decoded and then stretched to exactly 70 by
		// 70 pixels, without filtering, whatever its original aspect.
		Bitmap bmp = BitmapFactory.decodeByteArray(bArray1, 0, bArray1.length);
	    Bitmap bmp1=Bitmap.createScaledBitmap(bmp,70,70, false);
	    photo.setImageBitmap(bmp1);
	    
	    // Each case from 0 to 7 adds the same thirteen views at the same dimension positions, so
	    // only the background differs between cards. The default case adds nothing, but values
	    // outside 0 to 7 have already thrown above.
	    switch (position1) 
	    {
		case 0:
			// getDimension returns pixels as a float and the int cast truncates it, so 52.7
			// becomes 52. The x and y values become the view's top-left corner within the layer.
			mDragLayer.addView(tv1,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsnamex1),(int)getResources().getDimension(R.dimen.bsnamey1)));
			mDragLayer.addView(tv2,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.pnamex1),(int)getResources().getDimension(R.dimen.pnamey1)));
			mDragLayer.addView(tv3,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile1x1),(int)getResources().getDimension(R.dimen.bsmobile1y1)));
			mDragLayer.addView(tv4,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile2x1),(int)getResources().getDimension(R.dimen.bsmobile2y1)));
			mDragLayer.addView(tv5,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland1x1),(int)getResources().getDimension(R.dimen.bsland1y1)));
			mDragLayer.addView(tv6,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland2x1),(int)getResources().getDimension(R.dimen.bsland2y1)));
			mDragLayer.addView(tv7,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsemailx1),(int)getResources().getDimension(R.dimen.bsemaily1)));
			mDragLayer.addView(tv8,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bswebx1),(int)getResources().getDimension(R.dimen.bsweby1)));
			mDragLayer.addView(tv9,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr1x1),(int)getResources().getDimension(R.dimen.bsaddr1y1)));
			mDragLayer.addView(tv10,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddrsx1),(int)getResources().getDimension(R.dimen.bsaddrsy1)));
			mDragLayer.addView(tv11,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr2x1),(int)getResources().getDimension(R.dimen.bsaddr2y1)));
			mDragLayer.addView(tv12,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr3x1),(int)getResources().getDimension(R.dimen.bsaddr3y1)));
			mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsbmp1x1),(int)getResources().getDimension(R.dimen.bsbmp1y1)));
			break;
		case 1:
			mDragLayer.addView(tv1,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsnamex1),(int)getResources().getDimension(R.dimen.bsnamey1)));
			mDragLayer.addView(tv2,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.pnamex1),(int)getResources().getDimension(R.dimen.pnamey1)));
			mDragLayer.addView(tv3,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile1x1),(int)getResources().getDimension(R.dimen.bsmobile1y1)));
			mDragLayer.addView(tv4,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile2x1),(int)getResources().getDimension(R.dimen.bsmobile2y1)));
			mDragLayer.addView(tv5,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland1x1),(int)getResources().getDimension(R.dimen.bsland1y1)));
			mDragLayer.addView(tv6,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland2x1),(int)getResources().getDimension(R.dimen.bsland2y1)));
			mDragLayer.addView(tv7,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsemailx1),(int)getResources().getDimension(R.dimen.bsemaily1)));
			mDragLayer.addView(tv8,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bswebx1),(int)getResources().getDimension(R.dimen.bsweby1)));
			mDragLayer.addView(tv9,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr1x1),(int)getResources().getDimension(R.dimen.bsaddr1y1)));
			mDragLayer.addView(tv10,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddrsx1),(int)getResources().getDimension(R.dimen.bsaddrsy1)));
			mDragLayer.addView(tv11,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr2x1),(int)getResources().getDimension(R.dimen.bsaddr2y1)));
			mDragLayer.addView(tv12,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr3x1),(int)getResources().getDimension(R.dimen.bsaddr3y1)));
			mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsbmp1x1),(int)getResources().getDimension(R.dimen.bsbmp1y1)));
			break;
		case 2:
			mDragLayer.addView(tv1,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsnamex1),(int)getResources().getDimension(R.dimen.bsnamey1)));
			mDragLayer.addView(tv2,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.pnamex1),(int)getResources().getDimension(R.dimen.pnamey1)));
			mDragLayer.addView(tv3,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile1x1),(int)getResources().getDimension(R.dimen.bsmobile1y1)));
			mDragLayer.addView(tv4,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile2x1),(int)getResources().getDimension(R.dimen.bsmobile2y1)));
			mDragLayer.addView(tv5,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland1x1),(int)getResources().getDimension(R.dimen.bsland1y1)));
			mDragLayer.addView(tv6,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland2x1),(int)getResources().getDimension(R.dimen.bsland2y1)));
			mDragLayer.addView(tv7,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsemailx1),(int)getResources().getDimension(R.dimen.bsemaily1)));
			mDragLayer.addView(tv8,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bswebx1),(int)getResources().getDimension(R.dimen.bsweby1)));
			mDragLayer.addView(tv9,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr1x1),(int)getResources().getDimension(R.dimen.bsaddr1y1)));
			mDragLayer.addView(tv10,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddrsx1),(int)getResources().getDimension(R.dimen.bsaddrsy1)));
			mDragLayer.addView(tv11,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr2x1),(int)getResources().getDimension(R.dimen.bsaddr2y1)));
			mDragLayer.addView(tv12,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr3x1),(int)getResources().getDimension(R.dimen.bsaddr3y1)));
			mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsbmp1x1),(int)getResources().getDimension(R.dimen.bsbmp1y1)));
			break;
		case 3:
			mDragLayer.addView(tv1,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsnamex1),(int)getResources().getDimension(R.dimen.bsnamey1)));
			mDragLayer.addView(tv2,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.pnamex1),(int)getResources().getDimension(R.dimen.pnamey1)));
			mDragLayer.addView(tv3,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile1x1),(int)getResources().getDimension(R.dimen.bsmobile1y1)));
			mDragLayer.addView(tv4,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile2x1),(int)getResources().getDimension(R.dimen.bsmobile2y1)));
			mDragLayer.addView(tv5,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland1x1),(int)getResources().getDimension(R.dimen.bsland1y1)));
			mDragLayer.addView(tv6,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland2x1),(int)getResources().getDimension(R.dimen.bsland2y1)));
			mDragLayer.addView(tv7,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsemailx1),(int)getResources().getDimension(R.dimen.bsemaily1)));
			mDragLayer.addView(tv8,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bswebx1),(int)getResources().getDimension(R.dimen.bsweby1)));
			mDragLayer.addView(tv9,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr1x1),(int)getResources().getDimension(R.dimen.bsaddr1y1)));
			mDragLayer.addView(tv10,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddrsx1),(int)getResources().getDimension(R.dimen.bsaddrsy1)));
			mDragLayer.addView(tv11,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr2x1),(int)getResources().getDimension(R.dimen.bsaddr2y1)));
			mDragLayer.addView(tv12,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr3x1),(int)getResources().getDimension(R.dimen.bsaddr3y1)));
			mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsbmp1x1),(int)getResources().getDimension(R.dimen.bsbmp1y1)));
			break;
		case 4:
			mDragLayer.addView(tv1,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsnamex1),(int)getResources().getDimension(R.dimen.bsnamey1)));
			mDragLayer.addView(tv2,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.pnamex1),(int)getResources().getDimension(R.dimen.pnamey1)));
			mDragLayer.addView(tv3,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile1x1),(int)getResources().getDimension(R.dimen.bsmobile1y1)));
			mDragLayer.addView(tv4,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile2x1),(int)getResources().getDimension(R.dimen.bsmobile2y1)));
			mDragLayer.addView(tv5,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland1x1),(int)getResources().getDimension(R.dimen.bsland1y1)));
			mDragLayer.addView(tv6,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland2x1),(int)getResources().getDimension(R.dimen.bsland2y1)));
			mDragLayer.addView(tv7,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsemailx1),(int)getResources().getDimension(R.dimen.bsemaily1)));
			mDragLayer.addView(tv8,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bswebx1),(int)getResources().getDimension(R.dimen.bsweby1)));
			mDragLayer.addView(tv9,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr1x1),(int)getResources().getDimension(R.dimen.bsaddr1y1)));
			mDragLayer.addView(tv10,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddrsx1),(int)getResources().getDimension(R.dimen.bsaddrsy1)));
			mDragLayer.addView(tv11,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr2x1),(int)getResources().getDimension(R.dimen.bsaddr2y1)));
			mDragLayer.addView(tv12,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr3x1),(int)getResources().getDimension(R.dimen.bsaddr3y1)));
			mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsbmp1x1),(int)getResources().getDimension(R.dimen.bsbmp1y1)));
			break;
		case 5:
			mDragLayer.addView(tv1,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsnamex1),(int)getResources().getDimension(R.dimen.bsnamey1)));
			mDragLayer.addView(tv2,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.pnamex1),(int)getResources().getDimension(R.dimen.pnamey1)));
			mDragLayer.addView(tv3,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile1x1),(int)getResources().getDimension(R.dimen.bsmobile1y1)));
			mDragLayer.addView(tv4,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile2x1),(int)getResources().getDimension(R.dimen.bsmobile2y1)));
			mDragLayer.addView(tv5,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland1x1),(int)getResources().getDimension(R.dimen.bsland1y1)));
			mDragLayer.addView(tv6,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland2x1),(int)getResources().getDimension(R.dimen.bsland2y1)));
			mDragLayer.addView(tv7,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsemailx1),(int)getResources().getDimension(R.dimen.bsemaily1)));
			mDragLayer.addView(tv8,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bswebx1),(int)getResources().getDimension(R.dimen.bsweby1)));
			mDragLayer.addView(tv9,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr1x1),(int)getResources().getDimension(R.dimen.bsaddr1y1)));
			mDragLayer.addView(tv10,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddrsx1),(int)getResources().getDimension(R.dimen.bsaddrsy1)));
			mDragLayer.addView(tv11,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr2x1),(int)getResources().getDimension(R.dimen.bsaddr2y1)));
			mDragLayer.addView(tv12,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr3x1),(int)getResources().getDimension(R.dimen.bsaddr3y1)));
			mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsbmp1x1),(int)getResources().getDimension(R.dimen.bsbmp1y1)));
			break;
		case 6:
			mDragLayer.addView(tv1,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsnamex1),(int)getResources().getDimension(R.dimen.bsnamey1)));
			mDragLayer.addView(tv2,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.pnamex1),(int)getResources().getDimension(R.dimen.pnamey1)));
			mDragLayer.addView(tv3,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile1x1),(int)getResources().getDimension(R.dimen.bsmobile1y1)));
			mDragLayer.addView(tv4,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile2x1),(int)getResources().getDimension(R.dimen.bsmobile2y1)));
			mDragLayer.addView(tv5,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland1x1),(int)getResources().getDimension(R.dimen.bsland1y1)));
			mDragLayer.addView(tv6,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland2x1),(int)getResources().getDimension(R.dimen.bsland2y1)));
			mDragLayer.addView(tv7,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsemailx1),(int)getResources().getDimension(R.dimen.bsemaily1)));
			mDragLayer.addView(tv8,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bswebx1),(int)getResources().getDimension(R.dimen.bsweby1)));
			mDragLayer.addView(tv9,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr1x1),(int)getResources().getDimension(R.dimen.bsaddr1y1)));
			mDragLayer.addView(tv10,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddrsx1),(int)getResources().getDimension(R.dimen.bsaddrsy1)));
			mDragLayer.addView(tv11,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr2x1),(int)getResources().getDimension(R.dimen.bsaddr2y1)));
			mDragLayer.addView(tv12,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr3x1),(int)getResources().getDimension(R.dimen.bsaddr3y1)));
			mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsbmp1x1),(int)getResources().getDimension(R.dimen.bsbmp1y1)));
			break;
		case 7:
			mDragLayer.addView(tv1,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsnamex1),(int)getResources().getDimension(R.dimen.bsnamey1)));
			mDragLayer.addView(tv2,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.pnamex1),(int)getResources().getDimension(R.dimen.pnamey1)));
			mDragLayer.addView(tv3,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile1x1),(int)getResources().getDimension(R.dimen.bsmobile1y1)));
			mDragLayer.addView(tv4,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsmobile2x1),(int)getResources().getDimension(R.dimen.bsmobile2y1)));
			mDragLayer.addView(tv5,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland1x1),(int)getResources().getDimension(R.dimen.bsland1y1)));
			mDragLayer.addView(tv6,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsland2x1),(int)getResources().getDimension(R.dimen.bsland2y1)));
			mDragLayer.addView(tv7,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsemailx1),(int)getResources().getDimension(R.dimen.bsemaily1)));
			mDragLayer.addView(tv8,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bswebx1),(int)getResources().getDimension(R.dimen.bsweby1)));
			mDragLayer.addView(tv9,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr1x1),(int)getResources().getDimension(R.dimen.bsaddr1y1)));
			mDragLayer.addView(tv10,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddrsx1),(int)getResources().getDimension(R.dimen.bsaddrsy1)));
			mDragLayer.addView(tv11,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr2x1),(int)getResources().getDimension(R.dimen.bsaddr2y1)));
			mDragLayer.addView(tv12,new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsaddr3x1),(int)getResources().getDimension(R.dimen.bsaddr3y1)));
			mDragLayer.addView(photo, new MyAbsoluteLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,(int)getResources().getDimension(R.dimen.bsbmp1x1),(int)getResources().getDimension(R.dimen.bsbmp1y1)));
			break;
		default:
			break;
		}
	    // Only long clicks are wired, so moving any view needs a press and hold.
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
		tv12.setOnLongClickListener(this);
	    
		// sb1 is fixed for the life of this activity: the profile name followed by the time it
		// opened in milliseconds. Every save in one session writes the same file, while a new
		// session gets a new name, so an earlier card is never replaced. Example: name "shop" and
		// a time of 1765800000000 give "shop1765800000000", saved as "Image-shop1765800000000.jpg".
		sb1=name+System.currentTimeMillis();
		
		// Back closes the activity without saving.
		back.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
	    save.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{	
				 // The background's drawing-cache bitmap becomes the canvas, so the text and photo
				 // are painted directly into it.
				 bg_img.buildDrawingCache();
			      Bitmap image2=bg_img.getDrawingCache();
			      
			      photo.buildDrawingCache();
			      // The photo's cache holds it as currently shown, already scaled to 70 by 70.
			      Bitmap image3=photo.getDrawingCache();
			      
			      
			      // Loaded from the assets on each save, so the font extra must name a .ttf file
			      // that exists in the assets.
			      Typeface tf = Typeface.createFromAsset(getAssets(),font+".ttf");
			      
			      Canvas c = new Canvas(image2);
		            Paint paint = new Paint();
		            // The bitmap is drawn over itself before any text, so the background pixels
		            // form the base layer.
		            c.drawBitmap(image2, 0, 0, paint);
		            // One paint serves all twelve lines, so they share one colour, one typeface
		            // and a size of 19 pixels.
		            paint.setColor(color);
		            paint.setTypeface(tf);
		            paint.setStyle(Paint.Style.FILL);
		            paint.setTextSize(19);
		            
		            
		            // drawText places the text baseline at y, so adding the view height puts the
		            // baseline at the view's bottom edge: a view at y 40 with height 18 draws at
		            // 58. Positions are in drag-layer coordinates and are used unchanged as bitmap
		            // coordinates.
		            c.drawText(tv1.getText().toString(), tv1.getX(),tv1.getY()+tv1.getHeight(), paint);
		            c.drawText(tv2.getText().toString(), tv2.getX(),tv2.getY()+tv2.getHeight(), paint);
		            c.drawText(tv3.getText().toString(), tv3.getX(),tv3.getY()+tv3.getHeight(), paint);
		            c.drawText(tv4.getText().toString(), tv4.getX(),tv4.getY()+tv4.getHeight(), paint);
		            c.drawText(tv5.getText().toString(), tv5.getX(),tv5.getY()+tv5.getHeight(), paint);
		            c.drawText(tv6.getText().toString(), tv6.getX(),tv6.getY()+tv6.getHeight(), paint);
		            c.drawText(tv7.getText().toString(), tv7.getX(),tv7.getY()+tv7.getHeight(), paint);
		            c.drawText(tv8.getText().toString(), tv8.getX(),tv8.getY()+tv8.getHeight(), paint);
		            c.drawText(tv9.getText().toString(), tv9.getX(),tv9.getY()+tv9.getHeight(), paint);
		            c.drawText(tv10.getText().toString(), tv10.getX(),tv10.getY()+tv10.getHeight(), paint);
		            c.drawText(tv11.getText().toString(), tv11.getX(),tv11.getY()+tv11.getHeight(), paint);
		            c.drawText(tv12.getText().toString(), tv12.getX(),tv12.getY()+tv12.getHeight(), paint);
		            
		            
		            // The photo is drawn last so it covers any text it overlaps, at its dragged
		            // top-left corner.
		            c.drawBitmap(image3, photo.getX(), photo.getY() ,null);
		            
		            // The background now shows the flattened card, so the text views are hidden to
		            // keep each line from appearing twice.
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
		         // Runs after the on-screen update; saveImage alone decides whether anything
		         // reaches storage.
		         saveImage(image2);
			}
		});
	    
	    share.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
			
				// Sends the most recent saved file, not the card as currently laid out.
				share();
				
			}
		});
	    

	}
	  /**
	   * Both adapters are closed here, including dbadapter, which was never opened but supplied
	   * the databases for the queries.
	   */
	  @Override
	  protected void onDestroy() {
		  super.onDestroy();
		  dbadapter.close();
		  loginDataBaseAdapter.close();
	  }

	 // Save Image
	  public void saveImage(Bitmap newImage)
	  {
			SQLiteDatabase db3=dbadapter.getReadableDatabase();
			String query="SELECT * FROM IMAGE WHERE IMGNAME=?";
			// This method reads the IMAGE table but adds no row to it.
			Cursor cv1 = db3.rawQuery(query, new String[]{String.valueOf(sb1)});
			cv1.moveToFirst();
		  // A matching IMAGE row belongs to another card: only a toast is shown and nothing is
		  // written.
		  if(cv1.getCount()!=0)
		 {
			 Toast.makeText(getApplicationContext(), "Already Saved", Toast.LENGTH_SHORT).show();
			 cv1.close();
			 return;
		 }
		  cv1.close();
			String root = Environment.getExternalStorageDirectory().toString();
		     File mydir = new File(root + "/DigitalVCard");
		     // Creates the folder and any missing parents, and does nothing when the folder
		     // already exists.
		     mydir.mkdirs(); 
		     
		     String fname = "Image-" +sb1+".jpg";
		  	 file = new File (mydir, fname);
		     // A file from an earlier save in this activity has the same name and is removed
		     // first, so each save holds the latest layout.
		     if (file.exists ()) file.delete (); 
		     // try-with-resources closes the stream even when compress or flush throws.
		     try (FileOutputStream out = new FileOutputStream(file))
		     {
		            // Quality 90 out of 100. The JPEG format keeps no transparency.
		            newImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
		            out.flush();
		            out.close();
		            Toast.makeText(getApplicationContext(), "Card Successfully Saved in"+mydir, Toast.LENGTH_SHORT).show();
		   
		     }
		 
		     catch (Exception e) 
		     {
		            // A failed write is only printed; the success toast is not shown.
		            e.printStackTrace();
		        } 
		     
	     
	  }
	  
	// Share Image
	  public void share()
	  {
		  try
		  {
			  // file is null until saveImage runs, and the resulting NullPointerException lands in
			  // the catch below, which shows the save hint. If file was set but the write never
			  // produced it, nothing happens.
			  if ( file.exists() )
			  {
				   
				  Uri uri = Uri.fromFile(file);
				  Intent shareIntent = new Intent();
				  shareIntent.setAction(Intent.ACTION_SEND);
				  shareIntent.setType("image/*");
				  shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
				  shareIntent.putExtra(Intent.EXTRA_TEXT, "");
				  shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
				  // The chooser lets the user pick the receiving app each time, with the title
				  // shown above the list.
				  startActivity(Intent.createChooser(shareIntent,"Share Card Using"));
			  }

	     } catch (Exception e)
		  {
	         Toast.makeText(getApplicationContext(), "Save Card to Share", Toast.LENGTH_SHORT ).show();
	     }

	  }
	 
	  
	  //Toast Message
		public void toast(String msg)
		{
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
		}
		
		

}
