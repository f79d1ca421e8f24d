/* Stand-in for the support-v7 RecyclerView: no recycling or scrolling of its own. On setAdapter,
   setLayoutManager and notifyDataSetChanged it creates (or, same position and view type, reuses) a holder
   per position, binds it and lays all item views out: rows of spanCount cells for a GridLayoutManager,
   one item a row otherwise (nothing without a layout manager, as the real one). Item decorations add
   their getItemOffsets around each item and draw in onDraw before the items. */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** 列表控件：把适配器的每一项都建出来，按行排列 */
public class RecyclerView extends ViewGroup {

    private Adapter<?> mAdapter;
    private LayoutManager mLayout;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<ItemDecoration> mItemDecorations = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        populate();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (mAdapter != null && mAdapter.mRecyclerView == this) {
            mAdapter.mRecyclerView = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerView = this;
        }
        removeAllViews();
        mHolders.clear();
        populate();
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        setWillNotDraw(false);
        applyDecorInsets();
        requestLayout();
        invalidate();
    }

    /** 按适配器当前的数据重建各项 */
    private void populate() {
        // Every position gets a bound child at once when both an adapter and a layout manager are
        // set; the support library's RecyclerView creates and binds only the children that fit on
        // screen and recycles the rest.
        int count = mAdapter == null || mLayout == null ? 0 : mAdapter.getItemCount();
        List<ViewHolder> old = new ArrayList<>(mHolders);
        mHolders.clear();
        for (int i = 0; i < count; i++) {
            mHolders.add(bindHolder(mAdapter, i, i < old.size() ? old.get(i) : null));
        }
        for (ViewHolder holder : old) {
            if (!mHolders.contains(holder)) {
                removeView(holder.itemView);
            }
        }
        for (int i = 0; i < mHolders.size(); i++) {
            View itemView = mHolders.get(i).itemView;
            if (getChildAt(i) != itemView) {
                addView(itemView, i);
            }
        }
        applyDecorInsets();
        requestLayout();
        invalidate();
    }

    /** 同位置同类型的旧holder重新绑定，否则新建 */
    @SuppressWarnings("unchecked")
    private <VH extends ViewHolder> VH bindHolder(Adapter<VH> adapter, int position, ViewHolder old) {
        int type = adapter.getItemViewType(position);
        VH holder;
        if (old != null && old.mItemViewType == type) {
            holder = (VH) old;
        } else {
            holder = adapter.onCreateViewHolder(this, type);
            holder.mItemViewType = type;
        }
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /** 各项四周留给分隔装饰的空白 */
    private void applyDecorInsets() {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            insets.setEmpty();
            for (ItemDecoration decor : mItemDecorations) {
                rect.setEmpty();
                decor.getItemOffsets(rect, child, this);
                insets.left += rect.left;
                insets.top += rect.top;
                insets.right += rect.right;
                insets.bottom += rect.bottom;
            }
        }
    }

    private int spanCount() {
        return mLayout == null ? 1 : mLayout.getSpans();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int span = spanCount();
        int hPadding = getPaddingLeft() + getPaddingRight();
        boolean widthKnown = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int cellWidth = widthKnown ? (MeasureSpec.getSize(widthMeasureSpec) - hPadding) / span : 0;
        int parentWidthSpec = widthKnown ? MeasureSpec.makeMeasureSpec(Math.max(cellWidth, 0), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widest = 0;
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            int hUsed = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int vUsed = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            int childHeightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(getChildMeasureSpec(parentWidthSpec, hUsed, lp.width), childHeightSpec);
            widest = Math.max(widest, child.getMeasuredWidth() + hUsed);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + vUsed);
            if (i % span == span - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        int width = widthKnown ? MeasureSpec.getSize(widthMeasureSpec) : widest * span + hPadding;
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int span = spanCount();
        int cellWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / span;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            int left = getPaddingLeft() + (i % span) * cellWidth + lp.leftMargin + insets.left;
            int childTop = top + lp.topMargin + insets.top;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                    + insets.top + insets.bottom);
            if (i % span == span - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /** 适配器：建holder、绑数据 */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mRecyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** 数据变了，列表重新建项 */
        public final void notifyDataSetChanged() {
            if (mRecyclerView != null) {
                // Rebuilds the items right away; in the support library, notifyDataSetChanged only
                // marks the data as changed, and rebinding waits for the next layout pass.
                mRecyclerView.populate();
            }
        }
    }

    /** 一项的视图 */
    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** 布局方式：替身里只决定每行几项 */
    public abstract static class LayoutManager {
        int getSpans() {
            return 1;
        }
    }

    /**
     * 装饰（如分隔线）：getItemOffsets给某项的视图四周留空白，
     * onDraw在各项之下画，可用parent.getChildAt(i)与其LayoutParams定位
     */
    public abstract static class ItemDecoration {
        /**
         * Only this two-argument form is called here; the support library's ItemDecoration also
         * has onDraw and getItemOffsets overloads taking a RecyclerView.State, and an onDrawOver
         * that this stub lacks.
         */
        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }

    /** 各项的布局参数（带边距） */
    public static class LayoutParams extends MarginLayoutParams {
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
