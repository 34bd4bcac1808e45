/*
 * Edits an existing business card profile chosen by name. onCreate reads the name stored under the
 * BUSUPDATE preference, loads that row from the BUSINESS table into the form and decodes its
 * stored picture into the logo view. The generate button reads the fields back and re-encodes the
 * logo view as PNG. It writes everything through updatebusiness keyed by the same name, stores the
 * name under BUS_PROFILENAME and opens business_cards1. Changing the logo uses a gallery pick, a
 * crop and a reload of IMAGE.jpg from external storage.
 */
package com.brinoria.nithravcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class business_profiles extends ActionBarActivity {
	SharedPreferences.Editor edit;
	Button bt1;
	/**
	 * The profile name read in onCreate; it is the key for both the initial query and the update,
	 * and this screen offers no field to change it.
	 */
	String item;
	ArrayList<String> list = new ArrayList<String>();
	Spinner spinner;
	EditText e1, e2, e3, e4, e5, e6, e7, e8, e9, e10, e11, e12, e13;
	ImageView pic1;
	/**
	 * Holds the stored picture bytes after loading and is overwritten with the newly encoded logo
	 * just before the update.
	 */
	byte[] bArray1;
	final String[] items = new String[] { "Take from camera",
			"Select from gallery" };
	/**
	 * dbadapter serves only the single read in onCreate and is closed right after it;
	 * loginDataBaseAdapter stays open for the update and is closed in onDestroy.
	 */
	LoginDataBaseAdapter dbadapter,loginDataBaseAdapter;
	ArrayAdapter<String> adapter;
	int pos;
	private static int RESULT_LOAD_IMG = 1;
	String imgDecodableString,address3,address5,address4,address6;

	private static int REQUEST_CROP_ICON = 2;
	SharedPreference sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_profiles);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean status = cd.connectiontointernet();
		if (status) {
			// GA
			GoogleAnalytics.getInstance(business_profiles.this).getTracker(
					"UA-00000000-0");
			Tracker easyTracker1 = GoogleAnalytics.getInstance(
					business_profiles.this).getTracker("UA-00000000-0");

			HashMap<String, String> hitParameters = new HashMap<String, String>();
			hitParameters.put("&t", "appview");
			hitParameters.put("&cd",
					"Business Existing Profile");
			easyTracker1.send(hitParameters);
			// GA
		}

		sp = new SharedPreference();
		// The row query below relies on this value matching an existing PROFILENAME.
		item = sp.getString(getApplicationContext(), "BUSUPDATE");

		dbadapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = loginDataBaseAdapter.open();

		e1 = (EditText) findViewById(R.id.bsnameu);
		e2 = (EditText) findViewById(R.id.pnameu);
		e3 = (EditText) findViewById(R.id.bsmob1u);
		e4 = (EditText) findViewById(R.id.bsmob2u);
		e5 = (EditText) findViewById(R.id.bsland1u);
		e6 = (EditText) findViewById(R.id.bsland2u);
		e7 = (EditText) findViewById(R.id.bsemailu);
		e8 = (EditText) findViewById(R.id.bswebu);
		e9 = (EditText) findViewById(R.id.bsaddr2u);
		e10 = (EditText) findViewById(R.id.bsaddr3u);
		e11 = (EditText) findViewById(R.id.bsaddr4u);
		e12 = (EditText) findViewById(R.id.bsaddr5u);
		e13 = (EditText) findViewById(R.id.bsdesgn);

		pic1 = (ImageView) findViewById(R.id.bspic1u);
		
		LinearLayout ads4 = (LinearLayout) findViewById(R.id.ads4);
		MainActivity.adds(this,ads4);

		SQLiteDatabase db = dbadapter.getReadableDatabase();

		

		Cursor cv1 = db.rawQuery("SELECT * FROM BUSINESS WHERE PROFILENAME=?",
				new String[] { item });
		// Only the first matching row is read; the new-profile screen refuses duplicate names when
		// it inserts.
		cv1.moveToFirst();
			 String bsname1 = cv1.getString(cv1
					.getColumnIndex("BUSINESSNAME"));
			 String pname1 = cv1.getString(cv1
					.getColumnIndex("NAME"));
			 String bdesgn = cv1.getString(cv1
					.getColumnIndex("DESIGNATION"));
			 String mobile = cv1.getString(cv1
					.getColumnIndex("MOBILENUM1"));
			 String mobile1 = cv1.getString(cv1
					.getColumnIndex("MOBILENUM2"));
			String landline = cv1.getString(cv1
					.getColumnIndex("LANDLINE"));
			 String landline1 = cv1.getString(cv1
					.getColumnIndex("LANDLINE1"));
			 String emailid = cv1.getString(cv1
					.getColumnIndex("EMAILID"));
			 String web = cv1.getString(cv1
					.getColumnIndex("WEBSITE"));
			 String addr2 = cv1.getString(cv1
					.getColumnIndex("ADDRESS2"));
			String addr3 = cv1.getString(cv1
					.getColumnIndex("ADDRESS3"));
			String addr4 = cv1.getString(cv1
					.getColumnIndex("ADDRESS4"));
			String addr5 = cv1.getString(cv1
					.getColumnIndex("ADDRESS5"));
			 // The picture column is read as a blob and turned back into a bitmap after the text
			 // fields are filled.
			 bArray1 = cv1.getBlob(cv1
					.getColumnIndex("PICTURE"));
			// The cursor and the read adapter are released before the form is filled, because
			// every value has already been copied into locals.
			cv1.close();
			dbadapter.close();
			
			e1.setText(bsname1);
			e2.setText(pname1);
			e3.setText(mobile);
			e4.setText(mobile1);
			e5.setText(landline);
			e6.setText(landline1);
			e7.setText(emailid);
			e8.setText(web);
			e9.setText(addr2);
			e10.setText(addr3);
			e11.setText(addr4);
			e12.setText(addr5);
			e13.setText(bdesgn);
		

			// Decodes the whole array, from offset 0 to its length, which is the PNG encoding
			// produced when the profile was saved.
			Bitmap bitmap = BitmapFactory.decodeByteArray(bArray1, 0,
					bArray1.length);
			pic1.setImageBitmap(bitmap);
		

		bt1 = (Button) findViewById(R.id.gen);
		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String bsname1 = e1.getText().toString();
				String pname1 = e2.getText().toString();
				String mobile = e3.getText().toString();
				String mobile1 = e4.getText().toString();
				String landline = e5.getText().toString();
				String landline1 = e6.getText().toString();
				String emailid = e7.getText().toString();
				String web = e8.getText().toString();
				String addr2= e9.getText().toString();
				String addr3 = e10.getText().toString();
				String addr4= e11.getText().toString();
				String addr5 = e12.getText().toString();
				String bsdesgn = e13.getText().toString();
				
				// The logo is taken from the view's drawing cache, so an unchanged logo is
				// re-encoded from what is displayed rather than reused from the loaded bytes.
				pic1.buildDrawingCache();
				Bitmap image = pic1.getDrawingCache();

				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				image.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bArray1 = bos.toByteArray();

				// The key item goes first, followed by business name, designation, person name,
				// then the numbers.
				loginDataBaseAdapter.updatebusiness(item, bsname1, bsdesgn, pname1,
						mobile, mobile1, landline, landline1, emailid, web,
						addr2, addr3, addr4, addr5, bArray1);
				
				
				Intent in1 = new Intent(getApplicationContext(),
						business_cards1.class);
				// The name is stored under BUS_PROFILENAME, which is a different key from
				// BUSUPDATE, the key read in onCreate.
				sp.putString(getApplicationContext(), "BUS_PROFILENAME", item);
				// finish runs before startActivity, so Back from the card screen skips this edit
				// form.
				finish();
				startActivity(in1);
			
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
		Button button = (Button) findViewById(R.id.bslogou);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only loginDataBaseAdapter is closed here, because dbadapter was already closed after the
		// initial read.
		loginDataBaseAdapter.close();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		try {

			// Three outcomes: a pick leads to the crop, a successful crop reloads IMAGE.jpg, and
			// anything else, including cancellation, shows a toast.
			if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
					&& data != null) {

				Uri selectedImage = data.getData();

				// Crop the picked image into IMAGE.jpg on external storage
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setType("image/*");

				intent.setData(selectedImage);
				intent.putExtra("scale", true);
				intent.putExtra("circleCrop", "");
				intent.putExtra("return-data", false);
				// Each crop writes to this same IMAGE.jpg path, so every crop replaces the
				// previous file.
				intent.putExtra(
						MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory().getPath(),
								"/IMAGE.jpg")));

				startActivityForResult(intent, REQUEST_CROP_ICON);

			} else if (requestCode == REQUEST_CROP_ICON
					&& resultCode == RESULT_OK) {

				// The image is read from the path given as EXTRA_OUTPUT, because return-data false
				// means the result intent carries no bitmap.
				String fPath = Environment.getExternalStorageDirectory()
						.getPath() + "/IMAGE.jpg";
				Bitmap bmp = BitmapFactory.decodeFile(fPath);
				pic1.setImageBitmap(bmp);

			} else {

				Toast.makeText(business_profiles.this,
						"You haven't picked Image", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Exceptions anywhere above, such as no app handling the crop action, end in this
			// generic toast.
			Toast.makeText(business_profiles.this, "Something went wrong",
					Toast.LENGTH_LONG).show();

		}

	}

	/**
	 * Shows a full-screen CropImageView loaded from the file at imgDecodableString. Save shows the
	 * cropped bitmap in the logo view, stores it through savefile and closes the dialog.
	 */
	public void crop_fun(String title) {
		final Dialog crop_dialog = new Dialog(business_profiles.this,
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
	 * Writes the logo view's rendered bitmap as PNG bytes to SampleCardApp/myPicName.jpg on
	 * external storage and overwrites it on each call. The close sits in the finally block, so it
	 * is attempted even when compress or flush throws, and every error is dropped silently.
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

		try {

			bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);

			fOut.flush();
		} catch (Exception e) {
		} finally {
			try {
				fOut.close();
			} catch (Exception e) {
			}
		}
	}
}
