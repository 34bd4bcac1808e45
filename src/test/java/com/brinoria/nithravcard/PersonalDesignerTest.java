/*
 * Drives the personal-profile card editors. Profiles are written straight into the database,
 * Personal_cards1 lists the designs, and choosing from pcard opens personal_selection for
 * horizontal cards while vpcard opens personal_custom_vertical for vertical ones. Each UI helper
 * idles the main looper after acting, so posted work has run before the next check. After a save,
 * the single IMAGE row and its JPEG are read back; colours are compared with a tolerance because
 * JPEG shifts them, and a design's colour is taken from pixel (2, 2) of its drawable. The Taps
 * helpers shared with the other tests follow started activities and bracket each save.
 */
package com.brinoria.nithravcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalDesignerTest {

	/** Saves a profile row as newprofile does, with a solid photo. */
	static void profile(String profilename, String name, int photo) {
		// A 40x40 photo in one colour, so any pixel the editor shows reveals whether this photo is
		// in use.
		Bitmap pic = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		pic.eraseColor(photo);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		pic.compress(Bitmap.CompressFormat.PNG, 100, bos);
		// The arguments go in the order insertEntry takes them, and the eleven text values are the
		// same ones the last test expects, column by column, on the card's lines; the last
		// argument is the profile name listed in the spinner.
		new LoginDataBaseAdapter(RuntimeEnvironment.getApplication()).open().insertEntry(name, "Engineer",
				"Acme", "9000000001", "9000000002", "2440000000", "asha@mail.example", "1 Main St", "Block 2",
				"Chennai", "600001", bos.toByteArray(), profilename);
	}

	static Personal_cards1 designs() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.personal_cards1).performClick();
		return Taps.follow(home, Personal_cards1.class);
	}

	static void choose(Activity screen, int list, int row) {
		((ListView) screen.findViewById(list)).performItemClick(null, row, row);
		ShadowLooper.idleMainLooper();
	}

	static void pick(Activity editor, int spinner, int row) {
		((Spinner) editor.findViewById(spinner)).setSelection(row);
		ShadowLooper.idleMainLooper();
	}

	static Dialog tap(Activity screen, int button) {
		screen.findViewById(button).performClick();
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	static void answer(int which) {
		// which is a DialogInterface button constant such as BUTTON_POSITIVE.
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The one IMAGE row: its name and card type. */
	static String[] imageRow(Activity editor) {
		Cursor c = new LoginDataBaseAdapter(editor).getReadableDatabase().rawQuery("SELECT * FROM IMAGE", null);
		// Exactly one row is required, so a save that writes none or writes twice fails here.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// Columns are looked up by name, so the table's column order does not matter.
		return new String[] { c.getString(c.getColumnIndex("IMGNAME")), c.getString(c.getColumnIndex("CARDTYPE")) };
	}

	static File card(String imgname) {
		return new File(Environment.getExternalStorageDirectory() + "/DigitalVCard/Image-" + imgname + ".jpg");
	}

	/** The saved JPEG (read as bytes: decodeFile needs java.io opened in native graphics). */
	static Bitmap jpeg(String imgname) throws Exception {
		byte[] b = Files.readAllBytes(card(imgname).toPath());
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	/** True when the two colours differ by little in each channel (a JPEG shifts them a bit). */
	static boolean near(int a, int b) {
		// The tolerance is 12 per channel: a saved red of (250, 6, 3) passes against 0xffff0000,
		// while (240, 0, 0) fails because 255 - 240 = 15.
		return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
				&& Math.abs(Color.blue(a) - Color.blue(b)) < 12;
	}

	static int designColour(int drawable) {
		// Pixel (2, 2) sits just inside the drawable's corner, the same place read from the saved
		// card.
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(2, 2);
	}

	@Test
	public void horizontalCardIsStyledDraggedSavedAndShared() throws Exception {
		profile("Work", "Asha Rao", Color.RED);
		Taps.earlierCards("0");
		Personal_cards1 cards = designs();
		// Row 2 of the horizontal list; the saved card's corner is later compared with img3.
		choose(cards, R.id.pcard, 2);
		personal_selection ed = Taps.follow(cards, personal_selection.class);
		// Spinner row 1 is the saved profile; row 0 is the placeholder that empties the card, as
		// the last test shows.
		pick(ed, R.id.newspin, 1);
		assertEquals("Asha Rao", ed.tv1.getText().toString());

		// The c3 swatch is expected to recolour tv7.
		tap(ed, R.id.picker).findViewById(R.id.c3).performClick();
		assertEquals(Color.parseColor("#9c27b0"), ed.tv7.getCurrentTextColor());
		// The picker is opened again, and "more" switches from swatches to the colour wheel.
		Dialog swatches = tap(ed, R.id.picker);
		swatches.findViewById(R.id.more).performClick();
		Dialog wheel = ShadowDialog.getLatestDialog();
		((ColorPicker) wheel.findViewById(R.id.picker)).setColor(Color.BLUE);
		wheel.findViewById(R.id.but_ok).performClick();
		// Compared with the wheel's own getColor rather than Color.BLUE, so the check does not
		// rest on the exact value the wheel keeps.
		assertEquals(((ColorPicker) wheel.findViewById(R.id.picker)).getColor(), ed.tv11.getCurrentTextColor());

		Typeface before = ed.tv1.getTypeface();
		((ListView) tap(ed, R.id.font).findViewById(R.id.fnt_list)).performItemClick(null, 12, 12);
		assertNotSame(before, ed.tv1.getTypeface());
		((SeekBar) ed.findViewById(R.id.size)).setProgress(20);
		assertEquals("20", ((TextView) ed.findViewById(R.id.progres)).getText().toString());
		// The seek bar's progress is expected to become the text size directly: 20 gives 20f.
		assertEquals(20f, ed.tv5.getTextSize(), 0.01f);

		tap(ed, R.id.icons).findViewById(R.id.img1).performClick();
		AbsoluteLayout layer = (AbsoluteLayout) ed.findViewById(R.id.personal_drag);
		// The chosen icon is added as a view on the drag layer, so it can be dragged like the text
		// lines.
		assertSame(layer, ed.mobile.getParent());
		ed.findViewById(R.id.large).performClick();
		// "large" sets a 130-pixel photo; on the vertical editor "medium1" gives 110.
		assertEquals(130, ((BitmapDrawable) ed.photo.getDrawable()).getBitmap().getWidth());

		ShadowLooper.idleMainLooper();
		// Read after idling, so the layout params hold the laid-out position before the drag.
		int x = ((AbsoluteLayout.LayoutParams) ed.tv1.getLayoutParams()).x;
		Taps.drag(layer, ed.tv1, 40, 30);
		// A 40-pixel drag moves x by exactly 40.
		assertEquals(x + 40, ((AbsoluteLayout.LayoutParams) ed.tv1.getLayoutParams()).x);

		ed.findViewById(R.id.pcsave).performClick();
		String[] row = imageRow(ed);
		assertEquals("H", row[1]);
		Bitmap saved = jpeg(row[0]);
		assertEquals(420, saved.getWidth());
		assertTrue(near(designColour(R.drawable.img3), saved.getPixel(2, 2)));
		Taps.assertEarlierCardsKept("0");

		// The positive answer to the dialog shown after saving leads to the share dialog.
		answer(DialogInterface.BUTTON_POSITIVE);
		ShadowDialog.getLatestDialog().findViewById(R.id.share_card).performClick();
		Intent chooser = shadowOf(ed).getNextStartedActivity();
		Intent send = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(card(row[0])), send.getParcelableExtra(Intent.EXTRA_STREAM));
		Taps.assertFailedSaveNotReported(() -> ed.saveImage(saved));
	}

	@Test
	public void verticalCardIsStyledDraggedSavedAndShared() throws Exception {
		profile("Work", "Asha Rao", Color.RED);
		Taps.earlierCards("0");
		Personal_cards1 cards = designs();
		// Row 1 of the vertical list; the saved corner is later compared with vc2.
		choose(cards, R.id.vpcard, 1);
		personal_custom_vertical ed = Taps.follow(cards, personal_custom_vertical.class);
		pick(ed, R.id.db_spin, 1);
		// tv11 shows the profile's eleventh column.
		assertEquals("600001", ed.tv11.getText().toString());

		tap(ed, R.id.v_picker).findViewById(R.id.c7).performClick();
		assertEquals(Color.parseColor("#4caf50"), ed.tv1.getCurrentTextColor());
		Typeface before = ed.tv1.getTypeface();
		((ListView) tap(ed, R.id.v_font).findViewById(R.id.fnt_list)).performItemClick(null, 3, 3);
		assertNotSame(before, ed.tv1.getTypeface());
		((SeekBar) ed.findViewById(R.id.txt_size1)).setProgress(9);
		assertEquals("9", ((TextView) ed.findViewById(R.id.progres1)).getText().toString());
		assertEquals(9f, ed.tv8.getTextSize(), 0.01f);
		tap(ed, R.id.icons1).findViewById(R.id.img5).performClick();
		AbsoluteLayout layer = (AbsoluteLayout) ed.findViewById(R.id.v_drag_layer1);
		assertSame(layer, ed.addr.getParent());
		ed.findViewById(R.id.medium1).performClick();
		assertEquals(110, ((BitmapDrawable) ed.photo.getDrawable()).getBitmap().getWidth());

		ShadowLooper.idleMainLooper();
		int y = ((AbsoluteLayout.LayoutParams) ed.photo.getLayoutParams()).y;
		// The photo is dragged by (-20, 50), and only its y change of 50 is checked.
		Taps.drag(layer, ed.photo, -20, 50);
		assertEquals(y + 50, ((AbsoluteLayout.LayoutParams) ed.photo.getLayoutParams()).y);

		ed.findViewById(R.id.v_pcsave).performClick();
		String[] row = imageRow(ed);
		assertEquals("V", row[1]);
		Bitmap saved = jpeg(row[0]);
		assertEquals(240, saved.getWidth());
		// The vertical card is saved 240x420.
		assertEquals(420, saved.getHeight());
		assertTrue(near(designColour(R.drawable.vc2), saved.getPixel(2, 2)));
		Taps.assertEarlierCardsKept("0");

		answer(DialogInterface.BUTTON_POSITIVE);
		ShadowDialog.getLatestDialog().findViewById(R.id.share_card).performClick();
		Intent send = (Intent) shadowOf(ed).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(card(row[0])), send.getParcelableExtra(Intent.EXTRA_STREAM));
		Taps.assertFailedSaveNotReported(() -> ed.saveImage(saved));
	}

	/**
	 * With no profile yet, a design from either list leads to new_per_pro; the saved profile then
	 * opens in that list's editor, on the chosen design.
	 */
	@Test
	public void withoutProfileEachListEndsInItsOwnEditorOnTheChosenDesign() {
		// Row 3 of the vertical list, expected to open on vc4 with the new profile selected.
		Activity editor = createFrom(R.id.vpcard, 3, personal_custom_vertical.class, "Work");
		assertTrue(near(designColour(R.drawable.vc4), background(editor, R.id.v_bg_image)));
		assertEquals("Work", ((Spinner) editor.findViewById(R.id.db_spin)).getSelectedItem());

		// Clearing the profiles makes the second run start again with no profile.
		new LoginDataBaseAdapter(editor).getWritableDatabase().execSQL("DELETE FROM PROFILES");
		editor = createFrom(R.id.pcard, 5, personal_selection.class, "Home");
		assertTrue(near(designColour(R.drawable.img6), background(editor, R.id.bg_image)));
		assertEquals("Home", ((Spinner) editor.findViewById(R.id.newspin)).getSelectedItem());
	}

	private static <T extends Activity> T createFrom(int list, int row, Class<T> editor, String profilename) {
		Personal_cards1 cards = designs();
		choose(cards, list, row);
		// With no profile, the design list asks first; the positive answer finishes it and opens
		// new_per_pro.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(cards.isFinishing());
		new_per_pro form = Taps.follow(cards, new_per_pro.class);
		((TextView) form.findViewById(R.id.newname)).setText("Asha Rao");
		// The profile name is asked for in a dialog, and its ok saves the profile and opens the
		// editor of the list the design came from.
		form.findViewById(R.id.newpreview1).performClick();
		Dialog name = ShadowDialog.getLatestDialog();
		((TextView) name.findViewById(R.id.profilename)).setText(profilename);
		name.findViewById(R.id.ok).performClick();
		T opened = Taps.follow(form, editor);
		ShadowLooper.idleMainLooper();
		return opened;
	}

	private static int background(Activity editor, int image) {
		// Reads the editor's background at (2, 2), the same pixel designColour reads.
		return ((BitmapDrawable) ((ImageView) editor.findViewById(image)).getDrawable()).getBitmap().getPixel(2, 2);
	}

	/**
	 * Both editors: a profile fills the eleven lines column by column and shows its photo; the
	 * placeholder empties the card, keeps the photo sizes from bringing the old photo back, and
	 * an empty card is not saved.
	 */
	@Test
	public void profileFillsTheLinesAndThePlaceholderEmptiesTheCard() {
		profile("Work", "Asha Rao", Color.RED);
		String[] columns = { "Asha Rao", "Engineer", "Acme", "9000000001", "9000000002", "2440000000",
				"asha@mail.example", "1 Main St", "Block 2", "Chennai", "600001" };
		Personal_cards1 cards = designs();
		choose(cards, R.id.pcard, 0);
		personal_selection h = Taps.follow(cards, personal_selection.class);
		choose(cards, R.id.vpcard, 0);
		personal_custom_vertical v = Taps.follow(cards, personal_custom_vertical.class);
		// One row per editor: activity, profile spinner, large-photo button, save button, the
		// eleven lines and the photo, so the same loop checks both editors.
		Object[][] editors = {
				{ h, R.id.newspin, R.id.large, R.id.pcsave, new TextView[] { h.tv1, h.tv2, h.tv3, h.tv4, h.tv5, h.tv6, h.tv7, h.tv8, h.tv9, h.tv10, h.tv11 }, h.photo },
				{ v, R.id.db_spin, R.id.large1, R.id.v_pcsave, new TextView[] { v.tv1, v.tv2, v.tv3, v.tv4, v.tv5, v.tv6, v.tv7, v.tv8, v.tv9, v.tv10, v.tv11 }, v.photo } };
		for (Object[] e : editors) {
			Activity ed = (Activity) e[0];
			TextView[] lines = (TextView[]) e[4];
			ImageView photo = (ImageView) e[5];
			pick(ed, (Integer) e[1], 1);
			for (int i = 0; i < lines.length; i++) {
				assertEquals(columns[i], lines[i].getText().toString());
			}
			assertEquals(Color.RED, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5));

			// The placeholder row empties every line.
			pick(ed, (Integer) e[1], 0);
			for (TextView line : lines) {
				assertEquals("", line.getText().toString());
			}
			// Picking a photo size after the placeholder leaves the photo without a bitmap, so the
			// old profile photo is not brought back.
			ed.findViewById((Integer) e[2]).performClick();
			assertNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
			ed.findViewById((Integer) e[3]).performClick();
			assertEquals("Empty card cannot be saved. Please choose a profile to save card", ShadowToast.getTextOfLatestToast());
		}
		// card("") resolves to a file in DigitalVCard, and that folder must not exist, so neither
		// failed save wrote anything.
		assertFalse(card("").getParentFile().exists());
	}
}
