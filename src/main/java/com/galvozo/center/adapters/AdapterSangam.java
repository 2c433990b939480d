/*
 * Shows a list of SangamInfo entries in a RecyclerView, one inflated adapter_sangam row per entry,
 * and hands delete taps back to the caller through DeleteSangam. The adapter keeps the caller's
 * list by reference rather than a copy, so the caller owns it and must notify the adapter after
 * changing it. Rows are built in onCreateViewHolder, where DataHolder binds its views, and are
 * filled in onBindViewHolder.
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
import com.galvozo.center.model.SangamInfo;

import java.util.ArrayList;

public class AdapterSangam extends RecyclerView.Adapter<AdapterSangam.DataHolder> {

    Context mContext;
    ArrayList<SangamInfo> sangamInfoArrayList;
    DeleteSangam mDeleteSangam;

    public AdapterSangam(Context mContext, ArrayList<SangamInfo> sangamInfoArrayList, DeleteSangam mDeleteSangam){
        this.mContext = mContext;
        this.sangamInfoArrayList = sangamInfoArrayList;
        this.mDeleteSangam = mDeleteSangam;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false lets the row take its layout params from
        // the RecyclerView while leaving attachment to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_sangam,parent,false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        SangamInfo sangamInfo = sangamInfoArrayList.get(position);

        holder.tvSangam.setText(sangamInfo.getSangam());
        holder.tvSangamPoints.setText(sangamInfo.getSangamPoints());
        holder.tvSangamGameType.setText(sangamInfo.getGameType());

        // The listener reports the position passed to this bind call; the callback decides what to
        // remove.
        holder.btnDeleteBidding.setOnClickListener(view -> {
            mDeleteSangam.onDeleteSangam(position);
        });
    }

    @Override
    public int getItemCount() {
        return sangamInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_sangam)TextView tvSangam;
        @BindView(R.id.tv_sangam_points)TextView tvSangamPoints;
        @BindView(R.id.tv_sangam_game_type)TextView tvSangamGameType;
        @BindView(R.id.iv_delete_sangam)ImageView btnDeleteBidding;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface DeleteSangam{
        void onDeleteSangam(int position);
    }
}
