/*
 * Data holder for one comment: its id, author uid, text, nick name, reply name and like state,
 * with plain accessors. The ids are ints and read 0 when absent.
 */
package com.elrimex.liangyuan.bean;

public class Comment {
    /**
     * like and likeCount are independent fields. Code that toggles like must also change
     * likeCount, since nothing here keeps them in step.
     */
    private boolean like;
    private int likeCount;
    private int id;
    private int uid;
    private String content;
    private String nickName;
    private String replyName;

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }
}
