/*
 * Displays a bitmap scaled to fit and outlines the largest centred square of it. The bitmap kept
 * by setImageBitmap drives both the drawn frame and the crop, so the frame on screen matches what
 * getCroppedBitmap returns.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a picture with a square crop frame over its middle; getCroppedBitmap returns the part of
 * the picture inside the frame.
 */
public class CropImageView extends ImageView {
	private Bitmap bitmap;
	private final Paint framePaint = new Paint();

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		framePaint.setColor(Color.WHITE);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// Keeping the bitmap lets frame() work in picture pixels; getCroppedBitmap needs a bitmap
		// set through this method first, and without one onDraw draws no frame.
		bitmap = bm;
		super.setImageBitmap(bm);
	}

	/** The frame in picture pixels: the largest centred square. */
	private int[] frame() {
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// Example: for a 400 by 300 picture, side is 300 and the square starts at x 50, y 0.
		return new int[] { (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side };
	}

	public Bitmap getCroppedBitmap() {
		int[] f = frame();
		return Bitmap.createBitmap(bitmap, f[0], f[1], f[2], f[2]);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap != null) {
			int[] f = frame();
			RectF r = new RectF(f[0], f[1], f[0] + f[2], f[1] + f[2]);
			// The image matrix maps picture pixels to view pixels for FIT_CENTER but leaves out
			// padding, hence the offset that follows.
			getImageMatrix().mapRect(r);
			r.offset(getPaddingLeft(), getPaddingTop());
			canvas.drawRect(r, framePaint);
		}
	}
}
