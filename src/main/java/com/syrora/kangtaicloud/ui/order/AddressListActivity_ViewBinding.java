/*
 * Connects AddressListActivity's annotated views to its layout and routes taps on the back and
 * right-hand text views to clickMethod through debouncing listeners. A lookup fails during
 * construction if a view id is missing or has the wrong type. unbind nulls the activity's view
 * fields, removes both listeners and can run only once.
 */
package com.syrora.kangtaicloud.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View rightTextView;
  private View backView;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Searches from the activity window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    // m_right_text is both the rightText field and a click source. The view from one lookup is
    // cast for the field and kept in rightTextView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.m_right_text, "field 'rightText' and method 'clickMethod'");
    target.rightText = Utils.castView(view, R.id.m_right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // The first unbind nulls target, so a second call is reported with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlte = null;
    target.rightText = null;
    target.topView = null;
    target.recyclerView = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
