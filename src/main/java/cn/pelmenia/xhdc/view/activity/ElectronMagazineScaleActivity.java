/*
 * Shows every page of one magazine as zoomable images in a swipeable view that does not cycle
 * automatically. The magazineId from the starting intent becomes the only request parameter. When
 * the response arrives, each page becomes an ImageInfo with a "position/total" caption, and the
 * view loads them. Each page is drawn by a PhotoView created on demand. Tapping a photo or
 * clicking a page shows or hides the tips layout.
 */
package cn.pelmenia.xhdc.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelmenia.xhdc.R;
import cn.pelmenia.xhdc.controller.AbstractVolleyController;
import cn.pelmenia.xhdc.controller.MagazineDetailController;
import cn.pelmenia.xhdc.data.javaBean.MagazineDetail;
import cn.pelmenia.xhdc.utils.ImageLoadUtils;
import cn.pelmenia.xhdc.view.BaseActivity;
import cn.pelmenia.xhdc.view.custom.ImageCycleView;
import cn.pelmenia.xhdc.view.photoview.PhotoView;
import cn.pelmenia.xhdc.view.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 大图展示界面
 */
public class ElectronMagazineScaleActivity extends BaseActivity implements ImageCycleView.OnPageClickListener {


    /**
     * Read from the "magazineId" extra and defaults to 0 when the extra is missing.
     */
    int magazineId;  //电子期刊id

    private ImageCycleView mImageCycleView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id must be read before initView, because initView puts it into the request map.
        magazineId=getIntent().getIntExtra("magazineId",0);
        setContentView(R.layout.activity_magazine_scale);

        initView();
    }

    public void initView() {
        mImageCycleView = (ImageCycleView) findViewById(R.id.cycle_viewpager_content);
        // Automatic cycling is turned off, so pages change only when the user swipes.
        mImageCycleView.setAutoCycle(false);
        mImageCycleView.setOnPageClickListener(this);
        // 获取展示的数据等工作交给控制类
        HashMap<String, String> map = new HashMap<>();
        map.put("magazineId", Integer.toString(magazineId));
        MagazineDetailController controller = new MagazineDetailController(this, map, new AbstractVolleyController.IVolleyControllListener<ArrayList<MagazineDetail>, String>() {

            @Override
            public void notifyVolleyResponse(final ArrayList<MagazineDetail> magazineDetail, String serverStatus) {
                // 服务器获取数据，图片组model数据
                List<ImageCycleView.ImageInfo> list = new ArrayList<>();
                int albumSize = magazineDetail.size();// 图片总个数
                for (int i = 0; i < albumSize; i++) {
                    // Caption shows the one-based page number, e.g. with 3 details it reads "1/3",
                    // "2/3", "3/3".
                    String text = i + 1 + "/" + albumSize;
                    // The whole MagazineDetail is stored as the image object, and loadAndDisplay
                    // casts it back to read the URL and size.
                    list.add(new ImageCycleView.ImageInfo(magazineDetail.get(i), text, ""));
                }
                mImageCycleView.setLayOutId(R.layout.view_magazine_album_scale);
                mImageCycleView.setViewId(R.id.fl_image_cycle_magazine_album_scale);
                mImageCycleView.setScaleType(ImageView.ScaleType.CENTER);
                // 把uri去网络请求
                mImageCycleView.loadData(list, new ImageCycleView.LoadImageCallBack() {
                    @Override
                    public ImageView loadAndDisplay(ImageCycleView.ImageInfo imageInfo) {
                        // 获取图片
                        MagazineDetail detail = (MagazineDetail) imageInfo.image;
                        // A new PhotoView is created each time a page is displayed, and each one
                        // gets its own tap listener.
                        PhotoView imageView = new PhotoView(ElectronMagazineScaleActivity.this);

                        // The detail's own width and height are passed along with the URL and the
                        // bigImage option.
                        ImageLoadUtils.getInstance().displayImage(detail.getImageUrl(), imageView, ImageLoadUtils.bigImage, detail.getImageWidth(), detail.getImageHeight());
                        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View view, float x, float y) {
                                LinearLayout lytips = (LinearLayout) mImageCycleView.findViewById(R.id.propress_tips);

                                // Only INVISIBLE switches to VISIBLE; any other state, including
                                // GONE, becomes INVISIBLE.
                                if (lytips.getVisibility() == View.INVISIBLE) {
                                    lytips.setVisibility(View.VISIBLE);
                                } else {
                                    lytips.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        return imageView;
                    }
                });
            }
        });
        // The request is sent only after the listener above is attached, so the response always
        // has somewhere to go.
        controller.doVolleyRequest(false);
    }

    @Override
    public void onClick(View imageView, ImageCycleView.ImageInfo imageInfo) {
        // Same toggle as the photo-tap listener, so clicking a page and tapping a photo both show
        // or hide the tips layout.
        LinearLayout lytips = (LinearLayout) mImageCycleView.findViewById(R.id.propress_tips);

        if (lytips.getVisibility() == View.INVISIBLE) {
            lytips.setVisibility(View.VISIBLE);
        } else {
            lytips.setVisibility(View.INVISIBLE);
        }
    }
}
