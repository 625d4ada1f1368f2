package com.elrimex.baiyuanxiangqin.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model with only an integer primary key, so there is one row per id.
 */
public class UserLoginDate extends RealmObject {
    @PrimaryKey
    private int id;
}
