package com.elrimex.liangyuan.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrimex.liangyuan.R;
import com.elrimex.liangyuan.result.CouponResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CouponListAdapterTest {

    @Test
    public void inChooseModeATappedCouponBecomesTheChosenOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> chosen = new ArrayList<>();
        CouponListAdapter adapter = new CouponListAdapter(activity, true, "1");
        adapter.setiCouponListAdapter(chosen::add);
        adapter.setNewData(new ArrayList<>(Arrays.asList(coupon("1"), coupon("2"))));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layout(list);
        assertEquals("[0, 4]", checks(list));

        list.getChildAt(1).performClick();
        layout(list);
        assertEquals("[2]", chosen.toString());
        assertEquals("[4, 0]", checks(list));
    }

    private static CouponResult coupon(String id) {
        CouponResult coupon = new CouponResult();
        coupon.setC_id(id);
        return coupon;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String checks(RecyclerView list) {
        List<Integer> visibility = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            visibility.add(list.getChildAt(i).findViewById(R.id.iv_check).getVisibility());
        }
        return visibility.toString();
    }
}
