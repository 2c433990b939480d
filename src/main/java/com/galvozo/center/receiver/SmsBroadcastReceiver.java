package com.galvozo.center.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS User Consent broadcast. On success the listener gets the consent Intent, which
 * the screen starts for a result to read the message; a timeout or any other status reports a
 * failure. Nothing is reported while the listener is null.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    public SmsBroadcastReceiverListener smsBroadcastReceiverListener;

    public SmsBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())
                || smsBroadcastReceiverListener == null) {
            return;
        }

        Intent consentIntent = null;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Status smsRetrieverStatus = extras.getParcelable(SmsRetriever.EXTRA_STATUS);
            if (smsRetrieverStatus != null && smsRetrieverStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
                consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
            }
        }

        // A success without a consent Intent counts as a failure, because the listeners start
        // the Intent they are given.
        if (consentIntent != null) {
            smsBroadcastReceiverListener.onSuccess(consentIntent);
        } else {
            // CommonStatusCodes.TIMEOUT when no message arrived in time, or any other status.
            smsBroadcastReceiverListener.onFailure();
        }
    }

    public interface SmsBroadcastReceiverListener {
        void onSuccess(Intent intent);

        void onFailure();
    }
}
