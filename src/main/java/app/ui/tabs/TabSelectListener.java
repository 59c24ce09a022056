/*
 * A callback pair that receives a tab position on selection and on reselection.
 */
package app.ui.tabs;

public interface TabSelectListener {

    void onTabSelect(int position);
    void onTabReselect(int position);
}
