package com.elrimex.liangyuan.bean;

/**
 * 择偶要求: what I look for in a partner (user/mateinfo, user/editmate).
 */
public class MateInfo {
    private String age;
    private String height;
    private String city;
    private String edu;
    private String income;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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
}
