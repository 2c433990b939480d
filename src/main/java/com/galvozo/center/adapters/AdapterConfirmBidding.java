/*
 * Lists bids awaiting confirmation in a RecyclerView, one row per BiddingInfo, showing its digit,
 * points and game type. Rows are inflated from adapter_confirm_bidding, and each DataHolder finds
 * its views through ButterKnife in its constructor. onBindViewHolder only copies text, so rows
 * carry no visibility or colour state to reset on reuse.
 */
package com.galvozo.center.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvozo.center.R;
import com.galvozo.center.model.BiddingInfo;

import java.util.ArrayList;

public class AdapterConfirmBidding extends RecyclerView.Adapter<AdapterConfirmBidding.DataHolder> {

    Context mContext;
    ArrayList<BiddingInfo> biddingInfoArrayList;

    public AdapterConfirmBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList) {
        this.mContext = mContext;
        this.biddingInfoArrayList = biddingInfoArrayList;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false: RecyclerView adds the row itself, and the parent only supplies
        // layout params.
        return new AdapterConfirmBidding.DataHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_confirm_bidding, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position) {
        // position comes from the range given by getItemCount over this same list, so the list
        // must not change without notifying the adapter.
        BiddingInfo bidding = biddingInfoArrayList.get(position);
        holder.tvBiddingaDigit.setText(bidding.getBiddingDigit());
        holder.tvBiddingPoints.setText(bidding.getBiddingPoints());
        holder.tvBiddingGameType.setText(bidding.getBiddingGameType());
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows; the list must not be null.
        return biddingInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bidding_digit)
        TextView tvBiddingaDigit;
        @BindView(R.id.tv_bidding_points)
        TextView tvBiddingPoints;
        @BindView(R.id.tv_bidding_game_type)
        TextView tvBiddingGameType;

        public DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
