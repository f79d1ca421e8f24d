/*
 * Shows one building's detail screen. It uses the BuildingDetail passed in the intent, or, if none
 * was passed, requests it by the passed "buildingId" and builds the screen only when that response
 * arrives. initView then finds the views and runs three steps: initAlbum asynchronously fills the
 * top image carousel, initDetail fills the text fields and labels, and initTabView builds a tabbed
 * pager of fragments whose set depends on the sale status. Tapping a carousel page opens
 * BuildingAlbumScaleActivity at that image's index, and tapping the call icon dials the shown
 * phone text.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.BuildingAlbumController;
import cn.pelmenia.xhdc.controller.BuildingDetailController;
import cn.pelmenia.xhdc.data.javaBean.BuildingAlbum;
import cn.pelmenia.xhdc.data.javaBean.BuildingDetail;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.utils.LabelUtil;
import cn.pelmenia.xhdc.utils.SysUtils;
import cn.pelmenia.xhdc.view.Adapter.MyPagerAdapter;
import cn.pelmenia.xhdc.view.BaseAppCompatActivity;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;
import cn.pelmenia.xhdc.view.custom.InnerScrollView;
import cn.pelmenia.xhdc.view.custom.WrapContentHeightViewPager;
import cn.pelmenia.xhdc.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BuildingDetailActivity extends BaseAppCompatActivity implements View.OnClickListener, ImageCycleView.OnPageClickListener {
    /**
     * Public because hosted fragments read it; BuildingHouseTypeFragment casts getActivity() to
     * this class for it. It stays null until onCreate takes it from the intent or the detail
     * request answers.
     */
    public BuildingDetail buildingDetail;
    private TabLayout mTabLayout;
    private ImageCycleView mImageCycleView;
    ImageView defaultImageCycle;
    private ScrollView mScrollView;
    public WrapContentHeightViewPager mContentPage;
    /**
     * Replaced in initView by a fixed-size Arrays.asList list. The titles pair by index with the
     * fragments added in initTabView.
     */
    private List<String> tabTitle = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ImageView callBuildingPhone;
    /**
     * 相册类型：效果图
     */
    private static int albumTypeEffect = 1;
    /**
     * 相册类型：3D
     */
    private static int albumTypeVideo = 4;
    /**
     * 相册类型：区位图
     */
    private static int albumTypeLocation = 2;
    /**
     * 相册类型：实景图
     */
    private static int albumTypeReal = 3;
    /**
     * Linked to the outer ScrollView in initView before the tabs are built.
     */
    private InnerScrollView childScroll;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Null when the caller passed only an id, which leads to the request branch below.
        buildingDetail = (BuildingDetail) intent.getExtras().get("buildingDetail");//获取从上一个界面传递来的楼盘对象
        final String buildingId = intent.getStringExtra("buildingId");//获取从上一个界面传递来的楼盘id


        // The layout is set before any init step, so the findViewById calls in initView work
        // whether it runs here or later from the network callback.
        setContentView(R.layout.activity_building_detail);//加载页面
        setLeftImg(R.drawable.back);


        // initView is deferred into the callback, so every init step reads a non-null
        // buildingDetail.
        if (buildingDetail == null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("buildingId", buildingId);

            BuildingDetailController controller = new BuildingDetailController(this, map, new AbstractVolleyController.IVolleyControllListener<BuildingDetail, String>() {
                @Override
                public void notifyVolleyResponse(BuildingDetail building, String serverStatus) {
                    buildingDetail = building;
                    initView();
                }
            });

            controller.doVolleyRequest(false);
        } else {
            initView();
        }
    }

    public void initView() {

        //设置tab标题
        if (buildingDetail.getSaleStatus() == 1) {
            // Sale status 1 gives five tabs; any other status gives two.
            tabTitle = Arrays.asList("项目", "效果", "户型", "区位", "3D");
        } else {
            tabTitle = Arrays.asList("项目", "实景");
        }
        mContentPage = findViewById(R.id.building_detail_view_page);
        mContentPage.height = getResources().getDimensionPixelSize(R.dimen.y1000);
        mTabLayout = findViewById(R.id.buildingDetailTabLayout);
        mScrollView = findViewById(R.id.building_detail_scroll);
        mImageCycleView = findViewById(R.id.cycle_viewpager_content);
        mImageCycleView.setAutoCycle(false);
        mImageCycleView.setOnPageClickListener(this);
        defaultImageCycle = findViewById(R.id.defaultImageCycle);
        callBuildingPhone = findViewById(R .id.call_building_phone);
        callBuildingPhone.setOnClickListener(this);
        childScroll = findViewById(R.id.childScroll);
        childScroll.parentScrollView = mScrollView;
        // initAlbum only starts a request and returns, so initDetail and initTabView run before
        // the carousel has data.
        initAlbum();
        initDetail();
        initTabView();
    }

    public void initAlbum() {
        HashMap<String, String> map = new HashMap<>();
        map.put("buildingId", Integer.toString(buildingDetail.getBuildingId()));
        // Status 1 requests the effect album (type 1), otherwise the real-photo album (type 3).
        // onClick makes the same choice, so the scale screen shows the same album as the carousel.
        if(buildingDetail.getSaleStatus() == 1) {
            map.put("type", Integer.toString(albumTypeEffect));
        } else {
            map.put("type", Integer.toString(albumTypeReal));
        }

        BuildingAlbumController controller = new BuildingAlbumController(this, map, new AbstractVolleyController.IVolleyControllListener<ArrayList<BuildingAlbum>, String>() {
            @Override
            public void notifyVolleyResponse(ArrayList<BuildingAlbum> buildingAlbum, String serverStatus) {
                // Rebuilds the list field that the page-click handler searches. Captions count
                // from 1: with 5 images, index 1 gets "2/5".
                list = new ArrayList<>();
                int albumSize = buildingAlbum.size();
                for(int i = 0; i < albumSize; i++)
                {
                    String text  = (i + 1) + "/" + albumSize;
                    list.add(new ImageCycleView.ImageInfo(buildingAlbum.get(i), text, ""));
                }
                // With an empty album the placeholder image is shown instead of the carousel
                // content.
                if(albumSize == 0) {
                    defaultImageCycle.setVisibility(View.VISIBLE);
                } else {
                    defaultImageCycle.setVisibility(View.GONE);
                }
                mImageCycleView.setLayOutId(R.layout.view_building_top_ablum);
                mImageCycleView.setViewId(R.id.fl_image_cycle_building_top_ablum);
                mImageCycleView.loadData(list, new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {
                        // image holds the BuildingAlbum stored when the list was built above.
                        BuildingAlbum bAlbum = (BuildingAlbum) imageInfo.image;
                        ImageView imageView = new ImageView(BuildingDetailActivity.this);
                        ImageLoadUtils.getInstance().displayImage(bAlbum.getImageUrl(), imageView, ImageLoadUtils.buildingDetailBanner, bAlbum.getImageWidth(), bAlbum.getImageHeight());
                        return imageView;
                    }
                });
            }
        });
        controller.doVolleyRequest(false);
    }

    //*************************************楼盘详情**************************************

    /**
     * 楼盘详情界面初始化
     */
    public void initDetail() {
        TextView buildingName = findViewById(R.id.building_name);
        TextView price = findViewById(R.id.price);
        //楼盘地址
        TextView buildingAddress = findViewById(R.id.building_address);
        //楼盘电话
        TextView buildingPhone = findViewById(R.id.building_phone);
        FlowLayout labelFlowLayout = findViewById(R.id.building_label);

        // 楼盘名称
        buildingName.setText(buildingDetail.getName());
        this.setTitle(buildingDetail.getName());
        //楼盘均价
        price.setText(buildingDetail.getPrice());
        //楼盘地址
        buildingAddress.setText("楼盘地址：" + buildingDetail.getAddress());
        buildingAddress.setMaxLines(2);
        //楼盘电话
        buildingPhone.setText("楼盘电话：" + buildingDetail.getPhone());
        //楼盘标签

        if (buildingDetail.getSaleStatus() == 2) {
            // Status 2 hides the phone, price, call icon and label area; the labels are still
            // filled below.
            buildingPhone.setVisibility(View.GONE);
            price.setVisibility(View.GONE);
            callBuildingPhone.setVisibility(View.GONE);
            labelFlowLayout.setVisibility(View.GONE);
        }

        LabelUtil labelUtil = new LabelUtil();
        labelUtil.resetLabelLayout(buildingDetail.getTagList(), labelFlowLayout, this);
    }


    /**
     * 初始化tab菜单
     */
    public void initTabView() {
        // The main fragment is always first. Status 2 adds only the real-photo album, giving two
        // pages. Any other status adds effect, house type, location and 3D pages, giving five.
        fragmentList.add(new BuildingMainFragment());

        if(buildingDetail.getSaleStatus() == 2) {
            fragmentList.add(BuildingAlbumFragment.newInstance(albumTypeReal));
        } else {
            fragmentList.add(BuildingAlbumFragment.newInstance(albumTypeEffect));
            fragmentList.add(new BuildingHouseTypeFragment());
            fragmentList.add(BuildingAlbumFragment.newInstance(albumTypeLocation));
            fragmentList.add(BuildingAlbumFragment.newInstance(albumTypeVideo));
        }
        mContentPage.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitle));
        // The tabs take their labels from the adapter's titles, so tabTitle must be set before
        // this.
        mTabLayout.setupWithViewPager(mContentPage);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_building_phone:
                TextView buildingPhone= findViewById(R.id.building_phone);
                // The dialed string is the TextView's whole text as set in initDetail.
                String phoneNum = buildingPhone.getText().toString();
                SysUtils.call(this, phoneNum);
                break;
            default:
                break;
        }
    }


    /**
     * Filled by the album callback and null until then. Carousel clicks can only arrive after
     * loadData has given it pages.
     */
    List<ImageCycleView.ImageInfo> list;

    @Override
    public void onClick(View imageView, ImageCycleView.ImageInfo imageInfo) {

        Intent intent = new Intent();
        intent.setClass(this, BuildingAlbumScaleActivity.class);
        intent.putExtra("buildingId", buildingDetail.getBuildingId());
        // The same type choice as initAlbum, so the opened album matches the carousel.
        if (buildingDetail.getSaleStatus() == 1) {
            intent.putExtra("albumType", albumTypeEffect);
        } else {
            intent.putExtra("albumType", albumTypeReal);
        }
        int position = 0;
        // Finds the clicked item by reference identity, falling back to 0 if it is not found;
        // clicking the third page sends position 2.
        for(int i = 0; i < list.size(); i++)
        {
            if(list.get(i) == imageInfo)
            {
                position = i;
                break;
            }
        }
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
