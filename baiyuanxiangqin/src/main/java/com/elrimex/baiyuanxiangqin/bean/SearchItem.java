/*
 * Plain holder with getters and setters. App keeps lists of these through setBasicItems and
 * setExactItems.
 */
package com.elrimex.baiyuanxiangqin.bean;

import java.util.List;

/**
 * One filter row from index/searchlist: a name, its key (stype) and the values to choose from.
 */
public class SearchItem {
    private String name;
    private String stype;
    /**
     * Null until set. Each InnerValue pairs vname with vvalue, both strings kept as received.
     */
    private List<InnerValue> value;

    public String getName() {
        return name;
    }

    public String getStype() {
        return stype;
    }

    public List<InnerValue> getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public void setValue(List<InnerValue> value) {
        this.value = value;
    }

    /**
     * One choice of a row, holding the strings vname and vvalue.
     */
    public static class InnerValue {
        private String vname;
        private String vvalue;

        public String getVname() {
            return vname;
        }

        public String getVvalue() {
            return vvalue;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }

        public void setVvalue(String vvalue) {
            this.vvalue = vvalue;
        }
    }
}
