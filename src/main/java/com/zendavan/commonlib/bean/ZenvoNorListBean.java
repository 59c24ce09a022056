/*
 * Pairs a date string with a list of ZenvoNor rows. Nothing checks that the rows belong to that
 * date, and the list stays null until set.
 */
package com.zendavan.commonlib.bean;

import com.zendavan.commonlib.sqlbean.ZenvoNor;

import java.util.List;

public class ZenvoNorListBean {
    private String date;
    private List<ZenvoNor> pictures;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ZenvoNor> getPictures() {
        return pictures;
    }

    public void setPictures(List<ZenvoNor> pictures) {
        this.pictures = pictures;
    }
}
