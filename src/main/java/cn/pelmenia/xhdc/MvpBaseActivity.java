/*
 * Supplies a presenter field of type P that each subclass fills through onCreatePresenter, which
 * runs once right after the base activity's onCreate has returned.
 */
package cn.pelmenia.xhdc;

import android.os.Bundle;

import cn.pelmenia.xhdc.view.BaseActivity;

/**
 * MVP 模式的 Activity 基类，presenter 由子类创建
 */
public abstract class MvpBaseActivity<P> extends BaseActivity {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = onCreatePresenter();
    }

    /**
     * 创建 presenter
     */
    protected abstract P onCreatePresenter();
}
