/*
 * Drives the home screen: it builds the menu entries and hands them, with their images, to the
 * view. It then starts a dictionary request and a version check. attachContextIntent must run
 * first, since startPresenter uses both fields it sets.
 */
package cn.pelmenia.xhdc.presenter;

import android.app.Activity;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.DictionaryController;
import cn.pelmenia.xhdc.data.javaBean.KeyValueData;
import cn.pelmenia.xhdc.presenter.iPresenter.MvpMainPresenter;
import cn.pelmenia.xhdc.utils.VersionHelper;
import cn.pelmenia.xhdc.view.iVIews.MainView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 presenter 的实现
 */
public class MainPresenterlmpl implements MvpMainPresenter {
    /** 菜单名称，顺序即 id 1~8 */
    private static final String[] MENU_NAMES = {"集团简介", "新华在中国", "楼盘", "新闻", "会员", "活动", "物业服务", "房贷计算器"};
    /** 菜单图片 */
    private static final int[] MENU_IMAGES = {
            R.drawable.menu_group_profile,
            R.drawable.menu_xh_in_china,
            R.drawable.menu_building,
            R.drawable.menu_news,
            R.drawable.menu_member,
            R.drawable.menu_active,
            R.drawable.menu_property,
            R.drawable.menu_loan};

    private Activity mContext;
    private MainView mView;

    @Override
    public void attachContextIntent(Activity activity) {
        mContext = activity;
        // The activity must also implement MainView, or this cast throws ClassCastException.
        mView = (MainView) activity;
    }

    @Override
    public void startPresenter() {
        List<KeyValueData> menuList = new ArrayList<KeyValueData>();
        for (int i = 0; i < MENU_NAMES.length; i++) {
            // Ids are 1-based positions, so index 0 becomes id "1". MENU_IMAGES lines up with
            // these entries by index.
            menuList.add(new KeyValueData(String.valueOf(i + 1), MENU_NAMES[i]));
        }
        mView.showList(menuList, MENU_IMAGES);

        // 请求数据字典(存入数据库)
        new DictionaryController(mContext, null, null).doVolleyRequest(false);
        // 检查版本
        new VersionHelper(mContext, null).checkVersion(false);
    }
}
