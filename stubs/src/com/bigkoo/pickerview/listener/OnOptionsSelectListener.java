/*
 * Small working replacement for Android-PickerView (com.contrarywind:Android-PickerView, not
 * served by Maven Central): called with the chosen index of each column when the picker confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
