/*
 * Keeps several locations of one media item and picks among them. getDisplayUrl, getDownloadUrl
 * and getSourceUrl each prefer localUrl when MediaStoreFiles reports that the file exists. They
 * then fall back to thumbnailUrl and url in different orders, and return an empty string rather
 * than null when nothing applies.
 */
package com.zendavan.commonlib.bean;

import app.helper.MediaStoreFiles;
import app.helper.StringUtils;

public class Resource {
    private String url;
    private String localUrl;
    private String thumbnailUrl;
    /** The server's path of an uploaded file and the uploader's key for it (the avatar's Base64). */
    private String path;
    private String key;

    /**
     * Prefers the thumbnail over the full url. For example, a missing local file with thumbnailUrl
     * "t" and url "u" gives "t".
     */
    public String getDisplayUrl() {
        if (MediaStoreFiles.isLocalFileExisting(localUrl)) {
            return localUrl;
        } else if (!StringUtils.isEmpty(thumbnailUrl)) {
            return thumbnailUrl;
        } else if (!StringUtils.isEmpty(url)) {
            return url;
        }
        return "";
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /**
     * Same as getDisplayUrl but with url checked before thumbnailUrl, so url wins whenever both
     * are set.
     */
    public String getDownloadUrl() {
        if (MediaStoreFiles.isLocalFileExisting(localUrl)) {
            return localUrl;
        } else if (!StringUtils.isEmpty(url)) {
            return url;
        } else if (!StringUtils.isEmpty(thumbnailUrl)) {
            return thumbnailUrl;
        }
        return "";
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Returns url with null as "". localUrl and thumbnailUrl are never used.
     */
    public String getEncodedUrl() {
        return StringUtils.nullToEmpty(url);
    }

    /**
     * Never falls back to thumbnailUrl, so an item that has only a thumbnail yields an empty
     * string.
     */
    public String getSourceUrl() {
        if (MediaStoreFiles.isLocalFileExisting(localUrl)) {
            return localUrl;
        } else if (!StringUtils.isEmpty(url)) {
            return url;
        }
        return "";
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
