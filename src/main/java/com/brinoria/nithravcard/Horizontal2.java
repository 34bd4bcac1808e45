/*
 * Lists the same eight card images and, on a tap, opens existprofiles with the tapped item and the
 * profile name this screen was started with, replacing the host activity. The profile name is read
 * once, from the host activity's intent, when the view is created.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

public class Horizontal2 extends Fragment {
    Integer[] images = {
            R.drawable.img1,
            R.drawable.img2,
            R.drawable.img3,
            R.drawable.img4,
            R.drawable.img5,
            R.drawable.img6,
            R.drawable.img7,
            R.drawable.img8,


    };
    ListView l1;
    SQLiteDatabase db;
    SharedPreference sp;
    SharedPreferences.Editor edit;

    int position;
    Button bt1, bt2;
    Context context;
    LoginDataBaseAdapter ladapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.horizontal2, container, false);
        sp = new SharedPreference();
        // The host activity's intent must carry extras; without any, getExtras returns null and
        // this line throws NullPointerException.
        final String pname = getActivity().getIntent().getExtras().getString("ProfileName");
        ladapter = new LoginDataBaseAdapter(getActivity());


        CustomListAdapter adapter = new CustomListAdapter(getActivity(), images);


        l1 = (ListView) rootView.findViewById(R.id.pcards);
        l1.setAdapter(adapter);

        l1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                      @Override
                                      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                          // "EXVALUES" is set to "Horizontal" before leaving this
                                          // screen.
                                          sp.putString(getActivity(), "EXVALUES", "Horizontal");
                                          // The Integer item the adapter returns for the row, not
                                          // the row index i, is what gets passed on as "Position".
                                          position = (Integer) l1.getItemAtPosition(i);
                                          Intent in1 = new Intent(getActivity(),
                                                  existprofiles.class);
                                          Bundle data = new Bundle();

                                          data.putInt("Position", position);
                                          data.putString("ProfileName", pname);
                                          in1.putExtras(data);

                                          // The host is finished before existprofiles starts, so
                                          // pressing back there does not return to this list.
                                          getActivity().finish();
                                          startActivity(in1);


                                      }
                                  }
        );
        return rootView;
    }
}
