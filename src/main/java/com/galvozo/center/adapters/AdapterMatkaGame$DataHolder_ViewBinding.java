/*
 * Copies the seven views of a game row into the holder, including the info image and the whole
 * card, checking each one's id and type, and clears them all on unbind. Created by
 * ButterKnife.bind in the holder's constructor; a second unbind throws.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterMatkaGame$DataHolder_ViewBinding implements Unbinder {
  private AdapterMatkaGame.DataHolder target;

  @UiThread
  public AdapterMatkaGame$DataHolder_ViewBinding(AdapterMatkaGame.DataHolder target, View source) {
    this.target = target;

    target.tvGameOpenCloseTiming = Utils.findRequiredViewAsType(source, R.id.tv_game_open_close_timing, "field 'tvGameOpenCloseTiming'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvPannaName = Utils.findRequiredViewAsType(source, R.id.tv_panna_name, "field 'tvPannaName'", TextView.class);
    target.tvGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'tvGameStatus'", TextView.class);
    target.btnPlayGame = Utils.findRequiredViewAsType(source, R.id.btn_play_game, "field 'btnPlayGame'", Button.class);
    // The info control is looked up as an ImageView, so the layout element must be an ImageView or
    // a subclass.
    target.btnGameInfo = Utils.findRequiredViewAsType(source, R.id.btn_game_info, "field 'btnGameInfo'", ImageView.class);
    // The adapter forwards taps on this card to the play button.
    target.btnMatkaGame = Utils.findRequiredViewAsType(source, R.id.btn_matka_game, "field 'btnMatkaGame'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMatkaGame.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, the check above rejects any further call.
    this.target = null;

    target.tvGameOpenCloseTiming = null;
    target.tvGameName = null;
    target.tvPannaName = null;
    target.tvGameStatus = null;
    target.btnPlayGame = null;
    target.btnGameInfo = null;
    target.btnMatkaGame = null;
  }
}
