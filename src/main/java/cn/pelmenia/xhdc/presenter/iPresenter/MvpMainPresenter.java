package cn.pelmenia.xhdc.presenter.iPresenter;

import android.app.Activity;

/**
 * 首页 presenter
 */
public interface MvpMainPresenter {
    /**
     * 关联首页(既是 Context 也是 MainView)
     */
    void attachContextIntent(Activity activity);

    /**
     * 显示菜单，请求数据字典，检查版本
     */
    void startPresenter();
}
