/*
 * Opens the home screen and checks that its ad strip is visible with an AdView as its first child,
 * then that the settings button starts the settings activity, which Taps.follow confirms.
 */
package com.brinoria.nithravcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void homeShowsAdStripAndOpensSettings() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		LinearLayout ads = (LinearLayout) home.findViewById(R.id.ads);
		assertEquals(View.VISIBLE, ads.getVisibility());
		assertTrue(ads.getChildAt(0) instanceof AdView);

		home.findViewById(R.id.settings).performClick();
		Taps.follow(home, settings.class);
	}
}
