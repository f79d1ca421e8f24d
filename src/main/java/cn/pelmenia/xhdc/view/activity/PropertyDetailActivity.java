/*
 * Shows one property-service page in a web view, using the url that PropertyListActivity sends
 * under the "url" extra. onCreate sets the shared layout and back icon. initView then sets the
 * title, loads the url, and attaches a web view client (given a loading dialog) and a chrome
 * client.
 */
package cn.pelmenia.xhdc.view.activity;

import android.os.Bundle;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.view.BaseWebViewActivity;
import cn.pelmenia.xhdc.widget.dialog.LoadingDialog;
import cn.pelmenia.xhdc.widget.webview.BaseWebChromeClient;
import cn.pelmenia.xhdc.widget.webview.BaseWebViewClient;

public class PropertyDetailActivity extends BaseWebViewActivity{

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview_simple);

        setLeftImg(R.drawable.back);    //设置左上角图标
        initView();
    }

    private void initView(){
    url=intent.getStringExtra("url");
    setTitle("物业服务详情");
        loadUrl(url);
        setWebViewClient(new BaseWebViewClient(new LoadingDialog(this),webView));
        setWebChromeClient(new BaseWebChromeClient(this));

    }
    @Override
    protected int getWebViewId() {
        return R.id.webView;
    }
}
