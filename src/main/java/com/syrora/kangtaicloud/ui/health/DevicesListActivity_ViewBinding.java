/*
 * Connects DevicesListActivity's six annotated view fields and its two clickable views to a view
 * hierarchy, and detaches them on unbind. scan_tv is both a field and a click target, so a single
 * lookup is cast to TextView for tvScan and also given a listener. Clicks on scan_tv and m_back
 * both reach clickMethod through debouncing listeners. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class DevicesListActivity_ViewBinding implements Unbinder {
  private DevicesListActivity target;

  /**
   * view7f0902d7 and view7f0901f3 keep the scan_tv and m_back views so unbind can remove their
   * listeners.
   */
  private View view7f0902d7;

  private View view7f0901f3;

  @UiThread
  public DevicesListActivity_ViewBinding(DevicesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicesListActivity_ViewBinding(final DevicesListActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.scan_tv, "field 'tvScan' and method 'clickMethod'");
    // castView fails if the view under scan_tv is not a TextView.
    target.tvScan = Utils.castView(view, R.id.scan_tv, "field 'tvScan'", TextView.class);
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    // scaningView and scaningLoading are plain View fields, so no type check is made.
    target.scaningView = Utils.findRequiredView(source, R.id.scaning, "field 'scaningView'");
    target.scaningLoading = Utils.findRequiredView(source, R.id.sc_loading, "field 'scaningLoading'");
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevicesListActivity target = this.target;
    // Blocks a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTitle = null;
    target.recyclerView = null;
    target.tvScan = null;
    target.scaningView = null;
    target.scaningLoading = null;

    // Both click targets lose their listeners after the fields above are cleared.
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
  }
}
