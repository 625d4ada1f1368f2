/*
 * Realm-persisted model of the current user. API.getUserParams reads the first stored row to add
 * uid and token to each request, and DetailActivity compares its id with a post's or comment's uid
 * to decide whether delete is offered. Apart from chatCount, the fields have getters only, so they
 * are never changed through this class's own methods.
 */
package com.elrimex.baiyuanxiangqin.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user, one row, filled from user/userinfo (field names are its JSON keys).
 */
public class User extends RealmObject {
    /**
     * Realm keeps at most one row for each id value.
     */
    @PrimaryKey
    private int id;
    private String token;
    private int mark;
    private String nimAccount;
    private String nimToken;
    private int vip;
    private int chatCount;
    private int u_matching;
    private String u_pushid_t;
    private int u_jisu;
    private int type;
    /**
     * tel and wechat default to empty strings, so a user built without them returns "" rather than
     * null from the getters.
     */
    private String tel = "";
    private String wechat = "";
    private int idStatus;
    private int idType;
    private String idFrontImage;
    private String idHandImage;
    private String realName;
    private String idCode;
    private String idTime;
    private String nickName;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getMark() {
        return mark;
    }

    public String getNimAccount() {
        return nimAccount;
    }

    public String getNimToken() {
        return nimToken;
    }

    public int getVip() {
        return vip;
    }

    /**
     * Any non-zero vip counts: 1 or 2 both return true, and only 0 returns false.
     */
    public boolean isVip() {
        return vip != 0;
    }

    public int getChatCount() {
        return chatCount;
    }

    /**
     * The only setter. On a managed Realm object it has to run inside a write transaction.
     */
    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public int getU_matching() {
        return u_matching;
    }

    public String getU_pushid_t() {
        return u_pushid_t;
    }

    public int getU_jisu() {
        return u_jisu;
    }

    public int getType() {
        return type;
    }

    public String getTel() {
        return tel;
    }

    public String getWechat() {
        return wechat;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public int getIdType() {
        return idType;
    }

    public String getIdFrontImage() {
        return idFrontImage;
    }

    public String getIdHandImage() {
        return idHandImage;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getIdTime() {
        return idTime;
    }

    public String getNickName() {
        return nickName;
    }
}
