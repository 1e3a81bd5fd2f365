package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the activity's views and back button. The one-argument constructor uses the window's decor
 * view as the root, so it must run after the content view is set.
 */
public class InspectOrderListActivity_ViewBinding implements Unbinder {
  private InspectOrderListActivity target;

  private View view7f0901f3;

  public InspectOrderListActivity_ViewBinding(InspectOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectOrderListActivity_ViewBinding(final InspectOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    // Kept in this object because unbind clears the target's fields before it detaches the
    // back-button listener.
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
  }

  @Override
  public void unbind() {
    InspectOrderListActivity target = this.target;
    // Binding can be released only once; the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.mTitle = null;

    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
  }
}
