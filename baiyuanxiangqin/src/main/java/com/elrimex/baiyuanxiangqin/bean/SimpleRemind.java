/*
 * Data holder for one reminder entry: the acting user's id, name and picture, the related
 * dynamic's id and picture, a content text and a time. The time is kept as an unparsed String. No
 * field has a default, so the strings start null and the ids start at 0 until set.
 */
package com.elrimex.baiyuanxiangqin.bean;

public class SimpleRemind {
    private String userImage;
    private String dynamicImage;
    private String userName;
    private String time;
    private String content;
    private int dynamicId;
    private int userId;

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getDynamicImage() {
        return dynamicImage;
    }

    public void setDynamicImage(String dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
