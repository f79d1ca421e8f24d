/* Stand-in for the support-v7 LinearLayoutManager: a vertical list, one item a row (see RecyclerView). */
package android.support.v7.widget;

import android.content.Context;

/** 竖直列表布局 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }
}
