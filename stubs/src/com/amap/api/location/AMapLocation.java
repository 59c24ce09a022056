/*
 * AMap SDK stand-in (the AMap location SDK cannot run here: ARM native code and AMap's servers):
 * a small working replacement with the members the app calls. See README "Stand-ins".
 */
package com.amap.api.location;

import android.location.Location;

/**
 * A location fix as AMap hands it on: the platform Location (GCJ-02 coordinates inside China) plus
 * the error code (0 = a fix), the GPS accuracy status and the address fields. The stand-in has no
 * address data, so the address fields are empty.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** Location permission missing. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_UNKNOWN = -1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN;
    private String address = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * 1 good GPS signal, 0 weak, -1 unknown (not a GPS fix).
     */
    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
