/*
 * Shows the web page's title in the activity's titleText view, but only when that view exists and
 * is still empty, so a title set by the activity is kept. The title is passed to a
 * WebTitleProcessor bound to that view.
 */
package cn.pelmenia.xhdc.widget.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.view.WebTitleProcessor;

/**
 * 网页的 WebChromeClient：页面没有设置标题时，用网页的标题
 */
public class BaseWebChromeClient extends WebChromeClient {

    private Activity mActivity;

    public BaseWebChromeClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Looked up by id each time a title arrives. If the activity has no such view, the result
        // is null and nothing is shown.
        TextView titleText = (TextView) mActivity.findViewById(R.id.titleText);
        if (titleText != null && TextUtils.isEmpty(titleText.getText())) {
            new WebTitleProcessor(titleText).get(title);
        }
    }
}
