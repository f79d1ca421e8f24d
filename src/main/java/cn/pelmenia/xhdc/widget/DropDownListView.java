/*
 * ListView that pages on scroll like DropDownGridView, but it also manages a footer and filters
 * item clicks. The footer is added at construction, then shown or removed by setCurrentOffset
 * depending on whether the last offset was a full page. onNextPage fires when the last row is
 * visible during a touch scroll or fling. Item clicks on header or footer rows are dropped, and
 * the position is shifted past the headers before it reaches either listener.
 */
package cn.pelmenia.xhdc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.pelmenia.xhdc.R;

public class DropDownListView extends ListView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    public static final int DEFAULT_LIST_PAGE_SIZE = 10;
    protected int mCurrentOffset = DEFAULT_LIST_PAGE_SIZE;
    private BaseAdapter mBaseAdater;
    private boolean mFiling = false;
    private OnListViewListener mListViewListener = null;
    private OnListViewItemListener mListViewItemListener = null;
    private Context context;
    private boolean isShowFoot = false;
    private View footView;
    private AbsListView.OnScrollListener listener;


    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        // initView must run first so footView exists before it is attached.
        addFooterView();

    }

    public DropDownListView(Context context) {
        this(context, null);
    }

    private void initView() {
        setOnScrollListener(this);
        setOnItemClickListener(this);
        footView = View.inflate(context, R.layout.footer, null);
    }


    public void setMyScrollListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
    }



    /**
     * The footer count check makes repeated calls add at most one footer, and the adapter is
     * notified so the list redraws with it.
     */
    public void addFooterView() {
        if (getFooterViewsCount() <= 0) {
            if (footView == null) {
                // Only reached when footView is null; the inflated layout is then cast to
                // WaitView.
                footView = (WaitView) View.inflate(context, R.layout.footer, null);
            }
            addFooterView(footView);
            if (mBaseAdater != null) {
                mBaseAdater.notifyDataSetChanged();
            }
        }
    }


    public void clearFooterView() {

        // Removing a footer that is not attached leaves the list unchanged.
        removeFooterView(footView);
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                mFiling = false;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                mFiling = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                mFiling = true;
                break;
        }
        if (listener != null) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Same trigger as the grid: the last row must be visible, the user must be scrolling or
        // flinging, and the last offset must be at least a full page. Clearing mFiling limits this
        // to one request per gesture.
        if (totalItemCount - 1 == this.getLastVisiblePosition() && mFiling && DEFAULT_LIST_PAGE_SIZE <= mCurrentOffset) {
            mFiling = false;
            if (mListViewListener != null) {
                mListViewListener.onNextPage();
            }
        }
        if (null != listener) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setCurrentOffset(int offset) {
        mCurrentOffset = offset;
        // Example: an offset of 10 or more keeps the footer and allows paging; an offset of 4
        // removes the footer and onScroll stops requesting pages.
        if (DEFAULT_LIST_PAGE_SIZE <= mCurrentOffset) {
            isShowFoot = true;
            addFooterView();
        } else {
            clearFooterView();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must be a BaseAdapter; this reference is what addFooterView notifies.
        mBaseAdater = (BaseAdapter) adapter;
    }

    public void setOnNextPageListener(OnListViewListener listener) {
        mListViewListener = listener;
    }

    public void setOnListViewItemListener(OnListViewItemListener listener) {
        mListViewItemListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击不在范围内的不处理
        final int headerViewCount = getHeaderViewsCount();
        final int footerViewCount = getFooterViewsCount();
        final int count = this.getCount();
        // Example: with 1 header, 20 items and 1 footer, count is 22; positions 0 and 21 are
        // ignored, and position 5 is reported as 4.
        if (position < headerViewCount || position >= (count - footerViewCount)) {
            return;
        }
        position = position - headerViewCount;
        // 事件回调
        if (mListViewListener != null) {
            mListViewListener.onItemClick(parent, view, position, id);
        }
        if (mListViewItemListener != null) {
            mListViewItemListener.onItemClick(parent, view, position, id);
        }
    }

    public interface OnListViewListener {
        public void onNextPage();

        public void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnListViewItemListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
