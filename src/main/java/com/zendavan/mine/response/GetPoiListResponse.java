/*
 * Holds the point-of-interest list decoded from a server reply on top of the shared BaseResponse
 * fields; each entry carries an id, a latitude and longitude pair and an integer type, all read
 * through getters only.
 */
package com.zendavan.mine.response;

import com.zendavan.commonlib.bean.BaseResponse;

import java.util.List;

/**
 * Answer of the "getPoiList" act: the official points of interest shown on the recommendation map.
 */
public class GetPoiListResponse extends BaseResponse {

    /**
     * Has no initializer, so it stays null unless the decoder fills it from the reply.
     */
    private List<InterestPointListBean> interestPointList;

    public List<InterestPointListBean> getInterestPointList() {
        return interestPointList;
    }

    public static class InterestPointListBean {
        private int id;
        private double latitude;
        private double longitude;
        private int type;

        public int getId() {
            return id;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getType() {
            return type;
        }
    }
}
