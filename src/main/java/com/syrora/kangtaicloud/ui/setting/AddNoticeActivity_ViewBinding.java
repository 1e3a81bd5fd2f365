/*
 * Connects AddNoticeActivity to its inflated layout. The constructor finds each required view in
 * source, stores it in the activity's fields and gives each of the twelve clickable views a
 * listener that calls clickMethod. It keeps its own reference to every clickable view only so that
 * unbind can detach those listeners later. The constructor must run after the layout exists, since
 * a missing id makes the lookup throw. unbind may run only once, and afterwards the activity's
 * view fields are null.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class AddNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private AddNoticeActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners. topView, mTitle and the three
   * time and interval text views take no clicks and need none.
   */
  private View w1ClickView;
  private View w2ClickView;
  private View w3ClickView;
  private View w4ClickView;
  private View w5ClickView;
  private View w6ClickView;
  private View w7ClickView;
  private View mBackView;
  private View loginLoginView;
  private View llStartView;
  private View llEndView;
  private View llJiangeView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity's field where
    // the activity also stores it, kept for unbind, and then given a listener.
    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.w_1, "field 'w1' and method 'clickMethod'");
    target.w1 = Utils.castView(view, R.id.w_1, "field 'w1'", TextView.class);
    w1ClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap runs clickMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_2, "field 'w2' and method 'clickMethod'");
    target.w2 = Utils.castView(view, R.id.w_2, "field 'w2'", TextView.class);
    w2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_3, "field 'w3' and method 'clickMethod'");
    target.w3 = Utils.castView(view, R.id.w_3, "field 'w3'", TextView.class);
    w3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_4, "field 'w4' and method 'clickMethod'");
    target.w4 = Utils.castView(view, R.id.w_4, "field 'w4'", TextView.class);
    w4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_5, "field 'w5' and method 'clickMethod'");
    target.w5 = Utils.castView(view, R.id.w_5, "field 'w5'", TextView.class);
    w5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_6, "field 'w6' and method 'clickMethod'");
    target.w6 = Utils.castView(view, R.id.w_6, "field 'w6'", TextView.class);
    w6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_7, "field 'w7' and method 'clickMethod'");
    target.w7 = Utils.castView(view, R.id.w_7, "field 'w7'", TextView.class);
    w7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    // These three are plain fields with no click binding.
    target.intervalView = Utils.findRequiredViewAsType(source, R.id.jiange_time, "field 'intervalView'", TextView.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeView'", TextView.class);
    target.endTimeView = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeView'", TextView.class);
    // The back button, the submit button and the three row containers have no field in the
    // activity; only their listeners are wired.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_login, "method 'clickMethod'");
    loginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'clickMethod'");
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end, "method 'clickMethod'");
    llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiange, "method 'clickMethod'");
    llJiangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the activity's view fields and detaches every listener, so no view can call back into
    // the activity. A second call throws IllegalStateException because target is already null.
    AddNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated unbind fails at the check above instead of
    // clearing twice.
    this.target = null;

    target.topView = null;
    target.mTitle = null;
    target.w1 = null;
    target.w2 = null;
    target.w3 = null;
    target.w4 = null;
    target.w5 = null;
    target.w6 = null;
    target.w7 = null;
    target.intervalView = null;
    target.startTimeView = null;
    target.endTimeView = null;

    // Each listener is removed before its reference is dropped, which leaves no view holding a
    // callback that points at the activity.
    w1ClickView.setOnClickListener(null);
    w1ClickView = null;
    w2ClickView.setOnClickListener(null);
    w2ClickView = null;
    w3ClickView.setOnClickListener(null);
    w3ClickView = null;
    w4ClickView.setOnClickListener(null);
    w4ClickView = null;
    w5ClickView.setOnClickListener(null);
    w5ClickView = null;
    w6ClickView.setOnClickListener(null);
    w6ClickView = null;
    w7ClickView.setOnClickListener(null);
    w7ClickView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    loginLoginView.setOnClickListener(null);
    loginLoginView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    llEndView.setOnClickListener(null);
    llEndView = null;
    llJiangeView.setOnClickListener(null);
    llJiangeView = null;
  }
}
