package app.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Stamps text lines (e.g. "海拔：12米", "时间：…") into the bottom left corner of a photo.
 */
public class WatermarkBuilder {

    private WatermarkBuilder() {
    }

    /**
     * A copy of the bitmap with the lines drawn in white with a dark shadow, the last line at the
     * bottom. textSize is in pixels of a 720 pixel wide picture and grows with the width.
     */
    public static Bitmap buildWatermark(Bitmap source, List<String> lines, int textSize) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        float size = textSize * Math.max(1f, result.getWidth() / 720f);
        paint.setTextSize(size);
        paint.setShadowLayer(size / 8, 1, 1, Color.DKGRAY);
        float y = result.getHeight() - size / 2 - (lines.size() - 1) * size * 1.3f;
        for (String line : lines) {
            canvas.drawText(line, size / 2, y, paint);
            y += size * 1.3f;
        }
        return result;
    }

    /**
     * Writes a watermarked JPEG copy of the image at path into DgTravel/Images and returns the
     * copy's path; the original path when the file cannot be decoded or written.
     */
    public static String addWatermark(String path, List<String> lines) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        Bitmap marked = buildWatermark(source, lines, 20);
        source.recycle();
        try {
            File target = File.createTempFile("wm_", ".jpg", new File(MediaStoreFiles.getStorageDir("DgTravel/Images")));
            try (OutputStream out = new FileOutputStream(target)) {
                marked.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            marked.recycle();
        }
    }
}
