/*
 * Stand-in for Google Mobile Ads' AdView (ad services are not rebuilt): a plain grey strip with
 * the word "Ad" at the requested size, which reports itself loaded at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	/**
	 * The unit id is ignored.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
		float dp = getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * dp), (int) (size.height * dp)));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports the ad loaded synchronously and never fails, unlike the SDK, which loads over the
	 * network.
	 */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onAdLoaded();
		}
	}
}
