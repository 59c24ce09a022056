/*
 * Small working replacement for Android-PickerView (com.contrarywind:Android-PickerView, not
 * served by Maven Central): a bottom dialog with a title, 取消/确定 and two linked single-choice
 * lists standing for the wheels (the second lists the items of the first's choice). 确定 hands
 * the chosen indexes to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a bottom dialog with cancel and confirm buttons, a title and two single-choice lists;
 * setPicker fills them, tapping a first-list row refills the second, and confirming dismisses the
 * dialog and reports both checked indexes.
 */
public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final ListView wheel1;
    private final ListView wheel2;
    private final int textColor;
    private final int textSize;
    private List<List<T>> items2;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        textColor = textColorCenter;
        textSize = contentTextSize;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(textColorCenter);
        titleView.setGravity(Gravity.CENTER);
        final Button submit = new Button(context);
        submit.setText("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new ListView(context);
        wheel2 = new ListView(context);
        int height = (int) (240 * context.getResources().getDisplayMetrics().density);
        for (ListView wheel : new ListView[] {wheel1, wheel2}) {
            wheel.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        wheel1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fillSecond(position);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    // The third index is always 0 in this stub, whereas the library's picker,
                    // given three lists, reports the third wheel's position.
                    listener.onOptionsSelect(Math.max(wheel1.getCheckedItemPosition(), 0),
                            Math.max(wheel2.getCheckedItemPosition(), 0), 0, submit);
                }
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items2 = options2Items;
        fill(wheel1, options1Items);
        fillSecond(0);
    }

    public void show() {
        dialog.show();
    }

    private void fillSecond(int index1) {
        fill(wheel2, items2 != null && index1 < items2.size() ? items2.get(index1) : null);
    }

    private void fill(ListView wheel, List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        wheel.setAdapter(new ArrayAdapter<String>(wheel.getContext(), android.R.layout.simple_list_item_single_choice, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(textColor);
                view.setTextSize(textSize);
                return view;
            }
        });
        if (!texts.isEmpty()) {
            wheel.setItemChecked(0, true);
        }
    }
}
