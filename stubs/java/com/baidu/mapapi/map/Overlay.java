/* Stand-in for the Baidu Map SDK's Overlay: something BaiduMap holds on the map. */
package com.baidu.mapapi.map;

/** 地图上的覆盖物 */
public abstract class Overlay {
}
