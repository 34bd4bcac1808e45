/*
 * Lists the same four vertical templates for an existing profile, named by the ProfileName extra
 * of the hosting activity's intent. Picking one records "Vertical" under EXVALUES. It then hands
 * the chosen item and profile name to existprofiles in a Bundle and finishes the current activity.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

public class Vertical2 extends Fragment{
	ListView l1;Context context;
	SharedPreference sp;LoginDataBaseAdapter ladapter;
	SQLiteDatabase db;
	Button bt1,bt2;int position;
	private Integer[] images = { R.drawable.vc1,R.drawable.vc2,R.drawable.vc3,		
         R.drawable.vc4 
        };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.vertical2, container, false);

		sp=new SharedPreference();
		
		// The hosting activity must be started with extras that carry ProfileName. pname is final
		// so the click handler can pass it on.
		final String pname=getActivity().getIntent().getExtras().getString("ProfileName");
		
		ladapter=new LoginDataBaseAdapter(getActivity());
		
		CustomListAdapter adapter = new CustomListAdapter(getActivity(), images);
						 l1=(ListView)rootView.findViewById(R.id.vpcards);
						
					 l1.setAdapter(adapter);
					     l1.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> adapterView,
									View view, int i, long l) {
								
								sp.putString(getActivity(), "EXVALUES", "Vertical");
								
									
								// Unlike Vertical1, the choice travels in the intent Bundle under
								// "Position" rather than in preferences.
								position=(Integer) l1.getItemAtPosition(i);
								
								 Intent in1=new Intent(getActivity(), existprofiles.class);

									Bundle data= new Bundle();
									data.putInt("Position",position);
									data.putString("ProfileName",pname);
									
									in1.putExtras(data);
								getActivity().finish();
									startActivity(in1);
							
							}});

		return rootView;
	}
	
	

}
