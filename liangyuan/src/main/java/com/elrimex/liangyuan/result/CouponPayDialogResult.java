package com.elrimex.liangyuan.result;

import java.io.Serializable;

public class CouponPayDialogResult implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
