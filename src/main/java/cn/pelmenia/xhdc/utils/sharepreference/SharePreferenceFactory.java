/*
 * Hands out private SharedPreferences files by name from one shared instance that holds the
 * application context.
 */
package cn.pelmenia.xhdc.utils.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的创建工厂
 */
public class SharePreferenceFactory {
	private static SharePreferenceFactory sInstance = null;
	private Context mContext;

	private SharePreferenceFactory(Context context) {
		mContext = context;
	}

	/**
	 * 获取单例；应用(Context)换了时重新创建
	 */
	public static synchronized SharePreferenceFactory getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		// Storing only the application context keeps any activity from being held here. A
		// different application context replaces the instance.
		if (sInstance == null || sInstance.mContext != appContext) {
			sInstance = new SharePreferenceFactory(appContext);
		}
		return sInstance;
	}

	public SharedPreferences createSharedPreferences(String name) {
		return mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
