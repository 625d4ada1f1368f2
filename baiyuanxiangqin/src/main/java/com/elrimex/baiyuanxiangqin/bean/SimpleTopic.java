/*
 * Serializable pair of a topic id and title, so an instance can travel in an Intent or Bundle as a
 * Serializable extra.
 */
package com.elrimex.baiyuanxiangqin.bean;

import java.io.Serializable;

public class SimpleTopic implements Serializable {
    private int t_id;
    private String t_title;

    public int getT_id() {
        return t_id;
    }

    public void setT_id(int t_id) {
        this.t_id = t_id;
    }

    public String getT_title() {
        return t_title;
    }

    public void setT_title(String t_title) {
        this.t_title = t_title;
    }
}
