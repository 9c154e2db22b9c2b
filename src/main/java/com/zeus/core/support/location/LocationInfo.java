package com.zeus.core.support.location;

/**
 * 位置信息: the administrative code of the client's city, e.g. "310115".
 */
public class LocationInfo {

    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
