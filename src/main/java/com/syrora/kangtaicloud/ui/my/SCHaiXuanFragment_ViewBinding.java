/*
 * Wires SCHaiXuanFragment's fields to views under the given root and sends clicks on the OK button
 * to clickMethod; unbind clears the fields and the listener and may run only once.
 */
package com.syrora.kangtaicloud.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class SCHaiXuanFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind so a second call is caught.
   */
  private SCHaiXuanFragment target;

  /**
   * OK button view, kept so unbind can remove its listener.
   */
  private View view7f090246;

  public SCHaiXuanFragment_ViewBinding(final SCHaiXuanFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under the root, so a layout mismatch fails at bind
    // time rather than later on a null field.
    target.oneView = Utils.findRequiredViewAsType(source, R.id.one, "field 'oneView'", ConstraintLayout.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qr_img, "field 'qrImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.scLin = Utils.findRequiredViewAsType(source, R.id.sc_lin, "field 'scLin'", LinearLayout.class);
    target.bigBg = Utils.findRequiredViewAsType(source, R.id.big_bg, "field 'bigBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'clickMethod'");
    view7f090246 = view;
    // Debounced, so a rapid double tap captures and shares the poster only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCHaiXuanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneView = null;
    target.userImg = null;
    target.qrImg = null;
    target.userName = null;
    target.scLin = null;
    target.bigBg = null;

    // Removing the listener stops the button from holding the fragment after unbind.
    view7f090246.setOnClickListener(null);
    view7f090246 = null;
  }
}
