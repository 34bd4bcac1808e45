/*
 * Routes touch handling to a DragController: it intercepts a gesture only while the controller
 * reports a drag, then hands it every touch. Without a controller it behaves like a plain
 * MyAbsoluteLayout.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The card area of the editors: it holds the draggable views and, while a drag runs, hands every
 * touch to the DragController.
 */
public class DragLayer extends MyAbsoluteLayout {
	private DragController mDragController;

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragController(DragController controller) {
		mDragController = controller;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mDragController != null && mDragController.onInterceptTouchEvent(this, ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mDragController != null && mDragController.onTouchEvent(this, ev);
	}
}
