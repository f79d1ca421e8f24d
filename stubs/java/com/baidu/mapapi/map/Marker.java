/* Stand-in for the Baidu Map SDK's Marker: a point on the map with an icon. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** 地图标注 */
public class Marker extends Overlay {
    private final LatLng mPosition;
    final BitmapDescriptor mIcon;

    Marker(LatLng position, BitmapDescriptor icon) {
        mPosition = position;
        mIcon = icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
