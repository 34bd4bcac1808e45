/*
 * Lists eight card images. On a tap, it records "CUSVALUES" as "Horizontal" and opens hcus_edit
 * with the tapped item under "Position", finishing the host activity so it leaves the back stack.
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

public class Horizontal3 extends Fragment {
    /**
     * Card image resource ids, shown by CustomListAdapter in this order.
     */
    Integer[] images = {R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4,
            R.drawable.img5, R.drawable.img6, R.drawable.img7, R.drawable.img8};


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

        View rootView = inflater.inflate(R.layout.horizontal3, container, false);
        sp = new SharedPreference();
        ladapter = new LoginDataBaseAdapter(getActivity());

        l1 = (ListView) rootView.findViewById(R.id.hcus_cards);
        l1.setAdapter(new CustomListAdapter(getActivity(), images));

        l1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                      @Override
                                      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                          sp.putString(getActivity(), "CUSVALUES", "Horizontal");
                                          // The Integer item the adapter returns for the row, not
                                          // the row index i, is what gets passed on.
                                          position = (Integer) l1.getItemAtPosition(i);
                                          Intent in1 = new Intent(getActivity(),
                                                  hcus_edit.class);
                                          Bundle data = new Bundle();
                                          data.putInt("Position", position);
                                          in1.putExtras(data);
                                          // Finishing first means pressing back in hcus_edit does
                                          // not return to this list.
                                          getActivity().finish();
                                          startActivity(in1);


                                      }
                                  }
        );
        return rootView;
    }
}
