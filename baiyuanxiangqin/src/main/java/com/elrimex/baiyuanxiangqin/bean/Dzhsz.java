package com.elrimex.baiyuanxiangqin.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Greeting (打招呼) settings, stored with Realm in a single row: xtdf sends the system greeting,
 * otherwise content is sent.
 */
public class Dzhsz extends RealmObject {
    @PrimaryKey
    private int id;
    private boolean xtdf = true;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
