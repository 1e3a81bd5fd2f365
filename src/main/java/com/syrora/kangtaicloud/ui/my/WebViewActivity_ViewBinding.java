/*
 * A ButterKnife Unbinder for WebViewActivity. The constructor finds the title, the top view and
 * the Tencent X5 WebView by id, stores them in the activity, and gives the back button a
 * debouncing listener that calls clickMethod. unbind clears those fields and the listener, and a
 * second call throws.
 */
package com.syrora.kangtaicloud.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.syrora.kangtaicloud.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, which is how a repeated unbind is caught.
   */
  private WebViewActivity target;

  private View backView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Without a source view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.m_title, "field 'mTitlte'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // The webview id must resolve to the X5 WebView class from com.tencent.smtt.sdk. The typed
    // lookup fails if the layout holds some other view type there.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.m_back, "method 'clickMethod'");
    backView = view;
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
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.mTitlte = null;
    target.topView = null;
    target.webView = null;

    // Detaching the listener drops the last reference from the back button to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
