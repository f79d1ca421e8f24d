/* Stand-in for the support-v7 GridLayoutManager: rows of spanCount equal-width cells (see RecyclerView). */
package android.support.v7.widget;

import android.content.Context;

/** 网格布局：每行spanCount项 */
public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }

    @Override
    int getSpans() {
        return mSpanCount;
    }
}
