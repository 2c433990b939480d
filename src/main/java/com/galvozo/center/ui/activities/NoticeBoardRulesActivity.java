/*
 * Shows the notice-board rules screen: a fixed layout with the shared toolbar set up for this
 * page.
 */
package com.galvozo.center.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;

public class NoticeBoardRulesActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board_rules);

        // The callback receives the toolbar's views: back closes the screen, the title is set and
        // the wallet area is hidden.
        setUpToolbar((backIcon, toolbarTitle, walletLayout, walletBalance) -> {
            backIcon.setOnClickListener(v -> onBackPressed());

            toolbarTitle.setText(getString(R.string.notice_board_rules));
            walletLayout.setVisibility(View.GONE);
        });

    }
}
