package com.zendavan.interestpoint;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendavan.commonlib.sqlbean.InterestPoint;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.database.InterestPointQuery;
import app.helper.MediaStoreFiles;

/**
 * Test helpers for the point screens: rows of the user's own table and taps on list rows.
 */
public class PoiScreens {
    public static final String PHONE = "13900000010";

    /** Stores a point of PHONE as the editor or a sync would; id is the server id (0 = not uploaded). */
    public static InterestPoint point(String title, String province, String city, int id) {
        InterestPoint point = new InterestPoint();
        point.setPhone(PHONE);
        point.setId(id);
        point.setTitle(title);
        point.setType(1);
        point.setProvince(province);
        point.setCity(city);
        point.setAddress(province + city);
        point.setLatitude(22.54);
        point.setLongitude(114.06);
        point.setCreateTime(System.currentTimeMillis());
        InterestPointQuery.insertInterestPoint(point);
        return point;
    }

    /** A JPEG in the device's MediaStore (HostMediaStore installed), as the camera leaves one. */
    public static String photo(String name, long dateAdded) throws IOException {
        File file = new File(MediaStoreFiles.getStorageDir("DCIM/Camera"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    /** Taps the first visible view that shows exactly this text; false when none does. */
    public static boolean tapText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the row of the list that shows this text; false when no row shows it. */
    public static boolean tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                return row.performClick();
            }
        }
        return false;
    }

    /** Whether a visible text view in the view shows exactly this text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
