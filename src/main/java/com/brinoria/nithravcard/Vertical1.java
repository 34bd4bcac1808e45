/*
 * Shows four vertical card templates in a list below an ad strip. Picking one records "Vertical"
 * under VALUES, then counts the PROFILES rows. With no profile, an alert asks the user to create
 * one, and OK saves the choice under POSITION and replaces the activity with new_per_pro.
 * Otherwise the choice is saved under IMGPOSITION and personal_custom_vertical opens on top of
 * this activity.
 */
package com.brinoria.nithravcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

public class Vertical1 extends Fragment {
	ListView l1;Context context;
	SharedPreference sp;LoginDataBaseAdapter ladapter;
	SQLiteDatabase db;
	int position;
	/**
	 * The order of this array decides which template each list row stands for.
	 */
	private Integer[] images = { R.drawable.vc1,R.drawable.vc2,R.drawable.vc3,		
        R.drawable.vc4 
       };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.vertical1, container, false);
		LinearLayout ads16=(LinearLayout)rootView.findViewById(R.id.ads16);
		
		MainActivity.adds(getActivity(), ads16);
		
		
		
		sp=new SharedPreference();
		
		ladapter=new LoginDataBaseAdapter(getActivity());
		
		CustomVerticalAdapter adapter = new CustomVerticalAdapter(getActivity(), images);
						 l1=(ListView)rootView.findViewById(R.id.vpcard);
						
					 l1.setAdapter(adapter);
					     l1.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> adapterView,
									View view, int i, long l) {
								
								// The cast relies on the adapter returning an Integer for each
								// row. That value is stored as is under POSITION or IMGPOSITION.
								position=(Integer) l1.getItemAtPosition(i);
								
								sp.putString(getActivity(), "VALUES", "Vertical");
								
								db=ladapter.getReadableDatabase();					
								 // Only the row count is needed, so the cursor is closed at once.
								 Cursor cur=db.rawQuery("Select * from PROFILES", null);
								 
								 int count=cur.getCount();
								 cur.close();
								 if(count==0)
								 {
									 // a card needs a personal profile first
									 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
									   builder.setTitle("Profile Alert");
									   builder.setIcon(R.drawable.warning);
								    builder.setMessage("First Provide Your Personal Profile to Make a Card")
								         .setPositiveButton("OK", new DialogInterface.OnClickListener() {
								             public void onClick(DialogInterface dialog, int which) {
								            	 Intent in1=new Intent(getActivity(),new_per_pro.class);					
								            	 // POSITION is written only when OK is tapped, so
								            	 // closing the alert another way saves nothing.
								            	 sp.putInt(getActivity(), "POSITION", position);
													
												      getActivity().finish();
												      startActivity(in1);
								             }
								         });
								
								    AlertDialog alert = builder.create();
									 alert.show();
								 }
								 else
								 {
									 // The current activity is not finished here, so going back
									 // returns to this list.
									 Intent in2=new Intent(getActivity(),personal_custom_vertical.class);
										sp.putInt(getActivity(), "IMGPOSITION", position);
										startActivity(in2);
								 }
							
							}});

		return rootView;
	}
	
	

}
