/*
 * Runs a single battery-saving location fix and reports it to an AddressListener, then records a
 * city in the stored Settings row. The constructor configures the client and routes its callback
 * to onResult, and startLocation begins the fix. onResult notifies the listener, writes either the
 * located city or a fixed fallback name in a Realm transaction on App.realm, and stops the client.
 */
package com.elrimex.baiyuanxiangqin;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.elrimex.baiyuanxiangqin.bean.Settings;

public class AddressManager {
    private AddressListener mAddressListener;
    private AMapLocationClient mLocationClient;

    public interface AddressListener {
        void onFailure(String message);

        void onSuccess(AMapLocation location);
    }

    public AddressManager(Context context, AddressListener listener) {
        this.mAddressListener = listener;
        this.mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // With this option the client delivers one result instead of repeated updates.
        mLocationOption.setOnceLocation(true);
        this.mLocationClient.setLocationOption(mLocationOption);
        this.mLocationClient.setLocationListener(this::onResult);
    }

    public void startLocation() {
        this.mLocationClient.startLocation();
    }

    private void onResult(AMapLocation location) {
        String cityName;
        if (this.mAddressListener != null) {
            // Only an error code of 0 counts as success. A null location or any other code takes
            // the fallback branch.
            if (location != null && location.getErrorCode() == 0) {
                this.mAddressListener.onSuccess(location);
                cityName = location.getCity();
            } else {
                this.mAddressListener.onFailure("地理位置获取失败");
                cityName = "杭州市";
            }
            // The city is saved only when a listener exists. With a null listener Settings is left
            // unchanged, but the client is still stopped.
            App.realm.executeTransaction(realm -> {
                Settings settings = realm.where(Settings.class).findFirst();
                settings.setCurrentCity(cityName);
            });
        }
        this.mLocationClient.stopLocation();
    }
}
