/*
 * A ButterKnife Unbinder for SuCaiActivity. The constructor finds the top view, title, tab
 * indicator and ViewPager by id and stores them in the activity. It also gives the back button a
 * debouncing listener that calls clickMethod. unbind clears those fields and the listener, and it
 * refuses to run a second time.
 */
package com.syrora.kangtaicloud.ui.my;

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

public class SuCaiActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null while the bindings are active. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private SuCaiActivity target;

  private View backView;

  @UiThread
  public SuCaiActivity_ViewBinding(SuCaiActivity target) {
    // Without an explicit source, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuCaiActivity_ViewBinding(final SuCaiActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back button is kept only in backView, not in any activity field, because it is needed
    // solely for its click and for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuCaiActivity target = this.target;
    // A second unbind throws IllegalStateException rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTitle = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
