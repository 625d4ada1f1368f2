/*
 * Holds a name, an stype key and a list of choices, exactly as set. getValue returns the stored
 * list itself, not a copy, and it is null until set.
 */
package com.elrimex.liangyuan.bean;

import java.util.List;

/**
 * One search option of index/searchlist: its name, its key (stype) and its choices.
 */
public class SearchItem {
    private String name;
    /**
     * A String key; nothing here checks its value.
     */
    private String stype;
    private List<InnerValue> value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public List<InnerValue> getValue() {
        return value;
    }

    public void setValue(List<InnerValue> value) {
        this.value = value;
    }

    /**
     * One choice: a vname and a vvalue, both strings kept unchanged.
     */
    public static class InnerValue {
        private String vname;
        private String vvalue;

        public String getVname() {
            return vname;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }

        public String getVvalue() {
            return vvalue;
        }

        public void setVvalue(String vvalue) {
            this.vvalue = vvalue;
        }
    }
}
