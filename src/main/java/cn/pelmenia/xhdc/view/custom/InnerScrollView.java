/*
 * A ScrollView meant to sit inside parentScrollView. On touch-down it asks the outer view not to
 * intercept, and on each move it hands the gesture back only when scrolling further in that
 * direction is impossible. parentScrollView is assigned by the caller; while it is null, nothing
 * is blocked.
 */
package cn.pelmenia.xhdc.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 嵌套在外层ScrollView中的ScrollView：能滚动时自己处理滑动，滚到头后交给外层
 */
public class InnerScrollView extends ScrollView {

    public ScrollView parentScrollView;
    private float mLastY;

    public InnerScrollView(Context context) {
        super(context);
    }

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
            // Blocks the outer view from the start, so it cannot take the first moves.
            setParentScrollAble(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float y = ev.getY();
            // 向下拉且已在顶部，或向上推且已在底部：交给外层滚动
            boolean toParent = (y > mLastY && !canScrollVertically(-1))
                    || (y < mLastY && !canScrollVertically(1));
            // Example: the finger moves from y=100 to y=120 (pulling down) while the view is
            // already at the top, so toParent is true and the outer view may intercept.
            setParentScrollAble(toParent);
            mLastY = y;
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Restores the outer view's normal interception once the gesture ends.
            setParentScrollAble(true);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 是否让外层ScrollView拦截滑动
     */
    private void setParentScrollAble(boolean able) {
        if (parentScrollView != null) {
            parentScrollView.requestDisallowInterceptTouchEvent(!able);
        }
    }
}
