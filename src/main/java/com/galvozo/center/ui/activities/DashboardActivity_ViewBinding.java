/*
 * Binds the dashboard layout's views to fields of a DashboardActivity and routes clicks on eight
 * views to that activity's handler methods. The constructor looks up each id under a root view. It
 * stores five views in the activity's fields and keeps the eight clickable views here so their
 * listeners can be removed later. unbind clears both sets of references and may run only once.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private DashboardActivity target;

  /**
   * Each clickable view is held only so unbind can detach its listener; the activity never
   * receives these views.
   */
  private View btnAccountStatement;

  private View btnNotification;

  private View btnProfile;

  private View btnKuberStarline;

  private View llJoinOnTelegram;

  private View llUserMobileNo;

  private View btnAddFund;

  private View btnWithdrawFund;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Searches the window's decor view, so the activity's content must already be set; otherwise
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.rvMatkaGames = Utils.findRequiredViewAsType(source, R.id.rvMatkaGames, "field 'rvMatkaGames'", RecyclerView.class);
    target.tvUserMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile_no, "field 'tvUserMobileNo'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvLorenNotice = Utils.findRequiredViewAsType(source, R.id.tv_loren_notice, "field 'tvLorenNotice'", TextView.class);
    target.ivDashboardIcon = Utils.findRequiredViewAsType(source, R.id.iv_dashboard_icon, "field 'ivDashboardIcon'", ImageView.class);
    // The view under btn_account_statement is wired to onBtnAccountStatementClick; the quoted
    // text is used only in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_account_statement, "method 'onBtnAccountStatementClick'");
    btnAccountStatement = view;
    // The debouncing listener ignores clicks that follow an accepted one until it re-enables
    // itself on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnAccountStatementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notification, "method 'onBtnNotificationClick'");
    btnNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNotificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_profile, "method 'onBtnProfileClick'");
    btnProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kuber_starline, "method 'onKuberStarlineClick'");
    btnKuberStarline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKuberStarlineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_on_telegram, "method 'joinUsOnTelegram'");
    llJoinOnTelegram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinUsOnTelegram();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_mobile_no, "method 'onUserMobileNoClick'");
    llUserMobileNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserMobileNoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_fund, "method 'onAddFundsClick'");
    btnAddFund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFundsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_fund, "method 'onWithdrawFundsClick'");
    btnWithdrawFund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWithdrawFundsClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a second call hits the
    // null check and throws.
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMatkaGames = null;
    target.tvUserMobileNo = null;
    target.swipeRefreshLayout = null;
    target.tvLorenNotice = null;
    target.ivDashboardIcon = null;

    // Each anonymous listener captures target, so removing it stops these views from keeping the
    // activity reachable.
    btnAccountStatement.setOnClickListener(null);
    btnAccountStatement = null;
    btnNotification.setOnClickListener(null);
    btnNotification = null;
    btnProfile.setOnClickListener(null);
    btnProfile = null;
    btnKuberStarline.setOnClickListener(null);
    btnKuberStarline = null;
    llJoinOnTelegram.setOnClickListener(null);
    llJoinOnTelegram = null;
    llUserMobileNo.setOnClickListener(null);
    llUserMobileNo = null;
    btnAddFund.setOnClickListener(null);
    btnAddFund = null;
    btnWithdrawFund.setOnClickListener(null);
    btnWithdrawFund = null;
  }
}
