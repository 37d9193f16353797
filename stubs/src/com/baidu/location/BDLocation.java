/* Plain stand-in for the Baidu Location SDK (not rebuilt): just enough for this project's code to run. */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeCacheLocation = 65;

    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The stand-in's fixes all come from its setting, as a GPS fix. */
    public int getLocType() {
        return TypeGpsLocation;
    }

    public String getCity() {
        return city;
    }
}
