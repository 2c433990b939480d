/*
 * Shows past bids in a RecyclerView, one row per BiddingHistory entry. onCreateViewHolder inflates
 * the row layout, and DataHolder's constructor fills its view fields through ButterKnife.
 * onBindViewHolder then copies the entry's text into those views and picks one of three result
 * panels from the entry's result string. The list is kept by reference, so later changes to it
 * appear only after the caller notifies the adapter.
 */
package com.galvozo.center.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvozo.center.R;
import com.galvozo.center.model.BiddingHistory;

import java.util.ArrayList;

public class AdapterBiddingHistory extends RecyclerView.Adapter<AdapterBiddingHistory.DataHolder> {

    Context mContext;
    /**
     * Backs getItemCount and onBindViewHolder; adapter positions index straight into it.
     */
    ArrayList<BiddingHistory> biddingHistoryArrayList;

    public AdapterBiddingHistory(Context mContext, ArrayList<BiddingHistory> biddingHistoryArrayList) {
        this.mContext = mContext;
        this.biddingHistoryArrayList = biddingHistoryArrayList;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row gets matching layout params.
        return new DataHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_bidding_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position) {
        BiddingHistory biddingHistory = biddingHistoryArrayList.get(position);
        holder.tvBidHistoryGameName.setText(biddingHistory.getNarration());
        holder.tvBidPlayedOn.setText(biddingHistory.getBidOn());
        holder.tvBidPlayedFor.setText(biddingHistory.getPlayFor());
        holder.tvBidHistoryId.setText(biddingHistory.getId());
        holder.tvBidHistoryDigit.setText(biddingHistory.getDigit());
        holder.tvBidHistoryPoints.setText(biddingHistory.getAmount());
        holder.tvBidHistoryTime.setText(biddingHistory.getBidTime());
        // The result string picks the panel: exactly "Pending" shows the pending panel, exactly
        // "LOSE" the lost panel, and any other value is read as a winning amount. Every branch
        // sets all three visibilities, so a reused holder never keeps a panel from an earlier row.
        // getResult() must not be null here.
        if (biddingHistory.getResult().equals("Pending")) {
            holder.rlGameResultPending.setVisibility(View.VISIBLE);
            holder.rlGameLost.setVisibility(View.GONE);
            holder.rlGameWon.setVisibility(View.GONE);
        } else {
            if(biddingHistory.getResult().equals("LOSE")) {
                holder.rlGameResultPending.setVisibility(View.GONE);
                holder.rlGameLost.setVisibility(View.VISIBLE);
                holder.rlGameWon.setVisibility(View.GONE);
            }else{
                holder.rlGameResultPending.setVisibility(View.GONE);
                holder.rlGameLost.setVisibility(View.GONE);
                holder.rlGameWon.setVisibility(View.VISIBLE);
                // For a result of "500" the won panel reads "You Won Rs. 500".
                holder.tvBettingWon.setText("You Won Rs. "+biddingHistory.getResult());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type. RecyclerView then reuses a
        // recycled holder only for the same position and creates a new holder for every other
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return biddingHistoryArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bid_history_game_name)
        TextView tvBidHistoryGameName;
        @BindView(R.id.tv_played_on)
        TextView tvBidPlayedOn;
        @BindView(R.id.tv_played_for)
        TextView tvBidPlayedFor;
        @BindView(R.id.tv_bid_history_id)
        TextView tvBidHistoryId;
        @BindView(R.id.tv_bid_history_digit)
        TextView tvBidHistoryDigit;
        @BindView(R.id.tv_bid_history_points)
        TextView tvBidHistoryPoints;
        @BindView(R.id.tv_bid_history_time)
        TextView tvBidHistoryTime;
        @BindView(R.id.rl_lost)
        RelativeLayout rlGameLost;
        @BindView(R.id.rl_pending)
        RelativeLayout rlGameResultPending;
        @BindView(R.id.rl_won)
        RelativeLayout rlGameWon;
        @BindView(R.id.tv_betting_won)
        TextView tvBettingWon;
        @BindView(R.id.tv_betting_result)
        TextView tvBettingResult;
        @BindView(R.id.tv_betting_pending)
        TextView tvBettingPending;

        public DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A TextView only runs a marquee while it is selected, so this matters if the layout
            // sets that ellipsize mode on these three views.
            tvBettingWon.setSelected(true);
            tvBettingResult.setSelected(true);
            tvBettingPending.setSelected(true);
        }
    }
}
