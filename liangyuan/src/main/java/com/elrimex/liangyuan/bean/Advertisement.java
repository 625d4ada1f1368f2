/*
 * Data holder for one advertisement entry. Each getter returns its field unchanged, and each
 * setter stores its argument without checks.
 */
package com.elrimex.liangyuan.bean;

public class Advertisement {
    private String image;
    /**
     * An int, so it is 0 when never set. Nothing here says what each value means.
     */
    private int type;
    private String url;
    private int viewId;
    /**
     * Kept as text; nothing here parses it.
     */
    private String date;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
