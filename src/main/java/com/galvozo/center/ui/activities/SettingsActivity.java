/*
 * Settings screen that shows stored on/off preferences in six switches and writes each toggle
 * straight back, with no separate save step. Every switch is filled from mPrefManager first and
 * gets its listener afterwards. Later taps store the new value immediately. The four topic
 * switches also call Firebase Messaging when turned off. Turning one on only stores the flag.
 */
package com.galvozo.center.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;

/**
 * Switches for MPIN login, all notifications and the four notification topics, each showing and
 * storing its preference. A topic switched off is unsubscribed here; DashboardActivity subscribes
 * the enabled topics again on its next resume. The change-MPIN entry opens GeneratePinActivity.
 */
public class SettingsActivity extends BaseAppCompactActivity {

    @BindView(R.id.switch_mpin_login)
    SwitchCompat switchMPinLogin;
    @BindView(R.id.switch_notifications)
    SwitchCompat switchNotifications;
    @BindView(R.id.switch_main_notification)
    SwitchCompat switchMainNotification;
    @BindView(R.id.switch_game_notification)
    SwitchCompat switchGameNotification;
    @BindView(R.id.switch_starline_notification)
    SwitchCompat switchStarlineNotification;
    @BindView(R.id.switch_jackpot_notification)
    SwitchCompat switchJackpotNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        // The wallet area is hidden on this screen, and the toolbar icon acts as a back button.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.settings_title));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

        // The current values are shown before the listeners are set, so showing them stores nothing.
        switchMPinLogin.setChecked(mPrefManager.isMPinLoginEnabled());
        // The master notification switch only stores its flag; unlike the topic switches, it makes
        // no Firebase call here.
        switchNotifications.setChecked(mPrefManager.getIsNotificationEnabled());
        switchMainNotification.setChecked(mPrefManager.isMainNotificationEnabled());
        switchGameNotification.setChecked(mPrefManager.isGameNotificationEnabled());
        switchStarlineNotification.setChecked(mPrefManager.isStarlineNotificationEnabled());
        switchJackpotNotification.setChecked(mPrefManager.isJackpotNotificationEnabled());

        // Each tap overwrites the stored flag at once, so leaving the screen needs no confirm
        // step.
        switchMPinLogin.setOnCheckedChangeListener((buttonView, isChecked) -> mPrefManager.putMPinLoginEnabled(isChecked));

        switchNotifications.setOnCheckedChangeListener((buttonView, isChecked) -> mPrefManager.putIsNotificationEnabled(isChecked));

        // The topic names are the ones DashboardActivity.onResume subscribes.
        switchMainNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPrefManager.putMainNotificationEnabled(isChecked);
            // The unsubscribe is asynchronous and its result is not checked; the stored flag is
            // written first either way.
            if (!isChecked) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("main_notification");
            }
        });

        switchGameNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPrefManager.putGameNotificationEnabled(isChecked);
            if (!isChecked) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("game_notification");
            }
        });

        switchStarlineNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPrefManager.putStarlineNotificationEnabled(isChecked);
            if (!isChecked) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("starline_notification");
            }
        });

        switchJackpotNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPrefManager.putJackpotNotificationEnabled(isChecked);
            if (!isChecked) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("jackpot_notification");
            }
        });
    }

    @OnClick(R.id.btn_settings_change_mpin)
    void onChangeMPinClick() {
        // Changing the MPIN happens entirely on GeneratePinActivity; this screen holds no PIN
        // value.
        startActivityOnTop(GeneratePinActivity.class, false);
    }
}
