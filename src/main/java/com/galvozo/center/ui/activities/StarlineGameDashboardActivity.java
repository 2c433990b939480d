/*
 * Menu screen for one starline game that offers four bet types, each opening the same betting
 * screen. The game arrives as a Serializable under "game_info" inside a "bundle" extra, and it is
 * passed on in that same shape together with a "game_type" string. The wallet area of the toolbar
 * is hidden here, and the title is built from the game's name.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvozo.center.R;
import com.galvozo.center.model.StarlineGameInfo;
import com.galvozo.center.ui.BaseAppCompactActivity;

import java.util.Objects;

public class StarlineGameDashboardActivity extends BaseAppCompactActivity {

    /**
     * Stays null when the intent has no "bundle" extra; the title is then left unset, and the bet
     * handlers forward null.
     */
    StarlineGameInfo starlineGameInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_game_dashboard);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            // getBundleExtra returns null when the extra is not a Bundle, and requireNonNull then
            // throws a NullPointerException here.
            starlineGameInfo = (StarlineGameInfo) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("game_info");
        }
        setUpToolbar(((backButton, tvToolbarTitle, rlWallet, tvToolbarWalletBalance) -> {
            rlWallet.setVisibility(View.GONE);
            backButton.setOnClickListener((v)->{onBackPressed();});
            if (starlineGameInfo != null){
              // The title is the game name, a space, and then the text of R.string.dashboard.
              tvToolbarTitle.setText(String.format("%s %s",starlineGameInfo.getName(),getString(R.string.dashboard)));
            }
        }));
    }

    @OnClick(R.id.btn_single_ank)
    void onSingleAnkClick() {
        Intent mIntent = new Intent(mActivity, StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info",starlineGameInfo);
        mIntent.putExtra("bundle",bundle);
        // The game_type string is the only thing that differs among the four handlers: SINGLE,
        // SINGLE_PATTI, DOUBLE_PATTI and TRIPLE_PATTI.
        mIntent.putExtra("game_type", "SINGLE");
        startActivityOnTop(mIntent, false);
    }

    @OnClick(R.id.btn_single_patti)
    void onSinglePattiClick() {
        Intent mIntent = new Intent(mActivity,StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info",starlineGameInfo);
        mIntent.putExtra("bundle",bundle);
        mIntent.putExtra("game_type", "SINGLE_PATTI");
        startActivityOnTop(mIntent, false);
    }
    @OnClick(R.id.btn_double_patti)
    void onDoublePattiClick() {
        Intent mIntent = new Intent(mActivity,StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info",starlineGameInfo);
        mIntent.putExtra("bundle",bundle);
        mIntent.putExtra("game_type", "DOUBLE_PATTI");
        startActivityOnTop(mIntent, false);
    }
    @OnClick(R.id.btn_triple_patti)
    void onTriplePattiClick() {
        Intent mIntent = new Intent(mActivity,StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info",starlineGameInfo);
        mIntent.putExtra("bundle",bundle);
        mIntent.putExtra("game_type", "TRIPLE_PATTI");
        startActivityOnTop(mIntent, false);
    }
}
