/*
 * Data holder for one post: its tp_id, the author's uid and nickName, the text content, an image
 * string and like data. islike is an int, unlike the boolean Comment.like, and tp_like is a
 * separate count. The class neither checks nor links their values.
 */
package com.elrimex.baiyuanxiangqin.bean;

public class Dynamic {
    private int tp_id;
    private int uid;
    private String nickName;
    private String content;
    private String img;
    private int tp_like;
    private int islike;

    public int getTp_id() {
        return tp_id;
    }

    public void setTp_id(int tp_id) {
        this.tp_id = tp_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getTp_like() {
        return tp_like;
    }

    public void setTp_like(int tp_like) {
        this.tp_like = tp_like;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }
}
