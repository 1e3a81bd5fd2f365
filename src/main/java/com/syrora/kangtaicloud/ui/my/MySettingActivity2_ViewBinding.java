/*
 * Binds MySettingActivity2's views ButterKnife-style. The constructor looks up each field's view
 * under a root view, assigns it to the activity, and attaches debouncing click listeners that
 * forward to clickMethod for four ids. unbind clears the fields and detaches those listeners. The
 * required lookups throw if an id is missing from the layout, so the layout must contain every
 * bound id.
 */
package com.syrora.kangtaicloud.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class MySettingActivity2_ViewBinding implements Unbinder {
  private MySettingActivity2 target;

  /**
   * The clickable views are kept so that unbind can remove their listeners; the hex suffixes are
   * just field names.
   */
  private View view7f0901f5;

  private View view7f090213;

  private View view7f0901f3;

  private View view7f090226;

  public MySettingActivity2_ViewBinding(MySettingActivity2 target) {
    // Uses the window's decor view as root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MySettingActivity2_ViewBinding(final MySettingActivity2 target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    // m_right_text is both a field and a click target, so it is found once, cast to TextView, and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.m_right_text, "field 'mRightText' and method 'clickMethod'");
    target.mRightText = Utils.castView(view, R.id.m_right_text, "field 'mRightText'", TextView.class);
    view7f0901f5 = view;
    // ButterKnife's debouncing wrapper drops a repeat tap that arrives right after the first, so
    // clickMethod does not start two saves from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.myHeight = Utils.findRequiredViewAsType(source, R.id.my_height, "field 'myHeight'", EditText.class);
    target.my_avatar = Utils.findRequiredViewAsType(source, R.id.my_avatar, "field 'my_avatar'", ImageView.class);
    target.my_nikename = Utils.findRequiredViewAsType(source, R.id.my_nikename, "field 'my_nikename'", EditText.class);
    target.my_age = Utils.findRequiredViewAsType(source, R.id.my_age, "field 'my_age'", EditText.class);
    target.my_sex = Utils.findRequiredViewAsType(source, R.id.my_sex, "field 'my_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_avatar_lin, "method 'clickMethod'");
    view7f090213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sex_lin, "method 'clickMethod'");
    view7f090226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingActivity2 target = this.target;
    // A second unbind throws; target is nulled first so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTitle = null;
    target.mRightText = null;
    target.myHeight = null;
    target.my_avatar = null;
    target.my_nikename = null;
    target.my_age = null;
    target.my_sex = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
  }
}
