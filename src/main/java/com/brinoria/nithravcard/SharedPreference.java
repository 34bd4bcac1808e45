/*
 * Wraps the private "level" SharedPreferences file with typed put, get and remove calls. Each call
 * takes a Context and reopens the file. Every write commits synchronously before returning.
 */
package com.brinoria.nithravcard;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
	public static final String PREFS_NAME = "level";
	/**
	 * These fields only keep the last opened file and editor; nothing reads them between calls.
	 */
	SharedPreferences prefrence;
	SharedPreferences.Editor editor;

	public void putString(Context context, String PREFS_KEY, String Pref) {
		prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = prefrence.edit();
		editor.putString(PREFS_KEY, Pref);
		editor.commit();
	}

	public String getString(Context context, String PREFS_KEY) {
		prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A key that was never written reads as "".
		return prefrence.getString(PREFS_KEY, "");
	}

	/**
	 * All three remove methods do the same work: keys of any type share the one file, so any of
	 * them removes any key.
	 */
	public void removeString(Context context, String PREFS_KEY) {
		prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = prefrence.edit();
		editor.remove(PREFS_KEY);
		editor.commit();
	}

	public void putInt(Context context, String PREFS_KEY, int Pref) {
		prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = prefrence.edit();
		editor.putInt(PREFS_KEY, Pref);
		editor.commit();
	}

	public int getInt(Context context, String PREFS_KEY) {
		prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A key that was never written reads as 0.
		return prefrence.getInt(PREFS_KEY, 0);
	}

	public void removeInt(Context context, String PREFS_KEY) {
		prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = prefrence.edit();
		editor.remove(PREFS_KEY);
		editor.commit();
	}

	public void putBoolean(Context context, String PREFS_KEY, Boolean Pref) {
		prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = prefrence.edit();
		editor.putBoolean(PREFS_KEY, Pref);
		editor.commit();
	}

	public Boolean getBoolean(Context context, String PREFS_KEY) {
		prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// A key that was never written reads as true, not false.
		return prefrence.getBoolean(PREFS_KEY, true);
	}

	public void removeBoolean(Context context, String PREFS_KEY) {
		prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = prefrence.edit();
		editor.remove(PREFS_KEY);
		editor.commit();
	}

	/**
	 * Clears every key in "level", including VALUES, EXVALUES, POSITION and IMGPOSITION written by
	 * the card screens.
	 */
	public void clearSharedPreference(Context context) {
		prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		editor = prefrence.edit();
		editor.clear();
		editor.commit();

	}
}
