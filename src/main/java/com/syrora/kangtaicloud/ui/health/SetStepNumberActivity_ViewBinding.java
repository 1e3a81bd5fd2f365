/*
 * Wires SetStepNumberActivity to its layout: it assigns the wheel view and sends clicks on the
 * cancel and submit buttons to clickMethod, which tells them apart by view id.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.zzwxjc.common.commonwidget.WheelView;

public class SetStepNumberActivity_ViewBinding implements Unbinder {
  private SetStepNumberActivity target;

  private View view7f0900a0;

  private View view7f090334;

  public SetStepNumberActivity_ViewBinding(SetStepNumberActivity target) {
    // Uses the window's decor view as the search root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SetStepNumberActivity_ViewBinding(final SetStepNumberActivity target, View source) {
    this.target = target;

    View view;
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'clickMethod'");
    view7f0900a0 = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap on submit runs clickMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'clickMethod'");
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetStepNumberActivity target = this.target;
    // A second unbind throws; the first one nulls target and detaches both button listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
  }
}
