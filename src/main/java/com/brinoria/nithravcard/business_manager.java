/*
 * Lists the business profiles stored in the BUSINESS table, lets each one be opened for update or
 * deleted, and offers a button to create a new one. onCreate sets up the add button, the ads and
 * an analytics hit. onResume reloads the PROFILENAME values into contactList and builds a fresh
 * Custom_List each time, so profiles added on other screens appear on return. Update hands the
 * name to business_profiles through SharedPreference under BUSUPDATE, and delete removes the row
 * after a confirmation and then restarts this activity.
 */
package com.brinoria.nithravcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

public class business_manager extends ActionBarActivity {
	ListView names;
	ArrayList<String> list = new ArrayList<String>();
	LoginDataBaseAdapter loginDataBaseAdapter;
	ArrayAdapter<String> adapter;
	LoginDataBaseAdapter dbadapter;
    /**
     * Shared by the delete dialog's Yes and No handlers, which dismiss it through this field.
     */
    AlertDialog alert;
	Button bt1, bt2, bt3;
	String item;
	SharedPreference sp;
	int id;
	Custom_List cadapter;
	/**
	 * Holds the list rows, refilled in onResume and shared with Custom_List by reference.
	 */
	ArrayList<Items> contactList = new ArrayList<Items>();
	int count = 0;

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_manager);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean status = cd.connectiontointernet();
		if (status) {
			GoogleAnalytics.getInstance(this).getTracker(
					"UA-XXXXXXXX-X");
			Tracker tracker1 = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
			HashMap<String, String> hitParameters = new HashMap<String, String>();
			hitParameters.put("&t", "appview");
			hitParameters.put("&cd", "Existing Personal Profiles");
			tracker1.send(hitParameters);
		}
		dbadapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = loginDataBaseAdapter.open();
		sp = new SharedPreference();
		bt1 = (Button) findViewById(R.id.bus_add_new);
		LinearLayout ads10 = (LinearLayout) findViewById(R.id.ads10);
		MainActivity.adds(business_manager.this, ads10);
		bt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent in1 = new Intent(getApplicationContext(),
						business_newprofile.class);
				startActivity(in1);
			}
		});

	}

	@SuppressWarnings("deprecation")
	protected void onResume() {
		SQLiteDatabase db;
		db = dbadapter.getReadableDatabase();
		Cursor cv1 = db.rawQuery("SELECT * FROM BUSINESS", null);
		
		// contactList is cleared only when at least one row is found, so with an empty table it
		// keeps whatever it held before.
		if (!(cv1.getCount() == 0)) {
			if (cv1.moveToFirst()) {
				contactList.clear();
				do {
					Items contactListItems = new Items();
					// Each profile is identified by its PROFILENAME value alone, and that value
					// later keys both update and delete.
					String str=cv1.getString(cv1.getColumnIndex("PROFILENAME"));
					contactListItems.setName(str);
					contactList.add(contactListItems);
				} while (cv1.moveToNext());
			}
		}
		cv1.close();

		// A new adapter is built on each resume instead of notifying the old one.
		cadapter = new Custom_List(getApplicationContext(),contactList);
		names = (ListView) findViewById(R.id.bus_list);
		names.setAdapter(cadapter);
		super.onResume();
	}

	/**
	 * Adapter over the profile names, where each row shows its 1-based number, the name, and
	 * update and delete buttons.
	 */
	public class Custom_List extends BaseAdapter {
		Context context;
		ArrayList<Items> contactList;

		public Custom_List(Context context,ArrayList<Items> contactList) {
			this.context = context;
			this.contactList = contactList;
		}

		@Override
		public int getCount() {
			return contactList.size();
		}

		@Override
		public Object getItem(int position) {
			return contactList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Items ListItems = contactList.get(position);
			// Recycled row views are reused as they are, but tags and listeners are reset below on
			// every call, so a recycled view never keeps an earlier row's name.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.business_list, null);
			}
			TextView profile_name = (TextView) convertView.findViewById(R.id.bus_profile_name);
			TextView count = (TextView) convertView.findViewById(R.id.count1);
			Button update = (Button) convertView.findViewById(R.id.bus_update);
			Button delete = (Button) convertView.findViewById(R.id.bus_del);
			profile_name.setText(ListItems.getName());
			// Row numbers start at 1, so position 0 shows "1.".
			count.setText((position+1) + ".");
			// The name is kept as the button tag so the click handlers read it from the clicked
			// view rather than from position.
			update.setTag(ListItems.getName());
			delete.setTag(ListItems.getName());
			update.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String name = v.getTag().toString();
					Intent in1 = new Intent(context, business_profiles.class);
					// BUSUPDATE key denotes that profile is going to be
					// updated
					sp.putString(context, "BUSUPDATE", name);
					startActivity(in1);
				}
			});
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Declared final so that the Yes handler, created inside this listener, can
					// use it.
					final String name = v.getTag().toString();
					AlertDialog.Builder builder = new AlertDialog.Builder(
							business_manager.this);
					builder.setMessage("Are you sure you want to delete this profile?");
					builder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									SQLiteDatabase db;
									db = dbadapter.getReadableDatabase();
									// rawQuery runs its statement only when the cursor is first
									// moved, so moveToFirst is what applies this DELETE, and every
									// row with that PROFILENAME is removed.
									Cursor cv2 = db
											.rawQuery(
													"DELETE FROM BUSINESS WHERE PROFILENAME=?",
													new String[] { name });
									cv2.moveToFirst();
									cv2.close();
									Toast.makeText(getApplicationContext(),
											"Profile Deleted",
											Toast.LENGTH_SHORT).show();
									// The activity finishes and starts a fresh copy of itself, so
									// the list is rebuilt without the deleted profile.
									Intent in = new Intent(
											getApplicationContext(),
											business_manager.class);
									finish();
									startActivity(in);
									alert.dismiss();
								}
							});
					builder.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									alert.dismiss();
								}
							});
					alert = builder.create();
					alert.show();
				}
			});
		return convertView;
		}
	}
	/**
	 * Holds one list row, and onResume fills in only its name.
	 */
	public class Items {
		String name,count;

		public String getCount() {
			return count;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
