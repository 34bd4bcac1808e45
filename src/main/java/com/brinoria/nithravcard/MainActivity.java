package com.brinoria.nithravcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

/**
 * Home screen: one entry for each part of the app, and a banner ad strip.
 */
public class MainActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean status = cd.connectiontointernet();
		if (status) {
			Tracker tracker1 = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
			HashMap<String, String> hitParameters = new HashMap<String, String>();
			hitParameters.put("&t", "appview");
			hitParameters.put("&cd", "Home");
			tracker1.send(hitParameters);
		}
		LinearLayout ads = (LinearLayout) findViewById(R.id.ads);
		adds(MainActivity.this, ads);

		open(R.id.settings, settings.class);
	}

	private void open(int button, final Class<?> screen) {
		findViewById(button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}

	// admob

	public static void adds(Context context, final LinearLayout layout) {
		// As manage_profiles.adds1, with a banner: the layout is made visible once the ad loads.
		AdView adView = new AdView(context);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		layout.addView(adView);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				layout.setVisibility(View.VISIBLE);
			}
		});
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
	}

	public static String android_id1(Context context) {
		return android.provider.Settings.Secure.getString(context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
	}
}
