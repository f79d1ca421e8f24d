/*
 * Adds no behavior to LinearLayout; only its type sets it apart.
 */
package cn.pelmenia.xhdc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 列表底部“正在加载”的等待视图（布局 footer 的根）
 */
public class WaitView extends LinearLayout {

    public WaitView(Context context) {
        super(context);
    }

    public WaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
