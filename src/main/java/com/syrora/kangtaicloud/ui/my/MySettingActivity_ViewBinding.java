/*
 * Wires MySettingActivity's views for ButterKnife: the constructor finds each required view under
 * the given root, stores it in the activity's fields, and routes clicks on eight views to
 * target.clickMethod, which must tell them apart by the View it receives. unbind reverses all of
 * this and may only be called once, after which the activity's bound fields are null. Every view
 * that got a listener is also kept in a viewN field so unbind can detach it.
 */
package com.syrora.kangtaicloud.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MySettingActivity target;

  /**
   * Views holding a click listener, kept only so unbind can remove it: view7 is my_avatar, view6
   * my_remove_bind, and view0 to view5 the remaining ids in the order they are wired below.
   */
  private View view0;
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;

  public MySettingActivity_ViewBinding(MySettingActivity target) {
    // Binds against the activity's whole window, so every id must exist somewhere under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
    this.target = target;

    // Reused holder for views that are both stored in a field and given a click listener.
    View view;
    // The findRequired calls throw if the id is missing from source, so a layout that drops any of
    // these ids fails at bind time rather than later; the quoted text names the field or method
    // for that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.my_phone = Utils.findRequiredViewAsType(source, R.id.my_phone, "field 'my_phone'", TextView.class);
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
    // my_avatar is looked up once as a plain View and then cast to ImageView, so one lookup serves
    // both the rcImageView field and the click binding.
    view = Utils.findRequiredView(source, R.id.my_avatar, "field 'rcImageView' and method 'clickMethod'");
    target.rcImageView = Utils.castView(view, R.id.my_avatar, "field 'rcImageView'", ImageView.class);
    view7 = view;
    // DebouncingOnClickListener drops rapid repeat clicks; every listener forwards the clicked
    // view so clickMethod can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.my_info = Utils.findRequiredViewAsType(source, R.id.my_info, "field 'my_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_remove_bind, "field 'myRemoveBindView' and method 'clickMethod'");
    target.myRemoveBindView = view;
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    // These five views are click targets only; no activity field keeps them.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone, "method 'clickMethod'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_change_pwd, "method 'clickMethod'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_info, "method 'clickMethod'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_address, "method 'clickMethod'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_login, "method 'clickMethod'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so the old view tree is not kept alive through them.
    target.topView = null;
    target.mTitlte = null;
    target.my_phone = null;
    target.my_name = null;
    target.rcImageView = null;
    target.my_info = null;
    target.myRemoveBindView = null;

    // Each listener captures target, so detaching it breaks the view-to-activity reference as
    // well.
    view0.setOnClickListener(null);
    view0 = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
  }
}
