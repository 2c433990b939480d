/*
 * Binds NotificationsActivity's two view fields to views in its layout and clears them again on
 * unbind.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have
    // inflated the views.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view has the wrong type; the quoted
    // field name appears in that message.
    target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.rv_notifications, "field 'rvNotifications'", RecyclerView.class);
    target.tvNoNotificationsAvailable = Utils.findRequiredViewAsType(source, R.id.tv_no_notifications_available, "field 'tvNoNotificationsAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotifications = null;
    target.tvNoNotificationsAvailable = null;
  }
}
