/* Stand-in for the Baidu Map SDK's BaiduMapNavigation: openBaiduMapNavi throws
   BaiduMapAppNotSupportNaviException when the Baidu Maps app (package com.baidu.BaiduMap) is not installed,
   else starts it (ACTION_VIEW of a baidumap://map/direction address, driving from start to end).
   No web navigation is offered, so setSupportWebNavi changes nothing. */
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** 调起百度地图app导航 */
public class BaiduMapNavigation {
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    /** 替身没有网页导航，此设置无作用 */
    public static void setSupportWebNavi(boolean support) {
    }

    public static void openBaiduMapNavi(NaviParaOption para, Context context) throws BaiduMapAppNotSupportNaviException {
        try {
            context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("百度地图app未安装");
        }
        Uri uri = Uri.parse("baidumap://map/direction?origin=" + para.mStartPoint.latitude + "," + para.mStartPoint.longitude
                + "&destination=" + para.mEndPoint.latitude + "," + para.mEndPoint.longitude
                + "&coord_type=bd09ll&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(BAIDU_MAP_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
