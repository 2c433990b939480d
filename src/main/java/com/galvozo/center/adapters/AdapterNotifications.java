/*
 * Shows notifications as a read-only list, one row per entry, with title, description and date
 * text. The caller's list is kept by reference and read on every bind and count. After changing
 * it, the caller must use RecyclerView's notify calls before the rows update. No click handling is
 * set up.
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
import com.galvozo.center.model.Notifications;

import java.util.ArrayList;

public class AdapterNotifications extends RecyclerView.Adapter<AdapterNotifications.DataHolder> {


    Context mContext;
    ArrayList<Notifications> notificationsArrayList;

    public AdapterNotifications(Context mContext, ArrayList<Notifications> notificationsArrayList) {
        this.mContext = mContext;
        this.notificationsArrayList = notificationsArrayList;
    }

    @NonNull
    @Override
    public AdapterNotifications.DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row layout parameters from
        // the RecyclerView and leaves adding the view to the RecyclerView itself.
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_notifications, parent, false);
        return new DataHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterNotifications.DataHolder holder, int position) {
        Notifications notifications = notificationsArrayList.get(position);
        holder.tvNotificationTitle.setText(notifications.getTitle());
        holder.tvNotificationDescription.setText(notifications.getDescription());
        // The date is shown as given, without parsing or reformatting.
        holder.tvNotificationDateTime.setText(notifications.getDate());
    }

    @Override
    public int getItemCount() {
        return notificationsArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_notification_title)
        TextView tvNotificationTitle;
        @BindView(R.id.tv_notification_description)
        TextView tvNotificationDescription;
        @BindView(R.id.tv_notification_date_time)
        TextView tvNotificationDateTime;


        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
