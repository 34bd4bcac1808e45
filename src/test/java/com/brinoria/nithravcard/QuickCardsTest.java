/*
 * Checks the quick personal card, the quick business card and the name-on-a-design flows by
 * reading the pixels of the card each one shows. Native graphics mode makes bitmaps, text drawing
 * and decoding real. That lets the helpers compare the shown card with a resource design, with a
 * known photo colour, and with the same text drawn separately in the expected font, colour and
 * place. Each test seeds profiles straight through LoginDataBaseAdapter and walks from the home
 * screen through a dialog, a design list and a style screen with Taps.follow. It then saves and
 * shares, checking the written file and the send intent.
 */
package com.brinoria.nithravcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Quick personal card, quick business card and name on a design. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickCardsTest {

	@Test
	public void quickPersonalCardShowsTheProfileInThePickedDesignFontAndColour() throws Exception {
		// Rows are inserted directly. Their last argument is the profile name, which becomes the
		// saved file's prefix below.
		LoginDataBaseAdapter db = new LoginDataBaseAdapter(RuntimeEnvironment.getApplication()).open();
		// Another profile is inserted first, so picking dialog item 1 proves the chosen row is
		// used and not simply the first one.
		db.insertEntry("Other", "Clerk", "Depot", "111", "222", "333", "o@x.in", "a", "b", "c", "d", picture(Color.GRAY), "other");
		db.insertEntry("Ravi Kumar", "Manager", "Chennai Plant", "9876543210", "9123456780", "0442345678",
				"ravi@example.com", "12 Main Rd", "Adyar", "Chennai", "600020", picture(Color.GREEN), "ravi");

		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.quick_card).performClick();
		// Item 1 of the quick card dialog is the second inserted profile.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
		cardselector designs = Taps.follow(home, cardselector.class);
		ListView list = (ListView) designs.findViewById(R.id.switchcard);
		// The design list must hold five designs.
		assertEquals(5, list.getCount());
		list.performItemClick(null, 2, 2); // the third design shown: img6

		fontselector style = Taps.follow(designs, fontselector.class);
		choose(style, R.id.spin1, 2); // Lucida
		choose(style, R.id.spin2, 4); // Red
		style.findViewById(R.id.go).performClick();
		imageone card = Taps.follow(style, imageone.class);

		Bitmap shown = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.image1)).getDrawable()).getBitmap();
		assertDesign(shown, R.drawable.img6, R.drawable.img3);
		// A point 40 px right of and below the photo's placement must be the solid green picture,
		// which proves the profile photo was drawn there.
		assertEquals(Color.GREEN, shown.getPixel(px(card, R.dimen.bmp1x3) + 40, px(card, R.dimen.bmp1y3) + 40));
		assertText(card, shown, "Ravi Kumar", "Lucida", Color.RED, R.dimen.namex3, R.dimen.namey3);

		// Sharing before any save only shows a toast and starts no send intent.
		card.share(null);
		assertEquals("Save Card to Share", ShadowToast.getTextOfLatestToast());
		card.save(null);
		File[] saved = new File(Environment.getExternalStorageDirectory(), "DigitalVCard").listFiles();
		assertEquals(1, saved.length);
		// The saved name is Image-, then the profile name, then digits, then .jpg.
		assertTrue(saved[0].getName().matches("Image-ravi\\d+\\.jpg"));
		byte[] jpeg = Files.readAllBytes(saved[0].toPath());
		// The decoded JPEG has the shown card's width, so the card was written at its full size.
		assertEquals(shown.getWidth(), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
		card.share(null);
		// Once the card is saved, share must offer a chooser carrying exactly that file's URI.
		assertShared(card, saved[0]);
		// One more save is run through Taps.assertFailedSaveNotReported.
		Taps.assertFailedSaveNotReported(() -> card.save(null));
	}

	@Test
	public void quickBusinessCardShowsTheProfileInThePickedDesignFontAndColour() throws Exception {
		LoginDataBaseAdapter db = new LoginDataBaseAdapter(RuntimeEnvironment.getApplication()).open();
		db.businessEntry("Sun Traders", "Meena", "Owner", "9876543210", "9123456780", "0442345678", "0442345679",
				"sales@sun.in", "www.sun.in", "5 Beach Rd", "Mylapore", "Chennai", "Near Temple", picture(Color.YELLOW), "sun");

		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.quick_bcard).performClick();
		// Item 0 is the only business profile inserted above.
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
		switchbcard designs = Taps.follow(home, switchbcard.class);
		((ListView) designs.findViewById(R.id.switchcard1)).performItemClick(null, 0, 0);
		fontselector1 style = Taps.follow(designs, fontselector1.class);
		style.change1(null); // Change design: back to the list, the profile kept
		// Change design returns to switchbcard, so the list is followed again and its second
		// design is picked.
		designs = Taps.follow(style, switchbcard.class);
		((ListView) designs.findViewById(R.id.switchcard1)).performItemClick(null, 1, 1); // bs5

		style = Taps.follow(designs, fontselector1.class);
		choose(style, R.id.spin3, 7); // Typography
		choose(style, R.id.spin4, 1); // Blue
		style.findViewById(R.id.go1).performClick();
		businessimage card = Taps.follow(style, businessimage.class);

		Bitmap shown = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.imageview1)).getDrawable()).getBitmap();
		assertDesign(shown, R.drawable.bs5, R.drawable.bs2);
		// The yellow test photo must show 40 px into its placement on this design.
		assertEquals(Color.YELLOW, shown.getPixel(px(card, R.dimen.bsbmp1x2) + 40, px(card, R.dimen.bsbmp1y2) + 40));
		assertText(card, shown, "Sun Traders", "Typography", Color.BLUE, R.dimen.bsnamex2, R.dimen.bsnamey2);

		card.save1(null);
		File[] saved = new File(Environment.getExternalStorageDirectory(), "DigitalVCard").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Image-sun\\d+\\.jpg"));
		card.share1(null);
		assertShared(card, saved[0]);
		Taps.assertFailedSaveNotReported(() -> card.save1(null));
	}

	@Test
	public void nameDroppedOnADesignIsDrawnWhereItFell() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.name_design).performClick();
		ListView designs = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// The name-design dialog must list four designs.
		assertEquals(4, designs.getCount());
		designs.performItemClick(null, 1, 1); // img5
		mydesign_profile form = Taps.follow(home, mydesign_profile.class);
		((EditText) form.findViewById(R.id.name)).setText("Anitha");
		form.findViewById(R.id.view).performClick();
		imagefour preview = Taps.follow(form, imagefour.class);

		View label = preview.findViewById(R.id.tv1);
		ImageView image = (ImageView) preview.findViewById(R.id.image4);
		long t = SystemClock.uptimeMillis();
		// A touch down on the label begins its drag; the drag events below carry the label as
		// local state.
		label.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		int[] at = new int[2];
		// Drag coordinates are in window space, so the image's window position is added and the
		// drop lands 120, 150 into the image.
		image.getLocationInWindow(at);
		View window = preview.getWindow().getDecorView();
		// Started, location and drop are sent in the order a real drag produces them, all to the
		// decor view so they reach the image's listener.
		for (int action : new int[] { DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION, DragEvent.ACTION_DROP }) {
			window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(label)
					.setX(at[0] + 120).setY(at[1] + 150).build());
		}
		ShadowLooper.idleMainLooper();

		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertDesign(shown, R.drawable.img5, R.drawable.img4);
		Bitmap expected = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setTextSize(24);
		// The reference draws the name with its baseline at the drop point, 120, 150, at 24 px in
		// the default typeface. The card must match it pixel by pixel in blue.
		new Canvas(expected).drawText("Anitha", 120, 150, paint);
		assertCovered(shown, expected, Color.BLUE);

		// the label stays to be dragged again, and a drag let go off the image brings it back too
		assertSame(image.getParent(), label.getParent());
		assertEquals(View.VISIBLE, label.getVisibility());
		label.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Touching the label again hides it while it is being dragged.
		assertEquals(View.INVISIBLE, label.getVisibility());
		for (int action : new int[] { DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENDED }) {
			// A drag that ends without any drop must still bring the label back.
			window.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(label).build());
		}
		assertEquals(View.VISIBLE, label.getVisibility());
	}

	private static byte[] picture(int color) {
		Bitmap bmp = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the solid colour reads back exactly, which the pixel-equality checks
		// rely on.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Picks a spinner row as a tap on it does, and lets the selection reach its listener. */
	private static void choose(Activity screen, int spinner, int row) {
		((Spinner) screen.findViewById(spinner)).setSelection(row);
		ShadowLooper.idleMainLooper();
	}

	private static int px(Activity screen, int dimen) {
		// getDimension returns pixels for the current density as a float, and the cast truncates
		// it, for example 12.7 to 12.
		return (int) screen.getResources().getDimension(dimen);
	}

	/** The card's bottom right corner, where no text is drawn, shows design and not other. */
	private static void assertDesign(Bitmap card, int design, int other) {
		android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
		int x = card.getWidth() - 4, y = card.getHeight() - 4;
		assertEquals(BitmapFactory.decodeResource(res, design).getPixel(x, y), card.getPixel(x, y));
		// The second check makes sure the two designs differ at that point, so the first check
		// cannot pass on the wrong design.
		assertNotEquals(BitmapFactory.decodeResource(res, other).getPixel(x, y), card.getPixel(x, y));
	}

	/** text, drawn as the screen draws it in asset font at the given place, shows on the card. */
	private static void assertText(Activity screen, Bitmap card, String text, String font, int color, int x, int y) {
		Bitmap expected = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setTextSize(screen.getResources().getDimension(R.dimen.size));
		// Text size and typeface come from the screen's own resources and assets; for example the
		// font "Lucida" loads Lucida.ttf.
		paint.setTypeface(Typeface.createFromAsset(screen.getAssets(), font + ".ttf"));
		new Canvas(expected).drawText(text, px(screen, x), px(screen, y), paint);
		assertCovered(card, expected, color);
	}

	/** Every pixel the expected text fully covers is drawn in color on the card. */
	private static void assertCovered(Bitmap card, Bitmap expected, int color) {
		int covered = 0;
		for (int x = 0; x < expected.getWidth(); x++) {
			for (int y = 0; y < expected.getHeight(); y++) {
				// Only fully opaque pixels of the reference are compared, because antialiased
				// edges change with blending.
				if (Color.alpha(expected.getPixel(x, y)) == 255) {
					covered++;
					assertEquals("pixel " + x + "," + y, color, card.getPixel(x, y));
				}
			}
		}
		// At least 11 covered pixels are required, so a reference that drew nothing cannot pass.
		assertTrue(covered > 10);
	}

	private static void assertShared(Activity card, File saved) {
		Intent chooser = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the SEND intent as EXTRA_INTENT, and its stream must be the file URI
		// of the saved card.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
