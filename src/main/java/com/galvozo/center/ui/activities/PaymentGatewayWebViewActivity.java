/*
 * Shows the server's manual_payment page inside a WebView with a toolbar, pull-to-refresh and a
 * progress bar. onCreate configures the view, and loadWebView installs a client that keeps some
 * links in the page, sends others to outside apps and replaces failed loads with a local error
 * page. A chrome client and the page callbacks together drive the progress bar. Downloads are
 * handed to another app through a view intent.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;

public class PaymentGatewayWebViewActivity extends BaseAppCompactActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.progress)
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_payment_gateway);
        ButterKnife.bind(PaymentGatewayWebViewActivity.this);

        // The toolbar back icon closes the screen, and the wallet row is hidden on this screen.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            ivIcon.setOnClickListener(v -> onBackPressed());
            tvToolbarTitle.setText("Add Funds Instructions");
            rlUserWalletAmount.setVisibility(View.GONE);
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R. color.colorPrimary, R.color.colorGrey, R.color.colorRed);

        // JavaScript and DOM storage let the page's scripts run; wide view port with overview mode
        // fits the page to the screen width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setUserAgentString("Android Mozilla/5.0 AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().supportZoom();
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.setWebChromeClient(new ChromeClient());
        // Downloads are not saved here; the URL goes to whichever app handles ACTION_VIEW.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });
        loadWebView();
    }

    public void loadWebView() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webview, WebResourceRequest errorReq, WebResourceError error) {
                progressBar.setVisibility(View.GONE);
                // Any reported load error hides the bar and replaces the page with the bundled
                // error page.
                webview.loadUrl("file:///android_asset/error_page.html");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            // Both branches return true, so the WebView never loads the request by itself; an
            // https link goes to an outside app, while an http link is loaded here through
            // loadUrl.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // These schemes are handed to an external app; anything else stays in the WebView
                if(request.getUrl().toString().startsWith("tel:") ||
                        request.getUrl().toString().startsWith("whatsapp:") ||
                        request.getUrl().toString().startsWith("market:") ||
                        request.getUrl().toString().startsWith("mailto:") ||
                        request.getUrl().toString().startsWith("wa.me:") ||
                        request.getUrl().toString().startsWith("https://") ){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(request.getUrl());
                    startActivity(intent);
                }
                else {
                    mWebView.loadUrl(request.getUrl().toString());
                }

                return true;
            }
        });
        // The client must be set before this first load so that its callbacks cover it.
        mWebView.loadUrl(AppConstants.PROD_BASE_URL + "manual_payment.php");
    }


    @Override
    public void onRefresh() {
        // The reload is delayed 4000 ms and the spinner stops at that moment, not when the page
        // finishes loading.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            mWebView.reload();
            swipeRefreshLayout.setRefreshing(false);
        }, 4000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides a bar left visible by an earlier progress callback when the user returns to the
        // screen.
        progressBar.setVisibility(View.GONE);
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
            // A URL containing "#" keeps the bar hidden, so "page.php#top" never shows it; any
            // other URL shows the bar on each progress update until onPageFinished hides it.
            if (view.getUrl() != null && view.getUrl().contains("#")) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

}
