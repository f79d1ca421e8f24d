/*
 * Lets page JavaScript report the page title: get shows it as the title of the activity that owns
 * the given TextView and forwards it to an optional listener.
 */
package cn.pelmenia.xhdc.view;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import cn.pelmenia.xhdc.widget.webview.BaseWebViewClient;

public class WebTitleProcessor {
    
    private TextView mWebTitleTextView = null;
    
    private BaseWebViewClient.OnTitleLoadSuccessListener mTitleListener = null;

    /**
     * 构造函数
     * @param tv
     */
    public WebTitleProcessor(TextView tv) {
        mWebTitleTextView = tv;
    }
    
    /**
     * 设置title加载成功的监听
     * @param listener
     */
    public void setTitleLoadSuccessListener(BaseWebViewClient.OnTitleLoadSuccessListener listener) {
        mTitleListener = listener;
    }

    /**
     * 由JS调用，得到页面的title
     * @param message
     */
    @JavascriptInterface
    public void get(String message) {
        //标题
        final String title = message;
        Log.v("weblog", "当前的title = " + message);
        try {
            // Calls from JavaScript arrive off the UI thread, hence runOnUiThread; if the
            // TextView's context is not a BaseActivity, the failed cast is logged and only the
            // listener is notified.
            final BaseActivity activity = (BaseActivity) mWebTitleTextView.getContext();
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    activity.setTitle(title);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listener is called directly on the JavaScript bridge thread, not on the UI thread.
        if (null != mTitleListener) {
            mTitleListener.notifyTitleLoadSuccess(message);
        }
    }
}
