/*
 * Shows a list of four card images inside a fragment. When a row is tapped, it opens vcus_edit
 * with that row's item value under the key VPosition and closes the host activity.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

public class Vertical3 extends Fragment{
	ListView l1;
	SharedPreference sp;
	SQLiteDatabase db;
	LoginDataBaseAdapter ladapter;
	Button bt1,bt2;
	Context context;
	int position;
	
	/**
	 * These drawable ids go to CustomListAdapter, and their order sets the row order of the list.
	 */
	private Integer[] images={R.drawable.vc1,R.drawable.vc2,R.drawable.vc3,R.drawable.vc4};	
	@SuppressWarnings("deprecation")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView =inflater.inflate(R.layout.vertical3, container, false);
		sp=new SharedPreference();
		ladapter=new LoginDataBaseAdapter(getActivity());
		CustomListAdapter adapter=new CustomListAdapter(getActivity(), images);
		l1=(ListView)rootView.findViewById(R.id.vcus_cards);
		l1.setAdapter(adapter);
		l1.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
			{
				// arg2 is the tapped row index, and the item stored at that row is cast to
				// Integer, so the adapter has to return Integer items or this line throws
				// ClassCastException.
				position=(Integer) l1.getItemAtPosition(arg2);
				Intent in1=new Intent(getActivity(),vcus_edit.class);
		    	Bundle data=new Bundle();
		    	data.putInt("VPosition",position);
		    	in1.putExtras(data);
		    	getActivity().finish();
		    	startActivity(in1);
			}
		});
	
		return rootView;
	}

	
}
