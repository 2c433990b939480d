/*
 * Wires the sangam screen's views to its activity when constructed and undoes that in unbind. The
 * one-argument constructor searches from the window's decor view, so the activity's content view
 * must be set before it runs. Views that take clicks are also kept in this object's own fields,
 * because unbind still needs them to detach listeners after it has nulled the activity's fields.
 * unbind can run only once; a second call throws.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

/**
 * Binds the half/full sangam screen: the two side labels and inputs, points, bid list, date, and
 * the change, add and submit click targets.
 */
public class SangamActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value is how unbind knows it already
   * ran.
   */
  private SangamActivity target;

  private View viewChange;

  private View viewSubmitSangam;

  private View viewAddSangam;

  public SangamActivity_ViewBinding(SangamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SangamActivity_ViewBinding(final SangamActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent from the layout or the
    // view has another type, so a layout mismatch fails at bind time rather than later.
    target.tvOpenDigit = Utils.findRequiredViewAsType(source, R.id.tv_open_digit, "field 'tvOpenDigit'", TextView.class);
    target.tvClosePanna = Utils.findRequiredViewAsType(source, R.id.tv_close_panna, "field 'tvClosePanna'", TextView.class);
    // The change button is a field (hidden for full sangam) and a click target, so one lookup
    // serves both and castView checks that it is a CardView.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onChangeClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", CardView.class);
    viewChange = view;
    // The debouncing listener ignores a tap that lands while an earlier one is still being
    // handled, so a quick double tap reaches onChangeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeClick();
      }
    });
    target.etOpenDigit = Utils.findRequiredViewAsType(source, R.id.et_open_digit, "field 'etOpenDigit'", AppCompatAutoCompleteTextView.class);
    target.etClosePanna = Utils.findRequiredViewAsType(source, R.id.et_close_panna, "field 'etClosePanna'", AppCompatAutoCompleteTextView.class);
    target.etSangamPoints = Utils.findRequiredViewAsType(source, R.id.et_sangam_points, "field 'etSangamPoints'", EditText.class);
    target.rvSangamBiddings = Utils.findRequiredViewAsType(source, R.id.rv_sangam_biddings, "field 'rvSangamBiddings'", RecyclerView.class);
    // Same single-lookup pattern as the change button: one view serves as the submit field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.btnSubmitSangam, "field 'btnSubmitSangam' and method 'onBtnSubmitSangam'");
    target.btnSubmitSangam = Utils.castView(view, R.id.btnSubmitSangam, "field 'btnSubmitSangam'", Button.class);
    viewSubmitSangam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitSangam();
      }
    });
    // The empty-list label and the date are plain fields with no click handling.
    target.tvNoSangam = Utils.findRequiredViewAsType(source, R.id.tv_no_sangam, "field 'tvNoSangam'", TextView.class);
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    // The add button is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btnAddSangam, "method 'onAddSangamClick'");
    viewAddSangam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSangamClick();
      }
    });
  }

  @Override
  public void unbind() {
    SangamActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled kept views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpenDigit = null;
    target.tvClosePanna = null;
    target.btnChange = null;
    target.etOpenDigit = null;
    target.etClosePanna = null;
    target.etSangamPoints = null;
    target.rvSangamBiddings = null;
    target.btnSubmitSangam = null;
    target.tvNoSangam = null;
    target.tvBettingDate = null;

    // Detaching the listeners matters because each anonymous listener holds the activity; without
    // this, the kept views would keep it reachable.
    viewChange.setOnClickListener(null);
    viewChange = null;
    viewSubmitSangam.setOnClickListener(null);
    viewSubmitSangam = null;
    viewAddSangam.setOnClickListener(null);
    viewAddSangam = null;
  }
}
