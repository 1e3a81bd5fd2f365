/*
 * Connects the fragment's annotated fields and its start-button click to the inflated layout, and
 * undoes this on unbind. The constructor fills the three view fields and fails with an exception
 * if any id is missing from the layout. It keeps the button so unbind can detach the listener.
 * unbind must run at most once.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.zzwxjc.common.commonwidget.MyRecyclerView;

public class BloodOxygenFragment_ViewBinding implements Unbinder {
  private BloodOxygenFragment target;

  private View startCheckBloodOxygenView;

  public BloodOxygenFragment_ViewBinding(final BloodOxygenFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MyRecyclerView.class);
    // The button is stored both in the fragment field and locally. unbind needs the local copy
    // after it has cleared the fragment's fields.
    view = Utils.findRequiredView(source, R.id.startCheckBloodOxygen, "field 'startCheckBloodOxygen' and method 'clickMethod'");
    target.startCheckBloodOxygen = Utils.castView(view, R.id.startCheckBloodOxygen, "field 'startCheckBloodOxygen'", TextView.class);
    startCheckBloodOxygenView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to clickMethod.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMethod(clicked);
      }
    });
    target.tvCurrentValue = Utils.findRequiredViewAsType(source, R.id.tvCurrentValue, "field 'tvCurrentValue'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodOxygenFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.startCheckBloodOxygen = null;
    target.tvCurrentValue = null;

    startCheckBloodOxygenView.setOnClickListener(null);
    startCheckBloodOxygenView = null;
  }
}
