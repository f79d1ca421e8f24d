/*
 * Provides a JavaScript bridge object named by a fixed prefix plus an optional dot-separated
 * suffix, whose methods do nothing without a Context. checkNetwork opens the system wireless
 * settings for two network-state combinations, and setTitle writes into the hosting Activity's
 * title view. Its failure-page URL is the value the web view classes compare against.
 */
package cn.pelmenia.xhdc.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;

public class BaseJsInterface {
	public final static String LOAD_FAILURE_URL = "file:///android_asset/load_failure.html";
	public String name = "haoju";

	private Context context;

	/**
	 * A null name keeps only the prefix; a name such as "x" appends ".x" to it.
	 */
	public BaseJsInterface(Context context, String name) {
		if (name != null) {
			this.name += "." + name;
		}
		this.context = context;
	}

	public BaseJsInterface(String name) {
		this(null, name);
	}

	public void checkNetwork() {
		if (context != null) {
			ConnectivityManager conMan = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// 没有移动网络或wifi模块的设备（如仅wifi的平板）取不到对应的NetworkInfo
			NetworkInfo.State mobile = mobileInfo == null ? NetworkInfo.State.UNKNOWN : mobileInfo.getState();
			NetworkInfo.State wifi = wifiInfo == null ? NetworkInfo.State.UNKNOWN : wifiInfo.getState();
			// Opens settings when mobile is connected and Wi-Fi disconnected, or when neither
			// state can be read; mobile DISCONNECTED with Wi-Fi CONNECTED does nothing.
			if ((mobile == NetworkInfo.State.CONNECTED && wifi == NetworkInfo.State.DISCONNECTED)
					|| (mobile == NetworkInfo.State.UNKNOWN && wifi == NetworkInfo.State.UNKNOWN)) {
				Intent intent = new Intent();
				intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
				context.startActivity(intent);	
			}
		}
	}
	
	public void setTitle(String title) {
		if(context != null) {
			TextView tv = null;
			if(context instanceof Activity) {
				tv = (TextView) ((Activity) context).findViewById(R.id.titleText);
			}
			if(tv != null) {
				tv.setText(title);
			}
		}
	}

}
