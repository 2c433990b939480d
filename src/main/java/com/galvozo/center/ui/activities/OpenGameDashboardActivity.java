/*
 * Offers a menu of bet types for one game and opens the matching betting screen for each button.
 * onCreate reads the optional MatkaGameInfo from the "bundle" extra and uses it for the toolbar
 * title. Each click handler wraps that same object in a new Bundle under "game_info", adds a
 * "game_type" string where the target screen takes one, and starts that screen. The handlers are
 * wired by the generated binding class, so button ids and method names must stay in step with it.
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

public class OpenGameDashboardActivity extends BaseAppCompactActivity {

    /**
     * Stays null when the launching intent has no "bundle" extra. The handlers still forward it,
     * so every target screen then receives a null "game_info".
     */
    MatkaGameInfo matkaGameInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_game_dashboard);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // hasExtra only checks the key. If the key maps to null, requireNonNull throws a
        // NullPointerException and the activity fails to start.
        if (intent.hasExtra("bundle")) {
            Bundle b = Objects.requireNonNull(intent.getBundleExtra("bundle"));
            // The cast throws ClassCastException if "game_info" holds another Serializable type,
            // and it yields null if the key is absent from the bundle.
            matkaGameInfo = (MatkaGameInfo) b.getSerializable("game_info");
        }

        setUpToolbar((backIV, titleTV, rlWallet, tvWalletBalance) -> {
            rlWallet.setVisibility(View.GONE);
            // With game info, the title is the game's name, a space and the dashboard string.
            // Without it, the fixed starline dashboard string is shown.
            if (matkaGameInfo != null) {
                titleTV.setText(String.format("%s %s", matkaGameInfo.getName(), getString(R.string.dashboard)));
            } else {
                titleTV.setText(getString(R.string.kuber_starline_dashboard));
            }
            backIV.setOnClickListener(v -> onBackPressed());
        });
    }

    @OnClick(R.id.btn_single_ank)
    void onSingleAnkClick() {
        // The launch bundle is rebuilt on every click under the same keys this activity reads in
        // onCreate, so the next screen can unpack it the same way.
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        intent.putExtra("game_type", "SINGLE");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_jodi)
    void onJodiClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        intent.putExtra("game_type", "JODI");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_single_patti)
    void onSinglePattiClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        intent.putExtra("game_type", "SINGLE_PATTI");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_double_patti)
    void onDoublePattiClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        intent.putExtra("game_type", "DOUBLE_PATTI");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_triple_patti)
    void onTriplePattiClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        intent.putExtra("game_type", "TRIPLE_PATTI");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_half_sangam)
    void onHalfSangamClick() {
        Intent intent = new Intent(mActivity, SangamActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        // Half and full sangam both open SangamActivity; only the "game_type" value tells the two
        // apart.
        intent.putExtra("game_type", "HALF_SANGAM");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_full_sangam)
    void onFullSangamClick() {
        Intent intent = new Intent(mActivity, SangamActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        intent.putExtra("game_type", "FULL_SANGAM");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_red_bracket)
    void onRedBracketClick() {
        // RedBracketActivity gets the same "JODI" type as the plain jodi button, so any difference
        // in behaviour comes from the target class, not the type string.
        Intent intent = new Intent(mActivity, RedBracketActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        intent.putExtra("game_type", "JODI");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_even_odd)
    void onEvenOddClick() {
        Intent intent = new Intent(mActivity, EvenOddActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        // Even/odd reuses the "SINGLE" type string.
        intent.putExtra("game_type", "SINGLE");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_sp_dp_tp)
    void onSPDPTPClick() {
        Intent intent = new Intent(mActivity, SPDPTPActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        // Unlike the other handlers, this one adds no "game_type" extra, so SPDPTPActivity
        // receives only the game info.
        intent.putExtra("bundle", b);
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_group_jodi)
    void onGroupJodiClick() {
        Intent intent = new Intent(mActivity, GroupJodiActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        intent.putExtra("game_type", "JODI");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_two_digit_panel)
    void onTwoDigitPanelClick() {
        Intent intent = new Intent(mActivity, TwoDigitPanelActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        intent.putExtra("game_type", "TWO_DIGIT_PANEL");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_panel_group)
    void onPanelGroupClick() {
        Intent intent = new Intent(mActivity, PanelGroupActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        intent.putExtra("game_type", "PANEL_GROUP");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_sp_motor)
    void onSPMotorClick() {
        Intent intent = new Intent(mActivity, SPMotorActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        // SP motor sends the same "SINGLE_PATTI" type as the single patti button, and DP motor
        // below likewise repeats "DOUBLE_PATTI".
        intent.putExtra("game_type", "SINGLE_PATTI");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_dp_motor)
    void onDPMotorClick() {
        Intent intent = new Intent(mActivity, DPMotorActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", b);
        intent.putExtra("game_type", "DOUBLE_PATTI");
        startActivityOnTop(intent, false);
    }
}
