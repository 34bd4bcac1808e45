/*
 * Test helpers that act as a user does: they follow the screen an activity started, long-press and
 * drag a view, and seed and check card files. Card files live in external storage under the
 * DigitalVCard folder as "Image-<prefix><n>.jpg". `earlierCards` writes them with one byte each so
 * that `assertEarlierCardsKept` can tell whether a save overwrote any.
 */
package com.brinoria.nithravcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers that move through the app as a user does. */
final class Taps {
	private Taps() {
	}

	/** The screen that {@code from} started last, checked to be {@code screen}, brought up. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// Takes the intent off the queue, so a second call needs a second start. The activity is
		// built from that same intent, so its extras reach the new screen.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** Puts the window of {@code view} into touch mode, as a finger on the screen does. */
	static void touchMode(View view) {
		// Calls ViewRootImpl's hidden method by reflection; the view must be attached to a window,
		// or it has no root to call.
		ReflectionHelpers.callInstanceMethod(view.getViewRootImpl(), "ensureTouchModeLocally",
				ReflectionHelpers.ClassParameter.from(boolean.class, true));
	}

	/**
	 * Presses on {@code view} inside {@code layer} long enough to start its long click, moves the
	 * finger by dx, dy and lifts it there.
	 */
	static void drag(View layer, View view, int dx, int dy) {
		touchMode(layer);
		// getX and getY are relative to the parent, so the view must be a direct child of `layer`
		// for the press to land one pixel inside its corner.
		float x = view.getX() + 1, y = view.getY() + 1;
		long t = SystemClock.uptimeMillis();
		layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// 1.2 seconds pass after the down event, which is beyond the long-press timeout, so the
		// long click starts before the finger moves.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		t = SystemClock.uptimeMillis();
		// Moves to a halfway point first; for example, dx 9 moves by 4 and then by 9, because of
		// integer division.
		layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		layer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		ShadowLooper.idleMainLooper();
	}

	private static File cards() {
		return new File(Environment.getExternalStorageDirectory(), "DigitalVCard");
	}

	/** Cards saved earlier under every name that prefix and a number below 1000 make. */
	static void earlierCards(String prefix) throws IOException {
		// With prefix "a", this writes Image-a0.jpg through Image-a999.jpg, each holding the
		// single byte 7.
		cards().mkdirs();
		for (int n = 0; n < 1000; n++) {
			Files.write(new File(cards(), "Image-" + prefix + n + ".jpg").toPath(), new byte[] { 7 });
		}
	}

	static void assertEarlierCardsKept(String prefix) {
		for (int n = 0; n < 1000; n++) {
			// A length of 1 fails both for a file that was overwritten and for one that was
			// deleted, which has length 0.
			assertEquals("Image-" + prefix + n + ".jpg", 1, new File(cards(), "Image-" + prefix + n + ".jpg").length());
		}
	}

	/** With a plain file where the cards' folder goes, nothing can be written: no save is reported. */
	static void assertFailedSaveNotReported(Runnable save) throws IOException {
		// renameTo fails unless the folder already exists, so cards must have been made before
		// this is called.
		assertTrue(cards().renameTo(new File(cards().getPath() + ".before")));
		// An empty file at the folder's path stops the folder from being created again, so every
		// write fails.
		Files.write(cards().toPath(), new byte[0]);
		// Clears earlier toasts so that only one from this save can count.
		ShadowToast.reset();
		save.run();
		ShadowLooper.idleMainLooper();
		// String.valueOf turns a missing toast into "null", so the check also passes when nothing
		// was shown.
		assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Card Successfully Saved"));
	}
}
