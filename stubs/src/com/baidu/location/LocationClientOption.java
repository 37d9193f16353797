/* Plain stand-in for the Baidu Location SDK (not rebuilt): just enough for this project's code to run. */
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;

    /**
     * Ignored here; the real option switches GPS use.
     */
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setAddrType(String addrType) {
    }

    public void disableCache(boolean disable) {
    }

    /** Milliseconds between fixes; below 1000 only requestLocation gives a fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
