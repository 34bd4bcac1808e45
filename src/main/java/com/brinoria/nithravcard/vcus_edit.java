/*
 * Edits a card: a background picked by the VPosition extra, a picture from the gallery and text
 * fields added on demand all sit in a DragLayer run by a DragController. Long-pressing the picture
 * or an added field starts a drag through startDrag. Save draws the picture and each field's text,
 * in the chosen color, onto the background's drawing-cache bitmap at their current positions. It
 * then writes the result as a JPEG through saveImage and returns to MainActivity. The picture
 * comes from a gallery pick followed by a crop request writing a fixed IMAGE.jpg, which is decoded
 * when the crop returns.
 */
package com.brinoria.nithravcard;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

public class vcus_edit extends ActionBarActivity implements View.OnLongClickListener,
		View.OnClickListener, View.OnTouchListener
{
	  /**
	   * When true, drags start on long press; when false, they start on touch down. Nothing shown
	   * changes it, so onTouch always returns early.
	   */
	  private boolean mLongClickStartsDrag = true;

	  public static final boolean Debugging = false;

	  private static final int CHANGE_TOUCH_MODE_MENU_ID = 1;

	  private DragController mDragController;

	  private DragLayer mDragLayer;

	  /**
	   * Counts the added text fields, which live in et[1] to et[s]. et[0] is never set, and the
	   * save loops run from 1 to s.
	   */
	  int s=0;
	  ImageView bg_img;
	  Button select,edittext,save,clr,share;
	  EditText[] et=new EditText[1000000];	  		
	  LoginDataBaseAdapter adapter;
	  ImageView pic;
	  EditText name;
	  File file;
	  String imgDecodableString;
	  /**
	   * These request codes tell the gallery result apart from the crop result in
	   * onActivityResult.
	   */
	  private static int RESULT_LOAD_IMG = 1;
	  private static  int REQUEST_CROP_ICON = 2;
	  Integer[] imagesnew = {R.drawable.vc1,R.drawable.vc2,R.drawable.vc3,
			  R.drawable.vc4};
	  /**
	   * Opaque black is the text color until the picker's OK button changes it.
	   */
	  int color=0xff000000;
	  Button back;
	  /**
	   * Indexes imagesnew, so VPosition must be 0 to 3. Any other value makes setupViews throw
	   * ArrayIndexOutOfBoundsException.
	   */
	  int position;
	  

	  @Override
	  protected void onCreate(Bundle savedInstanceState) 
	  {
	    super.onCreate(savedInstanceState);

	    // The controller must exist before setupViews, which hands it to the layer and registers
	    // the drop target.
	    mDragController = new DragController(this);

	    setContentView(R.layout.activity_vcus_edit);
	    
	    
	    Bundle extras=getIntent().getExtras();
	    position=extras.getInt("VPosition");
	    
	    // Opened here because saveImage later queries it for a duplicate name.
	    adapter=new LoginDataBaseAdapter(this);  
	        adapter.open();
	        
	        
	    setupViews();
	  }

	  @Override
	  public void onClick(View v) 
	  {
	    // Only shows a hint while long-press dragging is on.
	    if (mLongClickStartsDrag) 
	    {
	      // Tell the user that it's a drag
	    
	      toast("Press and hold to drag an image.");
	    }
	  }

	  @Override
	  public boolean onLongClick(View v) 
	  {
	    if (!mLongClickStartsDrag) 
	    {
	      // Return false so that the click can be triggered
	      return false;
	    }

	    // Make sure the drag was started by a long click as opposed to a long press.
	    if (!v.isInTouchMode()) 
	    {
	        // A view not in touch mode, for example one reached by keyboard, gets no drag and the
	        // long click is not consumed.
	        toast("isInTouchMode returned false. Try touching the "+ "view again.");
	        return false;
	    }

	    return startDrag(v);
	  }

	  @Override
	  protected void onResume() 
	  {
	    super.onResume();
	  }

	  @Override
	  public boolean onTouch(View v, MotionEvent ev) 
	  {
	    boolean handledHere = false;

	    final int action = ev.getAction();

	    // In the situation where a long click is not needed to initiate a
	    // drag, simply pick up the view when the user touches down.
	    if (mLongClickStartsDrag) 
	    {
	      // With long-press dragging on, touches are never consumed here, so clicks and long
	      // clicks still reach the view.
	      return handledHere;
	    }
	    if (action == MotionEvent.ACTION_DOWN) 
	    {
	      handledHere = startDrag(v);

	      // If we started a drag because someone touched the DragView,
	      // call its performClick() method  
	      if (handledHere)
	      {
	        // Fires the view's click handling once the touch has started a drag.
	        v.performClick();
	      }
	    }

	    return handledHere;
	  }

	  public boolean startDrag(View view) 
	  {
	    // Let the DragController initiate a drag-drop sequence.
	    // I use the dragInfo to pass along the object being dragged.
	    View dragInfo = view;
	    DragController dragController = mDragController;
	    // The view is passed both as the dragged view and as the drag info, with mDragLayer as the
	    // layer. The method always reports the event handled.
	    dragController.startDrag(view,mDragLayer, dragInfo,DragController.DRAG_ACTION_MOVE);
	    return true;
	  }

	 

	  public void toast(String msg)
	  {
	    Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
	  }

	  public void setupViews() 
	  {
	    DragController dragController = mDragController;

	    // The layer both uses the controller and is registered with it as a drop target, so drops
	    // land back in this layer.
	    mDragLayer = (DragLayer) findViewById(R.id.vdrag_layer);
	    mDragLayer.setDragController(dragController);
	    dragController.addDropTarget(mDragLayer);

	    bg_img=(ImageView)findViewById(R.id.vbg_img);
	    select=(Button)findViewById(R.id.vslct);
	    edittext=(Button)findViewById(R.id.vd_et);
	    save=(Button)findViewById(R.id.vsaver);
	    pic=(ImageView)findViewById(R.id.vpic);
	    name=(EditText)findViewById(R.id.vprof_name);
	   
	    clr=(Button)findViewById(R.id.vs_clr);
	    
	    // Shows the background picked by VPosition.
	    bg_img.setImageResource(imagesnew[position]);
	    
	    edittext.setOnClickListener(new View.OnClickListener()
	    {
			
			@Override
			public void onClick(View v) 
			{			
				// Incrementing before use puts the first field in et[1], which matches the save
				// loops.
				s=s+1;
				et[s]=new EditText(vcus_edit.this);								
				// Each new field is 300 pixels wide and single-line, and it is added to the drag
				// layer at its default position.
				et[s].setWidth(300);
				et[s].setSingleLine();
				mDragLayer.addView(et[s]);
				// A long press on the new field drags it, through onLongClick.
				et[s].setOnLongClickListener(vcus_edit.this);
			}
		});
	   
	    
	    select.setOnClickListener(new View.OnClickListener() 
	    {
			
			@Override
			public void onClick(View arg0) 
			{
				// The picked image comes back in onActivityResult under RESULT_LOAD_IMG.
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				                // Start the Intent
                startActivityForResult(galleryIntent, RESULT_LOAD_IMG);				
				
			
				
			}
		});
	    
	    
	    pic.setOnLongClickListener(this);  
	   
	    
	 	clr.setOnClickListener(new View.OnClickListener()
	 	{
			
			@Override
			public void onClick(View arg0) 
			{	
				final Dialog Color_pic_dialog = new Dialog(vcus_edit.this,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);		
		
				Color_pic_dialog.setContentView(R.layout.colr_pic);
				// Stretches the translucent dialog window to the full screen.
				Color_pic_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT); 
				final ColorPicker picker = (ColorPicker) Color_pic_dialog.findViewById(R.id.picker);
				SVBar svBar = (SVBar) Color_pic_dialog.findViewById(R.id.svbar);
				OpacityBar opacityBar = (OpacityBar) Color_pic_dialog.findViewById(R.id.opacitybar);
				SaturationBar saturationBar = (SaturationBar) Color_pic_dialog.findViewById(R.id.saturationbar);
				ValueBar valueBar = (ValueBar) Color_pic_dialog.findViewById(R.id.valuebar);				
				Button but_ok=(Button)Color_pic_dialog.findViewById(R.id.but_ok);
				Button cancel_ok =(Button)Color_pic_dialog.findViewById(R.id.cancel_ok);
				
				
				// The bars are attached to the picker so that moving them adjusts its color.
				picker.addSVBar(svBar);
				picker.addOpacityBar(opacityBar);
				picker.addSaturationBar(saturationBar);
				picker.addValueBar(valueBar);
				
				but_ok.setOnClickListener(new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{					
						Color_pic_dialog.dismiss();// dismiss the dialog
						// The color changes only on OK, so cancel keeps the previous color.
						color=picker.getColor();
					}
				});
				
				cancel_ok.setOnClickListener(new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View v) 
					{
						Color_pic_dialog.dismiss();// dismiss the dialog	 						
					}
				});
				
				Color_pic_dialog.show();				
			}
		});
	    
	    save.setOnClickListener(new View.OnClickListener() 
	    {
			
			@Override
			public void onClick(View v) 
			{
				String pname=name.getText().toString();
				
				// An empty name blocks saving with a toast, and nothing is drawn.
				if(pname.length()==0)
				{
					Toast.makeText(getApplicationContext(), "Enter profile Name", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// The canvas draws straight into this cached bitmap, so the composed card
					// replaces the background's cache contents.
					bg_img.buildDrawingCache();
					Bitmap image2 = bg_img.getDrawingCache();
					
					pic.buildDrawingCache();
					Bitmap image3 = pic.getDrawingCache();

					Canvas c = new Canvas(image2);
					Paint paint = new Paint();
		
					c.drawBitmap(image2, 0f, 0f, paint);				
					paint.setColor(color);				
					paint.setStyle(Paint.Style.FILL);
					// The text size of 20 is in pixels, because Paint takes raw pixels.
					paint.setTextSize(20);
					
					
					if(image3 != null)
					{															    
					    // The picture is drawn only if its cache exists, at its X and Y within its
					    // parent used as bitmap coordinates.
					    c.drawBitmap(image3,pic.getX(), pic.getY(), null);	 		   
					}
					
					
					if(et!=null)
					{
					for(int i=1;i<=s;i++)
					{
						// The text baseline sits at the field's bottom edge. For example, a field
						// at y 100 with height 50 draws its text at y 150.
						c.drawText(et[i].getText().toString(),et[i].getX(),et[i].getY()+et[i].getHeight(), paint);
					}					
					}
					// The saved bitmap is shown in place of the background.
					bg_img.setImageBitmap(image2);
					saveImage(image2,pname);
					
					if(et!=null)
					{
					for(int i=1;i<=s;i++)
					{
						// Fields and the picture are hidden after drawing so the view shows only
						// the composed bitmap.
						et[i].setVisibility(View.GONE);
					}
					}
					pic.setVisibility(View.GONE);
					
					Intent in1=new Intent(getApplicationContext(),MainActivity.class);	
   			     	// The editor is finished before MainActivity starts, so back from there does
   			     	// not return here.
   			     	finish();
					startActivity(in1);
				}	
			   }
		});
	    
	  }
	  
	  /**
	   * The time in milliseconds is appended to the name, e.g. "Home" becomes "Home1765800000000",
	   * and the file is written as "Image-Home1765800000000.jpg" under DigitalVCard. A matching
	   * IMAGE row belongs to another card: "Already Saved" is shown and nothing is written.
	   */
	  void saveImage(Bitmap newImage1,String name)
	  {
		  name+=System.currentTimeMillis();
		String root=Environment.getExternalStorageDirectory().toString();
		File mydir=new File(root+"/DigitalVCard");
		Cursor cv1;
	    SQLiteDatabase db2=adapter.getReadableDatabase();
		// The name is bound as a parameter rather than joined into the SQL text.
		cv1=db2.rawQuery("SELECT * FROM "+"IMAGE"+" WHERE IMGNAME=?", new String[] { name });
		cv1.moveToFirst();
		if(cv1.getCount()!=0)
		{
			Toast.makeText(getApplicationContext(), "Already Saved", Toast.LENGTH_SHORT).show();
			cv1.close();
			return;
		}
		cv1.close();
		
		   // The folder is created only after the duplicate check, so an "Already Saved" result
		   // creates nothing.
		   mydir.mkdirs();
		   
		  
	    String fname="Image-"+name+".jpg";
	    file= new File (mydir, fname);
	    // Any existing file with the same name is deleted before writing.
	    if (file.exists ()) file.delete (); 
	    try (FileOutputStream out = new FileOutputStream(file)) {
	           // JPEG at quality 90. The success toast appears only if no exception is thrown, and
	           // failures are only printed.
	           newImage1.compress(Bitmap.CompressFormat.JPEG, 90, out);
	           out.flush();
	           out.close();
	           Toast.makeText(getApplicationContext(), "Card Successfully Saved in"+mydir, Toast.LENGTH_SHORT).show();
	     

	    } catch (Exception e1) {
	           e1.printStackTrace();
	    }
	    
			    

		  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) 
  {
           super.onActivityResult(requestCode, resultCode, data);
        try {
            // When an Image is picked
            if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && null != data) 
            {
                // The picked image's URI becomes the crop input.
                Uri selectedImage = data.getData();

                // The crop action writes its result to IMAGE.jpg in external storage and, with
                // return-data false, returns no bitmap in the intent.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setType("image/*");
                intent.setData(selectedImage);
                intent.putExtra("scale", true);
                intent.putExtra("circleCrop", "");
                intent.putExtra("return-data",false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()+ "/IMAGE.jpg")));

                // The crop result comes back under REQUEST_CROP_ICON.
                startActivityForResult(intent, REQUEST_CROP_ICON);

            } 
            else if (requestCode == REQUEST_CROP_ICON && resultCode == RESULT_OK)
            {


            	 // Must match the EXTRA_OUTPUT path given to the crop request, since the picture
            	 // is read from that file.
            	 String path =Environment.getExternalStorageDirectory().getPath() + "/IMAGE.jpg";
 			    Bitmap bmp = BitmapFactory.decodeFile(path);
 			    pic.setImageBitmap(bmp);

            } 
            else 
            {
                // Every other outcome, including a cancelled pick or crop, shows this toast.
                Toast.makeText(this, "You haven't picked Image",Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Any exception while handling a result, such as a failed decode, is reduced to this
            // toast.
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
        }

    }
  
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
     switch (keyCode) 
     {        	
         // Back finishes the editor and starts MainActivity. It returns false without calling
         // super.
         case KeyEvent.KEYCODE_BACK:
        	 Intent in2=new Intent(getApplicationContext(),MainActivity.class);
       		 finish();
       		startActivity(in2);
                return false;
         // Menu and home return false without reaching super. All other keys get the default
         // handling.
         case KeyEvent.KEYCODE_MENU:
         case KeyEvent.KEYCODE_HOME:
                return false;
         
        
     }
     //if none of the keys were handled then just return the default behavior
     return super.onKeyDown(keyCode, event);
}
 
}
