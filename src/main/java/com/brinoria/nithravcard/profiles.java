/*
 * Edits one stored profile. onCreate reads the profile name saved under "UPDATE", loads that
 * PROFILES row into the text fields and decodes its PICTURE blob into the image view. The preview
 * button reads the fields and encodes whatever the image view currently draws as PNG. It passes
 * both to updateEntry keyed by the loaded name, stores that name under "PROF_NAME" and switches to
 * Personal_cards1. The select button starts a gallery pick. onActivityResult passes the picked
 * image on to a crop activity that writes IMAGE.jpg to external storage, then shows that file.
 * crop_fun offers an in-app crop dialog whose save button places the crop in the image view and
 * calls savefile.
 */
package com.brinoria.nithravcard;

import android.app.Activity;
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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class profiles extends Activity {
	ArrayList<String> list = new ArrayList<String>();
	Spinner spinner;
	ArrayAdapter<String> adapter;
	Button bt1;
	ImageView pic1;
	String item, imgDecodableString;

	byte[] bArray1;

	String profiles_2;
	/**
	 * Both request codes let onActivityResult tell the gallery result (1) from the crop result
	 * (2).
	 */
	private static int RESULT_LOAD_IMG = 1;
	private static final int REQUEST_CROP_ICON = 2;

	EditText e1, e2, e3, e4, e5, e6, e7, e8, e9, e10, e11, e12, e13, e14;
	int pos;
	SharedPreference sp;
	LoginDataBaseAdapter dbadapter, loginDataBaseAdapter;

	final String[] items = new String[] { "Take from camera",
			"Select from gallery" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profiles);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		final ConnectionDetector cd = new ConnectionDetector(
				getApplicationContext());
		Boolean status = cd.connectiontointernet();
		if (status) {
			GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");

			Tracker tracker1 = GoogleAnalytics.getInstance(this).getTracker(
					"UA-XXXXXXXX-X");
			HashMap<String, String> hitParameters = new HashMap<String, String>();
			hitParameters.put("&t", "appview");
			// set screen name
			hitParameters.put("&cd", "Existing Personal Profiles");
			tracker1.send(hitParameters);
			
		}
		sp = new SharedPreference();
		// Name of the profile chosen on the list screen; it is both the query key here and the row
		// key passed to updateEntry.
		item = sp.getString(getApplicationContext(), "UPDATE");
		dbadapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = loginDataBaseAdapter.open();
		e1 = (EditText) findViewById(R.id.mname);
		e2 = (EditText) findViewById(R.id.mdesg);
		e3 = (EditText) findViewById(R.id.mplant);
		e5 = (EditText) findViewById(R.id.mmob1);
		e6 = (EditText) findViewById(R.id.mmob2);
		e8 = (EditText) findViewById(R.id.mland1);
		e10 = (EditText) findViewById(R.id.memail);
		e11 = (EditText) findViewById(R.id.maddr1);
		e12 = (EditText) findViewById(R.id.maddr2);
		e13 = (EditText) findViewById(R.id.maddr3);
		e14 = (EditText) findViewById(R.id.maddr4);
		pic1 = (ImageView) findViewById(R.id.mpic);
		
		LinearLayout ads5 = (LinearLayout) findViewById(R.id.ads5);
		MainActivity.adds(profiles.this, ads5);
		
		// retrieving data from database
		SQLiteDatabase db = dbadapter.getReadableDatabase();
		String getusername1 = "SELECT * FROM PROFILES WHERE PROFILENAME=?";
		Cursor cv1 = db.rawQuery(getusername1, new String[] { String.valueOf(item) });
		// Only the first matching row is read; columns are looked up by name, so their order in
		// the table does not matter.
		cv1.moveToFirst();
		String username = cv1.getString(cv1.getColumnIndex("NAME"));
		String desgn = cv1.getString(cv1.getColumnIndex("DESIGNATION"));
		String plant = cv1.getString(cv1.getColumnIndex("PLANT"));
		String mobile = cv1.getString(cv1.getColumnIndex("MOBILENUM"));
		String mobile1 = cv1.getString(cv1.getColumnIndex("MOBILENUM1"));
		String landline = cv1.getString(cv1.getColumnIndex("LANDLINE"));
		String emailid = cv1.getString(cv1.getColumnIndex("EMAILID"));
		String addr2 = cv1.getString(cv1.getColumnIndex("ADDRESS2"));
		String addr3 = cv1.getString(cv1.getColumnIndex("ADDRESS3"));
		String addr4 = cv1.getString(cv1.getColumnIndex("ADDRESS4"));
		String addr5 = cv1.getString(cv1.getColumnIndex("ADDRESS5"));
		bArray1 = cv1.getBlob(cv1.getColumnIndex("PICTURE"));
		cv1.close();

		e1.setText(username);
		e2.setText(desgn);
		e3.setText(plant);
		e5.setText(mobile);
		e6.setText(mobile1);
		e8.setText(landline);
		e10.setText(emailid);
		e11.setText(addr2);
		e12.setText(addr3);
		e13.setText(addr4);
		e14.setText(addr5);

		// The stored blob holds encoded image bytes such as the PNG written by the preview button,
		// and the whole array is decoded.
		Bitmap bitmap = BitmapFactory.decodeByteArray(bArray1, 0,
				bArray1.length);
		pic1.setImageBitmap(bitmap);

		// updating the profile in database
		bt1 = (Button) findViewById(R.id.preview);
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String name1 = e1.getText().toString();

				String desg1 = e2.getText().toString();
				String plant1 = e3.getText().toString();
				String mobilenum = e5.getText().toString();
				String mobilenum1 = e6.getText().toString();
				String land1 = e8.getText().toString();
				String emailid1 = e10.getText().toString();
				String address2 = e11.getText().toString();
				String address3 = e12.getText().toString();
				String address4 = e13.getText().toString();
				String address5 = e14.getText().toString();

				// converting bitmap to byte array
				pic1.buildDrawingCache();
				Bitmap image = pic1.getDrawingCache();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument of 100 has no effect on the output.
				image.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bArray1 = bos.toByteArray();

				// The first argument is the name the row was loaded by; the remaining values
				// follow the same order as the fields read above.
				loginDataBaseAdapter.updateEntry(item, name1, desg1, plant1,
						mobilenum, mobilenum1, land1, emailid1, address2,
						address3, address4, address5, bArray1);
				Intent in1 = new Intent(getApplicationContext(),
						Personal_cards1.class);
				// The stored value is the PROFILENAME key used for loading, not the NAME field the
				// user may have edited.
				sp.putString(getApplicationContext(), "PROF_NAME", item);
				// Finishing before starting the next screen removes this editor from the back
				// stack.
				finish();
				startActivity(in1);
			}
		});

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Select Image");

		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

			}
		});

		builder.create();

		Button button = (Button) findViewById(R.id.select);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_PICK on the external images collection returns the chosen image's content
				// Uri in data.getData().
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		try {

			// When an Image is picked

			if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
					&& null != data) {

				// Get the Image from data

				Uri selectedImage = data.getData();

				// return-data false makes the cropper write to the EXTRA_OUTPUT file instead of
				// returning the bitmap in the result intent; that file is the one read back in the
				// REQUEST_CROP_ICON branch.
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setType("image/*");
				intent.setData(selectedImage);
				intent.putExtra("scale", true);

				intent.putExtra("circleCrop", "");
				intent.putExtra("return-data", false);
				intent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory().getPath()
								+ "/IMAGE.jpg")));
				startActivityForResult(intent, REQUEST_CROP_ICON);

			} else if (requestCode == REQUEST_CROP_ICON
					&& resultCode == Activity.RESULT_OK) {
				// This must be the same path passed as EXTRA_OUTPUT above, since the cropped image
				// is only reachable through that file.
				String picturePath = Environment.getExternalStorageDirectory()
						.getPath() + "/IMAGE.jpg";
				Bitmap bmp = BitmapFactory.decodeFile(picturePath);
				pic1.setImageBitmap(bmp);

			} else {
				// Reached for every other case, including a cancelled pick, a cancelled crop and a
				// pick that returns no data.
				Toast.makeText(this, "You haven't picked Image",
						Toast.LENGTH_LONG).show();
			}

		}

		catch (Exception e) {
			// Catches failures such as ActivityNotFoundException when no installed app handles the
			// crop action.
			Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG)
					.show();
		}

	}

	public void crop_fun(String str) {
		// Full-screen translucent dialog holding a CropImageView; the save button puts the cropped
		// bitmap in pic1, writes it through savefile, then dismisses the dialog.
		final Dialog crop_dialog = new Dialog(
				profiles.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		crop_dialog.setContentView(R.layout.crop_lay);

		final CropImageView mCropView = (CropImageView) crop_dialog
				.findViewById(R.id.cropImageView);

		Button save = (Button) crop_dialog.findViewById(R.id.button1);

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
	 * Writes what the view draws, as PNG, to BrinoriaVcard/myPicName.jpg, replacing that file on
	 * each call.
	 */
	public void savefile(ImageView imageView) {
		imageView.buildDrawingCache();

		Bitmap bm = imageView.getDrawingCache();
		OutputStream fOut = null;
		String file = Environment.getExternalStorageDirectory().getPath()
				+ "/BrinoriaVcard";
		try {
			File root = new File(file);
			// mkdirs creates the BrinoriaVcard folder when it is missing and does nothing if it
			// already exists.
			root.mkdirs();
			File picFile = new File(root, "myPicName.jpg");
			Uri outputFileUri = Uri.fromFile(picFile);
			fOut = new FileOutputStream(picFile);
		} catch (Exception e) {
			// If opening the stream fails, fOut stays null; the compress call below then throws,
			// and the empty handler swallows it, so only this one toast is shown.
			Toast.makeText(this, "Error occured. Please try again later.",
					Toast.LENGTH_SHORT).show();
		}
		try {
			bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
		}
	}

}
