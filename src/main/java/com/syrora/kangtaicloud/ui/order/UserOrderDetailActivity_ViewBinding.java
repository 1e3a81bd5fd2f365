/*
 * Connects UserOrderDetailActivity's fields and click handler to the views under a root view. The
 * constructor looks up each view by id and assigns it to the activity. It sets a listener on
 * tv_order_btn, img_back and tv_copy that forwards to onViewClicked. It keeps those three views so
 * unbind can detach their listeners, and unbind clears every bound field and may run only once.
 */
package com.syrora.kangtaicloud.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class UserOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UserOrderDetailActivity target;

  /**
   * Kept so unbind can remove the order button's listener. The next two fields do the same for the
   * back and copy views.
   */
  private View view7f0903b7;

  private View view7f090187;

  private View view7f0903a6;

  public UserOrderDetailActivity_ViewBinding(UserOrderDetailActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderDetailActivity_ViewBinding(final UserOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class. The quoted string names
    // the field in that error.
    target.tvOrderStatu = Utils.findRequiredViewAsType(source, R.id.tv_order_statu, "field 'tvOrderStatu'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", ImageView.class);
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.layoutLogistics = Utils.findRequiredViewAsType(source, R.id.layout_logistics, "field 'layoutLogistics'", ConstraintLayout.class);
    target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layout_address'", ConstraintLayout.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.tvExpressNumber = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    // The order button is both a bound field and a click target, so it is found once, cast, and
    // then kept.
    view = Utils.findRequiredView(source, R.id.tv_order_btn, "field 'tvOrderBtn' and method 'onViewClicked'");
    target.tvOrderBtn = Utils.castView(view, R.id.tv_order_btn, "field 'tvOrderBtn'", TextView.class);
    view7f0903b7 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run the order
    // action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and copy views have no activity field; only their listener and reference are kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserOrderDetailActivity target = this.target;
    // A second call throws instead of silently re-clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderStatu = null;
    target.orderState = null;
    target.imgGood = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.tvOrderCode = null;
    target.tvOrderTime = null;
    target.tvOrderPrice = null;
    target.tvUserName = null;
    target.tvUserAddress = null;
    target.layoutLogistics = null;
    target.layout_address = null;
    target.constraintLayout2 = null;
    target.tvExpressCompany = null;
    target.tvExpressNumber = null;
    target.tvOrderBtn = null;

    // Detaching the listeners lets no view keep a reference to the activity through its click
    // handler.
    view7f0903b7.setOnClickListener(null);
    view7f0903b7 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
  }
}
