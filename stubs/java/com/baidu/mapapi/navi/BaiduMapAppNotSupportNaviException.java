/* Stand-in for the Baidu Map SDK's BaiduMapAppNotSupportNaviException: the Baidu Maps app is missing. */
package com.baidu.mapapi.navi;

/** 未安装百度地图app */
public class BaiduMapAppNotSupportNaviException extends Exception {

    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
