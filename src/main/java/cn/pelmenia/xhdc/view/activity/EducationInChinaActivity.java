/*
 * Opens a web view titled "教育在中国". Its URL comes from the local dictionary entry "3" of
 * "aboutList", and it uses a loading-dialog page client and the base chrome client.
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
 * 教育在中国页面
 */
public class EducationInChinaActivity extends BaseWebViewActivity {

    private String title;
    private String url;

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

    private void initView(){
        DictionaryDao dicDao=new DictionaryDao(this);
        title="教育在中国";
        Dictionary dictionary=dicDao.findOne("aboutList","3");
        // Assumes that entry exists; the Dictionary's value field is used directly as the page
        // URL.
        url=dictionary.value;
        setTitle(title);
        loadUrl(url);
        setWebViewClient(new BaseWebViewClient(new LoadingDialog(this),webView));
        setWebChromeClient(new BaseWebChromeClient(this));

    }

}
