/*
 * Lists the saved vertical cards as thumbnails and lets the user view, share or delete each one.
 * onCreateView reads every IMAGE row with CARDTYPE 'V', decodes the matching JPEG under
 * DigitalVCard on external storage, and adds one galleryitem view per row to the linearimg1
 * layout. Rows whose file is missing are deleted from the table as they are found. Tapping a
 * thumbnail opens a full-screen dialog whose share and delete buttons act on the image name taken
 * from that thumbnail's tag. After a delete, the hosting activity is replaced by a new mycards
 * activity so the list is rebuilt.
 */
package com.brinoria.nithravcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

public class vertical_cards extends Fragment {
	
	ArrayList<String> list = new ArrayList<String>();
	LoginDataBaseAdapter loginDataBaseAdapter;
	LinearLayout linear;
	Bitmap myBitmap;
	/**
	 * root is set once in onCreateView and reused by every path built here; name is overwritten on
	 * each thumbnail tap and then read by that dialog's share and delete buttons.
	 */
	String imgname,name,root;
	LoginDataBaseAdapter dbadapter;
	int position;
	SQLiteDatabase db;
	ImageView mview;
	AlertDialog alert;
	Button bt1,bt2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.vertical_cards, container, false);

		LinearLayout ads18=(LinearLayout)rootView.findViewById(R.id.ads18);
		MainActivity.adds(getActivity(), ads18);

		loginDataBaseAdapter=new LoginDataBaseAdapter(getActivity());
	  	// Queries in this class do not use this adapter; they go through db, which comes from
	  	// dbadapter below.
	  	loginDataBaseAdapter = loginDataBaseAdapter.open();

	  	linear=(LinearLayout)rootView.findViewById(R.id.linearimg1);

		root = Environment.getExternalStorageDirectory().toString();
		dbadapter=new LoginDataBaseAdapter(getActivity());

		db=dbadapter.getReadableDatabase();

		// Each matching row becomes one thumbnail, added in cursor order; with no rows the layout
		// stays empty.
		Cursor cv1=db.rawQuery("SELECT * FROM IMAGE WHERE CARDTYPE='V'", null);
		int count=cv1.getCount();
        if(count!=0)
        {
		     for(int i=0;i<cv1.getCount();i++)
		     {
		    	cv1.moveToPosition(i);
		    	imgname=cv1.getString(cv1.getColumnIndex("IMGNAME"));

				LayoutInflater inflate=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				 View main = inflate.inflate(R.layout.galleryitem, null);
				 // mview is reassigned for every row, so the click handler reads the tapped view's
				 // tag rather than this field.
				 mview= (ImageView) main.findViewById(R.id.thumbImage);

		    	File file=new File(root+"/DigitalVCard/Image-"+imgname+".jpg");
		    	if(file.exists())
		    	 {
		    		// With inDensity 3 and inTargetDensity 1, the decoder scales by 1/3, so a
		    		// 900x1500 JPEG decodes to 300x500, keeping thumbnail memory small.
		    		int imageInSamplesize=3;
		    		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
					bitmapOptions.inDensity = imageInSamplesize;
					bitmapOptions.inTargetDensity = 1;
				 	myBitmap=BitmapFactory.decodeFile(root+"/DigitalVCard/Image-"+imgname+".jpg", bitmapOptions);
					// DENSITY_NONE stops the ImageView from rescaling the already reduced bitmap
					// for the screen density.
					myBitmap.setDensity(Bitmap.DENSITY_NONE);
					mview.setImageBitmap(myBitmap);
				    mview.setTag(imgname);
		    	}
				else
				{
					// the image file is gone, so drop its record
					db=dbadapter.getWritableDatabase();
					// rawQuery only runs the DELETE when the cursor is stepped, so the moveToFirst
					// on the next line is what removes the row. The thumbnail is still added, but
					// it has no tag, so tapping it does nothing.
					Cursor cv2=db.rawQuery("DELETE FROM IMAGE WHERE IMGNAME=?", new String[]{imgname});
					cv2.moveToFirst();
				}
		    	
		    	mview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						
						 if(view.getTag()==null)
						 {
							 return;
						 }
						 // The tag holds the IMGNAME, so the same file path can be rebuilt here
						 // and in both buttons.
						 name=view.getTag().toString();
						 Dialog myview = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
					     myview.setContentView(R.layout.mycard_view);
					      
						 ImageView img=(ImageView)myview.findViewById(R.id.mycrd);
						 Button share=(Button)myview.findViewById(R.id.my_share);
					     Button del=(Button)myview.findViewById(R.id.my_del);
					      
					     File file=new File(root+"/DigitalVCard/Image-"+name+".jpg");
					     // Unlike the thumbnail, the dialog decodes the file at full size, without
					     // sample options.
					     Bitmap bmp=BitmapFactory.decodeFile(String.valueOf(file));
					     img.setImageBitmap(bmp);
					     
					     share.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									File file=new File(root+"/DigitalVCard/Image-"+name+".jpg");
									 // If the file vanished after the dialog opened, share
									 // silently does nothing.
									 if(file.exists())
									 {
					            	 Uri uri=Uri.fromFile(file);
									 Intent share = new Intent();
									 share.setAction(Intent.ACTION_SEND);
									 share.setType("image/*");
									 share.putExtra(Intent.EXTRA_STREAM, uri);
									 startActivity(Intent.createChooser(share, "Share Card Using")); 
									 }
				
								}
							});
					     del.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									File file=new File(root+"/DigitalVCard/Image-"+name+".jpg");

									 if(file.exists())
									 {
										 file.delete();
									 }
									 // The row is removed whether or not the file existed;
									 // moveToFirst again forces the DELETE to execute.
									 Cursor cv2=db.rawQuery("DELETE FROM IMAGE WHERE IMGNAME=?", new String[]{name});
									 cv2.moveToFirst();
									 Intent in1=new Intent(getActivity(),mycards.class);
									 // Finishing the host and starting mycards reloads the list,
									 // because this fragment has no code to remove a single
									 // thumbnail.
									 getActivity().finish();
									 startActivity(in1);
								}
					     });
						 myview.show();
					}
		    	});
				
		    	linear.addView(main);
		     }
        }
		cv1.close();
		
		return rootView;
	}
	public boolean isNetworkAvailable() {
	    ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
	    // True only when there is an active network and it reports itself connected; with no
	    // active network the call returns null and this returns false.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
