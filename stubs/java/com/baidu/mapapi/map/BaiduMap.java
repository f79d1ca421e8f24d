/* Stand-in for the Baidu Map SDK's BaiduMap (the map a TextureMapView shows): keeps the overlays, the map
   status and the marker-click listener it is given; a click on its view reports the last added marker. */
package com.baidu.mapapi.map;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** 地图：覆盖物、状态和标注点击监听 */
public class BaiduMap {
    private final View mView;
    final List<Overlay> mOverlays = new ArrayList<>();
    private MapStatus mMapStatus;
    private OnMarkerClickListener mMarkerClickListener;

    BaiduMap(View view) {
        mView = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        mOverlays.add(overlay);
        mView.invalidate();
        return overlay;
    }

    /** 移到新的中心和缩放级别（替身里没有动画） */
    public void animateMapStatus(MapStatusUpdate update) {
        mMapStatus = update.mStatus;
        mView.invalidate();
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    /** 地图被点击：把最后加上的标注报给监听器 */
    void clickMarker() {
        for (int i = mOverlays.size() - 1; i >= 0; i--) {
            if (mOverlays.get(i) instanceof Marker) {
                if (mMarkerClickListener != null) {
                    mMarkerClickListener.onMarkerClick((Marker) mOverlays.get(i));
                }
                return;
            }
        }
    }

    /** 标注被点击的回调 */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
