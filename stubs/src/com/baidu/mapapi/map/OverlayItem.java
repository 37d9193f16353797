/* Plain stand-in for the Baidu Map SDK 2.x (not rebuilt): just enough for this project's code to run; no map is drawn. */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {

    private String title;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        this.title = title;
    }

    public void setAnchor(int anchor) {
    }

    public void setMarker(Drawable marker) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
