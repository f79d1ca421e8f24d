/* Stand-in for the Baidu Map SDK's NaviParaOption: start and end point of a navigation. */
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

/** 导航的起点与终点 */
public class NaviParaOption {
    LatLng mStartPoint;
    LatLng mEndPoint;

    public NaviParaOption startPoint(LatLng startPoint) {
        mStartPoint = startPoint;
        return this;
    }

    public NaviParaOption endPoint(LatLng endPoint) {
        mEndPoint = endPoint;
        return this;
    }
}
