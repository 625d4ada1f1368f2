/*
 * Shows one tappable row per search option and returns the chosen options to the caller as a JSON
 * string. onViewInit asks the presenter for the options. onFetchSuccess stores them and builds a
 * row for each with its first value selected, and each tap moves that row to its next value. The
 * OK button reads the chosen value of every item, writes them into a JSON object and finishes with
 * RESULT_OK, putting the text in the "data" extra.
 */
package com.elrimex.baiyuanxiangqin.ui.index.filter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.baiyuanxiangqin.App;
import com.elrimex.baiyuanxiangqin.R;
import com.elrimex.baiyuanxiangqin.base.BaseActivity;
import com.elrimex.baiyuanxiangqin.bean.SearchItem;
import com.elrimex.baiyuanxiangqin.result.CouponResult;
import com.elrimex.baiyuanxiangqin.util.T2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterActivity extends BaseActivity<FilterContract.View, FilterPresenter> implements FilterContract.View {
    /**
     * Maps a search item's stype from the server to the key written into the result JSON, for
     * example user_height to heightId. Items whose stype is not listed are left out of the result.
     */
    private static final Map<String, String> FIELDS = new HashMap<>();

    static {
        String[] pairs = {"user_height", "heightId", "user_age", "ageId", "user_city", "locationId", "user_edu", "academic",
                "user_ishouse", "houseId", "user_iscar", "carId", "user_income", "incomeId", "user_constellation",
                "constellation", "user_history", "historyId", "online", "online"};
        // The array holds key and value side by side, so stepping by two yields ten entries.
        for (int i = 0; i < pairs.length; i += 2) FIELDS.put(pairs[i], pairs[i + 1]);
    }

    private final List<SearchItem> mItems = new ArrayList<>();
    /**
     * Index of the selected value inside each item's value list. Every item starts at 0 when its
     * row is built.
     */
    private final Map<SearchItem, Integer> mChosen = new HashMap<>();

    @Override
    protected int bindLayout() {
        return R.layout.activity_index_filter;
    }

    @Override
    protected FilterPresenter bindPresenter() {
        return new FilterPresenter(this);
    }

    @Override
    protected void onViewInit() {
        mActionBar.reset().setTitle(R.string.title_filter).setLeftIcon(R.drawable.left).addLeftIconAction(v -> onBackPressed());
        initToolBar(findViewById(R.id.toolbar));
        findViewById(R.id.bt_ok).setOnClickListener(v -> {
            JSONObject event = new JSONObject();
            for (SearchItem item : mItems) {
                String value = item.getValue().get(mChosen.get(item)).getVvalue();
                // A chosen value of "0" is not written, so picking such an option leaves that key
                // out of the result instead of sending it.
                if (FIELDS.containsKey(item.getStype()) && !"0".equals(value)) event.put(FIELDS.get(item.getStype()), value);
            }
            setResult(RESULT_OK, new Intent().putExtra("data", event.toJSONString()));
            finish();
        });
        getPresenter().doFetchSearchItem();
    }

    @Override
    public void onFetchSearchItemSuccess(List<SearchItem> basic, List<SearchItem> exact) {
        // The fetched lists are also stored on App before the rows are built.
        App.setBasicItems(basic);
        App.setExactItems(exact);
        mItems.addAll(basic);
        mItems.addAll(exact);
        LinearLayout list = findViewById(R.id.ll_items);
        for (SearchItem item : mItems) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.activity_index_filter_item, list, false);
            mChosen.put(item, 0);
            row.setText(item.getName() + "：" + item.getValue().get(0).getVname());
            row.setOnClickListener(v -> {
                // Wraps around the item's values: with three values, a tap at index 2 gives (2 +
                // 1) % 3 = 0.
                int next = (mChosen.get(item) + 1) % item.getValue().size();
                mChosen.put(item, next);
                row.setText(item.getName() + "：" + item.getValue().get(next).getVname());
            });
            list.addView(row);
        }
    }

    @Override
    public void CouponCouponShowReturn(CouponResult couponResult) {
    }

    @Override
    public void onError(Throwable e) {
        T2.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
    }
}
