/*
 * A ButterKnife Unbinder that wires SMRZActivity's views and clicks. The constructor finds each
 * view by id in the source view and stores it in the activity's field. It also attaches debouncing
 * listeners that forward clicks on the region field, the back button and the submit button to
 * clickMethod. unbind undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.syrora.kangtaicloud.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class SMRZActivity_ViewBinding implements Unbinder {
  /**
   * This is held until unbind, where it is set to null. A null value marks the bindings as already
   * cleared.
   */
  private SMRZActivity target;

  private View selectSSView;

  private View backView;

  private View smrzBtnView;

  @UiThread
  public SMRZActivity_ViewBinding(SMRZActivity target) {
    // With no source given, views are looked up in the activity window's decor view, which
    // contains the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMRZActivity_ViewBinding(final SMRZActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    // The region field is both a bound field and a click source. It is found once, cast to
    // TextView, and also kept in selectSSView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.select_ss, "field 'selectSS' and method 'clickMethod'");
    target.selectSS = Utils.castView(view, R.id.select_ss, "field 'selectSS'", TextView.class);
    selectSSView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap does not run clickMethod twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    target.smUsername = Utils.findRequiredViewAsType(source, R.id.sm_username, "field 'smUsername'", EditText.class);
    target.smIdcard = Utils.findRequiredViewAsType(source, R.id.sm_idcard, "field 'smIdcard'", EditText.class);
    target.smAdress = Utils.findRequiredViewAsType(source, R.id.sm_address, "field 'smAdress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smrz_btn, "method 'clickMethod'");
    smrzBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SMRZActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTitle = null;
    target.selectSS = null;
    target.smUsername = null;
    target.smIdcard = null;
    target.smAdress = null;

    // Detaching each listener removes the views' references back to the activity through target.
    selectSSView.setOnClickListener(null);
    selectSSView = null;
    backView.setOnClickListener(null);
    backView = null;
    smrzBtnView.setOnClickListener(null);
    smrzBtnView = null;
  }
}
