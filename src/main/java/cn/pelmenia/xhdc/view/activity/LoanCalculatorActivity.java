package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.view.BaseWebViewActivity;
import cn.pelmenia.xhdc.widget.dialog.LoadingDialog;
import cn.pelmenia.xhdc.widget.webview.BaseWebChromeClient;
import cn.pelmenia.xhdc.widget.webview.BaseWebViewClient;

/**
 * Opens the home-buying tool page titled "购房工具" in a WebView with a back image on the left.
 * resolveIntent sets a fixed title and a fixed loan-calculator address and starts loading. After
 * that, onCreate attaches the loading-dialog web client and the chrome client.
 */
public class LoanCalculatorActivity extends BaseWebViewActivity {

    private String url;// 链接地址
    private String title;// 标题
    /**
     * Never assigned or read in this class.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_simple);
        setLeftImg(R.drawable.back);
        resolveIntent();
        setWebViewClient(new BaseWebViewClient(new LoadingDialog(this), webView));
        setWebChromeClient(new BaseWebChromeClient(this));
    }

    /**
     * Both title and address are constants here; nothing is read from the starting intent.
     */
    private void resolveIntent() {
        //获取名称
        title = "购房工具";
        //获取链接地址
        url = "http://api.house-portal.example/loan-calculator/business";
        setTitle(title);
        loadUrl(url);
    }

    @Override
    protected int getWebViewId() {
        return R.id.webView;
    }
}
