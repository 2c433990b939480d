/*
 * Copies the three text views of a notification row into the holder, checking each id and type,
 * and clears them on unbind. ButterKnife.bind in the holder's constructor creates it. Unbind reads
 * and clears the stored target first, so a second call finds null and throws.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterNotifications$DataHolder_ViewBinding implements Unbinder {
  private AdapterNotifications.DataHolder target;

  @UiThread
  public AdapterNotifications$DataHolder_ViewBinding(AdapterNotifications.DataHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class fails here with a message naming the field.
    target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'tvNotificationTitle'", TextView.class);
    target.tvNotificationDescription = Utils.findRequiredViewAsType(source, R.id.tv_notification_description, "field 'tvNotificationDescription'", TextView.class);
    target.tvNotificationDateTime = Utils.findRequiredViewAsType(source, R.id.tv_notification_date_time, "field 'tvNotificationDateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterNotifications.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotificationTitle = null;
    target.tvNotificationDescription = null;
    target.tvNotificationDateTime = null;
  }
}
