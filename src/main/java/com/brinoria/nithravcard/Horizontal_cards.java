/*
 * Builds a horizontal strip of card thumbnails from the IMAGE rows whose CARDTYPE is 'H', loading
 * each JPEG from the DigitalVCard folder on external storage by its IMGNAME. A row whose file no
 * longer exists is deleted while the strip is built, and its thumbnail stays blank. Tapping a
 * loaded thumbnail stores its name in a shared field and opens a full-screen dialog. The dialog's
 * share button sends the file through a chooser. Its delete button removes the file and its rows,
 * then finishes the activity and starts mycards.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

public class Horizontal_cards extends Fragment {

	
	ArrayList<String> list = new ArrayList<String>();
	LinearLayout linear;;
	/**
	 * root is the external storage path. Every image path is root + "/DigitalVCard/Image-" + name
	 * + ".jpg", so the loader and the three click handlers must agree on that pattern.
	 */
	String root;ImageView mview;LoginDataBaseAdapter loginDataBaseAdapter;
	Bitmap myBitmap;
	 /**
	  * imgname changes on each pass of the loop, so the click handler reads the view's tag
	  * instead. name and db are read later by the dialog buttons.
	  */
	 String imgname,name;SQLiteDatabase db;
	LoginDataBaseAdapter dbadapter;
	AlertDialog alert;Button bt1,bt2;int position;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.horizontal_cards, container, false);
		
		LinearLayout ads12=(LinearLayout)rootView.findViewById(R.id.ads12);
		
		MainActivity.adds(getActivity(), ads12);
		
		
		loginDataBaseAdapter=new LoginDataBaseAdapter(getActivity());
		loginDataBaseAdapter=loginDataBaseAdapter.open();
		linear=(LinearLayout)rootView.findViewById(R.id.linearimg);
		
		root= Environment.getExternalStorageDirectory().toString();
		 
		 dbadapter = new LoginDataBaseAdapter(getActivity());

		  // db starts as the readable handle of a second adapter instance. The missing-file branch
		  // replaces it with the writable handle, and the delete button later uses whichever
		  // handle db holds at that moment.
		  db = dbadapter.getReadableDatabase();

		 Cursor cv1 = db.rawQuery("SELECT * FROM IMAGE WHERE CARDTYPE='H'",null);
		 int count=cv1.getCount();
		 
		 if(count!=0)
		 {
		 for(int i=0;i<cv1.getCount();i++)
		 {
		 cv1.moveToPosition(i);
		 
		 imgname=cv1.getString(cv1.getColumnIndex("IMGNAME"));
		 
		 
		 LayoutInflater layoutInflater =(LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh galleryitem view is inflated for each row and appended to linear at the end
			// of the pass, so thumbnails appear in cursor order.
			final View main = layoutInflater.inflate(R.layout.galleryitem, null);
			
			mview=(ImageView)main.findViewById(R.id.thumbImage);
			 					 
			 File file = new File(root+"/DigitalVCard/Image-"+imgname+".jpg");
			 
			 if (file.exists()) {
				 // With inDensity 3 and inTargetDensity 1 the decoder scales by 1/3, so a 900x600
				 // JPEG becomes a 300x200 bitmap. DENSITY_NONE then stops the ImageView from
				 // rescaling it for screen density.
				 int sampleSize = 3;
				 BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
				 bitmapOptions.inDensity = sampleSize; 
		            bitmapOptions.inTargetDensity = 1; 
				 myBitmap = BitmapFactory.decodeFile(root+"/DigitalVCard/Image-"+imgname+".jpg", bitmapOptions);
				 myBitmap.setDensity(Bitmap.DENSITY_NONE);
				 mview.setImageBitmap(myBitmap);
				 
				 // The tag is set only when the file loaded, and that is what the click handler
				 // checks before opening the dialog.
				 mview.setTag(imgname);
			 }
			 else
			 {
				 // the card image is gone, so drop its record
				 db = dbadapter.getWritableDatabase();

				 db.delete("IMAGE", "IMGNAME=?", new String[]{imgname});
			 }
			 
			 mview.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// name is a fragment field shared by the share and delete handlers. It
						// holds the most recently tapped thumbnail, so the open dialog acts on
						// that image. A thumbnail whose file is missing has no tag and does nothing.
						if(v.getTag()==null)
						{
							return;
						}
						name=v.getTag().toString();
						
						final Dialog myview=new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
						myview.setContentView(R.layout.mycard_view);
						
						ImageView img=(ImageView)myview.findViewById(R.id.mycrd);
						
						Button share=(Button)myview.findViewById(R.id.my_share);
						Button del=(Button)myview.findViewById(R.id.my_del);
						
						File file = new File(root+"/DigitalVCard/Image-"+name+".jpg");
						// The dialog decodes the file at full size with no scaling options, unlike
						// the thumbnail.
						Bitmap bmp = BitmapFactory.decodeFile(String.valueOf(file));
						img.setImageBitmap(bmp);
						
						share.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// The path is rebuilt from name at tap time and checked again,
								// because the file may have gone since the dialog opened.
								File file = new File(root+"/DigitalVCard/Image-"+name+".jpg");
								
								if (file.exists()) {
								Uri uri = Uri.fromFile(file);
								Intent share = new Intent();
								share.setAction(Intent.ACTION_SEND);
								share.setType("image/*");
								share.putExtra(Intent.EXTRA_STREAM, uri);
								startActivity(Intent.createChooser(share, "Share Card Using"));
								}
								
							}
						});
						
						del.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								File file = new File(root+"/DigitalVCard/Image-"+name+".jpg");
								if (file.exists()) {
									file.delete();
								}
								
								
								 // Every IMAGE row carrying this name is removed, because the
								 // delete matches on IMGNAME only.
								 db.delete("IMAGE", "IMGNAME=?", new String[]{name});

								 Intent in1=new Intent(getActivity(), mycards.class);					
								 
							      // The tapped thumbnail is still inside linear, so finishing and
							      // starting mycards is what rebuilds the strip without it.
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
	
	/**
	 * Returns true only when an active network exists and reports itself connected. A null active
	 * network gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
