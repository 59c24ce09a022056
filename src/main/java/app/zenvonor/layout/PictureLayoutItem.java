/*
 * An element of a picture layout, exposing its bounding rectangle and an integer item type.
 */
package app.zenvonor.layout;

import android.graphics.Rect;

public interface PictureLayoutItem {

    Rect getBounds();

    int getItemType();
}
