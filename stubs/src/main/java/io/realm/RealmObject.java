// Stand-in for Realm's RealmObject: the base class of the apps' stored beans.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
