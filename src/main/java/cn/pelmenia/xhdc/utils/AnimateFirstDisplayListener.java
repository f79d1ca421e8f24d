/*
 * Image-loader callback that fades an ImageView in the first time a given image URI finishes
 * loading. Its other callbacks do nothing.
 */
package cn.pelmenia.xhdc.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 图片第一次显示时淡入
 */
public class AnimateFirstDisplayListener implements ImageLoadingListener {
    /**
     * Static, so it is shared by every listener instance for the life of the process. It is
     * synchronized so that concurrent callbacks can add to it.
     */
    private static final Set<String> shownImages = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // add returns false for a URI that is already present, so a second load of the same image
        // shows without the 500 ms fade.
        if (loadedImage != null && view instanceof ImageView && shownImages.add(imageUri)) {
            FadeInBitmapDisplayer.animate(view, 500);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
