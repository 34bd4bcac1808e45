/*
 * Collects the fields of a new business card and an optional logo, then stores them as a BUSINESS
 * row under a profile name the user types into a dialog. On the Next click the fields are copied
 * into the activity's fields, and the ImageView's drawing cache is PNG-encoded into bArray; both
 * are handed to dialog. The name is accepted only when no BUSINESS row already uses it. Picking a
 * logo takes two activity results: a gallery pick, then the system crop, which writes a fixed
 * external file that is decoded into pic1.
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

public class new_bis_pro extends ActionBarActivity {
	EditText e1, e2, e3, e4, e5, e6, e7, e8, e9, e10, e11, e12, e14, e13;
	Button bt1, bt2, bt3;
	ImageView pic1;
	/**
	 * Request code for the gallery pick; REQUEST_CROP_ICON (2) marks the crop step, so
	 * onActivityResult can tell the two results apart.
	 */
	private static int RESULT_LOAD_IMG = 1;
	String imgDecodableString;
	LoginDataBaseAdapter loginDataBaseAdapter;
	SQLiteDatabase db;
	SharedPreference sp;
	/**
	 * Snapshot of the form taken on each Next click; the values are then passed to dialog as
	 * arguments.
	 */
	String profilename, bsname, pname, mob1, mob2, land1, land2, bsemail, bsweb, bsaddr1, bsaddr2, bsaddr3, bsaddr4,
			bdesgn;
	byte[] bArray;
	/**
	 * Used only for the duplicate-name query, while loginDataBaseAdapter, opened in onCreate,
	 * performs the insert.
	 */
	LoginDataBaseAdapter adapter1;
	int position;
	final String[] items = new String[] { "Take from camera", "Select from gallery" };
	int pos;
	private static final int REQUEST_CROP_ICON = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_bis_pro);

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean status = cd.connectiontointernet();
		if (status == true) {
			Tracker easyTracker = GoogleAnalytics.getInstance(new_bis_pro.this).getTracker("UA-00000000-0");
			easyTracker = GoogleAnalytics.getInstance(new_bis_pro.this).getTracker("UA-00000000-0");
			HashMap<String, String> hitParameters = new HashMap<String, String>();
			hitParameters.put("&t", "appview");
			hitParameters.put("&cd", "New Business Profile");
			easyTracker.send(hitParameters);
		}
		loginDataBaseAdapter = new LoginDataBaseAdapter(this);
		// open() returns the adapter, and that return value is kept; this instance stays open for
		// businessEntry in the name dialog.
		loginDataBaseAdapter = loginDataBaseAdapter.open();
		sp = new SharedPreference();

		adapter1 = new LoginDataBaseAdapter(this);
		e1 = (EditText) findViewById(R.id.newbsname);
		e2 = (EditText) findViewById(R.id.newpname);
		e3 = (EditText) findViewById(R.id.newbsmob1);
		e4 = (EditText) findViewById(R.id.newbsmob2);
		e5 = (EditText) findViewById(R.id.newbsland1);
		e6 = (EditText) findViewById(R.id.newbsland2);
		e7 = (EditText) findViewById(R.id.newbsemail);
		e8 = (EditText) findViewById(R.id.newbsweb);
		// The address values are read from views whose ids are one higher: bsaddr1 comes from
		// newbsaddr2, and so on up to bsaddr4 from newbsaddr5.
		e9 = (EditText) findViewById(R.id.newbsaddr2);
		e10 = (EditText) findViewById(R.id.newbsaddr3);
		e11 = (EditText) findViewById(R.id.newbsaddr4);
		e12 = (EditText) findViewById(R.id.newbsaddr5);
		e14 = (EditText) findViewById(R.id.newdesgn);

		pic1 = (ImageView) findViewById(R.id.newbspic1);

		LinearLayout ads7 = (LinearLayout) findViewById(R.id.ads7);
		// Reuses MainActivity's ad helper with this activity as the context.
		MainActivity.adds(new_bis_pro.this, ads7);
		bt1 = (Button) findViewById(R.id.newnext);
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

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

				// The drawing cache renders whatever pic1 shows at this moment, whether that is a
				// cropped logo or its layout default. PNG is lossless, so the quality value 100
				// has no effect.
				pic1.buildDrawingCache();
				Bitmap image = pic1.getDrawingCache();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				image.compress(Bitmap.CompressFormat.PNG, 100, baos);
				bArray = baos.toByteArray();

				// The designation is passed third, after the person's name. businessEntry receives
				// the arguments in this same order.
				dialog(bsname, pname, bdesgn, mob1, mob2, land1, land2, bsemail, bsweb, bsaddr1, bsaddr2, bsaddr3,
						bsaddr4, bArray);

			}
		});
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select Image");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {

			}
		});
		builder.create();
		Button galleryButton = (Button) findViewById(R.id.newbslogo);
		galleryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The pick returns a content Uri from the external images collection, which
				// onActivityResult passes on to the crop step.
				Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				// Start the Intent
				startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
			}
		});
	}

	/**
	 * The parameters are final so the OK listener can capture them; the stored row therefore uses
	 * the values taken at the Next click, even if the form changes while the dialog is open.
	 */
	public void dialog(final String bsname, final String pname, final String bdesgn, final String mob1,
			final String mob2, final String land1, final String land2, final String bsemail, final String bsweb,
			final String bsaddr1, final String bsaddr2, final String bsaddr3, final String bsaddr4,
			final byte[] bArray) {

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.custom3);
		dialog.setTitle("Enter Profile Name");
		bt2 = (Button) dialog.findViewById(R.id.ok);
		bt3 = (Button) dialog.findViewById(R.id.cancel);
		e13 = (EditText) dialog.findViewById(R.id.profilename);

		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				profilename = e13.getText().toString();
				// Only an exactly empty name is rejected; a name of spaces passes this check.
				if (profilename.equals("")) {
					Toast toast = Toast.makeText(getApplicationContext(), "Enter profile Name", Toast.LENGTH_SHORT);
					toast.show();

				} else {

					db = adapter1.getReadableDatabase();
					// The name is bound to the ? placeholder, so quotes in it do not alter the
					// SQL. A count of 0 means the name is free.
					Cursor cv1 = db.rawQuery("SELECT * FROM BUSINESS WHERE PROFILENAME=?", new String[] { profilename });
					if (cv1.getCount() == 0) {
						loginDataBaseAdapter.businessEntry(bsname, pname, bdesgn, mob1, mob2, land1, land2, bsemail,
								bsweb, bsaddr1, bsaddr2, bsaddr3, bsaddr4, bArray, profilename);

						Intent in1 = new Intent(getApplicationContext(), business_selection.class);

						// The chosen name is stored under BS_PROF before leaving. finish() only
						// schedules the close, so the startActivity call that follows still
						// launches business_selection.
						sp.putString(getApplicationContext(), "BS_PROF", profilename);
						finish();
						startActivity(in1);

					} else {
						// For a duplicate name, the alert's OK button just dismisses the alert,
						// and the name dialog stays open for another attempt.
						AlertDialog.Builder builder = new AlertDialog.Builder(new_bis_pro.this);

						builder.setMessage("Already Exists! Give Another Name");

						builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}

						});
						AlertDialog alert = builder.create();

						alert.show();
					}
					// Closed on both branches, after the insert or after the alert is shown.
					cv1.close();
				}
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// A cancelled pick, or a pick with no data, falls through to the "haven't picked"
			// toast; so does a cancelled crop.
			if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && data != null) {
				Uri selectedImage = data.getData();
				// The crop runs through an implicit intent; with return-data false and
				// EXTRA_OUTPUT set, the result is written to IMAGE.jpg at the root of external
				// storage rather than returned in the intent.
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setType("image/*");
				intent.setData(selectedImage);
				intent.putExtra("scale", true);
				intent.putExtra("circleCrop", "");
				intent.putExtra("return-data", false);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/IMAGE.jpg")));
				startActivityForResult(intent, REQUEST_CROP_ICON);

			} else if (requestCode == REQUEST_CROP_ICON && resultCode == RESULT_OK) {
				// The crop result is read back from the same fixed path that was passed as
				// EXTRA_OUTPUT.
				String path = Environment.getExternalStorageDirectory().getPath() + "/IMAGE.jpg";
				Bitmap bmp = BitmapFactory.decodeFile(path);
				pic1.setImageBitmap(bmp);
			} else {
				Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
		}

	}

	public void crop_fun(String str) {
		// A full-screen translucent dialog holds a CropImageView loaded from the path in
		// imgDecodableString. Save places the cropped bitmap into pic1, writes it out through
		// savefile and closes the dialog.
		final Dialog crop_dialog = new Dialog(new_bis_pro.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		crop_dialog.setContentView(R.layout.crop_lay);
		final CropImageView mCropView = (CropImageView) crop_dialog.findViewById(R.id.cropImageView);
		Button save = (Button) crop_dialog.findViewById(R.id.button1);
		mCropView.setImageBitmap(BitmapFactory.decodeFile(imgDecodableString));

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Bitmap cropped = mCropView.getCroppedBitmap();
				pic1.setImageBitmap(cropped);
				savefile(pic1);
				crop_dialog.dismiss();
			}
		});
		crop_dialog.show();
	}

	public void savefile(ImageView imageView) {
		// Saves whatever the view currently draws, taken from its drawing cache rather than from
		// the bitmap that was passed in.
		imageView.buildDrawingCache();
		Bitmap bm = imageView.getDrawingCache();

		OutputStream fOut = null;
		// Writes to BrinoriaVcard/myPicName.jpg on external storage, replacing the file each time.
		// mkdirs returns false when the folder already exists.
		String file_path = Environment.getExternalStorageDirectory().getPath() + "/BrinoriaVcard";
		try {
			File dir = new File(file_path);
			dir.mkdirs();
			File file = new File(dir, "myPicName" + ".jpg");
			Uri.fromFile(file);
			fOut = new FileOutputStream(file);
		} catch (Exception e) {
			Toast.makeText(this, "Error occured. Please try again later.", Toast.LENGTH_SHORT).show();
		}
		try {
			// The bytes are PNG even though the file name ends in .jpg. Any failure while writing
			// or closing is caught here and not reported.
			bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
		}
	}
}
