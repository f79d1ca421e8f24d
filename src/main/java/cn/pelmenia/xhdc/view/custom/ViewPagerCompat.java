/*
 * A ViewPager that, when checking whether a child can take a horizontal drag, treats a nested
 * ViewPager as scrollable only if it has a page in the drag direction.
 */
package cn.pelmenia.xhdc.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 兼容内部还有横向滑动控件的ViewPager：内部控件能滑动时先让它滑动
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Example: an inner pager with 3 pages is on page 0 and dx > 0, so current > 0 is false
        // and the outer pager takes the swipe.
        if (v != this && v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            ViewPager pager = (ViewPager) v;
            int current = pager.getCurrentItem();
            // dx > 0 向右滑，看能否回到上一页；否则看能否到下一页
            return dx > 0 ? current > 0 : current < pager.getAdapter().getCount() - 1;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
