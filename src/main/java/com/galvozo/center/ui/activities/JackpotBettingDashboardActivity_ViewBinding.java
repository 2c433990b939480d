/*
 * Connects the betting dashboard activity to its layout. The constructor looks up each required
 * view by id, stores nine of them plus the submit button in the activity's fields, and attaches
 * click handlers that forward the four buttons to the activity's methods. unbind reverses this by
 * clearing those fields and detaching the handlers, and it may run only once per binding.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class JackpotBettingDashboardActivity_ViewBinding implements Unbinder {
  private JackpotBettingDashboardActivity target;

  /**
   * The four clickable views are kept so unbind can detach exactly the listeners attached here.
   */
  private View btnSubmitBidView;

  private View btnAddAndarBidView;

  private View btnAddBaharBidView;

  private View btnAddJodiBidView;

  public JackpotBettingDashboardActivity_ViewBinding(JackpotBettingDashboardActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the content set by
    // setContentView; the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public JackpotBettingDashboardActivity_ViewBinding(final JackpotBettingDashboardActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // given class, so a layout mismatch shows up at bind time rather than as a later null.
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.etAndar = Utils.findRequiredViewAsType(source, R.id.et_andar, "field 'etAndar'", AutoCompleteTextView.class);
    target.etAndarPoints = Utils.findRequiredViewAsType(source, R.id.et_andar_points, "field 'etAndarPoints'", EditText.class);
    target.etBahar = Utils.findRequiredViewAsType(source, R.id.et_bahar, "field 'etBahar'", AutoCompleteTextView.class);
    target.etBaharPoints = Utils.findRequiredViewAsType(source, R.id.et_bahar_points, "field 'etBaharPoints'", EditText.class);
    target.etJodi = Utils.findRequiredViewAsType(source, R.id.et_jodi, "field 'etJodi'", AutoCompleteTextView.class);
    target.etJodiPoints = Utils.findRequiredViewAsType(source, R.id.et_jodi_points, "field 'etJodiPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    // The submit button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
    target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    btnSubmitBidView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBidClick();
      }
    });
    // The add buttons have no field on the activity; only the view is kept here, so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_add_andar_bid, "method 'onBtnAddAndarBidClick'");
    btnAddAndarBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAddAndarBidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bahar_bid, "method 'omAddBaharBidClick'");
    btnAddBaharBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.omAddBaharBidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_jodi_bid, "method 'onAddJodiBidClick'");
    btnAddJodiBidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddJodiBidClick();
      }
    });
  }

  @Override
  public void unbind() {
    JackpotBettingDashboardActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBettingDate = null;
    target.etAndar = null;
    target.etAndarPoints = null;
    target.etBahar = null;
    target.etBaharPoints = null;
    target.etJodi = null;
    target.etJodiPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;
    target.btnSubmitBid = null;

    // Removing the listeners drops the views' references to the anonymous handlers, which capture
    // the activity.
    btnSubmitBidView.setOnClickListener(null);
    btnSubmitBidView = null;
    btnAddAndarBidView.setOnClickListener(null);
    btnAddAndarBidView = null;
    btnAddBaharBidView.setOnClickListener(null);
    btnAddBaharBidView = null;
    btnAddJodiBidView.setOnClickListener(null);
    btnAddJodiBidView = null;
  }
}
