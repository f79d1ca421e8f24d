/* Stand-in for the Baidu location SDK's LocationClientOption: of its settings only openGps changes what
   LocationClient does (GPS provider tried first); mode, coordinate type and scan span are kept only. */
package com.baidu.location;

/** 定位参数 */
public class LocationClientOption {
    LocationMode locationMode;
    boolean openGps;
    String coorType;
    int scanSpan;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** 定位模式 */
    public enum LocationMode {
        /**
         * The SDK's LocationMode also has Battery_Saving and Device_Sensors; this stub has only
         * Hight_Accuracy.
         */
        Hight_Accuracy
    }
}
