/* Stand-in for the Baidu location SDK's BDLocation: one position fix as LocationClient reports it.
   Latitude and longitude are those Android gives (no conversion to Baidu's bd09ll); a failed fix
   has 4.9E-324 for both, as the real SDK. */
package com.baidu.location;

/** 定位结果 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
