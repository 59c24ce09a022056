/*
 * Carries an event with an int type, an error code and message, and a lat/lng pair, through plain
 * getters and setters.
 */
package com.zendavan.commonlib.bean;

public class EventMessage {
    private int type;
    /**
     * type is a plain int, so setType accepts any value, and the default of 0 matches none of
     * these three constants.
     */
    public static final int SYNC_MESSAGE = 1;
    public static final int TRACK_POINT_MESSAGE = 2;
    public static final int SHARE_LOCATION = 3;

    private int errcode;
    private String errmsg;
    private double lat;
    private double lng;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getType() {
        return type;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setType(int type) {
        this.type = type;
    }
}
