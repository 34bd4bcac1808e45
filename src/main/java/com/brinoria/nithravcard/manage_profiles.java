/*
 * Shows two buttons that route the user to the personal or the business profile screens: each
 * click counts the rows of one table in the local database and opens a creation screen when the
 * table is empty, or a manager screen otherwise. On creation it also sends an analytics screen
 * view, but only when ConnectionDetector reports a connection. It then fills a layout with a
 * medium-rectangle ad through the static adds1 method.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public class manage_profiles extends ActionBarActivity {
	Button bt1, bt2;
	public SQLiteDatabase db;
	LoginDataBaseAdapter ladapter;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_profiles);
		// permitAll turns off every StrictMode check for the main thread, so the network and disk
		// work done on this thread by the callbacks below is not reported.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean status = cd.connectiontointernet();
		// The hit is sent only when connected, so offline launches make no analytics call at all.
		if (status == true) {
			Tracker easyTracker = GoogleAnalytics.getInstance(manage_profiles.this).getTracker("UA-00000000-0");
			easyTracker = GoogleAnalytics.getInstance(manage_profiles.this).getTracker("UA-00000000-0");
			// The hit is built from raw protocol parameters: &t sets the hit type to an app view
			// and &cd carries the screen name.
			HashMap<String, String> hitParameters = new HashMap<String, String>();
			hitParameters.put("&t", "appview");
			hitParameters.put("&cd", "Manage Profiles");
			easyTracker.send(hitParameters);
		}
		bt1 = (Button) findViewById(R.id.personal_profile);
		bt2 = (Button) findViewById(R.id.business_profile);

		LinearLayout ads1 = (LinearLayout) findViewById(R.id.ads1);
		adds1(getApplicationContext(), ads1);

		bt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A fresh adapter is opened for each click and closed at the end of it, so no
				// database handle stays open between clicks; db only keeps the latest handle.
				ladapter = new LoginDataBaseAdapter(getApplicationContext());
				db = ladapter.getReadableDatabase();
				// Only the row count matters: for example 0 rows opens newprofile, and 3 rows
				// opens profile_manager.
				Cursor cur = db.rawQuery("Select * from PROFILES", null);
				if (cur.getCount() == 0) {
					Intent i = new Intent(getApplicationContext(), newprofile.class);
					startActivity(i);

				} else {
					Intent in2 = new Intent(getApplicationContext(), profile_manager.class);
					startActivity(in2);
				}
				// startActivity only queues the next screen, so the cursor and adapter can be
				// closed within this click.
				cur.close();
				ladapter.close();

			}
		});

		bt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ladapter = new LoginDataBaseAdapter(getApplicationContext());
				db = ladapter.getReadableDatabase();
				// Same rule as the personal button: an empty BUSINESS table leads to
				// business_newprofile, and any row leads to business_manager.
				Cursor cur = db.rawQuery("Select * from BUSINESS", null);
				if (cur.getCount() == 0) {
					Intent i = new Intent(getApplicationContext(), business_newprofile.class);
					startActivity(i);

				} else {
					Intent in2 = new Intent(getApplicationContext(), business_manager.class);
					startActivity(in2);
				}
				cur.close();
				ladapter.close();

			}
		});

	}

	// admob

	public static void adds1(Context context, final LinearLayout layout) {
		// Static, so it needs only a context and a target layout; the ad view is added to the
		// layout at once.
		AdView adView = new AdView(context);

		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		layout.addView(adView);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The layout is made visible only after an ad loads; if loading fails, its
				// visibility stays as it was.
				layout.setVisibility(View.VISIBLE);
			}
		});

		// A default request with no targeting or extras.
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
	}
}
