/*
 * Realm model class that declares no fields or methods.
 */
package com.elrimex.liangyuan.bean;

import io.realm.RealmObject;

public class UserLoginDate extends RealmObject {
}
