package com.elrimex.liangyuan.result;

public class GiftBeanResult {
}
