/*
 * Copies a result row's time and result text views into the holder, checking id and type, and
 * nulls both on unbind. ButterKnife.bind in the holder's constructor creates it, and calling
 * unbind twice throws.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterResultHistory$DataHolder_ViewBinding implements Unbinder {
  private AdapterResultHistory.DataHolder target;

  @UiThread
  public AdapterResultHistory$DataHolder_ViewBinding(AdapterResultHistory.DataHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name in the message if the row lacks this id.
    target.tvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterResultHistory.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultTime = null;
    target.tvResult = null;
  }
}
