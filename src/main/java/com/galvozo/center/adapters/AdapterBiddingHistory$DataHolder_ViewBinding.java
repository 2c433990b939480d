/*
 * Connects each view field of an AdapterBiddingHistory.DataHolder to its child view in an inflated
 * row, and later clears those references. The constructor fills all thirteen fields from the
 * source view. unbind() sets them back to null and works only once per binding object.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterBiddingHistory$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind() has run, which is how a repeated
   * unbind() is detected.
   */
  private AdapterBiddingHistory.DataHolder target;

  /**
   * Each lookup searches source by resource id and casts the view to the given class.
   * ButterKnife's findRequiredViewAsType throws IllegalStateException, citing the quoted field
   * text, when an id is absent. A layout missing any of these ids therefore fails when the holder
   * is built, not later in onBindViewHolder.
   */
  public AdapterBiddingHistory$DataHolder_ViewBinding(AdapterBiddingHistory.DataHolder target,
      View source) {
    this.target = target;

    target.tvBidHistoryGameName = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_game_name, "field 'tvBidHistoryGameName'", TextView.class);
    target.tvBidPlayedOn = Utils.findRequiredViewAsType(source, R.id.tv_played_on, "field 'tvBidPlayedOn'", TextView.class);
    target.tvBidPlayedFor = Utils.findRequiredViewAsType(source, R.id.tv_played_for, "field 'tvBidPlayedFor'", TextView.class);
    target.tvBidHistoryId = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_id, "field 'tvBidHistoryId'", TextView.class);
    target.tvBidHistoryDigit = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_digit, "field 'tvBidHistoryDigit'", TextView.class);
    target.tvBidHistoryPoints = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_points, "field 'tvBidHistoryPoints'", TextView.class);
    target.tvBidHistoryTime = Utils.findRequiredViewAsType(source, R.id.tv_bid_history_time, "field 'tvBidHistoryTime'", TextView.class);
    target.rlGameLost = Utils.findRequiredViewAsType(source, R.id.rl_lost, "field 'rlGameLost'", RelativeLayout.class);
    target.rlGameResultPending = Utils.findRequiredViewAsType(source, R.id.rl_pending, "field 'rlGameResultPending'", RelativeLayout.class);
    target.rlGameWon = Utils.findRequiredViewAsType(source, R.id.rl_won, "field 'rlGameWon'", RelativeLayout.class);
    target.tvBettingWon = Utils.findRequiredViewAsType(source, R.id.tv_betting_won, "field 'tvBettingWon'", TextView.class);
    target.tvBettingResult = Utils.findRequiredViewAsType(source, R.id.tv_betting_result, "field 'tvBettingResult'", TextView.class);
    target.tvBettingPending = Utils.findRequiredViewAsType(source, R.id.tv_betting_pending, "field 'tvBettingPending'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterBiddingHistory.DataHolder target = this.target;
    // target is read and then nulled before the fields are cleared, so a second call finds null
    // here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBidHistoryGameName = null;
    target.tvBidPlayedOn = null;
    target.tvBidPlayedFor = null;
    target.tvBidHistoryId = null;
    target.tvBidHistoryDigit = null;
    target.tvBidHistoryPoints = null;
    target.tvBidHistoryTime = null;
    target.rlGameLost = null;
    target.rlGameResultPending = null;
    target.rlGameWon = null;
    target.tvBettingWon = null;
    target.tvBettingResult = null;
    target.tvBettingPending = null;
  }
}
