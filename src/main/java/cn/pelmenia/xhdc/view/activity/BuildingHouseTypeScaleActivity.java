/*
 * Shows a building's house-type images in a full-screen carousel. It reads buildingId and a
 * starting position from the intent, then requests the house types. Each item becomes a captioned
 * ImageInfo shown in a zoomable PhotoView, and the pager then moves to the requested position.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.HouseTypeController;
import cn.pelmenia.xhdc.data.javaBean.HouseType;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.view.BaseActivity;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;
import cn.pelmenia.xhdc.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuildingHouseTypeScaleActivity extends BaseActivity {
    int buildingId;
    int position;
    RelativeLayout houseTypeScale;
    private ImageCycleView mImageCycleView;
    List<ImageCycleView.ImageInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both extras default to 0 when absent.
        buildingId = intent.getIntExtra("buildingId", 0);//获取从上一个界面传递来的buildingId
        position = intent.getIntExtra("position", 0);

        // The layout must be set before initView, which looks up the carousel in it.
        setContentView(R.layout.activity_building_house_type_scale);//加载页面
        houseTypeScale = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.view_building_house_type_scale, null);
        setLeftImg(R.drawable.back_white);
        initView();
    }

    public void initView() {
        mImageCycleView = findViewById(R.id.cycle_viewpager_content);
        mImageCycleView.setAutoCycle(false);

        HashMap<String, String> map = new HashMap<>();
        map.put("buildingId", Integer.toString(buildingId));
        HouseTypeController controller = new HouseTypeController(this, map, new AbstractVolleyController.IVolleyControllListener<ArrayList<HouseType>, String>() {
            @Override
            public void notifyVolleyResponse(ArrayList<HouseType> houseTypeList, String serverStatus) {
                int houseTypeSize = houseTypeList.size();
                for (int i = 0; i < houseTypeSize; i++) {
                    // Captions count from 1: with 4 house types, index 0 gets "1/4".
                    list.add(new ImageCycleView.ImageInfo(houseTypeList.get(i), (i+1) + "/" + houseTypeSize, ""));
                }

                mImageCycleView.setLayOutId(R.layout.view_building_house_type_scale);
                mImageCycleView.setViewId(R.id.fl_image_cycle_building_house_type_scale);
                mImageCycleView.loadData(list, new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {
                        // image holds the HouseType stored when the list was built above.
                        HouseType houseType = (HouseType) imageInfo.image;
                        PhotoView imageView = new PhotoView(BuildingHouseTypeScaleActivity.this);
                        ImageLoadUtils.getInstance().displayImage(houseType.getImageUrl(), imageView, ImageLoadUtils.bigImage,  houseType.getImageWidth(), houseType.getImageHeight());
                        return imageView;
                    }
                });
                // Adds position to whatever item loadData left current, rather than setting
                // position directly; with current item 0 and position 2 the pager moves to item 2.
                int currentItem = mImageCycleView.mViewPager.getCurrentItem();
                mImageCycleView.mViewPager.setCurrentItem(position + currentItem);
            }
        });
        controller.doVolleyRequest(false);

    }


}
