/*
 * One group of a grouped list: a header string and its rows. The constructor stores the list
 * reference it is given, so later changes to that list show through getDataList.
 */
package cn.pelmenia.xhdc.data.javaBean;

import java.util.List;

/**
 * 分组列表的一组：组标题和组内各行
 */
public class RecyclerGroupData {

    private String header;
    private List<String> dataList;

    public RecyclerGroupData(String header, List<String> dataList) {
        this.header = header;
        this.dataList = dataList;
    }

    public String getHeader() {
        return header;
    }

    public List<String> getDataList() {
        return dataList;
    }
}
