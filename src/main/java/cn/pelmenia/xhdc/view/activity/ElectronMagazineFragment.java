/*
 * Shows magazines in a paged grid with pull-to-refresh and opens the chosen one full screen. The
 * fragment builds page and pageSize into one map and hands that map to the controller. Refresh
 * resets to page 1, and loading the next page increments the page; both rebuild the map and
 * request again. Each response comes back through notifyVolleyResponse, which replaces the list on
 * page 1 and appends on later pages. An item click sends its magazineId to
 * ElectronMagazineScaleActivity.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.MagazineListController;
import cn.pelmenia.xhdc.data.javaBean.MagazineList;
import cn.pelmenia.xhdc.view.Adapter.MagazineAdapter;
import cn.pelmenia.xhdc.view.BaseFragment;
import cn.pelmenia.xhdc.widget.DropDownGridView;
import cn.pelmenia.xhdc.widget.pullrefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 电子期刊
 */
public class ElectronMagazineFragment extends BaseFragment implements DropDownGridView.OnGridViewListener,
        AbstractVolleyController.IVolleyControllListener<ArrayList<MagazineList>, String>, PullRefreshLayout.OnRefreshListener {

    //定义成员变量
    private View rootView; // 缓存Fragment view
    /**
     * Grid that reports item clicks and next-page requests back to this fragment through
     * OnGridViewListener.
     */
    private DropDownGridView dropDownGridView;
    /**
     * Empty-data hint, shown only when a response leaves the list with no items at all.
     */
    private LinearLayout noHistoryDataTxt; //无数据提示

    //下拉刷新布局
    private PullRefreshLayout pullRefreshLayout;

    //当前页面
    private int pageNumber = 1;
    /**
     * Items requested per page; sent as the pageSize parameter on every request.
     */
    private int pageSize = 10;

    //参数
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Backing list shared with magazineAdapter, so changes here must be followed by
     * notifyDataSetChanged.
     */
    private List<MagazineList> magazineList;
    private MagazineAdapter magazineAdapter;
    private MagazineListController controller;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * makeParams runs before initView so the first request in initView already carries page=1 and
     * pageSize=10.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载各个界面的布局文件
        rootView = inflater.inflate(R.layout.fragment_electron_magazine, container, false);
        ButterKnife.inject(this, rootView);
        //组装参数
        makeParams();
        //初始化控件
        initView();
        return rootView;
    }


    /**
     * 初始化各个控件
     */
    @SuppressWarnings("unchecked")
    private void initView() {
        //fragment控制层负责与服务器交互
        controller = new MagazineListController(context, params, this);

        // The refresh layout is also passed to the controller below as its request-status
        // listener, so it shows the request's progress.
        pullRefreshLayout= (PullRefreshLayout) rootView.findViewById(R.id.pullRefreshLayout);

        dropDownGridView = (DropDownGridView) rootView.findViewById(R.id.item_magazine);
        noHistoryDataTxt = (LinearLayout) rootView.findViewById(R.id.noDataTextView);

        magazineList = new ArrayList<>();
        magazineAdapter = new MagazineAdapter(getActivity(), magazineList);
        dropDownGridView.setAdapter(magazineAdapter);

        //下拉刷新监听
        pullRefreshLayout.setOnRefreshListener(this);
        //加载下一页监听
        dropDownGridView.setOnNextPageListener(this);
        //进度条
        controller.setRequestStatusListener(pullRefreshLayout);
        // The first page is requested as soon as the views and adapter exist, so the response can
        // fill the list at once.
        controller.doVolleyRequest(true);
    }

    /**
     * Clears and refills the same map instance the controller was built with rather than replacing
     * it, so the next request sends the current page.
     */
    private void makeParams() {
        params.clear();
        params.put("page", pageNumber + "");
        params.put("pageSize", pageSize + "");
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes notifyVolleyResponse clear the old items before adding the new
        // first page.
        pageNumber = 1;
        makeParams();
        controller.doVolleyRequest(true);
    }

    @Override
    public void onNextPage() {
        // The page advances before the request is sent, so a second next-page call asks for page
        // 3, then page 4, and so on.
        pageNumber++;
        makeParams();
        controller.doVolleyRequest(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes magazineList directly, because the adapter shows that same list in the
        // same order.
        MagazineList magazine = magazineList.get(position);
        // 创建Intent
        Intent intent = new Intent();
        intent.setClass(context, ElectronMagazineScaleActivity.class);
        intent.putExtra("magazineId", magazine.getMagazineId());
        startActivity(intent);
    }

    @Override
    public void notifyVolleyResponse(ArrayList<MagazineList> result, String serverStatus) {
        // Only a page-1 response replaces the data; for example, a page-3 response is added after
        // the items already shown.
        if (pageNumber == 1) { // 首页，清空原有数据
            magazineList.clear();
            magazineAdapter.notifyDataSetChanged();
        }
        if (result != null && result.size() > 0) {
            noHistoryDataTxt.setVisibility(View.GONE);
            magazineList.addAll(result);
            if (magazineAdapter != null) {
                magazineAdapter.notifyDataSetChanged();
            }
            // The grid is given the number of items in this response, and 0 below when none
            // arrive.
            dropDownGridView.setCurrentOffset(result.size());
        } else {
            // 之前的页已有数据时不提示无数据
            noHistoryDataTxt.setVisibility(magazineList.isEmpty() ? View.VISIBLE : View.GONE);
            dropDownGridView.setCurrentOffset(0);
        }
    }
}
