/* Stand-in for the design library's TabLayout: a horizontal row of equal-width text tabs, one per page of
   the ViewPager's adapter (its getPageTitle). A tab click shows that page; the selected tab is marked
   (selected state, colour, a line under it); paging the ViewPager marks its tab. support-v4 r7's ViewPager
   holds only one OnPageChangeListener, so the one it already had keeps getting the events; a listener set
   on the pager after setupWithViewPager replaces the tabs' one. No XML attributes are read. */
package android.support.design.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/** 页签栏：与ViewPager联动 */
public class TabLayout extends LinearLayout {
    /**
     * These colours are fixed; the design library's TabLayout takes tab text and indicator colours
     * from attributes such as tabTextColor and tabIndicatorColor, which this stub never reads.
     */
    private static final int COLOR_NORMAL = 0xFF666666;
    private static final int COLOR_SELECTED = 0xFFE4393C;

    private final Paint mIndicatorPaint = new Paint();
    private int mIndicatorHeight;
    private int mSelected = -1;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mIndicatorPaint.setColor(COLOR_SELECTED);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /** 按ViewPager各页的标题建页签 */
    public void setupWithViewPager(final ViewPager viewPager) {
        removeAllViews();
        mSelected = -1;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int position = i;
            // Each tab is a plain TextView added straight to this LinearLayout, so getChildAt(i)
            // is the tab; the design library's TabLayout is a HorizontalScrollView whose only
            // child is a strip holding its tab views.
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(COLOR_NORMAL);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                    selectTab(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.setOnPageChangeListener(new TabPageChangeListener(currentListener(viewPager)));
        if (count > 0) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    /** 标记选中的页签 */
    private void selectTab(int position) {
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mSelected >= 0 ? getChildAt(mSelected) : null;
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    /** r7的ViewPager只有一个监听器：取出它已有的，好继续转给它 */
    private static ViewPager.OnPageChangeListener currentListener(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mOnPageChangeListener");
            field.setAccessible(true);
            ViewPager.OnPageChangeListener listener = (ViewPager.OnPageChangeListener) field.get(viewPager);
            return listener instanceof TabPageChangeListener ? ((TabPageChangeListener) listener).next : listener;
        } catch (Exception e) {
            return null;
        }
    }

    /** 翻页时标记页签，并转给原有的监听器 */
    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        final ViewPager.OnPageChangeListener next;

        TabPageChangeListener(ViewPager.OnPageChangeListener next) {
            this.next = next;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (next != null) {
                next.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (next != null) {
                next.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (next != null) {
                next.onPageScrollStateChanged(state);
            }
        }
    }
}
