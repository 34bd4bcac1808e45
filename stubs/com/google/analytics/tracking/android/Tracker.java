/*
 * Stand-in for Google Analytics SDK v3's Tracker: a hit is accepted and sent nowhere.
 */
package com.google.analytics.tracking.android;

import java.util.Map;

public class Tracker {
	/**
	 * Drops the hit; the SDK's Tracker dispatches it.
	 */
	public void send(Map<String, String> params) {
	}
}
