/*
 * Binds HelpActivity's views. The constructor finds the title, top view and RecyclerView under
 * source and stores them in the activity's fields, then wires the m_back view to clickMethod
 * through a debouncing listener. unbind undoes both steps and may run only once.
 */
package com.syrora.kangtaicloud.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View view7f0901f3;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    // Keeps the back view so unbind can remove its listener later.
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
    HelpActivity target = this.target;
    // target doubles as the bound flag, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlte = null;
    target.topView = null;
    target.recyclerView = null;

    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
  }
}
