/*
 * Lets the user edit the matching filter's address and age, then hands the values back to the
 * screen that launched it. It reads the current values from the launch extras. The user changes
 * them through a city picker and a two-column age picker, and submit returns them with result code
 * 1. An empty string in address or age means no limit and is shown as 不限.
 */
package com.elrimex.baiyuanxiangqin.ui.matching.filter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.Location;
import com.elrimex.baiyuanxiangqin.ui.entry.MainActivity;
import com.elrimex.baiyuanxiangqin.util.CityPickerHelper2;
import com.elrimex.baiyuanxiangqin.util.D;
import com.elrimex.baiyuanxiangqin.view.ImmerseToolBar;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity<FilterContract.View, FilterPresenter> implements FilterContract.View {

    private CityPickerHelper2 cityPickerHelper2;
    /**
     * These are the working filter values. They start from the launch extras and are what submit
     * sends back, so the pickers and clear must update these fields, not just the labels.
     */
    private String address,address_id;
    private String age;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @BindView(R.id.matching_filter_address_value)
    TextView matchingFilterAddressValue;
    @BindView(R.id.matching_filter_age_value)
    TextView matchingFilterAgeValue;

    /**
     * The caller receives the answer in its onActivityResult under request code 1. The three extra
     * keys must match the ones read in onViewInit and written on submit.
     */
    public static void startFilterActivity(Activity context,String address,String address_id,String age){
        context.startActivityForResult(
                new Intent(context,FilterActivity.class)
                    .putExtra("address",address)
                    .putExtra("address_id",address_id)
                    .putExtra("age",age)
                ,1);
    }


    @Override
    public void onError(Throwable e) {

    }


    @Override
    protected int bindLayout() {
        return R.layout.activity_matching_filter;
    }

    @Override
    protected FilterPresenter bindPresenter() {
        return new FilterPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset()
                .setTitle("筛选")
                .setLeftIcon(R.drawable.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        address = getIntent().getStringExtra("address");
        address_id = getIntent().getStringExtra("address_id");
        age = getIntent().getStringExtra("age");
        //地址
        matchingFilterAddressValue.setText("".equals(address) ? "不限" : address);
        //年龄
        matchingFilterAgeValue.setText("".equals(age) ? "不限" : age);




        cityPickerHelper2 = new CityPickerHelper2(this, false);
    }

    @OnClick({R.id.matching_filter_address,R.id.matching_filter_age,R.id.matching_filter_clear,R.id.matching_filter_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.matching_filter_clear:
                // Empty strings are the no-limit value, so clearing makes both labels show 不限 and
                // submit returns empty extras.
                address = age = address_id = "";
                matchingFilterAddressValue.setText("".equals(address) ? "不限" : address);
                matchingFilterAgeValue.setText("".equals(age) ? "不限" : age);
                break;
            case R.id.matching_filter_address:
                // The listener is set again on each tap. updatePlace keeps only the province and
                // the city.
                cityPickerHelper2.setListener((p, c, d, v) -> updatePlace(p, c, d, v))
                        .show();
                break;
            case R.id.matching_filter_age:
                launchMultiPicker(matchingFilterAgeValue, D.getAgeRangeOptions()[0], D.getAgeRangeOptions()[1]);
                break;
            case R.id.matching_filter_submit:
                // Result code 1 and the three extras are what the launching screen receives, and
                // finishing returns control to it.
                setResult(
                        1,
                        new Intent(this,MainActivity.class)
                                .putExtra("address",address)
                                .putExtra("address_id",address_id)
                                .putExtra("age",age)
                );
                finish();
                break;
        }
    }

    //地址
    private void updatePlace(Location province, Location.Citys city, Location.Citys.District district, int code) {
        // Both strings join province then city with a hyphen, names for display and ids for the
        // filter. For example, ids 3 and 12 give 3-12.
        address = province.area + "-" + city.area ;
        address_id = province.id +"-"+ city.id;
        matchingFilterAddressValue.setText(address);
    }

    //年龄
    private void launchMultiPicker(TextView valueText, List<String> min, List<List<String>> max) {
        // Putting 不限 first in the left column, and a one-entry list holding an empty string first
        // in the right column, keeps the row indexes of both lists aligned, so option1 selects
        // matching rows in min and max.
        min.add(0, "不限");
        List<String> no_limit = new ArrayList<>();
        no_limit.add("");
        max.add(0, no_limit);
        OptionsPickerView.OnOptionsSelectListener listener = (option1, option2, option3, v) -> {
            String value;
            // Choosing 不限 shows that text and stores an empty string in age, as clear does.
            if(min.get(option1).equals("不限")){
                value = min.get(option1);
            }else{
                // Any other row combines the two columns, so entries 20 and 30 give 20 - 30, which
                // is both shown and stored in age.
                value = min.get(option1) + " - " + max.get(option1).get(option2);
            }
            valueText.setText(value);
            age = "不限".equals(value) ? "" : value;
            // The selected state is on only when a real range is shown.
            valueText.setSelected(!TextUtils.equals("不限", value));
        };
        OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(this, listener)
                .setCancelColor(getResources().getColor(android.R.color.holo_red_light))
                .setSubCalSize(14)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(4.5f)
                .setLabels(null, null, null)
                .build();
        pickerView.setPicker(min, max);
        pickerView.show();
    }
}
