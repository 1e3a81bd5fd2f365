/*
 * Wires AlarmClockActivity's fields and click handlers to views found under a root view, and
 * undoes this in unbind. The one-argument constructor passes the activity's window decor view to
 * the two-argument one, which does the work. The back and add-clock buttons both reach
 * onViewClicked through a debouncing listener. The two stored views let unbind detach those
 * listeners later.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class AlarmClockActivity_ViewBinding implements Unbinder {
  private AlarmClockActivity target;

  private View view7f0901f3;

  private View view7f0903a1;

  public AlarmClockActivity_ViewBinding(AlarmClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlarmClockActivity_ViewBinding(final AlarmClockActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time when an id is missing from the layout, rather than
    // leaving a null field.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.alarmLin = Utils.findRequiredViewAsType(source, R.id.alarm_lin, "field 'alarmLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'onViewClicked'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_clock, "method 'onViewClicked'");
    view7f0903a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmClockActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTitle = null;
    target.alarmLin = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
  }
}
