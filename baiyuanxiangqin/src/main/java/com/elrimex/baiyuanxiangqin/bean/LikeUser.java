package com.elrimex.baiyuanxiangqin.bean;

public class LikeUser {
}
