/*
 * Connects ForgotMPinActivity's annotated fields and its click handler to views in the layout, and
 * undoes this in unbind. The constructor looks up each view by id under the source view and
 * assigns it to the matching field. It fails with the quoted description when a view is absent or
 * of the wrong type. unbind clears every field and the click listener, and may run only once.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class ForgotMPinActivity_ViewBinding implements Unbinder {
    private ForgotMPinActivity target;

    /**
     * Holds the request-code label so unbind can still remove its click listener after the
     * activity's field is cleared.
     */
    private View view7f0a0382;

    public ForgotMPinActivity_ViewBinding(ForgotMPinActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ForgotMPinActivity_ViewBinding(final ForgotMPinActivity target, View source) {
        this.target = target;

        View view;
        target.rlResetMpinOtp = Utils.findRequiredViewAsType(source, R.id.rl_reset_mpin_otp, "field 'rlResetMpinOtp'", RelativeLayout.class);
        target.rlResetMpin = Utils.findRequiredViewAsType(source, R.id.rl_reset_mpin, "field 'rlResetMpin'", RelativeLayout.class);
        target.etOtpOne = Utils.findRequiredViewAsType(source, R.id.et_otp_one, "field 'etOtpOne'", EditText.class);
        target.etOtpTwo = Utils.findRequiredViewAsType(source, R.id.et_otp_two, "field 'etOtpTwo'", EditText.class);
        target.etOtpThree = Utils.findRequiredViewAsType(source, R.id.et_otp_three, "field 'etOtpThree'", EditText.class);
        target.etOtpFour = Utils.findRequiredViewAsType(source, R.id.et_otp_four, "field 'etOtpFour'", EditText.class);
        target.etMPinOne = Utils.findRequiredViewAsType(source, R.id.et_mpin_one, "field 'etMPinOne'", EditText.class);
        target.etMPinTwo = Utils.findRequiredViewAsType(source, R.id.et_mpin_two, "field 'etMPinTwo'", EditText.class);
        target.etMPinThree = Utils.findRequiredViewAsType(source, R.id.et_mpin_three, "field 'etMPinThree'", EditText.class);
        target.etMPinFour = Utils.findRequiredViewAsType(source, R.id.et_mpin_four, "field 'etMPinFour'", EditText.class);
        // The label is looked up once and serves both the field and the click binding, which is
        // why the description names both.
        view = Utils.findRequiredView(source, R.id.tv_request_otp, "field 'tvRequestOtp' and method 'onRequestOtpClick'");
        target.tvRequestOtp = Utils.castView(view, R.id.tv_request_otp, "field 'tvRequestOtp'", TextView.class);
        view7f0a0382 = view;
        // The debouncing listener drops rapid repeat taps and forwards the rest to
        // onRequestOtpClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRequestOtpClick();
            }
        });
        target.tvOtpSentMsg = Utils.findRequiredViewAsType(source, R.id.tv_otp_sent_msg, "field 'tvOtpSentMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgotMPinActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a second unbind call fails at the check above
        // instead of reaching nulled fields.
        this.target = null;

        target.rlResetMpinOtp = null;
        target.rlResetMpin = null;
        target.etOtpOne = null;
        target.etOtpTwo = null;
        target.etOtpThree = null;
        target.etOtpFour = null;
        target.etMPinOne = null;
        target.etMPinTwo = null;
        target.etMPinThree = null;
        target.etMPinFour = null;
        target.tvRequestOtp = null;
        target.tvOtpSentMsg = null;

        view7f0a0382.setOnClickListener(null);
        view7f0a0382 = null;
    }
}
