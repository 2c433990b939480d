/*
 * Lists BiddingInfo entries as rows of digit and points, each with a delete icon whose tap is
 * passed to the caller's DeleteBidding callback with the row position. The list is held by
 * reference, so additions or removals by the caller show only after the adapter is notified.
 * Holders are created per visible row and rebound as the list scrolls, with DataHolder binding its
 * views when constructed.
 */
package com.galvozo.center.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvozo.center.R;
import com.galvozo.center.model.BiddingInfo;

import java.util.ArrayList;

public class AdapterStarlineBidding extends RecyclerView.Adapter<AdapterStarlineBidding.DataHolder> {

    Context mContext;
    ArrayList<BiddingInfo> biddingInfoArrayList;
    /**
     * Receives delete taps; the adapter itself never changes the list.
     */
    DeleteBidding mDeleteBidding;

    public AdapterStarlineBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList,DeleteBidding mDeleteBidding){
        this.mContext = mContext;
        this.biddingInfoArrayList = biddingInfoArrayList;
        this.mDeleteBidding = mDeleteBidding;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_starline_bidding,parent,false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        BiddingInfo biddingInfo = biddingInfoArrayList.get(position);

        holder.tvBiddingaDigit.setText(biddingInfo.getBiddingDigit());
        holder.tvBiddingPoints.setText(biddingInfo.getBiddingPoints());

        // A new listener is set on every bind so a recycled holder reports its current position
        // rather than that of an earlier row.
        holder.btnDeleteBidding.setOnClickListener(view -> {
            mDeleteBidding.onDeleteBidding(position);
        });
    }

    @Override
    public int getItemCount() {
        return biddingInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_bidding_digit)TextView tvBiddingaDigit;
        @BindView(R.id.tv_bidding_points)TextView tvBiddingPoints;
        @BindView(R.id.iv_delete_bidding)ImageView btnDeleteBidding;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface DeleteBidding{
        void onDeleteBidding(int position);
    }
}
