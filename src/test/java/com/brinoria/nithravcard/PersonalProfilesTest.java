/*
 * Drives the personal-profile screens end to end under Robolectric. Each test starts at the home
 * screen and taps through to a form or the profile manager. It then checks both the PROFILES table
 * and the screen the flow lands on. The static helpers are the shared steps: personal opens a
 * screen, type and preview fill and submit a form, profile and col read a row back, row builds a
 * manager list row, and pickAndCrop feeds a gallery pick and a crop result. Every next screen is
 * reached through Taps.follow, so the tap must always come before the follow.
 */
package com.brinoria.nithravcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalProfilesTest {

	/** Home → Manage Profiles → Personal, which leads to screen. */
	static <T extends Activity> T personal(Class<T> screen) {
		// setup() runs the home activity through create, start and resume, so its views exist and
		// take clicks.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.manage_profiles).performClick();
		// Taps.follow is given the activity that was tapped and the class of the screen expected
		// next.
		manage_profiles manage = Taps.follow(home, manage_profiles.class);
		manage.findViewById(R.id.personal_profile).performClick();
		return Taps.follow(manage, screen);
	}

	static void type(Activity form, int field, String text) {
		((EditText) form.findViewById(field)).setText(text);
	}

	static Cursor profile(Activity screen, String profilename) {
		// The name is bound as a query argument, so it is matched literally; the first test uses
		// this to check that the rejected empty name left no row.
		Cursor c = new LoginDataBaseAdapter(screen).getReadableDatabase()
				.rawQuery("SELECT * FROM PROFILES WHERE PROFILENAME=?", new String[] { profilename });
		// The cursor is moved to the first row so col can read it at once. With no match the count
		// is 0 and col must not be called, which is why callers check getCount first.
		c.moveToFirst();
		return c;
	}

	static String col(Cursor c, String column) {
		return c.getString(c.getColumnIndex(column));
	}

	/** Taps Preview and names the profile in the dialog that opens. */
	static void preview(Activity form, int button, String name) {
		form.findViewById(button).performClick();
		// The dialog is taken as the latest one shown, so nothing else may open a dialog between
		// the tap and this line.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.profilename)).setText(name);
		dialog.findViewById(R.id.ok).performClick();
		// Idling runs what the OK handler posted to the main looper, such as a toast or the next
		// screen, before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	/** The manager's row for position i, as the list shows it. */
	static View row(profile_manager manager, int i) {
		ListView list = (ListView) manager.findViewById(R.id.pro_list);
		// A null convertView makes the adapter build a fresh row on every call, with whatever
		// listeners it attaches to it.
		return list.getAdapter().getView(i, null, list);
	}

	/** Select → a gallery picture → the crop app, which writes IMAGE.jpg and returns no data. */
	static void pickAndCrop(Activity form, int photoView) throws Exception {
		// The cropped file is written before Select is tapped because the crop result carries no
		// data, so the form can only read this file. A 60 by 60 JPEG is enough for it to decode.
		File cropped = new File(Environment.getExternalStorageDirectory(), "IMAGE.jpg");
		FileOutputStream out = new FileOutputStream(cropped);
		Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		form.findViewById(R.id.select).performClick();
		Intent gallery = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The gallery answers with a content URI, and the form must then start the crop step.
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(form).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop output must point at the same IMAGE.jpg written above, or the form would read a
		// different file.
		assertEquals(Uri.fromFile(cropped), crop.getParcelableExtra("output"));
		shadowOf(form).receiveResult(crop, Activity.RESULT_OK, null);
		Bitmap photo = ((BitmapDrawable) ((ImageView) form.findViewById(photoView)).getDrawable()).getBitmap();
		// The shown bitmap must have been decoded from the cropped file's path, which proves the
		// picture came from the crop output.
		assertEquals(cropped.getPath(), shadowOf(photo).getCreatedFromPath());
	}

	@Test
	public void newProfileIsSavedAndPreselectedInTheDesigner() throws Exception {
		newprofile form = personal(newprofile.class);
		type(form, R.id.name, "Asha Rao");
		type(form, R.id.desg, "Engineer");
		type(form, R.id.email, "asha@mail.example");
		type(form, R.id.addr5, "600001");

		pickAndCrop(form, R.id.pic);

		// An empty profile name gets a toast and writes no row, which is checked by querying for
		// the empty name.
		preview(form, R.id.preview1, "");
		assertEquals("Enter profile Name", ShadowToast.getTextOfLatestToast());
		assertEquals(0, profile(form, "").getCount());
		preview(form, R.id.preview1, "Work");
		Cursor row = profile(form, "Work");
		assertEquals("Asha Rao", col(row, "NAME"));
		assertEquals("asha@mail.example", col(row, "EMAILID"));
		assertEquals("600001", col(row, "ADDRESS5"));
		assertNotNull(row.getBlob(row.getColumnIndex("PICTURE")));
		// A successful save finishes the form and moves on to the card list, which is followed
		// next.
		assertTrue(form.isFinishing());

		Personal_cards1 cards = Taps.follow(form, Personal_cards1.class);
		((ListView) cards.findViewById(R.id.pcard)).performItemClick(null, 0, 0);
		personal_selection editor = Taps.follow(cards, personal_selection.class);
		// Idling lets the editor's spinner selection and the text fill it triggers run before they
		// are read.
		ShadowLooper.idleMainLooper();
		assertEquals("Work", ((Spinner) editor.findViewById(R.id.newspin)).getSelectedItem());
		assertEquals("Asha Rao", editor.tv1.getText().toString());

		profile_manager manager = personal(profile_manager.class);
		manager.findViewById(R.id.add_new).performClick();
		newprofile again = Taps.follow(manager, newprofile.class);
		type(again, R.id.name, "Someone Else");
		// A second save under an existing name shows an alert and leaves the first row alone:
		// still one row, with the old name.
		preview(again, R.id.preview1, "Work");
		assertEquals("Already Exists! Give Another Name",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, profile(again, "Work").getCount());
		assertEquals("Asha Rao", col(profile(again, "Work"), "NAME"));
	}

	@Test
	public void updateRewritesTheRowAndOpensTheDesigns() throws Exception {
		// Seeds one saved profile called Work before the manager is opened.
		PersonalDesignerTest.profile("Work", "Asha Rao", 0xffff0000);
		profile_manager manager = personal(profile_manager.class);
		View first = row(manager, 0);
		assertEquals("Work", ((TextView) first.findViewById(R.id.profile_name)).getText().toString());
		first.findViewById(R.id.update).performClick();
		profiles edit = Taps.follow(manager, profiles.class);
		assertEquals("Asha Rao", ((EditText) edit.findViewById(R.id.mname)).getText().toString());
		assertEquals("600001", ((EditText) edit.findViewById(R.id.maddr4)).getText().toString());
		type(edit, R.id.mdesg, "Manager");
		// As the assertions read it back, the form's address fields sit one number below the
		// columns: text typed in maddr1 is stored in ADDRESS2.
		type(edit, R.id.maddr1, "2 Hill Rd");
		pickAndCrop(edit, R.id.mpic);
		edit.findViewById(R.id.preview).performClick();
		Cursor row = profile(edit, "Work");
		assertEquals("Manager", col(row, "DESIGNATION"));
		assertEquals("2 Hill Rd", col(row, "ADDRESS2"));
		assertEquals("Asha Rao", col(row, "NAME"));

		Personal_cards1 cards = Taps.follow(edit, Personal_cards1.class);
		((ListView) cards.findViewById(R.id.vpcard)).performItemClick(null, 1, 1);
		personal_custom_vertical editor = Taps.follow(cards, personal_custom_vertical.class);
		ShadowLooper.idleMainLooper();
		assertEquals("Work", ((Spinner) editor.findViewById(R.id.db_spin)).getSelectedItem());
		assertEquals("Manager", editor.tv2.getText().toString());
	}

	@Test
	public void deleteRemovesTheRowAndRebuildsTheList() {
		PersonalDesignerTest.profile("Work", "Asha Rao", 0xffff0000);
		PersonalDesignerTest.profile("Home", "Asha Rao", 0xff00ff00);
		profile_manager manager = personal(profile_manager.class);
		// Row 0 is the profile listed first; the assertions below show that it is Work here.
		row(manager, 0).findViewById(R.id.del).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Profile Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(0, profile(manager, "Work").getCount());
		assertEquals(1, profile(manager, "Home").getCount());
		// After a delete the manager starts a fresh profile_manager, so the rebuilt list is read
		// from that new activity, not from the old one.
		profile_manager rebuilt = Taps.follow(manager, profile_manager.class);
		assertEquals(1, ((ListView) rebuilt.findViewById(R.id.pro_list)).getAdapter().getCount());
		assertEquals("Home", ((TextView) row(rebuilt, 0).findViewById(R.id.profile_name)).getText().toString());
	}
}
