/*
 * Shows fund transactions in a RecyclerView, one row per FundsHistory entry, with its id, amount,
 * type, status and time stamp. Rows are inflated from adapter_funds_history, and DataHolder binds
 * their views through ButterKnife. onBindViewHolder fills the views and colours the type and
 * amount by transaction type.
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
import com.galvozo.center.model.FundsHistory;

import java.util.ArrayList;

public class AdapterFundsHistory extends RecyclerView.Adapter<AdapterFundsHistory.DataHolder> {

    Context mContext;
    ArrayList<FundsHistory> fundsHistoryArrayList;

    public AdapterFundsHistory(Context mContext, ArrayList<FundsHistory> fundsHistoryArrayList) {
        this.mContext = mContext;
        this.fundsHistoryArrayList = fundsHistoryArrayList;
    }

    @Override
    public DataHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DataHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_funds_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DataHolder holder, int position) {
        FundsHistory history = fundsHistoryArrayList.get(position);
        holder.tvFundId.setText(history.getId());
        holder.tvFundAmount.setText(history.getAmount());
        holder.tvFundType.setText(history.getTrans_type());
        // Only a type of exactly "Credit" is green; every other value, including other casing, is
        // red. Both branches set both colours so a reused holder does not keep the previous row's
        // colour. getTrans_type() must not be null.
        if (history.getTrans_type().equals("Credit")){
            holder.tvFundType.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            holder.tvFundAmount.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        }else{
            holder.tvFundType.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.tvFundAmount.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }
        holder.tvFundStatus.setText(history.getStatus());
        // Date and time are joined by one space: date "D" and time "T" give "D T".
        holder.tvDate.setText(String.format("%s %s", history.getDate(), history.getTime()));
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it moves when entries before it are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a recycled holder is reused only for the
        // position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return fundsHistoryArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_fund_id)
        TextView tvFundId;
        @BindView(R.id.tv_fund_amount)
        TextView tvFundAmount;
        @BindView(R.id.tv_fund_type)
        TextView tvFundType;
        @BindView(R.id.tv_fund_status)
        TextView tvFundStatus;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
