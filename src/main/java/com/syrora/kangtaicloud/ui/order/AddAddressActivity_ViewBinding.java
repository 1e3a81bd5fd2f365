/*
 * Connects AddAddressActivity's annotated fields and its clickMethod to the views in the
 * activity's layout, and disconnects them again. The constructor looks up each view by id and
 * fails if one is missing or of the wrong type. It attaches a debouncing listener that forwards
 * clicks from the four clickable views to clickMethod. unbind clears the activity's fields and
 * those listeners, and can run only once.
 */
package com.syrora.kangtaicloud.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View selectSSView;
  private View backView;
  private View saveView;
  private View addDetailLinView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity before this constructor runs.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.eName = Utils.findRequiredViewAsType(source, R.id.sm_username, "field 'eName'", EditText.class);
    target.ePhone = Utils.findRequiredViewAsType(source, R.id.sm_idcard, "field 'ePhone'", EditText.class);
    // select_ss is both bound to tSS and made clickable. One lookup serves the field and the
    // listener, and the view is kept in selectSSView for unbind.
    view = Utils.findRequiredView(source, R.id.select_ss, "field 'tSS' and method 'clickMethod'");
    target.tSS = Utils.castView(view, R.id.select_ss, "field 'tSS'", TextView.class);
    selectSSView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap reaches clickMethod once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.eDetail = Utils.findRequiredViewAsType(source, R.id.add_detail, "field 'eDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smrz_btn, "method 'clickMethod'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_detail_lin, "method 'clickMethod'");
    addDetailLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // The first call nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlte = null;
    target.topView = null;
    target.eName = null;
    target.ePhone = null;
    target.tSS = null;
    target.eDetail = null;

    // Listeners are removed from the stored views so those views no longer reach the activity
    // through the anonymous listener classes.
    selectSSView.setOnClickListener(null);
    selectSSView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    addDetailLinView.setOnClickListener(null);
    addDetailLinView = null;
  }
}
