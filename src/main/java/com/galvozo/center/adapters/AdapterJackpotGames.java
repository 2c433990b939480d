/*
 * Lists jackpot games, one row per entry, showing the message, time and result. Each row switches
 * between a play button and a closed button according to the betting flag. Only the play button
 * gets a listener, and it hands the bound game to the caller's callback.
 */
package com.galvozo.center.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvozo.center.R;
import com.galvozo.center.model.JackpotGameInfo;

import java.util.ArrayList;

public class AdapterJackpotGames extends RecyclerView.Adapter<AdapterJackpotGames.DataHolder> {


    Context mContext;
    /**
     * Held by reference; its size is the row count.
     */
    ArrayList<JackpotGameInfo> jackpotGameInfoArrayList;
    JackpotButtonPlayClick jackpotButtonPlayClick;

    public AdapterJackpotGames(Context mContext, ArrayList<JackpotGameInfo> jackpotGameInfoArrayList, JackpotButtonPlayClick jackpotButtonPlayClick) {
        this.mContext = mContext;
        this.jackpotGameInfoArrayList = jackpotGameInfoArrayList;
        this.jackpotButtonPlayClick = jackpotButtonPlayClick;
    }

    @NonNull
    @Override
    public AdapterJackpotGames.DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_jackpot_games, parent, false);
        return new DataHolder(v);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull AdapterJackpotGames.DataHolder holder, int position) {
        // Rows are recycled, so every view state below is set on each bind rather than left over
        // from an earlier item.
        JackpotGameInfo jackpotGameInfo = jackpotGameInfoArrayList.get(position);
        holder.tvJackpotGameStatus.setText(jackpotGameInfo.getMsg());
        holder.tvJackpotGameTime.setText(jackpotGameInfo.getTime());
        holder.tvJackpotGameResult.setText(jackpotGameInfo.getResult());
        // Only the exact string "no" counts as closed; any other value, including "No" with a
        // capital, shows the play button. The flag must not be null.
        if(jackpotGameInfo.getIs_betting_on().equals("no")){
            // Each branch sets the visibility of both buttons, so a recycled row never shows both
            // or neither.
            holder.btnClosedJackpotGame.setVisibility(View.VISIBLE);
            holder.btnPlayJackpotGame.setVisibility(View.GONE);
            holder.ivJackpotGameIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_clock_unselect));
        }else {
            holder.btnClosedJackpotGame.setVisibility(View.GONE);
            holder.btnPlayJackpotGame.setVisibility(View.VISIBLE);
            holder.ivJackpotGameIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_clock));
        }
        // The listener is set anew on each bind so the lambda captures this row's game; the closed
        // button gets no listener here.
        holder.btnPlayJackpotGame.setOnClickListener(v -> jackpotButtonPlayClick.onJackpotButtonPlayClick(jackpotGameInfo));
    }

    @Override
    public int getItemCount() {
        return jackpotGameInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_jackpot_game_status)
        TextView tvJackpotGameStatus;
        @BindView(R.id.iv_jackpot_game_icon)
        ImageView ivJackpotGameIcon;
        @BindView(R.id.tv_jackpot_game_time)
        TextView tvJackpotGameTime;
        @BindView(R.id.tv_jackpot_game_result)
        TextView tvJackpotGameResult;
        @BindView(R.id.btn_play_jackpot_game)
        Button btnPlayJackpotGame;
        @BindView(R.id.btn_closed_jackpot_game)
        Button btnClosedJackpotGame;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface JackpotButtonPlayClick{
        void onJackpotButtonPlayClick(JackpotGameInfo jackpotGame);
    }
}
