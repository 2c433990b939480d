/*
 * Shows each game type as a tappable row and passes taps to a listener, but may refuse a tap on an
 * OPEN row for today's date. The adapter keeps the caller's list, one game's info and the chosen
 * date string. Each bind sets the name text and a fresh click listener. The allow-or-block
 * decision is made when the row is tapped, not when it is bound.
 */
package com.galvozo.center.adapters;

import android.annotation.SuppressLint;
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
import com.galvozo.center.model.GameType;
import com.galvozo.center.model.MatkaGameInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AdapterGameType extends RecyclerView.Adapter<AdapterGameType.DataHolder> {


    Context mContext;
    /**
     * Kept by reference; getItemCount and each bind read it directly.
     */
    ArrayList<GameType> gameTypeArrayList;
    GameTypeClick mGameTypeClick;
    MatkaGameInfo matkaGameInfo;
    /**
     * Compared as text with today's date formatted dd/MM/yyyy, so it must use that same pattern or
     * it never matches.
     */
    String selectedGameDate;


    public AdapterGameType(Context mContext, ArrayList<GameType> gameTypeArrayList, GameTypeClick mGameTypeClick, MatkaGameInfo matkaGameInfo, String selectedGameDate) {
        this.mContext = mContext;
        this.gameTypeArrayList = gameTypeArrayList;
        this.mGameTypeClick = mGameTypeClick;
        this.matkaGameInfo = matkaGameInfo;
        this.selectedGameDate = selectedGameDate;
    }

    @NonNull
    @Override
    public AdapterGameType.DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_game_type, parent, false);
        return new DataHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdapterGameType.DataHolder holder, int position) {
        GameType gameType = gameTypeArrayList.get(position);
        holder.tvGameType.setText(gameType.getName());
        // Locale.US fixes the digit form, so the formatted string compares the same on any device
        // locale.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        holder.tvGameType.setOnClickListener(v -> {
            // The current time is taken at click time, so a row bound before midnight compares
            // against the day of the click.
            Date c = Calendar.getInstance().getTime();
            // When bidding defaults to the next date, every tap goes through.
            if(matkaGameInfo.getDefault_bidding_date().equals("next_date")){
                mGameTypeClick.onGameTypeClick(gameType);
            }else{
                // All three must hold to block: the default game is "close", the row's current
                // text contains upper-case OPEN, and the selected date string equals today's. A
                // row whose name contains OPEN but whose selected date is another day still goes
                // through.
                if(matkaGameInfo.getDefault_bidding_game().equals("close") && holder.tvGameType.getText().toString().contains("OPEN") && selectedGameDate.equals(df.format(c))){
                    Toast.makeText(mContext, "Bidding is closed for today.!", Toast.LENGTH_SHORT).show();
                }else{
                    mGameTypeClick.onGameTypeClick(gameType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gameTypeArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_game_type)
        TextView tvGameType;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface GameTypeClick{
        void onGameTypeClick(GameType gameType);
    }
}
