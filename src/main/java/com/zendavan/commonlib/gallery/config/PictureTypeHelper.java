package com.zendavan.commonlib.gallery.config;

/**
 * The picker's media kinds (PictureSelector's PictureMimeType): what a picker opens and what kind a
 * picked medium's MIME type ("image/jpeg", "video/mp4") is.
 */
public final class PictureTypeHelper {
    private static final int TYPE_ALL = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_AUDIO = 3;
    /** Not a media kind: the picker hands on to the camera instead of listing media. */
    private static final int TYPE_CAMERA = 4;

    private PictureTypeHelper() {
    }

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    public static int ofAudio() {
        return TYPE_AUDIO;
    }

    /** The picker's way in that takes a photo with the camera. */
    public static int camera() {
        return TYPE_CAMERA;
    }

    /** The picker's way in that lists photos and videos. */
    public static int gallery() {
        return TYPE_ALL;
    }

    /** 1 for an image, 2 for a video, 3 for audio; an unknown or missing type counts as an image. */
    public static int getMediaType(String pictureType) {
        if (isVideo(pictureType)) {
            return TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.toLowerCase().startsWith("audio")) {
            return TYPE_AUDIO;
        }
        return TYPE_IMAGE;
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.toLowerCase().startsWith("video");
    }
}
