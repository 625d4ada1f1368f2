package com.elrimex.baiyuanxiangqin.util;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.bean.Location;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province and city, and a district when asked, from the places in res/raw/city.json.
 */
public class CityPickerHelper2 {

    public interface OnCityPickListener {
        /**
         * district is null when districts are not offered; code is the area code of the finest
         * place picked.
         */
        void onPick(Location province, Location.Citys city, Location.Citys.District district, int code);
    }

    private final Activity mActivity;
    private final boolean mShowDistrict;
    private final List<Location> mProvinces;
    private OnCityPickListener mListener;

    public CityPickerHelper2(Activity activity, boolean showDistrict) {
        mActivity = activity;
        mShowDistrict = showDistrict;
        mProvinces = JSON.parseArray(read(activity), Location.class);
    }

    public CityPickerHelper2 setListener(OnCityPickListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        List<String> provinces = new ArrayList<>();
        List<List<String>> cities = new ArrayList<>();
        List<List<List<String>>> districts = new ArrayList<>();
        for (Location province : mProvinces) {
            provinces.add(province.area);
            List<String> cityNames = new ArrayList<>();
            List<List<String>> districtNames = new ArrayList<>();
            for (Location.Citys city : province.citys) {
                cityNames.add(city.area);
                List<String> names = new ArrayList<>();
                for (Location.Citys.District district : city.districts) {
                    names.add(district.area);
                }
                districtNames.add(names);
            }
            cities.add(cityNames);
            districts.add(districtNames);
        }
        OptionsPickerView<String> picker = new OptionsPickerView.Builder(mActivity, (p, c, d, v) -> {
            Location province = mProvinces.get(p);
            Location.Citys city = province.citys.get(c);
            Location.Citys.District district = mShowDistrict ? city.districts.get(d) : null;
            if (mListener != null) {
                mListener.onPick(province, city, district, Integer.parseInt(district == null ? city.id : district.id));
            }
        }).build();
        if (mShowDistrict) {
            picker.setPicker(provinces, cities, districts);
        } else {
            picker.setPicker(provinces, cities);
        }
        picker.show();
    }

    private static String read(Activity activity) {
        try (InputStream in = activity.getResources().openRawResource(R.raw.city)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
