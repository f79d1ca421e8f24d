/*
 * Shows a paged list of activities under a header that holds an ad carousel and an empty-state
 * row. pageNumber and pageSize are written into the params map handed to ActiveListController;
 * makeParams refills that map before each request, so a refresh resets to page 1 and a next-page
 * request increments first. Every list response arrives in notifyVolleyResponse, which clears the
 * rows only for page 1 and otherwise appends. getAdList fetches the ads with a separate controller
 * and feeds them to the carousel.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.ActiveListController;
import cn.pelmenia.xhdc.controller.AdListController;
import cn.pelmenia.xhdc.data.javaBean.ADList;
import cn.pelmenia.xhdc.data.javaBean.ActiveList;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.view.Adapter.ActiveListAdapter;
import cn.pelmenia.xhdc.view.BaseActivity;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;
import cn.pelmenia.xhdc.view.custom.ImageCycleViewListener;
import cn.pelmenia.xhdc.widget.DropDownListView;
import cn.pelmenia.xhdc.widget.pullrefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiveListActivity extends BaseActivity
                                implements DropDownListView.OnListViewListener,
                                           AbstractVolleyController.IVolleyControllListener<ArrayList<ActiveList>, String>,
                                        PullRefreshLayout.OnRefreshListener {

    /**
     * The same map instance is given to the controller and is only cleared and refilled by
     * makeParams, never reassigned.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * 新华活动列表
     */
    private List<ActiveList> activeList;
    private int pageNumber = 1;
    private int pageSize = 10;
    private ActiveListAdapter activeListAdapter;
    private DropDownListView dropDownListView;
    private PullRefreshLayout pullRefreshLayout;
    View headerView;
    private LinearLayout noHistoryDataTxt;
    private ActiveListController controller;
    /**
     * 广告轮播
     */
    private ImageView defaultImageCycle;
    private ImageCycleView mImageCycleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_list);
        setLeftImg(R.drawable.back);
        setTitle("新华活动");
        // Inflated without a parent and attached only when initView adds it as the list header;
        // the empty-state row and carousel views are looked up inside it, not in the activity
        // layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_active_header,null);
        pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.pullRefreshLayout);
        dropDownListView = (DropDownListView) findViewById(R.id.activeList);
        noHistoryDataTxt = (LinearLayout) headerView.findViewById(R.id.noDataTextView);
        defaultImageCycle = (ImageView) headerView.findViewById(R.id.defaultImageCycle);
        mImageCycleView = (ImageCycleView) headerView.findViewById(R.id.cycle_viewpager_content);
        // 设置轮播属性
        mImageCycleView.setAutoCycle(true);

        mImageCycleView.setOnPageClickListener(new ImageCycleViewListener(this));

        initView();
        getAdList();
    }

    private void initView(){
        controller = new ActiveListController(this, params, this);
        activeList = new ArrayList<>();
        activeListAdapter = new ActiveListAdapter(ActiveListActivity.this, activeList);
        dropDownListView.setAdapter(activeListAdapter);
        dropDownListView.addHeaderView(headerView);

        pullRefreshLayout.setOnRefreshListener(this);
        dropDownListView.clearFooterView();
        dropDownListView.setOnNextPageListener(this);

        // Built before the first request, so that request asks for page 1 with pageSize 10.
        makeParams();
        controller.setRequestStatusListener(pullRefreshLayout);
        controller.doVolleyRequest(true);
    }

    private void makeParams() {
        params.clear();
        params.put("page", "" + pageNumber);
        params.put("pageSize", "" + pageSize);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes notifyVolleyResponse drop the old rows before adding the
        // fresh ones.
        pageNumber = 1;
        makeParams();
        controller.doVolleyRequest(true);
    }

    @Override
    public void onNextPage() {
        // Incremented before the params are rebuilt, e.g. after the first load pageNumber goes
        // from 1 to 2 and the request sends page=2, whose rows are then appended.
        pageNumber++;
        makeParams();
        controller.doVolleyRequest(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActiveList active = activeList.get(position);
        Intent intent = new Intent();
        intent.setClass(ActiveListActivity.this, ActiveDetailActivity.class);
        // The three extras are the url, activityId and status that ActiveDetailActivity reads; its
        // status check decides whether the apply row shows.
        intent.putExtra("url", activeList.get(position).getWebviewUrl());
        intent.putExtra("activityId", activeList.get(position).getActivityId());
        intent.putExtra("status", activeList.get(position).getStatus());
        startActivity(intent);
    }

    private void getAdList(){
        // No params are passed for the ad request; the anonymous listener turns the response into
        // carousel pages.
        AdListController adListcontroller = new AdListController(ActiveListActivity.this, null, new AbstractVolleyController.IVolleyControllListener<ArrayList<ADList>, String>() {
            @Override
            public void notifyVolleyResponse(ArrayList<ADList> adList, String serverStatus) {

                //广告轮播
                List<ImageCycleView.ImageInfo> list = new ArrayList<>();
                for (int i = 0; i < adList.size(); i++) {
                    // Each ad object itself is stored as the ImageInfo image, with empty text
                    // fields, so loadAndDisplay can cast it back.
                    list.add(new ImageCycleView.ImageInfo(adList.get(i), "", ""));
                }
                // 轮播数据
                if (adList.size() == 0) {
                    defaultImageCycle.setVisibility(View.VISIBLE);
                }else {
                    defaultImageCycle.setVisibility(View.GONE);
                }
                mImageCycleView.loadData(list,new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {
                        // Recovers the ADList stored in ImageInfo so its URL and reported width
                        // and height go to the banner image loader.
                        ADList ad = (ADList) imageInfo.image;
                        ImageView imageView = new ImageView(ActiveListActivity.this);
                        ImageLoadUtils.getInstance().displayImage(ad.getImageUrl(), imageView,ImageLoadUtils.activeListBanner, ad.getImageWidth(), ad.getImageHeight());
                        return imageView;
                    }
                });
            }
        });
        adListcontroller.doVolleyRequest(false);
    }

    @Override
    public void notifyVolleyResponse(ArrayList<ActiveList> result, String serverStatus) {
        // 第一次
        if (pageNumber == 1) {
            // Page 1 means a first load or refresh, so existing rows are dropped even when the
            // response turns out empty.
            activeList.clear();
            activeListAdapter.notifyDataSetChanged();

        }

        // 有新数据，但是未必新数据会有一页那么多,保证下面方法不出错
        if (result != null && result.size() > 0) {

            activeList.addAll(result);
            if (activeListAdapter != null) {
                activeListAdapter.notifyDataSetChanged();
            }

            // 设置列表停留在刚刚刷新的位置
            dropDownListView.setCurrentOffset(result.size());
        } else { // 没有新数据
            dropDownListView.setCurrentOffset(0);
        }

        // Checked after merging, so the empty-state row shows only when no rows are held at all,
        // not when a later page comes back empty.
        if (activeList.isEmpty()) {

            noHistoryDataTxt.setVisibility(View.VISIBLE);
        } else {
            noHistoryDataTxt.setVisibility(View.GONE);

        }
    }
}
