package com.elrimex.baiyuanxiangqin.bean;

/**
 * The index/userview envelope, read field by field.
 */
public class FullUserResponse {
    public int code;
    public String msg;
    public FullUser info;
}
