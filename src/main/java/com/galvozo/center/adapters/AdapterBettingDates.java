/*
 * Lists betting dates and marks each row "Bet Open" in green or "Bet Close" in red. The choice
 * compares the row's date with today's date and uses the bidding settings passed in. Tapping a row
 * forwards it to the GameDateClick callback unless its label reads "Bet Close", in which case a
 * toast is shown instead. The label text itself is the gate, so the status strings set in
 * onBindViewHolder and the click check must stay identical.
 */
package com.galvozo.center.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvozo.center.R;
import com.galvozo.center.model.BettingDates;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AdapterBettingDates extends RecyclerView.Adapter<AdapterBettingDates.DataHolder> {

    Context mContext;
    ArrayList<BettingDates> bettingDatesArrayList;
    GameDateClick gameDateClick;

    /**
     * Compared against "next_date" in onBindViewHolder; any other value selects the same-day
     * rules.
     */
    String defaultBiddingDate;
    /**
     * Only "close" matters, and only for JODI, HALF_SANGAM and FULL_SANGAM rows dated today.
     */
    String defaultBiddingGame;
    String gameType;

    public AdapterBettingDates(Context mContext, ArrayList<BettingDates> bettingDatesArrayList, GameDateClick gameDateClick, String defaultBiddingDate, String defaultBiddingGame, String gameType) {
        this.mContext = mContext;
        this.bettingDatesArrayList = bettingDatesArrayList;
        this.gameDateClick = gameDateClick;
        this.defaultBiddingDate = defaultBiddingDate;
        this.defaultBiddingGame = defaultBiddingGame;
        this.gameType = gameType;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_betting_dates, parent, false);

        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        BettingDates betting = bettingDatesArrayList.get(position);

        holder.tvGameDate.setText(betting.getDate1());
        holder.tvGameDay.setText(betting.getDay());

        Date today = Calendar.getInstance().getTime();
        // Today is formatted as dd/MM/yyyy and compared as text, so getDate1 must use that exact
        // pattern with a two-digit day and month; any other spelling never matches today.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        if(defaultBiddingDate.equals("next_date")) {

            // With next_date, only today's row is closed and every other date stays open.
            if(betting.getDate1().equals(formatter.format(today))) {

                holder.tvGameStatus.setText("Bet Close");
                holder.tvGameStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));

            } else {

                holder.tvGameStatus.setText("Bet Open");
                holder.tvGameStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));

            }

        } else {

            if(betting.getDate1().equals(formatter.format(today))) {

                // Example: for a row dated today, gameType "JODI" with defaultBiddingGame "close"
                // gives "Bet Close", while any other gameType, or any other defaultBiddingGame
                // value, leaves it "Bet Open".
                if(gameType.equals("JODI") || gameType.equals("HALF_SANGAM") || gameType.equals("FULL_SANGAM")) {

                    if(defaultBiddingGame.equals("close")) {

                        holder.tvGameStatus.setText("Bet Close");
                        holder.tvGameStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));


                    } else {

                        holder.tvGameStatus.setText("Bet Open");
                        holder.tvGameStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));


                    }

                } else {


                    holder.tvGameStatus.setText("Bet Open");
                    holder.tvGameStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));

                }

            } else {

                holder.tvGameStatus.setText("Bet Open");
                holder.tvGameStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));

            }

        }

        holder.itemView.setOnClickListener(v -> {

            // Reads the label set above rather than recomputing the rules, so a click follows
            // whatever status was last bound to this holder.
            if(holder.tvGameStatus.getText().equals("Bet Close")) {

                Toast.makeText(mContext, "Betting is colsed for today", Toast.LENGTH_SHORT).show();

            } else {

                gameDateClick.onGameDateClick(betting);
            }

        });

    }

    @Override
    public int getItemCount() {
        return bettingDatesArrayList.size();
    }

    public interface GameDateClick {
        void onGameDateClick(BettingDates bettingDates);
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_game_date)
        TextView tvGameDate;

        @BindView(R.id.tv_game_day)
        TextView tvGameDay;

        @BindView(R.id.tv_game_status)
        TextView tvGameStatus;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
