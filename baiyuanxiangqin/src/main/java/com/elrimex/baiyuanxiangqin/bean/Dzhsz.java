/*
 * Realm object keyed by id that stores a content string and an xtdf flag. xtdf starts as true in a
 * new object, and id has no getter or setter in this class.
 */
package com.elrimex.baiyuanxiangqin.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Dzhsz extends RealmObject {
    @PrimaryKey
    private int id;
    private boolean xtdf = true;
    private String content;

    public boolean isXtdf() {
        return xtdf;
    }

    public void setXtdf(boolean xtdf) {
        this.xtdf = xtdf;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
