/*
 * Looks up the fragment's refresh layout and recycler view in a given root view and assigns them
 * to its fields; unbind clears them again.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.syrora.kangtaicloud.R;

public class InspectOrderListFragment_ViewBinding implements Unbinder {
  private InspectOrderListFragment target;

  public InspectOrderListFragment_ViewBinding(InspectOrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found is of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InspectOrderListFragment target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
