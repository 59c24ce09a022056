/*
 * Carries a gallery event between components as a Parcelable holding an int code, a position and a
 * list of LocalMedia. Fields are written to a Parcel and read back by the Parcel constructor
 * through CREATOR, and both sides must keep the same order: what, position, then medias.
 */
package com.zendavan.commonlib.gallery.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EventEntity implements Parcelable {
    public int what;
    public int position;
    /**
     * Starts as an empty list, so an entity made without a medias argument writes an empty typed
     * list.
     */
    public List<LocalMedia> medias = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in EventEntity(Parcel); adding or reordering a field
        // means changing both together.
        dest.writeInt(this.what);
        dest.writeInt(this.position);
        dest.writeTypedList(this.medias);
    }

    public EventEntity() {
    }

    public EventEntity(int what) {
        this.what = what;
    }

    public EventEntity(int what, List<LocalMedia> medias) {
        this.what = what;
        this.medias = medias;
    }

    public EventEntity(int what, int position) {
        this.what = what;
        this.position = position;
    }

    public EventEntity(int what, List<LocalMedia> medias, int position) {
        this.what = what;
        this.position = position;
        this.medias = medias;
    }

    public EventEntity(Parcel in) {
        this.what = in.readInt();
        this.position = in.readInt();
        // Rebuilds the list with LocalMedia.CREATOR, so LocalMedia must stay Parcelable in
        // matching form.
        this.medias = in.createTypedArrayList(LocalMedia.CREATOR);
    }

    /**
     * Used by Android to recreate entities from a Parcel and to size arrays of them.
     */
    public static final Creator<EventEntity> CREATOR = new Creator<EventEntity>() {
        @Override
        public EventEntity createFromParcel(Parcel source) {
            return new EventEntity(source);
        }

        @Override
        public EventEntity[] newArray(int size) {
            return new EventEntity[size];
        }
    };
}
