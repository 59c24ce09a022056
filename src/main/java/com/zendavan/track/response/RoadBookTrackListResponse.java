/*
 * Decoded reply carrying a list of official tracks. Each entry exposes its id, title, creation
 * time, distance and view count through getters, with no setters and no derived values.
 */
package com.zendavan.track.response;

import com.zendavan.commonlib.bean.BaseResponse;

import java.util.List;

/**
 * A page of official tracks (getRoadBookTrackList, searchRoadBookTrack).
 */
public class RoadBookTrackListResponse extends BaseResponse {

    /**
     * Has no initializer, so it is null rather than empty when the decoder does not fill it.
     */
    private List<TrackListBean> trackList;

    public List<TrackListBean> getTrackList() {
        return trackList;
    }

    public static class TrackListBean {

        private int id;
        private String title;
        private long createTime;
        private double distance;
        private int viewCount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public long getCreateTime() {
            return createTime;
        }

        public double getDistance() {
            return distance;
        }

        public int getViewCount() {
            return viewCount;
        }
    }
}
