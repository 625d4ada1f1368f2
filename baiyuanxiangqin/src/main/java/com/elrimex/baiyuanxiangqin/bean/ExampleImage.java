/*
 * Data holder with a single image string and its getter and setter.
 */
package com.elrimex.baiyuanxiangqin.bean;

public class ExampleImage {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
