/*
 * Robolectric tests of the settings screen, each reached fresh from MainActivity's settings
 * button. `open` follows that button's intent into settings, `tapRow` clicks one list row and
 * drains the main looper, and `offline` removes the active network. Started screens are checked
 * through the shadow's queue of started intents. The feedback test runs a loopback HTTP server and
 * holds back its reply, which shows that the done tap posts the form without waiting for an
 * answer.
 */
package com.brinoria.nithravcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Builds a new MainActivity each time, so no test shares a screen with another. Taps.follow
	 * fails unless the settings button started the settings class.
	 */
	private settings open() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.settings).performClick();
		return Taps.follow(home, settings.class);
	}

	private void tapRow(settings screen, int row) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// performItemClick needs a row view, so one is built from the adapter. Idling the main
		// looper then runs whatever the click posted before the test checks intents, toasts or
		// dialogs.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		ShadowLooper.idleMainLooper();
	}

	private void offline(settings screen) {
		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is the offline case; the later asserts expect the app to refuse
		// network actions then.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void likeUsOpensThePage() {
		settings screen = open();
		tapRow(screen, 0);
		// getNextStartedActivity takes the intent off the shadow's queue, so each later call sees
		// only newer starts.
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://facebook.com/examplepage", page.getDataString());
	}

	@Test
	public void rateUsOpensTheStoreListingOnlyWhenOnline() {
		settings screen = open();
		tapRow(screen, 1);
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals("market://details?id=com.brinoria.nithravcard", store.getDataString());

		offline(screen);
		tapRow(screen, 1);
		// The online store intent was already taken off the queue, so null here means the offline
		// tap started nothing.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
		assertEquals("Hey Buddy Connect to Network", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsPostedAndDismissalOpensHome() throws Exception {
		// The form is filled on the server's thread; `arrived` marks the request as read,
		// `release` holds back the reply, and `replied` records that it went out.
		final Map<String, String> form = new HashMap<String, String>();
		final CountDownLatch arrived = new CountDownLatch(1), release = new CountDownLatch(1);
		final AtomicBoolean replied = new AtomicBoolean();
		// Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/apps/appfeedback.php", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				InputStream in = exchange.getRequestBody();
				// The "\A" delimiter reads the whole body as one token, and each pair splits at
				// its first "=". For example, "feedback=Nice+cards&vcode=1" gives feedback "Nice
				// cards" and vcode "1".
				for (String pair : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split("&")) {
					String[] kv = pair.split("=", 2);
					form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
				}
				arrived.countDown();
				try {
					// Waits at most 5 seconds; an interrupt is ignored and the reply is sent
					// anyway.
					release.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				replied.set(true);
				byte[] reply = "thanks".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				OutputStream out = exchange.getResponseBody();
				out.write(reply);
				out.close();
			}
		});
		server.start();
		// Set before the screen opens, since the test counts on the app posting its form to this
		// address.
		System.setProperty("feedback_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/apps/appfeedback.php");
		try {
			settings screen = open();
			tapRow(screen, 2);
			Dialog dialog = ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.feedback)).setText("Nice cards");
			((EditText) dialog.findViewById(R.id.feedback_email)).setText("me@example.com");
			dialog.findViewById(R.id.done).performClick();
			// The request has arrived while the reply is still held, which proves the click did
			// not block on it.
			assertTrue(arrived.await(5, TimeUnit.SECONDS));
			assertFalse("the tap waits for no reply", replied.get());
			release.countDown();
			// Runs main-thread work queued by the click or the reply before the dialog and the
			// next screen are checked.
			ShadowLooper.idleMainLooper();

			assertEquals("vcard", form.get("type"));
			assertEquals("Nice cards", form.get("feedback"));
			assertEquals("me@example.com", form.get("email"));
			assertEquals("1", form.get("vcode"));
			assertEquals(screen.getDeviceName(), form.get("model"));
			assertFalse(dialog.isShowing());
			// Fails unless dismissing the dialog started MainActivity.
			Taps.follow(screen, MainActivity.class);
		} finally {
			// Clears the property and stops the server even on failure, so later tests do not post
			// to a closed port.
			System.clearProperty("feedback_url");
			server.stop(0);
		}
	}

	@Test
	public void offlineFeedbackKeepsTheDialogAndSaysSo() {
		settings screen = open();
		tapRow(screen, 2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		offline(screen);
		dialog.findViewById(R.id.done).performClick();
		// Offline, the done tap leaves the dialog open and only shows a toast.
		assertTrue(dialog.isShowing());
		assertEquals("Hey buddy, connect to the network", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.feed_privacy).performClick();
		// The privacy link starts nothing while offline.
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void privacyLinkShowsThePolicyPage() {
		settings screen = open();
		tapRow(screen, 2);
		ShadowDialog.getLatestDialog().findViewById(R.id.feed_privacy).performClick();
		Privacy_Policy policy = Taps.follow(screen, Privacy_Policy.class);
		WebView web = (WebView) policy.findViewById(R.id.privacy_web);
		// The policy screen's WebView must have loaded exactly the app's privacy_url string.
		assertEquals(policy.getString(R.string.privacy_url), shadowOf(web).getLastLoadedUrl());
	}
}
