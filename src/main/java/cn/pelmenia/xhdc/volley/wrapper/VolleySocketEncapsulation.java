/*
 * Holds one request's URL, parameter map and loading-dialog flag, all set once at construction
 * with no setters.
 */
package cn.pelmenia.xhdc.volley.wrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次网络请求的地址、参数与是否显示loading对话框
 */
public class VolleySocketEncapsulation {
    private String mVolleyUrl;
    private HashMap<String, String> mDataHashMap;
    private boolean mIsSupportShowLoadingDlg;

    public VolleySocketEncapsulation(String volleyUrl, Map<String, String> dataMap, boolean isSupportShowLoadingDlg) {
        mVolleyUrl = volleyUrl;
        // 复制一份参数，避免请求发出前被调用方修改
        mDataHashMap = dataMap == null ? new HashMap<String, String>() : new HashMap<String, String>(dataMap);
        mIsSupportShowLoadingDlg = isSupportShowLoadingDlg;
    }

    public String getVolleyUrl() {
        return mVolleyUrl;
    }

    public HashMap<String, String> getDataHashMap() {
        // Returns the internal copy itself, so changes made through it affect this request. A null
        // map passed in arrives here as an empty one.
        return mDataHashMap;
    }

    public boolean isSupportShowLoadingDlg() {
        return mIsSupportShowLoadingDlg;
    }
}
