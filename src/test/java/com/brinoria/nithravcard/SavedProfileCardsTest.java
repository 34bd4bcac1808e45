/*
 * Builds cards from a profile already stored in the database, both personal and business, and
 * checks the saved JPEG and the share intent. Each test seeds one row under a profile name and
 * opens it from the home screen's saved list with pick. It picks a design row and sets a font and
 * a colour in the dialogs with style, then creates, drags, saves and shares. Saved cards are found
 * by their Image-<profile> file name and judged by counting pixels: a corner block for the design,
 * reddish pixels for the text and blue pixels for the photo.
 */
package com.brinoria.nithravcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.larswerkman.holocolorpicker.ColorPicker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Cards for a saved profile, personal and business, from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedProfileCardsTest {

	static byte[] picture() {
		Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// A solid blue 40 by 40 picture; its 1600 pixels are why the business test can expect more
		// than 1000 blue ones.
		b.eraseColor(Color.BLUE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	static void personal(String profile) {
		LoginDataBaseAdapter db = new LoginDataBaseAdapter(RuntimeEnvironment.getApplication()).open();
		// The last argument is the profile name, and card(...) finds the saved file by it.
		db.insertEntry("Asha Rao", "Designer", "Pune", "9876500001", "9876500002", "2024100",
				"asha@example.com", "12 Hill Road", "Kothrud", "Pune", "411038", picture(), profile);
	}

	static void business(String profile) {
		LoginDataBaseAdapter db = new LoginDataBaseAdapter(RuntimeEnvironment.getApplication()).open();
		db.businessEntry("Rao Prints", "Asha Rao", "Owner", "9876500001", "9876500002", "2024100",
				"2024101", "shop@example.com", "raoprints.example", "5 Mill Lane", "Camp", "Pune",
				"411001", picture(), profile);
	}

	/** Home → entry → the saved profile picked from the list → the screen it opens. */
	static <T extends Activity> T pick(int entry, Class<T> screen) {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(entry).performClick();
		// Idling lets the saved-profile dialog appear before it is read.
		ShadowLooper.idleMainLooper();
		// Item 0 is the first saved profile, and each test seeds only one.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		return Taps.follow(home, screen);
	}

	static void tapRow(Activity screen, int list, int row) {
		ListView l = (ListView) screen.findViewById(list);
		// The adapter's row view is passed as the clicked view, so a listener that reads it gets a
		// real row instead of null.
		l.performItemClick(l.getAdapter().getView(row, null, l), row, row);
	}

	/** Font dialog: the row; colour dialog: the colour, OK. */
	static void style(Activity screen, int fontButton, int fontRow, int colourButton, int colour) {
		screen.findViewById(fontButton).performClick();
		ListView fonts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.fnt_list);
		fonts.performItemClick(null, fontRow, fontRow);
		screen.findViewById(colourButton).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((ColorPicker) d.findViewById(R.id.picker)).setColor(colour);
		d.findViewById(R.id.but_ok).performClick();
	}

	static void tapText(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Taps the first view whose text matches. With no match, get(0) throws and the test fails.
		found.get(0).performClick();
	}

	/** The card saved under DigitalVCard whose name starts with Image-prefix. */
	static Bitmap card(String prefix) throws IOException {
		File[] files = new File(Environment.getExternalStorageDirectory(), "DigitalVCard").listFiles();
		assertNotNull(files);
		for (File f : files) {
			// The first match in listFiles order is returned; each test saves under its own
			// profile name, so only one file matches.
			if (f.getName().startsWith("Image-" + prefix) && f.getName().endsWith(".jpg")) {
				byte[] jpeg = Files.readAllBytes(f.toPath());
				return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
			}
		}
		throw new AssertionError("no card Image-" + prefix + "*.jpg");
	}

	/** Pixels in [x0,x1) x [y0,y1) of colour rgb (or, with rgb RED, reddish ones: text edges too). */
	static int count(Bitmap b, int x0, int y0, int x1, int y1, int rgb) {
		int n = 0;
		for (int x = Math.max(0, x0); x < Math.min(x1, b.getWidth()); x++) {
			for (int y = Math.max(0, y0); y < Math.min(y1, b.getHeight()); y++) {
				int p = b.getPixel(x, y), r = Color.red(p), g = Color.green(p), bl = Color.blue(p);
				// In red mode a pixel counts when red exceeds the larger of green and blue by more
				// than 60; for example (200,120,120) gives 80 and counts, which catches text
				// edges. Any other colour counts when its channel differences sum below 24; a
				// pixel off by 10 in every channel sums to 30 and is refused.
				if (rgb == Color.RED ? r - Math.max(g, bl) > 60 : Math.abs(r - Color.red(rgb))
						+ Math.abs(g - Color.green(rgb)) + Math.abs(bl - Color.blue(rgb)) < 24) {
					n++;
				}
			}
		}
		return n;
	}

	static int inBox(Bitmap b, View v, int rgb) {
		// The box is the view's own rectangle on the card, made 6 px deeper, so text drawn at the
		// view's place is counted there.
		return count(b, (int) v.getX(), (int) v.getY(), (int) v.getX() + v.getWidth(),
				(int) v.getY() + v.getHeight() + 6, rgb);
	}

	static void assertShared(Activity screen) {
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Only the path is checked: it must point into DigitalVCard at an Image- file.
		assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().contains("/DigitalVCard/Image-"));
	}

	@Test
	public void horizontalCardOfSavedProfileIsDraggedSavedAndShared() throws IOException {
		personal("Home");
		personal_cards host = pick(R.id.saved_personal, personal_cards.class);
		tapRow(host, R.id.horizontal2, 2);
		existprofiles ex = Taps.follow(host, existprofiles.class);
		style(ex, R.id.p_font, 9, R.id.p_picker, Color.RED);
		ex.findViewById(R.id.create).performClick();
		personal_custom pc = Taps.follow(ex, personal_custom.class);
		assertEquals("Asha Rao", pc.tv1.getText().toString());
		// The two mobile numbers must sit more than 1 px apart vertically.
		assertNotEquals("each mobile number in its own place", pc.tv4.getY(), pc.tv5.getY(), 1);

		View layer = pc.findViewById(R.id.drag_layer1);
		// The name is dragged inside the drag layer, and its x position after the drop is expected
		// to be 160.
		Taps.drag(layer, pc.tv1, 150, 40);
		assertEquals(160, (int) pc.tv1.getX());
		pc.findViewById(R.id.pcsave).performClick();
		Bitmap card = card("Home");
		assertEquals(420, card.getWidth());
		// The 8 by 8 top-left block, 64 pixels, must all match the design's colour.
		assertEquals("img3 design", 64, count(card, 0, 0, 8, 8, 0xe3f2fd));
		assertTrue("name in red where dropped", inBox(card, pc.tv1, Color.RED) > 20);
		assertTrue("ADDRESS5 drawn", inBox(card, pc.tv11, Color.RED) > 20);
		// The address view is hidden on screen, yet its text must still appear at its box in the
		// saved card.
		assertEquals(View.GONE, pc.tv11.getVisibility());

		pc.findViewById(R.id.pcshare).performClick();
		assertShared(pc);
		Taps.assertFailedSaveNotReported(() -> pc.saveImage(card));
	}

	@Test
	@Config(qualifiers = "xxhdpi") // its text is 50 px, sized for a phone's density
	public void verticalCardOfSavedProfileIsSavedAndShared() throws IOException {
		personal("Work");
		personal_cards host = pick(R.id.saved_personal, personal_cards.class);
		tapRow(host, R.id.vertical2, 1);
		existprofiles ex = Taps.follow(host, existprofiles.class);
		style(ex, R.id.p_font, 3, R.id.p_picker, Color.RED);
		ex.findViewById(R.id.create).performClick();
		verticalimages vi = Taps.follow(ex, verticalimages.class);
		vi.findViewById(R.id.vsave).performClick();
		Bitmap card = card("Work");
		// At xxhdpi the saved vertical card is 720 px wide, and the red count covers 720 by 1260.
		assertEquals(720, card.getWidth());
		assertEquals("vc2 design", 64, count(card, 0, 0, 8, 8, 0xe1f5fe));
		assertTrue("text in red", count(card, 0, 0, 720, 1260, Color.RED) > 200);

		vi.findViewById(R.id.vshare).performClick();
		assertShared(vi);
		// Here the failed-save check taps Save rather than calling saveImage.
		Taps.assertFailedSaveNotReported(() -> vi.findViewById(R.id.vsave).performClick());
	}

	@Test
	public void businessCardOfSavedProfileIsSavedAndShared() throws IOException {
		business("Shop");
		business_cards list = pick(R.id.saved_business, business_cards.class);
		tapRow(list, R.id.cardlist1, 3);
		existbsprofiles ex = Taps.follow(list, existbsprofiles.class);
		style(ex, R.id.bs_font, 12, R.id.bs_picker, Color.RED);
		ex.findViewById(R.id.create1).performClick();
		businessimage bi = Taps.follow(ex, businessimage.class);
		// This screen is saved and shared by tapping the views that show Save and Share.
		tapText(bi, "Save");
		Bitmap card = card("Shop");
		assertEquals(420, card.getWidth());
		assertEquals("bs4 design", 64, count(card, 0, 0, 8, 8, 0xe8eaf6));
		assertTrue("text in red", count(card, 0, 0, 420, 240, Color.RED) > 200);
		// More than 1000 blue pixels show the 40 by 40 profile photo on the card.
		assertTrue("photo", count(card, 0, 0, 420, 240, Color.BLUE) > 1000);

		tapText(bi, "Share");
		assertShared(bi);
	}

	@Test
	public void businessFieldsAreDraggedAndSaved() throws IOException {
		business("Stall");
		business_cards list = pick(R.id.saved_business, business_cards.class);
		// Row 5 of cardlist1 leads, through bs_custom, to the draggable business layout.
		tapRow(list, R.id.cardlist1, 5);
		existbsprofiles ex = Taps.follow(list, existbsprofiles.class);
		style(ex, R.id.bs_font, 4, R.id.bs_picker, Color.RED);
		ex.findViewById(R.id.bs_custom).performClick();
		business_custom bc = Taps.follow(ex, business_custom.class);
		assertEquals("Rao Prints", bc.tv1.getText().toString());

		Taps.drag(bc.findViewById(R.id.bdrag_layer1), bc.tv1, 150, 40);
		assertEquals(160, (int) bc.tv1.getX());
		bc.findViewById(R.id.bpcsave).performClick();
		Bitmap card = card("Stall");
		assertEquals("bs6 design", 64, count(card, 0, 0, 8, 8, 0xe0f2f1));
		// The business name must be drawn in red inside the box where it was dropped.
		assertTrue("business name in red where dropped", inBox(card, bc.tv1, Color.RED) > 20);

		bc.findViewById(R.id.bpcshare).performClick();
		assertShared(bc);
		Taps.assertFailedSaveNotReported(() -> bc.saveImage(card));
	}
}
