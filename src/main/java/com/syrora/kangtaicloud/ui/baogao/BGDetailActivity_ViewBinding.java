/*
 * Binds BGDetailActivity's views by id onto its fields and routes back-button clicks to
 * clickMethod through a debouncing listener. unbind clears those fields and the listener. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set when it runs.
 */
package com.syrora.kangtaicloud.ui.baogao;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class BGDetailActivity_ViewBinding implements Unbinder {
  private BGDetailActivity target;

  private View view7f0901f3;

  @UiThread
  public BGDetailActivity_ViewBinding(BGDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BGDetailActivity_ViewBinding(final BGDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, naming the field in the
    // message.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view7f0901f3 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // clickMethod once.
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
    BGDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTitle = null;
    target.emptyView = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to the activity.
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
  }
}
