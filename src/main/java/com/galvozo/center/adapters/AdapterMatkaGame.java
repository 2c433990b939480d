/*
 * Lists the regular games with their open and close times, name, status message and result,
 * colouring the status red or green. Each row has three tap targets. The play button forwards to
 * the play listener unless the message says betting is closed. The info image always forwards to
 * the info listener. The card repeats the play button's click. Both listeners come from the caller
 * and receive the row's game object.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvozo.center.App;
import com.galvozo.center.R;
import com.galvozo.center.model.MatkaGameInfo;

import java.util.ArrayList;

public class AdapterMatkaGame extends RecyclerView.Adapter<AdapterMatkaGame.DataHolder> {

    Context mContext;
    ArrayList<MatkaGameInfo> matkaGameInfoArrayList;
    ButtonPlayClick buttonPlayClick;
    ButtonInfoClick buttonInfoClick;

    public AdapterMatkaGame(Context mContext, ArrayList<MatkaGameInfo> matkaGameInfoArrayList, ButtonPlayClick buttonPlayClick, ButtonInfoClick buttonInfoClick) {
        this.mContext = mContext;
        this.matkaGameInfoArrayList = matkaGameInfoArrayList;
        this.buttonPlayClick = buttonPlayClick;
        this.buttonInfoClick = buttonInfoClick;
    }

    @NonNull
    @Override
    public AdapterMatkaGame.DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_matka_games, parent, false);
        return new DataHolder(v);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull AdapterMatkaGame.DataHolder holder, int position) {
        MatkaGameInfo matkaGameInfo = matkaGameInfoArrayList.get(position);
        // Built by plain concatenation (open label, open time, close label, close time) with no
        // separator added here, so any spacing has to come from the two string resources.
        holder.tvGameOpenCloseTiming.setText(mContext.getString(R.string.open_bids) + matkaGameInfo.getOpen_time() + mContext.getString(R.string.close_bids) + matkaGameInfo.getClose_time());
        holder.tvGameName.setText(matkaGameInfo.getName());
        // Selecting the status view is what starts a marquee scroll when the layout uses marquee
        // ellipsizing.
        holder.tvGameStatus.setSelected(true);
        // The closed state is recognised only by an exact match of the message text. Any other
        // message, including a closed notice worded differently, is shown green and lets play
        // through.
        if (matkaGameInfo.getMsg().equals("Betting is Closed for Today")) {
            // Colour is set in both branches because a recycled holder would otherwise keep the
            // previous row's colour.
            holder.tvGameStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else {
            holder.tvGameStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }
        holder.tvGameStatus.setText(matkaGameInfo.getMsg());
        holder.tvPannaName.setText(matkaGameInfo.getResult());
        holder.btnPlayGame.setOnClickListener(v -> {
            // The same exact-match check guards the play callback, so the colour and the click
            // behaviour agree for any given message.
            if (matkaGameInfo.getMsg().equals("Betting is Closed for Today")) {
                App.showToast("Betting is Closed for Today", Toast.LENGTH_SHORT);
            } else {
                buttonPlayClick.onButtonPlayClick(matkaGameInfo);
            }
        });
        holder.btnGameInfo.setOnClickListener(v -> buttonInfoClick.onButtonInfoClick(matkaGameInfo));

        // Tapping the card acts as the play button, closed-for-today check included.
        holder.btnMatkaGame.setOnClickListener(v -> holder.btnPlayGame.performClick());
    }

    @Override
    public int getItemCount() {
        return matkaGameInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_game_open_close_timing)
        TextView tvGameOpenCloseTiming;

        @BindView(R.id.tv_game_name)
        TextView tvGameName;

        @BindView(R.id.tv_panna_name)
        TextView tvPannaName;

        @BindView(R.id.tv_game_status)
        TextView tvGameStatus;

        @BindView(R.id.btn_play_game)
        Button btnPlayGame;

        @BindView(R.id.btn_game_info)
        ImageView btnGameInfo;

        @BindView(R.id.btn_matka_game)
        CardView btnMatkaGame;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Done once per holder because it does not depend on the bound item; the selected
            // state lets the timing text scroll if the layout enables marquee.
            tvGameOpenCloseTiming.setSelected(true);
        }
    }

    public interface ButtonPlayClick {
        void onButtonPlayClick(MatkaGameInfo matkaGameInfo);
    }

    public interface ButtonInfoClick {
        void onButtonInfoClick(MatkaGameInfo matkaGameInfo);
    }
}
