/*
 * Binds StartActivity's pager, indicator row and start image from the layout, and routes debounced
 * clicks on the start image to clickMethod. unbind clears those fields and the listener, and
 * throws if it is called a second time.
 */
package com.syrora.kangtaicloud.ui.start;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * Holds the start image so unbind can detach its click listener.
   */
  private View view2131297070;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Looks views up in the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.bannerLin = Utils.findRequiredViewAsType(source, R.id.banner_lin, "field 'bannerLin'", LinearLayout.class);
    // start_img is both a field and a click target, so it is found once and then cast; the quoted
    // text names both uses in a missing-view error.
    view = Utils.findRequiredView(source, R.id.start_img, "field 'startImg' and method 'clickMethod'");
    target.startImg = Utils.castView(view, R.id.start_img, "field 'startImg'", ImageView.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickMethod(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.viewPager = null;
    target.bannerLin = null;
    target.startImg = null;

    view2131297070.setOnClickListener(null);
    view2131297070 = null;
  }
}
