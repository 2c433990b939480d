package com.galvozo.center.ui.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class ChatBoardActivity_ViewBinding implements Unbinder {
  private ChatBoardActivity target;

  @UiThread
  public ChatBoardActivity_ViewBinding(ChatBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatBoardActivity_ViewBinding(ChatBoardActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
