/*
 * Receives GCM push messages, turns their string extras into rows of a local notify table and into
 * system notifications, and passes registration changes to ServerUtilities. onMessage reads each
 * extra with a fallback default and drops a message whose message and title both match the pair
 * saved in SharedPreference. It then branches on the type extra to store a row, show a
 * notification, or record an app-update version code. The display helpers share state with
 * onMessage through the msgg and titt fields, which must be set before createNotification runs
 * because it copies them into the tap intent's extras.
 */
package com.brinoria.nithravcard;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.android.gcm.GCMBaseIntentService;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

public class GCMIntentService extends GCMBaseIntentService {
	/**
	 * Last message and title chosen for display; createNotification reads these fields instead of
	 * its own arguments when filling the "message" and "title" extras.
	 */
	String msgg, titt;
	LoginDataBaseAdapter loginDataBaseAdapter, adapter;
	SQLiteDatabase db;
	private SharedPreference sharedPreference;
	static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	public GCMIntentService() {

		super(SENDER_ID);

	}

	@Override
	protected void onRegistered(Context context, String registrationId) {

		// Passes the new registration id to ServerUtilities.register together with two fixed
		// string arguments.
		ServerUtilities.register(context, "alex", "alex", registrationId);

	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		ServerUtilities.unregister(context, registrationId);

	}

