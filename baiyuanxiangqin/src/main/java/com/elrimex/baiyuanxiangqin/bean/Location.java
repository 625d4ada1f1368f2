package com.elrimex.baiyuanxiangqin.bean;

/**
 * A place of the city picker: province, its cities and their districts.
 */
public class Location {
    public String area;
    public String id;

    public static class Citys {
        public String area;
        public String id;

        public static class District {
            public String area;
            public String id;
        }
    }
}
