/*
 * Loads every province with its cities from a JSON asset once, at construction, and shows them in
 * a two-level options picker. show() flattens the parsed Location list into province names and,
 * for each province, a list of its city names in the same order, so the picker's indexes map
 * straight back to the parsed objects. On a pick the listener gets the province, the city, a null
 * district and the city's id as an int. setListener must be called before a pick happens, since
 * the pick handler calls the listener directly.
 */
package com.elrimex.baiyuanxiangqin.util;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.elrimex.baiyuanxiangqin.bean.Location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province and a city from the places in assets/city.json.
 */
public class CityPickerHelper2 {
    private final Activity mActivity;
    private final List<Location> mProvinces;
    private OnCityPickListener mListener;

    public interface OnCityPickListener {
        void onPick(Location province, Location.Citys city, Location.Citys.District district, int code);
    }

    public CityPickerHelper2(Activity activity, boolean showDistrict) {
        mActivity = activity;
        // A missing or unreadable asset fails here with IllegalStateException from readAsset, so
        // construction fails rather than show().
        mProvinces = JSON.parseArray(readAsset("city.json"), Location.class);
    }

    public CityPickerHelper2 setListener(OnCityPickListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        List<String> provinces = new ArrayList<>();
        // cities.get(i) holds the city names of provinces.get(i); the picker relies on this
        // pairing to show the right cities for each province.
        List<List<String>> cities = new ArrayList<>();
        for (Location province : mProvinces) {
            provinces.add(province.area);
            List<String> names = new ArrayList<>();
            for (Location.Citys city : province.citys) {
                names.add(city.area);
            }
            cities.add(names);
        }
        OptionsPickerView<String> picker = new OptionsPickerView.Builder(mActivity, (o1, o2, o3, v) -> {
            Location province = mProvinces.get(o1);
            Location.Citys city = province.citys.get(o2);
            // o1 and o2 index mProvinces and province.citys in the order the lists were built; o3
            // is not read because only two levels are set. A city id that is not numeric makes
            // Integer.parseInt throw NumberFormatException.
            mListener.onPick(province, city, null, Integer.parseInt(city.id));
        }).build();
        picker.setPicker(provinces, cities);
        picker.show();
    }

    private String readAsset(String name) {
        try (InputStream in = mActivity.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded only after all are read, so a multi-byte UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
