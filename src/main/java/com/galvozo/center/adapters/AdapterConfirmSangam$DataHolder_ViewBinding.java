/*
 * Binds the three text views of an AdapterConfirmSangam.DataHolder to their ids in a row view, and
 * clears them again in unbind(), which may run only once.
 */
package com.galvozo.center.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class AdapterConfirmSangam$DataHolder_ViewBinding implements Unbinder {
  private AdapterConfirmSangam.DataHolder target;

  public AdapterConfirmSangam$DataHolder_ViewBinding(AdapterConfirmSangam.DataHolder target,
      View source) {
    this.target = target;

    // Each id must resolve to a TextView in source; otherwise construction throws
    // IllegalStateException naming the quoted field.
    target.tvSangam = Utils.findRequiredViewAsType(source, R.id.tv_sangam, "field 'tvSangam'", TextView.class);
    target.tvSangamPoints = Utils.findRequiredViewAsType(source, R.id.tv_sangam_points, "field 'tvSangamPoints'", TextView.class);
    target.tvSangamGameType = Utils.findRequiredViewAsType(source, R.id.tv_sangam_game_type, "field 'tvSangamGameType'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterConfirmSangam.DataHolder target = this.target;
    // target is nulled before the fields, so a second unbind() reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSangam = null;
    target.tvSangamPoints = null;
    target.tvSangamGameType = null;
  }
}
