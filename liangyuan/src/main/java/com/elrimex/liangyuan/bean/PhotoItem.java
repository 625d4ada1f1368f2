package com.elrimex.liangyuan.bean;

/**
 * One photo of my album; id is the dynamic it belongs to.
 */
public class PhotoItem {
    private int id;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
