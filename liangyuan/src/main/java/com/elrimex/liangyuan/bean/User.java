/*
 * Keeps the signed-in user's profile, verification states, counters and label settings as one
 * Realm row keyed by id. API.getUserParams reads the first User row in App.realm and sends its id
 * and token with each request, so that row decides whose credentials go out. Most fields can only
 * be read from code. id, token, tel, u_jisu and chatCount are the only ones with setters, and
 * isVip is worked out from vip rather than stored.
 */
package com.elrimex.liangyuan.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user, stored with Realm. Field names are the keys of user/userinfo's info.
 */
public class User extends RealmObject {
    /**
     * Primary key, so Realm holds one row per id. API.getUserParams sends this value under the uid
     * key, not the String uid field.
     */
    @PrimaryKey
    private int id;
    /**
     * API.getUserParams reads this and sends it as the token parameter beside id.
     */
    private String token;
    private String tel;
    private int mark;
    private String nimAccount;
    private String nimToken;
    /**
     * getVip returns this raw value, and isVip only tests whether it is above zero.
     */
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
    /**
     * A separate String field that API.getUserParams does not read, since it sends id under the
     * uid key instead.
     */
    private String uid;
    private String idDesc;
    private String academicDesc;
    private String carDesc;
    private String houseDesc;
    private int dynamicCount;
    private int u_bean;
    private int coupon_num;
    private int gender;
    /**
     * visitorcount is kept as a String, unlike int counters such as dynamicCount and chatCount, so
     * it needs parsing before any arithmetic.
     */
    private String visitorcount;
    /**
     * Stored as an int and changed through setU_jisu, while UserJisu keeps u_jisu as a String, so
     * copying between the two needs conversion.
     */
    private int u_jisu;
    private int authsf_status;
    private int authedu_status;
    private int authcar_status;
    private int authhouse_status;
    private String u_tel;
    private int u_complete;
    /**
     * The only boolean field, read through isQxstatus rather than a get-style getter.
     */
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

    /**
     * Realm throws when the primary key of an object it already manages is changed, so set id
     * before the object is stored.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    /**
     * On a managed row, this setter and the others must run inside a Realm write transaction or
     * Realm throws. On an unmanaged copy they only change the Java object.
     */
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

    public String getNimAccount() {
        return nimAccount;
    }

    public String getNimToken() {
        return nimToken;
    }

    public int getVip() {
        return vip;
    }

    public String getWechat() {
        return wechat;
    }

    public int getType() {
        return type;
    }

    public String getU_pushid_t() {
        return u_pushid_t;
    }

    public int getU_matching() {
        return u_matching;
    }

    public int getAcademicStatus() {
        return academicStatus;
    }

    public int getCarStatus() {
        return carStatus;
    }

    public int getHouseStatus() {
        return houseStatus;
    }

    public String getImage() {
        return image;
    }

    public int getImageStatus() {
        return imageStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public int getAge() {
        return age;
    }

    public String getUid() {
        return uid;
    }

    public String getIdDesc() {
        return idDesc;
    }

    public String getAcademicDesc() {
        return academicDesc;
    }

    public String getCarDesc() {
        return carDesc;
    }

    public String getHouseDesc() {
        return houseDesc;
    }

    public int getDynamicCount() {
        return dynamicCount;
    }

    public int getU_bean() {
        return u_bean;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public int getGender() {
        return gender;
    }

    public String getVisitorcount() {
        return visitorcount;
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

    public int getAuthedu_status() {
        return authedu_status;
    }

    public int getAuthcar_status() {
        return authcar_status;
    }

    public int getAuthhouse_status() {
        return authhouse_status;
    }

    public String getU_tel() {
        return u_tel;
    }

    public int getU_complete() {
        return u_complete;
    }

    public boolean isQxstatus() {
        return qxstatus;
    }

    public int getStrmatching_iscolor() {
        return strmatching_iscolor;
    }

    public String getStrmatching_name() {
        return strmatching_name;
    }

    public int getStrjisu_iscolor() {
        return strjisu_iscolor;
    }

    public String getStrjisu_name() {
        return strjisu_name;
    }

    public int getStrvip_iscolor() {
        return strvip_iscolor;
    }

    public String getStrvip_name() {
        return strvip_name;
    }

    public int getChatCount() {
        return chatCount;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    /**
     * Worked out, not stored: vip 3 gives true, while 0 or any negative value gives false. getVip
     * still returns the raw number.
     */
    public boolean isVip() {
        return vip > 0;
    }

    public String getHeight() {
        return height;
    }

    public String getCity() {
        return city;
    }

    public String getEdu() {
        return edu;
    }

    public String getIncome() {
        return income;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getU_marriage() {
        return u_marriage;
    }

    public String getInfo() {
        return info;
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
}
