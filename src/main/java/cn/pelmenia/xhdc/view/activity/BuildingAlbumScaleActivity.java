/*
 * Shows a building's album as a swipeable pager opened at a chosen picture. onCreate reads
 * buildingId, albumType and position from the intent, each defaulting to 0, then initView requests
 * the album with those values. When it arrives the callback fills a non-cycling ImageCycleView
 * with PhotoView pages captioned by index, then moves the pager to the requested position.
 */
package cn.pelmenia.xhdc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.BuildingAlbumController;
import cn.pelmenia.xhdc.data.javaBean.BuildingAlbum;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.view.BaseActivity;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;
import cn.pelmenia.xhdc.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuildingAlbumScaleActivity extends BaseActivity {

    private ImageCycleView mImageCycleView;

    int buildingId;
    int albumType;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        buildingId = intent.getIntExtra("buildingId", 0);
        albumType = intent.getIntExtra("albumType", 0);
        position = intent.getIntExtra("position", 0);
        setContentView(R.layout.activity_building_album_scale);
        setLeftImg(R.drawable.back_white);
        initView();
    }

    public void initView() {

        mImageCycleView = (ImageCycleView) findViewById(R.id.cycle_viewpager_content);
        // Auto cycling is off so the pager stays on the picture the user opened.
        mImageCycleView.setAutoCycle(false);
        HashMap<String, String> map = new HashMap<>();
        // Uses the same buildingId and type keys as BuildingAlbumFragment.makeParams, so position
        // indexes the same album list.
        map.put("buildingId", Integer.toString(buildingId));
        map.put("type", Integer.toString(albumType));
        BuildingAlbumController albumController = new BuildingAlbumController(BuildingAlbumScaleActivity.this, map, new AbstractVolleyController.IVolleyControllListener<ArrayList<BuildingAlbum>, String>() {
            @Override
            public void notifyVolleyResponse(ArrayList<BuildingAlbum> buildingAlbum, String serverStatus) {

                List<ImageCycleView.ImageInfo> list = new ArrayList<>();
                int albumSize = buildingAlbum.size();
                for (int i = 0; i < albumSize; i++) {
                    // Captions are 1-based, e.g. the third of 12 pictures reads 3/12.
                    String text = (i+1) + "/" + albumSize;
                    list.add(new ImageCycleView.ImageInfo(buildingAlbum.get(i), text, ""));
                }

                mImageCycleView.setLayOutId(R.layout.view_building_album_scale);
                mImageCycleView.setViewId(R.id.fl_image_cycle_building_album_scale);
                // FIT_CENTER scales each picture to fit inside its page while keeping its aspect
                // ratio.
                mImageCycleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 加载数据
                mImageCycleView.loadData(list, new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {

                        BuildingAlbum buildingAlbum = (BuildingAlbum) imageInfo.image;

                        // A PhotoView is returned where an ImageView is expected, so PhotoView
                        // must be an ImageView subclass.
                        PhotoView imageView = new PhotoView(BuildingAlbumScaleActivity.this);
                        ImageLoadUtils.getInstance().displayImage(buildingAlbum.getImageUrl(), imageView, ImageLoadUtils.bigImage,buildingAlbum.getImageWidth(), buildingAlbum.getImageHeight());
                        return imageView;
                    }
                });
                // Runs after loadData; the pager's current item is taken as the first picture, so
                // adding position reaches the tapped one, e.g. current item 0 and position 5 opens
                // the sixth picture, captioned 6/12.
                int currentItem = mImageCycleView.mViewPager.getCurrentItem();
                mImageCycleView.mViewPager.setCurrentItem(position+currentItem);
            }
        });
        albumController.doVolleyRequest(false);
    }
}
