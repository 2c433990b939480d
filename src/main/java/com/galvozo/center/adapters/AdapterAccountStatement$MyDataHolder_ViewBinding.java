/*
 * Wires the five TextViews of an account-statement row holder to their views by id, and clears
 * them again on unbind. The constructor must run before the holder is bound, and unbind may run
 * only once.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterAccountStatement$MyDataHolder_ViewBinding implements Unbinder {
  private AdapterAccountStatement.MyDataHolder target;

  @UiThread
  public AdapterAccountStatement$MyDataHolder_ViewBinding(AdapterAccountStatement.MyDataHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not a
    // TextView; the quoted field name goes into that message.
    target.tvReferenceId = Utils.findRequiredViewAsType(source, R.id.tv_reference_id, "field 'tvReferenceId'", TextView.class);
    target.tvTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_amount, "field 'tvTransactionAmount'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterAccountStatement.MyDataHolder target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReferenceId = null;
    target.tvTransactionAmount = null;
    target.tvDescription = null;
    target.tvStatus = null;
    target.tvDate = null;
  }
}
