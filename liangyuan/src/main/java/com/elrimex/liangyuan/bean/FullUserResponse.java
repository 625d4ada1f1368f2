package com.elrimex.liangyuan.bean;

/**
 * The whole answer of index/userview.
 */
public class FullUserResponse {
    public int code;
    public String msg;
    public FullUser info;
}
