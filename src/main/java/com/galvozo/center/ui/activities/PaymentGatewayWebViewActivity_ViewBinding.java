/*
 * Looks up the payment gateway screen's web view, swipe-refresh container and progress bar, stores
 * them in the activity's fields, and clears those fields again on unbind. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any root view
 * passed in.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class PaymentGatewayWebViewActivity_ViewBinding implements Unbinder {
  private PaymentGatewayWebViewActivity target;

  @UiThread
  public PaymentGatewayWebViewActivity_ViewBinding(PaymentGatewayWebViewActivity target) {
    // The decor view covers the whole window, so the activity's layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentGatewayWebViewActivity_ViewBinding(PaymentGatewayWebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentGatewayWebViewActivity target = this.target;
    // Clearing target right after this check means a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
  }
}
