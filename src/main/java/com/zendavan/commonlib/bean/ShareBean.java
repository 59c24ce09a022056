/*
 * Builds share-link strings for a track, an interest point, a zenvoNor item or a location. Each
 * static encode method creates a payload bean, signs that bean's JSON with SignUtils and stores
 * the signature in sign. It then serializes the bean again so the JSON includes the signature,
 * passes it through StreamUtils.encode, and URL-encodes the result as UTF-8. The nested
 * LocationBean and ShareIdBean hold their values as strings, converting from double or int on the
 * way in.
 */
package com.zendavan.commonlib.bean;

import app.helper.JsonUtils;
import app.helper.SignUtils;
import app.helper.StreamUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The payload of a share link. Each encode method fills exactly one of location, interestPoint,
 * track or zenvoNor and leaves the others null.
 */
public class ShareBean {
    private LocationBean location;
    private ShareIdBean interestPoint;
    private ShareIdBean track;
    private ShareIdBean zenvoNor;
    private String sign;

    /**
     * The order of steps matters. The signature is computed while sign is still unset, and only
     * the second serialization carries it. A reader checking the signature must rebuild the JSON
     * as it was before sign was set.
     */
    public static String encodeTrack(int id) {
        ShareIdBean shareIdBean = new ShareIdBean();
        shareIdBean.setId(id);
        ShareBean shareBean = new ShareBean();
        shareBean.setTrack(shareIdBean);
        shareBean.setSign(SignUtils.sign(JsonUtils.toJson(shareBean)));
        String encoded = StreamUtils.encode(JsonUtils.toJson(shareBean));
        // The catch exists because URLEncoder.encode(String, String) declares
        // UnsupportedEncodingException. Every Java platform is required to support UTF-8, so the
        // null return after the catch is reached only if that encoding lookup fails.
        try {
            return URLEncoder.encode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encodeInterestPoint(int id) {
        ShareIdBean shareIdBean = new ShareIdBean();
        shareIdBean.setId(id);
        ShareBean shareBean = new ShareBean();
        shareBean.setInterestPoint(shareIdBean);
        shareBean.setSign(SignUtils.sign(JsonUtils.toJson(shareBean)));
        String encoded = StreamUtils.encode(JsonUtils.toJson(shareBean));
        try {
            return URLEncoder.encode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes longitude before latitude and passes them to LocationBean in the same order. Swapping
     * the arguments at a call site swaps the coordinates in the link without any error.
     */
    public static String encodeLocation(double longitude, double latitude) {
        LocationBean shareIdBean = new LocationBean(longitude, latitude);
        ShareBean shareBean = new ShareBean();
        shareBean.setLocation(shareIdBean);
        shareBean.setSign(SignUtils.sign(JsonUtils.toJson(shareBean)));
        String encoded = StreamUtils.encode(JsonUtils.toJson(shareBean));
        try {
            return URLEncoder.encode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encodeZenvoNor(int id) {
        ShareIdBean shareIdBean = new ShareIdBean();
        shareIdBean.setId(id);
        ShareBean shareBean = new ShareBean();
        shareBean.setZenvoNor(shareIdBean);
        shareBean.setSign(SignUtils.sign(JsonUtils.toJson(shareBean)));
        String encoded = StreamUtils.encode(JsonUtils.toJson(shareBean));
        try {
            return URLEncoder.encode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class LocationBean {
        private String longitude;
        private String latitude;

        /**
         * Converts each double with String.valueOf, so 116.4 becomes "116.4" but 0.0001 becomes
         * "1.0E-4". The JSON carries whichever form Double.toString produces.
         */
        public LocationBean(double longitude, double latitude) {
            this.longitude = String.valueOf(longitude);
            this.latitude = String.valueOf(latitude);
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = String.valueOf(latitude);
        }

        public void setLongitude(double longitude) {
            this.longitude = String.valueOf(longitude);
        }
    }

    public static class ShareIdBean {
        private String id;

        public String getId() {
            return id;
        }

        /**
         * Stores the int as decimal text, so 42 becomes "42" and -7 becomes "-7". getId returns
         * that string, so callers needing a number must parse it.
         */
        public void setId(int id) {
            this.id = String.valueOf(id);
        }
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public ShareIdBean getInterestPoint() {
        return interestPoint;
    }

    public void setInterestPoint(ShareIdBean interestPoint) {
        this.interestPoint = interestPoint;
    }

    public ShareIdBean getTrack() {
        return track;
    }

    public void setTrack(ShareIdBean track) {
        this.track = track;
    }

    public ShareIdBean getZenvoNor() {
        return zenvoNor;
    }

    public void setZenvoNor(ShareIdBean zenvoNor) {
        this.zenvoNor = zenvoNor;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
