/*
 * Shows a paged list of property-service items with pull-to-refresh and load-next-page. A tapped
 * item opens in PropertyDetailActivity, and a header row opens the property phone directory. One
 * controller holds the params map, which makeParams refills before every request, so refresh and
 * next-page only change pageNumber, rebuild the map and request again. notifyVolleyResponse clears
 * the list on page 1, appends new rows, and shows an empty-state layout when no rows are held.
 * Clicks on the header row arrive in onClick.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.PropertyListController;
import cn.pelmenia.xhdc.data.javaBean.PropertyList;
import cn.pelmenia.xhdc.utils.LogUtil;
import cn.pelmenia.xhdc.view.Adapter.PropertyListAdapter;
import cn.pelmenia.xhdc.view.BaseActivity;
import cn.pelmenia.xhdc.widget.DropDownListView;
import cn.pelmenia.xhdc.widget.pullrefresh.PullRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PropertyListActivity extends BaseActivity implements DropDownListView.OnListViewListener, View.OnClickListener, AbstractVolleyController.IVolleyControllListener<ArrayList<PropertyList>,String>, PullRefreshLayout.OnRefreshListener {

    /**
     * Created once, passed to the controller in initView, and refilled in place by makeParams.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    private PropertyListController controller;
    private PullRefreshLayout pullRefreshLayout;

    private DropDownListView dropDownListView;
    private LinearLayout noHistoryDataTxt;
    private List<PropertyList> propertyList;
    private PropertyListAdapter propertyListAdapter;

    /**
     * Page index starting at 1. Refresh sets it back to 1, and each next-page call adds one.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_property_list);
        setLeftImg(R.drawable.back);
        setTitle("物业服务");

        initView();
    }

    private void initView() {
        // The activity is both the source of the params and the listener that receives responses.
        controller = new PropertyListController(this, params, this);

        pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.pullRefreshLayout);
        dropDownListView = (DropDownListView) findViewById(R.id.informationList);
        noHistoryDataTxt = (LinearLayout) findViewById(R.id.noDataTextView);

        propertyList = new ArrayList<PropertyList>();
        propertyListAdapter = new PropertyListAdapter(this, propertyList);
        dropDownListView.setAdapter(propertyListAdapter);
        dropDownListView.clearFooterView();

        pullRefreshLayout.setOnRefreshListener(this);
        dropDownListView.setOnNextPageListener(this);

        // Clicks on this header row are handled by onClick below.
        LinearLayout propertyPhoneSearch = (LinearLayout) findViewById(R.id.propertyPhoneSearch);
        propertyPhoneSearch.setOnClickListener(this);

        // The map must be filled before the first request, which asks for page 1 with 10 rows.
        makeParams();
        controller.setRequestStatusListener(pullRefreshLayout);
        controller.doVolleyRequest(true);
    }


    /**
     * Clearing first leaves exactly two entries. For example, pageNumber 2 gives page "2" and
     * pageSize "10".
     */
    private void makeParams(){
        params.clear();
        params.put("page", pageNumber+"");
        params.put("pageSize", pageSize+"");
    }


    @Override
    public void onRefresh() {
     // Starting again from page 1 makes the next response replace the list instead of appending to
     // it.
     pageNumber = 1;
        makeParams();
        controller.doVolleyRequest(true);
    }

    @Override
    public void onNextPage() {
        // The page number moves ahead before the response, so it stays moved even if that page
        // returns no rows.
        pageNumber++;
        makeParams();
        controller.doVolleyRequest(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's web view url is passed under the "url" extra that
        // PropertyDetailActivity reads.
        PropertyList news = propertyList.get(position);
        System.out.println("#物业服务:"+ news.getImageUrl());
        Intent intent = new Intent();
        intent.setClass(PropertyListActivity.this, PropertyDetailActivity.class);
        intent.putExtra("url", propertyList.get(position).getWebviewUrl());
        startActivity(intent);
    }

    @Override
    public void notifyVolleyResponse(ArrayList<PropertyList>result,String serverStatus) {
        // On page 1 the old rows are dropped, and later pages append. For example, 10 rows on page
        // 1 plus 4 on page 2 give 14 rows, and a refresh then clears all 14 first.
        if(pageNumber==1){
           propertyList.clear();
            propertyListAdapter.notifyDataSetChanged();
        }
        if (result != null && result.size() > 0) {
           propertyList.addAll(result);
            if (propertyListAdapter != null) {
                propertyListAdapter.notifyDataSetChanged();
            }
            // The offset given to the list is the count of rows just received. It is 0 when the
            // result is null or empty.
            dropDownListView.setCurrentOffset(result.size());
        } else {
            dropDownListView.setCurrentOffset(0);
        }
        // The empty state depends on all rows held, so an empty later page leaves earlier rows
        // showing.
        if (propertyList.isEmpty()) {
            noHistoryDataTxt.setVisibility(View.VISIBLE);
        } else {
            noHistoryDataTxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("===============aaa");
        // Only the phone-search header is handled. It opens PropertyPhoneListActivity without
        // putting any extras.
        switch (v.getId()) {
            case R.id.propertyPhoneSearch:
                Intent intent = new Intent();
                intent.setClass(PropertyListActivity.this, PropertyPhoneListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
