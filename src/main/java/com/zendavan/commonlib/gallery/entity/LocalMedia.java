/*
 * Carries one medium between screens as a Parcelable, with plain getters and setters for the path,
 * MIME type, selection flag and stored-record URLs. writeToParcel and the Parcel constructor walk
 * the same fields in the same order, and CREATOR rebuilds instances from that stream. Within this
 * class the compressed and cut fields are assigned only by that constructor.
 */
package com.zendavan.commonlib.gallery.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked photo or video: its file path and MIME type ("image/jpeg", "video/mp4"), the
 * compressed or cut copy when there is one, and, for media already stored with a record, its
 * local, server and thumbnail URLs.
 */
public class LocalMedia implements Parcelable {
    private String path;
    private String pictureType;
    private boolean selected;
    private boolean compressed;
    private String compressPath;
    private boolean cut;
    private String cutPath;
    private boolean oldResource;
    private String localUrl;
    private String url;
    private String thumbnailUrl;

    /**
     * Leaves every field null or false.
     */
    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isOldResource() {
        return oldResource;
    }

    public void setOldResource(boolean oldResource) {
        this.oldResource = oldResource;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 flags nothing special.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this order; a field added or moved here must
        // be added or moved there at the same place, or every later field is read as the wrong
        // one.
        dest.writeString(path);
        dest.writeString(pictureType);
        // Booleans go out as one byte, 1 or 0, and come back as true for any nonzero byte.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (compressed ? 1 : 0));
        dest.writeString(compressPath);
        dest.writeByte((byte) (cut ? 1 : 0));
        dest.writeString(cutPath);
        dest.writeByte((byte) (oldResource ? 1 : 0));
        dest.writeString(localUrl);
        dest.writeString(url);
        dest.writeString(thumbnailUrl);
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        pictureType = in.readString();
        selected = in.readByte() != 0;
        compressed = in.readByte() != 0;
        compressPath = in.readString();
        cut = in.readByte() != 0;
        cutPath = in.readString();
        oldResource = in.readByte() != 0;
        localUrl = in.readString();
        url = in.readString();
        thumbnailUrl = in.readString();
    }

    /**
     * Android looks up this static field to rebuild a LocalMedia from a Parcel; newArray backs
     * typed arrays such as a parcelled LocalMedia[].
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
