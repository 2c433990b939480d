/*
 * Attaches the six views of a starline game row to an AdapterStarlineGames.DataHolder: status,
 * time and result texts, a clock icon, and separate play and closed buttons. The constructor finds
 * each view by id in the row and fails if any is absent or of another type. unbind nulls all six
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterStarlineGames$DataHolder_ViewBinding implements Unbinder {
  private AdapterStarlineGames.DataHolder target;

  @UiThread
  public AdapterStarlineGames$DataHolder_ViewBinding(AdapterStarlineGames.DataHolder target,
      View source) {
    this.target = target;

    target.tvStarlineGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_starline_game_status, "field 'tvStarlineGameStatus'", TextView.class);
    target.ivStarlineGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_starline_game_icon, "field 'ivStarlineGameIcon'", ImageView.class);
    target.tvStarlineGameTime = Utils.findRequiredViewAsType(source, R.id.tv_starline_game_time, "field 'tvStarlineGameTime'", TextView.class);
    target.tvStarlineGameResult = Utils.findRequiredViewAsType(source, R.id.tv_starline_game_result, "field 'tvStarlineGameResult'", TextView.class);
    // Play and closed are two distinct buttons; the adapter shows one and hides the other for each
    // game.
    target.btnPlayStarlineGame = Utils.findRequiredViewAsType(source, R.id.btn_play_starline_game, "field 'btnPlayStarlineGame'", Button.class);
    target.btnClosedStarlineGame = Utils.findRequiredViewAsType(source, R.id.btn_closed_starline_game, "field 'btnClosedStarlineGame'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterStarlineGames.DataHolder target = this.target;
    // Because target is cleared before the fields, any later unbind on this object stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStarlineGameStatus = null;
    target.ivStarlineGameIcon = null;
    target.tvStarlineGameTime = null;
    target.tvStarlineGameResult = null;
    target.btnPlayStarlineGame = null;
    target.btnClosedStarlineGame = null;
  }
}
