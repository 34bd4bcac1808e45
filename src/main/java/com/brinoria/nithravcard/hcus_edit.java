/*
 * Lets the user compose a card on one of eight bundled backgrounds. A picked and cropped gallery
 * picture and any number of added text fields sit on a drag layer, where a long press hands the
 * pressed view to the drag controller to be moved. A colour dialog sets the colour used for text.
 * Saving draws the picture and each field's text onto the background's drawing cache, checks the
 * IMAGE table for the name, writes a JPEG under external storage and returns to MainActivity.
 * Picking a picture takes two activity results in order: the gallery pick, then a crop into a
 * fixed file that the second result reads back.
 */
package com.brinoria.nithravcard;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import java.io.File;
import java.io.FileOutputStream;

public class hcus_edit extends ActionBarActivity implements OnLongClickListener, OnClickListener, OnTouchListener {
Button save,edittext,share,select,back,clr;
LoginDataBaseAdapter adapter;
String imgDecodableString;
ImageView bg_img,pic;
EditText name;
Bitmap bmp;
/**
 * Request codes: 1 marks the gallery pick and REQUEST_CROP_ICON (2) the crop that follows it, so
 * onActivityResult can tell the two results apart.
 */
private static int RESULT_LOAD_IMG = 1;
LoginDataBaseAdapter loginDataBaseAdapter;
File file;
private static final int CHANGE_TOUCH_MODE_MENU_ID = Menu.FIRST;
private DragController mDragController;
private DragLayer mDragLayer;
/**
 * Stays true in the shown code, so dragging starts only from onLongClick, onTouch passes every
 * event on, and a plain click only shows a hint.
 */
private boolean mLongClickStartsDrag = true;
/**
 * Text colour for the saved card; it is black until the colour dialog's OK button replaces it.
 */
int color=Color.BLACK;
/**
 * s counts the added text fields and is also the index of the last one; slot 0 of et is never
 * filled, so the loops run from 1 to s.
 */
int s=0,Text_size=15;
EditText[] et = new EditText[1000000];
static private int REQUEST_CROP_ICON = 2;
Bitmap image3;
int position;
/**
 * Backgrounds chosen by the Position extra, which must lie from 0 to 7 for the lookup in
 * setupViews.
 */
Integer[] imagesnew = {R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4,
		R.drawable.img5, R.drawable.img6, R.drawable.img7, R.drawable.img8};
int dx=0,dy=0,shadowcolor;
int shadow_width=0;
/** Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    // Created before setupViews, which links it to the drag layer and registers the layer as its
    // drop target.
    mDragController = new DragController(this);
	setContentView(R.layout.activity_hcus_edit);
	Bundle extra1=getIntent().getExtras();
	// getInt gives 0 when the Position key is absent, which selects the first background.
	position=extra1.getInt("Position");
	loginDataBaseAdapter=new LoginDataBaseAdapter(this);
	// Kept open so saveImage can look up existing card names in the IMAGE table.
	loginDataBaseAdapter.open();

	setupViews();
}

@Override
public void onClick(View v) {
	if (mLongClickStartsDrag) {
		toast("Press and hold to drag an image.");
	}
}

@Override
public boolean onLongClick(View v) {
	if (mLongClickStartsDrag) {
		// Only start the drag while the device is still in touch mode.
		if (!v.isInTouchMode()) {
			toast("isInTouchMode returned false. Try touching the view again.");
			return false;
		}
		// startDrag always returns true, so a long press that gets this far is consumed.
		return startDrag(v);
	}
	return false;
}
@Override
protected void onResume() {
	super.onResume();
}
@Override
public boolean onTouch(View v, MotionEvent ev) {
	// If we are configured to start only on a long click, we are not going
	// to handle any dragging here; we return false to let event handling
	// continue.
	final int action = ev.getAction();
	if (mLongClickStartsDrag) {
		return false;
	}

	boolean handledHere = false;

	// Reached only when long-click dragging is off: then a plain press starts the drag at once.
	if (action == MotionEvent.ACTION_DOWN) {
		handledHere = startDrag(v);
		if (handledHere)
			v.performClick();
	}
	return handledHere;
}

public boolean startDrag(View v) {
	// Let the DragController initiate a drag-drop sequence.
	// The dragInfo passes along the object being dragged.
	View dragInfo = v;
    // The pressed view is passed both as the dragged view and as its own drag info.
    mDragController.startDrag(v, mDragLayer, dragInfo, DragController.DRAG_ACTION_MOVE);

	return true;
}

public void setupViews() {
	DragController dragController = mDragController;

	// The drag layer is both the parent of the draggable views and the only drop target, so views
	// can only be moved within it.
	mDragLayer = (DragLayer) findViewById(R.id.drag_layer);
	mDragLayer.setDragController(dragController);
	dragController.addDropTarget(mDragLayer);

	bg_img=(ImageView)findViewById(R.id.bg_img);
   
	select= (Button)findViewById(R.id.slct);
	
	edittext= (Button)findViewById(R.id.d_et);
	
	save=(Button)findViewById(R.id.saver);
	
	pic=(ImageView)findViewById(R.id.pic);
	
	name = (EditText) findViewById(R.id.prof_name);
	
	clr= (Button)findViewById(R.id.s_clr);
	
	// On save, the drawing cache of this background becomes the card image.
	bg_img.setImageResource(imagesnew[position]);
	
	edittext.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Incrementing before storing puts the first field in et[1], so s always equals the
			// number of fields.
			s++;
            et[s] =new EditText(hcus_edit.this);
            et[s].setWidth(300);
            et[s].setSingleLine();
            // Each new field joins the drag layer and uses this activity's long-click listener, so
            // it drags the same way as pic.
            mDragLayer.addView(et[s]);
            et[s].setOnLongClickListener(hcus_edit.this);
		}
	});
	
	select.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {

            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            // The result comes back with RESULT_LOAD_IMG, and onActivityResult chains it to the
            // crop step.
            startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
			
		}
	});
	pic.setOnLongClickListener(this);
	
	clr.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
	   	      final Dialog Color_pic_dialog = new Dialog(hcus_edit.this,
   			           android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
   		   	 Color_pic_dialog.setContentView(R.layout.colr_pic);
   			 Color_pic_dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
   			 final ColorPicker picker = (ColorPicker) Color_pic_dialog.findViewById(R.id.picker);
   			 SVBar svBar = (SVBar) Color_pic_dialog.findViewById(R.id.svbar);
   			 OpacityBar opacityBar = (OpacityBar) Color_pic_dialog.findViewById(R.id.opacitybar);
   			 SaturationBar saturationBar = (SaturationBar) Color_pic_dialog.findViewById(R.id.saturationbar);
   			 ValueBar valueBar = (ValueBar) Color_pic_dialog.findViewById(R.id.valuebar);
   			 Button but_ok = (Button) Color_pic_dialog.findViewById(R.id.but_ok);
   			 Button cancel_ok = (Button) Color_pic_dialog.findViewById(R.id.cancel_ok);
   				 
   				// Linking the bars lets them change the picker's colour; only OK copies it into
   				// color, while cancel keeps the previous one.
   				picker.addSVBar(svBar);
   				picker.addOpacityBar(opacityBar);
   				picker.addSaturationBar(saturationBar);
   				picker.addValueBar(valueBar);
   			  
   				but_ok.setOnClickListener(new OnClickListener() {
   					
   					@Override
   					public void onClick(View v) {
   						Color_pic_dialog.dismiss();
   						color=picker.getColor();
   					}
   				});
   				cancel_ok.setOnClickListener(new OnClickListener() {
   					
   					@Override
   					public void onClick(View v) {
   						Color_pic_dialog.dismiss();
   					}
   				});
   				Color_pic_dialog.show();
		}
	});
	
	save.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String pname=name.getText().toString();
			// An empty name stops the save before anything is drawn or written.
			if (pname.length()==0) {
				Toast.makeText(getApplicationContext(), "Enter profile Name", Toast.LENGTH_SHORT).show();
			}
			else {
				
	        bg_img.buildDrawingCache();
	        Bitmap image2 = bg_img.getDrawingCache();

	        pic.buildDrawingCache();
	        image3 = pic.getDrawingCache();
	
	        // The canvas draws straight onto the cache bitmap, so the background's own image
	        // becomes the composed card.
	        Canvas c = new Canvas(image2);
	        Paint paint = new Paint();
			    c.drawBitmap(image2, 0, 0, paint);
			    paint.setColor(color);
			    paint.setStyle(Paint.Style.FILL);
			    // Saved text always uses size 20 and the colour picked in the dialog.
			    paint.setTextSize(20);
			if (image3 != null)
				c.drawBitmap(image3, pic.getX(), pic.getY(),null);
			 if(et!=null) {
				for(int j=1;j<=s;j++) {
				    	// Each text's baseline is the field's bottom edge: a field at y 100 that
				    	// is 40 high draws its text at y 140.
				    	c.drawText(et[j].getText().toString(),
				        		(et[j].getX()),
				        		(et[j].getY()+(et[j].getHeight())),
				        		paint);
		    	}
			}
			bg_img.setImageBitmap(image2);
			// saveImage appends the current time to the name before its database check and file
			// write.
			saveImage(image2,pname);
			 if(et!=null) {
					for(int k=1;k<=s;k++) {
						// Hiding the fields and the picture after drawing leaves only the composed
						// bitmap on screen.
						et[k].setVisibility(View.GONE);
					}
				}
			pic.setVisibility(View.GONE);
			Intent in1 = new Intent(getApplicationContext(), MainActivity.class);
			finish();
			// A completed save opens a new MainActivity and closes this screen, the same as the
			// back key does.
			startActivity(in1);
			}
		}
	});
}
/**
 * The file name gets the time in milliseconds as a suffix. For example, "card" at 1765800000000
 * gives Image-card1765800000000.jpg. A row in IMAGE with the same name belongs to another card:
 * "Already Saved" is shown and nothing is written.
 */
void saveImage(Bitmap newImage1, String name) {
	name=name+System.currentTimeMillis();
	SQLiteDatabase db = loginDataBaseAdapter.getReadableDatabase();
	Cursor cv1 = db.rawQuery("SELECT * FROM IMAGE WHERE IMGNAME=?", new String[] { name });
	cv1.moveToFirst();
	if (cv1.getCount() != 0) {
		Toast.makeText(getApplicationContext(), "Already Saved", Toast.LENGTH_SHORT).show();
		cv1.close();
		return;
	}
	cv1.close();

	// Cards go into a DigitalVCard folder at the root of external storage; mkdirs creates it on
	// the first save.
	String root = Environment.getExternalStorageDirectory().toString();
    File mydir = new File(root + "/DigitalVCard"); 
    mydir.mkdirs();
    String fname = "Image-"+ name +".jpg";
    file = new File(mydir, fname);
    if (file.exists())
           file.delete(); 
    	// try-with-resources closes the stream even if compress throws; an error is only printed,
    	// and the caller still hides its views and returns to MainActivity.
    	try (FileOutputStream out = new FileOutputStream(file)) {
           newImage1.compress(Bitmap.CompressFormat.JPEG, 90, out);
           out.flush();
           out.close();
           // The success toast appears only after compress and flush have completed without an
           // exception.
           toast("Card Successfully Saved in"+mydir);
    } 
    	catch (Exception e) {
           e.printStackTrace();
    }
}
public void toast(String string) {
	Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
}


@Override
protected void onActivityResult(int requestcode, int resultCode, Intent data) {
	super.onActivityResult(requestcode, resultCode, data);
	try {
		if (requestcode == RESULT_LOAD_IMG && resultCode == RESULT_OK
				&& null != data) {

        	Uri selectedImage = data.getData();
            
            // With return-data false, the crop writes its result to IMAGE.jpg at the storage root,
            // where the second result reads it back.
            Intent intent = new Intent("com.android.camera.action.CROP"); 
			intent.setType("image/*");
			intent.setData(selectedImage);
			
			intent.putExtra("scale", true);
			intent.putExtra("circleCrop", "");
			intent.putExtra("return-data", false);
			intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory()
					.getPath() + "/IMAGE.jpg")));
			
			startActivityForResult(intent, REQUEST_CROP_ICON);
   			
				
		} else if (requestcode == REQUEST_CROP_ICON
				&& resultCode == RESULT_OK) {

   			// This is the same fixed path the crop was told to write to; decodeFile returns null
   			// if the file is missing or unreadable, which leaves pic empty.
   			String path = Environment.getExternalStorageDirectory()
   					.getPath() + "/IMAGE.jpg";

   			bmp = BitmapFactory.decodeFile(path);

   			pic.setImageBitmap(bmp);
    			
		} else {

   			// Any other result, including a cancelled pick or crop, ends up here.
   			Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();

		}
	} catch (Exception e) {
		Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
	}
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {

	// Back opens a new MainActivity and finishes this screen, then returns false instead of
	// calling super.
	Intent in4 = new Intent(getApplicationContext(), MainActivity.class);
	finish();
	startActivity(in4);

	} else if (keyCode == KeyEvent.KEYCODE_MENU
			|| keyCode == KeyEvent.KEYCODE_HOME) {
	} else {

	// The menu and home keys take the empty branch above and skip this call, so the method returns
	// false for them.
	return super.onKeyDown(keyCode, event);
	}
	return false;
}

public static final boolean Debugging = false;
}
