/*
 * Adds zoom and pan to an ImageView by driving its image matrix. The displayed matrix is
 * mBaseMatrix, which fits the drawable by scale type, followed by mSuppMatrix, which holds the
 * user's zoom and pan. Gestures change only mSuppMatrix and then call checkAndDisplayMatrix, which
 * clamps the result to the view and pushes it to the ImageView. update rebuilds the base matrix
 * and resets zoom; it runs on scale-type changes, view size changes and new images. The ImageView
 * must use ScaleType.MATRIX for the matrix to show, which PhotoView sets.
 */
package cn.pelmenia.xhdc.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给ImageView加上双指缩放、双击缩放、拖动和单击回调（用Matrix实现）
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Zoom limits relative to the fitted base size: 1 means no zoom, and double tap toggles up to
     * MID_SCALE.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    private ImageView mImageView;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private OnPhotoTapListener mPhotoTapListener;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;

    /** 按缩放类型把图片放进view的基础矩阵 */
    private final Matrix mBaseMatrix = new Matrix();
    /** 用户缩放、拖动的矩阵 */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch matrix rebuilt on each getDrawMatrix call.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused by getDisplayRect; every caller gets this same object, which the next call
     * overwrites.
     */
    private final RectF mDisplayRect = new RectF();
    /**
     * Buffer for reading mSuppMatrix values in getScale.
     */
    private final float[] mValues = new float[9];

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // As the touch listener, this object receives every touch event of the view.
        imageView.setOnTouchListener(this);
        // Layout changes are watched so the base matrix follows the view's size.
        imageView.addOnLayoutChangeListener(this);

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Example: current scale 2.8 and factor 1.2 give 3.36, clamped to 3.0. The
                        // applied factor becomes 3.0 / 2.8 ≈ 1.07, so zoom stops exactly at
                        // MAX_SCALE.
                        float scale = getScale();
                        float factor = detector.getScaleFactor();
                        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                        factor = target / scale;
                        // Scaling around the pinch focus keeps the point under the fingers in
                        // place.
                        mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        checkAndDisplayMatrix();
                        return true;
                    }
                });

        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only when zoomed in and not during a pinch. The distance is the previous
                // position minus the current one, hence the negated translation.
                if (!mScaleDetector.isInProgress() && getScale() > MIN_SCALE) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    checkAndDisplayMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below MID_SCALE it zooms to MID_SCALE, otherwise back to MIN_SCALE. Example: at
                // 1.5 the factor is 2 / 1.5 ≈ 1.33; at 3.0 it is 1 / 3.
                float scale = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = scale / getScale();
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoTapListener != null) {
                    // 点击位置在图片中的相对坐标（0~1）
                    RectF rect = getDisplayRect();
                    float x = 0, y = 0;
                    // Without a drawable or with an empty rect, the listener gets (0, 0). Taps
                    // outside the image give values below 0 or above 1.
                    if (rect != null && rect.width() > 0 && rect.height() > 0) {
                        // Example: rect left 50 and width 200 with a tap at x 150 gives (150 - 50)
                        // / 200 = 0.5.
                        x = (e.getX() - rect.left) / rect.width();
                        y = (e.getY() - rect.top) / rect.height();
                    }
                    mPhotoTapListener.onPhotoTap(mImageView, x, y);
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
        // Recomputes at once, which also drops any zoom.
        update();
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    /**
     * 图片或大小变化后重新计算，缩放复原
     */
    public void update() {
        // Zoom and pan are cleared before the base matrix is rebuilt, so a new image starts
        // fitted.
        mSuppMatrix.reset();
        updateBaseMatrix();
        checkAndDisplayMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Decided once per gesture from the zoom at touch-down. When zoomed in, the parent may not
        // intercept; at base size, the parent can still take the swipe.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            // 放大时不让外层（如ViewPager）抢走拖动
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always true, so the view consumes every event and the ImageView's own onTouchEvent is
        // not reached.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes trigger update; a move without resizing keeps the current zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Reads only the horizontal scale of mSuppMatrix. Every zoom here scales both axes by the
        // same factor, so this value is the user's zoom over the fitted size.
        return mValues[Matrix.MSCALE_X];
    }

    private int getViewWidth() {
        // Content width inside the padding; it is 0 or negative before the first layout.
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    /**
     * 按缩放类型计算基础矩阵：CENTER 原大小居中，其余按 FIT_CENTER 处理
     */
    private void updateBaseMatrix() {
        mBaseMatrix.reset();
        Drawable d = mImageView.getDrawable();
        // Without a usable drawable size, the base matrix stays identity.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float viewWidth = getViewWidth();
        float viewHeight = getViewHeight();
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        if (mScaleType == ImageView.ScaleType.CENTER) {
            // CENTER keeps the drawable at its own size and centers it; the offsets are negative
            // when it is larger than the view.
            mBaseMatrix.postTranslate((viewWidth - drawableWidth) / 2f, (viewHeight - drawableHeight) / 2f);
        } else {
            RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // Example: a 400x200 drawable in a 200x200 view scales by 0.5 to 200x100 and is
            // shifted down 50 to center it.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies the base fit first, then the user's zoom and pan on top.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * 图片当前显示的区域
     */
    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's own bounds through the full matrix to find where it appears in view
        // coordinates.
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * 限制拖动范围（比view小时居中），然后应用矩阵
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = getViewWidth();
            float viewHeight = getViewHeight();
            float dx = 0, dy = 0;
            // An image shorter than the view is centered; a taller one is pulled back so no gap
            // shows at the top or bottom. Example: view height 200, rect top 20 and height 300
            // give dy = -20.
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // Horizontal correction follows the same rules.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            // The correction goes into mSuppMatrix, so it carries into the next gesture.
            mSuppMatrix.postTranslate(dx, dy);
        }
        mImageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * 图片单击监听
     */
    public interface OnPhotoTapListener {
        /**
         * @param view 图片view
         * @param x 点击位置在图片宽度上的比例
         * @param y 点击位置在图片高度上的比例
         */
        void onPhotoTap(View view, float x, float y);
    }
}
