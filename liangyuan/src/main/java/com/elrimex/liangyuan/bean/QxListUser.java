/*
 * Data holder with q_id, u_name and q_status. Because it is Serializable, it can travel in an
 * Intent or Bundle. It declares no serialVersionUID, so the default computed one is used.
 */
package com.elrimex.liangyuan.bean;

import java.io.Serializable;

public class QxListUser implements Serializable {
    private int q_id;
    private String u_name;
    private String q_status;

    public int getQ_id() {
        return q_id;
    }

    public void setQ_id(int q_id) {
        this.q_id = q_id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getQ_status() {
        return q_status;
    }

    public void setQ_status(String q_status) {
        this.q_status = q_status;
    }
}
