/*
 * Connects MyVipActivity's annotated fields to views in its layout and routes clicks on the back,
 * share and buy buttons to clickMethod. The constructor looks each view up by id, throwing if a
 * required one is missing, and keeps the three clickable views so unbind can detach their
 * listeners; unbind then nulls every field and may be called only once.
 */
package com.syrora.kangtaicloud.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class MyVipActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private MyVipActivity target;

  /**
   * Back button view, kept so unbind can clear its listener.
   */
  private View view7f0901f3;

  /**
   * Share button view, kept for the same reason.
   */
  private View view7f0902fc;

  /**
   * Buy button view, kept for the same reason.
   */
  private View view7f09009a;

  public MyVipActivity_ViewBinding(MyVipActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MyVipActivity_ViewBinding(final MyVipActivity target, View source) {
    this.target = target;

    View view;
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'myAvatar'", ImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.levelIv = Utils.findRequiredViewAsType(source, R.id.u_level, "field 'levelIv'", ImageView.class);
    target.myLevel = Utils.findRequiredViewAsType(source, R.id.my_level, "field 'myLevel'", TextView.class);
    target.overTime = Utils.findRequiredViewAsType(source, R.id.my_over_time, "field 'overTime'", TextView.class);
    target.conTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'conTv'", TextView.class);
    // The back button is both a field and a click target, so it is fetched once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.m_back, "field 'mBackIv' and method 'clickMethod'");
    target.mBackIv = Utils.castView(view, R.id.m_back, "field 'mBackIv'", ImageView.class);
    view7f0901f3 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a double tap calls clickMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.barV = Utils.findRequiredView(source, R.id.bar_v, "field 'barV'");
    target.inUserLin = Utils.findRequiredViewAsType(source, R.id.in_users, "field 'inUserLin'", LinearLayout.class);
    target.inNumTv = Utils.findRequiredViewAsType(source, R.id.in_num, "field 'inNumTv'", TextView.class);
    target.noHaveInvite = Utils.findRequiredView(source, R.id.vip_not_invite, "field 'noHaveInvite'");
    target.haveInvite = Utils.findRequiredView(source, R.id.have_invite, "field 'haveInvite'");
    target.vipLin = Utils.findRequiredView(source, R.id.vip_lin, "field 'vipLin'");
    target.vInImg = Utils.findRequiredViewAsType(source, R.id.v_in_img, "field 'vInImg'", ImageView.class);
    target.vInName = Utils.findRequiredViewAsType(source, R.id.v_in_name, "field 'vInName'", TextView.class);
    // Share and buy have no field; they are looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.share_vip, "method 'clickMethod'");
    view7f0902fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_vip, "method 'clickMethod'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyVipActivity target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myAvatar = null;
    target.myName = null;
    target.levelIv = null;
    target.myLevel = null;
    target.overTime = null;
    target.conTv = null;
    target.mBackIv = null;
    target.mTitle = null;
    target.barV = null;
    target.inUserLin = null;
    target.inNumTv = null;
    target.noHaveInvite = null;
    target.haveInvite = null;
    target.vipLin = null;
    target.vInImg = null;
    target.vInName = null;

    // Listeners are removed so the views no longer hold the activity through their callbacks.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f0902fc.setOnClickListener(null);
    view7f0902fc = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
