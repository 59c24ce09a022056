/*
 * Holds the parsed answer to getPoi: the base response fields plus a single official point. The
 * point has the same fields as a batch entry of shared points: text, position, creation time,
 * resource type, media list and an import flag. The two are separate classes, so a change to one
 * does not carry over to the other.
 */
package com.zendavan.interestpoint.response;

import com.zendavan.commonlib.bean.BaseResponse;

import java.util.List;

/**
 * Answer of getPoi: one official interest point.
 */
public class GetPoiResponse extends BaseResponse {
    /**
     * Null when the answer carries no point, for example together with a nonzero errcode.
     */
    private InterestPointBean interestPoint;

    public InterestPointBean getInterestPoint() {
        return interestPoint;
    }

    /**
     * collectionFlag 1 = the user has already imported this point.
     */
    public static class InterestPointBean {
        private String title;
        private String address;
        private double latitude;
        private double longitude;
        private String contactNumber;
        private String description;
        private long createTime;
        private int resourceType;
        private List<ResourceListBean> resourceList;
        /**
         * Only 1 is given a meaning; the shown code treats no other value.
         */
        private int collectionFlag;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getDescription() {
            return description;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getResourceType() {
            return resourceType;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public int getCollectionFlag() {
            return collectionFlag;
        }

        /**
         * The only setter, so the import flag can be updated after parsing without fetching the
         * point again.
         */
        public void setCollectionFlag(int collectionFlag) {
            this.collectionFlag = collectionFlag;
        }

        /**
         * One media item: the full file address and its thumbnail address.
         */
        public static class ResourceListBean {
            private String url;
            private String thumbnailUrl;

            public String getUrl() {
                return url;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }
        }
    }
}
