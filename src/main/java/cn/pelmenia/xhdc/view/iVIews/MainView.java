package cn.pelmenia.xhdc.view.iVIews;

import cn.pelmenia.xhdc.data.javaBean.KeyValueData;

import java.util.List;

/**
 * 首页视图
 */
public interface MainView {
    /**
     * 显示菜单
     *
     * @param keyValueDatas 菜单的 id 与名称
     * @param titleImages   菜单的图片
     */
    void showList(List<KeyValueData> keyValueDatas, int[] titleImages);
}
