/*
 * Links BuyInspectDetailActivity's eight annotated view fields and its three clickable views
 * (m_back, buy_btn, kefu_btn) to a view hierarchy, and releases them on unbind. Each clickable
 * view gets its own debouncing listener, and all of them call the same clickMethod, which branches
 * on the view id. Every lookup is required, so a missing id or a wrong view type fails during
 * construction. unbind clears the fields and listeners once and throws IllegalStateException if
 * called again.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.youth.banner.Banner;

public class BuyInspectDetailActivity_ViewBinding implements Unbinder {
  private BuyInspectDetailActivity target;

  /**
   * view7f0901f3, view7f090099 and view7f0901ba keep the m_back, buy_btn and kefu_btn views so
   * unbind can remove their listeners.
   */
  private View view7f0901f3;

  private View view7f090099;

  private View view7f0901ba;

  @UiThread
  public BuyInspectDetailActivity_ViewBinding(BuyInspectDetailActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyInspectDetailActivity_ViewBinding(final BuyInspectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bContent = Utils.findRequiredViewAsType(source, R.id.b_content, "field 'bContent'", TextView.class);
    target.bTitle = Utils.findRequiredViewAsType(source, R.id.b_title, "field 'bTitle'", TextView.class);
    target.bDesc = Utils.findRequiredViewAsType(source, R.id.b_desc, "field 'bDesc'", TextView.class);
    target.gaoji = Utils.findRequiredViewAsType(source, R.id.b_gaoji, "field 'gaoji'", TextView.class);
    target.putong = Utils.findRequiredViewAsType(source, R.id.b_putong, "field 'putong'", TextView.class);
    target.bNum = Utils.findRequiredViewAsType(source, R.id.b_num, "field 'bNum'", TextView.class);
    target.labelLin = Utils.findRequiredViewAsType(source, R.id.label_lin, "field 'labelLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    // The local view variable is reused for each click target, and the field assignment right
    // after it keeps each view.
    view = Utils.findRequiredView(source, R.id.buy_btn, "method 'clickMethod'");
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_btn, "method 'clickMethod'");
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyInspectDetailActivity target = this.target;
    // Blocks a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.bContent = null;
    target.bTitle = null;
    target.bDesc = null;
    target.gaoji = null;
    target.putong = null;
    target.bNum = null;
    target.labelLin = null;

    // Each listener captures target, so detaching it drops the views' path back to the activity
    // before the references are cleared.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
  }
}
