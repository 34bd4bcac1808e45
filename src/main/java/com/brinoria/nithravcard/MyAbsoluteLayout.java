/*
 * Extends the deprecated AbsoluteLayout so layouts and code here can name it and its own
 * LayoutParams type, which adds only the constructor taking width, height, x and y.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

/**
 * Places each child at its LayoutParams x, y in pixels; a child added without params sits at 0,0
 * at its own size.
 */
@SuppressWarnings("deprecation")
public class MyAbsoluteLayout extends AbsoluteLayout {

	public MyAbsoluteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static class LayoutParams extends AbsoluteLayout.LayoutParams {
		public LayoutParams(int width, int height, int x, int y) {
			super(width, height, x, y);
		}
	}
}
