/*
 * Answer of gift/lookcontact: an integer status and price plus qq, vx and tel contact strings. The
 * class has plain getters and setters; it attaches no meaning to the status codes or price units
 * itself, and absent strings stay null.
 */
package com.elrimex.baiyuanxiangqin.result;

public class GiftLookContactResult {
    private int status;
    private int price;
    private String qq;
    private String vx;
    private String tel;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getVx() {
        return vx;
    }

    public void setVx(String vx) {
        this.vx = vx;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
