package cn.pelmenia.xhdc.view.Adapter;

/**
 * Callback used by MainContentAdapter rows when one is tapped.
 */
public interface OnItemClickListener {
    /**
     * @param name 标签字符串
     * @param id 标签的id
     */
    void onItemClick(String name, int id);

}
