/*
 * Wires DeviceSettingActivity to its layout in the ButterKnife style. The constructor looks up the
 * top bar, the title and the four switches and stores them in the activity's fields. It attaches a
 * debouncing click listener to each of the eight clickable rows, and every listener forwards to
 * onViewClicked. It keeps each clickable view in its own field so that unbind can detach the
 * listeners later. After that, unbind clears the activity fields, and it may be called only once.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.widget.SwitchButton;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  private DeviceSettingActivity target;

  /**
   * Each of these view fields keeps one clickable row so that unbind can remove its listener.
   * Their names carry no meaning in this code.
   */
  private View view2131296736;

  private View view2131296744;

  private View view2131296742;

  private View view2131296734;

  private View view2131296735;

  private View view2131296741;

  private View view2131296745;

  private View view2131296755;

  /**
   * Used when binding an activity directly. Views are searched from the window's decor view, so
   * the content view must already be set.
   */
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when the id is missing from source, and the
   * AsType variant also throws when the view has the wrong type. Binding therefore fails at once
   * instead of leaving null fields.
   */
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.switchHeartRate = Utils.findRequiredViewAsType(source, R.id.switch_heart_rate, "field 'switchHeartRate'", SwitchButton.class);
    target.switchHrAlarm = Utils.findRequiredViewAsType(source, R.id.switch_hr_alarm, "field 'switchHrAlarm'", SwitchButton.class);
    target.switchBrightenScreen = Utils.findRequiredViewAsType(source, R.id.switch_brighten_screen, "field 'switchBrightenScreen'", SwitchButton.class);
    target.switchAntiLost = Utils.findRequiredViewAsType(source, R.id.switch_anti_lost, "field 'switchAntiLost'", SwitchButton.class);
    // Every row gets a DebouncingOnClickListener. It drops a further click that arrives before the
    // main thread re-enables clicks, so a fast double tap reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.ll_clock, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remote_camera, "method 'onViewClicked'");
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_bracelet, "method 'onViewClicked'");
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bracele_set, "method 'onViewClicked'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bracele_upgrade, "method 'onViewClicked'");
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_factory_settings, "method 'onViewClicked'");
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remove_binding, "method 'onViewClicked'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_back, "method 'onViewClicked'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is read and nulled before anything else, so calling unbind a second time throws
   * "Bindings already cleared.".
   */
  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTitle = null;
    target.switchHeartRate = null;
    target.switchHrAlarm = null;
    target.switchBrightenScreen = null;
    target.switchAntiLost = null;

    // The listeners are detached before the references are dropped, so the anonymous listeners no
    // longer hold the activity.
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
