/*
 * Carries a chosen search filter. city and searchType have no default (null and 0), while every
 * other criterion starts at its no-limit value, so a fresh instance filters by nothing else. The
 * class has only getters, so nothing in it changes the values after construction, and ids are kept
 * as Strings even when numeric.
 */
package com.elrimex.baiyuanxiangqin.event;

/**
 * The chosen search filter. "不限" (and "0" for the ids) means no limit.
 */
public class FilterEvent {
    private String city;
    private int searchType;
    private String suid = "0";
    private String heightId = "0";
    private String ageId = "0";
    /**
     * Unlike the Id fields that default to "0", locationId defaults to the no-limit text, so a
     * check for "no limit" has to match each field's own default.
     */
    private String locationId = "不限";
    private String academic = "不限";
    private String houseId = "0";
    private String carId = "0";
    private String incomeId = "0";
    private String constellation = "不限";
    private String historyId = "0";
    private String online = "不限";

    public String getCity() {
        return city;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getSuid() {
        return suid;
    }

    public String getHeightId() {
        return heightId;
    }

    public String getAgeId() {
        return ageId;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getAcademic() {
        return academic;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getCarId() {
        return carId;
    }

    public String getIncomeId() {
        return incomeId;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getHistoryId() {
        return historyId;
    }

    public String getOnline() {
        return online;
    }
}
