/*
 * Binds MyFragment's views and click handlers. The constructor looks up each required view under
 * source, fills the fragment's ten view fields, and gives fourteen clickable views a debouncing
 * listener that forwards to clickMethod. Each clickable view is kept in its own view7f… field.
 * Three views, my_yaoqin, my_teshu and common_phone, are both fields and click targets, so each is
 * looked up once and used for both. unbind throws if called twice; otherwise it nulls the fragment
 * fields, then detaches and drops every stored click view.
 */
package com.syrora.kangtaicloud.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private MyFragment target;

  /**
   * view7f090229 holds my_yaoqin and view7f090227 holds my_teshu; like the other view7f… fields,
   * they exist only so unbind can detach the listener.
   */
  private View view7f090229;

  private View view7f090227;

  private View view7f0900c7;

  private View view7f090220;

  private View view7f090214;

  private View view7f09022a;

  private View view7f090218;

  private View view7f090216;

  private View view7f09020f;

  private View view7f0901f0;

  private View view7f09021c;

  private View view7f0900b7;

  private View view7f090224;

  private View view7f09021a;

  /**
   * Every id is searched under source, and a missing required view makes the Utils lookup throw
   * instead of leaving a null field.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'myAvatar'", ImageView.class);
    target.myUserName = Utils.findRequiredViewAsType(source, R.id.my_username, "field 'myUserName'", TextView.class);
    target.uLevel = Utils.findRequiredViewAsType(source, R.id.u_level, "field 'uLevel'", ImageView.class);
    target.myLevel = Utils.findRequiredViewAsType(source, R.id.my_level, "field 'myLevel'", TextView.class);
    target.msgNum = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msgNum'", ImageView.class);
    // my_yaoqin is both the yaoqinView field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.my_yaoqin, "field 'yaoqinView' and method 'clickMethod'");
    target.yaoqinView = view;
    view7f090229 = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // rapid double tap calls clickMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    // ts_in_v and yd_in_v are plain fields with no click handling; MyFragment only toggles their
    // visibility.
    target.yaoqinIn = Utils.findRequiredView(source, R.id.ts_in_v, "field 'yaoqinIn'");
    view = Utils.findRequiredView(source, R.id.my_teshu, "field 'teshuView' and method 'clickMethod'");
    target.teshuView = view;
    view7f090227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    target.teshuIn = Utils.findRequiredView(source, R.id.yd_in_v, "field 'teshuIn'");
    view = Utils.findRequiredView(source, R.id.common_phone, "field 'commonPhone' and method 'clickMethod'");
    // The view is found as a plain View and then cast-checked to TextView, so the same instance is
    // both the commonPhone field and the dial target.
    target.commonPhone = Utils.castView(view, R.id.common_phone, "field 'commonPhone'", TextView.class);
    view7f0900c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    // From here on, views are click targets only; they are stored in view7f… fields and not in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.my_order, "method 'clickMethod'");
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_buy, "method 'clickMethod'");
    view7f090214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ydgx, "method 'clickMethod'");
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help, "method 'clickMethod'");
    view7f090218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fankui, "method 'clickMethod'");
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about, "method 'clickMethod'");
    view7f09020f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_layout, "method 'clickMethod'");
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_msg, "method 'clickMethod'");
    view7f09021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    // cktjbg forwards like the rest; the login and SM checks happen inside clickMethod, not here.
    view = Utils.findRequiredView(source, R.id.cktjbg, "method 'clickMethod'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sck, "method 'clickMethod'");
    view7f090224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_inspect, "method 'clickMethod'");
    view7f09021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Fails fast on a repeated unbind rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all ten fragment view fields so the fragment no longer holds its old views.
    target.myAvatar = null;
    target.myUserName = null;
    target.uLevel = null;
    target.myLevel = null;
    target.msgNum = null;
    target.yaoqinView = null;
    target.yaoqinIn = null;
    target.teshuView = null;
    target.teshuIn = null;
    target.commonPhone = null;

    // Each listener is removed before its reference is dropped, so the old views no longer call
    // back into the fragment.
    view7f090229.setOnClickListener(null);
    view7f090229 = null;
    view7f090227.setOnClickListener(null);
    view7f090227 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f090214.setOnClickListener(null);
    view7f090214 = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
    view7f090218.setOnClickListener(null);
    view7f090218 = null;
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f09021c.setOnClickListener(null);
    view7f09021c = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f090224.setOnClickListener(null);
    view7f090224 = null;
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
  }
}
