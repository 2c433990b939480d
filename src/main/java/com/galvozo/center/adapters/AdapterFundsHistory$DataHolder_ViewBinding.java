/*
 * Binds the five text views of an AdapterFundsHistory.DataHolder to their ids in a row view, and
 * clears them in unbind(), which may run only once per binding object.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterFundsHistory$DataHolder_ViewBinding implements Unbinder {
  private AdapterFundsHistory.DataHolder target;

  public AdapterFundsHistory$DataHolder_ViewBinding(AdapterFundsHistory.DataHolder target,
      View source) {
    this.target = target;

    // Each id must resolve to a TextView under source; a missing or wrongly typed view makes
    // construction throw IllegalStateException naming the quoted field.
    target.tvFundId = Utils.findRequiredViewAsType(source, R.id.tv_fund_id, "field 'tvFundId'", TextView.class);
    target.tvFundAmount = Utils.findRequiredViewAsType(source, R.id.tv_fund_amount, "field 'tvFundAmount'", TextView.class);
    target.tvFundType = Utils.findRequiredViewAsType(source, R.id.tv_fund_type, "field 'tvFundType'", TextView.class);
    target.tvFundStatus = Utils.findRequiredViewAsType(source, R.id.tv_fund_status, "field 'tvFundStatus'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterFundsHistory.DataHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind() finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFundId = null;
    target.tvFundAmount = null;
    target.tvFundType = null;
    target.tvFundStatus = null;
    target.tvDate = null;
  }
}
