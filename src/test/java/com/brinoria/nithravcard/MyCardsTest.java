/*
 * Tests mycards, the screen listing saved cards. Each test first plants cards as the designers
 * save them, a JPEG under DigitalVCard plus an IMAGE row with name and type, then opens the screen
 * from home and checks its three lists: linearimg for type H, linearimg1 for V and linearimg2 for
 * B. Tapping a thumbnail opens a full-view dialog, and its share and delete buttons are checked
 * against the chooser intent, the file system and the IMAGE table. Delete finishes the screen, so
 * tests follow to the newly started mycards before checking the lists again.
 */
package com.brinoria.nithravcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyCardsTest {

	/** Saves a card as the designers' saveImage does: a JPEG under DigitalVCard and an IMAGE row. */
	private File save(String imgname, String type, boolean withFile) throws Exception {
		// The row is written even when withFile is false, which lets a test plant rows whose file
		// is missing.
		new LoginDataBaseAdapter(RuntimeEnvironment.getApplication()).open().insertname(imgname, type);
		File dir = new File(Environment.getExternalStorageDirectory() + "/DigitalVCard");
		dir.mkdirs();
		File file = new File(dir, "Image-" + imgname + ".jpg");
		if (withFile) {
			FileOutputStream out = new FileOutputStream(file);
			// The 42x24 size makes a third-size thumbnail exactly 14 pixels wide, the width
			// checked below.
			Bitmap.createBitmap(42, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		}
		return file;
	}

	private static mycards open() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.mycards).performClick();
		return Taps.follow(home, mycards.class);
	}

	private static int rows(mycards cards, String imgname) {
		Cursor c = new LoginDataBaseAdapter(cards).getReadableDatabase()
				.rawQuery("SELECT * FROM IMAGE WHERE IMGNAME=?", new String[] { imgname });
		return c.getCount();
	}

	/** Taps the thumbnail and returns the full view it opens, or null when none opens. */
	private static Dialog tap(LinearLayout list, int item) {
		// Clearing the latest dialog first makes the result null when the tap opens nothing.
		ShadowDialog.reset();
		list.getChildAt(item).findViewById(R.id.thumbImage).performClick();
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	private static Intent share(mycards cards, Dialog view) {
		view.findViewById(R.id.my_share).performClick();
		// Sharing goes through a chooser, and the actual send intent is wrapped inside it as
		// EXTRA_INTENT.
		Intent chooser = shadowOf(cards).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void savedCardsShowShareAndDelete() throws Exception {
		File h = save("0427", "H", true);
		save("0311", "V", true);
		save("0417", "B", true);
		mycards cards = open();
		LinearLayout hl = (LinearLayout) cards.findViewById(R.id.linearimg);
		assertEquals(1, hl.getChildCount());
		assertEquals(1, ((LinearLayout) cards.findViewById(R.id.linearimg1)).getChildCount());
		assertEquals(1, ((LinearLayout) cards.findViewById(R.id.linearimg2)).getChildCount());
		// thumbnails are decoded at a third of the card's size
		for (int list : new int[] { R.id.linearimg, R.id.linearimg1, R.id.linearimg2 }) {
			ImageView thumb = (ImageView) ((LinearLayout) cards.findViewById(list)).getChildAt(0).findViewById(R.id.thumbImage);
			// 42 / 3 = 14, the same for all three lists.
			assertEquals(14, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
		}

		Dialog full = tap(hl, 0);
		assertTrue(full.isShowing());
		assertNotNull(((ImageView) full.findViewById(R.id.mycrd)).getDrawable());
		Intent send = share(cards, full);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(h), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// Delete removes both the file and the IMAGE row and finishes this screen, so the fresh
		// screen followed below must show the H list empty.
		full.findViewById(R.id.my_del).performClick();
		assertFalse(h.exists());
		assertEquals(0, rows(cards, "0427"));
		assertTrue(cards.isFinishing());
		mycards again = Taps.follow(cards, mycards.class);
		assertEquals(0, ((LinearLayout) again.findViewById(R.id.linearimg)).getChildCount());
		assertEquals(1, ((LinearLayout) again.findViewById(R.id.linearimg1)).getChildCount());
		assertEquals(1, ((LinearLayout) again.findViewById(R.id.linearimg2)).getChildCount());
	}

	@Test
	public void verticalAndBusinessCardsShareAsImages() throws Exception {
		File v = save("0311", "V", true);
		File b = save("0417", "B", true);
		mycards cards = open();
		Intent send = share(cards, tap((LinearLayout) cards.findViewById(R.id.linearimg1), 0));
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(v), send.getParcelableExtra(Intent.EXTRA_STREAM));
		send = share(cards, tap((LinearLayout) cards.findViewById(R.id.linearimg2), 0));
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(b), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteRemovesEveryRowOfTheNameAndOnlyThatCard() throws Exception {
		File v = save("0311", "V", true);
		// A second row with the same name makes the V list show three thumbnails for two distinct
		// names.
		save("0311", "V", true);
		File v2 = save("0312", "V", true);
		File b = save("0417", "B", true);
		mycards cards = open();
		LinearLayout vl = (LinearLayout) cards.findViewById(R.id.linearimg1);
		assertEquals(3, vl.getChildCount());
		// Deleting one thumbnail of the duplicated name removes its file and both of its rows,
		// while the other V card keeps its file and row, leaving one thumbnail.
		tap(vl, 0).findViewById(R.id.my_del).performClick();
		assertFalse(v.exists());
		assertEquals(0, rows(cards, "0311"));
		assertTrue(v2.exists());
		assertEquals(1, rows(cards, "0312"));
		cards = Taps.follow(cards, mycards.class);
		assertEquals(1, ((LinearLayout) cards.findViewById(R.id.linearimg1)).getChildCount());

		tap((LinearLayout) cards.findViewById(R.id.linearimg2), 0).findViewById(R.id.my_del).performClick();
		assertFalse(b.exists());
		assertEquals(0, rows(cards, "0417"));
		cards = Taps.follow(cards, mycards.class);
		assertEquals(0, ((LinearLayout) cards.findViewById(R.id.linearimg2)).getChildCount());
	}

	@Test
	public void rowsWhoseFileIsGoneAreDroppedAndTheirThumbnailsDoNothing() throws Exception {
		// Rows without a file: opening the screen is expected to delete these rows.
		save("0100", "H", false);
		save("0200", "V", false);
		save("0300", "B", false);
		save("0301", "B", true);
		mycards cards = open();
		assertEquals(0, rows(cards, "0100"));
		assertEquals(0, rows(cards, "0200"));
		assertEquals(0, rows(cards, "0300"));
		assertEquals(1, rows(cards, "0301"));
		// The missing card still gets a thumbnail on the first open, but tapping it opens nothing.
		assertNull(tap((LinearLayout) cards.findViewById(R.id.linearimg), 0));
		assertNull(tap((LinearLayout) cards.findViewById(R.id.linearimg1), 0));
		LinearLayout bl = (LinearLayout) cards.findViewById(R.id.linearimg2);
		// Thumbnails follow insertion order, so in the B list item 0 is the missing card and item
		// 1 the one with a file.
		assertNull(tap(bl, 0));
		assertNotNull(tap(bl, 1));
		// A second open no longer lists the H card because its row is gone.
		assertEquals(0, ((LinearLayout) open().findViewById(R.id.linearimg)).getChildCount());
	}
}
