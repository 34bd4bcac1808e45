/*
 * Only inflates activity_personal_cards1; everything the screen shows and does comes from what
 * that layout declares.
 */
package com.brinoria.nithravcard;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * The personal designs: the horizontal list (Horizontal1) above the vertical one (Vertical1).
 * The fragments pick the editor; a profile to preselect travels in PROF_NAME / NEW_PROF.
 */
public class Personal_cards1 extends ActionBarActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_cards1);
	}
}
