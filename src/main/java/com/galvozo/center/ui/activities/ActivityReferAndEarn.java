/*
 * Shows the user's referral code and referral instructions, both read from stored preferences, and
 * lets the user copy the code or share an invitation. The generated binding class wires taps to
 * the two @OnClick methods.
 */
package com.galvozo.center.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvozo.center.App;
import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;

public class ActivityReferAndEarn extends BaseAppCompactActivity {

    @BindView(R.id.ic_copied_indicator)
    ImageView icCopiedIndicator;
    @BindView(R.id.tv_referral_code)
    TextView tvReferralCode;
    @BindView(R.id.tv_how_it_works_msg)
    TextView tvHowItWorksMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);

        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText("Refer and Earn");
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

        tvReferralCode.setText(mPrefManager.getReferrerId());
        // Html.fromHtml turns the markup in the stored text into styled text before it is
        // displayed.
        tvHowItWorksMsg.setText(Html.fromHtml(mPrefManager.getHowToReferText()));
    }

    @OnClick(R.id.tv_referral_code)
    void onReferralCodeClick() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the code as currently displayed, which onCreate set from the stored referrer id.
        // "label" is only the clip's description.
        ClipData clip = ClipData.newPlainText("label", tvReferralCode.getText().toString());
        clipboard.setPrimaryClip(clip);
        App.showToast("Copied to clipboard", Toast.LENGTH_SHORT);
        // The copied indicator stays visible from then on, because nothing on this screen hides it
        // again.
        icCopiedIndicator.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_refer_now)
    void onShareClick() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The referrer id appears twice in the message: once as the code to type, and once as the
        // id parameter of the referral link.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download GameHub app and win big money.  \n" +
                "Play GameHub. Fast And Secure.\n\n While Creating Account Enter My referral code: : " + mPrefManager.getReferrerId() + " to get bonus points.\n\n" + AppConstants.WEB_VIEW_PROD_BASE_URL + "refer.php?id=" + mPrefManager.getReferrerId());
        // A text/plain ACTION_SEND Intent can be handled by any app that accepts shared text.
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
