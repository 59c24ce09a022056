package app.core.track.preview;

/**
 * How a track's three tabs (map, details, marks) and the mark details show it; the fragments read
 * it from the "previewType" argument, MarkDetailsActivity from "preview.type".
 */
public class PreviewType {

    /** An own track from the database (TrackDetailsActivity): tools, offline area, marks editable. */
    public static final int LOCAL = 0;
    /** A parsed file before import (ImportActivity): the author is the file's phone; 导入 posts 10024. */
    public static final int ROUTE = 1;
    /** An official track (OfficialTrackDetailActivity): 导入 posts 10025. */
    public static final int POINTS_READONLY = 2;
    /** A track opened from a share link (ShareTrackDetailActivity): 导入 posts 10026. */
    public static final int SHARED = 3;
    /** A road-book track (RoadBookTrackDetailActivity). */
    public static final int SHARED_READONLY = 4;
}
