/*
 * Shows TopFiveWinners entries as rows whose text fields each get a " :  " prefix and whose
 * background cycles through a fixed set of drawables by position. Only a reference to the caller's
 * list is kept, so the row count and contents follow that list as it stands when RecyclerView
 * asks.
 */
package com.galvozo.center.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvozo.center.R;
import com.galvozo.center.model.TopFiveWinners;

import java.util.ArrayList;

public class AdapterTopFiveWinners extends RecyclerView.Adapter<AdapterTopFiveWinners.DataHolder> {

    Context mContext;
    ArrayList<TopFiveWinners> topFiveWinnersArrayList;

    public AdapterTopFiveWinners(Context mContext, ArrayList<TopFiveWinners> topFiveWinnersArrayList){
        this.mContext = mContext;
        this.topFiveWinnersArrayList = topFiveWinnersArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_top_five_winners,parent,false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // position indexes the list directly, so it must be below getItemCount.
        TopFiveWinners topFiveWinners = topFiveWinnersArrayList.get(position);

        // Positions 0 to 5 each get their own background, bg_one to bg_six, and positions 6 to 9
        // reuse the first four: position 7 gets bg_two and position 9 gets bg_four. Positions
        // above 9 match no case and leave the background the holder already has.
        switch (position){
            case 0:
            case 6:
                holder.llTopFiveDeposits.setBackgroundResource(R.drawable.bg_one);
                break;
            case 1:
            case 7:
                holder.llTopFiveDeposits.setBackgroundResource(R.drawable.bg_two);
                break;
            case 2:
            case 8:
                holder.llTopFiveDeposits.setBackgroundResource(R.drawable.bg_three);
                break;
            case 3:
            case 9:
                holder.llTopFiveDeposits.setBackgroundResource(R.drawable.bg_four);
                break;
            case 4:
                holder.llTopFiveDeposits.setBackgroundResource(R.drawable.bg_five);
                break;
            case 5:
                holder.llTopFiveDeposits.setBackgroundResource(R.drawable.bg_six);
                break;
        }

        // Each value is shown after a fixed " :  " separator. String concatenation turns a null
        // value into the text "null" rather than failing.
        holder.tvUserName.setText(" :  " + topFiveWinners.getUserName());
        holder.tvWinningAmount.setText(" :  " + topFiveWinners.getWinningAmount());
        holder.tvOpenDays.setText(" :  " + topFiveWinners.getOpenDays());
        holder.tvGameName.setText(" :  " + topFiveWinners.getGameName());
        holder.tvGameDigit.setText(" :  " + topFiveWinners.getDigit());
    }

    @Override
    public int getItemCount() {
        return topFiveWinnersArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_user_name)TextView tvUserName;
        /**
         * This field is bound to the tv_deposit_amount view, so the winning amount appears in that
         * view.
         */
        @BindView(R.id.tv_deposit_amount)TextView tvWinningAmount;
        @BindView(R.id.tv_open_days)TextView tvOpenDays;
        @BindView(R.id.tv_game_name)TextView tvGameName;
        @BindView(R.id.tv_game_digit)TextView tvGameDigit;
        @BindView(R.id.ll_top_five_deposits)LinearLayout llTopFiveDeposits;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
