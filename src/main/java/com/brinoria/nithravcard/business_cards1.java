/*
 * Lists eight business card images and uses the row count of the BUSINESS table to decide where a
 * tap leads. With no rows, a dialog asks for a business profile first, and its OK button saves the
 * chosen value under BUSIMGPOS and replaces this screen with new_bis_pro. Otherwise the value is
 * saved the same way and business_selection opens on top of this list. The choice travels through
 * SharedPreference, not through Intent extras. onCreate also sends an analytics hit when online
 * and fills the ad layout.
 */
package com.brinoria.nithravcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;

public class business_cards1 extends ActionBarActivity {
     ListView l1;
     LoginDataBaseAdapter ladapter;
     public SQLiteDatabase db;
     Button bt1,bt2;
     int id,id1;
     int position;
     
     SharedPreference sp;
     Integer[] imagesnew={R.drawable.bs1,R.drawable.bs2,R.drawable.bs3,R.drawable.bs4, R.drawable.bs5,R.drawable.bs6,R.drawable.bs7,R.drawable.bs8};
		
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_cards1);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		 Boolean status = cd.connectiontointernet();
		 if (status) {
				GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
				Tracker tracker1 = GoogleAnalytics .getInstance(this).getTracker("UA-XXXXXXXX-X");
				 HashMap<String, String> hitParameters = new HashMap<String, String>();
				 	hitParameters.put("&t", "appview");
					hitParameters.put("&cd", "Business Cards");
			     tracker1.send(hitParameters);
		 }
		 sp=new SharedPreference();
		 ladapter=new LoginDataBaseAdapter(getApplicationContext());
		 LinearLayout ads13=(LinearLayout)findViewById(R.id.ads13);
		 MainActivity.adds(getBaseContext(),ads13);
		 
		 CustomListAdapter adapter;
		 adapter=new CustomListAdapter(this, imagesnew);
		 l1=(ListView)findViewById(R.id.biscard);
		 l1.setAdapter(adapter);
		 l1.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				 {
					@SuppressWarnings("deprecation")
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
					{
						// position is a field, so the dialog's OK listener, which runs later,
						// reads the value set by the latest tap.
						position=(Integer) l1.getItemAtPosition(arg2);
						db=ladapter.getReadableDatabase();
						// Only the row count matters here, and zero rows means no business profile
						// exists yet.
						Cursor cur=db.rawQuery("Select * from BUSINESS",null);
				    	 if(cur.getCount()==0)
				    	 {
				    		 AlertDialog.Builder builder = new AlertDialog.Builder(business_cards1.this);
							 builder.setMessage("First Provide Your Business Profile to Make a Card");
							 builder.setTitle("Profile Alert");
							 builder.setIcon(R.drawable.warning);
							 builder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
							 {
					                public void onClick(DialogInterface dialog, int which) {
					            	    Intent in1=new Intent(getApplicationContext(),new_bis_pro.class);
									    // The card choice is saved before finishing, since the
									    // Intent to new_bis_pro carries no extras.
									    sp.putInt(getApplicationContext(), "BUSIMGPOS", position);
					            	    finish();
						    	        startActivity(in1);
									    
					                }
								    });
					      AlertDialog alert = builder.create();
					      alert.show();
				    	 }
				    	 else 
						{
					     	 // This branch does not finish the activity, so leaving
					     	 // business_selection returns to this list.
					     	 Intent in2=new Intent(getApplicationContext(),business_selection.class);
						     sp.putInt(getApplicationContext(), "BUSIMGPOS", position);
					    	 startActivity(in2);
												
						}
						// The cursor is closed on both paths, because the dialog branch has only
						// shown the dialog at this point and its OK handler does not use the
						// cursor.
						cur.close();
					}
			});
	}
 


}
