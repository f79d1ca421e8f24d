package cn.pelmenia.xhdc.view.Adapter;

public interface OnItemClickListener {
    /**
     * @param payType 标签字符串
     * @param removeCycle 标签的id
     */
    void onItemClick(String payType, int removeCycle);

}
