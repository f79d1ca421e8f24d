/*
 * Abstract activity that hosts a WrapperWebView found by the id a subclass returns from
 * getWebViewId. After setContentView(int) wires the title bar, it locates the web view, applies
 * the view's own settings and then initWebViewSetting, which turns on JavaScript, and creates the
 * list of registered script interface names. Subclasses attach clients and script interfaces
 * through setters that record them in fields. The back key and the left title button both read the
 * top address from the web view client and hand it to WebHistory. WebHistory then finishes the
 * activity, opens a tel: link, or loads the address.
 */
package cn.pelmenia.xhdc.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Toast;

import cn.pelmenia.xhdc.widget.webview.BaseJsInterface;
import cn.pelmenia.xhdc.widget.webview.BaseWebChromeClient;
import cn.pelmenia.xhdc.widget.webview.BaseWebViewClient;
import cn.pelmenia.xhdc.widget.webview.WrapperWebView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWebViewActivity extends BaseActivity {

    /**
     * Keys for Intent extras carrying a URL, a title and their right-side counterparts; the intent
     * field holds the launching Intent from onCreate so subclasses can read them.
     */
    public static final String URL_EXTRA = "url";
    public static final String URL_EXTRA_RIGHT = "extra_other";
    public static final String TITLE_EXTRA = "title";
    public static final String TITLE_EXTRA_RIGHT= "title_extra_other";

    protected WrapperWebView webView;
    protected Intent intent;
    protected List<String> jsNames;
    /**
     * WebHistory is an inner class, so its methods act on this activity: they call its finish and
     * startActivity and load pages in its webView.
     */
    private WebHistory mBackHistory = new WebHistory();
    protected BaseWebViewClient mWebViewClient;
    protected BaseWebChromeClient mWebChromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The cast requires the view with getWebViewId() to be a WrapperWebView; a missing id
        // leaves webView null and skips both the settings and jsNames.
        webView = (WrapperWebView) findViewById(getWebViewId());
        if (!isWebViewNull()) {
            WebSettings setting = webView.getSettings();
            webView.initWebViewSetting();
            initWebViewSetting(setting);
            // jsNames exists only when the web view was found, which matches addJsInterface, since
            // that method also requires a non-null webView.
            jsNames = new ArrayList<>();
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            // Null or empty URLs are ignored; any other value goes to loadFirstUrl.
            if (!TextUtils.isEmpty(url)) {
                webView.loadFirstUrl(url);
            }
        }
    }

    protected abstract int getWebViewId();

    protected void setWebViewClient(BaseWebViewClient webViewClient) {
        // A null argument or a missing web view leaves the previous client in place. Back handling
        // reads the stored client, so one has to be set whenever a web view exists.
        if (webView != null && webViewClient != null) {
            this.mWebViewClient = webViewClient;
            webView.setWebViewClient(webViewClient);
        }
    }

    protected void setWebChromeClient(BaseWebChromeClient webChromeClient) {
        if (webView != null && webChromeClient != null) {
            this.mWebChromeClient = webChromeClient;
            webView.setWebChromeClient(webChromeClient);
        }
    }

    @SuppressLint("JavascriptInterface")
    protected void addJsInterface(BaseJsInterface baseJs) {
        if (webView != null) {
            if (baseJs != null) {
                // Registers baseJs under its own name field and records that name; registering the
                // same name twice adds it to the list twice.
                webView.addJavascriptInterface(baseJs, baseJs.name);
                jsNames.add(baseJs.name);
            }
        }
    }

    protected void initWebViewSetting(WebSettings setting) {
        // An override that skips super leaves JavaScript at its WebSettings default.
        setting.setJavaScriptEnabled(true);
    }

    public boolean isWebViewNull() {
        return webView == null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (!isWebViewNull()) {
                String back = mWebViewClient.getAddressStackTop();
                if (!TextUtils.isEmpty(back)) {
                    if (mBackHistory != null) {
                        mBackHistory.goBack(back);
                    } else {
                        WebHistory webHistory = new WebHistory();
                        webHistory.goBack(back);
                    }
                    return true;
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void clickLeftImg() {
        // Makes the same decision as the back key, without the repeat check or a return value.
        if (!isWebViewNull()) {
            String back = mWebViewClient.getAddressStackTop();
            if (!TextUtils.isEmpty(back)) {
                if (mBackHistory != null) {
                    mBackHistory.goBack(back);
                } else {
                    WebHistory webHistory = new WebHistory();
                    webHistory.goBack(back);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
    /**
     * js与java交互管理方法
     */
    public class WebHistory {

        @JavascriptInterface
        public void goBack(String back) {
            Log.v("webtrace2","当前返回的地址  = "+back);
            if (back == null || "".equals(back.trim())) {
                finish();
            } else if (back.startsWith("app://")) {
                finish();
            } else if (back.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(back));
                startActivity(intent);
            } else {
                webView.loadFirstUrl(back);
            }
        }

        @JavascriptInterface
        public void checkNetwork(){
            // Uses the application context for a long toast, so the message does not depend on
            // this window.
            Toast.makeText(getApplicationContext(),"当前网络异常",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
