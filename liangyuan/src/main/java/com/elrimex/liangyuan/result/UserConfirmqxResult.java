/*
 * Holds q_updatetime from user/confirmqx's info, as UserConfirmqxRequest converts it, kept as a
 * String.
 */
package com.elrimex.liangyuan.result;

public class UserConfirmqxResult {
    private String q_updatetime;

    public String getQ_updatetime() {
        return q_updatetime;
    }

    public void setQ_updatetime(String q_updatetime) {
        this.q_updatetime = q_updatetime;
    }
}
