/*
 * Receives a card's image and contact fields from extras whose keys end in 1 and shows five
 * background choices. On a tap it forwards the image and fields to fontselector1 under the same
 * keys without the trailing 1. It also sends the chosen background index and the "Name" extra from
 * its own intent. The activity finishes after starting the next screen, so back does not return
 * here.
 */
package com.brinoria.nithravcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class switchbcard extends ActionBarActivity 
{
	Bitmap bmp;	
	int position;
	ListView l1;
	String bname,pname,mobile1,mobile2,land1,land2,email,web,addr1,addr2,addr3,lm;
	/**
	 * Row order matters: row 0 must be bs4 for the offset used on click to pick the right
	 * background.
	 */
	Integer[] imagesnew = {
			R.drawable.bs4,R.drawable.bs5,R.drawable.bs6,R.drawable.bs7,R.drawable.bs8};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switchbcard);
		
		// Assumes the starting intent carries extras. The keys here carry a trailing 1, as in
		// "Mobile11" and "Mobile12", which is dropped on the way out.
		Bundle extra6=getIntent().getExtras();		  
		
		bmp=extra6.getParcelable("BImage1");
		bname=extra6.getString("BName1");
		pname=extra6.getString("Pname1");
		mobile1=extra6.getString("Mobile11");
		mobile2=extra6.getString("Mobile12");
		land1=extra6.getString("Land11");
		land2=extra6.getString("Land12");
		email=extra6.getString("Email1");
		web=extra6.getString("Web1");
		addr1=extra6.getString("Addr11");
		addr2=extra6.getString("Addr12");
		addr3=extra6.getString("Addr13");
		lm=extra6.getString("Landmark1");
		

		CustomListAdapter adapter = new
				CustomListAdapter(switchbcard.this,imagesnew );
		
		l1=(ListView)findViewById(R.id.switchcard1);
		l1.setAdapter(adapter);
		
		l1.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) 
			{
				// The adapter's item is the row index; the rows show bs4 to bs8, so the row plus 3
				// is sent as "ImgPosition", businessimage's index into bs1 to bs8.
				position=(Integer) l1.getItemAtPosition(pos) + 3;				
				Intent in10=new Intent(getApplicationContext(),fontselector1.class);
				Bundle data=new Bundle();
				// "Name" is read again from the current intent on each tap rather than stored in a
				// field.
				data.putString("Name", getIntent().getStringExtra("Name"));
				data.putString("BName", bname);
				data.putString("Pname",pname);
				data.putString("Mobile1",mobile1);
				data.putString("Mobile2",mobile2);
				data.putString("Land1",land1);
				data.putString("Land2",land2);
				data.putString("Email",email);
				data.putString("Web",web);
				data.putString("Addr1",addr1);
				data.putString("Addr2",addr2);
				data.putString("Addr3",addr3);
				data.putString("Landmark",lm);
				data.putInt("ImgPosition", position);
				data.putParcelable("Image", bmp);				
				in10.putExtras(data);
				startActivity(in10);
				// Finishing here means the chooser leaves the back stack once a background is
				// picked.
				finish();
			}
		});
		
		
	}

}
