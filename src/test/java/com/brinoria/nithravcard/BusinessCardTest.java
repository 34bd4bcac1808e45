/*
 * Robolectric tests that drive the business-card editor from the home screen as a user would.
 * editorFromHome walks through the design choice, the new-profile form and the name dialog, checks
 * the saved row and returns the editor. The tests then exercise colours, font, size, icons,
 * dragging, saving to external storage and sharing, and check that an empty card is refused.
 * Native graphics mode gives the saved JPEGs real pixels that reds() can count.
 */
package com.brinoria.nithravcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessCardTest {
	/**
	 * Field ids of the new_bis_pro form, in the order of BusinessProfilesTest.VALUES and COLUMNS,
	 * so index i fills column i.
	 */
	static final int[] NEW_BIS_PRO = { R.id.newbsname, R.id.newpname, R.id.newdesgn, R.id.newbsmob1, R.id.newbsmob2,
			R.id.newbsland1, R.id.newbsland2, R.id.newbsemail, R.id.newbsweb, R.id.newbsaddr2, R.id.newbsaddr3,
			R.id.newbsaddr4, R.id.newbsaddr5 };

	static void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// Idling the main looper runs the work the click posted, such as a dialog closing, before
		// the test checks results.
		ShadowLooper.idleMainLooper();
	}

	/** Home → Business cards → design 2 with no profile yet → new_bis_pro → the card editor. */
	static business_selection editorFromHome() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.business_cards1).performClick();
		business_cards1 designs = Taps.follow(home, business_cards1.class);
		((ListView) designs.findViewById(R.id.biscard)).performItemClick(null, 1, 1);
		// With no profile saved yet an alert comes first, and its positive button leads on to
		// new_bis_pro.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		new_bis_pro form = Taps.follow(designs, new_bis_pro.class);
		for (int i = 0; i < NEW_BIS_PRO.length; i++) {
			((EditText) form.findViewById(NEW_BIS_PRO[i])).setText(BusinessProfilesTest.VALUES[i]);
		}
		form.findViewById(R.id.newnext).performClick();
		// Next opens the profile-name dialog, which is then the latest dialog.
		Dialog name = ShadowDialog.getLatestDialog();
		((EditText) name.findViewById(R.id.profilename)).setText("Work");
		tap(name, R.id.ok);
		// The row is checked before leaving the form, so a failure here points at saving and not
		// at the editor.
		BusinessProfilesTest.assertRow(BusinessProfilesTest.row(form, "Work"), BusinessProfilesTest.VALUES);
		business_selection card = Taps.follow(form, business_selection.class);
		// Lets the editor finish the work it posted while being created.
		ShadowLooper.idleMainLooper();
		return card;
	}

	static int reds(Bitmap b, int left, int top, int right, int bottom) {
		int n = 0;
		// Bounds are clamped to the bitmap, so a rectangle running past an edge counts only the
		// part inside.
		for (int x = Math.max(0, left); x < Math.min(b.getWidth(), right); x++) {
			for (int y = Math.max(0, top); y < Math.min(b.getHeight(), bottom); y++) {
				int p = b.getPixel(x, y);
				// A loose red test, since JPEG compression shifts colours: red above 180, green
				// and blue below 120.
				if (Color.red(p) > 180 && Color.green(p) < 120 && Color.blue(p) < 120) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void designBusinessCard() throws Exception {
		// Set up before the editor opens and checked later by assertEarlierCardsKept.
		Taps.earlierCards("0");
		business_selection card = editorFromHome();
		// The newly made profile is preselected, and its designation fills tv3.
		assertEquals("Work", card.sp1.getSelectedItem());
		assertEquals(R.drawable.bs2, shadowOf(card.bg_img.getDrawable()).getCreatedFromResId());
		assertEquals("Manager", card.tv3.getText().toString());

		// quick colour, then the full picker
		card.findViewById(R.id.b_picker).performClick();
		tap(ShadowDialog.getLatestDialog(), R.id.c1);
		// Quick colour c1 goes to tv9, while the wheel colour below goes to tv1.
		assertEquals(Color.parseColor("#f44336"), card.tv9.getCurrentTextColor());
		card.findViewById(R.id.b_picker).performClick();
		tap(ShadowDialog.getLatestDialog(), R.id.more);
		Dialog wheel = ShadowDialog.getLatestDialog();
		((ColorPicker) wheel.findViewById(R.id.picker)).setColor(Color.BLUE);
		tap(wheel, R.id.but_ok);
		assertEquals(Color.BLUE, card.tv1.getCurrentTextColor());

		card.findViewById(R.id.b_font).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.fnt_list)).performItemClick(null, 9, 9);
		assertEquals("Lucida", card.font);
		((SeekBar) card.findViewById(R.id.txt_size)).setProgress(20);
		assertEquals("20", ((TextView) card.findViewById(R.id.progres2)).getText().toString());
		// Progress 20 is applied as 20 pixels, and progres2 shows the number.
		assertEquals(20f, card.tv13.getTextSize(), 0.01f);

		card.findViewById(R.id.icons2).performClick();
		tap(ShadowDialog.getLatestDialog(), R.id.img4);
		// Choosing img4 adds the mobile icon to the drag layer with the mobile2 picture.
		assertEquals(card.findViewById(R.id.business_drag), card.mobile.getParent());
		assertEquals(R.drawable.mobile2, shadowOf(card.mobile.getDrawable()).getCreatedFromResId());
		card.findViewById(R.id.large2).performClick();
		// large2 scales the photo to 130 pixels wide.
		assertEquals(130, ((BitmapDrawable) card.photo.getDrawable()).getBitmap().getWidth());

		// Layout must settle before the drag so tv1 has its size and place.
		ShadowLooper.idleMainLooper();
		Taps.drag(card.findViewById(R.id.business_drag), card.tv1, 100, 60);
		// tv1 starts at x 10, as the next test also relies on, so a drag of 100 puts it at 110.
		assertEquals(110f, card.tv1.getX(), 0.5f);

		card.findViewById(R.id.b_pcsave).performClick();
		// The JPEG name is built from sb1, the same value the IMAGE table stores as IMGNAME.
		File jpeg = new File(Environment.getExternalStorageDirectory(), "DigitalVCard/Image-" + card.sb1 + ".jpg");
		assertTrue(jpeg.exists());
		Taps.assertEarlierCardsKept("0");
		Cursor row = new LoginDataBaseAdapter(card).getReadableDatabase()
				.rawQuery("SELECT CARDTYPE FROM IMAGE WHERE IMGNAME=?", new String[] { card.sb1 });
		assertTrue(row.moveToFirst());
		// CARDTYPE B marks a business card.
		assertEquals("B", row.getString(0));

		// After the save an alert opens, and its positive button brings up the dialog holding
		// share_card.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		tap(ShadowDialog.getLatestDialog(), R.id.share_card);
		Intent chooser = shadowOf(card).getNextStartedActivity();
		// The chooser wraps the real ACTION_SEND intent, which carries the saved JPEG's file Uri.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(jpeg), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// A 42 by 24 bitmap goes straight to saveImage, and Taps checks how a failed save is
		// handled.
		Taps.assertFailedSaveNotReported(() -> card.saveImage(Bitmap.createBitmap(42, 24, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void savedCardHasFieldWhereDropped() throws Exception {
		business_selection card = editorFromHome();
		card.findViewById(R.id.b_picker).performClick();
		// Red colour c1 makes the name's pixels countable in the JPEG.
		tap(ShadowDialog.getLatestDialog(), R.id.c1);
		TextView name = card.tv1;
		// Size is read before the drag so the searched rectangles cover exactly the field.
		int w = name.getWidth(), h = name.getHeight();
		Taps.drag(card.findViewById(R.id.business_drag), name, 100, 60);
		card.findViewById(R.id.b_pcsave).performClick();

		byte[] jpeg = java.nio.file.Files.readAllBytes(
				new File(Environment.getExternalStorageDirectory(), "DigitalVCard/Image-" + card.sb1 + ".jpg").toPath());
		Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// The saved image has the width of the card background, so card and picture coordinates
		// agree.
		assertEquals(card.bg_img.getWidth(), saved.getWidth());
		// No red left at the old spot 10,10 but red at 110,70, which is 100,60 away, shows the
		// field was drawn where it was dropped; the threshold of 10 leaves room for compression.
		assertEquals(0, reds(saved, 10, 10, 10 + w, 10 + h));
		assertTrue(reds(saved, 110, 70, 110 + w, 70 + h) > 10);
	}

	@Test
	public void emptyCardIsNotSaved() {
		business_selection card = editorFromHome();
		// Spinner position 0 is the empty choice, which clears every field.
		card.sp1.setSelection(0);
		ShadowLooper.idleMainLooper();
		assertEquals("", card.tv1.getText().toString());
		card.findViewById(R.id.medium2).performClick();
		// medium2 with no profile leaves the photo drawable without a bitmap.
		assertEquals(null, ((BitmapDrawable) card.photo.getDrawable()).getBitmap());

		card.findViewById(R.id.b_pcsave).performClick();
		assertEquals("Empty card cannot be saved. Please choose a profile to save card",
				ShadowToast.getTextOfLatestToast());
		// A refused save must create neither the DigitalVCard folder nor an IMAGE row.
		assertTrue(!new File(Environment.getExternalStorageDirectory(), "DigitalVCard").exists());
		assertEquals(0, new LoginDataBaseAdapter(card).getReadableDatabase()
				.rawQuery("SELECT * FROM IMAGE", null).getCount());
	}
}
