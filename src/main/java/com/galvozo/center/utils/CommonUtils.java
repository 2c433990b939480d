/*
 * Static helpers for network and permission checks and for building app-styled dialogs. The checks
 * read state through the application object returned by App.getInstance(), so they need no caller
 * context. The dialog methods need the caller's Context, which should be an Activity, since
 * showing a dialog needs a window token. Each show method inflates a layout, builds an AlertDialog
 * around it, gives it a transparent window background, shows it, and then wires the layout's close
 * and OK buttons to dismiss it. getProgressDialog instead returns an unshown dialog for the caller
 * to manage.
 */
package com.galvozo.center.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.galvozo.center.App;
import com.galvozo.center.R;

import java.util.Objects;

/**
 * Each dialog is kept in a static field so that its button listeners can dismiss it. Showing the
 * same kind twice overwrites the field, so both buttons then dismiss only the newest one; the
 * invalid OTP dialog's buttons dismiss their own dialog.
 */
public class CommonUtils {

    private static AlertDialog invalidOTPDialog;
    private static AlertDialog invalidMPinDialog;
    private static AlertDialog noInternetDialog;
    private static AlertDialog biddingClosedDialog;

    /**
     * getActiveNetworkInfo returns null when no network is active, so callers must handle null, as
     * isConnected does.
     */
    public static NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {

        NetworkInfo networkInfo = getNetworkInfo();
        // The null check short-circuits, so an absent network reads as not connected rather than
        // throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * These checks only read the grant state and never request a permission. Permission state is
     * per app, so checking against the application object gives the same answer as any activity
     * would.
     */
    public static boolean isCallPermissionAllowed() {
        return ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isStoragePermissionAllowed() {
        return ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isRecordPermissionEnabled() {
        return ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Non-cancellable, so the back button does not close it and only its two buttons do.
     */
    public static void showInvalidOTPDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflating with a null root is acceptable because the builder hosts the view, though
        // layout attributes on the layout's root element are not applied.
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_invalid_otp, null);
        builder.setView(mView);
        invalidOTPDialog = builder.create();
        // Copied into a local so the click lambdas capture this instance instead of reading the
        // static field when clicked.
        AlertDialog dialog = invalidOTPDialog;
        invalidOTPDialog.setCancelable(false);
        // getWindow() is expected to be non-null after create(); requireNonNull throws
        // NullPointerException if it is not. The transparent background lets the inflated layout's
        // own background show in place of the default dialog frame.
        Objects.requireNonNull(invalidOTPDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // The listeners are attached after show(); this order works because clicks are delivered
        // later on the main thread.
        invalidOTPDialog.show();

        //cross button
        mView.findViewById(R.id.btn_close_invalid_otp).setOnClickListener(view -> dialog.dismiss());
        //ok button
        mView.findViewById(R.id.btn_invalid_otp_ok).setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Same pattern as the OTP dialog, but with its own layout and button ids, and its buttons
     * dismiss the dialog in the field; it cannot be cancelled.
     */
    public static void showInvalidMpinDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_invalid_mpin, null);
        builder.setView(mView);
        invalidMPinDialog = builder.create();
        invalidMPinDialog.setCancelable(false);
        Objects.requireNonNull(invalidMPinDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        invalidMPinDialog.show();

        //cross button
        mView.findViewById(R.id.btn_close_invalid_mpin).setOnClickListener(view -> invalidMPinDialog.dismiss());
        //ok button
        mView.findViewById(R.id.btn_invalid_mpin_ok).setOnClickListener(view -> invalidMPinDialog.dismiss());
    }

    /**
     * The only cancellable dialog here, so the back button also dismisses it as well as its two
     * buttons.
     */
    public static void showNoInternetDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_no_internet_connection, null);
        builder.setView(mView);
        noInternetDialog = builder.create();
        noInternetDialog.setCancelable(true);
        Objects.requireNonNull(noInternetDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        noInternetDialog.show();

        //cross button
        mView.findViewById(R.id.btn_close_no_internet).setOnClickListener(view -> noInternetDialog.dismiss());
        //ok button
        mView.findViewById(R.id.btn_no_internet_ok).setOnClickListener(view -> noInternetDialog.dismiss());
    }

    public static void showBiddingClosedDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_bid_close_for_today, null);
        builder.setView(mView);
        // Non-cancellable like the OTP and MPIN dialogs, so only the two buttons below close it.
        biddingClosedDialog = builder.create();
        biddingClosedDialog.setCancelable(false);
        Objects.requireNonNull(biddingClosedDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        biddingClosedDialog.show();

        //cross button
        mView.findViewById(R.id.btn_close_bidding_close).setOnClickListener(view -> biddingClosedDialog.dismiss());
        //ok button
        mView.findViewById(R.id.btn_invalid_bidding_ok).setOnClickListener(view -> biddingClosedDialog.dismiss());
    }

    /**
     * Returns the dialog without showing it; the caller owns show() and dismiss(). With
     * isCancellable false the back button cannot close it, so the caller must dismiss it on every
     * path, including errors.
     */
    public static Dialog getProgressDialog(Activity activity, boolean isCancellable) {
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is ARGB 0x00000000, fully transparent, so only the progress layout is
        // visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.progress_bar);
        dialog.setCancelable(isCancellable);
        return dialog;
    }
}
