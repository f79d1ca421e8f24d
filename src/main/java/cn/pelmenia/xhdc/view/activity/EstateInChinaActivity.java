/*
 * Shows a web page titled "新华在中国" whose address comes from the local dictionary entry looked up
 * with "aboutList" and "2". onCreate sets the layout first, then initView reads the URL and loads
 * it. The WebView gets a client that shows a LoadingDialog and a chrome client tied to this
 * activity.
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
 * 新华在中国Activity
 */
public class EstateInChinaActivity extends BaseWebViewActivity {

	private String url;// 链接地址
	private String title;// 标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_simple_china);
		initView();
	}

    @Override
    protected int getWebViewId() {
        return R.id.webView;
    }

	private void initView() {
		
		DictionaryDao dicDao = new DictionaryDao(this);
		//获取数据
		title = "新华在中国";
		// Only the value field is used; it holds the page address.
		Dictionary dictionary = dicDao.findOne("aboutList", "2");
		url = dictionary.value;//获得新华在中国链接
		setTitle(title);
		loadUrl(url);
		setWebViewClient(new BaseWebViewClient(new LoadingDialog(this), webView));
		setWebChromeClient(new BaseWebChromeClient(this));
	}

}
