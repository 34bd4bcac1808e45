/*
 * Stand-in for Google Analytics SDK v3's hit parameter names (the keys the app also writes by hand).
 */
package com.google.analytics.tracking.android;

public class Fields {
	public static final String HIT_TYPE = "&t";
	public static final String SCREEN_NAME = "&cd";
}
