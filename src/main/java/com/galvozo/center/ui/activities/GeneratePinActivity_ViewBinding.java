/*
 * ButterKnife binding that connects GeneratePinActivity's change-MPIN and forgot-MPIN buttons to
 * onChangeMPinClick and onForgotMPinClick through debouncing click listeners. Each button is kept
 * in a field so that unbind can detach its listener.
 */
package com.galvozo.center.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class GeneratePinActivity_ViewBinding implements Unbinder {
  private GeneratePinActivity target;

  private View view7f0a008e;

  private View view7f0a00a6;

  @UiThread
  public GeneratePinActivity_ViewBinding(GeneratePinActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set;
    // findRequiredView throws, naming the method, if a button is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneratePinActivity_ViewBinding(final GeneratePinActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_change_mpin, "method 'onChangeMPinClick'");
    view7f0a008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMPinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_mpin, "method 'onForgotMPinClick'");
    view7f0a00a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotMPinClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null; removing the listeners drops their
    // references to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a008e.setOnClickListener(null);
    view7f0a008e = null;
    view7f0a00a6.setOnClickListener(null);
    view7f0a00a6 = null;
  }
}
