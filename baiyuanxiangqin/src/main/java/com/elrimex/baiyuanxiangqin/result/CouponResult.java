/*
 * Coupon details read from the info of coupon/couponshow: name, money amount and end time, all
 * kept as Strings exactly as received, with getters and setters only.
 */
package com.elrimex.baiyuanxiangqin.result;

public class CouponResult {
    private String c_name;
    private String c_money;
    private String c_endtime;

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getC_money() {
        return c_money;
    }

    public void setC_money(String c_money) {
        this.c_money = c_money;
    }

    public String getC_endtime() {
        return c_endtime;
    }

    public void setC_endtime(String c_endtime) {
        this.c_endtime = c_endtime;
    }
}
