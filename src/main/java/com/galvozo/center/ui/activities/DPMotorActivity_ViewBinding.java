/*
 * Binds DPMotorActivity's date, game type, digit, points, bid list and empty-state views into the
 * activity's own fields, and wires three buttons to its click methods. The constructor writes each
 * view it finds straight into a field on the target, so the activity can use those fields after
 * binding. unbind nulls those fields and removes the listeners, and it may be called only once.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class DPMotorActivity_ViewBinding implements Unbinder {
    private DPMotorActivity target;

    /**
     * The submit button is also stored on the activity as a typed Button, btnSubmitBid; this
     * untyped copy exists only so unbind can clear its listener.
     */
    private View btnSubmitBidView;
    private View btnAddBidding;
    private View btnSelectGameType;

    public DPMotorActivity_ViewBinding(DPMotorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DPMotorActivity_ViewBinding(DPMotorActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, so a
        // layout change shows up at bind time.
        target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
        target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
        target.etDigits = Utils.findRequiredViewAsType(source, R.id.et_digits, "field 'etDigits'", EditText.class);
        target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
        target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
        target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
        View view;
        // One lookup serves both the field and the click method, which is why the description
        // names both; castView then checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
        target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
        btnSubmitBidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitBidClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
        btnAddBidding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddBiddingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_game_type, "method 'onSelectGameTypeClick'");
        btnSelectGameType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectGameTypeClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied into a local so the field can be nulled first, while the
        // activity's fields stay reachable through the local.
        DPMotorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, so activity code that uses them after
        // unbind gets a NullPointerException.
        target.tvBettingDate = null;
        target.tvGameType = null;
        target.etDigits = null;
        target.etPoints = null;
        target.rvBiddings = null;
        target.tv_no_betting = null;
        target.btnSubmitBid = null;

        // Clearing the listeners drops each button's reference to the activity, which the lambdas
        // reach through the constructor parameter.
        btnSubmitBidView.setOnClickListener(null);
        btnSubmitBidView = null;
        btnAddBidding.setOnClickListener(null);
        btnAddBidding = null;
        btnSelectGameType.setOnClickListener(null);
        btnSelectGameType = null;
    }
}
