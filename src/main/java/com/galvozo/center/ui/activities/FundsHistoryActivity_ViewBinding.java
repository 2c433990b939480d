/*
 * Finds the activity's list and empty-state text views under a root view and stores them in its
 * fields. unbind later sets both fields to null so the activity stops holding the views. It must
 * be called only once.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class FundsHistoryActivity_ViewBinding implements Unbinder {

    private FundsHistoryActivity target;

    @UiThread
    public FundsHistoryActivity_ViewBinding(FundsHistoryActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundsHistoryActivity_ViewBinding(FundsHistoryActivity target, View source) {
        this.target = target;

        // The lookup fails with an error naming the field if the id is missing or the view has the
        // wrong type.
        target.rvFundsHistory = Utils.findRequiredViewAsType(source, R.id.rv_funds_history, "field 'rvFundsHistory'", RecyclerView.class);
        target.tvNoFundHistoryFound = Utils.findRequiredViewAsType(source, R.id.tv_no_fund_history_found, "field 'tvNoFundHistoryFound'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FundsHistoryActivity target = this.target;
        // A second call throws instead of doing nothing, because the target reference was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFundsHistory = null;
        target.tvNoFundHistoryFound = null;

    }
}
