/*
 * Wires KeFuActivity to its layout: it assigns the title, top bar and web view fields and routes
 * clicks on the back button to clickMethod through a debouncing listener; unbind reverses both.
 */
package com.syrora.kangtaicloud.ui.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.syrora.kangtaicloud.R;

public class KeFuActivity_ViewBinding implements Unbinder {
  private KeFuActivity target;

  private View view7f0901f3;

  public KeFuActivity_ViewBinding(KeFuActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public KeFuActivity_ViewBinding(final KeFuActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    // The back button is kept in a field so that unbind can detach its listener.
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
    KeFuActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlte = null;
    target.topView = null;
    target.webView = null;

    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
  }
}
