/*
 * Shows a paged list of news items with pull-to-refresh and load-next-page, and opens a tapped
 * item in NewsDetailActivity. A single controller is created once and holds the params map.
 * makeParams refills that map before every request, so refresh and next-page only change
 * pageNumber, rebuild the map and call doVolleyRequest. Results arrive in notifyVolleyResponse. It
 * empties the list when the page number is 1, appends the new rows, and shows an empty-state
 * layout when no rows are held.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.NewsListController;
import cn.pelmenia.xhdc.data.javaBean.NewsList;
import cn.pelmenia.xhdc.view.Adapter.NewsListAdapter;
import cn.pelmenia.xhdc.view.BaseActivity;
import cn.pelmenia.xhdc.widget.DropDownListView;
import cn.pelmenia.xhdc.widget.pullrefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsListActivity extends BaseActivity implements DropDownListView.OnListViewListener, AbstractVolleyController.IVolleyControllListener<ArrayList<NewsList>,String>, PullRefreshLayout.OnRefreshListener {

    /**
     * The same map instance is handed to the controller in initView and is refilled in place by
     * makeParams, never replaced.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    private NewsListController controller;
    private PullRefreshLayout pullRefreshLayout;

    private DropDownListView dropDownListView;
    private LinearLayout noHistoryDataTxt;
    private List<NewsList> newsList;
    private NewsListAdapter newsListAdapter;

    /**
     * Page index starting at 1. It is reset to 1 on refresh and incremented on each next-page
     * request.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        setLeftImg(R.drawable.back);
        setTitle("销售资讯");
        initView();
    }

    private void initView() {
        controller = new NewsListController(this, params, this);

        pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.pullRefreshLayout);
        dropDownListView = (DropDownListView) findViewById(R.id.informationList);
        noHistoryDataTxt = (LinearLayout) findViewById(R.id.noDataTextView);

        newsList = new ArrayList<NewsList>();
        newsListAdapter = new NewsListAdapter(this, newsList);
        dropDownListView.setAdapter(newsListAdapter);
        dropDownListView.clearFooterView();

        pullRefreshLayout.setOnRefreshListener(this);
        dropDownListView.setOnNextPageListener(this);
        // The map must be filled before the first request, which asks for page 1 with 10 rows.
        makeParams();
        controller.setRequestStatusListener(pullRefreshLayout);
        controller.doVolleyRequest(true);
    }


    /**
     * Clearing first keeps exactly two entries. With pageNumber 3, the map holds page "3" and
     * pageSize "10" as strings.
     */
    private void makeParams(){
        params.clear();
        params.put("page", pageNumber+"");
        params.put("pageSize", pageSize+"");
    }


    @Override
    public void onRefresh() {
     pageNumber = 1;
        makeParams();
        controller.doVolleyRequest(true);
    }

    @Override
    public void onNextPage() {
        // The page number advances before the response arrives, so it stays advanced even when
        // that page comes back empty.
        pageNumber++;
        makeParams();
        controller.doVolleyRequest(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens NewsDetailActivity with the item's web view url under the "url" extra, which is
        // the key that activity reads.
        NewsList news = newsList.get(position);
        System.out.println("#新闻封面地址:"+ news.getImageUrl());
        Intent intent = new Intent();
        intent.setClass(NewsListActivity.this, NewsDetailActivity.class);
        intent.putExtra("url", newsList.get(position).getWebviewUrl());
        startActivity(intent);
    }

    @Override
    public void notifyVolleyResponse(ArrayList<NewsList>result,String serverStatus) {
        // Page 1 means a fresh load, so old rows are dropped and later pages append. For example,
        // after pages 1 and 2 hold 20 rows, a refresh sets page 1 and this clears all 20 before
        // adding the new rows.
        if(pageNumber==1){
            newsList.clear();
            newsListAdapter.notifyDataSetChanged();
        }
        if (result != null && result.size() > 0) {
            newsList.addAll(result);
            if (newsListAdapter != null) {
                newsListAdapter.notifyDataSetChanged();
            }
            // The offset given to the list is the number of rows just received. It is 0 when the
            // result is null or empty.
            dropDownListView.setCurrentOffset(result.size());
        } else {
            dropDownListView.setCurrentOffset(0);
        }
        // The empty-state layout follows the total rows held, not this response alone, so an empty
        // later page keeps the existing list visible.
        if (newsList.isEmpty()) {
            noHistoryDataTxt.setVisibility(View.VISIBLE);
        } else {
            noHistoryDataTxt.setVisibility(View.GONE);
        }
    }
}
