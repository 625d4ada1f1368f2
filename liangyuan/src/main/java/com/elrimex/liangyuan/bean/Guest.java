/*
 * Data holder for one record that links its own id to a fromUserId and carries that user's
 * picture, name, profile texts and a time. The accessors store and return values unchanged.
 */
package com.elrimex.liangyuan.bean;

public class Guest {
    /**
     * Both ids are ints and read 0 when missing.
     */
    private int id;
    private int fromUserId;
    private String image;
    /**
     * A String here, unlike the int status codes in FullUser and SimpleUser.
     */
    private String u_status;
    private String name;
    private String u_info;
    /**
     * v_num, age and income are all strings, so any arithmetic or comparison on them needs parsing
     * first.
     */
    private String v_num;
    private String age;
    private String income;
    private String zodiac;
    private String u_marriage;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    private String time;
    /**
     * This field also appears under the same name in FullUser, Matching and SimpleUser.
     */
    private String u_yx_user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getU_status() {
        return u_status;
    }

    public void setU_status(String u_status) {
        this.u_status = u_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getU_info() {
        return u_info;
    }

    public void setU_info(String u_info) {
        this.u_info = u_info;
    }

    public String getV_num() {
        return v_num;
    }

    public void setV_num(String v_num) {
        this.v_num = v_num;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getU_yx_user() {
        return u_yx_user;
    }

    public void setU_yx_user(String u_yx_user) {
        this.u_yx_user = u_yx_user;
    }
}
