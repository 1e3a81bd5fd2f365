/*
 * Connects the fragment's five annotated view fields and its start-button click to the inflated
 * layout, and undoes this on unbind. Each lookup throws if its id is missing, so the layout must
 * contain all five views. The button is also kept in a local field because unbind clears the
 * fragment's fields before it detaches the click listener. Clicks go through a debouncing listener
 * to clickMethod, so rapid repeat taps are filtered before the fragment's own isLoading check.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.widget.BPProgressView;
import com.zzwxjc.common.commonwidget.MyRecyclerView;

public class BloodPressureFragment_ViewBinding implements Unbinder {
  private BloodPressureFragment target;

  private View startCheckBloodPressureView;

  public BloodPressureFragment_ViewBinding(final BloodPressureFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
    // The description text names both the field and the click method, so a missing id reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.startCheckBloodPressure, "field 'startCheckBloodPressure' and method 'clickMethod'");
    target.startCheckBloodPressure = Utils.castView(view, R.id.startCheckBloodPressure, "field 'startCheckBloodPressure'", TextView.class);
    startCheckBloodPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMethod(clicked);
      }
    });
    // The gauge and the two status texts are bound after the button. Any one that is missing stops
    // binding with an exception.
    target.bpProgressView = Utils.findRequiredViewAsType(source, R.id.bpProgressView, "field 'bpProgressView'", BPProgressView.class);
    target.tvBloodPressureStatus = Utils.findRequiredViewAsType(source, R.id.tvBloodPressureStatus, "field 'tvBloodPressureStatus'", TextView.class);
    target.tvBloodPressureStatistic = Utils.findRequiredViewAsType(source, R.id.tvBloodPressureStatistic, "field 'tvBloodPressureStatistic'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodPressureFragment target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.startCheckBloodPressure = null;
    target.bpProgressView = null;
    target.tvBloodPressureStatus = null;
    target.tvBloodPressureStatistic = null;

    // The listener is removed from the stored view because the fragment's button field has already
    // been cleared above.
    startCheckBloodPressureView.setOnClickListener(null);
    startCheckBloodPressureView = null;
  }
}
