/* Stand-in for the Baidu Map SDK's OpenClientUtil: getLatestBaiduMapApp opens the Baidu Maps app's
   download page with ACTION_VIEW. */
package com.baidu.mapapi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** 百度地图app相关 */
public class OpenClientUtil {

    /** 打开百度地图app的下载页 */
    public static void getLatestBaiduMapApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://map.baidu.com/zt/client/index/"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
