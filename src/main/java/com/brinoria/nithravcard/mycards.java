/*
 * Only inflates activity_mycards; everything the screen shows comes from that layout.
 */
package com.brinoria.nithravcard;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * My cards: the saved horizontal, vertical and business cards, one list each. A delete in a list
 * restarts this screen so the lists are read again.
 */
public class mycards extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycards);
	}
}
