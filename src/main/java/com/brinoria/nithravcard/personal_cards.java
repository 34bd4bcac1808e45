/*
 * Needs to be started with extras holding ProfileName, as MainActivity does, and shows that name
 * as the screen title.
 */
package com.brinoria.nithravcard;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * The designs for a saved personal profile: Horizontal2 and Vertical2, which read the extra
 * ProfileName this screen is started with (the personal twin of business_cards).
 */
public class personal_cards extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_cards);
		setTitle(getIntent().getExtras().getString("ProfileName"));
	}
}
