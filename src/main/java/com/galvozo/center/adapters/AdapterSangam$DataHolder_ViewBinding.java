/*
 * Wires the four views of one sangam row into an AdapterSangam.DataHolder and clears them again.
 * The constructor looks up each view in the row by id and stores it in the holder's field. unbind
 * nulls the same fields and may be called only once per binding object.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterSangam$DataHolder_ViewBinding implements Unbinder {
  private AdapterSangam.DataHolder target;

  @UiThread
  public AdapterSangam$DataHolder_ViewBinding(AdapterSangam.DataHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted text names the field
    // in the error raised otherwise.
    target.tvSangam = Utils.findRequiredViewAsType(source, R.id.tv_sangam, "field 'tvSangam'", TextView.class);
    target.tvSangamPoints = Utils.findRequiredViewAsType(source, R.id.tv_sangam_points, "field 'tvSangamPoints'", TextView.class);
    target.tvSangamGameType = Utils.findRequiredViewAsType(source, R.id.tv_sangam_game_type, "field 'tvSangamGameType'", TextView.class);
    target.btnDeleteBidding = Utils.findRequiredViewAsType(source, R.id.iv_delete_sangam, "field 'btnDeleteBidding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSangam.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSangam = null;
    target.tvSangamPoints = null;
    target.tvSangamGameType = null;
    target.btnDeleteBidding = null;
  }
}
