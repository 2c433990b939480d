/*
 * Binds FundsActivity's three button handlers to their views by id and removes them in unbind.
 * Each button is looked up once, must exist, and is kept in a field so its listener can be cleared
 * later; no activity fields are assigned.
 */
package com.galvozo.center.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class FundsActivity_ViewBinding implements Unbinder {
    private FundsActivity target;

    /**
     * One field per button, used only by unbind.
     */
    private View view7f0a0086;
    private View view7f0a00e1;
    private View view7f0a00a8;

    public FundsActivity_ViewBinding(FundsActivity target) {
        // Uses the window's decor view as the search root for the buttons.
        this(target, target.getWindow().getDecorView());
    }

    public FundsActivity_ViewBinding(final FundsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_funds, "method 'onAddFundsClick'");
        view7f0a0086 = view;
        // Debounced, so rapid repeat taps are dropped before they reach the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFundsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw_funds, "method 'onWithdrawFundsClick'");
        view7f0a00e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawFundsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fund_history, "method 'onFundRequestHistoryClick'");
        view7f0a00a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFundRequestHistoryClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call fails here, because target is cleared before the listeners are
        // removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0086.setOnClickListener(null);
        view7f0a0086 = null;
        view7f0a00e1.setOnClickListener(null);
        view7f0a00e1 = null;
        view7f0a00a8.setOnClickListener(null);
        view7f0a00a8 = null;
    }
}
