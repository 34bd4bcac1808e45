/*
 * Runs a drag as a small state machine over the touches DragLayer forwards, where a non-null
 * mDragView means a drag is in progress. onInterceptTouchEvent records the finger origin on every
 * down, startDrag then records the view and its starting x, y, and each move offsets that start by
 * the finger's travel. UP or CANCEL ends the drag.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

/**
 * Moves a view inside its DragLayer: startDrag (from a long press) picks the view up where the
 * finger is, the view follows the finger, and on release it stays where it was dropped, its
 * LayoutParams x, y changed. A drop outside every drop target puts it back.
 */
@SuppressWarnings("deprecation")
public class DragController {
	public static final int DRAG_ACTION_MOVE = 0;

	private final ArrayList<DragLayer> mDropTargets = new ArrayList<DragLayer>();
	private View mDragView;
	private float mDownX, mDownY;
	/**
	 * Layout position of the view when the drag began; a cancel or an out-of-bounds drop restores
	 * it.
	 */
	private int mStartX, mStartY;

	public DragController(Context context) {
	}

	public void addDropTarget(DragLayer target) {
		mDropTargets.add(target);
	}

	public boolean startDrag(View v, DragLayer source, Object dragInfo, int dragAction) {
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
		mStartX = lp.x;
		mStartY = lp.y;
		mDragView = v;
		return true;
	}

	boolean onInterceptTouchEvent(DragLayer layer, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Recorded on every down, even with no drag running, because startDrag comes later
			// from a long press and needs this origin then.
			mDownX = ev.getX();
			mDownY = ev.getY();
		}
		return mDragView != null;
	}

	boolean onTouchEvent(DragLayer layer, MotionEvent ev) {
		if (mDragView == null) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Example: start 10,10, finger down at 50,50 and now at 150,110 puts the view at
			// 110,70.
			moveTo(mStartX + (int) (ev.getX() - mDownX), mStartY + (int) (ev.getY() - mDownY));
			break;
		case MotionEvent.ACTION_UP:
			// A drop counts only over a registered target and inside its bounds, in the layer's
			// own coordinates; any other drop sends the view back to its start.
			if (mDropTargets.contains(layer) && ev.getX() >= 0 && ev.getY() >= 0
					&& ev.getX() < layer.getWidth() && ev.getY() < layer.getHeight()) {
				moveTo(mStartX + (int) (ev.getX() - mDownX), mStartY + (int) (ev.getY() - mDownY));
			} else {
				moveTo(mStartX, mStartY);
			}
			// Clearing the view ends the drag, so later touches are no longer intercepted.
			mDragView = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			moveTo(mStartX, mStartY);
			mDragView = null;
			break;
		}
		return true;
	}

	private void moveTo(int x, int y) {
		// The dragged view must sit in an AbsoluteLayout-family parent; setLayoutParams triggers
		// the relayout that shows the new place.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mDragView.getLayoutParams();
		lp.x = x;
		lp.y = y;
		mDragView.setLayoutParams(lp);
	}
}
