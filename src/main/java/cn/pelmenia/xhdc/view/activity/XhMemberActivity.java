/*
 * Shows two tabbed pages, a rules fragment and a magazine fragment, in a pager under a back button
 * that closes the screen. onCreate inflates the layout and injects the views before initData runs.
 * initData builds the page and title lists, hands them to MyPagerAdapter and links the tab strip
 * to the pager.
 */
package cn.pelmenia.xhdc.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.view.Adapter.MyPagerAdapter;
import cn.pelmenia.xhdc.view.custom.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员权利
 */
public class XhMemberActivity extends AppCompatActivity implements View.OnClickListener {

    @InjectView(R.id.title_leftImg)
    ImageView titleLeft;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewpager_compat)
    ViewPagerCompat viewpagerCompat;

    private MemberRuleFragment ruleFragment;

    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * With only two pages, an offscreen limit of 2 keeps the hidden page alive instead of
     * recreating it on each swipe.
     */
    private static final int PAGER_SIZE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xh_member);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {

    }


    private void initData() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        // Titles and fragments are added in the same order, so the first title goes with
        // ruleFragment and the second with the magazine page.
        titles.add("会员章程");
        titles.add("电子刊物");
        ruleFragment = new MemberRuleFragment();
        fragments.add(ruleFragment);
        fragments.add(new ElectronMagazineFragment());
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpagerCompat.setOffscreenPageLimit(PAGER_SIZE);
        viewpagerCompat.setAdapter(mAdapter);
        // Runs after setAdapter so the tab strip is built from the pager's pages.
        tabLayout.setupWithViewPager(viewpagerCompat);
    }


    @OnClick({R.id.title_leftImg})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_leftImg:
                this.finish();
                break;
        }
    }
}
