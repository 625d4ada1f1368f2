/*
 * Holds profile fields read from a server reply, with plain getters and setters and no checks.
 */
package com.elrimex.baiyuanxiangqin.bean;

/**
 * The profile of another user, info of index/userview.
 */
public class FullUser {
    private String nickName;
    private String image;
    /**
     * age is kept as a string, not a number, so any arithmetic on it needs parsing first.
     */
    private String age;
    private String city;
    private String info;
    /**
     * likeStatus and onlineStatus are raw integer codes, kept as received.
     */
    private int likeStatus;
    private int onlineStatus;
    /**
     * u_yx_user is a string kept as given, while the uid fields of the other beans are ints.
     */
    private String u_yx_user;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getU_yx_user() {
        return u_yx_user;
    }

    public void setU_yx_user(String u_yx_user) {
        this.u_yx_user = u_yx_user;
    }
}
