/*
 * Connects CKBGActivity's annotated fields to views in its layout and wires the back button to
 * clickMethod. The one-argument constructor looks views up in the window's decor view; the
 * two-argument one resolves each id and throws if a required view is missing. unbind clears the
 * fields and the click listener, and a second call fails.
 */
package com.syrora.kangtaicloud.ui.baogao;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CKBGActivity_ViewBinding implements Unbinder {
  private CKBGActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back button.
   */
  private View view2131296755;

  @UiThread
  public CKBGActivity_ViewBinding(CKBGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CKBGActivity_ViewBinding(final CKBGActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    // The debouncing listener drops rapid repeat taps before clickMethod is called.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CKBGActivity target = this.target;
    // Guards against clearing twice: after the first unbind target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.mTitle = null;

    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
