/*
 * Renders a vertical business card and lets the user save or share it. onCreate reads the template
 * index, text color, font name and profile name from the intent, loads that profile's row from
 * PROFILES, and draws its text fields and optional picture onto a mutable copy of one of four
 * template drawables at coordinates taken from dimension resources. The finished bitmap, newImage,
 * is shown in v_image and is shared with the save button, which writes it as a JPEG and sets the
 * file field. The share button reads that file field, so the card must be saved before it can be
 * shared.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class verticalimages extends ActionBarActivity {

	Button back,save,share;
	File file;
	int color,position1,progress1;
	Bitmap bmp1,bm,newImage;
	SharedPreference sp;
	ImageView mImageView;
	LoginDataBaseAdapter dbadapter;
	LoginDataBaseAdapter loginDataBaseAdapter;
	SQLiteDatabase db;
	String font,name,sb1,add2,add3,add4,add5,mob2,mob3,mob4,mob5;
	String name2,desgn2,plant2,land2,loc2,email2;
	String land3;
	byte bArray1[];
	
	/**
	 * The index comes from the Position extra. The valid range is 0..3, matching the
	 * switch cases below. Any other value throws at setImageResource.
	 */
	Integer[] imagesnew1 = {
				 R.drawable.vc1,
				 R.drawable.vc2,
				 R.drawable.vc3,
				 R.drawable.vc4
			 };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verticalimages);
		
		// permitAll lets disk and network work run on the main thread, which covers the analytics
		// send and the JPEG write triggered from click handlers here.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
        Boolean status = cd.connectiontointernet();
        // The app-view hit with screen name "Personal Card View" is sent only when
        // ConnectionDetector reports a connection; offline, nothing is sent.
        if(status==true)
        {
        	GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
			Tracker tracker1 = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
			HashMap<String, String> hitParameters = new HashMap<String, String>();
			hitParameters.put("&t", "appview");
			hitParameters.put("&cd", "Personal Card View");
			tracker1.send(hitParameters);
        }
		
		mImageView=(ImageView)findViewById(R.id.v_image);

		LinearLayout ads15=(LinearLayout)findViewById(R.id.ads15);
		MainActivity.adds(this, ads15);
		
		dbadapter=new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = new LoginDataBaseAdapter(this);
		 loginDataBaseAdapter=loginDataBaseAdapter.open();
		 
		sp=new SharedPreference();
			
		position1 = getIntent().getIntExtra("Position", 0);
		// ColorPosition is used directly as the ARGB paint color; the default 0 is fully
		// transparent, so text drawn with it would not show.
		color = getIntent().getIntExtra("ColorPosition", 0);
	    // FontPosition names an asset font file without its extension; for example "Serif" loads
	    // Serif.ttf from assets.
	    font=getIntent().getStringExtra("FontPosition");
	    name=getIntent().getStringExtra("Name");
	   
		 // The time in milliseconds follows the name, so a profile "Card" at 1765800000000 gives sb1
		 // "Card1765800000000" and the file Image-Card1765800000000.jpg. sb1 is fixed for this
		 // activity, so repeated saves overwrite the same file.
		 sb1 = name + System.currentTimeMillis();
		 
		db=dbadapter.getReadableDatabase();
		
		// The profile named by the Name extra must exist. With no matching row, the getString calls below
		// throw.
		Cursor cv1=db.rawQuery("SELECT * FROM PROFILES WHERE PROFILENAME=?", new String[]{name});
		cv1.moveToFirst();
		
		name2=cv1.getString(cv1.getColumnIndex("NAME"));
		desgn2=cv1.getString(cv1.getColumnIndex("DESIGNATION"));
		plant2=cv1.getString(cv1.getColumnIndex("PLANT"));
		mob2=cv1.getString(cv1.getColumnIndex("MOBILENUM"));
		mob3=cv1.getString(cv1.getColumnIndex("MOBILENUM1"));
		land2=cv1.getString(cv1.getColumnIndex("LANDLINE"));
		
		email2=cv1.getString(cv1.getColumnIndex("EMAILID"));
		add2=cv1.getString(cv1.getColumnIndex("ADDRESS2"));
		add3=cv1.getString(cv1.getColumnIndex("ADDRESS3"));
		add4=cv1.getString(cv1.getColumnIndex("ADDRESS4"));
		add5=cv1.getString(cv1.getColumnIndex("ADDRESS5"));
		
		bArray1=cv1.getBlob(cv1.getColumnIndex("PICTURE"));
		cv1.close();
			
		// PICTURE may be null, in which case bmp1 stays null and the card gets a toast instead of
		// a photo.
		if(bArray1!=null)
			bmp1=BitmapFactory.decodeByteArray(bArray1, 0, bArray1.length);
		// The photo is stretched to a square whose side is the bitmap dimension in pixels, without
		// filtering, so a non-square photo is distorted.
		if(bmp1!=null)
			bmp1 = Bitmap.createScaledBitmap(bmp1, (int)getResources().getDimension(R.dimen.bitmap), (int)getResources().getDimension(R.dimen.bitmap), false);
		// The plain template is shown first and replaced by the drawn card once drawing finishes.
		mImageView.setImageResource(imagesnew1[position1]);
		

	 	Typeface tf = Typeface.createFromAsset(getAssets(), font+".ttf");
	 	
	 	// Bitmaps decoded from resources are immutable and a Canvas needs a mutable target, so the
	 	// template is copied into a new bitmap of the same width, height and config and drawn onto
	 	// it.
	 	bm = BitmapFactory.decodeResource(getResources(), imagesnew1[position1]);
	 	newImage = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
	 	Canvas c = new Canvas(newImage);
	 	
	    Paint paint = new Paint();
	    c.drawBitmap(bm, 0, 0, paint);
	   
	    paint.setColor(color);
	    paint.setStyle(Paint.Style.FILL);
	    // Text size is 50 pixels on every template, unscaled by screen density.
	    paint.setTextSize(50);
	    paint.setTypeface(tf);
	    
	   
	   // Each case draws the same fields at coordinates whose resource names end in the template
	   // index, so adding a template needs a new case, a new set of dimensions and a new entry in
	   // imagesnew1. An index outside 0..3 draws no text.
	   switch(position1)
	   {
	   case 0: c.drawText(name2,getResources().getDimension(R.dimen.vnamex0), getResources().getDimension(R.dimen.vnamey0), paint);
	   			c.drawText(desgn2, getResources().getDimension(R.dimen.vdesgnx0), getResources().getDimension(R.dimen.vdesgny0), paint);
	   			c.drawText(plant2, getResources().getDimension(R.dimen.vplantx0), getResources().getDimension(R.dimen.vplanty0), paint);
	   			// Both mobile numbers share the vmob2x coordinate and differ only in y, so they
	   			// line up in one column.
	   			c.drawText(mob2, getResources().getDimension(R.dimen.vmob2x0), getResources().getDimension(R.dimen.vmob1y0), paint);
	   			c.drawText(mob3, getResources().getDimension(R.dimen.vmob2x0), getResources().getDimension(R.dimen.vmob2y0), paint);
	   			c.drawText(land2, getResources().getDimension(R.dimen.vland1x0), getResources().getDimension(R.dimen.vland1y0), paint);
	   			c.drawText(email2, getResources().getDimension(R.dimen.vemailx0), getResources().getDimension(R.dimen.vemaily0), paint);
	   			// The four address lines are drawn only when non-null; the other text fields are
	   			// drawn without a check.
	   			if(add2!=null){c.drawText(add2, getResources().getDimension(R.dimen.vaddr1x0), getResources().getDimension(R.dimen.vaddr1y0), paint);}
	   			if(add3!=null){c.drawText(add3, getResources().getDimension(R.dimen.vaddrsx0), getResources().getDimension(R.dimen.vaddrsy0), paint);}
	   			if(add4!=null){c.drawText(add4, getResources().getDimension(R.dimen.vaddr2x0), getResources().getDimension(R.dimen.vaddr2y0), paint);}
	   			if(add5!=null){c.drawText(add5, getResources().getDimension(R.dimen.vaddr3x0), getResources().getDimension(R.dimen.vaddr3y0), paint);}
	   			// The picture is drawn last, so it sits on top of any text it overlaps.
	   			if(bmp1==null)
				   {
					   Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT).show();
				   }
				   else
				   {
					   c.drawBitmap(bmp1,getResources().getDimension(R.dimen.vbmp1x0),getResources().getDimension(R.dimen.vbmp1y0), null);
				   }
				   break;
	   case 1:  c.drawText(name2, getResources().getDimension(R.dimen.vnamex1), getResources().getDimension(R.dimen.vnamey1), paint);
			   	c.drawText(desgn2, getResources().getDimension(R.dimen.vdesgnx1), getResources().getDimension(R.dimen.vdesgny1), paint);
			   	c.drawText(plant2, getResources().getDimension(R.dimen.vplantx1), getResources().getDimension(R.dimen.vplanty1), paint);
			   	c.drawText(mob2, getResources().getDimension(R.dimen.vmob2x1), getResources().getDimension(R.dimen.vmob1y1), paint);
			   	c.drawText(mob3, getResources().getDimension(R.dimen.vmob2x1), getResources().getDimension(R.dimen.vmob2y1), paint);
			   	c.drawText(land2, getResources().getDimension(R.dimen.vland1x1), getResources().getDimension(R.dimen.vland1y1), paint);
			   	c.drawText(email2, getResources().getDimension(R.dimen.vemailx1), getResources().getDimension(R.dimen.vemaily1), paint);
			   	if(add2!=null){c.drawText(add2, getResources().getDimension(R.dimen.vaddr1x1), getResources().getDimension(R.dimen.vaddr1y1), paint);}
	   			if(add3!=null){c.drawText(add3, getResources().getDimension(R.dimen.vaddrsx1), getResources().getDimension(R.dimen.vaddrsy1), paint);}
	   			if(add4!=null){c.drawText(add4, getResources().getDimension(R.dimen.vaddr2x1), getResources().getDimension(R.dimen.vaddr2y1), paint);}
	   			if(add5!=null){c.drawText(add5, getResources().getDimension(R.dimen.vaddr3x1), getResources().getDimension(R.dimen.vaddr3y1), paint);}
	   			if(bmp1==null)
				   {
					   Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT).show();
				   }
				   else
				   {
					   c.drawBitmap(bmp1, getResources().getDimension(R.dimen.vbmp1x1), getResources().getDimension(R.dimen.vbmp1y1), null);
				   }
			   	break;
	   case 2:  c.drawText(name2, getResources().getDimension(R.dimen.vnamex2), getResources().getDimension(R.dimen.vnamey2), paint);
			   	c.drawText(desgn2, getResources().getDimension(R.dimen.vdesgnx2), getResources().getDimension(R.dimen.vdesgny2), paint);
			   	c.drawText(plant2, getResources().getDimension(R.dimen.vplantx2), getResources().getDimension(R.dimen.vplanty2), paint);
			   	c.drawText(mob2, getResources().getDimension(R.dimen.vmob2x2), getResources().getDimension(R.dimen.vmob1y2), paint);
			   	c.drawText(mob3, getResources().getDimension(R.dimen.vmob2x2), getResources().getDimension(R.dimen.vmob2y2), paint);
			   	c.drawText(land2, getResources().getDimension(R.dimen.vland1x2), getResources().getDimension(R.dimen.vland1y2), paint);
			   	c.drawText(email2, getResources().getDimension(R.dimen.vemailx2), getResources().getDimension(R.dimen.vemaily2), paint);
			   	if(add2!=null){c.drawText(add2, getResources().getDimension(R.dimen.vaddr1x2), getResources().getDimension(R.dimen.vaddr1y2), paint);}
	   			if(add3!=null){c.drawText(add3, getResources().getDimension(R.dimen.vaddrsx2), getResources().getDimension(R.dimen.vaddrsy2), paint);}
	   			if(add4!=null){c.drawText(add4, getResources().getDimension(R.dimen.vaddr2x2), getResources().getDimension(R.dimen.vaddr2y2), paint);}
	   			if(add5!=null){c.drawText(add5, getResources().getDimension(R.dimen.vaddr3x2), getResources().getDimension(R.dimen.vaddr3y2), paint);}
			   	if(bmp1==null)
				   {
					   Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT).show();
				   }
				   else
				   {
					   c.drawBitmap(bmp1, getResources().getDimension(R.dimen.vbmp1x2), getResources().getDimension(R.dimen.vbmp1y2), null);
				   }
			   	break;
	   case 3:  c.drawText(name2, getResources().getDimension(R.dimen.vnamex3), getResources().getDimension(R.dimen.vnamey3), paint);
			   	c.drawText(desgn2, getResources().getDimension(R.dimen.vdesgnx3), getResources().getDimension(R.dimen.vdesgny3), paint);
			   	c.drawText(plant2, getResources().getDimension(R.dimen.vplantx3), getResources().getDimension(R.dimen.vplanty3), paint);
			   	c.drawText(mob2, getResources().getDimension(R.dimen.vmob2x3), getResources().getDimension(R.dimen.vmob1y3), paint);
			   	c.drawText(mob3, getResources().getDimension(R.dimen.vmob2x3), getResources().getDimension(R.dimen.vmob2y3), paint);
			   	c.drawText(land2, getResources().getDimension(R.dimen.vland1x3), getResources().getDimension(R.dimen.vland1y3), paint);
			   	c.drawText(email2, getResources().getDimension(R.dimen.vemailx3), getResources().getDimension(R.dimen.vemaily3), paint);
			   	if(add2!=null){c.drawText(add2, getResources().getDimension(R.dimen.vaddr1x3), getResources().getDimension(R.dimen.vaddr1y3), paint);}
	   			if(add3!=null){c.drawText(add3, getResources().getDimension(R.dimen.vaddrsx3), getResources().getDimension(R.dimen.vaddrsy3), paint);}
	   			if(add4!=null){c.drawText(add4, getResources().getDimension(R.dimen.vaddr2x3), getResources().getDimension(R.dimen.vaddr2y3), paint);}
	   			if(add5!=null){c.drawText(add5, getResources().getDimension(R.dimen.vaddr3x3), getResources().getDimension(R.dimen.vaddr3y3), paint);}
				
			   	if(bmp1==null)
				   {
					   Toast.makeText(getApplication(), "No Picture to Draw", Toast.LENGTH_SHORT).show();
				   }
				   else
				   {
					   c.drawBitmap(bmp1, getResources().getDimension(R.dimen.vbmp1x3), getResources().getDimension(R.dimen.vbmp1y3), null);
				   }
			   	break;
	   }
		// newImage is kept in a field because the save button writes it later.
		mImageView.setImageBitmap(newImage);
		save=(Button)findViewById(R.id.vsave);
		share=(Button)findViewById(R.id.vshare);
		back=(Button)findViewById(R.id.vback);
		
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Saving writes newImage and sets the file field, which the share button then
				// reads.
				saveImage(newImage);
				
			}
		});
		
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// file is null until the card has been saved
				try
				{
				// If the saved file was removed after saving, the click does nothing.
				if(file.exists()){
				Uri uri=Uri.fromFile(file);
				 Intent share = new Intent();
				 share.setAction(Intent.ACTION_SEND);
				 share.setType("image/*");
				 share.putExtra(Intent.EXTRA_SUBJECT, "");
				 share.putExtra(Intent.EXTRA_TEXT, "");
				 share.putExtra(Intent.EXTRA_STREAM, uri);
				 startActivity(Intent.createChooser(share, "Share Card Using"));
				 }
				}
				catch(Exception e)
				{
					// Reached when file is still null because nothing was saved yet, as well as on
					// any other failure while building or starting the share intent.
					Toast.makeText(getApplicationContext(), "Save Card to Share",Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only this activity closes; the saved file and its data stay as they are.
				finish();
				
			}
		});
	}
	 
	
	/**
	 * Writes the bitmap as a JPEG at quality 90 to DigitalVCard/Image-<sb1>.jpg under external
	 * storage and points the file field at it. Because sb1 is fixed per activity, each save
	 * replaces the previous file instead of adding a new one.
	 */
	void saveImage(Bitmap newImage1)
	{
			String root = Environment.getExternalStorageDirectory().toString();
			File mydir = new File(root + "/DigitalVCard");
			// mkdirs creates DigitalVCard and any missing parents; if it already exists the call
			// has no effect.
			mydir.mkdirs();
			String fname = "Image"+"-"+ sb1+".jpg";
			
			// file is assigned before the write, so after a failed write it still points at the
			// path, and share sees whether a file exists there.
			file = new File (mydir, fname);
			if (file.exists ()) 
			file.delete (); 
			// try-with-resources closes the stream even when compress throws; the explicit close
			// inside is a second close of the same stream.
			try (FileOutputStream out = new FileOutputStream(file)) {
			 newImage1.compress(Bitmap.CompressFormat.JPEG, 90, out);
			 out.flush();
			 out.close();
			 Toast.makeText(getApplicationContext(),"Card Successfully Saved in" + mydir, Toast.LENGTH_SHORT).show();
			 
			 
			 }
			  catch (Exception e) {
			 e.printStackTrace();
			 }
					 
					
	}

}
