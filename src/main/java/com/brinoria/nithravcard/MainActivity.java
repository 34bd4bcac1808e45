/*
 * Sets up the home screen: it sends a Home screen-view hit when online, registers for push
 * messages when no id is stored, loads the banner and wires each button. Plain buttons start a
 * screen. The saved-profile buttons go through pickRow, which queries a table, lists the profile
 * names and passes the chosen row to a RowChoice. For the quick-card entries, startWith then
 * copies that row's columns into extras.
 */
package com.brinoria.nithravcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gcm.GCMRegistrar;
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
		// From here on, network and disk work may run on this main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean status = cd.connectiontointernet();
		// Analytics hits go out only with a connection, so offline launches record nothing.
		if (status) {
			Tracker tracker1 = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
			HashMap<String, String> hitParameters = new HashMap<String, String>();
			// &t and &cd are measurement-protocol fields: the hit type appview with the screen
			// name Home.
			hitParameters.put("&t", "appview");
			hitParameters.put("&cd", "Home");
			tracker1.send(hitParameters);
		}
		// Registration is asked for only when GCMRegistrar holds no id for this app, so repeat
		// launches do not register again.
		if (GCMRegistrar.getRegistrationId(this).equals(""))
			GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
		LinearLayout ads = (LinearLayout) findViewById(R.id.ads);
		adds(MainActivity.this, ads);

		open(R.id.personal_cards1, Personal_cards1.class);
		open(R.id.business_cards1, business_cards1.class);
		pickRow(R.id.saved_personal, "PROFILES", new RowChoice() {
			@Override
			public void chosen(Cursor row) {
				// Only the profile name travels; the business entry below uses the same
				// ProfileName key.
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
		pickRow(R.id.quick_card, "PROFILES", new RowChoice() {
			@Override
			public void chosen(Cursor row) {
				// imageone draws the profile read under this name
				new SharedPreference().putString(MainActivity.this, "NAME", row.getString(row.getColumnIndex("PROFILENAME")));
				// Pairs run extra key then column, so Name1 takes NAME and Desgn1 takes
				// DESIGNATION; the picture goes under ProfileImage.
				startWith(row, cardselector.class, "ProfileImage", new String[] { "Name1", "NAME", "Desgn1", "DESIGNATION",
						"Plant1", "PLANT", "Mobile1", "MOBILENUM", "Mobile2", "MOBILENUM1", "Land1", "LANDLINE",
						"Email1", "EMAILID", "Addr2", "ADDRESS2", "Addr3", "ADDRESS3", "Addr4", "ADDRESS4" });
			}
		});
		pickRow(R.id.quick_bcard, "BUSINESS", new RowChoice() {
			@Override
			public void chosen(Cursor row) {
				// Here Name takes PROFILENAME, not NAME; the person's name goes under Pname1
				// instead.
				startWith(row, switchbcard.class, "BImage1", new String[] { "Name", "PROFILENAME", "BName1", "BUSINESSNAME",
						"Pname1", "NAME", "Mobile11", "MOBILENUM1", "Mobile12", "MOBILENUM2", "Land11", "LANDLINE",
						"Land12", "LANDLINE1", "Email1", "EMAILID", "Web1", "WEBSITE", "Addr11", "ADDRESS2",
						"Addr12", "ADDRESS3", "Addr13", "ADDRESS4", "Landmark1", "ADDRESS5" });
			}
		});
		findViewById(R.id.name_design).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// imagefour's designs; the row index is its ImgPosition
				Integer[] designs = { R.drawable.img4, R.drawable.img5, R.drawable.img6, R.drawable.img7 };
				new AlertDialog.Builder(MainActivity.this).setTitle("Choose a design")
						.setAdapter(new CustomListAdapter(MainActivity.this, designs), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// which is the row index, 0 to 3, because
								// CustomListAdapter.getItem returns the position.
								startActivity(new Intent(MainActivity.this, mydesign_profile.class).putExtra("Position", which));
							}
						}).show();
			}
		});
		open(R.id.mycards, mycards.class);
		open(R.id.manage_profiles, manage_profiles.class);
		open(R.id.settings, settings.class);
	}

	/** Starts screen with each extra key followed by the row's column it is taken from, and the picture. */
	private void startWith(Cursor row, Class<?> screen, String pictureKey, String[] extras) {
		Intent in = new Intent(MainActivity.this, screen);
		// extras must have even length: stepping by two reads the key at i and its column at i +
		// 1.
		for (int i = 0; i < extras.length; i += 2) {
			in.putExtra(extras[i], row.getString(row.getColumnIndex(extras[i + 1])));
		}
		byte[] picture = row.getBlob(row.getColumnIndex("PICTURE"));
		// The stored PICTURE blob is decoded here, and the Bitmap itself travels as a parcelable
		// extra.
		in.putExtra(pictureKey, BitmapFactory.decodeByteArray(picture, 0, picture.length));
		startActivity(in);
	}

	/**
	 * Wires a button to start screen with no extras.
	 */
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
				// The cursor stays open for the dialog, whose click moves it to the chosen row.
				final Cursor cur = new LoginDataBaseAdapter(MainActivity.this).getReadableDatabase()
						.rawQuery("SELECT * FROM " + table, null);
				// An empty table shows a toast instead of an empty list.
				if (cur.getCount() == 0) {
					Toast.makeText(MainActivity.this, "First save a profile", Toast.LENGTH_SHORT).show();
					return;
				}
				String[] names = new String[cur.getCount()];
				// The cursor starts before the first row, so getPosition fills names from 0 in
				// query order; a dialog index is therefore also the cursor position of that row.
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
				// The strip becomes visible only after an ad loads; until then it keeps whatever
				// visibility the layout gave it.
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
