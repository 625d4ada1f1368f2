/*
 * Data holder for one photo: an int id, which is 0 when never set, and an image string.
 */
package com.elrimex.liangyuan.bean;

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
