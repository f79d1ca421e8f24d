/*
 * Tip screen built from the no_network_tip layout. It sets the application's IS_RUNNING flag while
 * it is alive and clears it on destroy, and it shows a fixed title and a back button that finishes
 * it.
 */
package cn.pelmenia.xhdc.view;

import android.os.Bundle;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.XhApplication;

public class NoNetWorkTipActivity extends BaseActivity {

    XhApplication xhApp;
    private TextView mSettingTextView = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setTitle and setLeftImg, since setContentView is what finds the
        // title views they write to.
        setContentView(R.layout.no_network_tip);

        xhApp = XhApplication.getInstance();
        xhApp.IS_RUNNING = true;

        setTitle("网络异常");
        setLeftImg(R.drawable.back);
        initViewComponents();
    }
    public void initViewComponents(){
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        xhApp.IS_RUNNING = false;
    }

}
