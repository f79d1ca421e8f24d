/*
 * Extends WebView so that on inflation it registers a default bridge and installs a
 * BaseWebViewClient, keeping that client so loadFirstUrl can route the first load through its
 * network check and header logic. It keeps the original URL, which the client uses for the token
 * host check and for retries from the failure page. It also keeps the last URL passed to
 * loadUrl(String), which canGoBack reads to block going back from the failure page. Detaching
 * clears the clients, history and form data and sets the flag the client checks before using its
 * dialog; reattaching reinstalls the stored client.
 */
package cn.pelmenia.xhdc.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WrapperWebView extends WebView {

	private static final String TAG = WrapperWebView.class.getSimpleName();

	/**
	 * 原始url
	 */
	private String mOrigionalUrl = "";

	/**
	 * 当前加载的url。返回时根据该url判断当前为何页面，返回到哪个页面
	 */
	private String mUrl;
	
	private boolean isDetach = false;
	
	public WrapperWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// A null suffix registers the bridge under the bare prefix.
		defaultJs = new BaseJsInterface(getContext(), null);
		addJavascriptInterface(defaultJs, defaultJs.name);

		// Resolves to the BaseWebViewClient overload, which also stores the client in mClient.
		setWebViewClient(new BaseWebViewClient(this));
		isDetach = false;
	}

	private BaseWebViewClient mClient;
	private BaseJsInterface defaultJs;

	// 获取BaseWebViewClient
	public BaseWebViewClient getBaseWebViewClient() {
		return mClient;
	}

	public String getOrigionalUrl() {
		return mOrigionalUrl;
	}

	public void setWebViewClient(BaseWebViewClient client) {
		// Setting the same instance again does nothing; the WebViewClient overload below changes
		// the live client without updating mClient.
		if (mClient != client) {
			super.setWebViewClient(client);
			mClient = client;
		}
	}

	/**
	 * 加载首个url
	 * 
	 * @param url
	 */
	public void loadFirstUrl(String url) {
		// Set before checkUrl because mHandler compares each URL's host with it; a
		// BaseWebViewClient must already be set, since getBaseWebViewClient() is used without a
		// null check.
		mOrigionalUrl = url;
		getBaseWebViewClient().checkUrl(url);
		mUrl = url;
	}
	
	public boolean isDetach() {
		return isDetach;
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
		mUrl = url;
		Log.i(TAG, "#loadUrl:" + url + " getUrl:" + getUrl());
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		isDetach = false;
		// 重新挂到窗口时恢复离开时解除的client
		if (mClient != null) {
			super.setWebViewClient(mClient);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		isDetach = true;
		// Calls super directly so mClient survives and onAttachedToWindow can reinstall it.
		super.setWebViewClient(null);
		setWebChromeClient(null);
		clearHistory();
		clearFormData();
	}

	@Override
	public boolean canGoBack() {
		boolean tempCanBack = super.canGoBack();
		// On the failure page back navigation is refused even when history exists.
		if (BaseJsInterface.LOAD_FAILURE_URL.equals(mUrl)) {
			tempCanBack = false;
		}

		return tempCanBack;
	}

	@Override
	@Deprecated
	public void setWebViewClient(WebViewClient client) {
		super.setWebViewClient(client);
	}
	
	/**
	 * 初始化WebView配置
	 */
	public void initWebViewSetting() {
		WebSettings setting = getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setAllowFileAccess(true);// 支持WebView访问File
		setting.setPluginState(WebSettings.PluginState.ON);

		setting.setSupportZoom(false); // 禁止放大缩小
		setting.setBuiltInZoomControls(false);
		
		setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// 不允许水平滚动
		setHorizontalScrollBarEnabled(false);
		setHorizontalScrollbarOverlay(true);
	}
}
