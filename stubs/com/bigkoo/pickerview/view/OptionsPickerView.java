// Stand-in for the Android-PickerView library: a dialog with up to three linked wheels (each column depends on the one before).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** options2 and options3 may be null for fewer columns. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        final NumberPicker wheel1 = wheel(row);
        final NumberPicker wheel2 = options2 == null ? null : wheel(row);
        final NumberPicker wheel3 = options3 == null ? null : wheel(row);
        fill(wheel1, options1);
        refill(wheel2, wheel3, 0);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> refill(wheel2, wheel3, newVal));
        if (wheel2 != null && wheel3 != null) {
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) ->
                    fill(wheel3, options3.get(wheel1.getValue()).get(newVal)));
        }
        // The listener always receives null as its View here, whereas Android-PickerView passes
        // the view given to show(View).
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onOptionsSelect(wheel1.getValue(),
                        wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue(), null))
                .show();
    }

    private NumberPicker wheel(LinearLayout row) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows the second and third columns for item index1 of the first one. */
    private void refill(NumberPicker wheel2, NumberPicker wheel3, int index1) {
        if (wheel2 != null) {
            fill(wheel2, options2.get(index1));
        }
        if (wheel3 != null) {
            fill(wheel3, options3.get(index1).get(0));
        }
    }

    private void fill(NumberPicker wheel, List<T> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }
}
