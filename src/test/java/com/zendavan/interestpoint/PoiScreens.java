package com.zendavan.interestpoint;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendavan.commonlib.sqlbean.InterestPoint;

import app.database.InterestPointQuery;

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
