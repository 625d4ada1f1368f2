package com.elrimex.liangyuan.result;

/**
 * The wallet: gold beans held and what viewing one contact costs.
 */
public class GiftBeanResult {
    private int u_bean;
    private int contact_price;

    public int getU_bean() {
        return u_bean;
    }

    public void setU_bean(int u_bean) {
        this.u_bean = u_bean;
    }

    public int getContact_price() {
        return contact_price;
    }

    public void setContact_price(int contact_price) {
        this.contact_price = contact_price;
    }
}
