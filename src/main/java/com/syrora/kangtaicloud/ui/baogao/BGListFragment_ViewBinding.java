/*
 * Binds the fragment's recycler view from its layout and clears it again on unbind.
 */
package com.syrora.kangtaicloud.ui.baogao;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class BGListFragment_ViewBinding implements Unbinder {
  private BGListFragment target;

  public BGListFragment_ViewBinding(BGListFragment target, View source) {
    this.target = target;

    // Throws if recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BGListFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
