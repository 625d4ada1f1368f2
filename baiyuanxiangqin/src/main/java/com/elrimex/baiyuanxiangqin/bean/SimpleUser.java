/*
 * Flat holder for one user as shown in lists: identity (id, nickName, image), the vip and online
 * flags, profile text (city, age, income, zodiac, marital status, info), four tag strings for car,
 * house, id and academic standing, a likeStatus code and a u_yx_user string. The class has no
 * logic of its own; each field has a plain getter and setter. id, vip, online and likeStatus are
 * ints, and everything else is a String, age and income included, so those values are stored and
 * shown as text without conversion.
 */
package com.elrimex.baiyuanxiangqin.bean;

public class SimpleUser {
    private int id;
    private String nickName;
    private String image;
    /**
     * vip and online are plain ints; this bean gives them no meaning, unlike User, whose isVip
     * treats any non-zero vip as VIP.
     */
    private int vip;
    private int online;
    private String city;
    private String age;
    private String income;
    private String zodiac;
    private String u_marriage;
    private String info;
    private String carTag;
    private String houseTag;
    private String idTag;
    private String academicTag;
    /**
     * An int code whose values are chosen by whoever fills the bean; nothing here limits its
     * range.
     */
    private int likeStatus;
    private String u_yx_user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getCarTag() {
        return carTag;
    }

    public void setCarTag(String carTag) {
        this.carTag = carTag;
    }

    public String getHouseTag() {
        return houseTag;
    }

    public void setHouseTag(String houseTag) {
        this.houseTag = houseTag;
    }

    public String getIdTag() {
        return idTag;
    }

    public void setIdTag(String idTag) {
        this.idTag = idTag;
    }

    public String getAcademicTag() {
        return academicTag;
    }

    public void setAcademicTag(String academicTag) {
        this.academicTag = academicTag;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getU_yx_user() {
        return u_yx_user;
    }

    public void setU_yx_user(String u_yx_user) {
        this.u_yx_user = u_yx_user;
    }
}
