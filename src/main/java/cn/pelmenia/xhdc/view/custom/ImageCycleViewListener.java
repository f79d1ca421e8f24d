/*
 * Opens OtherWebViewActivity for a clicked carousel page, passing the ad's web address under the
 * extra key "url".
 */
package cn.pelmenia.xhdc.view.custom;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.pelmenia.xhdc.data.javaBean.ADList;
import cn.pelmenia.xhdc.view.activity.OtherWebViewActivity;

/**
 * 广告轮播的点击：打开广告的网页
 */
public class ImageCycleViewListener implements ImageCycleView.OnPageClickListener {

    private Context mContext;

    public ImageCycleViewListener(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(View imageView, ImageCycleView.ImageInfo imageInfo) {
        // Requires each ImageInfo.image to be an ADList; any other type throws ClassCastException
        // here.
        ADList ad = (ADList) imageInfo.image;
        Intent intent = new Intent(mContext, OtherWebViewActivity.class);
        intent.putExtra("url", ad.getWebviewUrl());
        mContext.startActivity(intent);
    }
}
