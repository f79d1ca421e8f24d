/*
 * Collects request header pairs in a map. Adding a key again replaces its value, and getHeads
 * returns the live map, not a copy.
 */
package cn.pelmenia.xhdc.volley.wrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求的头信息
 */
public class VolleyHeader {
    private Map<String, String> mHeads = new HashMap<String, String>();

    public void addHeaderInfo(String key, String value) {
        mHeads.put(key, value);
    }

    public Map<String, String> getHeads() {
        return mHeads;
    }
}
