/*
 * Displays StarlineGameInfo entries as rows with a status message, time and result, and switches
 * each row between an open and a closed look based on its betting flag. When the game is open the
 * play button shows, and a tap passes that row's StarlineGameInfo to the StarlineButtonPlayClick
 * callback. When it is closed, a closed button takes its place. The list is held by reference and
 * read on every bind and count.
 */
package com.galvozo.center.adapters;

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
import com.galvozo.center.model.StarlineGameInfo;

import java.util.ArrayList;

public class AdapterStarlineGames extends RecyclerView.Adapter<AdapterStarlineGames.DataHolder>{

    Context mContext;
    ArrayList<StarlineGameInfo> starlineGameInfoArrayList;
    StarlineButtonPlayClick starlineButtonPlayClick;

    public AdapterStarlineGames(Context mContext, ArrayList<StarlineGameInfo> starlineGameInfoArrayList,StarlineButtonPlayClick starlineButtonPlayClick){
        this.mContext = mContext;
        this.starlineGameInfoArrayList = starlineGameInfoArrayList;
        this.starlineButtonPlayClick = starlineButtonPlayClick;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_starline_games,parent,false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        StarlineGameInfo starlineGameInfo = starlineGameInfoArrayList.get(position);

        holder.tvStarlineGameStatus.setText(starlineGameInfo.getMsg());
        holder.tvStarlineGameTime.setText(starlineGameInfo.getTime());
        holder.tvStarlineGameResult.setText(starlineGameInfo.getResult());

        // Only the exact string "no" marks a game as closed; any other value, such as "yes" or
        // "No", takes the open branch. getIs_betting_on must return a non-null value here, since
        // equals is called on its result.
        if (starlineGameInfo.getIs_betting_on().equals("no")){
            // Both visibility states and the icon are set in each branch because holders are
            // recycled, and a row left unset would keep the look of the game it last showed.
            holder.btnClosedStarlineGame.setVisibility(View.VISIBLE);
            holder.btnPlayStarlineGame.setVisibility(View.GONE);

            holder.ivStarlineGameIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_clock_unselect));

        }else{
            holder.btnClosedStarlineGame.setVisibility(View.GONE);
            holder.btnPlayStarlineGame.setVisibility(View.VISIBLE);

            holder.ivStarlineGameIcon.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_clock));
        }

        // The listener captures the entry object itself rather than the position, so the callback
        // gets the game that was bound here. It is set even while the button is hidden.
        holder.btnPlayStarlineGame.setOnClickListener(view -> {
            starlineButtonPlayClick.onStarlineButtonPlayClick(starlineGameInfo);
        });
    }

    @Override
    public int getItemCount() {
        return starlineGameInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_starline_game_status)TextView tvStarlineGameStatus;
        @BindView(R.id.iv_starline_game_icon)ImageView ivStarlineGameIcon;
        @BindView(R.id.tv_starline_game_time)TextView tvStarlineGameTime;
        @BindView(R.id.tv_starline_game_result)TextView tvStarlineGameResult;
        @BindView(R.id.btn_play_starline_game)Button btnPlayStarlineGame;
        @BindView(R.id.btn_closed_starline_game)Button btnClosedStarlineGame;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface StarlineButtonPlayClick{
        void onStarlineButtonPlayClick(StarlineGameInfo starlineGameInfo);
    }
}
