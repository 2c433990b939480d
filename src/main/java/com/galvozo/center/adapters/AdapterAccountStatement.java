/*
 * Shows account statement entries in a RecyclerView, one inflated row per entry. Each row shows
 * the id, amount, narration, transaction type and a date-time string, with type and amount
 * coloured green for credits and red otherwise. ButterKnife fills the holder's views when each
 * holder is created, before any bind reads them.
 */
package com.galvozo.center.adapters;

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
import com.galvozo.center.model.AccountStatement;

import java.util.ArrayList;

public class AdapterAccountStatement extends RecyclerView.Adapter<AdapterAccountStatement.MyDataHolder> {

    Context mContext;
    /**
     * Read by position on each bind and for the count, so changes to it show only after the
     * adapter is notified.
     */
    ArrayList<AccountStatement> accountStatementArrayList;

    public AdapterAccountStatement(Context mContext, ArrayList<AccountStatement> accountStatementArrayList) {
        this.mContext = mContext;
        this.accountStatementArrayList = accountStatementArrayList;
    }

    @NonNull
    @Override
    public MyDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_account_statement, parent, false);
        return new MyDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDataHolder holder, int position) {
        AccountStatement accountStatement = accountStatementArrayList.get(position);

        holder.tvReferenceId.setText(accountStatement.getId());
        holder.tvTransactionAmount.setText(accountStatement.getAmount());
        holder.tvDescription.setText(accountStatement.getNarration());
        holder.tvStatus.setText(accountStatement.getTrans_type());

        // The comparison is case-sensitive: only the exact text "Credit" gives green, while
        // "credit", "Debit" or any other value gives red.
        if (accountStatement.getTrans_type().equals("Credit")) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            holder.tvTransactionAmount.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.tvTransactionAmount.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }

        // Joins date and time with one space, so a date "D" and a time "T" show as "D T".
        holder.tvDate.setText(String.format("%s %s", accountStatement.getDate(), accountStatement.getTime()));
    }

    @Override
    public int getItemCount() {
        return accountStatementArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for one row is reused only for that
        // same position.
        return position;
    }

    public class MyDataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_reference_id)
        TextView tvReferenceId;

        @BindView(R.id.tv_transaction_amount)
        TextView tvTransactionAmount;

        @BindView(R.id.tv_description)
        TextView tvDescription;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.tv_date)
        TextView tvDate;

        public MyDataHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; onBindViewHolder relies on them being set.
            ButterKnife.bind(this, itemView);
        }
    }
}
