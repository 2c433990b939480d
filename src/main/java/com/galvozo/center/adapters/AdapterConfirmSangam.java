/*
 * Lists sangam entries awaiting confirmation in a RecyclerView, one row per SangamInfo, showing
 * its sangam text, points and game type. Rows come from adapter_confirm_sangam, DataHolder finds
 * its views through ButterKnife, and onBindViewHolder only sets text. No row keeps other state
 * across reuse.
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
import com.galvozo.center.model.SangamInfo;

import java.util.ArrayList;

public class AdapterConfirmSangam extends RecyclerView.Adapter<AdapterConfirmSangam.DataHolder> {

    Context mContext;
    ArrayList<SangamInfo> sangamInfoArrayList;

    public AdapterConfirmSangam(Context mContext, ArrayList<SangamInfo> sangamInfoArrayList) {
        this.mContext = mContext;
        this.sangamInfoArrayList = sangamInfoArrayList;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row; the parent is passed for
        // layout params only.
        return new AdapterConfirmSangam.DataHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_confirm_sangam, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position) {
        // Positions index this list directly, so it must stay in step with what the adapter was
        // last notified about.
        SangamInfo sangam = sangamInfoArrayList.get(position);
        holder.tvSangam.setText(sangam.getSangam());
        holder.tvSangamPoints.setText(sangam.getSangamPoints());
        holder.tvSangamGameType.setText(sangam.getGameType());
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; an empty list shows nothing.
        return sangamInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sangam)
        TextView tvSangam;
        @BindView(R.id.tv_sangam_points)
        TextView tvSangamPoints;
        @BindView(R.id.tv_sangam_game_type)
        TextView tvSangamGameType;

        public DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
