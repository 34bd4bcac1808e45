package com.brinoria.nithravcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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
		pickRow(R.id.saved_personal, "PROFILES", new RowChoice() {
			@Override
			public void chosen(Cursor row) {
				startActivity(new Intent(MainActivity.this, personal_cards.class).putExtra("ProfileName",
						row.getString(row.getColumnIndex("PROFILENAME"))));
			}
		});
		pickRow(R.id.saved_business, "BUSINESS", new RowChoice() {
			@Override
			public void chosen(Cursor row) {
				startActivity(new Intent(MainActivity.this, business_cards.class).putExtra("ProfileName",
						row.getString(row.getColumnIndex("PROFILENAME"))));
			}
		});
	}

	private void open(int button, final Class<?> screen) {
		findViewById(button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}

	/** What an entry does with the saved profile the user picked (the cursor stands on its row). */
	interface RowChoice {
		void chosen(Cursor row);
	}

	/**
	 * The button lists the PROFILENAME of every row of table (PROFILES or BUSINESS); picking one
	 * hands its row on.
	 */
	private void pickRow(int button, final String table, final RowChoice choice) {
		findViewById(button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Cursor cur = new LoginDataBaseAdapter(MainActivity.this).getReadableDatabase()
						.rawQuery("SELECT * FROM " + table, null);
				if (cur.getCount() == 0) {
					Toast.makeText(MainActivity.this, "First save a profile", Toast.LENGTH_SHORT).show();
					return;
				}
				String[] names = new String[cur.getCount()];
				while (cur.moveToNext()) {
					names[cur.getPosition()] = cur.getString(cur.getColumnIndex("PROFILENAME"));
				}
				new AlertDialog.Builder(MainActivity.this).setTitle("Choose a profile")
						.setItems(names, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								cur.moveToPosition(which);
								choice.chosen(cur);
							}
						}).show();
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
