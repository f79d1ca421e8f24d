/*
 * Returns a new AlertDialog builder for the given context; each call creates a fresh one.
 */
package cn.pelmenia.xhdc.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 对话框构造器
 */
public class AlertBuilderUtil {
    public static AlertDialog.Builder getBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
