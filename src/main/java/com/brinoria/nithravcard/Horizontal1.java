/*
 * Shows a list of eight card images with an ad area. A tap records the chosen item and sends the
 * user to profile entry or to profile selection, depending on whether the PROFILES table has any
 * rows. The tapped item is kept in the position field so the dialog's button handler can save it
 * later.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

public class Horizontal1 extends Fragment {

    /**
     * Card image resource ids, handed to CustomListAdapter in this order.
     */
    Integer[] imagesnew = {
            R.drawable.img1,
            R.drawable.img2,
            R.drawable.img3,
            R.drawable.img4,
            R.drawable.img5,
            R.drawable.img6,
            R.drawable.img7,
            R.drawable.img8

    };
    ListView l1;
    public SQLiteDatabase db;
    SharedPreference sp;

    int position;
    Button bt1, bt2;
    Context context;
    LoginDataBaseAdapter ladapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.horizontal1, container, false);
        LinearLayout ads14 = (LinearLayout) rootView.findViewById(R.id.ads14);
        // MainActivity.adds fills the ads14 container.
        MainActivity.adds(getActivity(), ads14);
        sp = new SharedPreference();
        ladapter = new LoginDataBaseAdapter(getActivity());


        CustomListAdapter adapter = new CustomListAdapter(getActivity(), imagesnew);


        l1 = (ListView) rootView.findViewById(R.id.pcard);
        l1.setAdapter(adapter);

        l1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                      @Override
                                      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                          // position takes the Integer item the adapter returns
                                          // for the row, not the row index i, so the saved value
                                          // depends on what CustomListAdapter returns per row.
                                          position = (Integer) l1.getItemAtPosition(i);
                                          // "VALUES" is set to "Horizontal" on every tap, before
                                          // the profile check.
                                          sp.putString(getActivity(), "VALUES", "Horizontal");

                                          db = ladapter.getReadableDatabase();
                                          final Cursor cur = db.rawQuery("Select * from PROFILES", null);

                                          // With no saved profiles, a dialog asks the user to
                                          // create one first. The card is saved under "POSITION"
                                          // only when OK is pressed, and the host activity is
                                          // finished before new_per_pro starts.
                                          if (cur.getCount() == 0) {
                                              AlertDialog.Builder builder = new AlertDialog.Builder(
                                                      getActivity());
                                              builder.setTitle("Profile Alert");
                                              builder.setIcon(R.drawable.warning);
                                              builder.setMessage("First Provide Your Personal Profile to Make a Card");
                                              builder.setPositiveButton("OK",
                                                      new DialogInterface.OnClickListener() {

                                                          @Override
                                                          public void onClick(DialogInterface dialog, int which) {
                                                              Intent in1 = new Intent(getActivity(), new_per_pro.class);
                                                              sp.putInt(getActivity(), "POSITION", position);
                                                              getActivity().finish();
                                                              startActivity(in1);

                                                          }
                                                      });
                                              AlertDialog alert = builder.create();
                                              alert.show();


                                          } else {
                                              // When profiles exist, the card is saved under
                                              // "IMGPOSITION" and personal_selection opens on top
                                              // of the host, which stays in the back stack.
                                              Intent in2 = new Intent(getActivity(), personal_selection.class);
                                              sp.putInt(getActivity(), "IMGPOSITION", position);
                                              startActivity(in2);

                                          }
                                          // The cursor is needed only for its count, and the
                                          // dialog handler never reads it, so it can be closed
                                          // while the dialog is still open.
                                          cur.close();


                                      }
                                  }
        );
        return rootView;
    }
}
