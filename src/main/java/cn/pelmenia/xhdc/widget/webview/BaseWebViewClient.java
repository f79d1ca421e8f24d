/*
 * Routes navigation in a WrapperWebView through its own load path. Link clicks and page starts go
 * through checkUrl or processUrl, which hand the URL via a short-lived thread to a Handler that
 * builds request headers, records the URL on an address stack and loads it. The flag mIsCheckUrl
 * pairs each load issued here with the next onPageStarted so that start is not issued again. Load
 * errors swap in the bundled failure page, whose webFail bridge reloads the web view's original
 * URL, and a loading view or dialog is shown on page start and hidden on finish.
 */
package cn.pelmenia.xhdc.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.pelmenia.xhdc.XhApplication;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.utils.sharepreference.SharePreferenceUtil;
import cn.pelmenia.xhdc.view.NoNetWorkTipActivity;
import cn.pelmenia.xhdc.view.WebTitleProcessor;
import cn.pelmenia.xhdc.widget.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Stack;

public class BaseWebViewClient extends WebViewClient {

	

	/**
	 * 当前使用的webview
	 */
	private WrapperWebView webView;

	/**
	 * 用于展示进度的view
	 */
	private View loadingView;

	/**
	 * 用于展示进度的dialog
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Sent under mExtraHeaderKey only while non-empty; mHandler clears it after one load, so it
	 * applies to the next request only.
	 */
	private String mExtraHeaderValue = "";

	private String mExtraHeaderKey = "HAOJU-APP-PAGE-FLAG";

	private TextView mTitleTextView = null;

	/**
	 * Header that carries the token stored under "connect_token" in shared preferences.
	 */
	private String mConnectTokenKey = "Haoju-ConnectToken";

	private WebTitleProcessor mWebTitleProcessor = null;

	/**
	 * 添加一个Handler，用于处理标题
	 */
	private Handler mProcessTitleHandler = new Handler() {
		// Any message, whatever its what, makes the page run returnTitleForAndroid(); the title
		// listener in mHandler removes pending messages with what 16, and loadUrl exceptions are
		// printed and swallowed.
		@Override
		public void handleMessage(Message msg) {
			try {
				webView.loadUrl("javascript:returnTitleForAndroid()");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		};
	};

	public interface OnTitleLoadSuccessListener {
		public void notifyTitleLoadSuccess(String title);
	}

	/**
	 * 每次更改url的时候进行检测，如果当前的url与栈顶相同，就不加入到堆栈
	 */
	private Stack<String> mAddressStack = new Stack<String>();

	/**
	 * Discards the top entry and then pops and returns the one beneath it: [a, b, c] returns b and
	 * leaves [a]. A one-entry stack is emptied and gives "", as does an empty one.
	 */
	public String getAddressStackTop() {
		String retUrl = "";
		if (mAddressStack.size() > 0) {
			// 先进行pop操作，再进行取值操作
			mAddressStack.pop();
			if (mAddressStack.size() > 0) {
				retUrl = mAddressStack.pop();
			}
		}

		return retUrl;
	}

	/**
	 * Reads the top entry without removing it; "" when the stack is empty.
	 */
	public String getAddressStackTopNotPop() {
		String url = "";
		if (mAddressStack.size() > 0) {
			if (mAddressStack.size() > 0) {
				url = mAddressStack.lastElement();
			}
		}
		return url;
	}

	public BaseWebViewClient(WrapperWebView wv) {
		webView = wv;
	}

	/**
	 * With a loading view, showLoading and hideLoading toggle its visibility and never use a
	 * dialog.
	 */
	public BaseWebViewClient(View view, WrapperWebView wv, Activity activity) {
		this(wv);
		loadingView = view;
	}

	public BaseWebViewClient(LoadingDialog dialog, WrapperWebView wv) {
		this(wv);
		loadingDialog = dialog;
	}

	public BaseWebViewClient(LoadingDialog dialog, WrapperWebView wv,
			String extraHeaderValue) {
		this(wv);
		loadingDialog = dialog;
		// Applies to the next load through mHandler only.
		mExtraHeaderValue = extraHeaderValue;
	}

	public void setTitleTextView(TextView titleView) {
		mTitleTextView = titleView;
	}

	public TextView getTitleTextView() {
		return mTitleTextView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i(TAG, "#shouldOverrideUrlLoading:" + url);
		Log.v("webtrace", "当前返回的url = " + url);
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			webView.getContext().startActivity(intent);
		} else if (url.startsWith("app://")) {
			Context curContext = webView.getContext();
			Activity curActivity = (Activity) curContext;
			if (curActivity != null) {
				curActivity.finish();
			}
		} else {
			checkUrl(url);
		}
		return true;
	}

	/*
	 * 直接加载url
	 */
	public void processUrl(String url) {
		Log.i(TAG, "#checkUrl:" + url);
		Log.v("webtrace", "直接加载url");
		// A null or empty URL is ignored.
		if (!TextUtils.isEmpty(url)) {
			// 通过线程进行加载
			transferUrlByHandler(url);
		}
	}

