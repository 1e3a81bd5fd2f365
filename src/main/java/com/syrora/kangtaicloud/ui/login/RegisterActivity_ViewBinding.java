/*
 * Binds a RegisterActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It attaches debounced click listeners to five views, and all
 * five forward to the activity's single clickMethod. Those five views are kept in this object's
 * fields so unbind can detach their listeners later. unbind clears the activity's view fields and
 * the listeners, and works only once per binding; a second call throws.
 */
package com.syrora.kangtaicloud.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as already cleared.
   */
  private RegisterActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove them; sendCodeClick is the same
   * view object stored in target.sendCode.
   */
  private View sendCodeClick, backClick, regRegClick, toLoginClick, regToUseClick;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups below throw.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not under source; the quoted text names the field in
    // that error message.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.regPhone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'regPhone'", EditText.class);
    target.regCode = Utils.findRequiredViewAsType(source, R.id.reg_code, "field 'regCode'", EditText.class);
    target.regPwd = Utils.findRequiredViewAsType(source, R.id.reg_pwd, "field 'regPwd'", EditText.class);
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.regLayout = Utils.findRequiredView(source, R.id.reg_layout, "field 'regLayout'");
    target.reRegPwd = Utils.findRequiredViewAsType(source, R.id.re_reg_pwd, "field 'reRegPwd'", EditText.class);
    // Reused for each listener view in turn, so each view is copied into its own field before the
    // variable is overwritten.
    View view;
    // One lookup serves both the field and the listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'clickMethod'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeClick = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still pending its re-enable, which filters rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so the activity must branch
        // on that view's id.
        target.clickMethod(p0);
      }
    });

    // This view and the three after it get only a listener and no activity field.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_reg, "method 'clickMethod'");
    regRegClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_login, "method 'clickMethod'");
    toLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_to_use, "method 'clickMethod'");
    regToUseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled first; a later call then sees null and throws.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so stale views are not used after unbinding.
    target.topView = null;
    target.mTitle = null;
    target.regPhone = null;
    target.regCode = null;
    target.regPwd = null;
    target.successLayout = null;
    target.regLayout = null;
    target.reRegPwd = null;
    target.sendCode = null;

    // Removing the listeners breaks the reference each anonymous listener holds to the activity.
    sendCodeClick.setOnClickListener(null);
    sendCodeClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    regRegClick.setOnClickListener(null);
    regRegClick = null;
    toLoginClick.setOnClickListener(null);
    toLoginClick = null;
    regToUseClick.setOnClickListener(null);
    regToUseClick = null;
  }
}
