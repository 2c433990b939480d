/*
 * Connects OtpVerificationActivity's layout to its fields and click methods. The constructor looks
 * up each view by id in the window's decor view and assigns the four digit boxes and the resend
 * label. It routes clicks on the resend label and the submit button to onResendOTPClick and
 * onSubmitOtpClick, and unbind clears all of it again.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class OtpVerificationActivity_ViewBinding implements Unbinder {

    private OtpVerificationActivity target;
    private View tvResendOtpView;
    private View submitOtpView;


    public OtpVerificationActivity_ViewBinding(OtpVerificationActivity target) {
        // The whole window is the search root, so setContentView must run first, as onCreate does
        // before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public OtpVerificationActivity_ViewBinding(final OtpVerificationActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws, with the quoted field name in the message.
        target.etOtpOne = Utils.findRequiredViewAsType(source, R.id.et_otp_one, "field 'etOtpOne'", EditText.class);
        target.etOtpTwo = Utils.findRequiredViewAsType(source, R.id.et_otp_two, "field 'etOtpTwo'", EditText.class);
        target.etOtpThree = Utils.findRequiredViewAsType(source, R.id.et_otp_three, "field 'etOtpThree'", EditText.class);
        target.etOtpFour = Utils.findRequiredViewAsType(source, R.id.et_otp_four, "field 'etOtpFour'", EditText.class);
        View view;

        // One lookup serves both the field and the click listener; the view is kept so unbind can
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.tv_resend_otp, "field 'tvResendOtp' and method 'onResendOTPClick'");
        target.tvResendOtp = Utils.castView(view, R.id.tv_resend_otp, "field 'tvResendOtp'", TextView.class);
        tvResendOtpView = view;
        // The debouncing listener drops repeated taps that arrive in quick succession, so a burst
        // of taps triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResendOTPClick();
            }
        });

        submitOtpView = Utils.findRequiredView(source, R.id.submit_otp, "method 'onSubmitOtpClick'");
        submitOtpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitOtpClick();
            }
        });
    }

    @Override
    public void unbind() {
        OtpVerificationActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etOtpOne = null;
        target.etOtpTwo = null;
        target.etOtpThree = null;
        target.etOtpFour = null;
        target.tvResendOtp = null;

        tvResendOtpView.setOnClickListener(null);
        tvResendOtpView = null;
        submitOtpView.setOnClickListener(null);
        submitOtpView = null;
    }
}