	/****
	 * 检测网络情况
	 * @param url
	 */
	public void checkUrl(String url) {
		// With no network, NoNetWorkTipActivity is started and the current Activity finished only
		// while the global XhApplication.IS_RUNNING flag is false; either way nothing is loaded.
		// Exceptions in the check are swallowed and the load goes ahead.
		try {
			// 判断网络链接
			if (webView != null && webView.getContext() != null) {
				if (!SysUtils.isNetAvailableOnlyForIndex(webView.getContext())) {
					if (!XhApplication.IS_RUNNING) {
						Intent gotoNetWorkErrorIntent = new Intent(
								webView.getContext(),
								NoNetWorkTipActivity.class);
						gotoNetWorkErrorIntent.addFlags(
								Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						webView.getContext()
								.startActivity(gotoNetWorkErrorIntent);
						((Activity) webView.getContext()).finish();
						XhApplication.IS_RUNNING = true;
					}
					return;
				}
			}
		} catch (Exception ex) {
		}
		
		// Marks this load so the onPageStarted it triggers is not issued a second time.
		mIsCheckUrl = true;
		processUrl(url);
	}

	private static final int CHECK_RESULT = 100;

	/**
	 * The worker thread only posts a CHECK_RESULT message with the URL in its Bundle and obj
	 * false; the load itself runs on the thread whose Looper mHandler was created on.
	 */
	public void transferUrlByHandler(final String url) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				boolean isFailure = false;
				Message msg = mHandler.obtainMessage();
				msg.what = CHECK_RESULT;
				msg.obj = isFailure;
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				msg.setData(bundle);
				msg.sendToTarget();
			}
		}).start();
	}

	/**
	 * Builds the headers (a device header, the connect token for the original host, the one-shot
	 * extra header), records the URL on the stack and loads it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHECK_RESULT:
				Boolean isFailure = (Boolean) msg.obj;
				if (isFailure) {
					webView.stopLoading();
					goFailure();
				} else {
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("Haoju-Device", "Android");
					String connectToken = SharePreferenceUtil.getString(
							"connect_token", webView.getContext());
					// 连接令牌只发给首个页面所在的主机，不发给页面链到的其他主机
					String host = Uri.parse(msg.getData().getString("url")).getHost();
					// A URL on the same host as the original URL gets the token and one on another
					// host does not; a URL with no host never gets it.
					if (!TextUtils.isEmpty(connectToken) && host != null
							&& host.equals(Uri.parse(webView.getOrigionalUrl()).getHost())) {
						headers.put(mConnectTokenKey, connectToken);
					}
					if (!TextUtils.isEmpty(mExtraHeaderValue)) {
						headers.put(mExtraHeaderKey, mExtraHeaderValue);
					}

					Log.v("webtrace", "hashmap 的头信息  = " + headers.toString());

					// 判断当前的栈顶是否和前面的一致，如果一致，就不添加
					if (mAddressStack.size() > 0) {
						String address = mAddressStack.lastElement();
						String loadingUrl = msg.getData().getString("url");
						if (!loadingUrl.equals(address)) {
							mAddressStack.push(msg.getData().getString("url"));
						}
					} else {
						mAddressStack.push(msg.getData().getString("url"));
					}

					webView.loadUrl(msg.getData().getString("url"), headers);
					Log.v("webtrace", "当前加载的url = "
							+ msg.getData().getString("url"));

					// 注册监听
					mWebTitleProcessor = new WebTitleProcessor(mTitleTextView);
					mWebTitleProcessor
							.setTitleLoadSuccessListener(new OnTitleLoadSuccessListener() {

								@Override
								public void notifyTitleLoadSuccess(String title) {
									// 成功通知以后，取消超时的Handler
									if (null != mProcessTitleHandler) {
										Log.v("webtrace", "当前的title 回调成功 = "
												+ title);
										mProcessTitleHandler
												.removeMessages(16);
									}

								}
							});

					// 将扩展头置空
					mExtraHeaderValue = "";
				}
				break;
			default:

				break;
			}
		};
	};

	private static final String TAG = BaseWebViewClient.class.getSimpleName();
	/**
	 * True while a load issued by this client is waiting for its onPageStarted.
	 */
	private boolean mIsCheckUrl = false;

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.i(TAG, "#onPageStarted:" + url);
		// A page start this client did not issue is issued again through processUrl so it gets the
		// headers and a stack entry; that second load's start then finds the flag true and clears
		// it.
		if (!mIsCheckUrl) {
			mIsCheckUrl = true;
			processUrl(url);
		} else {
			mIsCheckUrl = false;
		}
		showLoading();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.i(TAG, "#onPageFinished:" + url);
		hideLoading();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// Replaces the page with the failure page, whatever the error code.
		Log.i(TAG, "#onReceivedError:" + failingUrl);
		goFailure();
	}

	/**
	 * 加载失败时进行处理，默认是加载失败页面
	 */
	private void goFailure() {
		Log.i(TAG, "#goFailure");
		// 处理js
		if (!BaseJsInterface.LOAD_FAILURE_URL.equals(webView.getUrl())) {
			WebSettings ws = webView.getSettings();
			ws.setJavaScriptEnabled(true);
			// The bridge registered as webFail takes effect with the failure page loaded on the
			// next line.
			webView.addJavascriptInterface(new WebFail(), "webFail");
			webView.loadUrl(BaseJsInterface.LOAD_FAILURE_URL);
		}
	}

	/**
	 * 显示等待框
	 */
	private void showLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		} else if (loadingDialog != null && !webView.isDetach()) {
			loadingDialog.show();
		}
	}

	/**
	 * 隐藏等待框
	 */
	public void hideLoading() {
		// Exceptions from hiding, such as dismissing a dialog whose window is gone, are swallowed.
		try {
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			} else if (loadingDialog != null && !webView.isDetach()) {
				loadingDialog.dismiss();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Bridge called from the failure page; bridge calls arrive off the UI thread, so the reload is
	 * posted to the Activity's UI thread. If the context is not an Activity, nothing happens.
	 */
	public class WebFail {
		@JavascriptInterface
		public void checkNetwork() {
			if (webView.getContext() != null
					&& webView.getContext() instanceof Activity) {
				((Activity) webView.getContext()).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Reloads the original URL through loadFirstUrl, which repeats the network
						// check.
						webView.loadFirstUrl(webView.getOrigionalUrl());
					}
				});
			}
		}
	}
}
