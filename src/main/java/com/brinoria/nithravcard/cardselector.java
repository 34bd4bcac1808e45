/*
 * Lets the user pick a card design, then passes the entered contact details on to font selection.
 * onCreate copies the profile strings and photo from the launching intent's extras and fills the
 * switchcard list with five drawables through CustomListAdapter. A tap on a row forwards
 * everything to fontselector along with the chosen ImgPosition and closes this screen.
 */
package com.brinoria.nithravcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class cardselector extends ActionBarActivity {
	String name1,plant1,color,desgn1,font,mob1,mob2,land1,land2,email1,addr2,addr3,addr4;
	Bitmap bmp;
	ListView l1;
	int position;
	Integer[] imagesnew = {
		R.drawable.img4,R.drawable.img5,R.drawable.img6,R.drawable.img7,R.drawable.img8
	};
	private boolean mDestroyActivity = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cardselector);
		Bundle extra2 = getIntent().getExtras();
		// getExtras returns null for an intent with no extras, so the caller must send this
		// bundle.
		name1 = extra2.getString("Name1");
		desgn1 = extra2.getString("Desgn1");
		plant1 = extra2.getString("Plant1");
		mob1 = extra2.getString("Mobile1");
		mob2 = extra2.getString("Mobile2");
		land1 = extra2.getString("Land1");
		land2 = extra2.getString("Land2");
		email1 = extra2.getString("Email1");
		addr2 = extra2.getString("Addr2");
		addr3 = extra2.getString("Addr3");
		addr4 = extra2.getString("Addr4");
		// The photo arrives as a Parcelable under ProfileImage and may be null if the caller left
		// it out.
		bmp = extra2.getParcelable("ProfileImage");
		CustomListAdapter adapter=new CustomListAdapter(cardselector.this,imagesnew);
		l1=(ListView)findViewById(R.id.switchcard);
		l1.setAdapter(adapter);
		l1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Row i's item must be an Integer or this cast throws. The rows show img4 to img8,
				// so the row plus 3 is sent on as ImgPosition, imageone's index into img1 to img8.
				position = (Integer) l1.getItemAtPosition(i) + 3;
				Intent in8 = new Intent(getApplicationContext(), fontselector.class);
				Bundle data = new Bundle();
				data.putInt("ImgPosition", position);
				data.putParcelable("Image", bmp);
				// Keys are renamed on the way out: Name1 becomes Name, Mobile1 becomes Mobile,
				// Mobile2 becomes Mobile1, Land2 becomes Land1, and ProfileImage becomes Image.
				data.putString("Name", name1);
				data.putString("Desg", desgn1);
				data.putString("Plant", plant1);
				data.putString("Mobile", mob1);
				data.putString("Mobile1", mob2);
				data.putString("Land", land1);
				data.putString("Land1", land2);
				data.putString("Email", email1);
				data.putString("Addr2", addr2);
				data.putString("Addr3", addr3);
				data.putString("Addr4", addr4);
				in8.putExtras(data);
				startActivity(in8);
				// Finishing here means pressing back in fontselector does not return to this list.
				finish();
			}
		});
		
}
}
