/* Stand-in for the Baidu Map SDK's MarkerOptions: position and icon of a marker (draggable is kept only). */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** 标注的参数 */
public class MarkerOptions extends OverlayOptions {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private boolean mDraggable;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(mPosition, mIcon);
    }
}
