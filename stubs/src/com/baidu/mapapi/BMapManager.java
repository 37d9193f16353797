/* Plain stand-in for the Baidu Map SDK 2.x (not rebuilt): just enough for this project's code to run; no map is drawn. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    /** Accepts the listener; the stand-in has no key check or network state to report. */
    public boolean init(MKGeneralListener listener) {
        return true;
    }

    public boolean start() {
        return true;
    }
}
