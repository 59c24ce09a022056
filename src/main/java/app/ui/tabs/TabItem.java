/*
 * Gives a tab's title and the drawable resource IDs for its selected and unselected icons.
 */
package app.ui.tabs;

import androidx.annotation.DrawableRes;

/**
 * tab对应的显示项，标题和图标
 */
public interface TabItem {

    public String getTitle();
    @DrawableRes
    public int getSelectedIcon();
    @DrawableRes
    public int getUnselectedIcon();
}
