/*
 * GridView that asks its listener for the next page when the user scrolls to the end. It registers
 * itself as its own scroll and item-click listener and forwards those events to listeners set from
 * outside. onNextPage fires when the last item is visible during a touch scroll or fling and the
 * last offset was at least a full page. onMeasure measures every row, so the grid takes its full
 * content height.
 */
package cn.pelmenia.xhdc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import cn.pelmenia.xhdc.R;

public class DropDownGridView extends GridView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    public static final int DEFAULT_LIST_PAGE_SIZE = 10;
    /**
     * Starts at a full page so paging works before setCurrentOffset is first called; a value below
     * 10 stops further onNextPage calls.
     */
    protected int mCurrentOffset = DEFAULT_LIST_PAGE_SIZE;
    private BaseAdapter mBaseAdater;
    /**
     * True while a touch scroll or fling is in progress, so a layout that merely shows the last
     * item does not trigger paging.
     */
    private boolean mFiling = false;
    private OnGridViewListener mGridViewListener = null;
    private OnGridViewItemListener mGridViewItemListener = null;
    private Context context;
    private boolean isShowFoot = false;
    private View footView;
    private AbsListView.OnScrollListener listener;


    public DropDownGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    public DropDownGridView(Context context) {
        this(context, null);
    }

    private void initView() {
        setOnScrollListener(this);
        setOnItemClickListener(this);
        // The footer is inflated but never attached in this class.
        footView = View.inflate(context, R.layout.footer, null);
    }


    /**
     * The view uses its own OnScrollListener slot, so other code observes scrolling through this
     * setter; events are forwarded after paging is handled.
     */
    public void setMyScrollListener(AbsListView.OnScrollListener listener) {
        this.listener = listener;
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
        // Example: with 25 items, last visible position 24, a fling under way and an offset of 10,
        // onNextPage fires. mFiling is then cleared, so later onScroll calls in the same gesture
        // do not fire it again. With an offset of 7, no request is made.
        if (totalItemCount - 1 == this.getLastVisiblePosition() && mFiling && DEFAULT_LIST_PAGE_SIZE <= mCurrentOffset) {
            mFiling = false;
            if (mGridViewListener != null) {
                mGridViewListener.onNextPage();
            }
        }
        if (null != listener) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setCurrentOffset(int offset) {
        mCurrentOffset = offset;
        // isShowFoot is only ever set to true and is never cleared here.
        if (DEFAULT_LIST_PAGE_SIZE <= mCurrentOffset) {
            isShowFoot = true;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must be a BaseAdapter; any other ListAdapter makes this cast throw.
        mBaseAdater = (BaseAdapter) adapter;
    }

    public void setOnNextPageListener(OnGridViewListener listener) {
        mGridViewListener = listener;
    }

    public void setOnGridViewItemListener(OnGridViewItemListener listener) {
        mGridViewItemListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both listeners get the raw position, with no header or footer adjustment.
        if (mGridViewListener != null) {
            mGridViewListener.onItemClick(parent, view, position, id);
        }
        if (mGridViewItemListener != null) {
            mGridViewItemListener.onItemClick(parent, view, position, id);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, and with AT_MOST the
        // grid measures all rows instead of a scrolling window.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public interface OnGridViewListener {
        public void onNextPage();

        public void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnGridViewItemListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

}
