/*
 * Wires a HealthNoticeActivity's views and clicks for ButterKnife. The constructor looks up eight
 * views by id and stores them on the activity's fields. It also attaches a debouncing click
 * listener to the back, jz_notice and hs_notice views, and each listener forwards to clickMethod.
 * unbind reverses this by clearing those fields and listeners; a second call finds target null and
 * throws.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.widget.SwitchButton;

public class HealthNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the bindings as cleared.
   */
  private HealthNoticeActivity target;

  /**
   * Kept so unbind can remove the back view's listener; the next two fields play the same role for
   * jz_notice and hs_notice.
   */
  private View view2131296755;

  private View view2131296697;

  private View view2131296616;

  @UiThread
  public HealthNoticeActivity_ViewBinding(HealthNoticeActivity target) {
    // Binds against the window's decor view, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthNoticeActivity_ViewBinding(final HealthNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.sedentaryTime = Utils.findRequiredViewAsType(source, R.id.n_time_1, "field 'sedentaryTime'", TextView.class);
    target.sedentaryTitle = Utils.findRequiredViewAsType(source, R.id.n_t_1, "field 'sedentaryTitle'", TextView.class);
    target.switchSedentary = Utils.findRequiredViewAsType(source, R.id.switch_heart_rate1, "field 'switchSedentary'", SwitchButton.class);
    target.waterTime = Utils.findRequiredViewAsType(source, R.id.n_time_2, "field 'waterTime'", TextView.class);
    target.waterTitle = Utils.findRequiredViewAsType(source, R.id.n_t_2, "field 'waterTitle'", TextView.class);
    target.switchWater = Utils.findRequiredViewAsType(source, R.id.switch_heart_rate2, "field 'switchWater'", SwitchButton.class);
    // The one local is reused for each clickable view, so its value is copied into a field before
    // being reassigned.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three listeners call the same clickMethod, which has to tell them apart by view id.
        target.clickMethod(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.jz_notice, "method 'clickMethod'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickMethod(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.hs_notice, "method 'clickMethod'");
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickMethod(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the null check above.
    this.target = null;

    target.mTitlte = null;
    target.topView = null;
    target.sedentaryTime = null;
    target.sedentaryTitle = null;
    target.switchSedentary = null;
    target.waterTime = null;
    target.waterTitle = null;
    target.switchWater = null;

    // Removing the listeners drops their references to the activity, beyond just nulling the
    // fields.
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
  }
}
