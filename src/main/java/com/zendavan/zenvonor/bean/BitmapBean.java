/*
 * Carries one picture through processing: the original and composed bitmaps, the source path, EXIF
 * text, a type code, GPS latitude, longitude and altitude, the capture time, and address, province
 * and city names. Apart from recycleBitmaps, every member is a plain getter or setter.
 */
package com.zendavan.zenvonor.bean;

import android.graphics.Bitmap;

import app.helper.ImageUtils;

public class BitmapBean {
    private Bitmap originalBitmap;
    private Bitmap composeBitmap;
    private String originalPath;
    private String exifInfo;
    private int type;
    private double latitude;
    private double longitude;
    private double altitude;
    private long takeTime;
    private String address;
    private String province;
    private String city;

    public String getAddress() {
        return address;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getCity() {
        return city;
    }

    public Bitmap getComposeBitmap() {
        return composeBitmap;
    }

    public String getExifInfo() {
        return exifInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getProvince() {
        return province;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public int getType() {
        return type;
    }

    /**
     * Both bitmaps go through ImageUtils.recycleBitmap, but the fields keep their references, so
     * the getters still return the recycled bitmaps afterwards.
     */
    public void recycleBitmaps() {
        ImageUtils.recycleBitmap(originalBitmap);
        ImageUtils.recycleBitmap(composeBitmap);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComposeBitmap(Bitmap composeBitmap) {
        this.composeBitmap = composeBitmap;
    }

    public void setExifInfo(String exifInfo) {
        this.exifInfo = exifInfo;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
