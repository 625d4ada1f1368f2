/*
 * Lets the user pick an address and an age range as match filters, starting from the values passed
 * in the launching intent, and hands the chosen values back to the caller. An empty string in
 * address or age means no limit and is shown as 不限. Clear resets all three fields to empty. The
 * city picker and age picker write their choices back into the fields through callbacks. Submit
 * returns the three fields under the same extra keys that startFilterActivity sends.
 */
package com.elrimex.liangyuan.ui.matching.filter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.base.BaseActivity;
import com.elrimex.liangyuan.bean.Location;
import com.elrimex.liangyuan.ui.entry.MainActivity;
import com.elrimex.liangyuan.util.CityPickerHelper2;
import com.elrimex.liangyuan.util.D;
import com.elrimex.liangyuan.view.ImmerseToolBar;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends BaseActivity<FilterContract.View, FilterPresenter>
    implements FilterContract.View {

  /**
   * Launches with request code 1, and submit answers with result code 1. The extra keys here must
   * match the ones onViewInit reads and submit writes.
   */
  public static void startFilterActivity(Activity activity, String address, String address_id,
      String age) {
    activity.startActivityForResult(new Intent(activity, FilterActivity.class).putExtra("address",
        address).putExtra("address_id", address_id).putExtra("age", age), 1);
  }

  @BindView(R.id.toolbar) ImmerseToolBar toolbar;
  @BindView(R.id.matching_filter_address_value) TextView matchingFilterAddressValue;
  @BindView(R.id.matching_filter_age_value) TextView matchingFilterAgeValue;
  private CityPickerHelper2 cityPickerHelper2;
  /**
   * An empty string means no filter. address_id is kept in step with address as
   * "provinceId-cityId".
   */
  private String address, age, address_id;

  @Override protected int bindLayout() {
    return R.layout.activity_matching_filter;
  }

  @Override protected FilterPresenter bindPresenter() {
    return new FilterPresenter(this);
  }

  @Override protected void onViewInit() {
    initToolBar(toolbar);
    mActionBar.reset()
        .setTitle("筛选")
        .setLeftIcon(R.drawable.left)
        .addLeftIconAction(new View.OnClickListener() {
          @Override public void onClick(View view) {
            finish();
          }
        });

    address = getIntent().getStringExtra("address");
    address_id = getIntent().getStringExtra("address_id");
    age = getIntent().getStringExtra("age");

    // Only an exact empty string becomes 不限. A missing extra is null, which does not equal "" and
    // is passed to setText as it is.
    matchingFilterAddressValue.setText("".equals(address) ? "不限" : address);
    matchingFilterAgeValue.setText("".equals(age) ? "不限" : age);

    cityPickerHelper2 = new CityPickerHelper2(this, false);
  }

  @OnClick({ R.id.matching_filter_age, R.id.matching_filter_address, R.id.matching_filter_clear,
      R.id.matching_filter_submit })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.matching_filter_age:
        // launchMultiPicker inserts a no-limit entry at index 0 of both lists it is given, so they
        // must be modifiable.
        launchMultiPicker(matchingFilterAgeValue, D.getAgeRangeOptions()[0],
            D.getAgeRangeOptions()[1]);
        break;
      case R.id.matching_filter_address:
        // The callback gets province, city, district and code, but updatePlace uses only province
        // and city.
        cityPickerHelper2.setListener((p, c, d, v) -> updatePlace(p, c, d, v)).show();
        break;
      case R.id.matching_filter_clear:
        address = "";
        address_id = "";
        age = "";
        matchingFilterAddressValue.setText("".equals(address) ? "不限" : address);
        matchingFilterAgeValue.setText("".equals(age) ? "不限" : age);
        break;
      case R.id.matching_filter_submit:
        // The extras use the same keys as startFilterActivity, so the caller can read the chosen
        // values with the keys it sent.
        setResult(1, new Intent(this, MainActivity.class).putExtra("address", address)
            .putExtra("address_id", address_id)
            .putExtra("age", age));
        finish();
        break;
    }
  }

  @Override public void onError(Throwable throwable) {

  }

  /**
   * Keeps only province and city. For example, a province with area "A" and id 11 and a city with
   * area "B" and id 1101 give address "A-B" and address_id "11-1101".
   */
  private void updatePlace(Location province, Location.Citys city,
      Location.Citys.District district, int code) {
    address = province.area + "-" + city.area;
    address_id = province.id + "-" + city.id;
    matchingFilterAddressValue.setText(address);
  }

  /**
   * Inserting 不限 into min and a one-item list [""] into max at the same index keeps the columns
   * aligned, so max.get(o1) is always the second column for min.get(o1). Picking index 0 then
   * yields 不限, which is stored as an empty age.
   */
  private void launchMultiPicker(TextView valueText, List<String> min, List<List<String>> max) {
    min.add(0, "不限");
    List<String> no_limit = new ArrayList<>();
    no_limit.add("");
    max.add(0, no_limit);
    OptionsPickerView<String> pickerView = new OptionsPickerView.Builder(this, (o1, o2, o3, view) -> {
      String value;
      // Choosing no limit shows 不限 and stores an empty string in age, as clear does. Otherwise age
      // holds a range such as "20 - 30".
      if (min.get(o1).equals("不限")) {
        value = min.get(o1);
      } else {
        value = min.get(o1) + " - " + max.get(o1).get(o2);
      }
      valueText.setText(value);
      age = "不限".equals(value) ? "" : value;
      // Selected state is on only for a real range, so the label styling shows when a filter is
      // active.
      valueText.setSelected(!TextUtils.equals("不限", value));
    }).setCancelColor(getResources().getColor(android.R.color.holo_red_light))
        .setSubCalSize(14)
        .setContentTextSize(14)
        .setLineSpacingMultiplier(4.5f)
        .setLabels(null, null, null)
        .build();
    // Each first-column entry in min gets its own second column from the list at the same index in
    // max.
    pickerView.setPicker(min, max);
    pickerView.show();
  }
}
