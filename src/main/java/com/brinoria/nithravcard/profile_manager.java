/*
 * Lists the profiles stored in the PROFILES table and lets the user add, edit or delete them.
 * onCreate sends a screen-view analytics hit when a connection is reported, opens the database
 * adapter and points the add button at newprofile. onResume reloads every PROFILENAME each time
 * the screen comes to the front and builds a fresh Custom_List over the shared contactList. A
 * row's update button saves that row's name under the "UPDATE" preference key and opens profiles,
 * which reads that key back. A row's delete button asks for confirmation, removes every row with
 * that name and restarts this activity so the list is rebuilt.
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

public class profile_manager extends ActionBarActivity {
	
	LoginDataBaseAdapter dbadapter,loginDataBaseAdapter;
	/**
	 * Shared by reference with Custom_List; onResume clears and refills it, but only when the
	 * query returns at least one row.
	 */
	ArrayList<Items> contactList=new ArrayList<Items>();
	Custom_List cadapter;
	ListView names;
	ArrayAdapter<String> adapter;
	Button bt1,bt2,bt3;
	SharedPreference sp;
	int count=0;
	int id;
	String item;
	/**
	 * Holds the most recently built delete confirmation, so both of its button handlers can
	 * dismiss it.
	 */
	AlertDialog alert;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_manager);
		// Lifting every StrictMode thread check means disk or network work started on the main
		// thread in this activity is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		final ConnectionDetector cd = new ConnectionDetector(
				getApplicationContext());
		Boolean status = cd.connectiontointernet();
		if (status) {
			GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");

			Tracker tracker1 = GoogleAnalytics.getInstance(this).getTracker(
					"UA-XXXXXXXX-X");
			// Raw measurement parameters: "&t" sets the hit type to a screen view.
			HashMap<String, String> hitParameters = new HashMap<String, String>();
			hitParameters.put("&t", "appview");
			// set screen name
			hitParameters.put("&cd", "Existing Personal Profiles");
			tracker1.send(hitParameters);
			
		}
        dbadapter = new LoginDataBaseAdapter(this);
        loginDataBaseAdapter=new LoginDataBaseAdapter(this); 
        loginDataBaseAdapter=loginDataBaseAdapter.open();
		sp = new SharedPreference();
		bt1=(Button)findViewById(R.id.add_new);
		
		LinearLayout ads11 = (LinearLayout) findViewById(R.id.ads11);
		MainActivity.adds(profile_manager.this, ads11);
		
		bt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in1 = new Intent(getApplicationContext(),
						newprofile.class);
				
				startActivity(in1);
			}
		});
	}
	
	@Override
	protected void onResume() {
		// This runs on every return to the foreground, including after newprofile or profiles
		// finishes, so additions and edits show without extra signalling.
		String sel_profile1 = "SELECT * FROM PROFILES";
		Cursor cv1 = dbadapter.getReadableDatabase().rawQuery(sel_profile1, null);
		if (cv1.getCount() != 0) {
			if (cv1.moveToFirst()) {
				contactList.clear();
				do {
					Items contactListItems = new Items();
					String name = cv1.getString(cv1
							.getColumnIndex("PROFILENAME"));
					contactListItems.setName(name);
					contactList.add(contactListItems);
					} while (cv1.moveToNext());
			}
		}
		cv1.close();
		// A new adapter is built and set on each resume instead of notifying the old one of the
		// change.
		cadapter = new Custom_List(getApplicationContext(), contactList);
		names = (ListView) findViewById(R.id.pro_list);
		names.setAdapter(cadapter);
		
		super.onResume();
		
	}
	

	/**
	 * Adapter over the Items list; getItemId returns the position itself, so ids are 0, 1, 2 and
	 * so on.
	 */
	public class Custom_List extends BaseAdapter {
		Context context;

		ArrayList<Items> contactList;

		public Custom_List(Context c, ArrayList<Items> contact) {

			context = c;

			contactList = contact;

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

			final Items ListItems = contactList.get(position);

			// Rows are recycled, so inflation happens only when there is no view to reuse; the
			// text, tags and listeners below are reset on every call for that reason.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = inflater.inflate(R.layout.personal_list, null);

			}

			final TextView profile_name = (TextView) convertView.findViewById(R.id.profile_name);
			final TextView count = (TextView) convertView.findViewById(R.id.count);
			
			final Button update = (Button) convertView.findViewById(R.id.update);
			final Button delete = (Button) convertView.findViewById(R.id.del);
			
			profile_name.setText(ListItems.getName());
			// Numbering is 1-based: position 0 shows "1.".
			count.setText((position+1)+".");
			// The tag carries the profile name, so each click handler reads the name from the
			// button it was given.
			update.setTag(ListItems.getName());
			delete.setTag(ListItems.getName());
			
			update.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final String name = v.getTag().toString();
					Intent in1 = new Intent(context, profiles.class);
					
					// "UPDATE" is the key profiles reads in its onCreate to choose which row to
					// load.
					sp.putString(context, "UPDATE", name);
					startActivity(in1);
					

				}
			});
			
			delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final String name = v.getTag().toString();	
					
					AlertDialog.Builder builder = new AlertDialog.Builder(profile_manager.this);
					builder.setMessage("Are you sure you want to delete this profile?");
					
						builder.setPositiveButton("Yes",
												new DialogInterface.OnClickListener() {
													public void onClick(final DialogInterface dialog,
															final int which) {
														SQLiteDatabase db = dbadapter
																.getReadableDatabase();
														// Rows are matched by PROFILENAME, so if several
														// rows share the name, all of them are removed.
														String deleteProfile = "DELETE FROM PROFILES WHERE PROFILENAME=?";
														Cursor cv2 = db.rawQuery(deleteProfile, new String[] { name });
														// rawQuery only prepares the statement; stepping the
														// cursor with moveToFirst is what makes SQLite run
														// the DELETE.
														cv2.moveToFirst();
														cv2.close();
														
														Toast.makeText(getApplicationContext(), "Profile Deleted", Toast.LENGTH_SHORT).show();
														Intent in = new Intent(getApplicationContext(),
																profile_manager.class);
														
														// Finishing before restarting leaves a single
														// instance, and the new one starts with an empty
														// list filled from the table.
														finish();
														startActivity(in);
														
														alert.dismiss();
													}
												});
					builder.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(final DialogInterface dialog,
																final int which) {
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
	 * Row model; onResume fills only the name, taken from PROFILENAME.
	 */
	public class Items {
		String Count;
		String name;		
		public String getCount() {
			return Count;
		}
		public void setCount(String count) {
			Count = count;
		}	
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
	}
}
