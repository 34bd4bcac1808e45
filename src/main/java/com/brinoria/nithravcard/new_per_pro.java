/*
 * Collects a personal profile from a form and asks for a profile name in a dialog before anything
 * is written. The text is read and the picture is turned into PNG bytes when the preview button is
 * pressed. Those values are handed to dialog(), whose OK handler runs the name check and the
 * insert. The picture can be replaced through a two-step activity chain, a gallery pick and then a
 * crop activity, whose output file is decoded into the image view. The design index read from
 * SharedPreference in onCreate is written back as IMGPOSITION, together with NEW_PROF, just before
 * the next screen starts.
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

/**
 * Form for a new personal profile. It stores the text fields plus the shown picture as one
 * PROFILES row under a unique profile name, then opens the editor of the chosen design.
 */
public class new_per_pro extends ActionBarActivity {
	EditText e1,e2,e3,e4,e5,e6,e7,e8,e9,e10,e11,e12,e13,e14,e15;
	/**
	 * Filled from the form by the preview button and then passed to dialog() as final copies.
	 * addr2 to addr5 hold the four address boxes e11 to e14.
	 */
	String name,desg,plant,mobile,mobile1,landline,emailid,addr2,addr3,addr4,addr5,addr6=null,profilename;
	SQLiteDatabase db;
	ImageView pic1;
	/**
	 * Request code for the gallery pick. onActivityResult tells the two steps apart by these
	 * codes, so it must stay different from REQUEST_CROP_ICON (2).
	 */
	private static int RESULT_LOAD_IMG = 1;
	String imgDecodableString;
	private static final int REQUEST_CROP_ICON = 2;
	/**
	 * PNG bytes of the picture as the view drew it at the last preview click; this is the image
	 * stored with the profile.
	 */
	byte[] bArray;
	Button bt1,bt2,bt3;
	LoginDataBaseAdapter adapter1,loginDataBaseAdapter;
	final String[] items = new String[] { "Take from camera",
			"Select from gallery" };
	 String landline1;
		SharedPreference sp;
		/**
		 * position is read once in onCreate and saved again under IMGPOSITION when the profile is
		 * stored, so the next screen gets the same index.
		 */
		int position,pos;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_new_per_pro);
			// permitAll turns off StrictMode thread checks, so the connectivity check and the
			// database work done on the main thread here do not raise violations.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			
			ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
			 
			Boolean status = cd.connectiontointernet();
				      
				          
				      // The analytics hit is sent only when the connection detector reports true;
				      // it is an appview for the screen name "New Personal Profile".
				      if (status) {
				      
				    	  GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
								//Start our new tracker
								Tracker tracker1 = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
						          
								HashMap<String, String> hitParameters = new HashMap<String, String>();
									
								hitParameters.put("&t", "appview");
								hitParameters.put("&cd", "New Personal Profile");
								
								tracker1.send(hitParameters);
					}
			 
				  sp=new SharedPreference();

			position=sp.getInt(getApplicationContext(), "POSITION");
			 
			loginDataBaseAdapter=new LoginDataBaseAdapter(this);
			// open() returns the adapter to keep, so its result replaces the field; this instance
			// does the insert and is closed in onDestroy.
			loginDataBaseAdapter=loginDataBaseAdapter.open();
			
			// This second instance is never opened here; it only supplies the readable database
			// used for the duplicate-name query.
			adapter1=new LoginDataBaseAdapter(this);
			
				e1=(EditText) findViewById(R.id.newname);
				e2=(EditText) findViewById(R.id.newdesg);
				e3=(EditText) findViewById(R.id.newplant);
				e5=(EditText) findViewById(R.id.newmob1);
				e6=(EditText) findViewById(R.id.newmob2);
				e8=(EditText) findViewById(R.id.newland1);
				e10=(EditText) findViewById(R.id.newemail);
				e11=(EditText) findViewById(R.id.newaddr1);
				e12=(EditText) findViewById(R.id.newaddr2);
				e13=(EditText) findViewById(R.id.newaddr3);
				e14=(EditText) findViewById(R.id.newaddr4);
				
				pic1=(ImageView) findViewById(R.id.newpic);
				
				
				 LinearLayout ads6 = (LinearLayout) findViewById(R.id.ads6);
				  
				  MainActivity.adds(new_per_pro.this, ads6);
				
				
			bt1=(Button) findViewById(R.id.newpreview1);
			bt1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					
					// The fields are read at click time, so edits made between two previews are
					// picked up by the later one.
					name=e1.getText().toString();
					desg=e2.getText().toString();
					plant=e3.getText().toString();
					mobile=e5.getText().toString();
					mobile1=e6.getText().toString();
					landline=e8.getText().toString();
					emailid=e10.getText().toString();
					addr2=e11.getText().toString();
					addr3=e12.getText().toString();
					addr4=e13.getText().toString();
					addr5=e14.getText().toString();
					
				
					//***** Bitmap to Byte *****//
			
					
					 pic1.buildDrawingCache();   
		        	 // buildDrawingCache followed by getDrawingCache captures the view as it is
		        	 // currently drawn: the cropped picture if onActivityResult set one, otherwise
		        	 // whatever the layout shows.
		        	 Bitmap image=pic1.getDrawingCache();
		        	 ByteArrayOutputStream bos = new ByteArrayOutputStream();
		        	//Bitmap compress Bitmap.CompressFormat.PNG is very high quality and keeps transparence
		        	 image.compress(Bitmap.CompressFormat.PNG, 100, bos);
		        	 bArray= bos.toByteArray();
		        	 
					
					// Values are passed as parameters rather than re-read later, so the OK handler
					// stores exactly what this click captured.
					dialog(name,desg,plant,mobile,mobile1,landline,emailid,addr2,addr3,addr4,addr5,bArray);
					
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
			
			Button button = (Button) findViewById(R.id.newselect);

			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the system picker over external images; the result returns to
					// onActivityResult with request code 1.
					Intent galleryIntent = new Intent(
							Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
				}
			});

		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			loginDataBaseAdapter.close();
		}
	
		/**
		 * The OK button checks the name and either stores the profile and leaves this screen, or
		 * reports a clash and leaves the dialog open. Cancel dismisses it and stores nothing.
		 */
		public void dialog(final String name,final String desg,final String plant,final String mobile,final String mobile1,final String landline,final String emailid,final String addr2,final String addr3,final String addr4,final String addr5,final byte[] bArray)
		{
			final Dialog dialog1 = new Dialog(new_per_pro.this);
			 dialog1.setContentView(R.layout.custom3);
			 dialog1.setTitle("Enter Profile Name");
			 
			 bt2=(Button) dialog1.findViewById(R.id.ok);
			 bt3=(Button) dialog1.findViewById(R.id.cancel);
			 e15=(EditText) dialog1.findViewById(R.id.profilename);
			 
			 bt2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						
						profilename=e15.getText().toString();
						
						// Only the exact empty string is rejected; a name made only of spaces
						// passes this check and is used as typed.
						if(profilename.equals(""))
						{
							Toast.makeText(getApplicationContext(), "Enter profile Name", Toast.LENGTH_SHORT).show();
						}
						else
						{
							db=adapter1.getReadableDatabase();
							
							// The name is bound as a query argument, so quotes in it do not change
							// the SQL. Any matching row means the name is taken.
							Cursor cv1=db.rawQuery("SELECT * FROM PROFILES WHERE PROFILENAME=?", new String[] { profilename });

							// For example, if a profile named "Work" already exists, the count is
							// 1, the alert is shown and the name dialog stays up for another try.
							if(cv1.getCount()==0)
								{
								loginDataBaseAdapter.insertEntry(name,desg,plant,mobile,mobile1,landline,emailid,addr2,addr3,addr4,addr5,bArray,profilename);
								
								// VALUES tells which list the design was chosen from.
								Intent in1=new Intent(getApplicationContext(),sp.getString(getApplicationContext(), "VALUES").equals("Vertical") ? personal_custom_vertical.class : personal_selection.class);
								// Both preferences are written before startActivity so the opened
								// design screen can read them. The target class was already chosen
								// from VALUES in the line above.
								sp.putInt(getApplicationContext(), "IMGPOSITION", position);
								
								sp.putString(getApplicationContext(), "NEW_PROF", profilename);
								// Finishing first removes this form from the back stack, so Back
								// from the design screen does not return to a stale form.
								finish();
								startActivity(in1);
								
								}
								else
								{
									AlertDialog.Builder builder=new AlertDialog.Builder(new_per_pro.this);
									builder.setMessage("Already Exists! Give Another Name");
									builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
											
										}
									});
									
									AlertDialog alert=builder.create();
									alert.show();
									
								}				
							// Reached on both branches, so the cursor is closed whether or not the
							// insert happened.
							cv1.close();
						}
						
					}
				});
			 
			 bt3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only the name dialog closes; the form and the captured values stay as they
					// were.
					dialog1.dismiss();
					
				}
			});
			 dialog1.show();
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Step one (code 1, RESULT_OK, data present) starts a crop of the picked image that
			// writes to IMAGE.jpg. Step two (code 2) loads that file. Any other result, including
			// a cancel in either step, shows the "not picked" toast. An exception, for example no
			// activity for the crop action, shows the generic toast.
			try {
				if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
						&& null != data) {
					Uri selectedImage = data.getData();
					Intent intent = new Intent("com.android.camera.action.CROP");
					// indicate image type and Uri
					intent.setType("image/*");
					intent.setData(selectedImage);
					// set crop properties
					intent.putExtra("scale", true);
					intent.putExtra("circleCrop", "");
					// the cropped image is written to the output file instead of being returned
					intent.putExtra("return-data", false);
					// This path must match the one decoded in the crop branch below; both point to
					// IMAGE.jpg in the root of external storage.
					intent.putExtra(
							"output",
							Uri.fromFile(new File(Environment
									.getExternalStorageDirectory().getPath()
									+ "/IMAGE.jpg")));
					// start the activity - we handle returning in onActivityResult
					startActivityForResult(intent, REQUEST_CROP_ICON);
				} else if (requestCode == REQUEST_CROP_ICON && resultCode == RESULT_OK) {
					// Set The Bitmap Data To ImageView
					String path = Environment.getExternalStorageDirectory().getPath()
							+ "/IMAGE.jpg";
					// decodeFile returns null when the file is missing or unreadable, which leaves
					// the view with no bitmap.
					Bitmap bmp = BitmapFactory.decodeFile(path);
					pic1.setImageBitmap(bmp);

				} else {
					Toast.makeText(new_per_pro.this, "You haven't picked Image",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(new_per_pro.this, "Something went wrong",
						Toast.LENGTH_LONG).show();
			}
		}
		
		/**
		 * Shows a full-screen CropImageView on the bitmap decoded from imgDecodableString. Save
		 * puts the cropped bitmap into pic1, writes it out with savefile and closes the dialog.
		 */
		public void crop_fun(String imagePath) {

			final CropImageView mCropView;

			final Dialog crop_dialog = new Dialog(new_per_pro.this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

			crop_dialog.setContentView(R.layout.crop_lay);
			mCropView = (CropImageView) crop_dialog.findViewById(R.id.cropImageView);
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
		 * Writes what the view draws to BrinoriaVcard/myPicName.jpg on external storage, replacing
		 * any earlier file. The content is PNG.
		 */
		public void savefile(ImageView imageView)

		{

			
			imageView.buildDrawingCache();  

			    Bitmap bm=imageView.getDrawingCache();

		    OutputStream fOut = null;
		    

		        String file=Environment.getExternalStorageDirectory().getPath()+"/BrinoriaVcard";

		    try {

		      File root = new File(file);

		      // mkdirs creates BrinoriaVcard when it is missing; its false result for an existing
		      // folder is ignored.
		      root.mkdirs();

		      File picFile = new File(root, "myPicName.jpg");
		      
		      Uri.fromFile(picFile);

		        fOut = new FileOutputStream(picFile);

		        

		    } catch (Exception e) {

		        // If the stream cannot be opened, this toast is shown and fOut stays null, so the
		        // compress step below throws into its own empty catch and writes nothing.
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
