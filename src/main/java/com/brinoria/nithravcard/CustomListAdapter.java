/*
 * Adapts an array of drawable ids into rows that each show one picture, building a fresh padded
 * ImageView for every row instead of reusing the recycled view.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * One card design per row, from the given drawable ids. getItem returns the position, which the
 * callers use as the design index.
 */
public class CustomListAdapter extends ArrayAdapter<Integer> {
	Context context;
	Integer[] images;

	public CustomListAdapter(Context context, Integer[] images) {
		super(context, 0, images);
		this.context = context;
		this.images = images;
	}

	/**
	 * Returning the position instead of the stored drawable id lets a click handler read the
	 * design index straight from getItem.
	 */
	public Integer getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setAdjustViewBounds(true);
		imageView.setPadding(8, 8, 8, 8);
		imageView.setImageResource(images[position]);
		return imageView;
	}
}
