/*
 * Connects BuyInspectActivity's four annotated view fields and its back-button click to views
 * under a root, and releases them on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. The two-argument constructor looks up each id under the given
 * root and fails if a required view is missing or has the wrong type. unbind may run only once: it
 * clears the fields and the stored listener, and a second call throws IllegalStateException.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syrora.kangtaicloud.R;

public class BuyInspectActivity_ViewBinding implements Unbinder {
  private BuyInspectActivity target;

  /**
   * Keeps the m_back view so unbind can detach its click listener.
   */
  private View view7f0901f3;

  @UiThread
  public BuyInspectActivity_ViewBinding(BuyInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyInspectActivity_ViewBinding(final BuyInspectActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view7f0901f3 = view;
    // The listener forwards the clicked view to clickMethod, whose switch on the view id picks the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyInspectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.topView = null;
    target.mTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
  }
}
