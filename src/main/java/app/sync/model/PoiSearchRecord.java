/*
 * Holds one search history entry: a POI ID, a type code, the keyword, a title and address,
 * coordinates and a search time. The type field drives both getTypeCode and the overridden
 * getItemType, so whatever consumes ItemEntity sees the same code this record stores.
 */
package app.sync.model;

import app.listener.ItemEntity;

public class PoiSearchRecord extends ItemEntity {

    /**
     * Codes stored in type; nothing forces type to be one of these three, so setType(5) is
     * accepted and reported back by getItemType.
     */
    public static final int TYPE_KEYWORD = 0;//关键字搜索
    public static final int TYPE_POI = 1;//POI
    public static final int TYPE_ADDRESS = 2;//地址文本

    /**
     * Boxed ID, null until assigned.
     */
    private Long autoincrementId;

    private String poiId;

    private int type;//显示的类型是什么？在这里分为三种,0:表示关键字搜索,1:表示POI,2:表示地址文本。

    private String keyword;

    private String title;
    private String address;

    private double latitude;
    private double longitude;

    private long searchTime;

    /**
     * Nine arguments in field order; latitude and longitude are adjacent doubles and easy to swap.
     */
    public PoiSearchRecord(Long autoincrementId, String poiId, int type, String keyword,
                           String title, String address, double latitude, double longitude, long searchTime) {
        this.autoincrementId = autoincrementId;
        this.poiId = poiId;
        this.type = type;
        this.keyword = keyword;
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.searchTime = searchTime;
    }

    public PoiSearchRecord(){}

    /**
     * Returns the raw type, for example 1 for TYPE_POI, so changing type with setType also changes
     * the item type reported here.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public Long getAutoincrementId() {
        return autoincrementId;
    }

    public String getKeyword() {
        return keyword;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPoiId() {
        return poiId;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same value as getItemType under a second name.
     */
    public int getTypeCode() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAutoincrementId(Long autoincrementId) {
        this.autoincrementId = autoincrementId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
