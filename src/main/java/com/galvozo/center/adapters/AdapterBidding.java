/*
 * Lists the bids being placed, one row per BiddingInfo showing its digit, points and game type,
 * plus a delete icon. Deletion is not done here: the icon reports the row's position to the
 * DeleteBidding callback. Removing the entry and refreshing the adapter are left to the caller.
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

public class AdapterBidding extends RecyclerView.Adapter<AdapterBidding.DataHolder> {

    Context mContext;
    /**
     * Stores the list it was given, so entries removed by the callback owner change what
     * getItemCount and onBindViewHolder see once the adapter is notified.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;
    DeleteBidding mDeleteBidding;

    public AdapterBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList, DeleteBidding mDeleteBidding) {
        this.mContext = mContext;
        this.biddingInfoArrayList = biddingInfoArrayList;
        this.mDeleteBidding = mDeleteBidding;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_biddings, parent, false);

        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        BiddingInfo biddingInfo = biddingInfoArrayList.get(position);

        holder.tvBiddingaDigit.setText(biddingInfo.getBiddingDigit());
        holder.tvBiddingPoints.setText(biddingInfo.getBiddingPoints());
        holder.tvBiddingGameType.setText(biddingInfo.getBiddingGameType());

        // The position captured here is the one given at bind time; it is what the callback
        // receives when the icon is tapped.
        holder.btnDeleteBidding.setOnClickListener(v -> mDeleteBidding.onDeleteBidding(position));

    }

    @Override
    public int getItemCount() {
        return biddingInfoArrayList.size();
    }

    public interface DeleteBidding {
        void onDeleteBidding(int position);
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bidding_digit)
        TextView tvBiddingaDigit;

        @BindView(R.id.tv_bidding_points)
        TextView tvBiddingPoints;

        @BindView(R.id.tv_bidding_game_type)
        TextView tvBiddingGameType;

        @BindView(R.id.iv_delete_bidding)
        ImageView btnDeleteBidding;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Sets the four @BindView fields from itemView before any bind uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
