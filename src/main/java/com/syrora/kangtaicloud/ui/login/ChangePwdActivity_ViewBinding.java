/*
 * Connects ChangePwdActivity's annotated fields and its click method to views in the activity's
 * layout, and releases them again. The constructor looks up each required view by id and casts it
 * where the field has a concrete type. It gives the four clickable views a debouncing listener
 * that forwards to clickMehtod, and keeps those views in fields so unbind can detach the
 * listeners. unbind clears every bound field on the activity and can succeed only once.
 */
package com.syrora.kangtaicloud.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ChangePwdActivity target;

  private View view7f0900bc;

  private View view7f0901f3;

  private View view7f0900bd;

  private View view7f090145;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Searching the window's decor view only finds the layout's views once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'inputPwd'", EditText.class);
    // A single lookup serves both the clearOne field and the click listener, and the view is kept
    // so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.clear_one, "field 'clearOne' and method 'clickMehtod'");
    target.clearOne = Utils.castView(view, R.id.clear_one, "field 'clearOne'", ImageView.class);
    view7f0900bc = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, which keeps a
    // quick double tap from running clickMehtod twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMehtod(p0);
      }
    });
    target.checkPwd = Utils.findRequiredViewAsType(source, R.id.check_pwd, "field 'checkPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_two, "field 'clearTwo' and method 'clickMehtod'");
    target.clearTwo = Utils.castView(view, R.id.clear_two, "field 'clearTwo'", ImageView.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMehtod(p0);
      }
    });
    // The back view has no field on the activity, so only the listener needs it and it is stored
    // here alone.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMehtod'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMehtod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_next, "method 'clickMehtod'");
    view7f090145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMehtod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlte = null;
    target.topView = null;
    target.inputPwd = null;
    target.clearOne = null;
    target.checkPwd = null;
    target.clearTwo = null;

    // Removing each listener drops its reference to the activity, so these views no longer reach
    // the activity after unbinding.
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090145.setOnClickListener(null);
    view7f090145 = null;
  }
}
