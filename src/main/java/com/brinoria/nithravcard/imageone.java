/*
 * Builds a personal business-card image for the profile chosen in preferences, and lets the user
 * save it as a JPEG and share it. onCreate reads the template index, text colour, font and profile
 * name from SharedPreference and loads that profile's row from PROFILES. It then draws the
 * profile's text fields and scaled photo onto a copy of one of eight drawable templates, placing
 * them with per-template dimension resources. The finished bitmap is kept in newImage and shown in
 * the ImageView. save hands newImage to saveImage, which sets the file field; share can send a
 * card only once that field points to an existing file, so a save must come before a share.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * Activity whose state is filled once in onCreate; the click handlers below only read newImage,
 * sb1 and file from it.
 */
public class imageone extends ActionBarActivity {
	/**
	 * Shows the plain template first, then the composed card.
	 */
	ImageView mImageView;
	/**
	 * Holds text for the card. name is the PROFILENAME key taken from preferences; name2, desgn2,
	 * plant2, mob2, mob3, land2, email2 and add2 to add5 are copied from the matching PROFILES
	 * row.
	 */
	String name, name2, desgn2, plant2, mob2, mob3, mob4, mob5, land2, land3,
			email2, loc2, add2, add3, add4, add5;
	/**
	 * Raw PICTURE blob from the profile row; getBlob returns null when the column holds no
	 * picture.
	 */
	byte[] bArray1;
	/**
	 * bm is the decoded template, bmp1 the scaled profile photo, and newImage the mutable bitmap
	 * that all drawing goes into and that save writes out.
	 */
	Bitmap bm, bmp1, newImage;
	/**
	 * color and position1 come from preferences; position1 picks both the template drawable and
	 * the switch case that places the text, so it must lie from 0 to 7.
	 */
	int color, progress1, position1;
	String img, font;
	String sb1;
	/**
	 * Supplies the readable database used for both the PROFILES query in onCreate and the IMAGE
	 * query in saveImage.
	 */
	LoginDataBaseAdapter dbadapter;
	LoginDataBaseAdapter loginDataBaseAdapter;
	SQLiteDatabase db;
	SharedPreference sp;
	ImageView logo1;
	/**
	 * Stays null until saveImage reaches its file step; share relies on it to find the JPEG.
	 */
	File file;
	/**
	 * Eight card templates indexed by position1 from 0 to 7. Their order must match the switch
	 * cases in onCreate, since each case places text for the template at the same index.
	 */
	Integer[] imagesnew1 = { R.drawable.img1, R.drawable.img2,
			R.drawable.img3, R.drawable.img4, R.drawable.img5, R.drawable.img6,
			R.drawable.img7, R.drawable.img8 };

