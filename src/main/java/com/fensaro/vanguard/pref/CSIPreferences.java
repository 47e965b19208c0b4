/*
 * Wraps one SharedPreferences file, private to the app, with typed getters that fall back to fixed
 * defaults: null, "0", false or 0. Each setter writes a single key with apply(), so reads see the
 * new value at once and the disk write happens in the background.
 */
package com.fensaro.vanguard.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file under the keys the callers pass.
 */
public class CSIPreferences {
	private static final String PREFS_NAME = "CSIPreferences";
	private final SharedPreferences prefs;

	public CSIPreferences(Context context) {
		this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return prefs.getString(key, null);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	/** Callers treat "0" as unset. */
	public String getKeyString(String key) {
		return prefs.getString(key, "0");
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	/**
	 * Per SharedPreferences, putting a null value removes the key, and getString then returns its
	 * default.
	 */
	public void addOrUpdateString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public void addOrUpdateBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public void addOrUpdateInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public void addOrUpdateLong(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}
}
