/*
 * Connects AddAlarmClockActivity's view fields and click handler to its layout through
 * ButterKnife. The constructor looks up each required view by id, casts the ones the activity
 * keeps to TextView, and attaches a listener to each clickable view that forwards to clickMethod.
 * It keeps its own reference to each of the ten clickable views so unbind can detach their
 * listeners later. unbind clears the target's fields and these references, and it may run only
 * once per binding.
 */
package com.syrora.kangtaicloud.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

/**
 * Holds the bound activity until unbind, and acts as the guard against a second unbind.
 */
public class AddAlarmClockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AddAlarmClockActivity target;

  /**
   * Each such field keeps one clickable view only so that unbind can remove its listener.
   */
  private View view2131297284;

  private View view2131297285;

  private View view2131297286;

  private View view2131297287;

  private View view2131297288;

  private View view2131297289;

  private View view2131297290;

  private View view2131296753;

  private View view2131296736;

  private View view2131296755;

  /**
   * Uses the window's decor view as the root for every id lookup, so the layout must already be
   * set.
   */
  public AddAlarmClockActivity_ViewBinding(AddAlarmClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAlarmClockActivity_ViewBinding(final AddAlarmClockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the quoted field if the id is not in the
    // layout.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    // The description names both the field and the method, because this view is stored and also
    // wired to clickMethod.
    view = Utils.findRequiredView(source, R.id.w_1, "field 'w1' and method 'clickMethod'");
    target.w1 = Utils.castView(view, R.id.w_1, "field 'w1'", TextView.class);
    view2131297284 = view;
    // ButterKnife's debouncing listener ignores a repeated click that arrives before the previous
    // one finishes posting, so a quick double tap runs clickMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_2, "field 'w2' and method 'clickMethod'");
    target.w2 = Utils.castView(view, R.id.w_2, "field 'w2'", TextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_3, "field 'w3' and method 'clickMethod'");
    target.w3 = Utils.castView(view, R.id.w_3, "field 'w3'", TextView.class);
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_4, "field 'w4' and method 'clickMethod'");
    target.w4 = Utils.castView(view, R.id.w_4, "field 'w4'", TextView.class);
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_5, "field 'w5' and method 'clickMethod'");
    target.w5 = Utils.castView(view, R.id.w_5, "field 'w5'", TextView.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_6, "field 'w6' and method 'clickMethod'");
    target.w6 = Utils.castView(view, R.id.w_6, "field 'w6'", TextView.class);
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w_7, "field 'w7' and method 'clickMethod'");
    target.w7 = Utils.castView(view, R.id.w_7, "field 'w7'", TextView.class);
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    // sel_time is shown only and never clicked, so no listener is attached to it.
    target.selTimeView = Utils.findRequiredViewAsType(source, R.id.sel_time, "field 'selTimeView'", TextView.class);
    // The back view has no activity field; only the listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    // The submit button, which routes to submit through clickMethod.
    view = Utils.findRequiredView(source, R.id.login_login, "method 'clickMethod'");
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    // The time row, which opens the picker through clickMethod.
    view = Utils.findRequiredView(source, R.id.ll_clock, "method 'clickMethod'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAlarmClockActivity target = this.target;
    // Calling unbind a second time throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.topView = null;
    target.mTitle = null;
    target.w1 = null;
    target.w2 = null;
    target.w3 = null;
    target.w4 = null;
    target.w5 = null;
    target.w6 = null;
    target.w7 = null;
    target.selTimeView = null;

    // Removing each listener drops the view's reference to the activity before the stored view is
    // released.
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
