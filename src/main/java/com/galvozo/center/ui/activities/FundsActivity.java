/*
 * A menu screen whose toolbar shows the funds title with the wallet amount area hidden, and whose
 * toolbar icon acts as back. Three buttons open the add, withdraw and history screens.
 */
package com.galvozo.center.ui.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;

public class FundsActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds);
        ButterKnife.bind(this);
        setUpToolbar(((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.funds));
            ivIcon.setOnClickListener(v -> onBackPressed());
        }));
    }

    /**
     * Each handler is wired to its button by FundsActivity_ViewBinding.
     */
    @OnClick(R.id.btn_add_funds)
    void onAddFundsClick() {
        startActivityOnTop(AddFundsViaUpiActivity.class, false);
    }

    @OnClick(R.id.btn_withdraw_funds)
    void onWithdrawFundsClick() {
        startActivityOnTop(WithdrawFundsActivity.class, false);
    }

    @OnClick(R.id.btn_fund_history)
    void onFundRequestHistoryClick() {
        startActivityOnTop(FundsHistoryActivity.class, false);
    }
}
