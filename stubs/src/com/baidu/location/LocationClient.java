/*
 * Plain stand-in for the Baidu Location SDK (not rebuilt): just enough for this project's code to run.
 * The "device" position is a setting: the system properties baidu.location.lat and baidu.location.lng
 * (degrees, default 39.9042 / 116.4074) and baidu.location.city (default 北京市). Fixes are delivered
 * on the main thread: on start() and then every scan span when the span is at least 1000 ms, and once
 * per requestLocation().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable periodicFix = new Runnable() {
        @Override
        public void run() {
            deliver();
            handler.postDelayed(this, option.scanSpan);
        }
    };

    /**
     * The context is ignored; the real client needs it to reach the device's location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            if (option.scanSpan >= 1000) {
                handler.post(periodicFix);
            }
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Asks for one fix, which comes only while the client is started. */
    public void requestLocation() {
        if (started) {
            handler.post(this::deliver);
        }
    }

    private void deliver() {
        BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("baidu.location.lat", "39.9042")),
                Double.parseDouble(System.getProperty("baidu.location.lng", "116.4074")),
                System.getProperty("baidu.location.city", "北京市"));
        for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
