package com.elrimex.baiyuanxiangqin.bean;

public class SimpleDynamic {
    private int tp_id;
    private boolean islike;
    private int tp_like;

    public int getTp_id() {
        return tp_id;
    }

    public void setTp_id(int tp_id) {
        this.tp_id = tp_id;
    }

    public boolean isLike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public int getTp_like() {
        return tp_like;
    }

    public void setTp_like(int tp_like) {
        this.tp_like = tp_like;
    }
}
