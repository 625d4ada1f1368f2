/*
 * Data holder for one comment: the author's uid and nickName, the text, the name it replies to,
 * and its like state. like and likeCount are separate fields, so code that toggles a like must
 * update both. Nothing here keeps them in step. tpg_id is kept as given.
 */
package com.elrimex.baiyuanxiangqin.bean;

public class Comment {
    private boolean like;
    private int likeCount;
    private int tpg_id;
    private int uid;
    private String nickName;
    private String content;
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

    public int getTpg_id() {
        return tpg_id;
    }

    public void setTpg_id(int tpg_id) {
        this.tpg_id = tpg_id;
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

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }
}
