/*
 * The two public methods differ only in the form fields they build, and both funnel into post,
 * which does all the network work. Nothing is returned, so a caller cannot tell whether the server
 * accepted the change.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.util.Log;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the push server to add (register) or remove (unregister) this device's GCM registration
 * id. Each request is a URL-encoded form POST to the server address plus "/register" or
 * "/unregister", sent on the calling thread. A failed request is only logged.
 */
public final class ServerUtilities {

	/**
	 * name and email are sent next to the id as form fields.
	 */
	public static void register(Context context, String name, String email, String regId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>(3);
		params.add(new BasicNameValuePair("regId", regId));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("email", email));
		post("/register", params);
	}

	public static void unregister(Context context, String regId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>(1);
		params.add(new BasicNameValuePair("regId", regId));
		post("/unregister", params);
	}

	private static void post(String path, List<NameValuePair> params) {
		HttpClient client = new DefaultHttpClient();
		// The base address comes from the push_server_url system property when set, else from the
		// built-in default; path is appended as is, so the base must not end with a slash.
		HttpPost post = new HttpPost(System.getProperty("push_server_url", "https://www.vendor.example/apps/gcm") + path);
		try {
			post.setEntity(new UrlEncodedFormEntity(params));
			// execute blocks until the response arrives, and the body is read in full only to log
			// it.
			Log.i("ServerUtilities", path + ": " + EntityUtils.toString(client.execute(post).getEntity()));
		} catch (IOException e) {
			// Only IOException is caught here.
			Log.e("ServerUtilities", path + " failed", e);
		}
	}
}
