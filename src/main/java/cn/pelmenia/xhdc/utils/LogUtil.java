/*
 * Writes debug and warning messages to the Android log under one fixed tag.
 */
package cn.pelmenia.xhdc.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {
    private static final String TAG = "xhdc";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
