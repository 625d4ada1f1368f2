/*
 * Realm model read as a single row through findFirst by AddressManager and MessageSendReceiver. It
 * mixes server-given strings and counts with two local fields, currentCity and push. Many fields
 * have only setters in this class. Any change to a managed instance has to run inside a Realm
 * transaction, as AddressManager does for currentCity.
 */
package com.elrimex.baiyuanxiangqin.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * App-wide settings, one row: the index/publicinfo answer plus local choices.
 */
public class Settings extends RealmObject {
    /**
     * id has no accessor in this class, so new objects keep the int default 0 as their primary
     * key. Realm primary keys are unique, so a second object with key 0 would clash with the
     * first.
     */
    @PrimaryKey
    private int id;
    private String serviceTel;
    private String howToImage;
    private String serviceEmail;
    private String serviceWebsite;
    private String serviceName;
    /**
     * MessageSendReceiver compares the account of a sent message with this value and skips
     * counting when they match.
     */
    private String serviceNimAccount;
    /**
     * coupleCount, wc_chat_num and wc_chat_greet are the int settings here. They have setters but
     * no getters in this class.
     */
    private int coupleCount;
    private int wc_chat_num;
    private int wc_chat_greet;
    /**
     * auditMode_android and version_status are strings, so checks on them compare text, not
     * numbers.
     */
    private String auditMode_android;
    private String wc_fqx_title;
    private String wc_fqx_content;
    private String wc_jisu_content1;
    private String wc_jisu_content2;
    private String wc_qx_content;
    private String wc_qx_content2;
    private String wc_vip_title;
    private String wc_vip_content;
    private String qiubite_yx;
    private String hongniang_yx;
    private String version_msg;
    /**
     * MessageSendReceiver tests membership with String.contains on this whole string. Any account
     * whose text occurs anywhere in it is treated as listed.
     */
    private String wc_kefus;
    private String version_status;
    private String android_url;
    /**
     * AddressManager writes this field after each location attempt, with either the located city
     * or its fixed fallback.
     */
    private String currentCity;
    /**
     * push is true in a newly created object and stays so until setPush(false) runs in a
     * transaction.
     */
    private boolean push = true;

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public void setHowToImage(String howToImage) {
        this.howToImage = howToImage;
    }

    public String getServiceEmail() {
        return serviceEmail;
    }

    public void setServiceEmail(String serviceEmail) {
        this.serviceEmail = serviceEmail;
    }

    public String getServiceWebsite() {
        return serviceWebsite;
    }

    public void setServiceWebsite(String serviceWebsite) {
        this.serviceWebsite = serviceWebsite;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Null before the row is filled. MessageSendReceiver's equals check is then false, so sends
     * are counted.
     */
    public String getServiceNimAccount() {
        return serviceNimAccount;
    }

    public void setServiceNimAccount(String serviceNimAccount) {
        this.serviceNimAccount = serviceNimAccount;
    }

    public void setCoupleCount(int coupleCount) {
        this.coupleCount = coupleCount;
    }

    public void setWc_chat_num(int wc_chat_num) {
        this.wc_chat_num = wc_chat_num;
    }

    public void setWc_chat_greet(int wc_chat_greet) {
        this.wc_chat_greet = wc_chat_greet;
    }

    public void setAuditMode_android(String auditMode_android) {
        this.auditMode_android = auditMode_android;
    }

    public void setWc_fqx_title(String wc_fqx_title) {
        this.wc_fqx_title = wc_fqx_title;
    }

    public void setWc_fqx_content(String wc_fqx_content) {
        this.wc_fqx_content = wc_fqx_content;
    }

    public String getWc_jisu_content1() {
        return wc_jisu_content1;
    }

    public void setWc_jisu_content1(String wc_jisu_content1) {
        this.wc_jisu_content1 = wc_jisu_content1;
    }

    public void setWc_jisu_content2(String wc_jisu_content2) {
        this.wc_jisu_content2 = wc_jisu_content2;
    }

    public void setWc_qx_content(String wc_qx_content) {
        this.wc_qx_content = wc_qx_content;
    }

    public void setWc_qx_content2(String wc_qx_content2) {
        this.wc_qx_content2 = wc_qx_content2;
    }

    public void setWc_vip_title(String wc_vip_title) {
        this.wc_vip_title = wc_vip_title;
    }

    public void setWc_vip_content(String wc_vip_content) {
        this.wc_vip_content = wc_vip_content;
    }

    public void setQiubite_yx(String qiubite_yx) {
        this.qiubite_yx = qiubite_yx;
    }

    public void setHongniang_yx(String hongniang_yx) {
        this.hongniang_yx = hongniang_yx;
    }

    public void setVersion_msg(String version_msg) {
        this.version_msg = version_msg;
    }

    public String getWc_kefus() {
        return wc_kefus;
    }

    public void setWc_kefus(String wc_kefus) {
        this.wc_kefus = wc_kefus;
    }

    public String getVersion_status() {
        return version_status;
    }

    public void setVersion_status(String version_status) {
        this.version_status = version_status;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    /**
     * Null until AddressManager or other code stores a city.
     */
    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }
}
