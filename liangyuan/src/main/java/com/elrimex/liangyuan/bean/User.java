package com.elrimex.liangyuan.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user, stored with Realm. Field names are the keys of user/userinfo's info.
 */
public class User extends RealmObject {
    @PrimaryKey
    private int id;
    private String token;
    private String tel;
    private int mark;
    private String nimAccount;
    private String nimToken;
    private int vip;
    private String wechat;
    private int type;
    private String u_pushid_t;
    private int u_matching;
    private int academicStatus;
    private int carStatus;
    private int houseStatus;
    private String image;
    private int imageStatus;
    private String nickName;
    private int age;
    private String uid;
    private String idDesc;
    private String academicDesc;
    private String carDesc;
    private String houseDesc;
    private int dynamicCount;
    private int u_bean;
    private int coupon_num;
    private int gender;
    private String visitorcount;
    private int u_jisu;
    private int authsf_status;
    private int authedu_status;
    private int authcar_status;
    private int authhouse_status;
    private String u_tel;
    private int u_complete;
    private boolean qxstatus;
    private int strmatching_iscolor;
    private String strmatching_name;
    private int strjisu_iscolor;
    private String strjisu_name;
    private int strvip_iscolor;
    private String strvip_name;
    private int chatCount;
    private String height;
    private String city;
    private String edu;
    private String income;
    private String zodiac;
    private String u_marriage;
    private String info;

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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getU_pushid_t() {
        return u_pushid_t;
    }

    public void setU_pushid_t(String u_pushid_t) {
        this.u_pushid_t = u_pushid_t;
    }

    public int getU_matching() {
        return u_matching;
    }

    public void setU_matching(int u_matching) {
        this.u_matching = u_matching;
    }

    public int getAcademicStatus() {
        return academicStatus;
    }

    public void setAcademicStatus(int academicStatus) {
        this.academicStatus = academicStatus;
    }

    public int getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(int carStatus) {
        this.carStatus = carStatus;
    }

    public int getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(int houseStatus) {
        this.houseStatus = houseStatus;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getImageStatus() {
        return imageStatus;
    }

    public void setImageStatus(int imageStatus) {
        this.imageStatus = imageStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIdDesc() {
        return idDesc;
    }

    public void setIdDesc(String idDesc) {
        this.idDesc = idDesc;
    }

    public String getAcademicDesc() {
        return academicDesc;
    }

    public void setAcademicDesc(String academicDesc) {
        this.academicDesc = academicDesc;
    }

    public String getCarDesc() {
        return carDesc;
    }

    public void setCarDesc(String carDesc) {
        this.carDesc = carDesc;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public void setHouseDesc(String houseDesc) {
        this.houseDesc = houseDesc;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getU_bean() {
        return u_bean;
    }

    public void setU_bean(int u_bean) {
        this.u_bean = u_bean;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getVisitorcount() {
        return visitorcount;
    }

    public void setVisitorcount(String visitorcount) {
        this.visitorcount = visitorcount;
    }

    public int getU_jisu() {
        return u_jisu;
    }

    public void setU_jisu(int u_jisu) {
        this.u_jisu = u_jisu;
    }

    public int getAuthsf_status() {
        return authsf_status;
    }

    public void setAuthsf_status(int authsf_status) {
        this.authsf_status = authsf_status;
    }

    public int getAuthedu_status() {
        return authedu_status;
    }

    public void setAuthedu_status(int authedu_status) {
        this.authedu_status = authedu_status;
    }

    public int getAuthcar_status() {
        return authcar_status;
    }

    public void setAuthcar_status(int authcar_status) {
        this.authcar_status = authcar_status;
    }

    public int getAuthhouse_status() {
        return authhouse_status;
    }

    public void setAuthhouse_status(int authhouse_status) {
        this.authhouse_status = authhouse_status;
    }

    public String getU_tel() {
        return u_tel;
    }

    public void setU_tel(String u_tel) {
        this.u_tel = u_tel;
    }

    public int getU_complete() {
        return u_complete;
    }

    public void setU_complete(int u_complete) {
        this.u_complete = u_complete;
    }

    public boolean isQxstatus() {
        return qxstatus;
    }

    public void setQxstatus(boolean qxstatus) {
        this.qxstatus = qxstatus;
    }

    public int getStrmatching_iscolor() {
        return strmatching_iscolor;
    }

    public void setStrmatching_iscolor(int strmatching_iscolor) {
        this.strmatching_iscolor = strmatching_iscolor;
    }

    public String getStrmatching_name() {
        return strmatching_name;
    }

    public void setStrmatching_name(String strmatching_name) {
        this.strmatching_name = strmatching_name;
    }

    public int getStrjisu_iscolor() {
        return strjisu_iscolor;
    }

    public void setStrjisu_iscolor(int strjisu_iscolor) {
        this.strjisu_iscolor = strjisu_iscolor;
    }

    public String getStrjisu_name() {
        return strjisu_name;
    }

    public void setStrjisu_name(String strjisu_name) {
        this.strjisu_name = strjisu_name;
    }

    public int getStrvip_iscolor() {
        return strvip_iscolor;
    }

    public void setStrvip_iscolor(int strvip_iscolor) {
        this.strvip_iscolor = strvip_iscolor;
    }

    public String getStrvip_name() {
        return strvip_name;
    }

    public void setStrvip_name(String strvip_name) {
        this.strvip_name = strvip_name;
    }

    public int getChatCount() {
        return chatCount;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public boolean isVip() {
        return vip > 0;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEdu() {
        return edu;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public String getU_marriage() {
        return u_marriage;
    }

    public void setU_marriage(String u_marriage) {
        this.u_marriage = u_marriage;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
