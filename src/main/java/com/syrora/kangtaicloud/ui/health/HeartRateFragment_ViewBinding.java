/*
 * Binds a HeartRateFragment's views from a given root view and releases them again. The
 * constructor finds the list, the start button, the two background views and the rate text by id
 * and stores them in the fragment's fields. It also sends clicks on the start button to the
 * fragment's clickMethod. unbind clears those fields and removes the click listener, and it may
 * run only once.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.zzwxjc.common.commonwidget.MyRecyclerView;

public class HeartRateFragment_ViewBinding implements Unbinder {
    private HeartRateFragment target;
    /**
     * The button is also kept here so that unbind can still remove its click listener after the
     * fragment's field has been set to null.
     */
    private View startCheckHeartRateView;

    public HeartRateFragment_ViewBinding(final HeartRateFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
        View view;
        // The description names both the field and the click method. Butter Knife puts it in the
        // error it raises when the id is missing from source.
        view = Utils.findRequiredView(source, R.id.startCheckHeartRate, "field 'startCheckHeartRate' and method 'clickMethod'");
        target.startCheckHeartRate = Utils.castView(view, R.id.startCheckHeartRate, "field 'startCheckHeartRate'", TextView.class);
        startCheckHeartRateView = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous one
        // has been handled, so a quick double tap calls clickMethod once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMethod(v);
            }
        });
        target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
        target.bgViewN = Utils.findRequiredView(source, R.id.bg_view_n, "field 'bgViewN'");
        target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tvHeartRate, "field 'tvHeartRate'", TextView.class);
    }

    @Override
    public void unbind() {
        HeartRateFragment target = this.target;
        // Setting target to null before clearing the fields makes a second call throw instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.startCheckHeartRate = null;
        target.bgView = null;
        target.bgViewN = null;
        target.tvHeartRate = null;

        startCheckHeartRateView.setOnClickListener(null);
        startCheckHeartRateView = null;
    }
}
