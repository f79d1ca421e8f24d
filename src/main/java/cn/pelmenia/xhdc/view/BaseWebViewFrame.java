/*
 * Fragment base for pages built around a WrapperWebView, adding web view client setters and a URL
 * loader to BaseFragment's title bar handling. onCreateView returns the webView field as the
 * fragment's view, so a subclass has to assign it first. While it is null, the fragment has no
 * view and BaseFragment's title lookups all return null.
 */
package cn.pelmenia.xhdc.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pelmenia.xhdc.widget.webview.BaseWebChromeClient;
import cn.pelmenia.xhdc.widget.webview.BaseWebViewClient;
import cn.pelmenia.xhdc.widget.webview.WrapperWebView;

public class BaseWebViewFrame extends BaseFragment {

    protected WrapperWebView webView;
    protected BaseWebViewClient mWebViewClient;
    protected BaseWebChromeClient mWebChromeClient;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The super call's result is discarded; only webView becomes the root view.
        super.onCreateView(inflater, container, savedInstanceState);
        return webView;
    }

    protected void setWebViewClient(BaseWebViewClient webViewClient) {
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

    /**
     * Uses the web view passed in, not the field, and ignores null views and empty URLs.
     */
    public void loadUrl(String url,WrapperWebView webView) {
        if (webView != null) {
            if (!TextUtils.isEmpty(url)) {
                webView.loadFirstUrl(url);
            }
        }
    }





}
