/*
 * A vertical LinearLayout that shows every row of a BaseAdapter as a plain child, so it takes its
 * full content height inside a ScrollView. setAdapter builds all rows at once and wires each to
 * the item click listener. Later changes to the adapter's data are not observed, so call
 * setAdapter again to refresh.
 */
package cn.pelmenia.xhdc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 用LinearLayout代替ListView显示适配器的条目（放在ScrollView中使用）
 */
public class MyLinearLayoutForListView extends LinearLayout {

    private BaseAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public MyLinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyLinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 设置适配器，把每一项的view加进来
     */
    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is null, so every row is created new, with no recycling.
            final View itemView = adapter.getView(i, null, this);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener and the item are read at click time, so the listener can be set
                    // before or after setAdapter.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked(itemView, mAdapter.getItem(position), position);
                    }
                }
            });
            addView(itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        void onItemClicked(View v, Object obj, int position);
    }
}
