/*
 * Plain data holder for three string values, pressure, tem and city; pressure and tem have getters
 * and setters, while city has only a getter.
 */
package com.zendavan.main.bean;

public class Weather {

    private String pressure;
    private String tem;
    private String city;

    public String getPressure() {
        return pressure;
    }

    public String getTem() {
        return tem;
    }


    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setTem(String tem) {
        this.tem = tem;
    }

    public String getCity() {
        return city;
    }
}
