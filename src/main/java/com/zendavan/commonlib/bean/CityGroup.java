/*
 * Groups a city with its province, a count and a cover Resource, as plain fields with no checks.
 * An unset count reads as 0 and the other fields as null.
 */
package com.zendavan.commonlib.bean;

public class CityGroup {

    private String city;
    private int count;
    private Resource cover;
    private String province;

    public String getCity() {
        return city;
    }

    public int getCount() {
        return count;
    }

    public Resource getCover() {
        return cover;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(Resource cover) {
        this.cover = cover;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
