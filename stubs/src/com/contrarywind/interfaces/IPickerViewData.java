/*
 * Small working replacement for Android-PickerView's wheel item interface
 * (com.contrarywind:wheelview, not served by Maven Central): the text a picker shows for an item.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
