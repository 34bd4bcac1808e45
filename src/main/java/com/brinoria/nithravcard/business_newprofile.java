/*
 * Collects a new business card profile from a form and saves it under a name the user picks.
 * Tapping next copies every field into instance fields, snapshots the logo ImageView as PNG bytes
 * and opens a naming dialog. The dialog's OK handler checks the BUSINESS table for that name. If
 * the name is free it inserts the row through businessEntry, stores the name under the BS_PROF
 * preference and moves to business_cards1. The logo button starts a gallery pick, then a crop, and
 * onActivityResult loads the cropped file back into the ImageView.
 */
package com.brinoria.nithravcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class business_newprofile extends ActionBarActivity {
	Button bt1, bt2, bt3;
	EditText e1, e2, e3, e4, e5, e6, e7, e8, e9, e10, e11, e12, e13, e14;
	String bsname, bdesgn, pname, mob1, mob2, land1, land2, bsemail, bsweb,
			bsaddr1, bsaddr2, bsaddr3, bsaddr4, profilename;
	/**
	 * Holds the PNG bytes of the logo as it looked when next was tapped; these bytes are what gets
	 * stored with the profile.
	 */
	byte bArray[];
	/**
	 * Request code for the gallery pick; onActivityResult compares it with REQUEST_CROP_ICON (2)
	 * to decide whether to launch the crop or read the crop's output.
	 */
	private static int RESULT_LOAD_IMG = 1;
	String imgDecodableString;
	ImageView pic1;
	 private static int REQUEST_CROP_ICON = 2;
	int id,pos;
	/**
	 * adapter1 is not opened in onCreate; it only supplies a readable database for the
	 * duplicate-name query in the naming dialog.
	 */
	LoginDataBaseAdapter adapter1;
	LoginDataBaseAdapter loginDataBaseAdapter;
	final String[] items = new String[] { "Take from camera",
			"Select from gallery" };
	SQLiteDatabase db;
	SharedPreference sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_newprofile);
		// Relaxes the thread policy so that disk and network access on the main thread is not
		// flagged by StrictMode; the click handlers below query the database directly.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean status = cd.connectiontointernet();
		// The screen-view hit is sent only when the connection check reports a network; offline,
		// analytics is skipped.
		if (status) {
			// GA
			GoogleAnalytics.getInstance(business_newprofile.this).getTracker(
					"UA-00000000-0");
			Tracker easyTracker1 = GoogleAnalytics.getInstance(
					business_newprofile.this).getTracker("UA-00000000-0");

			HashMap<String, String> hitParameters = new HashMap<String, String>();
			hitParameters.put("&t", "appview");
			hitParameters.put("&cd",
					"Business New Profile");
			easyTracker1.send(hitParameters);
			// GA
		}

		// open() returns the adapter to use, so its result replaces the field; this adapter must
		// be open before businessEntry runs in the naming dialog.
		loginDataBaseAdapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = loginDataBaseAdapter.open();
		adapter1 = new LoginDataBaseAdapter(this);
		sp = new SharedPreference();
		
		e1 = (EditText) findViewById(R.id.bsname);
		e2 = (EditText) findViewById(R.id.pname);
		e3 = (EditText) findViewById(R.id.bsmob1);
		e4 = (EditText) findViewById(R.id.bsmob2);
		e5 = (EditText) findViewById(R.id.bsland1);
		e6 = (EditText) findViewById(R.id.bsland2);
		e7 = (EditText) findViewById(R.id.bsemail);
		e8 = (EditText) findViewById(R.id.bsweb);
		e9 = (EditText) findViewById(R.id.bsaddr2);
		e10 = (EditText) findViewById(R.id.bsaddr3);
		e11 = (EditText) findViewById(R.id.bsaddr4);
		e12 = (EditText) findViewById(R.id.bsaddr5);
		e14 = (EditText) findViewById(R.id.pdesgn);
		pic1 = (ImageView) findViewById(R.id.bspic1);
		
		
		LinearLayout ads3 = (LinearLayout) findViewById(R.id.ads3);
		MainActivity.adds(business_newprofile.this, ads3);
		
		bt1 = (Button) findViewById(R.id.next);
		
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				bsname = e1.getText().toString();
				pname = e2.getText().toString();
				mob1 = e3.getText().toString();
				mob2 = e4.getText().toString();
				land1 = e5.getText().toString();
				land2 = e6.getText().toString();
				bsemail = e7.getText().toString();
				bsweb = e8.getText().toString();
				bsaddr1 = e9.getText().toString();
				bsaddr2 = e10.getText().toString();
				bsaddr3 = e11.getText().toString();
				bsaddr4 = e12.getText().toString();
				bdesgn = e14.getText().toString();
				// The drawing cache holds whatever the ImageView currently renders, at its
				// laid-out size, so the stored logo is the displayed image rather than the
				// original picked file.
				pic1.buildDrawingCache();
				Bitmap image = pic1.getDrawingCache();

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// The quality value of 100 has no effect because PNG is lossless.
				image.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bArray = bos.toByteArray();
				// Nothing is saved at this point; the row is written only after a profile name is
				// confirmed in the dialog.
				dialog(bsname, bdesgn, pname, mob1, mob2, land1, land2, bsemail,
						bsweb, bsaddr1, bsaddr2, bsaddr3, bsaddr4, bArray);

			}
		});
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Image");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
			}

		});
		builder.create();
		Button button = (Button) findViewById(R.id.bslogo);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Create intent to Open Image applications like Gallery, Google
				// Photos
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Start the Intent
				startActivityForResult(galleryIntent, RESULT_LOAD_IMG);

			}
		});

	}

	/**
	 * Profile names act as a unique key. An empty name only shows a toast. An existing name shows
	 * an alert and leaves this dialog open, so the user can type another name. For example, if a
	 * row with PROFILENAME "Office" exists, entering "Office" shows the alert and inserts nothing.
	 */
	public void dialog(String bsname, String bdesgn, String pname, String mob1,
			String mob2, String land1, String land2, String bsemail,
			String bsweb, String bsaddr1, String bsaddr2, String bsaddr3,
			String bsaddr4, byte bArray[]) {
		final Dialog dialog = new Dialog(business_newprofile.this);
		dialog.setContentView(R.layout.custom3);
		dialog.setTitle("Enter Profile Name");

		bt2 = (Button) dialog.findViewById(R.id.ok);
		bt3 = (Button) dialog.findViewById(R.id.cancel);
		e13 = (EditText) dialog.findViewById(R.id.profilename);
		
		

		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				profilename = e13.getText().toString();
				// Only the exact empty string is rejected; a name made only of spaces passes and
				// is stored as typed.
				if(profilename.equals(""))
				{
					Toast.makeText(getApplicationContext(),
							"Enter profile Name", Toast.LENGTH_SHORT).show();
				}
				else
				{
					db = adapter1.getReadableDatabase();
					// The name is bound as a query argument, and SQLite's default text comparison
					// is case-sensitive, so "office" and "Office" count as different names.
					Cursor cv1 = db.rawQuery("SELECT * FROM BUSINESS WHERE PROFILENAME=?",
							new String[] { profilename });
					if (cv1.getCount() == 0) {
						// The cursor is closed before the insert, so it does not stay open across
						// the write and the switch of activity.
						cv1.close();
						loginDataBaseAdapter.businessEntry(bsname, pname, bdesgn,
								mob1, mob2, land1, land2, bsemail, bsweb, bsaddr1,
								bsaddr2, bsaddr3, bsaddr4, bArray, profilename);
						Intent in1 = new Intent(getApplicationContext(),
								business_cards1.class);
						// The new name is stored under the BS_PROF key before this screen closes.
						sp.putString(getApplicationContext(), "BS_PROF",
								profilename);
						
						dialog.dismiss();
						// finish removes this form from the back stack, so Back from
						// business_cards1 does not return to the filled form.
						finish();
						startActivity(in1);
					} 
					else {
						// On a duplicate name nothing is written and the naming dialog stays up;
						// the alert's OK button only dismisses the alert.
						cv1.close();
						AlertDialog.Builder builder = new AlertDialog.Builder(
								business_newprofile.this);
						builder.setMessage("Already Exists! Give Another Name");
						builder.setPositiveButton("OK",
								new android.content.DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										
									}
								});
						builder.create().show();
					}

				}
			
				
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel closes only the naming dialog; the form fields and logo stay as entered,
				// so next can be tapped again.
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		try {

			// Three outcomes: a gallery pick starts the crop, a successful crop loads its output
			// file, and anything else, including a cancelled pick or crop, shows the "haven't
			// picked" toast.
			if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
					&& data != null) {

				Uri selectedImage = data.getData();

				// Crop the picked image into IMAGE.jpg on external storage
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setType("image/*");

				intent.setData(selectedImage);
				intent.putExtra("scale", true);
				intent.putExtra("circleCrop", "");
				// The crop branch below ignores data and reads the image back from the
				// EXTRA_OUTPUT path; return-data false asks the crop activity for a file instead
				// of a bitmap extra.
				intent.putExtra("return-data", false);
				intent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory().getPath(),
								"/IMAGE.jpg")));

				startActivityForResult(intent, REQUEST_CROP_ICON);

			} else if (requestCode == REQUEST_CROP_ICON
					&& resultCode == RESULT_OK) {

				// This path must match the EXTRA_OUTPUT file given to the crop request; decodeFile
				// returns null if the file cannot be read, which clears the ImageView.
				String fPath = Environment.getExternalStorageDirectory()
						.getPath() + "/IMAGE.jpg";
				Bitmap bmp = BitmapFactory.decodeFile(fPath);
				pic1.setImageBitmap(bmp);

			} else {

				Toast.makeText(business_newprofile.this,
						"You haven't picked Image", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any exception, such as no app handling the crop action, ends in this generic toast
			// instead of crashing the activity.
			Toast.makeText(business_newprofile.this, "Something went wrong",
					Toast.LENGTH_LONG).show();

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both adapters are closed here, which pairs with the open call in onCreate.
		loginDataBaseAdapter.close();
		adapter1.close();
	}

	/**
	 * Shows a full-screen CropImageView loaded from the file at imgDecodableString. Save puts the
	 * cropped bitmap into the logo view, writes it to disk through savefile and closes the dialog.
	 */
	public void crop_fun(String title) {
		final Dialog crop_dialog = new Dialog(business_newprofile.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		crop_dialog.setContentView(R.layout.crop_lay);

		final CropImageView mCropView = (CropImageView) crop_dialog
				.findViewById(R.id.cropImageView);

		final Button save = (Button) crop_dialog.findViewById(R.id.button1);

		mCropView.setImageBitmap(BitmapFactory.decodeFile(imgDecodableString));

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Bitmap cropped = mCropView.getCroppedBitmap();
				pic1.setImageBitmap(cropped);

				savefile(pic1);

				crop_dialog.dismiss();

			}
		});
		crop_dialog.show();
	}

	/**
	 * Writes the ImageView's rendered bitmap as PNG data to SampleCardApp/myPicName.jpg under
	 * external storage and overwrites the same file on each call.
	 */
	public void savefile(ImageView imageView) {
		imageView.buildDrawingCache();
		Bitmap bm = imageView.getDrawingCache();

		OutputStream fOut = null;

		final String file = Environment.getExternalStorageDirectory()
				.getPath() + "/SampleCardApp";

		File root;
		try {

			root = new File(file);

			root.mkdirs(); // This will make Directory if it don't exist

			String myPicName = "myPicName.jpg"; // File will rewrite every time

			File picFile = new File(root, myPicName);
			Uri.fromFile(picFile);
			fOut = new FileOutputStream(picFile);

		} catch (Exception e) {
			Toast.makeText(this, "Error occured. Please try again later.",
					Toast.LENGTH_SHORT).show();
		}

		// Errors while compressing, flushing or closing are caught and dropped without any
		// message.
		try {

			bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);

			fOut.flush();
			fOut.close();
		} catch (Exception e) {
		}
	}

}