	/**
	 * Does all of the card work in one pass: preferences, profile row, template decode, drawing
	 * and display. Nothing is redrawn later, so a change to the stored profile or preferences
	 * shows only when the activity is created again.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageone);

		// Lifts every thread-policy check for this thread, so the database reads here and the file
		// write in saveImage run on the main thread without StrictMode flagging them.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();

		StrictMode.setThreadPolicy(policy);
		ConnectionDetector cd;

		// Analytics is sent only when ConnectionDetector reports a connection; the card is built
		// either way.
		cd = new ConnectionDetector(getApplicationContext());
		Boolean status = cd.connectiontointernet();
		if (status == true) {

			GoogleAnalytics.getInstance(this).getTracker(
					"UA-44871526-35");

			Tracker tracker1 = GoogleAnalytics.getInstance(this).getTracker(
					"UA-44871526-35");

			// The hit is sent as a raw parameter map holding a screen name and the appview hit
			// type.
			HashMap<String, String> hitParameters1 = new HashMap<String, String>();
			hitParameters1.put(Fields.SCREEN_NAME, "Personal Card View");
			hitParameters1.put(Fields.HIT_TYPE, "appview");
			tracker1.send(hitParameters1);

		}
		mImageView = (ImageView) findViewById(R.id.image1);

		// Fills the ads8 container through MainActivity's static adds helper.
		LinearLayout ads8 = (LinearLayout) findViewById(R.id.ads8);
		MainActivity.adds(imageone.this, ads8);
		// dbadapter is the one whose database is queried below and in saveImage.
		dbadapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = loginDataBaseAdapter.open();

		sp = new SharedPreference();

		// These four keys must already hold usable values: position1 indexes the template array,
		// font names an asset, and name keys the profile query.
		position1 = sp.getInt(getApplicationContext(), "IMAGEPOSITION");

		color = sp.getInt(getApplicationContext(), "COLORVALUE");

		font = sp.getString(getApplicationContext(), "FONTVALUE");
		name = sp.getString(getApplicationContext(), "NAME");

		// sb1 is the profile name plus the time in milliseconds, for example "Ravi" and
		// 1765800000000 give "Ravi1765800000000". It is fixed for the life of this activity, so
		// repeated saves from one screen reuse the same IMGNAME key and file name.
		sb1 = name + System.currentTimeMillis();
		db = dbadapter.getReadableDatabase();
		// Only the first matching row is read. If no profile has PROFILENAME equal to name,
		// moveToFirst finds no row and the column reads below fail.
		Cursor cv1 = db.rawQuery("SELECT * FROM PROFILES WHERE PROFILENAME=?",
				new String[] { name });
		cv1.moveToFirst();
		// getColumnIndex looks up each column by name, so the column order in PROFILES does not
		// matter.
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
		bArray1 = cv1.getBlob(cv1.getColumnIndex("PICTURE"));
		// Closed once every field has been copied into the activity's fields.
		cv1.close();

		// The stored picture is scaled to a square with both sides equal to R.dimen.bitmap; false
		// turns off filtering. With no picture, or one that doesn't decode, bmp1 stays null.
		if (bArray1 != null)
			bmp1 = BitmapFactory.decodeByteArray(bArray1, 0, bArray1.length);
		if (bmp1 != null)
			bmp1 = Bitmap.createScaledBitmap(bmp1, (int) getResources()
				.getDimension(R.dimen.bitmap), (int) getResources()
				.getDimension(R.dimen.bitmap), false);

		// The plain template is shown first; it is replaced by the composed card at the end of
		// onCreate.
		mImageView.setImageResource(imagesnew1[position1]);
		// Loads the font from assets as the FONTVALUE string plus ".ttf", so "Serif" gives
		// "Serif.ttf". The asset must exist, or the load fails.
		Typeface tf = Typeface.createFromAsset(getAssets(), font + ".ttf");

		// Resource bitmaps decoded this way are immutable, so they cannot back a Canvas directly.
		bm = BitmapFactory.decodeResource(getResources(),
				imagesnew1[position1]);

		// A new mutable bitmap with the template's width, height and config gives the Canvas
		// somewhere to draw. The template is copied onto it first, so the text and photo sit on
		// top.
		newImage = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
				bm.getConfig());

		Canvas c = new Canvas(newImage);

		// One Paint serves the template copy, which is drawn before any colour is set, and all the
		// text afterwards.
		Paint paint = new Paint();

		c.drawBitmap(bm, 0, 0, paint);

		// Colour, fill style, size and typeface are set once and shared by every drawText call in
		// the switch. getDimension turns R.dimen.size into pixels.
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(getResources().getDimension(R.dimen.size));
		paint.setTypeface(tf);

		// Each case places the same fields for one template. Coordinates are dimension resources
		// read as pixel floats, and drawText takes x and the text baseline y. Templates 0 and 2
		// share the ...0 set, templates 1 and 4 share the ...2 set, and templates 3, 5, 6 and 7
		// use sets 1, 3, 4 and 5.
		switch (position1) {

		
		case 0:

			c.drawText(name2, getResources().getDimension(R.dimen.namex0), getResources().getDimension(R.dimen.namey0), paint);
			c.drawText(desgn2, getResources().getDimension(R.dimen.desgnx0), getResources().getDimension(R.dimen.desgny0), paint);
			c.drawText(plant2, getResources().getDimension(R.dimen.plantx0), getResources().getDimension(R.dimen.planty0), paint);

			// Both mobile lines take their x from mob2x0; their y values come from mob1y0 and
			// mob2y0.
			c.drawText(mob2, getResources().getDimension(R.dimen.mob2x0), getResources().getDimension(R.dimen.mob1y0), paint);
			c.drawText(mob3, getResources().getDimension(R.dimen.mob2x0), getResources().getDimension(R.dimen.mob2y0), paint);
			c.drawText(land2, getResources().getDimension(R.dimen.land1x0), getResources().getDimension(R.dimen.land1y0), paint);
			c.drawText(email2, getResources().getDimension(R.dimen.emailx0), getResources().getDimension(R.dimen.emaily0), paint);

			
			
			// Only the four address lines are null-checked, so a profile may leave any of them
			// empty. Name, designation, plant, mobiles, landline and email are drawn as read.
			if (add2 != null) {
				c.drawText(add2, getResources().getDimension(R.dimen.addr1x0), getResources().getDimension(R.dimen.addr1y0), paint);
			}
			if (add3 != null) {
				c.drawText(add3, getResources().getDimension(R.dimen.addrsx0), getResources().getDimension(R.dimen.addrsy0), paint);
			}
			if (add4 != null) {
				c.drawText(add4, getResources().getDimension(R.dimen.addr2x0), getResources().getDimension(R.dimen.addr2y0), paint);
			}
			if (add5 != null) {
				c.drawText(add5, getResources().getDimension(R.dimen.addr3x0), getResources().getDimension(R.dimen.addr3y0), paint);
			}
			// The photo is drawn last with no Paint, so it covers any text under its area. With no
			// photo, a toast is shown and the card keeps its text.
			if (bmp1 == null) {
				Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT)
						.show();
			} else {
				c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bmp1x0), getResources()
						.getDimension(R.dimen.bmp1y0), null);
			}

			break;
			
		
		// Same steps as case 0, but every coordinate comes from the ...2 dimension set.
		case 1:

			c.drawText(name2, getResources().getDimension(R.dimen.namex2), getResources().getDimension(R.dimen.namey2), paint);
			c.drawText(desgn2, getResources().getDimension(R.dimen.desgnx2), getResources().getDimension(R.dimen.desgny2), paint);
			c.drawText(plant2, getResources().getDimension(R.dimen.plantx2), getResources().getDimension(R.dimen.planty2), paint);

			c.drawText(mob2, getResources().getDimension(R.dimen.mob1x2), getResources().getDimension(R.dimen.mob1y2), paint);
			c.drawText(mob3, getResources().getDimension(R.dimen.mob2x2), getResources().getDimension(R.dimen.mob2y2), paint);
			c.drawText(land2, getResources().getDimension(R.dimen.land1x2), getResources().getDimension(R.dimen.land1y2), paint);
			c.drawText(email2, getResources().getDimension(R.dimen.emailx2), getResources().getDimension(R.dimen.emaily2), paint);

			
			
			if (add2 != null) {
				c.drawText(add2, getResources().getDimension(R.dimen.addr1x2), getResources().getDimension(R.dimen.addr1y2), paint);
			}
			if (add3 != null) {
				c.drawText(add3, getResources().getDimension(R.dimen.addrsx2), getResources().getDimension(R.dimen.addrsy2), paint);
			}
			if (add4 != null) {
				c.drawText(add4, getResources().getDimension(R.dimen.addr2x2), getResources().getDimension(R.dimen.addr2y2), paint);
			}
			if (add5 != null) {
				c.drawText(add5, getResources().getDimension(R.dimen.addr3x2), getResources().getDimension(R.dimen.addr3y2), paint);
			}
			if (bmp1 == null) {
				Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT)
						.show();
			} else {
				c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bmp1x2), getResources()
						.getDimension(R.dimen.bmp1y2), null);
			}

			break;

		
		
		
		// Reads the same ...0 dimensions as case 0, so editing those resources moves the text on
		// both templates.
		case 2:

			c.drawText(name2, getResources().getDimension(R.dimen.namex0), getResources().getDimension(R.dimen.namey0), paint);
			c.drawText(desgn2, getResources().getDimension(R.dimen.desgnx0), getResources().getDimension(R.dimen.desgny0), paint);
			c.drawText(plant2, getResources().getDimension(R.dimen.plantx0), getResources().getDimension(R.dimen.planty0), paint);

			c.drawText(mob2, getResources().getDimension(R.dimen.mob2x0), getResources().getDimension(R.dimen.mob1y0), paint);
			c.drawText(mob3, getResources().getDimension(R.dimen.mob2x0), getResources().getDimension(R.dimen.mob2y0), paint);
			c.drawText(land2, getResources().getDimension(R.dimen.land1x0), getResources().getDimension(R.dimen.land1y0), paint);
			c.drawText(email2, getResources().getDimension(R.dimen.emailx0), getResources().getDimension(R.dimen.emaily0), paint);

			
			
			if (add2 != null) {
				c.drawText(add2, getResources().getDimension(R.dimen.addr1x0), getResources().getDimension(R.dimen.addr1y0), paint);
			}
			if (add3 != null) {
				c.drawText(add3, getResources().getDimension(R.dimen.addrsx0), getResources().getDimension(R.dimen.addrsy0), paint);
			}
			if (add4 != null) {
				c.drawText(add4, getResources().getDimension(R.dimen.addr2x0), getResources().getDimension(R.dimen.addr2y0), paint);
			}
			if (add5 != null) {
				c.drawText(add5, getResources().getDimension(R.dimen.addr3x0), getResources().getDimension(R.dimen.addr3y0), paint);
			}
			if (bmp1 == null) {
				Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT)
						.show();
			} else {
				c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bmp1x0), getResources()
						.getDimension(R.dimen.bmp1y0), null);
			}

			break;

		
		
		// Template 3 alone uses the ...1 dimension set.
		case 3:
			c.drawText(name2, getResources().getDimension(R.dimen.namex1), getResources().getDimension(R.dimen.namey1), paint);
			c.drawText(desgn2, getResources().getDimension(R.dimen.desgnx1), getResources().getDimension(R.dimen.desgny1), paint);
			c.drawText(plant2, getResources().getDimension(R.dimen.plantx1), getResources().getDimension(R.dimen.planty1), paint);

			c.drawText(mob2, getResources().getDimension(R.dimen.mob1x1), getResources().getDimension(R.dimen.mob1y1), paint);
			c.drawText(mob3, getResources().getDimension(R.dimen.mob2x1), getResources().getDimension(R.dimen.mob2y1), paint);
			c.drawText(land2, getResources().getDimension(R.dimen.land1x1), getResources().getDimension(R.dimen.land1y1), paint);
			c.drawText(email2, getResources().getDimension(R.dimen.emailx1), getResources().getDimension(R.dimen.emaily1), paint);

			
			
			if (add2 != null) {
				c.drawText(add2, getResources().getDimension(R.dimen.addr1x1), getResources().getDimension(R.dimen.addr1y1), paint);
			}
			if (add3 != null) {
				c.drawText(add3, getResources().getDimension(R.dimen.addrsx1), getResources().getDimension(R.dimen.addrsy1), paint);
			}
			if (add4 != null) {
				c.drawText(add4, getResources().getDimension(R.dimen.addr2x1), getResources().getDimension(R.dimen.addr2y1), paint);
			}
			if (add5 != null) {
				c.drawText(add5, getResources().getDimension(R.dimen.addr3x1), getResources().getDimension(R.dimen.addr3y1), paint);
			}
			if (bmp1 == null) {
				Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT)
						.show();
			} else {
				c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bmp1x1), getResources()
						.getDimension(R.dimen.bmp1y1), null);
			}

			break;

		// Reads the same ...2 dimensions as case 1, so editing those resources moves the text on
		// both templates.
		case 4:

			c.drawText(name2, getResources().getDimension(R.dimen.namex2), getResources().getDimension(R.dimen.namey2), paint);
			c.drawText(desgn2, getResources().getDimension(R.dimen.desgnx2), getResources().getDimension(R.dimen.desgny2), paint);
			c.drawText(plant2, getResources().getDimension(R.dimen.plantx2), getResources().getDimension(R.dimen.planty2), paint);

			c.drawText(mob2, getResources().getDimension(R.dimen.mob1x2), getResources().getDimension(R.dimen.mob1y2), paint);
			c.drawText(mob3, getResources().getDimension(R.dimen.mob2x2), getResources().getDimension(R.dimen.mob2y2), paint);
			c.drawText(land2, getResources().getDimension(R.dimen.land1x2), getResources().getDimension(R.dimen.land1y2), paint);
			c.drawText(email2, getResources().getDimension(R.dimen.emailx2), getResources().getDimension(R.dimen.emaily2), paint);

			
			
			if (add2 != null) {
				c.drawText(add2, getResources().getDimension(R.dimen.addr1x2), getResources().getDimension(R.dimen.addr1y2), paint);
			}
			if (add3 != null) {
				c.drawText(add3, getResources().getDimension(R.dimen.addrsx2), getResources().getDimension(R.dimen.addrsy2), paint);
			}
			if (add4 != null) {
				c.drawText(add4, getResources().getDimension(R.dimen.addr2x2), getResources().getDimension(R.dimen.addr2y2), paint);
			}
			if (add5 != null) {
				c.drawText(add5, getResources().getDimension(R.dimen.addr3x2), getResources().getDimension(R.dimen.addr3y2), paint);
			}
			if (bmp1 == null) {
				Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT)
						.show();
			} else {
				c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bmp1x2), getResources()
						.getDimension(R.dimen.bmp1y2), null);
			}

			break;

		// Template 5 alone uses the ...3 dimension set, including its own photo position.
		case 5:
			c.drawText(name2, getResources().getDimension(R.dimen.namex3), getResources().getDimension(R.dimen.namey3), paint);
			c.drawText(desgn2, getResources().getDimension(R.dimen.desgnx3), getResources().getDimension(R.dimen.desgny3), paint);
			c.drawText(plant2, getResources().getDimension(R.dimen.plantx3), getResources().getDimension(R.dimen.planty3), paint);

			c.drawText(mob2, getResources().getDimension(R.dimen.mob1x3), getResources().getDimension(R.dimen.mob1y3), paint);
			c.drawText(mob3, getResources().getDimension(R.dimen.mob2x3), getResources().getDimension(R.dimen.mob2y3), paint);
			c.drawText(land2, getResources().getDimension(R.dimen.land1x3), getResources().getDimension(R.dimen.land1y3), paint);
			c.drawText(email2, getResources().getDimension(R.dimen.emailx3), getResources().getDimension(R.dimen.emaily3), paint);

			
			
			if (add2 != null) {
				c.drawText(add2, getResources().getDimension(R.dimen.addr1x3), getResources().getDimension(R.dimen.addr1y3), paint);
			}
			if (add3 != null) {
				c.drawText(add3, getResources().getDimension(R.dimen.addrsx3), getResources().getDimension(R.dimen.addrsy3), paint);
			}
			if (add4 != null) {
				c.drawText(add4, getResources().getDimension(R.dimen.addr2x3), getResources().getDimension(R.dimen.addr2y3), paint);
			}
			if (add5 != null) {
				c.drawText(add5, getResources().getDimension(R.dimen.addr3x3), getResources().getDimension(R.dimen.addr3y3), paint);
			}
			if (bmp1 == null) {
				Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT)
						.show();
			} else {
				c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bmp1x3), getResources()
						.getDimension(R.dimen.bmp1y3), null);
			}

			break;

		case 6:

			c.drawText(name2, getResources().getDimension(R.dimen.namex4), getResources().getDimension(R.dimen.namey4), paint);
			c.drawText(desgn2, getResources().getDimension(R.dimen.desgnx4), getResources().getDimension(R.dimen.desgny4), paint);
			c.drawText(plant2, getResources().getDimension(R.dimen.plantx4), getResources().getDimension(R.dimen.planty4), paint);

			// As in case 0, both mobile lines share the mob2x4 x value and differ only in y.
			c.drawText(mob2, getResources().getDimension(R.dimen.mob2x4), getResources().getDimension(R.dimen.mob1y4), paint);
			c.drawText(mob3, getResources().getDimension(R.dimen.mob2x4), getResources().getDimension(R.dimen.mob2y4), paint);
			c.drawText(land2, getResources().getDimension(R.dimen.land1x4), getResources().getDimension(R.dimen.land1y4), paint);
			c.drawText(email2, getResources().getDimension(R.dimen.emailx4), getResources().getDimension(R.dimen.emaily4), paint);

			
			
			if (add2 != null) {
				c.drawText(add2, getResources().getDimension(R.dimen.addr1x4), getResources().getDimension(R.dimen.addr1y4), paint);
			}
			if (add3 != null) {
				c.drawText(add3, getResources().getDimension(R.dimen.addrsx4), getResources().getDimension(R.dimen.addrsy4), paint);
			}
			if (add4 != null) {
				c.drawText(add4, getResources().getDimension(R.dimen.addr2x4), getResources().getDimension(R.dimen.addr2y4), paint);
			}
			if (add5 != null) {
				c.drawText(add5, getResources().getDimension(R.dimen.addr3x4), getResources().getDimension(R.dimen.addr3y4), paint);
			}
			if (bmp1 == null) {
				Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT)
						.show();
			} else {
				c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bmp1x4), getResources()
						.getDimension(R.dimen.bmp1y4), null);
			}

			break;

		case 7:

			c.drawText(name2, getResources().getDimension(R.dimen.namex5), getResources().getDimension(R.dimen.namey5), paint);
			c.drawText(desgn2, getResources().getDimension(R.dimen.desgnx5), getResources().getDimension(R.dimen.desgny5), paint);
			c.drawText(plant2, getResources().getDimension(R.dimen.plantx5), getResources().getDimension(R.dimen.planty5), paint);

			// Both mobile lines share mob2x5 for x, with y from mob1y5 and mob2y5.
			c.drawText(mob2, getResources().getDimension(R.dimen.mob2x5), getResources().getDimension(R.dimen.mob1y5), paint);
			c.drawText(mob3, getResources().getDimension(R.dimen.mob2x5), getResources().getDimension(R.dimen.mob2y5), paint);
			c.drawText(land2, getResources().getDimension(R.dimen.land1x5), getResources().getDimension(R.dimen.land1y5), paint);
			c.drawText(email2, getResources().getDimension(R.dimen.emailx5), getResources().getDimension(R.dimen.emaily5), paint);

			
			
			if (add2 != null) {
				c.drawText(add2, getResources().getDimension(R.dimen.addr1x5), getResources().getDimension(R.dimen.addr1y5), paint);
			}
			if (add3 != null) {
				c.drawText(add3, getResources().getDimension(R.dimen.addrsx5), getResources().getDimension(R.dimen.addrsy5), paint);
			}
			if (add4 != null) {
				c.drawText(add4, getResources().getDimension(R.dimen.addr2x5), getResources().getDimension(R.dimen.addr2y5), paint);
			}
			if (add5 != null) {
				c.drawText(add5, getResources().getDimension(R.dimen.addr3x5), getResources().getDimension(R.dimen.addr3y5), paint);
			}
			if (bmp1 == null) {
				Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT)
						.show();
			} else {
				c.drawBitmap(bmp1, getResources().getDimension(R.dimen.bmp1x5), getResources()
						.getDimension(R.dimen.bmp1y5), null);
			}

			break;

		}

		// Swaps the plain template for the finished card; this same newImage is the bitmap that
		// save writes.
		mImageView.setImageBitmap(newImage);

	}

	/**
	 * The View argument is not used; the card composed in onCreate is passed straight on.
	 */
	public void save(View v) {
		saveImage(newImage);

	}

