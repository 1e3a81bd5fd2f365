/*
 * Connects ImageListActivity's viewPager field and save button to its layout. The constructors
 * resolve the views and throw if one is missing, and the save button is wired to clickMethod
 * through a debouncing listener. unbind clears the field and the listener and may run only once.
 */
package com.syrora.kangtaicloud.ui.baogao;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class ImageListActivity_ViewBinding implements Unbinder {
  private ImageListActivity target;

  /**
   * Kept only so unbind can detach the save button's listener.
   */
  private View view2131296961;

  @UiThread
  public ImageListActivity_ViewBinding(ImageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageListActivity_ViewBinding(final ImageListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.save_pic, "method 'clickMethod'");
    view2131296961 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts at most one
    // save.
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
    ImageListActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
