/*
 * Connects the detail activity's layout views to its fields and clicks. The constructor looks up
 * each required view in the source view, casts the typed ones and puts debouncing listeners on
 * like_img and m_back. Both listeners call clickMethod. The two clickable views are kept in fields
 * so that unbind can remove their listeners. unbind clears every bound field and can run only
 * once.
 */
package com.syrora.kangtaicloud.ui.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrora.kangtaicloud.R;

public class InformationDetailActivity_ViewBinding implements Unbinder {
  private InformationDetailActivity target;

  /**
   * Holds the like_img view so unbind can remove its listener.
   */
  private View view7f0901c7;

  /**
   * Holds the m_back view so unbind can remove its listener.
   */
  private View view7f0901f3;

  public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InformationDetailActivity_ViewBinding(final InformationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitle'", TextView.class);
    // like_img is looked up once and serves both as the likeImg field and as a click target.
    view = Utils.findRequiredView(source, R.id.like_img, "field 'likeImg' and method 'clickMethod'");
    target.likeImg = Utils.castView(view, R.id.like_img, "field 'likeImg'", ImageView.class);
    view7f0901c7 = view;
    // The debouncing listener filters rapid repeat clicks before clickMethod runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMethod(p0);
      }
    });
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", TextView.class);
    target.allLin = Utils.findRequiredView(source, R.id.all_lin, "field 'allLin'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.m_right_img, "field 'shareImg'", ImageView.class);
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
    InformationDetailActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTitle = null;
    target.likeImg = null;
    target.likeNum = null;
    target.titleView = null;
    target.timeView = null;
    target.webview = null;
    target.allLin = null;
    target.emptyView = null;
    target.emptyText = null;
    target.shareImg = null;

    // Listeners are removed before the view references are dropped.
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
  }
}
