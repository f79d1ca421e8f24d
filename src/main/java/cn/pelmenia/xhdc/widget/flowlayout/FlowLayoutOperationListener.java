/*
 * Callback receiving the label position of tapped or long-pressed labels.
 */
package cn.pelmenia.xhdc.widget.flowlayout;

/**
 * 流式布局控制器的操作监听器
 */
public interface FlowLayoutOperationListener {

    void notifyLabelClick(int clickPosition);
    void notifyLabelLongClick(int longClcikPosition);
}
