/*
 * An ImageView that keeps its own scale type at MATRIX and hands display, zoom and tap handling to
 * a PhotoViewAttacher. The requested scale type is stored in the attacher, which recomputes the
 * matrix whenever the image changes.
 */
package cn.pelmenia.xhdc.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的ImageView：双指缩放、双击缩放、单击回调
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher mAttacher;
    /** 布局给的缩放类型：ImageView 构造时设置，那时 mAttacher 还没建好（不赋初值，免得被清掉） */
    private ScaleType mPendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly because this class's setScaleType would only store a pending value
        // while mAttacher is still null.
        super.setScaleType(ScaleType.MATRIX);
        mAttacher = new PhotoViewAttacher(this);
        // Applies a scale type from layout attributes that arrived during ImageView's constructor,
        // before mAttacher existed.
        if (mPendingScaleType != null) {
            mAttacher.setScaleType(mPendingScaleType);
        }
    }

    /**
     * 缩放类型交给 PhotoViewAttacher，自身始终用 MATRIX
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (mAttacher != null) {
            mAttacher.setScaleType(scaleType);
        } else {
            mPendingScaleType = scaleType;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return mAttacher != null ? mAttacher.getScaleType() : super.getScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor may set a drawable before mAttacher is built, hence the null
        // check. update also resets any zoom.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        // Works only after construction, once mAttacher exists.
        mAttacher.setOnPhotoTapListener(listener);
    }
}
