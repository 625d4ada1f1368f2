/*
 * Data holder for the result of a like: an integer likeStatus and a matching flag.
 */
package com.elrimex.baiyuanxiangqin.bean;

public class LikeUser {
    private int likeStatus;
    private boolean matching;

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public boolean isMatching() {
        return matching;
    }

    public void setMatching(boolean matching) {
        this.matching = matching;
    }
}
