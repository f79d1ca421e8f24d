/* Stand-in for the Baidu Map SDK's TextureMapView: a View holding a BaiduMap. It draws a plain
   background with the markers' icons at its centre (no map tiles); a click on it reports its marker to the
   map's OnMarkerClickListener. onResume/onDestroy have nothing to start or free. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** 地图控件 */
public class TextureMapView extends View {
    private final BaiduMap mBaiduMap = new BaiduMap(this);

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean performClick() {
        super.performClick();
        mBaiduMap.clickMarker();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEDEAE2);
        for (Overlay overlay : mBaiduMap.mOverlays) {
            BitmapDescriptor icon = overlay instanceof Marker ? ((Marker) overlay).mIcon : null;
            if (icon != null && icon.getBitmap() != null) {
                Bitmap bitmap = icon.getBitmap();
                canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2f, getHeight() / 2f - bitmap.getHeight(), null);
            }
        }
    }
}
