package com.elrimex.liangyuan.bean;

/**
 * The profile of another user, info of index/userview.
 */
public class FullUser {
}
