/*
 * Connects the dashboard's ten buttons to its click methods and later disconnects them. The
 * constructor finds each button by id in the given root view and keeps it in a field. It then
 * installs a debouncing listener that calls the matching method on the activity. unbind undoes
 * this and may run only once per binding. The constructor needs the layout to be set already, or
 * the lookups fail.
 */
package com.galvozo.center.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class CloseGameDashboardActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null value marks the binding as spent, so a second unbind call throws.
     */
    private CloseGameDashboardActivity target;

    /**
     * Kept only so unbind can remove the listener it installed; the activity holds no fields for
     * these buttons.
     */
    private View btnSingleAnk;
    private View btnSinglePatti;
    private View btnDoublePatti;
    private View btnTriplePatti;
    private View btnSpDpTp;
    private View btnTwoDigitPanel;
    private View btnEvenOdd;
    private View btnPanelGroup;
    private View btnSpMotor;
    private View btnDpMotor;

    public CloseGameDashboardActivity_ViewBinding(CloseGameDashboardActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole content that
        // setContentView installed.
        this(target, target.getWindow().getDecorView());
    }

    public CloseGameDashboardActivity_ViewBinding(CloseGameDashboardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException with this description if the id is not
        // found under source. A layout without this button therefore fails at bind time, not on
        // click.
        view = Utils.findRequiredView(source, R.id.btn_single_ank, "method 'onSingleAnkClick'");
        btnSingleAnk = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap starts the target screen once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls go through the constructor's target parameter, not the field. Once unbind
                // removes this listener, the activity is no longer reached.
                target.onSingleAnkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_single_patti, "method 'onSinglePattiClick'");
        btnSinglePatti = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSinglePattiClick();
            }
        });
        // The description string must name the real method, onDoublePattiClick, not the button
        // id.
        view = Utils.findRequiredView(source, R.id.btn_double_patti, "method 'onDoublePattiClick'");
        btnDoublePatti = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoublePattiClick();
            }
        });
        // Each remaining button follows the same pattern: look up the view, keep it for unbind,
        // then forward debounced clicks to one activity method.
        view = Utils.findRequiredView(source, R.id.btn_triple_patti, "method 'onTriplePattiClick'");
        btnTriplePatti = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTriplePattiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sp_dp_tp, "method 'onSPDPTPClick'");
        btnSpDpTp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPDPTPClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_two_digit_panel, "method 'onTwoDigitPanelClick'");
        btnTwoDigitPanel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTwoDigitPanelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_even_odd, "method 'onEvenOddClick'");
        btnEvenOdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEvenOddClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_panel_group, "method 'onPanelGroupClick'");
        btnPanelGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPanelGroupClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sp_motor, "method 'onSPMotorClick'");
        btnSpMotor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSPMotorClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dp_motor, "method 'onDPMotorClick'");
        btnDpMotor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDPMotorClick();
            }
        });
    }

    @Override
    public void unbind() {
        // This guard makes unbind one-shot: a second call finds target null and throws, rather
        // than calling setOnClickListener on fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener first drops the view's reference back to the activity; nulling
        // the field then releases the view itself.
        btnSingleAnk.setOnClickListener(null);
        btnSingleAnk = null;
        btnSinglePatti.setOnClickListener(null);
        btnSinglePatti = null;
        btnDoublePatti.setOnClickListener(null);
        btnDoublePatti = null;
        btnTriplePatti.setOnClickListener(null);
        btnTriplePatti = null;
        btnSpDpTp.setOnClickListener(null);
        btnSpDpTp = null;
        btnTwoDigitPanel.setOnClickListener(null);
        btnTwoDigitPanel = null;
        btnEvenOdd.setOnClickListener(null);
        btnEvenOdd = null;
        btnPanelGroup.setOnClickListener(null);
        btnPanelGroup = null;
        btnSpMotor.setOnClickListener(null);
        btnSpMotor = null;
        btnDpMotor.setOnClickListener(null);
        btnDpMotor = null;
    }
}
