/* Stand-in for the Baidu Map SDK's BitmapDescriptor: the image of a marker. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** 标注的图片 */
public class BitmapDescriptor {
    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
