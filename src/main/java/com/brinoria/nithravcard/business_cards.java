/*
 * Lists eight business card images and passes the chosen one, along with the profile name received
 * from the caller, to existbsprofiles. When a connection is reported, onCreate first sends an
 * appview hit for the Business Cards screen through Google Analytics. The back key starts
 * MainActivity instead of the default back handling, and menu and home key events are returned as
 * false.
 */
package com.brinoria.nithravcard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;

public class business_cards extends ActionBarActivity {
     ListView l1;
     LoginDataBaseAdapter ladapter;
     public SQLiteDatabase db;
     SharedPreferences pref;
     SharedPreferences.Editor edit;
     Button bt1,bt2;
     int id,id1;
     int position;
     String name;
     Integer[] imagesnew={R.drawable.bs1,R.drawable.bs2,R.drawable.bs3,R.drawable.bs4, R.drawable.bs5,R.drawable.bs6,R.drawable.bs7,R.drawable.bs8};
		
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_cards);
		// Relaxes StrictMode so that no thread-policy violation is flagged for work done on the
		// main thread here.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean status = cd.connectiontointernet();
		if (status) {
			GoogleAnalytics.getInstance(this) .getTracker("UA-XXXXXXXX-X");
			Tracker tracker1 = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
			HashMap<String, String> hitParameters = new HashMap<String, String>();
			hitParameters.put("&t", "appview");
			hitParameters.put("&cd", "Business Cards");
			 tracker1.send(hitParameters);
		}
		
		 // The launching Intent must carry extras with ProfileName, because getExtras() returns
		 // null when there are none and this line would then throw.
		 name=getIntent().getExtras().getString("ProfileName");
		 ladapter=new LoginDataBaseAdapter(getApplicationContext());
		 CustomListAdapter adapter=new CustomListAdapter(this, imagesnew);
		 l1=(ListView)findViewById(R.id.cardlist1);
		 l1.setAdapter(adapter);
		 l1.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				 {

					@SuppressWarnings("deprecation")
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						position=(Integer) l1.getItemAtPosition(arg2);
					     Intent in1=new Intent(getApplicationContext(),existbsprofiles.class);
						 Bundle data=new Bundle();
						 // Position holds the adapter's item value for the row, not the row index,
						 // and ProfileName is forwarded unchanged.
						 data.putInt("Position", position);
						 data.putString("ProfileName", name);
						 in1.putExtras(data);
				    	 finish();
				    	 startActivity(in1);
					}
			});
	}
 


	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens MainActivity without calling super, so the default back handling in
			// super.onKeyDown is skipped.
			Intent in1 = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(in1);
			return false;
		} else if ((keyCode == KeyEvent.KEYCODE_MENU)
				|| (keyCode == KeyEvent.KEYCODE_HOME)) {
			// menu and home keys are not passed on
			return (false);

		}
		return super.onKeyDown(keyCode, event);
	}
}
