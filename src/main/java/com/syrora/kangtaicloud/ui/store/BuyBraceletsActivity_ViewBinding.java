/*
 * Binds BuyBraceletsActivity's banner and three text views by id. It sends debounced clicks on the
 * back and buy views to onViewClicked, which tells them apart by id. unbind nulls those fields and
 * removes both listeners; calling it again throws IllegalStateException because target is already
 * cleared.
 */
package com.syrora.kangtaicloud.ui.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.youth.banner.Banner;

public class BuyBraceletsActivity_ViewBinding implements Unbinder {
  private BuyBraceletsActivity target;

  /**
   * Held so unbind can detach the back view's listener; the next field does the same for the buy
   * view.
   */
  private View view2131296402;

  private View view2131297186;

  @UiThread
  public BuyBraceletsActivity_ViewBinding(BuyBraceletsActivity target) {
    // Looks views up in the window's decor view, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyBraceletsActivity_ViewBinding(final BuyBraceletsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBraceletsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check above.
    this.target = null;

    target.banner = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.tvDes = null;

    // Detaching the listeners releases their hold on the activity as well as the views.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
  }
}
