package com.elrimex.liangyuan.result;

import java.io.Serializable;

public class CouponResult implements Serializable {
    private String c_id;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }
}
