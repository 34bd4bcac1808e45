/*
 * Answers whether the device currently has a connected network by asking the system
 * ConnectivityManager afresh on every call.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected active network; the screens send analytics hits and
 * open online pages only when it does.
 */
public class ConnectionDetector {
	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean connectiontointernet() {
		ConnectivityManager connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
		// With no active network the call gives null, which counts as offline, and so does a
		// network that exists but is not yet connected.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
