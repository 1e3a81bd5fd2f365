/*
 * Connects SubmitOrderActivity's view fields to the views in its layout and routes clicks on five
 * views to its clickMethod. The constructor looks up each view by id, casts it to the field's type
 * and installs a listener on the clickable ones. unbind reverses this by nulling the fields and
 * removing each listener. The activity's view fields must not be used after unbind, and unbind may
 * run only once.
 */
package com.syrora.kangtaicloud.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private SubmitOrderActivity target;

  /**
   * Views holding click listeners are kept here so unbind can detach them, including two that have
   * no field of their own.
   */
  private View sbOrderAddClickView;
  private View sbOrderSubClickView;
  private View sbOrderPayClickView;
  private View mBackClickView;
  private View addLinClickView;

  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or, for typed lookups,
    // if the view has another class; the quoted text is only used in that message.
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.sbName = Utils.findRequiredViewAsType(source, R.id.sb_name, "field 'sbName'", TextView.class);
    target.sbPhone = Utils.findRequiredViewAsType(source, R.id.sb_phone, "field 'sbPhone'", TextView.class);
    target.sbAddress = Utils.findRequiredViewAsType(source, R.id.sb_address, "field 'sbAddress'", TextView.class);
    target.sbOrderImg = Utils.findRequiredViewAsType(source, R.id.sb_order_img, "field 'sbOrderImg'", ImageView.class);
    target.sbOrderTitle = Utils.findRequiredViewAsType(source, R.id.sb_order_title, "field 'sbOrderTitle'", TextView.class);
    target.sbPrice = Utils.findRequiredViewAsType(source, R.id.sb_price, "field 'sbPrice'", TextView.class);
    // Views that are both a field and a click target are found once, cast for the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.sb_order_add, "field 'sbOrderAdd' and method 'clickMethod'");
    target.sbOrderAdd = Utils.castView(view, R.id.sb_order_add, "field 'sbOrderAdd'", ImageView.class);
    sbOrderAddClickView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before clickMethod
    // receives the view, and clickMethod then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    target.sbOrderNum = Utils.findRequiredViewAsType(source, R.id.sb_order_num, "field 'sbOrderNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sb_order_sub, "field 'sbOrderSub' and method 'clickMethod'");
    target.sbOrderSub = Utils.castView(view, R.id.sb_order_sub, "field 'sbOrderSub'", ImageView.class);
    sbOrderSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    target.sbOrderMsg = Utils.findRequiredViewAsType(source, R.id.sb_order_msg, "field 'sbOrderMsg'", EditText.class);
    target.sbZj = Utils.findRequiredViewAsType(source, R.id.sb_zj, "field 'sbZj'", TextView.class);
    target.sbOrderZj = Utils.findRequiredViewAsType(source, R.id.sb_order_zj, "field 'sbOrderZj'", TextView.class);
    target.sbYf = Utils.findRequiredViewAsType(source, R.id.sb_yf, "field 'sbYf'", TextView.class);
    target.sbOrderYf = Utils.findRequiredViewAsType(source, R.id.sb_order_yf, "field 'sbOrderYf'", TextView.class);
    target.sbOrderPriceBottom = Utils.findRequiredViewAsType(source, R.id.sb_order_price_bottom, "field 'sbOrderPriceBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sb_order_pay, "field 'sbOrderPay' and method 'clickMethod'");
    target.sbOrderPay = Utils.castView(view, R.id.sb_order_pay, "field 'sbOrderPay'", TextView.class);
    sbOrderPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    target.showAddView = Utils.findRequiredViewAsType(source, R.id.show_add, "field 'showAddView'", TextView.class);
    // The back button and the address row have no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    mBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_lin, "method 'clickMethod'");
    addLinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlte = null;
    target.topView = null;
    target.sbName = null;
    target.sbPhone = null;
    target.sbAddress = null;
    target.sbOrderImg = null;
    target.sbOrderTitle = null;
    target.sbPrice = null;
    target.sbOrderAdd = null;
    target.sbOrderNum = null;
    target.sbOrderSub = null;
    target.sbOrderMsg = null;
    target.sbZj = null;
    target.sbOrderZj = null;
    target.sbYf = null;
    target.sbOrderYf = null;
    target.sbOrderPriceBottom = null;
    target.sbOrderPay = null;
    target.showAddView = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous listener classes.
    sbOrderAddClickView.setOnClickListener(null);
    sbOrderAddClickView = null;
    sbOrderSubClickView.setOnClickListener(null);
    sbOrderSubClickView = null;
    sbOrderPayClickView.setOnClickListener(null);
    sbOrderPayClickView = null;
    mBackClickView.setOnClickListener(null);
    mBackClickView = null;
    addLinClickView.setOnClickListener(null);
    addLinClickView = null;
  }
}
