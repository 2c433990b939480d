/*
 * Binds the activity's two view fields by id, from the window's decor view or a given root, and
 * clears them again on unbind.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AccountStatementActivity_ViewBinding implements Unbinder {
  private AccountStatementActivity target;

  public AccountStatementActivity_ViewBinding(AccountStatementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountStatementActivity_ViewBinding(AccountStatementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.rvAccountStatement = Utils.findRequiredViewAsType(source, R.id.rv_account_statement, "field 'rvAccountStatement'", RecyclerView.class);
    target.tvNoStatementFound = Utils.findRequiredViewAsType(source, R.id.tv_no_statement_found, "field 'tvNoStatementFound'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountStatementActivity target = this.target;
    // A second unbind throws. The target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAccountStatement = null;
    target.tvNoStatementFound = null;
  }
}
