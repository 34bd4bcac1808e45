/*
 * Stand-in for the GCM client library's GCMRegistrar (the GCM service is not rebuilt). register
 * makes a new registration id, as GCM would, and hands it to the app's GCM receiver in a
 * REGISTRATION intent; getRegistrationId gives the id GCMBaseIntentService kept ("" before).
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {
	static final String PREFERENCES = "com.google.android.gcm";
	static final String REGISTRATION_ID = "regId";

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(REGISTRATION_ID, "");
	}

	/**
	 * Nothing reaches GCM: a made-up id is broadcast at once, and senderIds are ignored.
	 */
	public static void register(Context context, String... senderIds) {
		Intent registration = new Intent(GCMBaseIntentService.ACTION_REGISTRATION).setPackage(context.getPackageName());
		context.sendBroadcast(registration.putExtra("registration_id", "APA91-" + UUID.randomUUID()));
	}
}
