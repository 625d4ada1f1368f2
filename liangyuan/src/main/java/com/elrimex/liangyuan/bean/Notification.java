/*
 * Data holder for one notification: pushid, content, time, read and image, with plain accessors.
 */
package com.elrimex.liangyuan.bean;

public class Notification {
    private int pushid;
    private String content;
    private String time;
    /**
     * An int rather than a boolean, and 0 when never set. Nothing here defines which value means
     * read.
     */
    private int read;
    private String image;

    public int getPushid() {
        return pushid;
    }

    public void setPushid(int pushid) {
        this.pushid = pushid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
