package com.elrimex.liangyuan.bean;

public class MateInfo {
}
