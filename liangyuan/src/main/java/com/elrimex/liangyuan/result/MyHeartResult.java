/*
 * Plain getter-and-setter holder for one entry: int lid and uid, and nickName, image, age and city
 * as Strings. age is text, so comparing by age needs parsing first. A missing key leaves a String
 * null but an int at 0.
 */
package com.elrimex.liangyuan.result;

public class MyHeartResult {
    private int lid;
    private int uid;
    private String nickName;
    private String image;
    private String age;
    private String city;

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
