package app.modules.common.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.zendavan.commonlib.bean.Metadata;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads where and when a video was taken from its own metadata.
 */
public class MetadataReader {

    /** ISO 6709 as videos store it, e.g. "+39.9075+116.3972/". */
    private static final Pattern LOCATION = Pattern.compile("([+-]\\d+(?:\\.\\d+)?)([+-]\\d+(?:\\.\\d+)?)");

    /**
     * The location (0, 0 when the video has none) and the recording time; without one, the file's
     * last change (or now, for a content:// path).
     */
    public static Metadata readMetadata(Context context, String path) {
        Metadata metadata = new Metadata();
        String location = null;
        String date = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("content://")) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            location = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
            date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (location != null) {
            Matcher m = LOCATION.matcher(location);
            if (m.find()) {
                metadata.setLatitude(Double.parseDouble(m.group(1)));
                metadata.setLongitude(Double.parseDouble(m.group(2)));
            }
        }
        long takeTime = 0;
        if (date != null && date.length() >= 15) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                takeTime = format.parse(date.substring(0, 15)).getTime();
            } catch (Exception e) {
                takeTime = 0;
            }
        }
        if (takeTime <= 0) {
            long modified = path.startsWith("content://") ? 0 : new File(path).lastModified();
            takeTime = modified > 0 ? modified : System.currentTimeMillis();
        }
        metadata.setTakeTime(takeTime);
        return metadata;
    }
}
