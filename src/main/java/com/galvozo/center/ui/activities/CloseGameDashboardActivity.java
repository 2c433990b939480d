/*
 * Shows a menu of bet-type buttons for one game and opens a matching screen for each button.
 * onCreate reads the game info from the "bundle" extra into matkaGameInfo and sets the toolbar
 * title from it. Each click handler then copies that same field into a new "bundle" extra under
 * "game_info", so the target screens can read it back the same way this screen does. Most handlers
 * also add a "game_type" string; the SP/DP/TP handler adds none.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvozo.center.R;
import com.galvozo.center.model.MatkaGameInfo;
import com.galvozo.center.ui.BaseAppCompactActivity;

import java.util.Objects;

public class CloseGameDashboardActivity extends BaseAppCompactActivity {
    /**
     * Null when the launching intent has no "bundle" extra or that bundle holds no "game_info";
     * the handlers forward it as is, null included.
     */
    MatkaGameInfo matkaGameInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_game_dashboard);
        // Binding must come after setContentView because the bindings look up the buttons among
        // the window's views; a button id missing from the layout makes binding fail here.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            // hasExtra only proves the key exists; if getBundleExtra still returns null,
            // requireNonNull throws NullPointerException and onCreate stops.
            Bundle bundle = Objects.requireNonNull(intent.getBundleExtra("bundle"));
            // The cast throws ClassCastException if "game_info" holds some other Serializable
            // type.
            matkaGameInfo = (MatkaGameInfo) bundle.getSerializable("game_info");
        }

        setUpToolbar((back, title, rlWallet, tvWalletBalance) -> {
            // The wallet row is hidden on this screen whether or not a game was passed.
            rlWallet.setVisibility(View.GONE);

            if (matkaGameInfo != null) {
                // With a game, the title is its name, a space, then the dashboard string: a name
                // of "Alpha" gives "Alpha " followed by that string. Without a game, a fixed
                // dashboard title is used instead.
                title.setText(String.format("%s %s", matkaGameInfo.getName(), getString(R.string.dashboard)));
            } else {
                title.setText(getString(R.string.kuber_starline_dashboard));
            }

            back.setOnClickListener(view -> onBackPressed());
        });
    }

    @OnClick(R.id.btn_single_ank)
    void onSingleAnkClick() {
        // Each handler builds a fresh Intent and Bundle, so no extras carry over from one launch
        // to the next.
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE");

        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_single_patti)
    void onSinglePattiClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE_PATTI");

        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_double_patti)
    void onDoublePattiClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "DOUBLE_PATTI");

        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_triple_patti)
    void onTriplePattiClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "TRIPLE_PATTI");

        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_sp_dp_tp)
    void onSPDPTPClick() {
        // Unlike the other handlers, this one adds no "game_type" extra, so SPDPTPActivity
        // receives only the game info.
        Intent intent = new Intent(mActivity, SPDPTPActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);

        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_two_digit_panel)
    void onTwoDigitPanelClick() {
        Intent intent = new Intent(mActivity, TwoDigitPanelActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "TWO_DIGIT_PANEL");

        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_even_odd)
    void onEvenOddClick() {
        // EvenOddActivity is sent "SINGLE", the same game_type value the single ank button sends,
        // but it opens a different screen.
        Intent intent = new Intent(mActivity, EvenOddActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE");

        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_panel_group)
    void onPanelGroupClick() {
        Intent intent = new Intent(mActivity, PanelGroupActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "PANEL_GROUP");

        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_sp_motor)
    void onSPMotorClick() {
        // The motor screens reuse the patti game_type strings: SP motor sends "SINGLE_PATTI" and
        // DP motor sends "DOUBLE_PATTI".
        Intent intent = new Intent(mActivity, SPMotorActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE_PATTI");

        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_dp_motor)
    void onDPMotorClick() {
        Intent intent = new Intent(mActivity, DPMotorActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "DOUBLE_PATTI");

        startActivityOnTop(intent, false);
    }
}
