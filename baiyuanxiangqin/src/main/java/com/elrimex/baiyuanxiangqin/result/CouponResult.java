package com.elrimex.baiyuanxiangqin.result;

public class CouponResult {
}
