package com.elrimex.baiyuanxiangqin.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user, one row, filled from user/userinfo (field names are its JSON keys).
 */
public class User extends RealmObject {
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
    private String tel = "";
    private String wechat = "";
    private int idStatus;
    private int idType;
    private String idFrontImage;
    private String idHandImage;
    private String realName;
    private String idCode;
    private String idTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public String getNimAccount() {
        return nimAccount;
    }

    public void setNimAccount(String nimAccount) {
        this.nimAccount = nimAccount;
    }

    public String getNimToken() {
        return nimToken;
    }

    public void setNimToken(String nimToken) {
        this.nimToken = nimToken;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip != 0;
    }

    public int getChatCount() {
        return chatCount;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public int getU_matching() {
        return u_matching;
    }

    public void setU_matching(int u_matching) {
        this.u_matching = u_matching;
    }

    public String getU_pushid_t() {
        return u_pushid_t;
    }

    public void setU_pushid_t(String u_pushid_t) {
        this.u_pushid_t = u_pushid_t;
    }

    public int getU_jisu() {
        return u_jisu;
    }

    public void setU_jisu(int u_jisu) {
        this.u_jisu = u_jisu;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public String getIdFrontImage() {
        return idFrontImage;
    }

    public void setIdFrontImage(String idFrontImage) {
        this.idFrontImage = idFrontImage;
    }

    public String getIdHandImage() {
        return idHandImage;
    }

    public void setIdHandImage(String idHandImage) {
        this.idHandImage = idHandImage;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getIdTime() {
        return idTime;
    }

    public void setIdTime(String idTime) {
        this.idTime = idTime;
    }
}
