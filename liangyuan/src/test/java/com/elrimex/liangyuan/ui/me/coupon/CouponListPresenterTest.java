/*
 * Robolectric test of CouponListPresenter through a view that appends each returned list to pages.
 * Two requests differ in their first two arguments. The first must return the new-user coupon
 * worth 10 with an end time, and the second must return an empty list.
 */
package com.elrimex.liangyuan.ui.me.coupon;

import com.elrimex.liangyuan.Server;
import com.elrimex.liangyuan.result.CouponResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CouponListPresenterTest {

    @Test
    public void usableAndInvalidCouponsAreListedApart() throws Exception {
        Server.signUp("13800000021");
        List<List<CouponResult>> pages = new ArrayList<>();
        // The presenter is built with a null argument, and errors reach an empty onError, so a
        // failure shows up only as a missing page.
        CouponListPresenter presenter = new CouponListPresenter(null);
        presenter.attachView(new CouponListContract.View() {
            public void CouponUserCouponReturn(List<CouponResult> list) { pages.add(list); }
            public void onError(Throwable e) { }
        });

        presenter.CouponUserCoupon("1", "2", "1");
        // Each request is awaited before the next, so pages index 0 and 1 match the order of the
        // calls.
        Server.until(() -> pages.size() == 1);
        presenter.CouponUserCoupon("2", "", "1");
        Server.until(() -> pages.size() == 2);

        CouponResult coupon = pages.get(0).get(0);
        // Name and amount are joined with one space, so "新人优惠券" and 10 give the checked text.
        assertEquals("新人优惠券 10", coupon.getC_name() + " " + coupon.getC_money());
        assertNotNull(coupon.getC_endtime());
        assertEquals(0, pages.get(1).size());
    }
}
