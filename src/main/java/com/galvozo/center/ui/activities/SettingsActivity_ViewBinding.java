/*
 * Binds the six switches of the settings screen to the activity's fields and routes debounced
 * clicks on the change-MPIN entry to its handler, keeping that view so unbind can detach the
 * listener.
 */
package com.galvozo.center.ui.activities;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View changeMPinView;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or has the wrong view type.
    target.switchMPinLogin = Utils.findRequiredViewAsType(source, R.id.switch_mpin_login, "field 'switchMPinLogin'", SwitchCompat.class);
    target.switchNotifications = Utils.findRequiredViewAsType(source, R.id.switch_notifications, "field 'switchNotifications'", SwitchCompat.class);
    target.switchMainNotification = Utils.findRequiredViewAsType(source, R.id.switch_main_notification, "field 'switchMainNotification'", SwitchCompat.class);
    target.switchGameNotification = Utils.findRequiredViewAsType(source, R.id.switch_game_notification, "field 'switchGameNotification'", SwitchCompat.class);
    target.switchStarlineNotification = Utils.findRequiredViewAsType(source, R.id.switch_starline_notification, "field 'switchStarlineNotification'", SwitchCompat.class);
    target.switchJackpotNotification = Utils.findRequiredViewAsType(source, R.id.switch_jackpot_notification, "field 'switchJackpotNotification'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_settings_change_mpin, "method 'onChangeMPinClick'");
    changeMPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMPinClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchMPinLogin = null;
    target.switchNotifications = null;
    target.switchMainNotification = null;
    target.switchGameNotification = null;
    target.switchStarlineNotification = null;
    target.switchJackpotNotification = null;

    changeMPinView.setOnClickListener(null);
    changeMPinView = null;
  }
}
