/*
 * Shows past results as a read-only list, each row holding a time and a result text from one entry
 * of the caller's list. A holder is built once per inflated row, bound by ButterKnife, and
 * refilled on every bind; no listeners are set.
 */
package com.galvozo.center.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvozo.center.R;
import com.galvozo.center.model.ResultHistory;

import java.util.ArrayList;

public class AdapterResultHistory extends RecyclerView.Adapter<AdapterResultHistory.DataHolder> {

    Context mContext;
    /**
     * Kept by reference; the row count is its current size, so it must not be null when the
     * RecyclerView asks for the count.
     */
    ArrayList<ResultHistory> resultHistoryArrayList;

    public AdapterResultHistory(Context mContext, ArrayList<ResultHistory> resultHistoryArrayList) {
        this.mContext = mContext;
        this.resultHistoryArrayList = resultHistoryArrayList;
    }

    @NonNull
    @Override
    public AdapterResultHistory.DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_result_history, parent, false);
        return new DataHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdapterResultHistory.DataHolder holder, int position) {
        ResultHistory resultHistory = resultHistoryArrayList.get(position);
        // Both texts are set on every bind, so a recycled row never shows values from its previous
        // entry.
        holder.tvResultTime.setText(resultHistory.getTime());
        holder.tvResult.setText(resultHistory.getResult());
    }

    @Override
    public int getItemCount() {
        return resultHistoryArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_result_time)
        TextView tvResultTime;
        @BindView(R.id.tv_result)
        TextView tvResult;


        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
