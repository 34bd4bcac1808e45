/*
 * Robolectric tests for creating, editing and deleting business profiles through the screens
 * reached from Manage Profiles. COLUMNS, VALUES and the form id arrays line up by index, so one
 * loop fills a form and assertRow checks every column of the BUSINESS row; fields() keeps the same
 * order for the card's text views. BusinessCardTest reuses these fixtures and helpers.
 */
package com.brinoria.nithravcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusinessProfilesTest {
	/**
	 * Column order matters: it matches VALUES, NEW_FORM, EDIT_FORM and fields().
	 */
	static final String[] COLUMNS = { "BUSINESSNAME", "NAME", "DESIGNATION", "MOBILENUM1", "MOBILENUM2", "LANDLINE",
			"LANDLINE1", "EMAILID", "WEBSITE", "ADDRESS2", "ADDRESS3", "ADDRESS4", "ADDRESS5" };
	/** One value per column, in the order of COLUMNS. */
	static final String[] VALUES = { "Acme", "Ann Lee", "Manager", "111", "222", "333", "444", "ann@acme.example",
			"acme.example", "1 Road", "Town", "Shire", "Land" };
	static final int[] NEW_FORM = { R.id.bsname, R.id.pname, R.id.pdesgn, R.id.bsmob1, R.id.bsmob2, R.id.bsland1,
			R.id.bsland2, R.id.bsemail, R.id.bsweb, R.id.bsaddr2, R.id.bsaddr3, R.id.bsaddr4, R.id.bsaddr5 };
	/**
	 * The edit form uses its own ids for the same thirteen fields.
	 */
	static final int[] EDIT_FORM = { R.id.bsnameu, R.id.pnameu, R.id.bsdesgn, R.id.bsmob1u, R.id.bsmob2u,
			R.id.bsland1u, R.id.bsland2u, R.id.bsemailu, R.id.bswebu, R.id.bsaddr2u, R.id.bsaddr3u, R.id.bsaddr4u,
			R.id.bsaddr5u };

	/** Fills the form of {@code screen} with VALUES, taps Next and answers the name dialog. */
	static void createProfile(business_newprofile screen, String profileName) {
		for (int i = 0; i < NEW_FORM.length; i++) {
			((EditText) screen.findViewById(NEW_FORM[i])).setText(VALUES[i]);
		}
		screen.findViewById(R.id.next).performClick();
		Dialog name = ShadowDialog.getLatestDialog();
		((EditText) name.findViewById(R.id.profilename)).setText(profileName);
		name.findViewById(R.id.ok).performClick();
	}

	static Cursor row(android.content.Context context, String profileName) {
		Cursor c = new LoginDataBaseAdapter(context).getReadableDatabase()
				.rawQuery("SELECT * FROM BUSINESS WHERE PROFILENAME=?", new String[] { profileName });
		// Requires exactly one row, so a duplicate name and a missing save both fail here.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		return c;
	}

	static void assertRow(Cursor c, String[] values) {
		for (int i = 0; i < COLUMNS.length; i++) {
			// The column name is the assertion message, so a failure says which field differs.
			assertEquals(COLUMNS[i], values[i], c.getString(c.getColumnIndex(COLUMNS[i])));
		}
	}

	/** Taps the first design of business_cards1 and brings up the card editor. */
	static business_selection firstDesign(business_cards1 designs) {
		((ListView) designs.findViewById(R.id.biscard)).performItemClick(null, 0, 0);
		business_selection card = Taps.follow(designs, business_selection.class);
		ShadowLooper.idleMainLooper();
		return card;
	}

	static TextView[] fields(business_selection card) {
		// Text views in COLUMNS order; tv3, for example, holds DESIGNATION.
		return new TextView[] { card.tv1, card.tv2, card.tv3, card.tv4, card.tv5, card.tv6, card.tv7, card.tv8,
				card.tv9, card.tv10, card.tv11, card.tv12, card.tv13 };
	}

	/** Home, Manage Profiles, Business: the screen it opens. */
	static <T extends android.app.Activity> T fromHome(Class<T> screen) {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.manage_profiles).performClick();
		manage_profiles profiles = Taps.follow(home, manage_profiles.class);
		profiles.findViewById(R.id.business_profile).performClick();
		return Taps.follow(profiles, screen);
	}

	@Test
	public void createBusinessProfile() {
		business_newprofile form = fromHome(business_newprofile.class);

		// An empty name is refused with a toast and the dialog stays open, so the same dialog is
		// reused next.
		createProfile(form, "");
		assertEquals("Enter profile Name", ShadowToast.getTextOfLatestToast());
		Dialog name = ShadowDialog.getLatestDialog();
		((EditText) name.findViewById(R.id.profilename)).setText("Work");
		name.findViewById(R.id.ok).performClick();
		assertRow(row(form, "Work"), VALUES);
		// Saving finishes the form, which has started business_cards1.
		assertTrue(form.isFinishing());
		// The new profile is on the card, each field at its own place.
		business_selection card = firstDesign(Taps.follow(form, business_cards1.class));
		java.util.HashSet<String> places = new java.util.HashSet<String>();
		for (int i = 0; i < VALUES.length; i++) {
			assertEquals(VALUES[i], fields(card)[i].getText().toString());
			// Each position is keyed as an x,y string, so two fields on the same spot collapse
			// into one entry.
			places.add(fields(card)[i].getX() + "," + fields(card)[i].getY());
		}
		places.add(card.photo.getX() + "," + card.photo.getY());
		// 13 fields plus the photo give 14 distinct places, so no two share a spot.
		assertEquals(14, places.size());

		// A taken name is refused.
		business_manager list = fromHome(business_manager.class);
		list.findViewById(R.id.bus_add_new).performClick();
		business_newprofile again = Taps.follow(list, business_newprofile.class);
		// A second profile named Work is refused with an alert and adds no row.
		createProfile(again, "Work");
		assertEquals("Already Exists! Give Another Name",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, row(again, "Work").getCount());
	}

	/** The saved profile "Work" as the manager lists it. */
	static business_manager managerWithProfile() {
		// The profile is made on a directly built form, skipping the menus, so only the manager
		// list is reached from home.
		createProfile(Robolectric.buildActivity(business_newprofile.class).setup().get(), "Work");
		business_manager list = fromHome(business_manager.class);
		// Idling lets the list lay out its rows so that getChildAt(0) exists.
		ShadowLooper.idleMainLooper();
		ListView rows = (ListView) list.findViewById(R.id.bus_list);
		assertEquals("Work", ((TextView) rows.getChildAt(0).findViewById(R.id.bus_profile_name)).getText().toString());
		return list;
	}

	@Test
	public void editBusinessProfile() {
		business_manager list = managerWithProfile();
		((ListView) list.findViewById(R.id.bus_list)).getChildAt(0).findViewById(R.id.bus_update).performClick();
		business_profiles form = Taps.follow(list, business_profiles.class);
		// clone keeps VALUES unchanged for the other tests.
		String[] edited = VALUES.clone();
		for (int i = 0; i < EDIT_FORM.length; i++) {
			EditText field = (EditText) form.findViewById(EDIT_FORM[i]);
			assertEquals(VALUES[i], field.getText().toString());
			// Appending the index makes each new value differ from the old one, for example Acme0
			// and Ann Lee1.
			edited[i] = VALUES[i] + i;
			field.setText(edited[i]);
		}
		form.findViewById(R.id.gen).performClick();
		// gen saves over the same PROFILENAME, so the row is found by the unchanged name.
		assertRow(row(form, "Work"), edited);
		TextView[] card = fields(firstDesign(Taps.follow(form, business_cards1.class)));
		for (int i = 0; i < edited.length; i++) {
			assertEquals(edited[i], card[i].getText().toString());
		}
	}

	@Test
	public void deleteBusinessProfile() {
		business_manager list = managerWithProfile();
		((ListView) list.findViewById(R.id.bus_list)).getChildAt(0).findViewById(R.id.bus_del).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE)
				.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Profile Deleted", ShadowToast.getTextOfLatestToast());
		// Deleting the only profile leaves BUSINESS empty.
		assertEquals(0, new LoginDataBaseAdapter(list).getReadableDatabase()
				.rawQuery("SELECT * FROM BUSINESS", null).getCount());
		// The manager starts a new instance of itself after a delete, and that instance lists
		// nothing.
		business_manager rebuilt = Taps.follow(list, business_manager.class);
		assertEquals(0, ((ListView) rebuilt.findViewById(R.id.bus_list)).getCount());
	}
}
