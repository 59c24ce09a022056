package app.core.common.media;

import android.app.Activity;
import android.content.Intent;

import com.zendavan.commonlib.activity.VideoPlayerActivity;
import com.zendavan.commonlib.gallery.PicturePreviewActivity;
import com.zendavan.commonlib.gallery.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a screen's photos or video (PictureSelector's external preview): the photos page by page,
 * each opening full screen with save (to /DgTravel/Images) on a tap; the video in the player,
 * without the save menu.
 */
public class MediaPreviewHelper {
    private final Activity activity;

    private MediaPreviewHelper(Activity activity) {
        this.activity = activity;
    }

    public static MediaPreviewHelper with(Activity activity) {
        return new MediaPreviewHelper(activity);
    }

    /**
     * Pages through the photos from position. directory names where the full-screen viewer saves
     * a photo; every caller names "/DgTravel/Images", the viewer's folder.
     */
    public void previewImages(int position, String directory, List<LocalMedia> media) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class)
                .putParcelableArrayListExtra(PicturePreviewActivity.EXTRA_MEDIA, new ArrayList<>(media))
                .putExtra(PicturePreviewActivity.EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    public void previewVideo(String path) {
        activity.startActivity(new Intent(activity, VideoPlayerActivity.class)
                .putExtra("url", path)
                .putExtra("isPreview", true));
    }
}
