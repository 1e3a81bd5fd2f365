/*
 * Wires DeviceInfoSetActivity's fields and click handlers to views found under a root view, and
 * undoes this in unbind. The one-argument constructor hands the activity's window decor view to
 * the two-argument one, which looks up the title, top view, bracelet switch and the eight unit
 * radio buttons. The back and save buttons both reach clickMethod through a debouncing listener,
 * and the two stored views let unbind detach those listeners. Binding must happen before the
 * activity reads its fields in initData, and no field may be used after unbind clears them.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.widget.SwitchButton;

public class DeviceInfoSetActivity_ViewBinding implements Unbinder {
  private DeviceInfoSetActivity target;

  private View view7f0901f3;

  private View view7f0901f1;

  public DeviceInfoSetActivity_ViewBinding(DeviceInfoSetActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfoSetActivity_ViewBinding(final DeviceInfoSetActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups fail at bind time when an id is missing or the view has another class, rather
    // than leaving a null or mistyped field.
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.switchBraceletStatus = Utils.findRequiredViewAsType(source, R.id.switch_heart_rate1, "field 'switchBraceletStatus'", SwitchButton.class);
    target.juliOne = Utils.findRequiredViewAsType(source, R.id.juli_one, "field 'juliOne'", RadioButton.class);
    target.juliTwo = Utils.findRequiredViewAsType(source, R.id.juli_two, "field 'juliTwo'", RadioButton.class);
    target.wenduOne = Utils.findRequiredViewAsType(source, R.id.wendu_one, "field 'wenduOne'", RadioButton.class);
    target.wenduTwo = Utils.findRequiredViewAsType(source, R.id.wendu_two, "field 'wenduTwo'", RadioButton.class);
    target.zlOne = Utils.findRequiredViewAsType(source, R.id.zl_one, "field 'zlOne'", RadioButton.class);
    target.zlTwo = Utils.findRequiredViewAsType(source, R.id.zl_two, "field 'zlTwo'", RadioButton.class);
    target.timeOne = Utils.findRequiredViewAsType(source, R.id.time_one, "field 'timeOne'", RadioButton.class);
    target.timeTwo = Utils.findRequiredViewAsType(source, R.id.time_two, "field 'timeTwo'", RadioButton.class);
    // Back and save share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_login, "method 'clickMethod'");
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceInfoSetActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected after unbinding; the activity must not touch
    // them afterwards.
    target.mTitlte = null;
    target.topView = null;
    target.switchBraceletStatus = null;
    target.juliOne = null;
    target.juliTwo = null;
    target.wenduOne = null;
    target.wenduTwo = null;
    target.zlOne = null;
    target.zlTwo = null;
    target.timeOne = null;
    target.timeTwo = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
  }
}
