/*
 * Adds nothing to CustomListAdapter; it is a separate type for the vertical designs list only.
 */
package com.brinoria.nithravcard;

import android.content.Context;

/**
 * The vertical designs' list: rows as in CustomListAdapter, getItem giving the design index.
 */
public class CustomVerticalAdapter extends CustomListAdapter {

	public CustomVerticalAdapter(Context context, Integer[] images) {
		super(context, images);
	}
}
