/*
 * Mutable record of one offline tile download job: a name; int codes for tile type, download type,
 * range zone and download status; a zoom range; a tile count and progress; a tiles string; a
 * source URL; an x/y tile bounding box; a creation time; and a remark. It is built by the
 * all-fields constructor or by the no-arg constructor plus setters, and toString renders every
 * field for logging. No field is derived from another, and count, progress and bounds are stored
 * exactly as passed.
 */
package app.sync.model;

/**
 * 瓦片
 */
public class OfflineTile {

    /**
     * Boxed, so it is null when unset; toString then prints autoincrementId=null.
     */
    private Long autoincrementId;
    private String name;
    private int tileType;
    private int downType;
    private int rangeZone;
    /**
     * zoomMin and zoomMax are not checked against each other, so an inverted range is stored as
     * is.
     */
    private int zoomMin;
    private int zoomMax;
    /**
     * tileCount and progress are independent ints; nothing here computes progress from the count
     * or caps it.
     */
    private int tileCount;
    private int progress;
    /**
     * Free-form string; this class never parses its format.
     */
    private String tiles;
    private int downloadStatus;
    private String url;
    private long createTime;
    /**
     * The bounds minX..maxY are plain ints with no ordering check between each min and max.
     */
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private String remark;

    /**
     * Eighteen values come in fixed order, including runs of consecutive ints, so swapped ints
     * compile unnoticed.
     */
    public OfflineTile(Long autoincrementId,String name,int tileType,int downType,int rangeZone,int zoomMin,
                       int zoomMax,int tileCount,int progress,String tiles,
                       int downloadStatus,String url, long createTime,
                       int minX, int maxX, int minY, int maxY, String remark) {
        // Each argument lands in the field of the same name, with no defaulting or validation.
        this.autoincrementId = autoincrementId;
        this.name = name;
        this.tileType = tileType;
        this.downType = downType;
        this.rangeZone = rangeZone;
        this.zoomMin = zoomMin;
        this.zoomMax = zoomMax;
        this.tileCount = tileCount;
        this.progress = progress;
        this.tiles = tiles;
        this.downloadStatus = downloadStatus;
        this.url = url;
        this.createTime = createTime;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.remark = remark;
    }

    /**
     * Ints start at 0 and strings at null, so a fresh instance reports a 0..0 zoom range and a
     * bounding box at 0,0.
     */
    public OfflineTile(){}

    public Long getAutoincrementId() {
        return autoincrementId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDownType() {
        return downType;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public int getRangeZone() {
        return rangeZone;
    }

    public int getTileCount() {
        return tileCount;
    }

    public int getTileType() {
        return tileType;
    }

    public String getTiles() {
        return tiles;
    }

    public String getUrl() {
        return url;
    }

    public int getZoomMax() {
        return zoomMax;
    }

    public int getZoomMin() {
        return zoomMin;
    }

    public int getMinX() {
        return minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return maxY;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Each setter overwrites one field and can be called in any order.
     */
    public void setAutoincrementId(Long autoincrementId) {
        this.autoincrementId = autoincrementId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRangeZone(int rangeZone) {
        this.rangeZone = rangeZone;
    }

    public void setTileCount(int tileCount) {
        this.tileCount = tileCount;
    }

    public void setTileType(int tileType) {
        this.tileType = tileType;
    }

    public void setTiles(String tiles) {
        this.tiles = tiles;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setZoomMax(int zoomMax) {
        this.zoomMax = zoomMax;
    }

    public void setZoomMin(int zoomMin) {
        this.zoomMin = zoomMin;
    }

    public void setMinX(int minX) {
        this.minX = minX;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public void setMinY(int minY) {
        this.minY = minY;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Concatenates all eighteen fields in declaration order. Strings are wrapped in single quotes,
     * so a null name prints as name='null', and ints print in decimal, for example zoomMin=3,
     * zoomMax=12.
     */
    @Override
    public String toString() {
        return "OfflineTile{" +
                "autoincrementId=" + autoincrementId +
                ", name='" + name + '\'' +
                ", tileType=" + tileType +
                ", downType=" + downType +
                ", rangeZone=" + rangeZone +
                ", zoomMin=" + zoomMin +
                ", zoomMax=" + zoomMax +
                ", tileCount=" + tileCount +
                ", progress=" + progress +
                ", tiles='" + tiles + '\'' +
                ", downloadStatus=" + downloadStatus +
                ", url='" + url + '\'' +
                ", createTime=" + createTime +
                ", minX=" + minX +
                ", maxX=" + maxX +
                ", minY=" + minY +
                ", maxY=" + maxY +
                ", remark='" + remark + '\'' +
                '}';
    }
}
