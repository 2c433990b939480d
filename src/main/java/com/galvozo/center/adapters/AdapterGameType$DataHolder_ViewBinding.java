/*
 * Fills the holder's text view from an inflated row and clears it again on unbind;
 * ButterKnife.bind in the holder's constructor creates this binder.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterGameType$DataHolder_ViewBinding implements Unbinder {
  private AdapterGameType.DataHolder target;

  @UiThread
  public AdapterGameType$DataHolder_ViewBinding(AdapterGameType.DataHolder target, View source) {
    this.target = target;

    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterGameType.DataHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameType = null;
  }
}
