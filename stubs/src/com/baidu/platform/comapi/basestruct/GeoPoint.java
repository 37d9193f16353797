/* Plain stand-in for the Baidu Map SDK 2.x (not rebuilt): just enough for this project's code to run; no map is drawn. */
package com.baidu.platform.comapi.basestruct;

/** A point in microdegrees. */
public class GeoPoint {

    final int latitudeE6;
    final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