	/**
	 * Finishes the activity without saving, so a card not yet saved is lost with it.
	 */
	public void back(View view) {
		imageone.this.finish();
	}

	/**
	 * Writes the composed card to DigitalVCard/Image-<sb1>.jpg under the external storage root. A
	 * matching IMAGE row belongs to another card: "Already Saved" is shown and nothing is written.
	 */
	void saveImage(Bitmap newImage) {

		// Looks up sb1 in IMAGE, and any row stops the save after a toast. The cursor is closed on
		// both return paths.
		db = dbadapter.getReadableDatabase();
		Cursor cv1 = db.rawQuery("SELECT * FROM IMAGE WHERE IMGNAME=?",
				new String[] { sb1 });
		cv1.moveToFirst();
		if (cv1.getCount() != 0) {
			Toast.makeText(getApplicationContext(), "Already Saved",
					Toast.LENGTH_SHORT).show();
			cv1.close();
			return;
		}
		cv1.close();

		// The mkdirs result is ignored, so an existing folder is fine; a failed create shows up as
		// an exception when the stream opens.
		String root = Environment.getExternalStorageDirectory().toString();
		File mydir = new File(root + "/DigitalVCard");
		mydir.mkdirs();

		// With sb1 "Ravi1765800000000" the file name is "Image-Ravi1765800000000.jpg".
		String fname = "Image-" + sb1 + ".jpg";

		// file is set before the write, so share later checks this path whether or not the write
		// succeeds.
		file = new File(mydir, fname);

		// An older file of the same name is removed first; opening the stream below would truncate
		// it anyway.
		if (file.exists()) {
			file.delete();
		}
		// try-with-resources closes the stream even when compress throws.
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Encodes the whole card as JPEG at quality 90 out of 100.
			newImage.compress(Bitmap.CompressFormat.JPEG, 90, out);

			out.flush();
			out.close();
			// The message appends the folder path directly, so a root of /sdcard gives "Card
			// Successfully Saved in/sdcard/DigitalVCard".
			Toast.makeText(getApplicationContext(), "Card Successfully Saved in" + mydir, Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			// Any failure is only printed as a stack trace: the user sees no toast, and file stays
			// set.
			e.printStackTrace();
		}
	}

	/**
	 * Sends the saved JPEG through a system chooser. Before any save, file is null, so exists
	 * throws and the catch shows the save hint; if file is set but missing on disk, nothing
	 * happens.
	 */
	public void share(View view) {

		try {

			if (file.exists()) {
				// Uri.fromFile gives a file: URI to the path written by saveImage.
				Uri uri = Uri.fromFile(file);
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);

				share.setType("image/*");
				// Subject and text are empty strings, so the card travels only as EXTRA_STREAM.
				share.putExtra(Intent.EXTRA_SUBJECT, "");
				share.putExtra(Intent.EXTRA_TEXT, "");
				
				share.putExtra(Intent.EXTRA_STREAM, uri);
				startActivity(Intent.createChooser(share, "Share Card Using"));

			}

		} catch (Exception e) {
			// Shown for any exception in this method, including the null file before a save and a
			// failure to start the chooser.
			Toast.makeText(getApplicationContext(), "Save Card to Share",
					Toast.LENGTH_SHORT).show();
		}
	}

}
