/* Stand-in for the Baidu Map SDK's MapStatusUpdate: the map status BaiduMap is to move to. */
package com.baidu.mapapi.map;

/** 地图状态的变更 */
public class MapStatusUpdate {
    final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }
}
