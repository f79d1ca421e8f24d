/* Stand-in for the Baidu Map SDK's OverlayOptions: what BaiduMap.addOverlay builds an overlay from. */
package com.baidu.mapapi.map;

/** 覆盖物的参数 */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
