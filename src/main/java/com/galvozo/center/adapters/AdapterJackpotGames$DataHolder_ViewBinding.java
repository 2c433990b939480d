/*
 * Copies the jackpot row's six views into the holder's fields, checking each one's id and type,
 * and nulls them all again on unbind. ButterKnife.bind in the holder's constructor creates this
 * binder, and unbind may be called only once because a second call throws.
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

public class AdapterJackpotGames$DataHolder_ViewBinding implements Unbinder {
  private AdapterJackpotGames.DataHolder target;

  @UiThread
  public AdapterJackpotGames$DataHolder_ViewBinding(AdapterJackpotGames.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the row or
    // the view has another class, so a layout mismatch shows up when the holder is built.
    target.tvJackpotGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_game_status, "field 'tvJackpotGameStatus'", TextView.class);
    target.ivJackpotGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_jackpot_game_icon, "field 'ivJackpotGameIcon'", ImageView.class);
    target.tvJackpotGameTime = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_game_time, "field 'tvJackpotGameTime'", TextView.class);
    target.tvJackpotGameResult = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_game_result, "field 'tvJackpotGameResult'", TextView.class);
    target.btnPlayJackpotGame = Utils.findRequiredViewAsType(source, R.id.btn_play_jackpot_game, "field 'btnPlayJackpotGame'", Button.class);
    target.btnClosedJackpotGame = Utils.findRequiredViewAsType(source, R.id.btn_closed_jackpot_game, "field 'btnClosedJackpotGame'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterJackpotGames.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call hit the check above.
    this.target = null;

    target.tvJackpotGameStatus = null;
    target.ivJackpotGameIcon = null;
    target.tvJackpotGameTime = null;
    target.tvJackpotGameResult = null;
    target.btnPlayJackpotGame = null;
    target.btnClosedJackpotGame = null;
  }
}
