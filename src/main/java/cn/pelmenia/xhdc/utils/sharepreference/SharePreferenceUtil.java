/*
 * Static helpers that store and read int, boolean, String, float and long values in one preference
 * file named by CONFIG_NAME. Each call fetches the SharedPreferences through
 * SharePreferenceFactory, so the class holds no state of its own. Writes skip empty keys and
 * commit synchronously. Reads fall back to a default value, supplied by the caller or fixed in the
 * method.
 */
package cn.pelmenia.xhdc.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharePreferenceUtil {

	/**
	 * Every method passes only this file name to the factory, so changing it points all reads and
	 * writes at a different file name.
	 */
	private static final String CONFIG_NAME = "context_config";

	/**
	 * Returns true for a stored key whatever type its value has; an absent key gives false.
	 */
	public static boolean checkKeyExists(String key, Context context) {
		SharedPreferences sharedPreferences = SharePreferenceFactory
				.getInstance(context).createSharedPreferences(CONFIG_NAME);
		return sharedPreferences.contains(key);
	}

	public static void saveInt(String key, int value, Context context) {
		// TextUtils.isEmpty is true for both null and "", so such keys are silently not written.
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences sharedPreferences = SharePreferenceFactory
					.getInstance(context).createSharedPreferences(CONFIG_NAME);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt(key, value);
			// commit writes synchronously on the calling thread, and its boolean result is
			// dropped, so a failed write goes unreported.
			editor.commit();
		}
	}

	/**
	 * Reads do not check the key; SharedPreferences throws ClassCastException if the key holds a
	 * value of another type.
	 */
	public static int getInt(String key, Context context, int defaultValue) {
		SharedPreferences sharedPreferences = SharePreferenceFactory
				.getInstance(context).createSharedPreferences(CONFIG_NAME);
		return sharedPreferences.getInt(key, defaultValue);
	}

	/**
	 * Default 0 makes a stored 0 and a missing key look the same; use checkKeyExists to tell them
	 * apart.
	 */
	public static int getInt(String key, Context context) {

		return getInt(key, context, 0);
	}

	public static void saveBoolean(String key, boolean value, Context context) {
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences sharedPreferences = SharePreferenceFactory
					.getInstance(context).createSharedPreferences(CONFIG_NAME);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}
	}

	/**
	 * A missing key reads as false.
	 */
	public static boolean getBoolean(String key, Context context) {

		return getBoolean(key, false, context);

	}

	public static boolean getBoolean(String key, boolean value, Context context) {
		SharedPreferences sharedPreferences = SharePreferenceFactory
				.getInstance(context).createSharedPreferences(CONFIG_NAME);
		return sharedPreferences.getBoolean(key, value);
	}

	public static void saveString(String key, String value, Context context) {
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences sharedPreferences = SharePreferenceFactory
					.getInstance(context).createSharedPreferences(CONFIG_NAME);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	/**
	 * A missing key reads as "" rather than null.
	 */
	public static String getString(String key, Context context) {

		return getString(key, context, "");

	}

	/**
	 * The caller's default is returned as given when the key is absent, so passing null can yield
	 * null.
	 */
	public static String getString(String key, Context context, String value) {
		SharedPreferences sharedPreferences = SharePreferenceFactory
				.getInstance(context).createSharedPreferences(CONFIG_NAME);
		return sharedPreferences.getString(key, value);
	}

	public static void saveFloat(String key, float value, Context context) {
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences sharedPreferences = SharePreferenceFactory
					.getInstance(context).createSharedPreferences(CONFIG_NAME);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putFloat(key, value);
			editor.commit();
		}
	}

	/**
	 * The default is fixed at 0.0f; there is no overload that takes another default.
	 */
	public static float getFloat(String key, Context context) {
		SharedPreferences sharedPreferences = SharePreferenceFactory
				.getInstance(context).createSharedPreferences(CONFIG_NAME);
		return sharedPreferences.getFloat(key, 0.0f);
	}

	public static void saveLong(String key, long value, Context context) {
		if (!TextUtils.isEmpty(key)) {
			SharedPreferences sharedPreferences = SharePreferenceFactory
					.getInstance(context).createSharedPreferences(CONFIG_NAME);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putLong(key, value);
			editor.commit();
		}
	}

	/**
	 * The default is fixed at 0, as with getFloat.
	 */
	public static long getLong(String key, Context context) {
		SharedPreferences sharedPreferences = SharePreferenceFactory
				.getInstance(context).createSharedPreferences(CONFIG_NAME);
		return sharedPreferences.getLong(key, 0);
	}

	/**
	 * Removes every key in this file, not just keys written by one caller, and commits
	 * synchronously.
	 */
	public static void clear(Context context) {
		SharedPreferences sharedPreferences = SharePreferenceFactory
				.getInstance(context).createSharedPreferences(CONFIG_NAME);
		sharedPreferences.edit().clear().commit();
	}
}
