/*
 * Shows one building's description, a Baidu map with a marker at its location, and its news list.
 * It runs inside BuildingDetailActivity, whose buildingDetail field it reads when its view is
 * created. A location client started with the view keeps myPoint up to date. Tapping the marker
 * combines myPoint with the building's endPoint to open Baidu Map navigation, or shows an install
 * prompt when that app cannot navigate. News rows come from a server request whose response builds
 * the adapter. Map lifecycle calls are forwarded from onResume and onDestroy, and location stops
 * in onDestroyView.
 */
package cn.pelmenia.xhdc.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.NewsListController;
import cn.pelmenia.xhdc.data.javaBean.BuildingDetail;
import cn.pelmenia.xhdc.data.javaBean.NewsList;
import cn.pelmenia.xhdc.utils.ToastUtil;
import cn.pelmenia.xhdc.view.Adapter.NewsListAdapter;
import cn.pelmenia.xhdc.view.BaseFragment;
import cn.pelmenia.xhdc.widget.MyLinearLayoutForListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuildingMainFragment extends BaseFragment{

    private View mRootView;
    private BuildingDetail buildingDetail;
    private MyLinearLayoutForListView newsListView;
    private NewsListAdapter newsListAdapter;
    private List<NewsList> newsList = new ArrayList<NewsList>();
    TextureMapView mMapView;
    BaiduMap mBaiduMap;
    /**
     * endPoint is set in initDetail; myPoint stays null until the first fix that is not an error.
     */
    LatLng endPoint,myPoint;
    LocationClient mLocClient;
    public MyLocationListener myListener = new MyLocationListener();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSaveInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_building_main, container, false);
        // The cast requires the host to be BuildingDetailActivity, with its buildingDetail already
        // set before this view is created.
        buildingDetail = ((BuildingDetailActivity)getActivity()).buildingDetail;

        initViewComponents();

        return mRootView;
    }

    public void initViewComponents(){
        // Location starts first, so fixes can arrive while the map and news are still being set
        // up.
        initLocation();
        initDetail();
        initNews();
    }

    public void initLocation() {
        // The client is built with the application context rather than the activity itself.
        mLocClient = new LocationClient(getActivity().getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // Fixes come as bd09ll latitude/longitude; myPoint built from them is passed with endPoint
        // to navigation.
        option.setCoorType("bd09ll");
        // Requests a new fix every 1000 ms, so myPoint keeps being overwritten while the view
        // exists.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    public void initDetail() {

        TextView tv_detail_info = (TextView) mRootView.findViewById(R.id.house_detail_info);
        tv_detail_info.setText(buildingDetail.getDesc());
        endPoint = new LatLng(buildingDetail.getMapLat(), buildingDetail.getMapLong());
        mMapView = (TextureMapView) mRootView.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        TextView txAddress = (TextView) mRootView.findViewById(R.id.b_address);
        TextView lblTitle = (TextView) mRootView.findViewById(R.id.lblTitle);

        //设置楼盘的覆盖物
        View view = LayoutInflater.from(context).inflate(R.layout.point, null);
        TextView building_name = (TextView) view.findViewById(R.id.building_name);
        TextView building_address = (TextView) view.findViewById(R.id.building_address);
        building_name.setText(buildingDetail.getName());
        building_address.setText(buildingDetail.getAddress());

        BitmapDescriptor makerIcon = BitmapDescriptorFactory.fromBitmap(getViewBitmap(view));
        OverlayOptions options = new MarkerOptions().position(endPoint).icon(makerIcon).draggable(false);
        mBaiduMap.addOverlay(options);
        //设置中心
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(endPoint, buildingDetail.getMapZoom());
        mBaiduMap.animateMapStatus(mapStatusUpdate);

        // Marker 被点击时回调的接口
        // 返回 true 表示响应点击事件，否则返回 false
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
               // Navigation starts on any marker tap; it reports failure if no fix has arrived
               // yet.
               startNavi();
                return false;
            }
        });

        // Sale status 2 (the sold-out value the building list uses) hides the address, map and
        // title, but the marker and location client are still set up.
        if (buildingDetail.getSaleStatus() == 2) {
            txAddress.setVisibility(View.GONE);
            mMapView.setVisibility(View.GONE);
            lblTitle.setVisibility(View.GONE);
        }
    }

    public void initNews() {
        HashMap<String, String> tempParams = new HashMap<String, String>();
        tempParams.put("buildingId", Integer.toString(buildingDetail.getBuildingId()));

        NewsListController controller = new NewsListController(context, tempParams, new AbstractVolleyController.IVolleyControllListener<ArrayList<NewsList>, String>() {
            @Override
            public void notifyVolleyResponse(ArrayList<NewsList> result, String serverStatus) {
               // The view is only filled once the response arrives, because the request's callback
               // calls parasNewList.
               parasNewList(result);
            }
        });

        controller.doVolleyRequest(false);

    }


    public void parasNewList(ArrayList<NewsList> responseNewsList) {
        // Kept in the field so the click handler indexes the same list the adapter displays.
        newsList = responseNewsList;
        newsListView = (MyLinearLayoutForListView) findViewById(R.id.building_news_lv);
        newsListAdapter = new NewsListAdapter(context, responseNewsList);
        newsListView.setAdapter(newsListAdapter);
        newsListView.setOnItemClickListener(new MyLinearLayoutForListView.OnItemClickListener() {
            @Override
            public void onItemClicked(View v, Object obj, int position) {

                  Intent intent = new Intent();
                  intent.setClass(context, NewsDetailActivity.class);
                  intent.putExtra("url", newsList.get(position).getWebviewUrl());
                  startActivity(intent);

            }
        });
    }


    /**
     * Measuring with UNSPECIFIED lets the view take its natural size; it is laid out at the origin
     * so its drawing cache can be built and read back as a bitmap.
     */
    private Bitmap getViewBitmap(View addViewContent) {
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap cacheBitMap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitMap);
        return bitmap;
    }

    //开始导航
    public void startNavi(){
        // Either point may still be null, for example when the marker is tapped before the first
        // valid fix.
        if( endPoint==null || myPoint ==null){
            ToastUtil.showMessage("定位失败");
            return;
        }

        NaviParaOption para = new NaviParaOption().startPoint(myPoint).endPoint(endPoint);
        // 打开选择性地图应用
        try {
            // Web navigation is turned off, so navigation goes only through the Baidu Map app;
            // when that app cannot handle it, the catch below shows the install prompt.
            BaiduMapNavigation.setSupportWebNavi(false);
            BaiduMapNavigation.openBaiduMapNavi(para, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            showDialog();}
    }

    // 提示未安装百度地图app或app版本过低

    public void showDialog() {
       AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Hands off to the Baidu Map SDK helper to get the latest Baidu Map app.
                OpenClientUtil.getLatestBaiduMapApp(context);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    public class MyLocationListener implements BDLocationListener {

        public void onReceivePoi(BDLocation poiLocation) {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null map view means initDetail has not run, so the fix is ignored.
            if (location == null || mMapView == null){
                ToastUtil.showMessage("定位失败");
                return ;
            }
            String msg = "";
            // Only these three location types count as failures; every other type is taken as a
            // usable coordinate.
            if(location.getLocType() == BDLocation.TypeServerError){
                msg = "定位失败";
            }else if(location.getLocType() == BDLocation.TypeNetWorkException){
                msg = "定位失败，请检查网络是否通畅";
            }else if(location.getLocType() == BDLocation.TypeCriteriaException){
                msg = "定位失败,手机飞行模式下一般会造成这种结果，可以试着重启手机";
            }
            if(!msg.equals("")){
                ToastUtil.showMessage(msg);
                return;// 定位失败的坐标无效，不作为我的位置
            }
            myPoint = new LatLng(location.getLatitude(),location.getLongitude());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mMapView is assigned in onCreateView, which runs before onResume.
        mMapView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 定位客户端随页面视图创建，视图销毁时停止定位
        mLocClient.unRegisterLocationListener(myListener);
        // Unregistering before stopping means no later fix reaches a listener whose view is gone.
        mLocClient.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map itself is destroyed here in onDestroy, after onDestroyView has already stopped
        // location.
        mMapView.onDestroy();
    }
}
