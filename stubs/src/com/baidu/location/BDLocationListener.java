/* Plain stand-in for the Baidu Location SDK (not rebuilt): just enough for this project's code to run. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onReceivePoi(BDLocation poiLocation);
}
