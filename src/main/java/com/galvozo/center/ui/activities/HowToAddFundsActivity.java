/*
 * Shows a web page on adding funds inside a WebView, with a progress dialog from page start to
 * page finish and a toast on load errors. Links tapped in the page are handed to other apps
 * through ACTION_VIEW instead of loading in place. The page script can call app.close_popup() to
 * leave the screen.
 */
package com.galvozo.center.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvozo.center.App;
import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;

public class HowToAddFundsActivity extends BaseAppCompactActivity {
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how_to_add_funds);
        ButterKnife.bind(this);
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.how_to_add_funds));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });
        // LOAD_NO_CACHE makes each load fetch the page from the network instead of the cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Together with the wide viewport setting, this fits a desktop-width page to the screen.
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Sets hardware acceleration on the window that hosts the WebView's hardware layer.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        );

        // A fixed user-agent string is sent with every request from this WebView.
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.1; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
        mWebView.getSettings().setDomStorageEnabled(true);
        // Exposes the interface to page scripts as window.app; only methods marked
        // @JavascriptInterface can be called from scripts.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(mActivity), "app");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the platform's error description as a toast.
                App.showToast(description,Toast.LENGTH_SHORT);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
            }

            // Returning true after starting ACTION_VIEW stops the WebView from loading the link
            // itself; the loadUrl call below does not pass through this method.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                startActivity(intent);
                return true;
            }
        });
        mWebView.loadUrl(AppConstants.WEB_VIEW_PROD_BASE_URL.concat("how-to-add-fund.php"));
    }

    /**
     * Bridge object reached from page JavaScript.
     */
    public class MyJavaScriptInterface {

        /**
         * Stored but not read; close_popup calls the enclosing activity directly.
         */
        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Page script calls this as app.close_popup() to act like the back button.
         */
        @JavascriptInterface
        public void close_popup() {
            onBackPressed();
        }
    }
}
