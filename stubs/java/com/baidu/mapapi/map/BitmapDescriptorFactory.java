/* Stand-in for the Baidu Map SDK's BitmapDescriptorFactory: wraps a Bitmap as a marker image. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** 生成标注图片 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
