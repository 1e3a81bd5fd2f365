/*
 * Connects OrderHelpActivity's three annotated views to its layout and sends taps on the back and
 * call views to clickMethod through debouncing listeners. The one-argument constructor searches
 * the activity's decor view. unbind clears the fields and both listeners; a second call throws
 * because target is already null.
 */
package com.syrora.kangtaicloud.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class OrderHelpActivity_ViewBinding implements Unbinder {
  private OrderHelpActivity target;

  private View backView;
  private View callPhoneView;

  public OrderHelpActivity_ViewBinding(OrderHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderHelpActivity_ViewBinding(final OrderHelpActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.ohPhone = Utils.findRequiredViewAsType(source, R.id.oh_phone, "field 'ohPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    // The call view is bound only for clicks, not to a field. It is held in callPhoneView so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'clickMethod'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlte = null;
    target.topView = null;
    target.ohPhone = null;

    // Removing the listeners drops the reference each view holds back to the activity through the
    // anonymous listener classes.
    backView.setOnClickListener(null);
    backView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
