/*
 * Shows one of four bundled backgrounds with a name label that the user drags onto the image using
 * the platform's drag and drop. Touching the label starts a drag that carries the label as local
 * state and hides it. A drop on the image redraws the background from its resource with the name
 * in blue at the drop point, and the end of a drag shows the label again. Because each drop starts
 * from the plain resource, only the latest drop's text is shown.
 */
package com.brinoria.nithravcard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class imagefour extends ActionBarActivity {

	ImageView mImageView;
	/**
	 * The ImgPosition extra must be 0 to 3 to index these four backgrounds; when it is absent,
	 * getInt gives 0.
	 */
	int[] images={R.drawable.img4,R.drawable.img5,R.drawable.img6,R.drawable.img7};
	String name;
	int pos;
	TextView tv;



	private RelativeLayout.LayoutParams layoutParams;
	Bitmap bm,newImage;
	/**
	 * Drop coordinates reported by the image view's drag listener, used as the text position in
	 * drawtext.
	 */
	int x,y;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagefour);

		mImageView=(ImageView)findViewById(R.id.image4);

		Bundle extra3=getIntent().getExtras();
		name=extra3.getString("Name");
		pos=extra3.getInt("ImgPosition", 0);

		tv=(TextView)findViewById(R.id.tv1);

		mImageView.setImageResource(images[pos]);

		tv.setText(name);
		tv.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
					 View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
					 v);
							
							
					 // The label itself is the local state read back on drop. It stays invisible
					 // until the drag ends.
					 v.startDrag(null, shadowBuilder, v, 0);
					 v.setVisibility(View.INVISIBLE);
					
					return true;
					}
				else {
					 return false;
				}
			}
		});
		
		mImageView.setOnDragListener(new OnDragListener() {

			@Override
			 public boolean onDrag(View v, DragEvent event) {
			

			int action = event.getAction();
			switch (action) {

			case DragEvent.ACTION_DROP:

		
			 View view = (View) event.getLocalState();
			 // Removing the label and adding it back puts it last among its parent's children, so
			 // it draws above its siblings.
			 ViewGroup owner = (ViewGroup) view.getParent();
			 owner.removeView(view);
			 owner.addView(view);
			 view.setVisibility(View.VISIBLE);

			 
			 // The text goes where the label was dropped on the image.
			 x = (int) event.getX();
			 y = (int) event.getY();
			 drawtext();
			
			 break;

			case DragEvent.ACTION_DRAG_ENDED:
			 // Let go anywhere else, the label shows again where it was.
			 ((View) event.getLocalState()).setVisibility(View.VISIBLE);
			 break;

			 } return true;
			}

			});

		
	}

	public void drawtext() {
		
		bm = BitmapFactory.decodeResource(getResources(),images[pos]);
		
		// create a new bitmap from the original using the bitmap config from the
     // given drawable

		newImage = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
				bm.getConfig());

		Canvas c = new Canvas(newImage);
		Paint paint = new Paint();
		c.drawBitmap(bm, 0, 0, paint);
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(24);
		
		// drawText treats y as the baseline, so the name sits just above the point where the label
		// was dropped.
		c.drawText(name, x, y, paint);

		mImageView.setImageBitmap(newImage);
		
	}
	
	
	}
