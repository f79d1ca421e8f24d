package cn.pelmenia.xhdc.view.Adapter;

/**
 * Tag选项切换监听器
 */
public interface OnCheckedChangeListener {
    /**
     * clickTag is the tapped tag. The positions give the prior and new selection.
     */
    void onCheckedChanged(String clickTag, int position, int preSelectedPosition, int selectedPosition);
}
