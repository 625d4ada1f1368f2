package com.elrimex.baiyuanxiangqin.bean;

import java.util.List;

/**
 * A province of the city picker, with its cities and their districts.
 */
public class Location {
    public String id;
    public String area;
    public List<Citys> citys;

    public static class Citys {
        public String id;
        public String area;
        public List<District> districts;

        public static class District {
            public String id;
            public String area;
        }
    }
}