	@Override
	protected void onMessage(Context context, Intent intent) {

		sharedPreference = new SharedPreference();

		// "pac" is read without a fallback; only the "ap" branch uses it, as the package name to
		// look up.
		String pac = intent.getExtras().getString("pac");

		// Casting the millisecond clock to int keeps only its low 32 bits, so the id may be
		// negative; it is the notification id and request code for branches that store nothing in
		// the database.
		int intent_id = (int) System.currentTimeMillis();
		String message = null;
		// Each extra is read the same way: calling equals on a missing (null) extra throws
		// NullPointerException, which the catch replaces with a fixed default, so later code can
		// call equals on every field without null checks; the comparison result itself is ignored.
		try {
			message = intent.getExtras().getString("message");
			message.equals("s");
		} catch (Exception ex) {
			message = "sssa";
		}
		String title = null;
		try {
			title = intent.getExtras().getString("title");
			title.equals("s");
		} catch (Exception ex) {
			title = "ww";
		}
		String date = null;
		try {
			date = intent.getExtras().getString("date");
			date.equals("s");
		} catch (Exception ex) {
			date = "ss";
		}
		String time = null;
		try {
			time = intent.getExtras().getString("time");
			time.equals("s");
		} catch (Exception ex) {
			time = "tt";
		}
		String type = null;
		try {
			type = intent.getExtras().getString("type");
			type.equals("s");
		} catch (Exception ex) {
			type = "sss";
		}
		String ntype = null;
		try {
			ntype = intent.getExtras().getString("ntype");
			ntype.equals("bt");
		} catch (Exception ex) {
			ntype = "no";
		}
		// When absent, url falls back to "s", which has no protocol, so the image download in the
		// style helpers fails with a MalformedURLException, an IOException they catch, and no
		// picture is shown.
		String url = "s";
		try {
			url = intent.getExtras().getString("url");
			url.equals("s");
		} catch (Exception ex) {
			url = "s";
		}

		String bm = null;
		try {
			bm = intent.getExtras().getString("bm");
			bm.equals("s");
		} catch (Exception ex) {
			bm = "ss";
		}

		// Two adapters are opened, and db comes from the second; all inserts and queries below go
		// through db, and both adapters are closed at the end of the method.
		loginDataBaseAdapter = new LoginDataBaseAdapter(this);
		loginDataBaseAdapter = loginDataBaseAdapter.open();
		adapter = new LoginDataBaseAdapter(context);
		db = adapter.getReadableDatabase();
		// New rows always get isclose 0, stored as the string "0".
		int isclose = 0;

		// When both message and title equal the last saved pair, nothing is stored or shown.
		// Because missing extras become fixed defaults, two messages that both lack these extras
		// count as duplicates.
		if (!(sharedPreference.getString(getApplicationContext(), "old_msg")).equals(message)
				|| !(sharedPreference.getString(getApplicationContext(), "old_tit")).equals(title))

		{
			// Saving the pair before branching means even a message whose type matches no branch
			// becomes the new comparison baseline.
			sharedPreference.putString(getApplicationContext(), "old_msg", message);
			sharedPreference.putString(getApplicationContext(), "old_tit", title);

			if (type.equals("s")) {
				msgg = message;
				titt = title;
				// After the insert, the id comes from the last row of an unordered select over the
				// whole table; createNotification receives it as idd and only puts it in the tap
				// intent's extras.
				db.execSQL("INSERT INTO notify(title,message,date,time,isclose,type) values (?,?,?,?,?,?);", new Object[]{title, message, date, time, String.valueOf(isclose), type});
				Cursor c = db.rawQuery("select * from notify ", null);
				c.moveToLast();
				createNotification(context, message, title, date, time, type, c.getInt(c.getColumnIndex("id")));
			} else if (type.equals("ns")) {
				// "ns" messages are stored without any notification.
				db.execSQL("INSERT INTO notify(title,message,date,time,isclose,type) values (?,?,?,?,?,?);", new Object[]{title, message, date, time, String.valueOf(isclose), type});

			} else if (type.equals("st")) {

				msgg = message;
				titt = title;
				db.execSQL("INSERT INTO notify(title,message,date,time,isclose,type) values (?,?,?,?,?,?);", new Object[]{title, message, date, time, String.valueOf(isclose), type});
				Cursor c = db.rawQuery("select * from notify ", null);
				c.moveToLast();
				// With ntype "bt", bm is URL-decoded and shown as big text, using the row id as
				// both notification id and request code; otherwise a plain notification is posted.
				// If decoding throws, the still-encoded bm is used.
				if (ntype.equals("bt")) {
					try {
						bm = URLDecoder.decode(bm, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					setBigTextStyleNotification(title, message, bm, url, c.getInt(c.getColumnIndex("id")), type);

				} else

					createNotification(context, message, title, date, time, type, c.getInt(c.getColumnIndex("id")));
			} else if (type.equals("w")) {

				msgg = message;
				titt = title;
				db.execSQL("INSERT INTO notify(title,message,date,time,isclose,type) values (?,?,?,?,?,?);", new Object[]{title, message, date, time, String.valueOf(isclose), type});
				Cursor c = db.rawQuery("select * from notify ", null);
				c.moveToLast();
				createNotification(context, message, title, date, time, type, c.getInt(c.getColumnIndex("id")));
			} else if (type.equals("ot")) {

				// "ot" appends "&email=" and the value from MainActivity.android_id1 to the
				// message before it is stored and shown, so the saved row holds the extended text.
				final String androidId = MainActivity.android_id1(context);
				message = message + "&email=" + androidId;
				msgg = message;
				titt = title;
				db.execSQL("INSERT INTO notify(title,message,date,time,isclose,type) values (?,?,?,?,?,?);", new Object[]{title, message, date, time, String.valueOf(isclose), type});
				Cursor c = db.rawQuery("select * from notify ", null);
				c.moveToLast();
				createNotification(context, message, title, date, time, type, c.getInt(c.getColumnIndex("id")));
			} else if (type.equals("ins")) {
				// "ins" is not stored; it shows a big-picture notification keyed by the time-based
				// intent_id, with bm decoded for use as the tap and action URI.
				try {
					bm = URLDecoder.decode(bm, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				setBigPictureStyleNotification(title, message, bm, url, intent_id, type);
			} else if (!title.equals("ww")) {
				if (type.equals("ap")) {
					// "ap" notifies only when the package named by pac is not installed. ntype
					// picks the style, and values other than "n", "bt", "bi" and "w" show nothing.
					boolean app = appInstalledOrNot(pac);
					if (!app) {
						msgg = message;
						titt = title;
						// ntype "n" passes an empty payload with type "st", so the notification
						// body is empty, while msgg still carries the real message into the tap
						// intent.
						if (ntype.equals("n"))
							createNotification(context, "", title, date, time, "st", intent_id);
						else if (ntype.equals("bt")) {
							try {
								bm = URLDecoder.decode(bm, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							setBigTextStyleNotification(title, message, bm, url, intent_id, "st");

						} else if (ntype.equals("bi")) {

							try {
								bm = URLDecoder.decode(bm, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							setBigPictureStyleNotification(title, message, bm, url, intent_id, "ins");
						} else if (ntype.equals("w")) {
							createNotification(context, "", title, date, time, "w", intent_id);
						}
					}
				} else {
					// Any other type treats the title as an integer version code; for example,
					// title "12" stores isvupdate=1 and gcmvcode=12. A non-numeric title throws
					// NumberFormatException out of onMessage.
					int vcode = Integer.parseInt(title);
					sharedPreference.putInt(getApplicationContext(), "isvupdate", 1);
					sharedPreference.putInt(getApplicationContext(), "gcmvcode", vcode);
				}
			}
		}
		adapter.close();
		loginDataBaseAdapter.close();

	}

	@Override
	protected void onDeletedMessages(Context context, int total) {

	}

	@Override
	public void onError(Context context, String errorId) {
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {

		// Defers to the base class's default handling of recoverable errors.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Builds a tap intent for MainActivity that carries the message fields and the database id,
	 * then posts under a fresh time-based id rather than idd, so each call adds a new notification
	 * instead of replacing one.
	 */
	public void createNotification(Context context, String payload, String title, String date, String time, String typp, int idd) {

		int intent_id = (int) System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification;
		// short payloads (e.g. "") cannot start with "http"
		String str = payload.length() >= 4 ? payload.substring(0, 4) : payload;

		Intent notificationIntent = new Intent(context, MainActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.putExtra("message", msgg);
		notificationIntent.putExtra("title", titt);
		notificationIntent.putExtra("payload", payload);
		notificationIntent.putExtra("date", date);
		notificationIntent.putExtra("time", time);
		notificationIntent.putExtra("type", typp);
		notificationIntent.putExtra("idd", idd);
		if (typp.equals("s")) {
			if (str.equals("http")) {
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(payload));
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, 0);
				notification = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(payload).setContentIntent(pendingIntent).build();

			} else {
				// Using intent_id as the request code together with FLAG_UPDATE_CURRENT keeps each
				// notification's MainActivity extras separate from earlier ones.
				PendingIntent intent = PendingIntent.getActivity(context, intent_id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				notification = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText(payload).setContentIntent(intent).build();

			}
		} else {

			// All types other than "s" show an empty body.
			PendingIntent intent = PendingIntent.getActivity(context, intent_id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText("").setContentIntent(intent).build();

		}
		// Auto-cancel removes the notification when it is tapped; sound and lights are added on
		// top of the builder's settings.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notificationManager.notify(intent_id, notification);

	}

	/**
	 * Shows a big-text notification whose expanded text is bm, under a fixed title and summary.
	 * The image at url is downloaded in this call and becomes the large icon, or the icon stays
	 * null if the download throws.
	 */
	public void setBigTextStyleNotification(String title, String msg, String bm, String url, int id, String type) {
		Bitmap remote_picture = null;
		NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
		notiStyle.setBigContentTitle("My Resume / CV Builder");
		notiStyle.setSummaryText("My Resume / CV Builder");
		try {
			remote_picture = BitmapFactory.decodeStream((InputStream) new URL(url).getContent());
		} catch (IOException e) {
			e.printStackTrace();
		}
		CharSequence bigText = bm;
		notiStyle.bigText(bigText);

		// Creates an explicit intent for an Activity in your app
		Intent resultIntent = new Intent(this, MainActivity.class);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		resultIntent.putExtra("type", type);
		resultIntent.putExtra("intent_id", id);

		// The back stack built from MainActivity's declared parent plus resultIntent is wrapped
		// with request code id, and the notification is posted under the same id, so a later call
		// with that id replaces both.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addParentStack(MainActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification myNotication;
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setPriority(Notification.PRIORITY_MAX).setLargeIcon(remote_picture).setContentIntent(resultPendingIntent).setDefaults(Notification.DEFAULT_SOUND)
				.setContentTitle(title)
				.setContentText("").setStyle(notiStyle);
		myNotication = mBuilder.build();
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(id, myNotication);
	}

	/**
	 * Shows a big-picture notification with the image at url as the expanded picture (null if the
	 * download fails) and msg as the body. Both the tap and the "Install Now" action open bm as a
	 * URI with ACTION_VIEW.
	 */
	public void setBigPictureStyleNotification(String title, String msg, String bm, String url, int id, String type) {
		Bitmap remote_picture = null;
		NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
		notiStyle.setBigContentTitle(title);
		notiStyle.setSummaryText("");
		try {
			remote_picture = BitmapFactory.decodeStream((InputStream) new URL(url).getContent());
		} catch (IOException e) {
			e.printStackTrace();

		}
		notiStyle.bigPicture(remote_picture);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bm));
		PendingIntent.getActivity(this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		stackBuilder.addNextIntent(myIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

		Intent internet = new Intent();
		internet.setAction(Intent.ACTION_VIEW);
		internet.addCategory(Intent.CATEGORY_BROWSABLE);
		internet.setData(Uri.parse(bm));
		PendingIntent pendingIntent1 = PendingIntent.getActivity(this, 0, internet, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification myNotication;
		// The app's launcher icon serves as the large icon.
		Bitmap tempBMP = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setLargeIcon(tempBMP).setPriority(Notification.PRIORITY_MAX).setContentIntent(resultPendingIntent).setDefaults(Notification.DEFAULT_SOUND)
				.addAction(R.drawable.file_download, "Install Now", pendingIntent1)
				.setContentTitle(title)
				.setContentText(msg).setStyle(notiStyle);
		myNotication = mBuilder.build();
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(id, myNotication);
	}

	/**
	 * getPackageInfo succeeds for an installed package and throws NameNotFoundException otherwise,
	 * and that outcome becomes the result.
	 */
	private boolean appInstalledOrNot(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
}
