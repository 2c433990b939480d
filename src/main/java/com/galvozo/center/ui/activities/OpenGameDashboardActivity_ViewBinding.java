/*
 * Wires each bet-type button in OpenGameDashboardActivity's layout to its @OnClick handler and
 * removes those listeners on unbind. The constructor looks up every button, stores it in a field
 * and installs a DebouncingOnClickListener that calls the matching handler on the captured target.
 * unbind clears the target and then uses the stored views to detach every listener. Construction
 * must happen after the layout is inflated, and unbind may run at most once.
 */
package com.galvozo.center.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class OpenGameDashboardActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private OpenGameDashboardActivity target;

  /**
   * Each view field keeps one bound button so unbind can reach it after lookup; these fields are
   * used only by unbind.
   */
  private View view7f0a00d2;

  private View view7f0a00b8;

  private View view7f0a00d3;

  private View view7f0a00a3;

  private View view7f0a00dc;

  private View view7f0a00ae;

  private View view7f0a00a7;

  private View view7f0a00c9;

  private View view7f0a00a5;

  private View view7f0a00d4;

  private View view7f0a00ad;

  private View view7f0a00dd;

  private View view7f0a00c3;

  private View view7f0a00d5;

  private View view7f0a00a4;

  public OpenGameDashboardActivity_ViewBinding(OpenGameDashboardActivity target) {
    // The decor view serves as the search root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. They keep calling that
   * reference, not the field, which is why unbind must detach them.
   */
  public OpenGameDashboardActivity_ViewBinding(final OpenGameDashboardActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from the layout, quoting
    // the handler name in the message.
    view = Utils.findRequiredView(source, R.id.btn_single_ank, "method 'onSingleAnkClick'");
    view7f0a00d2 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before a posted reset has
    // released the previous click, on any view that uses it. A fast double tap therefore starts
    // the betting screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSingleAnkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jodi, "method 'onJodiClick'");
    view7f0a00b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJodiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_single_patti, "method 'onSinglePattiClick'");
    view7f0a00d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinglePattiClick();
      }
    });
    // The double patti button is bound to onDoublePattiClick, and the triple patti button below
    // to onTriplePattiClick. Renaming either handler means changing the name here too.
    view = Utils.findRequiredView(source, R.id.btn_double_patti, "method 'onDoublePattiClick'");
    view7f0a00a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoublePattiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_triple_patti, "method 'onTriplePattiClick'");
    view7f0a00dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTriplePattiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_half_sangam, "method 'onHalfSangamClick'");
    view7f0a00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHalfSangamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full_sangam, "method 'onFullSangamClick'");
    view7f0a00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFullSangamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_red_bracket, "method 'onRedBracketClick'");
    view7f0a00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedBracketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_even_odd, "method 'onEvenOddClick'");
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvenOddClick();
      }
    });
    // The same find, store and listen steps repeat for each remaining button. A button missing
    // from the layout makes construction fail at that point, with the earlier listeners already
    // installed.
    view = Utils.findRequiredView(source, R.id.btn_sp_dp_tp, "method 'onSPDPTPClick'");
    view7f0a00d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSPDPTPClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_group_jodi, "method 'onGroupJodiClick'");
    view7f0a00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupJodiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two_digit_panel, "method 'onTwoDigitPanelClick'");
    view7f0a00dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwoDigitPanelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_panel_group, "method 'onPanelGroupClick'");
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPanelGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sp_motor, "method 'onSPMotorClick'");
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSPMotorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dp_motor, "method 'onDPMotorClick'");
    view7f0a00a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDPMotorClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the activity through the captured target. So each listener is removed
    // from its view and the view reference is dropped; skipping any pair keeps that button calling
    // into the activity.
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
    view7f0a00b8.setOnClickListener(null);
    view7f0a00b8 = null;
    view7f0a00d3.setOnClickListener(null);
    view7f0a00d3 = null;
    view7f0a00a3.setOnClickListener(null);
    view7f0a00a3 = null;
    view7f0a00dc.setOnClickListener(null);
    view7f0a00dc = null;
    view7f0a00ae.setOnClickListener(null);
    view7f0a00ae = null;
    view7f0a00a7.setOnClickListener(null);
    view7f0a00a7 = null;
    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;
    view7f0a00d4.setOnClickListener(null);
    view7f0a00d4 = null;
    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a00dd.setOnClickListener(null);
    view7f0a00dd = null;
    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
  }
}
