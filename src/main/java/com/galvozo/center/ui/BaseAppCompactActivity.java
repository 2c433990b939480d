/*
 * Base class for the app's screens. onCreate stores the activity and two preference helpers built
 * on the application instance, so subclasses can read the user's id, token and other stored
 * values. The toolbar methods look up fixed view ids and pass the views they find to a listener,
 * and each screen configures its own toolbar in that callback. One progress dialog is created on
 * first use and reused by every later show and dismiss call. Subclasses must call super.onCreate
 * before using mActivity or the preference fields, because those fields stay null until it runs.
 */
package com.galvozo.center.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.galvozo.center.App;
import com.galvozo.center.R;
import com.galvozo.center.receiver.SmsBroadcastReceiver;
import com.galvozo.center.utils.CommonUtils;
import com.galvozo.center.utils.PermissionPrefUtils;
import com.galvozo.center.utils.PreferenceUtils;

import java.util.Objects;

public class BaseAppCompactActivity extends AppCompatActivity {
    /**
     * Stays null until the first showProgressDialog call creates it; the same instance is reused
     * after that, so repeated calls never stack dialogs.
     */
    private Dialog pDialog;
    protected BaseAppCompactActivity mActivity;
    protected SmsBroadcastReceiver smsBroadcastReceiver;
    protected PreferenceUtils mPrefManager;
    protected PermissionPrefUtils mPermissionPrefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog and hideKeyboard use mActivity as their context, so they depend on
        // this assignment.
        mActivity = this;
        mPrefManager = new PreferenceUtils(App.getInstance());
        mPermissionPrefManager = new PermissionPrefUtils(App.getInstance());
    }

    protected void setUpToolbar(ToolbarListener listener) {
        // Any lookup, cast or listener failure is caught and printed, so a layout that lacks one
        // of these ids does not crash the screen. For example, a missing title id makes header
        // null, setSelected then throws, and the listener never runs.
        try {
            TextView header = findViewById(R.id.tvToolbarTitle);
            // Selection is what lets a TextView run marquee scrolling, when its layout turns
            // marquee on.
            header.setSelected(true);
            AppCompatImageView ivIcon = findViewById(R.id.ivIcon);
            RelativeLayout rlUserWalletAmount = findViewById(R.id.rlUserWalletAmount);
            TextView tvWalletBalance = findViewById(R.id.tvWalletBalance);

            // A null listener is accepted: the views are still looked up, but nothing gets
            // configured.
            if (listener != null) listener.onToolBarSetup(ivIcon, header, rlUserWalletAmount, tvWalletBalance);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void setUpDashboardToolbar(DashboardToolbarListener listener) {
        // As in setUpToolbar, a failure here is only printed, and the listener is skipped if the
        // failure happens before it is called.
        try {
            AppCompatImageView ivNavigationMenu = findViewById(R.id.ivNavigationMenu);
            TextView tvWalletBalance = findViewById(R.id.tvWalletBalance);
            ImageView ivNotifications = findViewById(R.id.ivNotifications);
            ImageView ivMessaging = findViewById(R.id.ivMessaging);

            if (listener != null) listener.onToolBarSetup(ivNavigationMenu, tvWalletBalance, ivNotifications, ivMessaging);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startActivityOnTop(Intent i, boolean isFinish) {
        // With isFinish, CLEAR_TASK combined with NEW_TASK empties the existing task, so the
        // started screen becomes its only activity and Back cannot return to earlier screens.
        if (isFinish) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(i);
        if (isFinish) finish();
        // This fade applies to the transition just started, so it has to come after startActivity
        // and finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }



     public interface ToolbarListener {
        void onToolBarSetup(AppCompatImageView ivIcon, TextView tvToolbarTitle, RelativeLayout rlUserWalletAmount, TextView tvWalletBalance);
    }

    public interface DashboardToolbarListener {
        void onToolBarSetup(AppCompatImageView ivNavigationMenu, TextView tvWalletBalance, ImageView ivNotifications, ImageView ivMessaging);
    }

    /**
     * The dialog is not shown while the activity is finishing, so no window is opened for a screen
     * that is being torn down.
     */
    public synchronized void showProgressDialog() { //---- Loading View
        if (!isFinishing()) {
            if (pDialog == null) {
                pDialog = CommonUtils.getProgressDialog(mActivity, false);
            }
            pDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so success and error
     * callbacks can both call it.
     */
    public synchronized void dismissProgressDialog() { //--- After success or error data loading response received it call
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }




    public void showWentWrongMessage() { //------ Common message show for something went wrong
        App.showToast(R.string.something_went_wrong);
    }

 /**
  * Works like the Intent overload, but first builds an explicit Intent for the given class, using
  * mActivity as the context.
  */
 public void startActivityOnTop(Class<?> acticity, boolean isFinish) {
        Intent i = new Intent(mActivity, acticity);
        if (isFinish) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(i);
        if (isFinish) finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void hideKeyboard() { //------ Hide Keyboard
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = mActivity.getCurrentFocus();
        // When nothing has focus, a new unattached View supplies the window token for the hide
        // call.
        if (view == null) {
            view = new View(mActivity);
        }
        // requireNonNull makes a missing input service fail here with a NullPointerException.
        Objects.requireNonNull(imm).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
