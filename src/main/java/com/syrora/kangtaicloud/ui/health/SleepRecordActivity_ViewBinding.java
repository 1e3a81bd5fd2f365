/*
 * Binds SleepRecordActivity's views and clicks with ButterKnife. The constructor looks up sixteen
 * views under a root view and stores them in the activity's fields. It then attaches debounced
 * click listeners to three more views, and all three forward to the activity's clickMethod. unbind
 * must run exactly once: afterwards the activity's view fields are null and the three listeners
 * are removed, and a second call throws.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.zzwxjc.common.AAChartCoreLib.AAChartConfiger.AAChartView;

public class SleepRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null to mark the binding as
   * cleared.
   */
  private SleepRecordActivity target;

  /**
   * These views are kept only so unbind can detach their listeners: view7f0901f3 is m_back,
   * view7f090307 is sleep_list and view7f090302 is show_dialog.
   */
  private View view7f0901f3;

  private View view7f090307;

  private View view7f090302;

  /**
   * The search starts from the window's decor view, so every bound id must exist somewhere in the
   * activity's whole view tree.
   */
  public SleepRecordActivity_ViewBinding(SleepRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SleepRecordActivity_ViewBinding(final SleepRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing. The typed form also throws if the view is of
    // another class. The quoted text names the field in that error message.
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.chartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'chartView'", AAChartView.class);
    target.sleepIcon = Utils.findRequiredViewAsType(source, R.id.sleep_zl, "field 'sleepIcon'", ImageView.class);
    target.smTime = Utils.findRequiredViewAsType(source, R.id.sm_time, "field 'smTime'", TextView.class);
    target.sleepHour = Utils.findRequiredViewAsType(source, R.id.sleep_hour, "field 'sleepHour'", TextView.class);
    target.sleepMin = Utils.findRequiredViewAsType(source, R.id.sleep_min, "field 'sleepMin'", TextView.class);
    target.sleepTime = Utils.findRequiredViewAsType(source, R.id.sleep_time, "field 'sleepTime'", TextView.class);
    target.ssHour = Utils.findRequiredViewAsType(source, R.id.ss_hour, "field 'ssHour'", TextView.class);
    target.ssMin = Utils.findRequiredViewAsType(source, R.id.ss_min, "field 'ssMin'", TextView.class);
    target.qsHour = Utils.findRequiredViewAsType(source, R.id.qs_hour, "field 'qsHour'", TextView.class);
    target.qsMin = Utils.findRequiredViewAsType(source, R.id.qs_min, "field 'qsMin'", TextView.class);
    target.qxHour = Utils.findRequiredViewAsType(source, R.id.qx_hour, "field 'qxHour'", TextView.class);
    target.qxMin = Utils.findRequiredViewAsType(source, R.id.qx_min, "field 'qxMin'", TextView.class);
    target.slStartTime = Utils.findRequiredViewAsType(source, R.id.sleep_start_time, "field 'slStartTime'", TextView.class);
    target.slEndTime = Utils.findRequiredViewAsType(source, R.id.sleep_end_time, "field 'slEndTime'", TextView.class);
    // All three clickable views call the same clickMethod, which tells them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view7f0901f3 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap does not run clickMethod twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_list, "method 'clickMethod'");
    view7f090307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_dialog, "method 'clickMethod'");
    view7f090302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SleepRecordActivity target = this.target;
    // target is read and cleared before anything else, so a second unbind fails at once instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlte = null;
    target.topView = null;
    target.chartView = null;
    target.sleepIcon = null;
    target.smTime = null;
    target.sleepHour = null;
    target.sleepMin = null;
    target.sleepTime = null;
    target.ssHour = null;
    target.ssMin = null;
    target.qsHour = null;
    target.qsMin = null;
    target.qxHour = null;
    target.qxMin = null;
    target.slStartTime = null;
    target.slEndTime = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // back into it after unbinding.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090307.setOnClickListener(null);
    view7f090307 = null;
    view7f090302.setOnClickListener(null);
    view7f090302 = null;
  }
}
