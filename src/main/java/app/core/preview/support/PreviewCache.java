package app.core.preview.support;

import com.zendavan.commonlib.sqlbean.Track;
import com.zendavan.commonlib.sqlbean.TrackPoint;

import java.util.List;

/**
 * The track and marks of a preview (not in the database), handed from the marks tab to
 * MarkDetailsActivity.
 */
public class PreviewCache {

    private static Track previewTrack;
    private static List<TrackPoint> previewTrackPoints;

    public static Track getPreviewTrack() {
        return previewTrack;
    }

    public static void setPreviewTrack(Track track) {
        previewTrack = track;
    }

    public static List<TrackPoint> getPreviewTrackPoints() {
        return previewTrackPoints;
    }

    public static void setPreviewTrackPoints(List<TrackPoint> trackPoints) {
        previewTrackPoints = trackPoints;
    }
}
