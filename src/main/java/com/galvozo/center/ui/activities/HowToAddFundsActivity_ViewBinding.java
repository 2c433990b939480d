/*
 * ButterKnife binding that assigns the WebView with id web_view to HowToAddFundsActivity.mWebView,
 * failing with the field name if it is missing or not a WebView. unbind clears the field and may
 * run only once.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class HowToAddFundsActivity_ViewBinding implements Unbinder {
  private HowToAddFundsActivity target;

  @UiThread
  public HowToAddFundsActivity_ViewBinding(HowToAddFundsActivity target) {
    // Looks the view up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowToAddFundsActivity_ViewBinding(HowToAddFundsActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HowToAddFundsActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
