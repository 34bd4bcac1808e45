/*
 * Reads a name typed by the user and passes it to imagefour, together with the image position that
 * the launching intent supplied.
 */
package com.brinoria.nithravcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class mydesign_profile extends ActionBarActivity {

	EditText ed1;
	Button bt3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mydesign_profile);
		
		// The launching intent must carry extras; if the "Position" key is missing, getInt returns
		// 0.
		final int position=getIntent().getExtras().getInt("Position");
		ed1=(EditText)findViewById(R.id.name);
		
		bt3=(Button)findViewById(R.id.view);
		bt3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String name=ed1.getText().toString();
				Intent in4=new Intent(getApplicationContext(),imagefour.class);
				Bundle bn5=new Bundle();
				bn5.putString("Name",name);
				bn5.putInt("ImgPosition", position);
				
				in4.putExtras(bn5);
				startActivity(in4);
			}
		});
	}
}
