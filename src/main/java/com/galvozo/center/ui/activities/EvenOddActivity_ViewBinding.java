/*
 * Binds EvenOddActivity's fields to views found by id under a root view. It also wires three
 * buttons to the activity's onSubmitBidClick, onAddBiddingClick and onSelectGameDate methods
 * through debouncing click listeners. The one-argument constructor uses the window's decor view as
 * that root, so it must run after the content view is set. unbind nulls every bound field,
 * detaches the three listeners, and may run only once per binding.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class EvenOddActivity_ViewBinding implements Unbinder {
    private EvenOddActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View view7f0a007b;

    private View view7f0a0084;

    private View view7f0a00cd;

    /**
     * Binds against the whole window, which holds the layout set by setContentView.
     */
    public EvenOddActivity_ViewBinding(EvenOddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EvenOddActivity_ViewBinding(final EvenOddActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing or wrongly typed view fails at bind time with a
        // message naming the field.
        target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
        target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
        target.cbAddOddDigits = Utils.findRequiredViewAsType(source, R.id.cb_add_odd_digits, "field 'cbAddOddDigits'", CheckBox.class);
        target.cbAddEvenDigits = Utils.findRequiredViewAsType(source, R.id.cb_add_even_digits, "field 'cbAddEvenDigits'", CheckBox.class);
        target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
        target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
        target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
        // The submit button is both a bound field and a click target, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
        target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
        view7f0a007b = view;
        // The debouncing listener ignores a second tap that arrives in the same frame, so one tap
        // triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitBidClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
        view7f0a0084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddBiddingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_game_date, "method 'onSelectGameDate'");
        view7f0a00cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectGameDate();
            }
        });
    }

    @Override
    public void unbind() {
        EvenOddActivity target = this.target;
        // A second call throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBettingDate = null;
        target.tvGameType = null;
        target.cbAddOddDigits = null;
        target.cbAddEvenDigits = null;
        target.etPoints = null;
        target.rvBiddings = null;
        target.tv_no_betting = null;
        target.btnSubmitBid = null;

        view7f0a007b.setOnClickListener(null);
        view7f0a007b = null;
        view7f0a0084.setOnClickListener(null);
        view7f0a0084 = null;
        view7f0a00cd.setOnClickListener(null);
        view7f0a00cd = null;
    }
}
