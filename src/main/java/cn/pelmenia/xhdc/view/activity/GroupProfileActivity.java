/*
 * Shows the group profile web page titled "集团简介", with a back image on the left. The page address
 * is the value of the local dictionary entry looked up with "aboutList" and "1". After the page
 * starts loading, the WebView gets a loading-dialog client and a chrome client.
 */
package cn.pelmenia.xhdc.view.activity;

import android.os.Bundle;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.data.javaBean.Dictionary;
import cn.pelmenia.xhdc.db.DictionaryDao;
import cn.pelmenia.xhdc.view.BaseWebViewActivity;
import cn.pelmenia.xhdc.widget.dialog.LoadingDialog;
import cn.pelmenia.xhdc.widget.webview.BaseWebChromeClient;
import cn.pelmenia.xhdc.widget.webview.BaseWebViewClient;

/**
 * 集团介绍activity
 */
public class GroupProfileActivity extends BaseWebViewActivity {

	private String url;// 链接地址

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_simple);
        // The back image is set only after setContentView, so the title bar it belongs to already
        // exists.
        setLeftImg(R.drawable.back);
		initView();
	}

	private void initView() {
		//获得初始化数据
	    Dictionary dictionary = new DictionaryDao(this).findOne("aboutList", "1");
	    url = dictionary.value;
	    setTitle("集团简介");
	    loadUrl(url);
	    setWebViewClient(new BaseWebViewClient(new LoadingDialog(this), webView));
        setWebChromeClient(new BaseWebChromeClient(this));
	}

    @Override
    protected int getWebViewId() {
        return R.id.webView;
    }
}
