/*
 * Exercises GCMIntentService the way a device would: intents go to the GCM broadcast receiver, and
 * the service it starts is then run on its own worker looper until idle, so each test sees the
 * finished effect. Effects are read from three places: rows of the notify table, notifications in
 * the shadow NotificationManager, and requests recorded by a local HTTP server that also serves a
 * 30x20 PNG for pushes that carry a picture url. Pushes are spaced one clock millisecond apart
 * because the service takes notification ids from the clock. The push_server_url system property
 * points registration calls at the local server and is cleared after every test.
 */
package com.brinoria.nithravcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import com.google.android.gcm.GCMBroadcastReceiver;
import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Pushes and registrations delivered as the GCM receiver delivers them, run on the service's own thread. */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * Synchronized because the server's handler thread appends while the test thread reads the
	 * list.
	 */
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;

	@After
	public void stopServer() {
		// Cleared so a later test never posts to a server that has already stopped.
		System.clearProperty("push_server_url");
		if (server != null)
			server.stop(0);
	}

	/** A local server that records "METHOD path body" of each request and answers with a 30x20 PNG. */
	private String startServer() throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// The PNG is 30 pixels wide, and the icon and big-picture tests check exactly that width.
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		final byte[] picture = png.toByteArray();
		// Port 0 lets the system pick a free port, read back from getAddress when the URL is
		// built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
				// Each request is recorded as "METHOD uri body", the exact format the registration
				// test compares against.
				requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body);
				// Android's URLConnection.getContent gives a stream for any type; the desktop JVM
				// turns image types into image producers, so the picture goes out untyped.
				ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
				ex.sendResponseHeaders(200, picture.length);
				ex.getResponseBody().write(picture);
				ex.close();
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private void deliver(String action, String... extras) {
		// Extras come as key, value pairs, so an odd count would throw
		// ArrayIndexOutOfBoundsException at extras[i + 1].
		Intent gcm = new Intent(action);
		for (int i = 0; i < extras.length; i += 2)
			gcm.putExtra(extras[i], extras[i + 1]);
		// Calling onReceive directly makes the receiver start the service just as it does on a
		// device, and runService then picks that start up.
		new GCMBroadcastReceiver().onReceive(app, gcm);
		runService();
	}

	/** Runs the service the GCM receiver started last, as the host would. */
	private void runService() {
		// Consumes the started service; if none was started this returns null and the next line
		// throws.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		// startCommand hands the intent to the service, but an IntentService only queues it on its
		// worker looper.
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1).get();
		// The worker looper is private to IntentService, so it is read by reflection and idled
		// until the queued intent has been handled.
		Looper worker = ReflectionHelpers.getField(service, "mServiceLooper");
		shadowOf(worker).idle();
	}

	/** A push, a moment after the last one (the service's notification ids come from the clock). */
	private void push(String... extras) {
		// Under Robolectric this advances the fake clock rather than blocking, so each push gets a
		// notification id distinct from the previous one.
		SystemClock.sleep(1);
		deliver("com.google.android.c2dm.intent.RECEIVE", extras);
	}

	private String rows() {
		Cursor c = new LoginDataBaseAdapter(app).getReadableDatabase()
				.rawQuery("SELECT id, type, title, message, date, time, isclose FROM notify", null);
		StringBuilder all = new StringBuilder();
		while (c.moveToNext())
			all.append(c.getInt(0)).append(' ').append(c.getString(1)).append(' ').append(c.getString(2)).append(' ')
					.append(c.getString(3)).append(' ').append(c.getString(4)).append(' ').append(c.getString(5))
					.append(' ').append(c.getInt(6)).append(';');
		return all.toString();
	}

	/** The notification posted last. */
	private Notification last() {
		Notification last = null;
		for (Notification n : shadowOf(nm).getAllNotifications())
			if (last == null || n.when >= last.when)
				last = n;
		return last;
	}

	/** Taps the notification and returns the activity intent it starts. */
	private Intent tap(PendingIntent pending) throws Exception {
		// Sending the PendingIntent makes Robolectric record the activity it starts, which
		// getNextStartedActivity then consumes.
		pending.send();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}

	@Test
	public void pushStoresRowNotifiesAndTapOpensHome() throws Exception {
		push("type", "s", "title", "New designs", "message", "Ten new cards", "date", "1-5-2024", "time", "10:00");

		// One stored row: id 1, the pushed fields in column order, and isclose 0.
		assertEquals("1 s New designs Ten new cards 1-5-2024 10:00 0;", rows());
		assertEquals(1, shadowOf(nm).size());
		Notification n = last();
		assertEquals("New designs", shadowOf(n).getContentTitle());
		assertEquals("Ten new cards", shadowOf(n).getContentText());
		// Only these two flags are masked out, so other flags the service sets do not break the
		// check.
		assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS,
				n.flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS));
		assertEquals(Notification.DEFAULT_SOUND, n.defaults & Notification.DEFAULT_SOUND);

		Intent open = tap(n.contentIntent);
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertEquals("Ten new cards", open.getStringExtra("message"));
		assertEquals("New designs", open.getStringExtra("title"));
		// The message is passed a second time under "payload".
		assertEquals("Ten new cards", open.getStringExtra("payload"));
		assertEquals("1-5-2024", open.getStringExtra("date"));
		assertEquals("10:00", open.getStringExtra("time"));
		assertEquals("s", open.getStringExtra("type"));
		// idd carries the id of the stored row, 1 for the first push.
		assertEquals(1, open.getIntExtra("idd", 0));
		// Building home from the tapped intent checks that the intent can start it.
		MainActivity home = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		assertNotNull(home.findViewById(R.id.settings));
	}

	@Test
	public void startRegistersOnceAndUnregistrationReachesPushServer() throws Exception {
		// Set before home starts, so the registration request goes to the local server.
		System.setProperty("push_server_url", startServer() + "/gcm");

		Robolectric.buildActivity(MainActivity.class).setup();
		// The main looper runs the registration start first, and then runService handles the
		// registration intent the receiver passed on.
		shadowOf(Looper.getMainLooper()).idle();
		runService();
		String id = GCMRegistrar.getRegistrationId(app);
		assertTrue(id.length() > 6);
		// A second start must not register again: with an id already stored, no service is
		// started.
		Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
		deliver("com.google.android.c2dm.intent.REGISTRATION", "unregistered", id);

		// Exactly two requests in order: the register call made during the first start, then the
		// unregister call sent for the delivered id.
		assertEquals("[POST /gcm/register regId=" + id + "&name=alex&email=alex, "
				+ "POST /gcm/unregister regId=" + id + "]", requests.toString());
	}

	@Test
	public void firstPushOfTypeStNotifiesWithItsOwnRow() throws Exception {
		String base = startServer();
		// bm is form-encoded, so "+" becomes a space and "%0A" a newline, as the big text
		// assertion shows.
		push("type", "st", "ntype", "bt", "title", "Tips", "message", "Read", "bm", "Line+one%0ALine+two", "url", base + "/icon");

		// No date or time was pushed, and the row holds the values shown in their place.
		assertEquals("1 st Tips Read ss tt 0;", rows());
		Notification n = last();
		assertEquals("Tips", shadowOf(n).getContentTitle());
		assertEquals("Line one\nLine two", shadowOf(n).getBigText());
		// The large icon is the server's PNG, fetched from the pushed url.
		assertEquals(30, n.getLargeIcon().loadDrawable(app).getIntrinsicWidth());
		// The content intent starts a stack of intents, and the last one is the activity actually
		// shown.
		Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
		Intent open = stack[stack.length - 1];
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("st", open.getStringExtra("type"));
		assertEquals(1, open.getIntExtra("intent_id", 0));

		push("type", "st", "title", "Tips", "message", "Plain");
		// The second push stores its own row, so its tap carries idd 2.
		assertEquals(2, tap(last().contentIntent).getIntExtra("idd", 0));
		assertEquals(2, shadowOf(nm).size());
	}

	@Test
	public void insPostsBigPictureThatOpensBm() throws Exception {
		String base = startServer();
		// bm is percent-encoded and decodes to the market URI that both the content intent and the
		// action open.
		push("type", "ins", "title", "Try this", "message", "A new app", "bm", "market%3A%2F%2Fdetails%3Fid%3Dx.y", "url", base + "/big");

		// This type stores no row in the notify table.
		assertEquals("", rows());
		Notification n = last();
		assertEquals("Try this", shadowOf(n).getContentTitle());
		assertEquals("A new app", shadowOf(n).getContentText());
		assertEquals(30, shadowOf(n).getBigPicture().getWidth());
		assertEquals("market://details?id=x.y", tap(n.contentIntent).getDataString());
		assertEquals("Install Now", n.actions[0].title);
		assertEquals("market://details?id=x.y", tap(n.actions[0].actionIntent).getDataString());
	}

	@Test
	public void linkWarningAndOfferPushes() throws Exception {
		// A message that is a URL makes the tap a VIEW of that URL instead of opening home.
		push("type", "s", "title", "Site", "message", "http://cards.example/new");
		Intent link = tap(last().contentIntent);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://cards.example/new", link.getDataString());

		push("type", "w", "title", "Warning", "message", "Update soon");
		// The warning's text is left out of the notification but still passed in the tap extras.
		assertEquals("", shadowOf(last()).getContentText());
		assertEquals("Update soon", tap(last().contentIntent).getStringExtra("message"));

		// The device id is set so the offer link has it appended as an email parameter.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		push("type", "ot", "title", "Offer", "message", "http://cards.example/o?x=1");
		String offer = "http://cards.example/o?x=1&email=a1b2c3";
		assertEquals(offer, tap(last().contentIntent).getStringExtra("message"));
		// The offer row has id 3, following the rows the two earlier pushes stored, and keeps the
		// link with the appended parameter.
		assertTrue(rows().endsWith("3 ot Offer " + offer + " ss tt 0;"));
		assertEquals(3, shadowOf(nm).size());
	}

	@Test
	public void storeOnlyRepeatedAndVersionPushesPostNothing() {
		push("type", "ns", "title", "Quiet", "message", "Stored");
		assertEquals("1 ns Quiet Stored ss tt 0;", rows());

		// A push matching the stored title and message adds no row, and nothing is posted, as the
		// count of 0 below shows.
		push("type", "s", "title", "Quiet", "message", "Stored");
		assertEquals("1 ns Quiet Stored ss tt 0;", rows());

		// A version push stores its title, parsed as 42, as a version code and sets the update
		// flag to 1, without notifying.
		push("type", "v", "title", "42", "message", "new version");
		SharedPreference prefs = new SharedPreference();
		assertEquals(1, prefs.getInt(app, "isvupdate"));
		assertEquals(42, prefs.getInt(app, "gcmvcode"));
		assertEquals(0, shadowOf(nm).size());
	}

	@Test
	public void apNotifiesOnlyWhenPackageIsMissing() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		// The package is made visible through the shadow package manager, so the service sees it
		// as installed.
		shadowOf(app.getPackageManager()).installPackage(installed);
		push("type", "ap", "ntype", "n", "pac", "com.example.installed", "title", "Get it", "message", "m1");
		assertEquals(0, shadowOf(nm).size());

		push("type", "ap", "ntype", "n", "pac", "com.example.missing", "title", "Get it", "message", "m2");
		assertEquals(1, shadowOf(nm).size());
		assertEquals("Get it", shadowOf(last()).getContentTitle());
		// The app-promotion tap opens with type "st", and no notify row is stored for it.
		assertEquals("st", tap(last().contentIntent).getStringExtra("type"));
		assertEquals("", rows());
	}
}
