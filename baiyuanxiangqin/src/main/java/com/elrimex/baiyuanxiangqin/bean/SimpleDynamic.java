/*
 * Plain data holder for one feed post: the post id, its like count and whether the viewer liked
 * it, the poster's uid and nickname, the text and an image string. Every field is read and written
 * only through its getter and setter.
 */
package com.elrimex.baiyuanxiangqin.bean;

public class SimpleDynamic {
    private int tp_id;
    /**
     * A boolean here, whereas DetailActivity treats its Dynamic's like flag as liked only when it
     * equals 1.
     */
    private boolean islike;
    private int tp_like;
    private int uid;
    private String nickName;
    private String content;
    private String img;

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
}
