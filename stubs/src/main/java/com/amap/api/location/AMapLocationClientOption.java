// Stand-in for AMap's location options (the stand-in device reports once per start, whatever is set).
package com.amap.api.location;

public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public enum AMapLocationMode {
        Battery_Saving
    }
}
