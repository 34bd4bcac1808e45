/*
 * Builds a business card image from a stored profile and lets the user save it as a JPEG and share
 * it. onCreate reads the profile named in the launching intent from the BUSINESS table and picks
 * one of eight template drawables by the Position extra. It copies that template onto a mutable
 * bitmap, then draws the profile's text fields and optional picture at coordinates taken from
 * dimension resources for that template. The composed bitmap stays in mnewImage and is shown in
 * the image view. save1 writes mnewImage as a JPEG under a per-visit name in a DigitalVCard folder
 * on external storage and records the target in file, which share1 then sends through a chooser,
 * so sharing needs a save earlier in the same visit. The back key opens MainActivity instead of
 * only closing this screen.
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
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Keeps the card's inputs and outputs in fields so that the drawing in onCreate, the writing in
 * saveImage and the sending in share1 can pass the bitmap and the file between separate callbacks.
 */
public class businessimage extends ActionBarActivity {
	
	/**
	 * mnewImage is the finished card and bm the decoded template it is copied from. bmp1 is the
	 * profile picture, scaled to a square before drawing, or null when there is none.
	 */
	Bitmap mnewImage,bm,bmp1;
	ImageView mImageView;
	 /**
	  * Assigned by saveImage before it writes and read by share1, so it is null until the first
	  * save of this visit.
	  */
	 File file;
	 /**
	  * position1 selects both the template and the coordinate set. color is passed straight to
	  * Paint.setColor, so it holds a packed ARGB color int.
	  */
	 int position1,color;
	 String font,name,pname,bsname,address1,address2,address3,address4,
			 addr,mobile1,mobile2,landline1,landline2,email,web,addr1,imgname,sb1;
	    /**
	     * Both are built from this activity. The queries below go through dbadapter's readable
	     * database, while loginDataBaseAdapter is the one opened here.
	     */
	    LoginDataBaseAdapter loginDataBaseAdapter,dbadapter;
		byte[] bArray1;
	/**
	 * Template backgrounds indexed by position1: eight entries for positions 0 to 7. Any other
	 * position throws ArrayIndexOutOfBoundsException the first time the array is read below.
	 */
	Integer[] imagesnew2 = {R.drawable.bs1, R.drawable.bs2, R.drawable.bs3,
			R.drawable.bs4, R.drawable.bs5, R.drawable.bs6, R.drawable.bs7,
			R.drawable.bs8};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_businessimage);
		// permitAll lifts every StrictMode thread check, so the database reads here and the JPEG
		// write in saveImage run on the main thread without StrictMode penalties.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean status = cd.connectiontointernet();

		// The analytics hit is sent only when ConnectionDetector reports a connection; the rest of
		// the screen is built either way.
		if (status == true) {
			GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");

		Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		// "&t" sets the hit type to a screen view and "&cd" carries the screen name reported for
		// this page.
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put("&t","appview");
		hitParameters.put("&cd", "Business Card Page");  
		t.send(hitParameters);
		}
		dbadapter=new LoginDataBaseAdapter(this);
		loginDataBaseAdapter=new LoginDataBaseAdapter(this);
		loginDataBaseAdapter=loginDataBaseAdapter.open();
		
		mImageView = (ImageView) findViewById(R.id.imageview1);
		LinearLayout ads9 = (LinearLayout) findViewById(R.id.ads9);
		// Hands the ads9 container to MainActivity.adds, which fills it.
		MainActivity.adds(this, ads9);
		// The launching intent must carry these extras. Name keys the BUSINESS row, Position picks
		// the template, FontPosition is an asset font base name and ColorPosition is the text
		// color. With no extras at all, getExtras returns null and the next line fails.
		Bundle extra6=getIntent().getExtras();
		name=extra6.getString("Name");
		position1=extra6.getInt("Position");
	    font=extra6.getString("FontPosition");
	    color=extra6.getInt("ColorPosition");
		
    	String num=String.valueOf(System.currentTimeMillis());
    	
    	// The file name is the profile name with the time in milliseconds, picked once per visit.
    	// For example, name "Shop" and num 1765800000000 give "Shop1765800000000" and the file
    	// "Image-Shop1765800000000.jpg". Repeated saves in one visit reuse the same name, while a
    	// new visit gets a different one.
    	sb1=name+num;
    	
		
		// A BUSINESS row for name must exist. With none, moveToFirst returns false and the first
		// getString fails; with several, only the first row is used.
		SQLiteDatabase db = dbadapter.getReadableDatabase();
    	Cursor cv1 = db.rawQuery("SELECT * FROM BUSINESS WHERE PROFILENAME=?", new String[] { String.valueOf(name) });
 	   cv1.moveToFirst();
 	   
 	   bsname=cv1.getString(cv1.getColumnIndex("BUSINESSNAME"));
 	  pname=cv1.getString(cv1.getColumnIndex("NAME"));
		mobile1=cv1.getString(cv1.getColumnIndex("MOBILENUM1"));
		mobile2=cv1.getString(cv1.getColumnIndex("MOBILENUM2"));
		landline1=cv1.getString(cv1.getColumnIndex("LANDLINE"));
		landline2=cv1.getString(cv1.getColumnIndex("LANDLINE1"));
		email=cv1.getString(cv1.getColumnIndex("EMAILID"));
		web=cv1.getString(cv1.getColumnIndex("WEBSITE"));
		// The four address fields take the columns ADDRESS2 to ADDRESS5, in that order.
		address1=cv1.getString(cv1.getColumnIndex("ADDRESS2"));
		address2=cv1.getString(cv1.getColumnIndex("ADDRESS3"));
		address3=cv1.getString(cv1.getColumnIndex("ADDRESS4"));
		address4=cv1.getString(cv1.getColumnIndex("ADDRESS5"));
		// With no picture, or one that doesn't decode, bmp1 stays null.
		bArray1=cv1.getBlob(cv1.getColumnIndex("PICTURE"));
		cv1.close();
		if(bArray1!=null)
			bmp1=BitmapFactory.decodeByteArray(bArray1, 0, bArray1.length);
		// The picture is forced into a square whose side is the bitmap dimension in pixels,
		// truncated by the int cast. For example, a 60dp dimension at density 1.5 gives 90.0, so a
		// 300x200 photo becomes 90x90. Passing false turns off filtering during the scale.
		if(bmp1!=null)
			bmp1=Bitmap.createScaledBitmap(bmp1, (int) getResources().getDimension(R.dimen.bitmap), (int)getResources().getDimension(R.dimen.bitmap), false);
		
		// The plain template is shown first; the composed card replaces it at the end of onCreate.
		mImageView.setImageResource(imagesnew2[position1]);
		
		// The font extra is a base name under the assets root: "serif" loads "serif.ttf".
		Typeface tf=Typeface.createFromAsset(getAssets(), font+".ttf");
		
		// Resource bitmaps decode as immutable and a Canvas needs a mutable bitmap. So a blank
		// bitmap of the same size and config is made, and the template is drawn onto it at 0,0 as
		// the card's background.
		bm = BitmapFactory.decodeResource(getResources(),
				imagesnew2[position1]);
		mnewImage = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm
				.getConfig());
		Canvas c = new Canvas(mnewImage);

		Paint paint = new Paint();

		// paint still has its default settings here; color, size and typeface are set afterwards
		// so they shape only the text.
		c.drawBitmap(bm, 0, 0, paint);

		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		// getDimension returns pixels already scaled for the screen density, so the text size
		// tracks the same units as the coordinates.
		float size = getResources().getDimension(R.dimen.size);

		paint.setTextSize(size);
		paint.setTypeface(tf);
	
		// Every case draws the same twelve text fields and the picture, differing only in which
		// dimension set supplies the coordinates. Positions 0 and 6 use the ...4 set, 1 and 4 the
		// ...2 set, 2 and 5 the ...3 set, 3 the ...1 set and 7 the ...5 set. Editing one set moves
		// text on every template that shares it.
		switch (position1) {
		case 0:
			
            // The y passed to drawText is the text baseline, so each y dimension marks where the
            // bottom of the letters sits, not their top.
            c.drawText(bsname, getResources().getDimension(R.dimen.bsnamex4),
	                getResources().getDimension(R.dimen.bsnamey4), paint);
	        c.drawText(pname, getResources().getDimension(R.dimen.pnamex4),
	                getResources().getDimension(R.dimen.pnamey4), paint);
	        c.drawText(mobile1, getResources().getDimension(R.dimen.bsmobile1x4),
	                getResources().getDimension(R.dimen.bsmobile1y4), paint);
	        c.drawText(mobile2, getResources().getDimension(R.dimen.bsmobile2x4),
	                getResources().getDimension(R.dimen.bsmobile2y4), paint);
	        c.drawText(landline1, getResources().getDimension(R.dimen.bsland1x4),
	                getResources().getDimension(R.dimen.bsland1y4), paint);
	        c.drawText(landline2, getResources().getDimension(R.dimen.bsland2x4),
	                getResources().getDimension(R.dimen.bsland2y4), paint);
	        c.drawText(email, getResources().getDimension(R.dimen.bsemailx4),
	                getResources().getDimension(R.dimen.bsemaily4), paint);
	        c.drawText(web, getResources().getDimension(R.dimen.bswebx4),
	                getResources().getDimension(R.dimen.bsweby4), paint);
	        // Only the four address lines are checked for null; an empty address column is skipped
	        // and leaves a gap at its position.
	        if(address1!=null)
	        c.drawText(address1, getResources().getDimension(R.dimen.bsaddr1x4),
	                getResources().getDimension(R.dimen.bsaddr1y4), paint);
	        if(address2!=null)
	        c.drawText(address2,getResources().getDimension(R.dimen.bsaddrsx4),
	                getResources().getDimension(R.dimen.bsaddrsy4), paint);
	        if(address3!=null)
	        c.drawText(address3, getResources().getDimension(R.dimen.bsaddr2x4),
	                getResources().getDimension(R.dimen.bsaddr2y4), paint);
	        if(address4!=null)
	        c.drawText(address4, getResources().getDimension(R.dimen.bsaddr3x4),
	                getResources().getDimension(R.dimen.bsaddr3y4), paint);
	        // A missing picture does not stop the card: the toast appears and the card is shown
	        // without it. The picture is drawn with a null paint, so the text color does not apply
	        // to it.
	        if(bmp1==null)
	        {
	        	Toast.makeText(getApplication(),"No Picture to Draw",Toast.LENGTH_SHORT).show();
	        }
	        else
	        c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bsbmp1x4), getResources().getDimension(R.dimen.bsbmp1y4), null);
		
			break;
			
		// Position 1 uses the ...2 coordinate set, the same as position 4.
		case 1:
				
			c.drawText(bsname, getResources().getDimension(R.dimen.bsnamex2),
		                getResources().getDimension(R.dimen.bsnamey2), paint);
		        c.drawText(pname, getResources().getDimension(R.dimen.pnamex2),
		                getResources().getDimension(R.dimen.pnamey2), paint);
		        c.drawText(mobile1, getResources().getDimension(R.dimen.bsmobile1x2),
		                getResources().getDimension(R.dimen.bsmobile1y2), paint);
		        c.drawText(mobile2, getResources().getDimension(R.dimen.bsmobile2x2),
		                getResources().getDimension(R.dimen.bsmobile2y2), paint);
		        c.drawText(landline1, getResources().getDimension(R.dimen.bsland1x2),
		                getResources().getDimension(R.dimen.bsland1y2), paint);
		        c.drawText(landline2, getResources().getDimension(R.dimen.bsland2x2),
		                getResources().getDimension(R.dimen.bsland2y2), paint);
		        c.drawText(email, getResources().getDimension(R.dimen.bsemailx2),
		                getResources().getDimension(R.dimen.bsemaily2), paint);
		        c.drawText(web, getResources().getDimension(R.dimen.bswebx2),
		                getResources().getDimension(R.dimen.bsweby2), paint);
		        if(address1!=null)
		        c.drawText(address1, getResources().getDimension(R.dimen.bsaddr1x2),
		                getResources().getDimension(R.dimen.bsaddr1y2), paint);
		        if(address2!=null)
		        c.drawText(address2,getResources().getDimension(R.dimen.bsaddrsx2),
		                getResources().getDimension(R.dimen.bsaddrsy2), paint);
		        if(address3!=null)
		        c.drawText(address3, getResources().getDimension(R.dimen.bsaddr2x2),
		                getResources().getDimension(R.dimen.bsaddr2y2), paint);
		        if(address4!=null)
		        c.drawText(address4, getResources().getDimension(R.dimen.bsaddr3x2),
		                getResources().getDimension(R.dimen.bsaddr3y2), paint);
		        if(bmp1==null)
		        {
		        	Toast.makeText(getApplication(),"No Picture to Draw",Toast.LENGTH_SHORT).show();
		        }
		        else
		        c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bsbmp1x2), getResources().getDimension(R.dimen.bsbmp1y2), null);
			
				break;
				
		// Position 2 uses the ...3 coordinate set, the same as position 5.
		case 2:
			
			c.drawText(bsname, getResources().getDimension(R.dimen.bsnamex3),
		                getResources().getDimension(R.dimen.bsnamey3), paint);
		        c.drawText(pname, getResources().getDimension(R.dimen.pnamex3),
		                getResources().getDimension(R.dimen.pnamey3), paint);
		        c.drawText(mobile1, getResources().getDimension(R.dimen.bsmobile1x3),
		                getResources().getDimension(R.dimen.bsmobile1y3), paint);
		        c.drawText(mobile2, getResources().getDimension(R.dimen.bsmobile2x3),
		                getResources().getDimension(R.dimen.bsmobile2y3), paint);
		        c.drawText(landline1, getResources().getDimension(R.dimen.bsland1x3),
		                getResources().getDimension(R.dimen.bsland1y3), paint);
		        c.drawText(landline2, getResources().getDimension(R.dimen.bsland2x3),
		                getResources().getDimension(R.dimen.bsland2y3), paint);
		        c.drawText(email, getResources().getDimension(R.dimen.bsemailx3),
		                getResources().getDimension(R.dimen.bsemaily3), paint);
		        c.drawText(web, getResources().getDimension(R.dimen.bswebx3),
		                getResources().getDimension(R.dimen.bsweby3), paint);
		        if(address1!=null)
		        c.drawText(address1, getResources().getDimension(R.dimen.bsaddr1x3),
		                getResources().getDimension(R.dimen.bsaddr1y3), paint);
		        if(address2!=null)
		        c.drawText(address2,getResources().getDimension(R.dimen.bsaddrsx3),
		                getResources().getDimension(R.dimen.bsaddrsy3), paint);
		        if(address3!=null)
		        c.drawText(address3, getResources().getDimension(R.dimen.bsaddr2x3),
		                getResources().getDimension(R.dimen.bsaddr2y3), paint);
		        if(address4!=null)
		        c.drawText(address4, getResources().getDimension(R.dimen.bsaddr3x3),
		                getResources().getDimension(R.dimen.bsaddr3y3), paint);
		        if(bmp1==null)
		        {
		        	Toast.makeText(getApplication(),"No Picture to Draw",Toast.LENGTH_SHORT).show();
		        }
		        else
		        c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bsbmp1x3), getResources().getDimension(R.dimen.bsbmp1y3), null);
            
			break;
		// Position 3 is the only one that uses the ...1 coordinate set.
		case 3:
			
			c.drawText(bsname, getResources().getDimension(R.dimen.bsnamex1),
	                getResources().getDimension(R.dimen.bsnamey1), paint);
	        c.drawText(pname, getResources().getDimension(R.dimen.pnamex1),
	                getResources().getDimension(R.dimen.pnamey1), paint);
	        c.drawText(mobile1, getResources().getDimension(R.dimen.bsmobile1x1),
	                getResources().getDimension(R.dimen.bsmobile1y1), paint);
	        c.drawText(mobile2, getResources().getDimension(R.dimen.bsmobile2x1),
	                getResources().getDimension(R.dimen.bsmobile2y1), paint);
	        c.drawText(landline1, getResources().getDimension(R.dimen.bsland1x1),
	                getResources().getDimension(R.dimen.bsland1y1), paint);
	        c.drawText(landline2, getResources().getDimension(R.dimen.bsland2x1),
	                getResources().getDimension(R.dimen.bsland2y1), paint);
	        c.drawText(email, getResources().getDimension(R.dimen.bsemailx1),
	                getResources().getDimension(R.dimen.bsemaily1), paint);
	        c.drawText(web, getResources().getDimension(R.dimen.bswebx1),
	                getResources().getDimension(R.dimen.bsweby1), paint);
	        if(address1!=null)
	        c.drawText(address1, getResources().getDimension(R.dimen.bsaddr1x1),
	                getResources().getDimension(R.dimen.bsaddr1y1), paint);
	        if(address2!=null)
	        c.drawText(address2,getResources().getDimension(R.dimen.bsaddrsx1),
	                getResources().getDimension(R.dimen.bsaddrsy1), paint);
	        if(address3!=null)
	        c.drawText(address3, getResources().getDimension(R.dimen.bsaddr2x1),
	                getResources().getDimension(R.dimen.bsaddr2y1), paint);
	        if(address4!=null)
	        c.drawText(address4, getResources().getDimension(R.dimen.bsaddr3x1),
	                getResources().getDimension(R.dimen.bsaddr3y1), paint);
	        if(bmp1==null)
	        {
	        	Toast.makeText(getApplication(),"No Picture to Draw",Toast.LENGTH_SHORT).show();
	        }
	        else
	        c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bsbmp1x1), getResources().getDimension(R.dimen.bsbmp1y1), null);
            
			break;
		// Position 4 repeats case 1 step for step with the ...2 set. For example, its business
		// name lands at (bsnamex2, bsnamey2), just as on template 2.
		case 4:
			
			c.drawText(bsname, getResources().getDimension(R.dimen.bsnamex2),
		                getResources().getDimension(R.dimen.bsnamey2), paint);
		        c.drawText(pname, getResources().getDimension(R.dimen.pnamex2),
		                getResources().getDimension(R.dimen.pnamey2), paint);
		        c.drawText(mobile1, getResources().getDimension(R.dimen.bsmobile1x2),
		                getResources().getDimension(R.dimen.bsmobile1y2), paint);
		        c.drawText(mobile2, getResources().getDimension(R.dimen.bsmobile2x2),
		                getResources().getDimension(R.dimen.bsmobile2y2), paint);
		        c.drawText(landline1, getResources().getDimension(R.dimen.bsland1x2),
		                getResources().getDimension(R.dimen.bsland1y2), paint);
		        c.drawText(landline2, getResources().getDimension(R.dimen.bsland2x2),
		                getResources().getDimension(R.dimen.bsland2y2), paint);
		        c.drawText(email, getResources().getDimension(R.dimen.bsemailx2),
		                getResources().getDimension(R.dimen.bsemaily2), paint);
		        c.drawText(web, getResources().getDimension(R.dimen.bswebx2),
		                getResources().getDimension(R.dimen.bsweby2), paint);
		        if(address1!=null)
		        c.drawText(address1, getResources().getDimension(R.dimen.bsaddr1x2),
		                getResources().getDimension(R.dimen.bsaddr1y2), paint);
		        if(address2!=null)
		        c.drawText(address2,getResources().getDimension(R.dimen.bsaddrsx2),
		                getResources().getDimension(R.dimen.bsaddrsy2), paint);
		        if(address3!=null)
		        c.drawText(address3, getResources().getDimension(R.dimen.bsaddr2x2),
		                getResources().getDimension(R.dimen.bsaddr2y2), paint);
		        if(address4!=null)
		        c.drawText(address4, getResources().getDimension(R.dimen.bsaddr3x2),
		                getResources().getDimension(R.dimen.bsaddr3y2), paint);
		        if(bmp1==null)
		        {
		        	Toast.makeText(getApplication(),"No Picture to Draw",Toast.LENGTH_SHORT).show();
		        }
		        else
		        c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bsbmp1x2), getResources().getDimension(R.dimen.bsbmp1y2), null);
            
			break;
		// Position 5 repeats case 2 with the ...3 set.
		case 5:
			
			c.drawText(bsname, getResources().getDimension(R.dimen.bsnamex3),
	                getResources().getDimension(R.dimen.bsnamey3), paint);
	        c.drawText(pname, getResources().getDimension(R.dimen.pnamex3),
	                getResources().getDimension(R.dimen.pnamey3), paint);
	        c.drawText(mobile1, getResources().getDimension(R.dimen.bsmobile1x3),
	                getResources().getDimension(R.dimen.bsmobile1y3), paint);
	        c.drawText(mobile2, getResources().getDimension(R.dimen.bsmobile2x3),
	                getResources().getDimension(R.dimen.bsmobile2y3), paint);
	        c.drawText(landline1, getResources().getDimension(R.dimen.bsland1x3),
	                getResources().getDimension(R.dimen.bsland1y3), paint);
	        c.drawText(landline2, getResources().getDimension(R.dimen.bsland2x3),
	                getResources().getDimension(R.dimen.bsland2y3), paint);
	        c.drawText(email, getResources().getDimension(R.dimen.bsemailx3),
	                getResources().getDimension(R.dimen.bsemaily3), paint);
	        c.drawText(web, getResources().getDimension(R.dimen.bswebx3),
	                getResources().getDimension(R.dimen.bsweby3), paint);
	        if(address1!=null)
	        c.drawText(address1, getResources().getDimension(R.dimen.bsaddr1x3),
	                getResources().getDimension(R.dimen.bsaddr1y3), paint);
	        if(address2!=null)
	        c.drawText(address2,getResources().getDimension(R.dimen.bsaddrsx3),
	                getResources().getDimension(R.dimen.bsaddrsy3), paint);
	        if(address3!=null)
	        c.drawText(address3, getResources().getDimension(R.dimen.bsaddr2x3),
	                getResources().getDimension(R.dimen.bsaddr2y3), paint);
	        if(address4!=null)
	        c.drawText(address4, getResources().getDimension(R.dimen.bsaddr3x3),
	                getResources().getDimension(R.dimen.bsaddr3y3), paint);
	        if(bmp1==null)
	        {
	        	Toast.makeText(getApplication(),"No Picture to Draw",Toast.LENGTH_SHORT).show();
	        }
	        else
	        c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bsbmp1x3), getResources().getDimension(R.dimen.bsbmp1y3), null);
            
			break;
		// Position 6 repeats case 0 with the ...4 set.
		case 6:
			
			c.drawText(bsname, getResources().getDimension(R.dimen.bsnamex4),
	                getResources().getDimension(R.dimen.bsnamey4), paint);
	        c.drawText(pname, getResources().getDimension(R.dimen.pnamex4),
	                getResources().getDimension(R.dimen.pnamey4), paint);
	        c.drawText(mobile1, getResources().getDimension(R.dimen.bsmobile1x4),
	                getResources().getDimension(R.dimen.bsmobile1y4), paint);
	        c.drawText(mobile2, getResources().getDimension(R.dimen.bsmobile2x4),
	                getResources().getDimension(R.dimen.bsmobile2y4), paint);
	        c.drawText(landline1, getResources().getDimension(R.dimen.bsland1x4),
	                getResources().getDimension(R.dimen.bsland1y4), paint);
	        c.drawText(landline2, getResources().getDimension(R.dimen.bsland2x4),
	                getResources().getDimension(R.dimen.bsland2y4), paint);
	        c.drawText(email, getResources().getDimension(R.dimen.bsemailx4),
	                getResources().getDimension(R.dimen.bsemaily4), paint);
	        c.drawText(web, getResources().getDimension(R.dimen.bswebx4),
	                getResources().getDimension(R.dimen.bsweby4), paint);
	        if(address1!=null)
	        c.drawText(address1, getResources().getDimension(R.dimen.bsaddr1x4),
	                getResources().getDimension(R.dimen.bsaddr1y4), paint);
	        if(address2!=null)
	        c.drawText(address2,getResources().getDimension(R.dimen.bsaddrsx4),
	                getResources().getDimension(R.dimen.bsaddrsy4), paint);
	        if(address3!=null)
	        c.drawText(address3, getResources().getDimension(R.dimen.bsaddr2x4),
	                getResources().getDimension(R.dimen.bsaddr2y4), paint);
	        if(address4!=null)
	        c.drawText(address4, getResources().getDimension(R.dimen.bsaddr3x4),
	                getResources().getDimension(R.dimen.bsaddr3y4), paint);
	        if(bmp1==null)
	        {
	        	Toast.makeText(getApplication(),"No Picture to Draw",Toast.LENGTH_SHORT).show();
	        }
	        else
	        c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bsbmp1x4), getResources().getDimension(R.dimen.bsbmp1y4), null);
            
			break;
		// Position 7 is the only one that uses the ...5 coordinate set.
		case 7:
			
			c.drawText(bsname, getResources().getDimension(R.dimen.bsnamex5),
	                getResources().getDimension(R.dimen.bsnamey5), paint);
	        c.drawText(pname, getResources().getDimension(R.dimen.pnamex5),
	                getResources().getDimension(R.dimen.pnamey5), paint);
	        c.drawText(mobile1, getResources().getDimension(R.dimen.bsmobile1x5),
	                getResources().getDimension(R.dimen.bsmobile1y5), paint);
	        c.drawText(mobile2, getResources().getDimension(R.dimen.bsmobile2x5),
	                getResources().getDimension(R.dimen.bsmobile2y5), paint);
	        c.drawText(landline1, getResources().getDimension(R.dimen.bsland1x5),
	                getResources().getDimension(R.dimen.bsland1y5), paint);
	        c.drawText(landline2, getResources().getDimension(R.dimen.bsland2x5),
	                getResources().getDimension(R.dimen.bsland2y5), paint);
	        c.drawText(email, getResources().getDimension(R.dimen.bsemailx5),
	                getResources().getDimension(R.dimen.bsemaily5), paint);
	        c.drawText(web, getResources().getDimension(R.dimen.bswebx5),
	                getResources().getDimension(R.dimen.bsweby5), paint);
	        if(address1!=null)
	        c.drawText(address1, getResources().getDimension(R.dimen.bsaddr1x5),
	                getResources().getDimension(R.dimen.bsaddr1y5), paint);
	        if(address2!=null)
	        c.drawText(address2,getResources().getDimension(R.dimen.bsaddrsx5),
	                getResources().getDimension(R.dimen.bsaddrsy5), paint);
	        if(address3!=null)
	        c.drawText(address3, getResources().getDimension(R.dimen.bsaddr2x5),
	                getResources().getDimension(R.dimen.bsaddr2y5), paint);
	        if(address4!=null)
	        c.drawText(address4, getResources().getDimension(R.dimen.bsaddr3x5),
	                getResources().getDimension(R.dimen.bsaddr3y5), paint);
	        if(bmp1==null)
	        {
	        	Toast.makeText(getApplication(),"No Picture to Draw",Toast.LENGTH_SHORT).show();
	        }
	        else
	        c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bsbmp1x5), getResources().getDimension(R.dimen.bsbmp1y5), null);
            
			break;
			
	   // Reached only for positions with no template; those have already thrown when
	   // imagesnew2[position1] was read, so no card is drawn.
	   default:
			break;
		}
		

		// Replaces the plain template with the composed card; mnewImage is also what save1 writes.
		mImageView.setImageBitmap(mnewImage);
	}

	/**
	 * Its public signature with a single View parameter fits the layout click-handler convention.
	 * It always saves the card as composed in onCreate.
	 */
	public void save1(View v) {
	    saveImage(mnewImage);
	}
	
	/**
	 * Only closes this screen, unlike the back key, which also starts MainActivity.
	 */
	public void back1(View view)
	{
		finish();
	}
	
	/**
	 * Checks the IMAGE table for this visit's name first and stops with a toast if a row exists.
	 * Otherwise it writes the bitmap as a JPEG to external storage and sets file for share1.
	 */
	void saveImage(Bitmap newImage1) {
		
	    SQLiteDatabase db = dbadapter.getReadableDatabase();
    	// sb1 is fixed for the whole visit, so the lookup asks whether a row for this exact name
    	// is in the IMAGE table. saveImage itself adds no row.
    	Cursor cv1 = db.rawQuery("SELECT * FROM IMAGE WHERE IMGNAME=?", new String[] { String.valueOf(sb1) });
 	   cv1.moveToFirst();
 	   if(cv1.getCount()!=0)
 	   {
 		   Toast.makeText(getApplicationContext(), "Already Saved",
	                    Toast.LENGTH_SHORT).show();
 		   cv1.close();
 		   return;
 	   }
 	   cv1.close();
 	   
 	   
	

		// The folder sits directly under the external storage root. mkdirs returns false when the
		// folder already exists, and that result is not checked, so an existing folder is reused.
		String root = Environment.getExternalStorageDirectory().toString();
		File mydir = new File(root + "/DigitalVCard");
	    mydir.mkdirs();
	   

		   String fname = "Image-"+sb1 +".jpg";
	     // file is assigned before writing, so share1 sees this path even if the write below
	     // fails.
	     file = new File(mydir, fname);

	    // An existing file with the same name is deleted first, so a repeat save replaces that
	    // card.
	    if (file.exists()) {
	        file.delete();
	    }
	    // JPEG quality 90 on the 0 to 100 scale. Try-with-resources closes the stream again after
	    // the explicit close, which has no further effect. On any exception the trace is printed
	    // and no toast is shown.
	    try (FileOutputStream out = new FileOutputStream(file)) {
	        newImage1.compress(Bitmap.CompressFormat.JPEG, 90, out);
	        out.flush();
	        out.close();
	        Toast.makeText(getApplicationContext(), "Card Successfully Saved in"+mydir, Toast.LENGTH_SHORT).show();

	    } catch (Exception e) {
	        e.printStackTrace();
	    }

	}
	
	/**
	 * Uses the file set by the last save in this visit. Before any save, file is null, the exists
	 * call throws and the catch shows "Save Card to Share". A path that was set but never written
	 * on disk sends nothing and shows no message.
	 */
	public void share1(View view)
	{
		
		
		try {

			if(file.exists()){
    	    	   // Uri.fromFile gives a file-scheme URI pointing at the JPEG on external
    	    	   // storage.
    	    	   Uri uri = Uri.fromFile(file);
    	    	   Intent share = new Intent();
    	           share.setAction(Intent.ACTION_SEND);
    	           share.setType("image/*");
    	           
    	           // Subject and text are sent empty, so the receiving app gets only the image
    	           // stream.
    	           share.putExtra(Intent.EXTRA_SUBJECT, "");
    	           share.putExtra(Intent.EXTRA_TEXT,"");
    	    	   
    	           share.putExtra(Intent.EXTRA_STREAM,uri);
    	           
    	           startActivity(Intent.createChooser(share,"Share Card Using"));
    	       }
			
           
            
        } catch (Exception e) {
           
            Toast.makeText(getApplicationContext(),
                    "Save Card to Share", Toast.LENGTH_SHORT).show();
        }
	
	
}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean flagDown = false;
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	Intent in1 = new Intent(getApplicationContext(), MainActivity.class);
	// finish comes before startActivity, so this screen leaves the back stack and MainActivity
	// appears in its place.
	finish();
	startActivity(in1);
	} else if (keyCode == KeyEvent.KEYCODE_MENU
	|| keyCode == KeyEvent.KEYCODE_HOME) {
	} else {
	// Every other key keeps the default ActionBarActivity handling and its result.
	flagDown = super.onKeyDown(keyCode, event);
	}
	return flagDown;
	}


}
