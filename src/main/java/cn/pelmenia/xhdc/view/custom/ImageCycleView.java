/*
 * A carousel that shows one ImageView per ImageInfo in a ViewPager it creates and owns. loadData
 * stores the list and the image callback, moves the pager into an inflated layout when one is set,
 * and installs a fresh adapter. The adapter asks the callback for each page's view and forwards
 * page clicks to the page listener. Auto-cycling is a self-reposting runnable on mHandler, guarded
 * by startCycle and stopCycle, and touch, attach and detach events pause or resume it. The layout
 * and container ids take effect only if set before loadData, since showInLayout is reached only
 * from there.
 */
package cn.pelmenia.xhdc.view.custom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pelmenia.xhdc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播控件：ViewPager 展示图片，可自动轮播，可放进指定的布局并显示当前项的文字
 */
public class ImageCycleView extends FrameLayout {

    /** 自动轮播的间隔（毫秒） */
    private static final long CYCLE_DELAY = 3000;

    /**
     * Public, so callers can reach the pager directly; after showInLayout its parent is the
     * layout's container, not this view.
     */
    public ViewPager mViewPager;
    /**
     * Shared by the adapter, showText and the cycle runnable; loadData stores the caller's list
     * itself, not a copy.
     */
    private List<ImageInfo> mImageInfos = new ArrayList<>();
    /**
     * Must be set before the adapter creates any page, because instantiateItem calls it without a
     * null check; loadData assigns it before installing the adapter.
     */
    private LoadImageCallBack mLoadImageCallBack;
    private OnPageClickListener mOnPageClickListener;
    private CycleViewPagerHandler mHandler;
    /**
     * Remembered so that attaching and touch-up resume cycling only when it was switched on.
     */
    private boolean mAutoCycle = false;
    /** 轮播所在的布局，0 表示只有ViewPager */
    private int mLayoutId = 0;
    /** 布局中放ViewPager的容器id */
    private int mViewId = 0;
    /** 布局中显示当前项文字的控件 */
    private TextView mTextView;
    /**
     * Applied to each page when it is instantiated, so a change affects only pages created
     * afterwards.
     */
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;

    /**
     * Advances one page and reposts itself, so it keeps running until stopCycle removes it. With 3
     * images on page 2, the next item is (2 + 1) % 3 = 0, which wraps to the first page. With 0 or
     * 1 image it only reposts.
     */
    private Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mImageInfos.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            mHandler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandler = new CycleViewPagerHandler(context);
        // Created in code and fills this view until showInLayout moves it into the layout.
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 加载数据
     * @param list 图片数据
     * @param callBack 生成并加载每页图片
     */
    public void loadData(List<ImageInfo> list, LoadImageCallBack callBack) {
        mImageInfos = list;
        mLoadImageCallBack = callBack;
        // The parent check makes the move happen only on the first loadData; after that the pager
        // sits in the layout's container and the layout is not inflated again.
        if (mLayoutId != 0 && mViewPager.getParent() == this) {
            showInLayout();
        }
        // A new adapter is installed on each call, so getCount reflects the new list. The list and
        // callback are assigned first because the adapter reads them while creating pages.
        mViewPager.setAdapter(new CyclePagerAdapter());
        // Sets the text for the page showing now; the page-change listener only reacts to later
        // selections.
        showText(mViewPager.getCurrentItem());
        // Restarts the delay for the new data.
        if (mAutoCycle) {
            startCycle();
        }
    }

    /**
     * 把ViewPager放进指定布局的容器中，布局里的文字跟着当前页变
     */
    private void showInLayout() {
        // The layout is inflated with this view only for its layout params (attachToRoot false)
        // and is added explicitly below.
        View layout = LayoutInflater.from(getContext()).inflate(mLayoutId, this, false);
        // The pager must leave this view first, because adding a view that already has a parent
        // throws.
        removeView(mViewPager);
        ((ViewGroup) layout.findViewById(mViewId)).addView(mViewPager, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(layout);
        // If the layout lacks this id, the field stays null and showText does nothing.
        mTextView = (TextView) layout.findViewById(R.id.tv_image_cycle_text);
        // Keeps the text in step with swipes and with auto-cycling alike.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showText(position);
            }
        });
    }

    /**
     * 显示当前项的文字
     */
    private void showText(int position) {
        // Skips when there is no layout text view or the position is out of range, e.g. position 0
        // with an empty list.
        if (mTextView != null && position < mImageInfos.size()) {
            mTextView.setText(mImageInfos.get(position).text);
        }
    }

    /**
     * 设置是否自动轮播
     */
    public void setAutoCycle(boolean autoCycle) {
        // Repeated calls do not stack runnables, because startCycle clears any pending run before
        // posting.
        mAutoCycle = autoCycle;
        if (autoCycle) {
            startCycle();
        } else {
            stopCycle();
        }
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        mOnPageClickListener = listener;
    }

    /**
     * 设置轮播所在的布局
     */
    public void setLayOutId(int layoutId) {
        mLayoutId = layoutId;
    }

    /**
     * 设置布局中放ViewPager的容器id
     */
    public void setViewId(int viewId) {
        mViewId = viewId;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        mScaleType = scaleType;
    }

    private void startCycle() {
        // Removing first keeps at most one pending runnable. Otherwise each call would add another
        // loop and speed up the cycling.
        mHandler.removeCallbacks(mCycleRunnable);
        mHandler.postDelayed(mCycleRunnable, CYCLE_DELAY);
    }

    private void stopCycle() {
        mHandler.removeCallbacks(mCycleRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按下时暂停轮播，抬起后继续
        if (mAutoCycle) {
            // Masking strips the pointer-index bits, leaving only the action code.
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                stopCycle();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // CANCEL also resumes, e.g. when a parent takes over the gesture, so cycling is
                // not left paused.
                startCycle();
            }
        }
        // Always forwarded, so the pager still receives the touch for swiping and page clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the cycling that detaching stopped.
        if (mAutoCycle) {
            startCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending runnable so it does not keep posting page changes for a view that is
        // off screen.
        stopCycle();
        super.onDetachedFromWindow();
    }

    /**
     * 轮播的页面适配器
     */
    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads whatever list loadData last stored.
            return mImageInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageInfo imageInfo = mImageInfos.get(position);
            // The callback supplies the page's ImageView, which is added to the container below,
            // so it must not already have a parent.
            ImageView imageView = mLoadImageCallBack.loadAndDisplay(imageInfo);
            imageView.setScaleType(mScaleType);
            // imageInfo is captured per page, so the listener receives the clicked page's data.
            // The listener is read at click time, so it may be set after loading.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPageClickListener != null) {
                        mOnPageClickListener.onClick(v, imageInfo);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added by instantiateItem; pages are not reused.
            container.removeView((View) object);
        }
    }

    /**
     * 轮播的一项数据
     */
    public static class ImageInfo {
        /**
         * Its type is left to the caller; ImageCycleViewListener casts it to ADList.
         */
        public Object image;
        /**
         * Shown by showText in the layout's text view.
         */
        public String text;
        public String value;

        public ImageInfo(Object image, String text, String value) {
            this.image = image;
            this.text = text;
            this.value = value;
        }
    }

    /**
     * 生成并加载每页的图片
     */
    public interface LoadImageCallBack {
        /**
         * Returns the ImageView for one item; CyclePagerAdapter then sets its scale type and click
         * listener and adds it to the pager.
         */
        ImageView loadAndDisplay(ImageInfo imageInfo);
    }

    /**
     * 页面点击监听
     */
    public interface OnPageClickListener {
        void onClick(View imageView, ImageInfo imageInfo);
    }
}
