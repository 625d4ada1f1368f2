/*
 * Holds the title, c_id and price that CouponPayDialogRequest reads from coupon/paydialog's info,
 * all as Strings. It is Serializable, so it can be put into an Intent or Bundle extra.
 */
package com.elrimex.liangyuan.result;

import java.io.Serializable;

public class CouponPayDialogResult implements Serializable {
    private String title;
    private String c_id;
    private String price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
