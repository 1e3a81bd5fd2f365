/*
 * Connects ForgotPwdActivity's annotated fields and clickMethod to the views in the activity's
 * layout, and releases them. The constructor looks up every required view by id and casts it where
 * the field needs a concrete type. The four tap targets get a debouncing listener that forwards to
 * clickMethod, and those views are kept so unbind can detach the listeners. unbind nulls every
 * bound field, including sendCode, which the activity's timer callbacks check before use.
 */
package com.syrora.kangtaicloud.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class ForgotPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been released.
   */
  private ForgotPwdActivity target;

  private View view7f0902f4;

  private View view7f0901f3;

  private View view7f090145;

  private View view7f090146;

  public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
    // The decor view contains the layout only after the activity's content view has been set, so
    // the lookups depend on that order.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPwdActivity_ViewBinding(final ForgotPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field in the error raised when a required view is missing or has
    // the wrong type.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.forgot_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.forgot_code, "field 'etCode'", EditText.class);
    target.sendCodeLayout = Utils.findRequiredView(source, R.id.send_code_layout, "field 'sendCodeLayout'");
    target.newPwdLayout = Utils.findRequiredView(source, R.id.new_pwd_layout, "field 'newPwdLayout'");
    target.pwd_1 = Utils.findRequiredViewAsType(source, R.id.pwd_1, "field 'pwd_1'", TextView.class);
    target.pwd_2 = Utils.findRequiredViewAsType(source, R.id.pwd_2, "field 'pwd_2'", TextView.class);
    // sendCode is both a field and a click target, so one lookup fills the field and also supplies
    // the view kept for unbinding.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'clickMethod'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    view7f0902f4 = view;
    // Clicks arriving before the debouncing listener re-enables itself are dropped, which limits
    // duplicate code requests from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    // The back, next and confirm views are kept only for their listeners; the activity has no
    // fields for them.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_next, "method 'clickMethod'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_ok, "method 'clickMethod'");
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPwdActivity target = this.target;
    // A second unbind throws because target is already null, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.sendCodeLayout = null;
    target.newPwdLayout = null;
    target.pwd_1 = null;
    target.pwd_2 = null;
    // Once sendCode is null, the timer's null checks make any remaining tick or finish callback do
    // nothing.
    target.sendCode = null;

    // Detaching each listener drops its reference to the activity, so the views stop pointing at
    // it after unbinding.
    view7f0902f4.setOnClickListener(null);
    view7f0902f4 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
  }
}
