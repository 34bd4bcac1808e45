/*
 * Drives the two free-form card editors end to end under Robolectric with native graphics. A
 * home-screen row opens hcus_edit or vcus_edit, where the test adds text boxes and, for the
 * horizontal card, a cropped picture, then drags them on the drag layer, colours the text and
 * saves under a profile name. The saved card is read back with the helpers imported from
 * SavedProfileCardsTest and checked by width, by the design colour in its corner and by where the
 * dragged views landed. pickPicture and colour are package-visible so other editor tests can reuse
 * the gallery-crop and colour-wheel flows.
 */
package com.brinoria.nithravcard;

import static com.brinoria.nithravcard.SavedProfileCardsTest.card;
import static com.brinoria.nithravcard.SavedProfileCardsTest.count;
import static com.brinoria.nithravcard.SavedProfileCardsTest.inBox;
import static com.brinoria.nithravcard.SavedProfileCardsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.larswerkman.holocolorpicker.ColorPicker;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The custom designs on the home screen and their free editors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomDesignsTest {

	/** Picture from the gallery, cropped: the crop app leaves IMAGE.jpg at the storage root. */
	static void pickPicture(Activity editor, int button) throws Throwable {
		// The button must start the pick intent first, and getNextStartedActivity consumes it, so
		// the later call sees only the crop intent started in answer to the pick result.
		editor.findViewById(button).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick is answered with a gallery content URI, and the editor is expected to respond
		// by starting a crop activity rather than loading this URI itself.
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(editor).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// No crop app runs here, so the test writes the crop result itself: a 60x60 solid green
		// JPEG at the storage root, whose green pixels the "picture where dropped" check counts
		// later.
		Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.GREEN);
		FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "IMAGE.jpg"));
		b.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		// The result carries no data, so the editor can only pick up the picture from the file
		// written just above, which must exist before this call.
		shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
	}

	/**
	 * Sets the colour wheel of the dialog opened by the button and confirms it;
	 * ShadowDialog.getLatestDialog must be that dialog, so no other dialog may open between the
	 * click and the lookup.
	 */
	static void colour(Activity editor, int button, int colour) {
		editor.findViewById(button).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((ColorPicker) d.findViewById(R.id.picker)).setColor(colour);
		d.findViewById(R.id.but_ok).performClick();
	}

	@Test
	public void horizontalCustomCardWithPictureAndTextIsSaved() throws Throwable {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		tapRow(home, R.id.custom_horizontal, 4);
		hcus_edit ed = Taps.follow(home, hcus_edit.class);
		pickPicture(ed, R.id.slct);
		// Each d_et tap adds a text box; the first is filled through et[1] and the next through
		// et[2], so the boxes are indexed from 1 in the order they are added.
		ed.findViewById(R.id.d_et).performClick();
		ed.et[1].setText("Open house");
		// Idling lets the new box be laid out before the drag reads its position.
		ShadowLooper.idleMainLooper();
		Taps.drag(ed.findViewById(R.id.drag_layer), ed.et[1], 100, 150);
		// The picture is moved by (300, 20), which is why the green count below looks at the 50x50
		// box from (305, 25) to (355, 75), well inside the 60x60 picture.
		Taps.drag(ed.findViewById(R.id.drag_layer), ed.pic, 300, 20);
		ed.findViewById(R.id.d_et).performClick();
		ed.et[2].setText("Sunday");
		ShadowLooper.idleMainLooper();
		// The colour is chosen after both boxes exist, and the save is then expected to draw both
		// texts in red.
		colour(ed, R.id.s_clr, Color.RED);
		((EditText) ed.findViewById(R.id.prof_name)).setText("Party");
		ed.findViewById(R.id.saver).performClick();

		Bitmap card = card("Party");
		assertEquals(420, card.getWidth());
		// All 64 pixels of the 8x8 top-left corner must show the design colour, so nothing dragged
		// may cover that corner.
		assertEquals("img5 design", 64, count(card, 0, 0, 8, 8, 0xf3e5f5));
		// More than 2000 of the 2500 pixels in the box must be green, which leaves room for JPEG
		// noise at edges.
		assertTrue("picture where dropped", count(card, 305, 25, 355, 75, Color.GREEN) > 2000);
		assertTrue("texts in red", inBox(card, ed.et[1], Color.RED) > 20 && inBox(card, ed.et[2], Color.RED) > 20);
		// The editor goes back to home first, then saveImage is called again directly with the
		// same card and name.
		Taps.follow(ed, MainActivity.class);
		Taps.assertFailedSaveNotReported(() -> ed.saveImage(card, "Party"));
	}

	@Test
	public void verticalCustomCardOnChosenDesignIsSaved() throws IOException {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		tapRow(home, R.id.custom_vertical, 2);
		vcus_edit ed = Taps.follow(home, vcus_edit.class);
		ed.findViewById(R.id.vd_et).performClick();
		ed.et[1].setText("Hello");
		ShadowLooper.idleMainLooper();
		Taps.drag(ed.findViewById(R.id.vdrag_layer), ed.et[1], 40, 200);
		((EditText) ed.findViewById(R.id.vprof_name)).setText("Greeting");
		ed.findViewById(R.id.vsaver).performClick();

		Bitmap card = card("Greeting");
		// A vertical card is saved 240 pixels wide, against 420 for the horizontal one.
		assertEquals(240, card.getWidth());
		assertEquals("vc3 design", 64, count(card, 0, 0, 8, 8, 0xf1f8e9));
		// inBox looks for black pixels within the text box's area, so the text must be drawn where
		// the drag left it.
		assertTrue("text where dropped", inBox(card, ed.et[1], Color.BLACK) > 20);
		Taps.follow(ed, MainActivity.class);
		Taps.assertFailedSaveNotReported(() -> ed.saveImage(card, "Greeting"));
	}
}
