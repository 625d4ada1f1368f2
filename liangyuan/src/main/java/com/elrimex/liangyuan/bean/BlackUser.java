package com.elrimex.liangyuan.bean;

/**
 * A blocked user in the black list; bid is the black-list record.
 */
public class BlackUser {
    private int bid;
    private String nickName;
    private String image;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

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
}
