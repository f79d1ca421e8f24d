/* Stand-in for the Baidu location SDK's LocationClient: start() reports one BDLocation to the
   registered listeners on the main thread, built from Android's LocationManager last known location of the
   GPS provider (when the option opens GPS) or else the network provider; with none known (or no location
   permission) the fix has locType TypeServerError. No periodic updates; stop() and isStarted() only keep the
   started state. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** 定位客户端 */
public class LocationClient {
    private final Context mContext;
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /** 开始定位：在主线程回报一次结果 */
    public void start() {
        mStarted = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /** 停止定位 */
    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location last = mOption.openGps ? lastKnown(manager, LocationManager.GPS_PROVIDER) : null;
        if (last != null) {
            return new BDLocation(BDLocation.TypeGpsLocation, last.getLatitude(), last.getLongitude());
        }
        last = lastKnown(manager, LocationManager.NETWORK_PROVIDER);
        if (last != null) {
            return new BDLocation(BDLocation.TypeNetWorkLocation, last.getLatitude(), last.getLongitude());
        }
        return new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE);
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            // 没有定位权限：当作没有位置
            return null;
        }
    }
}
