/*
 * A pull-to-refresh container around one scrollable child. It takes over a downward drag only when
 * the child is already scrolled to its top, and moves the child and a text header down by half the
 * finger's travel. If the finger is released at least mRefreshHeight down, the layout enters the
 * refreshing state, keeps the header fully shown and calls OnRefreshListener.onRefresh. It ignores
 * touches until requestEnd resets the state and collapses the header. onInterceptTouchEvent and
 * onTouchEvent share the gesture state (mDownY, mStartY, mDragging, mOffset), so either one can
 * start a drag. mTarget is only set in onFinishInflate, so the layout has to be inflated before
 * dragging works.
 */
package cn.pelmenia.xhdc.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pelmenia.xhdc.controller.AbstractVolleyController;

/**
 * 下拉刷新布局：子列表在顶部时下拉，松手后回调 onRefresh，请求结束（requestEnd）后收起
 */
public class PullRefreshLayout extends FrameLayout implements AbstractVolleyController.IVolleyRequestStatusListener {

    /**
     * Header texts for three states: pulled less than the threshold, pulled past it, and
     * refreshing.
     */
    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "松开刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";

    /**
     * The header is built in code rather than inflated, and onFinishInflate inserts it as child 0.
     */
    private TextView mHeaderView;
    /**
     * The child being pulled. It stays null until onFinishInflate, and while it is null no drag
     * can start.
     */
    private View mTarget;
    private OnRefreshListener mOnRefreshListener;
    /**
     * The system touch slop in pixels: a downward move has to exceed it before a drag begins, so
     * taps and small jitters still reach the child.
     */
    private int mTouchSlop;
    /** 触发刷新的下拉距离 */
    private int mRefreshHeight;
    /**
     * mDownY is the y of the latest ACTION_DOWN, and mStartY is the y where the drag began. The
     * offset is measured from mStartY, so the slop distance is not counted.
     */
    private float mDownY;
    private float mStartY;
    /**
     * mDragging is set by whichever of the two touch methods first sees the pull. mRefreshing
     * blocks all touch handling until requestEnd.
     */
    private boolean mDragging = false;
    private boolean mRefreshing = false;
    /**
     * Current downward translation in pixels. It is compared with mRefreshHeight while moving and
     * again on release.
     */
    private float mOffset = 0;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels, which is both the refresh threshold and the header height. For example,
        // a density of 2.0 gives 120 px.
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setText(TEXT_PULL);
        // Hidden until setOffset gets an offset greater than 0.
        mHeaderView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child is read before the header is added, because inserting the header at index 0
        // shifts the child to index 1.
        mTarget = getChildAt(0);
        // The header sits at the top with the threshold height. setOffset(0) then lifts it by its
        // own height so it is out of view.
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mRefreshHeight, Gravity.TOP));
        setOffset(0);
    }

    /**
     * 列表按本布局的大小摆放（DropDownGridView 量出的是全部内容的高度），列表才能自己滚动
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTarget != null) {
            // The bounds are fixed here. Dragging only changes translationY, so a drag never
            // causes a relayout.
            mTarget.layout(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * 请求结束，收起刷新头
     */
    @Override
    public void requestEnd() {
        // Clears the refreshing flag so touches are handled again, restores the pull text and
        // moves both views back to offset 0.
        mRefreshing = false;
        mHeaderView.setText(TEXT_PULL);
        setOffset(0);
    }

    /**
     * Not calling super means this layout never keeps the disallow flag for itself.
     * onInterceptTouchEvent therefore keeps seeing moves even after the child asks not to be
     * intercepted, while the parent still receives the request.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 子列表滚动时仍要判断是否下拉，只把请求交给上层
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, or with no child, no events are stolen, so the child scrolls normally.
        if (mRefreshing || mTarget == null) {
            return false;
        }
        // Masking removes the pointer-index bits. Secondary-pointer actions then match none of the
        // cases and leave the state unchanged.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts when the finger has moved down more than the slop and the child
                // cannot scroll further up. For example, with a slop of 8, a down at y=100 and a
                // move to 109, 109-100=9>8, so dragging starts with mStartY=109.
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && !mTarget.canScrollVertically(-1)) {
                    mDragging = true;
                    mStartY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true makes the framework cancel the child's gesture and send the remaining
        // events to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing, events are not consumed.
        if (mRefreshing) {
            return false;
        }
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Consuming DOWN keeps the rest of the gesture coming here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The same start test as in onInterceptTouchEvent, for gestures that reach this
                // method without a drag already started.
                if (!mDragging && ev.getY() - mDownY > mTouchSlop
                        && mTarget != null && !mTarget.canScrollVertically(-1)) {
                    mDragging = true;
                    mStartY = ev.getY();
                }
                if (mDragging) {
                    // Half the finger travel, clamped at 0 so that pushing back above the start
                    // never moves the list up. For example, with mStartY=109 and the finger at
                    // 349, (349-109)/2=120, which equals a 120 px threshold, so the header shows
                    // the release text.
                    setOffset(Math.max(0, (ev.getY() - mStartY) / 2));
                    mHeaderView.setText(mOffset >= mRefreshHeight ? TEXT_RELEASE : TEXT_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel, an offset at or past the threshold starts a refresh. A
                // shorter pull snaps back to 0 at once, with no animation.
                if (mDragging) {
                    mDragging = false;
                    if (mOffset >= mRefreshHeight) {
                        startRefresh();
                    } else {
                        setOffset(0);
                    }
                }
                return true;
        }
        // Other actions, such as secondary pointers, go to the default handling.
        return super.onTouchEvent(ev);
    }

    /**
     * 进入刷新状态并回调监听
     */
    private void startRefresh() {
        // The flag is set before the listener runs, so no new drag can start until requestEnd.
        mRefreshing = true;
        mHeaderView.setText(TEXT_REFRESHING);
        // An offset equal to the header height places the header at y=0, with the list pushed down
        // beneath it.
        setOffset(mRefreshHeight);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * 列表和刷新头一起下移 offset
     */
    private void setOffset(float offset) {
        mOffset = offset;
        if (mTarget != null) {
            mTarget.setTranslationY(offset);
        }
        // The header rides just above the child. At offset 0 it sits at -H; for example, with an
        // offset of 50 and H=120 it is at -70, so its bottom 50 px show.
        mHeaderView.setTranslationY(offset - mRefreshHeight);
        mHeaderView.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 下拉刷新监听
     */
    public interface OnRefreshListener {
        /**
         * Called once for each release past the threshold. The header stays in the refreshing
         * state until requestEnd is called.
         */
        void onRefresh();
    }
}
