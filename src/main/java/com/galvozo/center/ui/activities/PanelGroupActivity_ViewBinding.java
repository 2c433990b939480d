/*
 * Connects PanelGroupActivity's layout to its fields and click handlers. Views are found by id in
 * the decor view. The date and game-type labels, a digits auto-complete box, a points box, the
 * biddings list and an empty-list label become fields. Three buttons forward clicks to
 * onSubmitBidClick, onAddBiddingClick and onSelectGameTypeClick. unbind nulls those fields,
 * detaches the listeners and forgets the target, and it may run only once.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class PanelGroupActivity_ViewBinding implements Unbinder {
    private PanelGroupActivity target;

    private View btnSubmitBidView;
    private View btnAddBiddingView;
    private View btnSelectGameTypeView;


    public PanelGroupActivity_ViewBinding(PanelGroupActivity target) {
        // With no explicit root the decor view is searched, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public PanelGroupActivity_ViewBinding(final PanelGroupActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
        target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
        target.etDigits = Utils.findRequiredViewAsType(source, R.id.et_digits, "field 'etDigits'", AppCompatAutoCompleteTextView.class);
        target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
        target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
        target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);

        View view;

        // The submit button is both a field and a click source, so the same view is cast for the
        // field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
        target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
        btnSubmitBidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitBidClick();
            }
        });


        // The add-bidding and game-type buttons have no field; only their views are kept so unbind
        // can clear their listeners.
        btnAddBiddingView = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
        btnAddBiddingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddBiddingClick();
            }
        });

        btnSelectGameTypeView = Utils.findRequiredView(source, R.id.btn_select_game_type, "method 'onSelectGameTypeClick'");
        btnSelectGameTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectGameTypeClick();
            }
        });
    }

    @Override
    public void unbind() {
        PanelGroupActivity target = this.target;
        // Guards against a second call, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBettingDate = null;
        target.tvGameType = null;
        target.etDigits = null;
        target.etPoints = null;
        target.rvBiddings = null;
        target.tv_no_betting = null;

        target.btnSubmitBid = null;

        // Detaching the listeners stops the old views from calling into a released activity.
        btnSubmitBidView.setOnClickListener(null);
        btnSubmitBidView = null;
        btnAddBiddingView.setOnClickListener(null);
        btnAddBiddingView = null;
        btnSelectGameTypeView.setOnClickListener(null);
        btnSelectGameTypeView = null;
    }
}
