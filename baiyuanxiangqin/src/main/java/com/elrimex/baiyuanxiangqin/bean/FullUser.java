package com.elrimex.baiyuanxiangqin.bean;

/**
 * The profile of another user, info of index/userview.
 */
public class FullUser {
    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
