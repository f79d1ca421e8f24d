/*
 * Home screen that creates its presenter, sets up a four-column grid of menu entries that arrive
 * through showList, and fires two network requests whose callbacks fill an auto-cycling ad banner
 * and a five-item news list. Grid taps map a numeric id to a target activity, news taps open a
 * detail screen with the item's web URL, and clicking the search field opens a popup over the
 * scroll view. The views that the request callbacks touch are assigned in onCreate before initView
 * starts those requests.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pelmenia.xhdc.MvpBaseActivity;
import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.AdListController;
import cn.pelmenia.xhdc.controller.NewsListController;
import cn.pelmenia.xhdc.data.javaBean.ADList;
import cn.pelmenia.xhdc.data.javaBean.KeyValueData;
import cn.pelmenia.xhdc.data.javaBean.NewsList;
import cn.pelmenia.xhdc.presenter.MainPresenterlmpl;
import cn.pelmenia.xhdc.presenter.iPresenter.MvpMainPresenter;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.utils.popWindowUtil;
import cn.pelmenia.xhdc.view.Adapter.MainContentAdapter;
import cn.pelmenia.xhdc.view.Adapter.NewsListAdapter;
import cn.pelmenia.xhdc.view.Adapter.OnItemClickListener;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;
import cn.pelmenia.xhdc.view.custom.ImageCycleViewListener;
import cn.pelmenia.xhdc.view.iVIews.MainView;
import cn.pelmenia.xhdc.widget.MyLinearLayoutForListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends MvpBaseActivity<MvpMainPresenter> implements MainView,OnItemClickListener,View.OnClickListener{

    @InjectView(R.id.main_content)
    RecyclerView mainContent;
    private ImageCycleView mImageCycleView;
    private NewsListAdapter newsListAdapter;
    private MyLinearLayoutForListView newsListView;
    /**
     * Starts empty and is replaced by each news response; the item click listener indexes into
     * this field, so positions refer to the most recently loaded list.
     */
    private List<NewsList>newsList = new ArrayList<NewsList>();
    private List<ADList>adList = new ArrayList<>();
    private EditText et_input;

    @Override
    protected MvpMainPresenter onCreatePresenter() {
        return new MainPresenterlmpl();
    }
    @InjectView(R.id.defaultImageCycle)ImageView defaultImageCycle;
    @InjectView(R.id.rootScrollView)ScrollView rootScrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject and the findViewById calls, which look up views
        // inside it.
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        // Four columns per row for the menu grid that showList later fills.
        mainContent.setLayoutManager(new GridLayoutManager(this,4));
        presenter.attachContextIntent(this);
        presenter.startPresenter();
        // Assigned before initView runs, because the ad response callback calls loadData on this
        // view.
        mImageCycleView = (ImageCycleView) findViewById(R.id.cycle_viewpager_content);
        mImageCycleView.setAutoCycle(true);
        mImageCycleView.setOnPageClickListener(new ImageCycleViewListener(this));
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView(){
        et_input = (EditText) findViewById(R.id.search_et_input);

        // Clicks on the field go to onClick, which opens the search popup anchored to the root
        // scroll view.
        et_input.setOnClickListener(this);
        getAdList();	//广播数据
        getLatestNews();	//最新资讯数据
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_et_input:
                popWindowUtil popWindow = new popWindowUtil(this);
                popWindow.showPopupWindow(rootScrollView);
                break;
        }
    }

    @Override
    public void showList(List<KeyValueData> keyValueDatas,int[]titleImages){
        // A new adapter is built on every call and replaces any earlier one; this activity is
        // passed as its last argument.
        final MainContentAdapter mainContentAdapter = new MainContentAdapter(MainActivity.this,keyValueDatas,titleImages,this);
        mainContent.setAdapter(mainContentAdapter);

    }

    @Override
    public void onItemClick(String name, int id) {
        Intent intent = new Intent();
        // Ids 1 to 8 each pick one target activity; id 3 also adds a keyword extra for the
        // building list.
        switch (id){
            case 1:
                intent.setClass(MainActivity.this,GroupProfileActivity.class);
                break;
            case 2:
                intent.setClass(MainActivity.this,EstateInChinaActivity.class);
                break;
            case 3:
                intent.putExtra("keyword","");
                intent.setClass(MainActivity.this,BuildingListActivity.class);
                break;
            case 4:
                intent.setClass(MainActivity.this,NewsListActivity.class);
                break;
            case 5:
                intent.setClass(MainActivity.this,XhMemberActivity.class);
                break;
            case 6:
                intent.setClass(MainActivity.this,ActiveListActivity.class);
                break;
            case 7:
                intent.setClass(MainActivity.this,PropertyListActivity.class);
                break;
            case 8:
                intent.setClass(MainActivity.this,LoanCalculatorActivity.class);
                break;
        }
        startActivity(intent);

    }


    public void getLatestNews(){
        // Asks for page 1 with five items per page.
        HashMap<String,String> postData = new HashMap<String,String>();
        postData.put("page","1");
        postData.put("pageSize","5");
        new NewsListController(this,postData,new AbstractVolleyController.IVolleyControllListener<ArrayList<NewsList>, String>() {
            @Override
            public void notifyVolleyResponse( ArrayList<NewsList> result, String serverStatus) {
                parasNewList(result);
            }
        }).doVolleyRequest(false);
    }
    public void parasNewList(ArrayList<NewsList> responseNewsList) {
        // Kept in the field so the click listener below can look up the tapped item by position.
        newsList = responseNewsList;
        // Looked up on each response, and a new adapter replaces any earlier one.
        newsListView = (MyLinearLayoutForListView)findViewById(R.id.main_news_lv);
        newsListAdapter = new NewsListAdapter(this,responseNewsList);
        newsListView.setAdapter(newsListAdapter);
        newsListView.setOnItemClickListener(new MyLinearLayoutForListView.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, Object obj, int position) {
                Intent intent  = new Intent();
                intent.setClass(MainActivity.this,NewsDetailActivity.class);
                // The detail screen receives only the item's web URL, under the "url" extra.
                intent.putExtra("url",newsList.get(position).getWebviewUrl());
                startActivity(intent);
            }
        });


    }


    /*
     * 获取广播列表
     */
    private void getAdList() {
        // No post data is sent for the ad request.
        new AdListController(this,null,new AbstractVolleyController.IVolleyControllListener<ArrayList<ADList>, String>() {
            @Override
            public void notifyVolleyResponse(ArrayList<ADList> adList, String serverStatus) {
                List<ImageCycleView.ImageInfo>imageInfos = new ArrayList<>();
                // The callback parameter shadows the field of the same name, so MainActivity.this
                // is needed to store the response.
                MainActivity.this.adList = adList;
                for(int i = 0;i<adList.size();i++){
                    // Each ad becomes the image payload of an ImageInfo with fixed extra strings;
                    // loadAndDisplay later casts that payload back to ADList.
                    imageInfos.add(new ImageCycleView.ImageInfo(adList.get(i),"11","eeee"));
                }
                // With no ads the static default image is shown in place of the banner; otherwise
                // it is hidden.
                if(adList.size()==0){
                    defaultImageCycle.setVisibility(View.VISIBLE);
                }else{
                    defaultImageCycle.setVisibility(View.GONE);
                }
                mImageCycleView.loadData(imageInfos, new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {
                        // The cast holds because each ImageInfo passed to loadData here was built
                        // around an ADList.
                        ADList advList = (ADList) imageInfo.image;
                        ImageView imageView = new ImageView(MainActivity.this);
                        // Each banner page gets a fresh ImageView, loaded from the ad's URL with
                        // the main-banner display setting and the ad's own width and height.
                        ImageLoadUtils.getInstance().displayImage(advList.getImageUrl(), imageView, ImageLoadUtils.imageMainBanner,advList.getImageWidth(),advList.getImageHeight());
                        return imageView;
                    }
                });
            }
        }).doVolleyRequest(false);
    }
}
