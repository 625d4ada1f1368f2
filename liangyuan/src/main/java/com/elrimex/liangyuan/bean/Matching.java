/*
 * Data holder pairing two int user ids, v_uid and m_uid2, with u_yx_user, image and nickName. The
 * ids read 0 when never set, and the strings are kept unchanged.
 */
package com.elrimex.liangyuan.bean;

public class Matching {
    private int v_uid;
    private int m_uid2;
    /**
     * The same field name is used in SimpleUser and FullUser.
     */
    private String u_yx_user;
    private String image;
    private String nickName;

    public int getV_uid() {
        return v_uid;
    }

    public void setV_uid(int v_uid) {
        this.v_uid = v_uid;
    }

    public int getM_uid2() {
        return m_uid2;
    }

    public void setM_uid2(int m_uid2) {
        this.m_uid2 = m_uid2;
    }

    public String getU_yx_user() {
        return u_yx_user;
    }

    public void setU_yx_user(String u_yx_user) {
        this.u_yx_user = u_yx_user;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
