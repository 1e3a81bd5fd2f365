/*
 * A ButterKnife Unbinder for SuggestActivity. The constructor finds the picture grid, title, top
 * view and text field by id and stores them in the activity. It also attaches debouncing listeners
 * on the back and submit buttons that call clickMethod. unbind clears the fields and both
 * listeners, and it allows only one call.
 */
package com.syrora.kangtaicloud.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;
import com.zzwxjc.common.commonwidget.MyRecyclerView;

public class SuggestActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value means the bindings are already
   * cleared.
   */
  private SuggestActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // This overload binds against the activity window's decor view, which holds the content the
    // activity inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call checks that the id exists in source. The quoted text names the field
    // that a lookup failure message refers to.
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", MyRecyclerView.class);
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.suggEd = Utils.findRequiredViewAsType(source, R.id.sugg_ed, "field 'suggEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
    // The submit button has no activity field. It is kept only in submitView so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.submit, "method 'clickMethod'");
    submitView = view;
    // The debouncing listener skips a click that comes right after another, so a quick double tap
    // on submit calls clickMethod only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMethod(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPicture = null;
    target.mTitlte = null;
    target.topView = null;
    target.suggEd = null;

    // Both click listeners are detached so the buttons no longer reference the activity through
    // target.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
