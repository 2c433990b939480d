/*
 * Menu screen whose six buttons open history screens. Three buttons open BiddingHistoryActivity
 * and two open ResultHistoryActivity, each passing a "history_type" extra set to a resolved string
 * resource. The last button opens FundsHistoryActivity with no extras.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;

public class HistoryActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        // The toolbar hides the wallet amount, and the icon acts as back.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.history));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });
    }

    @OnClick(R.id.btn_bid_history)
    void onBidHistoryClick() {
        Intent intent = new Intent(mActivity, BiddingHistoryActivity.class);
        // The extra is the resolved resource text, not a fixed key, so its value follows the
        // device language; the bid, starline and jackpot buttons differ only in this value.
        intent.putExtra("history_type", getString(R.string.bidding_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_starline_bid_history)
    void onStarlineBidHistory() {
        Intent intent = new Intent(mActivity, BiddingHistoryActivity.class);
        intent.putExtra("history_type", getString(R.string.starline_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_starline_result_history)
    void onStarlineResultHistory() {
        // Same history_type values as the bid screens, but sent to ResultHistoryActivity.
        Intent intent = new Intent(mActivity, ResultHistoryActivity.class);
        intent.putExtra("history_type", getString(R.string.starline_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_jackpot_bid_history)
    void onJackpotBidHistory() {
        Intent intent = new Intent(mActivity, BiddingHistoryActivity.class);
        intent.putExtra("history_type", getString(R.string.jackpot_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_jackpot_result_history)
    void onJackpotResultHistory() {
        Intent intent = new Intent(mActivity, ResultHistoryActivity.class);
        intent.putExtra("history_type", getString(R.string.jackpot_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_fund_request_history)
    void onFundRequestHistory() {
        // The one entry that passes no history_type extra.
        startActivityOnTop(FundsHistoryActivity.class, false);
    }
}
