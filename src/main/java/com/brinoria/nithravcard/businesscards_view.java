/*
 * Shows a strip of saved business card images and lets the user open, share or delete each one.
 * When the view is created, each IMAGE row with CARDTYPE 'B' names a JPEG under DigitalVCard on
 * external storage. Each file that exists is decoded at reduced size into its own inflated
 * thumbnail, and a row whose file is missing is deleted from the table. Tapping a thumbnail stores
 * its name in the shared name field and opens a fullscreen dialog whose share and delete buttons
 * read that field.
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

public class businesscards_view extends Fragment {
	ArrayList<String> list =  new ArrayList<String>();
	/**
	 * root is the external storage path, set once in onCreateView; name holds the card picked by
	 * the latest thumbnail tap and is read later by the share and delete buttons.
	 */
	String imgname, root, name;
	/**
	 * Starts as the readable database and is replaced by a writable one when a record for a
	 * missing file is removed; the dialog's delete button runs on whichever is held then.
	 */
	SQLiteDatabase db;
	ImageView mview;
	LinearLayout linear;
	Bitmap myBitmap;
	LoginDataBaseAdapter loginDataBaseAdapter;
	LoginDataBaseAdapter dbadapter;
	Button bt1,bt2;
	AlertDialog alert;
	int position;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       View rootView = inflater.inflate(R.layout.businesscards_view, container, false);
       
	   LinearLayout ads17 = (LinearLayout) rootView.findViewById(R.id.ads17);
		MainActivity.adds(getActivity(), ads17);
       
	   loginDataBaseAdapter= new LoginDataBaseAdapter(getActivity());
		loginDataBaseAdapter = loginDataBaseAdapter.open();

		linear = (LinearLayout) rootView.findViewById(R.id.linearimg2);

		root = Environment.getExternalStorageDirectory().toString();
		
		dbadapter = new LoginDataBaseAdapter (getActivity());
 		db = dbadapter.getReadableDatabase();
 		
 		// Rows are visited by position and the cursor is closed only after every thumbnail has
 		// been built.
 		Cursor cv1 = db.rawQuery("SELECT * FROM IMAGE WHERE CARDTYPE='B'", null);
			int count = cv1.getCount();
			if (count != 0) {
				for (int i = 0; i < cv1.getCount(); i++) {
					cv1.moveToPosition(i);
					imgname = cv1.getString(cv1.getColumnIndex("IMGNAME"));
/*Image load from SdCard Start*/		
		LayoutInflater inflater1 = null;
		View main = null;
		inflater1 = (LayoutInflater) getActivity().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
		main = inflater1.inflate(R.layout.galleryitem, null);														
		mview = (ImageView) main.findViewById(R.id.thumbImage);
														
		// For an IMGNAME of A1 the path is root/DigitalVCard/Image-A1.jpg; the click handlers
		// rebuild the same path from the tag.
		File file = new File(root + "/DigitalVCard/"	+ "Image-" + imgname + ".jpg");
														
		if (file.exists()) {
			int sampleSize=3;

			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

			// With inDensity 3 and inTargetDensity 1 the decoder scales by one third, so a 900 by
			// 600 photo comes out 300 by 200 for the thumbnail.
			bitmapOptions.inDensity=sampleSize;

			bitmapOptions.inTargetDensity=1;

			myBitmap = BitmapFactory.decodeFile(root + "/DigitalVCard/" + "Image-" + imgname + ".jpg", bitmapOptions);

			// DENSITY_NONE stops the ImageView from scaling the reduced bitmap back up for the
			// screen density.
			myBitmap.setDensity(Bitmap.DENSITY_NONE);

			mview.setImageBitmap(myBitmap);

			// The tag is what the click handler reads, so only thumbnails with a loaded file react
			// to taps.
			mview.setTag(imgname);
														
		} else {
			// The image file is gone, so drop its record
			db = dbadapter.getWritableDatabase();
			Cursor cv2 = db.rawQuery("DELETE FROM IMAGE WHERE IMGNAME=?", new String[] { imgname });
			// A DELETE sent through rawQuery does not run until the cursor is read, so moveToFirst
			// is what removes the row.
			cv2.moveToFirst();
			cv2.close();
		}
														
/*Image load from SdCard End*/
		mview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The name is taken from the tapped view at click time. This lets the share
					// and delete handlers act on that card rather than the last one loaded. A thumbnail
					// whose file is missing has no tag and does nothing.
					if (view.getTag() == null) {
						return;
					}
					name = view.getTag().toString();
					final Dialog myview = new Dialog(getActivity(),android.R.style.Theme_Black_NoTitleBar_Fullscreen);
					myview.setContentView(R.layout.mycard_view);
					ImageView img = (ImageView) myview.findViewById(R.id.mycrd);
					Button share = (Button) myview.findViewById(R.id.my_share);
					Button del = (Button) myview.findViewById(R.id.my_del);
					File file=new File(root + "/DigitalVCard/"+ "Image-"	+ name + ".jpg");
			        // The dialog decodes the file without options, so it shows the card at full
			        // size rather than the one third thumbnail.
			        Bitmap bmp = BitmapFactory.decodeFile(String.valueOf(file));
			        img.setImageBitmap(bmp);
			        share.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								File file = new File(root + "/DigitalVCard/" + "Image-"+ name + ".jpg");
								if (file.exists()) {
									Uri uri = Uri.fromFile(file);
									Intent share = new Intent();
									share.setAction(Intent.ACTION_SEND);
									share.setType("image/*");
									share.putExtra(Intent.EXTRA_STREAM, uri);
									// The file Uri goes out as the stream extra, and the chooser
									// lets the user pick the receiving app.
									startActivity(Intent.createChooser(share, "Share Card Using"));
								}
							}
						});
			        del.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							File file = new File(root + "/DigitalVCard/" + "Image-"+ name + ".jpg");
							if (file.exists()) { 
								file.delete();
							}
							Cursor cv2 = db.rawQuery("DELETE FROM IMAGE WHERE IMGNAME=?", new String[] { name });
							cv2.moveToFirst();
							cv2.close();
							// After the file and row are gone, the hosting activity is closed and
							// mycards started again so the list is rebuilt without this card.
							Intent in1 = new Intent(getActivity(), mycards.class);
							getActivity().finish();
							startActivity(in1);
						}
					});
							myview.show();
						}
					});
		// The thumbnail is added even when its file was missing; it then has no image and no tag.
		linear.addView(main);
				}
			}
			cv1.close();
		return rootView;
	}
	/*Network Connection Start*/
	public boolean isNetworkAvailable() {
		ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
		// Returns false when there is no active network at all, which the null check covers, or
		// when it exists but is not connected.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
