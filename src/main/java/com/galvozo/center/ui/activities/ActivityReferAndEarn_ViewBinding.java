/*
 * Finds the screen's three views. It attaches click handlers to the referral code text and the
 * share button, and those handlers call the activity's methods. Both clickable views are kept so
 * unbind can detach their listeners.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class ActivityReferAndEarn_ViewBinding implements Unbinder {
  private ActivityReferAndEarn target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View referralCodeView;

  private View referNowView;

  public ActivityReferAndEarn_ViewBinding(ActivityReferAndEarn target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityReferAndEarn_ViewBinding(final ActivityReferAndEarn target, View source) {
    this.target = target;

    View view;
    target.icCopiedIndicator = Utils.findRequiredViewAsType(source, R.id.ic_copied_indicator, "field 'icCopiedIndicator'", ImageView.class);
    // The same view serves both as a bound field and as a click source, so it is found once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_referral_code, "field 'tvReferralCode' and method 'onReferralCodeClick'");
    target.tvReferralCode = Utils.castView(view, R.id.tv_referral_code, "field 'tvReferralCode'", TextView.class);
    referralCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReferralCodeClick();
      }
    });
    target.tvHowItWorksMsg = Utils.findRequiredViewAsType(source, R.id.tv_how_it_works_msg, "field 'tvHowItWorksMsg'", TextView.class);
    // The share button has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_refer_now, "method 'onShareClick'");
    referNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityReferAndEarn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icCopiedIndicator = null;
    target.tvReferralCode = null;
    target.tvHowItWorksMsg = null;

    // Removing the listeners stops these views from calling into an activity whose bindings were
    // cleared.
    referralCodeView.setOnClickListener(null);
    referralCodeView = null;
    referNowView.setOnClickListener(null);
    referNowView = null;
  }
}
