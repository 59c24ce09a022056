package com.zendavan.task.response;

import com.zendavan.commonlib.bean.BaseResponse;

import java.util.List;

public class TrackIdListResponse extends BaseResponse {

    /**
     * Null unless set. Each entry pairs a track id with a list of point ids, and that inner list
     * can itself be null.
     */
    private List<TrackListBean> trackList;

    public List<TrackListBean> getTrackList() {
        return trackList;
    }

    public void setTrackList(List<TrackListBean> trackList) {
        this.trackList = trackList;
    }


    public static class TrackListBean {
        private int id;
        private List<Integer> trackPointIdList;

        public int getId() {
            return id;
        }

        public List<Integer> getTrackPointIdList() {
            return trackPointIdList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTrackPointIdList(List<Integer> trackPointIdList) {
            this.trackPointIdList = trackPointIdList;
        }
    }
}
