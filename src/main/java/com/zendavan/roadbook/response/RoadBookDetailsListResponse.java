/*
 * Decoded reply holding one road book's title and description plus its sections in order. Each
 * section has a title, content and an optional track given by id and title, read only through
 * getters.
 */
package com.zendavan.roadbook.response;

import com.zendavan.commonlib.bean.BaseResponse;

import java.util.List;

/**
 * A road book with its sections (getRoadBookDetailsList); a section may name an official track.
 */
public class RoadBookDetailsListResponse extends BaseResponse {

    /**
     * Either field stays null when the decoder does not fill it, which is why
     * RoadBookDetailActivity checks both before use.
     */
    private RoadBookBean roadBook;
    private List<DetailsListBean> detailsList;

    public RoadBookBean getRoadBook() {
        return roadBook;
    }

    public List<DetailsListBean> getDetailsList() {
        return detailsList;
    }

    public static class RoadBookBean {

        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class DetailsListBean {

        private String title;
        private String content;
        /**
         * Readers treat only a positive id as a linked track.
         */
        private int trackId;
        private String trackTitle;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getTrackId() {
            return trackId;
        }

        public String getTrackTitle() {
            return trackTitle;
        }
    }
}
