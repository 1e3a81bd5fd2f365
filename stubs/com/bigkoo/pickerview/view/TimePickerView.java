// Stand-in for the Android-PickerView library: a dialog with one wheel per shown date/time field.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
        this.start = start;
        this.end = end;
    }

    public void show() {
        final Calendar initial = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            int value = initial.get(FIELDS[i]);
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    wheel.setMinValue(start == null ? 1900 : start.get(Calendar.YEAR));
                    wheel.setMaxValue(end == null ? 2100 : end.get(Calendar.YEAR));
                    break;
                case Calendar.MONTH:
                    wheel.setMinValue(1);
                    wheel.setMaxValue(12);
                    value++;
                    break;
                case Calendar.DAY_OF_MONTH:
                    wheel.setMinValue(1);
                    // The day wheel always runs from 1 to 31 in this stub, while
                    // Android-PickerView fits its day wheel to the chosen month. picked() clamps
                    // the day instead, so 31 with April chosen gives 30.
                    wheel.setMaxValue(31);
                    break;
                default:
                    wheel.setMinValue(0);
                    wheel.setMaxValue(FIELDS[i] == Calendar.HOUR_OF_DAY ? 23 : 59);
            }
            wheel.setValue(value);
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            row.addView(label);
        }
        // The View argument is always null here, unlike Android-PickerView, which passes the view
        // given to show(View).
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onTimeSelect(picked(initial, wheels).getTime(), null))
                .show();
    }

    /** The initial time with the shown fields replaced by the wheels, kept inside the range. */
    private Calendar picked(Calendar initial, NumberPicker[] wheels) {
        Calendar result = (Calendar) initial.clone();
        int day = result.get(Calendar.DAY_OF_MONTH);
        result.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int value = wheels[i].getValue();
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                day = value;
            } else {
                result.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
            }
        }
        result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (start != null && result.before(start)) {
            return start;
        }
        if (end != null && result.after(end)) {
            return end;
        }
        return result;
    }
}
