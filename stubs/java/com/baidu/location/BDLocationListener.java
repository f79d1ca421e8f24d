/* Stand-in for the Baidu location SDK's BDLocationListener: receives LocationClient's fix. */
package com.baidu.location;

/** 定位结果的回调 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
