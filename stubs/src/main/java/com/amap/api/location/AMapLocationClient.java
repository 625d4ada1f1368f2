// Stand-in for AMap's location client, a device: the position and city come from the system properties
// stubs.location.city, stubs.location.latitude and stubs.location.longitude; without a city it reports error 13.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * Reports once per call and ignores setLocationOption, whereas AMap's client follows its
     * option and can keep reporting at the interval it sets.
     */
    public void startLocation() {
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    private void report() {
        AMapLocation location = new AMapLocation("lbs");
        location.city = System.getProperty("stubs.location.city");
        if (location.city == null || location.city.isEmpty()) {
            location.errorCode = 13;
            location.errorInfo = "定位失败：未设置 stubs.location.city";
        } else {
            location.setLatitude(Double.parseDouble(System.getProperty("stubs.location.latitude", "0")));
            location.setLongitude(Double.parseDouble(System.getProperty("stubs.location.longitude", "0")));
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
