/*
 * Holds the u_jisu, u_photo and u_speak strings that IndexUserJisuRequest maps from the info of
 * index/userjisu. Each has a getter and setter and stays null if the answer lacks it.
 */
package com.elrimex.baiyuanxiangqin.bean;

public class UserJisu {
    private String u_jisu;
    private String u_photo;
    private String u_speak;

    public String getU_jisu() {
        return u_jisu;
    }

    public void setU_jisu(String u_jisu) {
        this.u_jisu = u_jisu;
    }

    public String getU_photo() {
        return u_photo;
    }

    public void setU_photo(String u_photo) {
        this.u_photo = u_photo;
    }

    public String getU_speak() {
        return u_speak;
    }

    public void setU_speak(String u_speak) {
        this.u_speak = u_speak;
    }
}
