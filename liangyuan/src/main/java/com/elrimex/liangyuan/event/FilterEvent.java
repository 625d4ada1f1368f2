/*
 * Holds one set of search conditions. Only type is given through the constructor, and every other
 * field keeps its default until a setter replaces it. Because it is Serializable, the whole object
 * can be put into an Intent or Bundle extra. The setters store what they are given without checks,
 * so null or any other string replaces a default as is.
 */
package com.elrimex.liangyuan.event;

import java.io.Serializable;

/**
 * Search conditions. Ids are sent as they are; 不限 in the text-valued ones means no condition.
 */
public class FilterEvent implements Serializable {
    /**
     * Set by the constructor and setType. searchType is separate and stays 0 until setSearchType
     * runs.
     */
    private int type;
    private int searchType;
    /**
     * title and city have no default, so they stay null until set.
     */
    private String title;
    private String city;
    /**
     * Id-style conditions start at "0" and text-style ones at 不限. To restore a default, set that
     * same value back.
     */
    private String suid = "0";
    private String heightId = "0";
    private String ageId = "0";
    private String locationId = "不限";
    private String academic = "不限";
    private String houseId = "0";
    private String carId = "0";
    private String incomeId = "0";
    private String constellation = "不限";
    private String historyId = "0";
    private String online = "不限";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getHeightId() {
        return heightId;
    }

    public void setHeightId(String heightId) {
        this.heightId = heightId;
    }

    public String getAgeId() {
        return ageId;
    }

    public void setAgeId(String ageId) {
        this.ageId = ageId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getAcademic() {
        return academic;
    }

    public void setAcademic(String academic) {
        this.academic = academic;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getIncomeId() {
        return incomeId;
    }

    public void setIncomeId(String incomeId) {
        this.incomeId = incomeId;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    /**
     * Example: new FilterEvent(2) gives type 2, searchType 0, null title and city, heightId "0"
     * and online 不限.
     */
    public FilterEvent(int type) {
        this.type = type;
    }
}
