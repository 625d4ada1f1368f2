package com.elrimex.baiyuanxiangqin.bean;

/**
 * The full profile that index/userview answers with.
 */
public class FullUser {
}
