/*
 * Data holder with the same fields as SimpleDynamic plus t_title. The two classes share no
 * supertype, so turning one into the other means copying each field.
 */
package com.elrimex.liangyuan.bean;

public class Dynamic {
    /**
     * The int fields read 0 when never set.
     */
    private int tp_id;
    private int uid;
    private String content;
    /**
     * img and image are two separate strings; setting one leaves the other unchanged.
     */
    private String img;
    private String nickName;
    private String image;
    private int tp_like;
    /**
     * islike and tp_like are separate fields, and toggling one does not update the other. The
     * field is read with isLike and written with setIslike.
     */
    private boolean islike;
    private int tp_guest;
    private String t_title;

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

    public int getTp_like() {
        return tp_like;
    }

    public void setTp_like(int tp_like) {
        this.tp_like = tp_like;
    }

    public boolean isLike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public int getTp_guest() {
        return tp_guest;
    }

    public void setTp_guest(int tp_guest) {
        this.tp_guest = tp_guest;
    }

    public String getT_title() {
        return t_title;
    }

    public void setT_title(String t_title) {
        this.t_title = t_title;
    }
}
