/*
 * Runs the main screen: a drawer menu, toolbar shortcuts, a two-column grid of games loaded from
 * the server, and dialogs for contact options, game details and an optional web popup. Each
 * onResume and each swipe refresh start a chain in which getMatkaGameInfo clears the grid and
 * fetches the game list. Only after that list parses in full does getUserDetails fetch balance and
 * username, which may then open the popup once per process. The grid list is handed to the adapter
 * once in onCreate and afterwards is only cleared and refilled, each time followed by
 * notifyDataSetChanged. Taps on a game card come back through the adapter's play and info
 * callbacks.
 */
package com.galvozo.center.ui.activities;

import static android.widget.Toast.LENGTH_SHORT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galvozo.center.App;
import com.galvozo.center.BuildConfig;
import com.galvozo.center.R;
import com.galvozo.center.adapters.AdapterMatkaGame;
import com.galvozo.center.model.MatkaGameInfo;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the drawer item listener, the adapter's two button callbacks and the pull-to-refresh
 * listener, so all of them dispatch to this one instance.
 */
public class DashboardActivity extends BaseAppCompactActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterMatkaGame.ButtonInfoClick, AdapterMatkaGame.ButtonPlayClick, SwipeRefreshLayout.OnRefreshListener {

    private String TAG = DashboardActivity.class.getSimpleName();

    /**
     * Looked up by id in onCreate; the toolbar menu icon opens it, and every drawer item closes
     * it.
     */
    private DrawerLayout drawer_layout;

    @BindView(R.id.tv_user_mobile_no)
    TextView tvUserMobileNo;

    /**
     * Not bound by id: it receives the wallet view handed to the setUpDashboardToolbar callback.
     * getUserDetails writes the balance into it, so the callback must have supplied it before a
     * profile response arrives.
     */
    TextView tvWalletBalance;

    /**
     * Looked up inside the drawer header in onCreate and filled with the username from the profile
     * response.
     */
    TextView tvUserProfileName;

    @BindView(R.id.rvMatkaGames)
    RecyclerView rvMatkaGames;

    AdapterMatkaGame adapterMatkaGame;

    /**
     * Created in onCreate and passed to the adapter there; getMatkaGameInfo clears and refills it.
     */
    ArrayList<MatkaGameInfo> matkaGameInfoArrayList;

    @BindView(R.id.tv_loren_notice)
    TextView tvLorenNotice;

    /**
     * Each of these three dialogs is rebuilt on every call that shows it. The field therefore
     * holds the most recent one, and its close handlers dismiss that one.
     */
    private AlertDialog callOrWhatsAppDialog;

    private AlertDialog gameInfoDialog;

    private AlertDialog popupDialog;

    /**
     * Static, so it outlives this activity instance. Once showPopupDialog sets it to 1, no later
     * profile response in the same process shows the popup again, even after the activity is
     * recreated.
     */
    private static int homePopupShown = 0;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_dashboard_icon)
    ImageView ivDashboardIcon;

    /**
     * Binds views, then wires the drawer, toolbar and grid. The list and adapter are created here,
     * before onResume first calls getMatkaGameInfo, which needs both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_drawer);
        ButterKnife.bind(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGray, R.color.colorRed);

        drawer_layout = findViewById(R.id.drawer_layout);

        View headerLayout = null;

        // If the notice view uses marquee ellipsizing in its layout, it only scrolls while
        // selected.
        tvLorenNotice.setSelected(true);

        // Shows the stored messaging number; tapping it opens the call-or-message dialog in
        // onUserMobileNoClick.
        tvUserMobileNo.setText(mPrefManager.getWhatsAppNumber());

        tvLorenNotice.setText(mPrefManager.getLorenNotice());

        NavigationView navigationView = findViewById(R.id.nav_view);

        // A null tint list keeps each menu icon's own colors; the size argument is in pixels.
        navigationView.setItemIconTintList(null);
        navigationView.setItemIconSize(72);

        // The version item is found by id and gets a styled title instead of a plain string.
        MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_version_no);

        // Drawer footer shows the app_version text followed by the version name, centered, at 70% of normal
        // text size.
        SpannableString s = new SpannableString(String.format("%s%s", getString(R.string.app_version), BuildConfig.VERSION_NAME));
        s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(0.7f), 0, s.length(), 0);

        menuItem.setTitle(s);

        headerLayout = navigationView.getHeaderView(0);

        navigationView.setNavigationItemSelectedListener(this);

        // Header index 0 is the first drawer header; the name view sits inside its nav_header
        // child.
        tvUserProfileName = headerLayout.findViewById(R.id.nav_header).findViewById(R.id.tvUserProfileName);

        // The callback receives the menu, wallet, notifications and chat views. Each tap opens the
        // matching screen, and the wallet view is kept for the balance update.
        setUpDashboardToolbar((view, walletBalance, optionNotifications, chatBoard) -> {

            view.setOnClickListener(view1 -> {
                        drawer_layout.openDrawer(Gravity.LEFT);
                    }
            );

            optionNotifications.setOnClickListener(view22 -> {
                startActivityOnTop(NotificationsActivity.class, false);
            });

            chatBoard.setOnClickListener(view2 -> {
                startActivityOnTop(ChatBoardActivity.class, false);
            });

            walletBalance.setOnClickListener(view3 -> startActivityOnTop(FundsActivity.class, false));

            tvWalletBalance = walletBalance;
        });

        findViewById(R.id.btn_kuber_jackpot).setOnClickListener(view -> startActivityOnTop(KuberJackpotActivity.class, false));

        //rv for matka games
        matkaGameInfoArrayList = new ArrayList<>();
        adapterMatkaGame = new AdapterMatkaGame(mActivity, matkaGameInfoArrayList, this, this);
        // Two columns in the default vertical orientation, so games fill left then right, row by
        // row.
        rvMatkaGames.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        rvMatkaGames.setAdapter(adapterMatkaGame);
    }

    @OnClick(R.id.cv_chart)
    void onBtnAccountStatementClick() {
        startActivityOnTop(AccountStatementActivity.class, false);
    }

    @OnClick(R.id.iv_notification)
    void onBtnNotificationClick() {
        startActivityOnTop(NotificationsActivity.class, false);
    }

    @OnClick(R.id.iv_profile)
    void onBtnProfileClick() {
        startActivityOnTop(ProfileDetailsActivity.class, false);
    }

    @OnClick(R.id.cv_kuber_manager_starline)
    void onKuberStarlineClick() {
        startActivityOnTop(StarlineDashboardActivity.class, false);
    }

    @OnClick(R.id.cv_join_us_on_telegram)
    void joinUsOnTelegram() {

        // The stored link is opened with ACTION_VIEW, so the system picks the app that handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mPrefManager.getTelegramLink())));

    }

    /**
     * Builds a fresh non-cancelable dialog on each tap. Back presses and outside touches do not
     * close it, so only the close icon or one of the two actions dismisses it.
     */
    @OnClick(R.id.tv_user_mobile_no)
    void onUserMobileNoClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_call_or_whatsapp, null);
        builder.setView(view);

        callOrWhatsAppDialog = builder.create();
        callOrWhatsAppDialog.setCancelable(false);

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        Objects.requireNonNull(callOrWhatsAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        callOrWhatsAppDialog.show();

        ImageView ivClose = view.findViewById(R.id.btn_close_call_or_whatsapp);

        ivClose.setOnClickListener(view1 -> {
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnCall = view.findViewById(R.id.btn_call);

        btnCall.setOnClickListener(view12 -> {

            Intent callIntent = new Intent(Intent.ACTION_VIEW);

            // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than
            // placing the call. For example, a stored 12345 becomes tel:12345.
            callIntent.setData(Uri.parse("tel:" + mPrefManager.getCallNumber()));

            startActivity(callIntent);

            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnWhatsApp = view.findViewById(R.id.btn_whatsapp);

        btnWhatsApp.setOnClickListener(view13 -> {
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });

    }

    @OnClick(R.id.btn_add_funds)
    void onAddFundsClick() {
        startActivityOnTop(AddFundsViaUpiActivity.class, false);
    }

    @OnClick(R.id.btn_withdraw)
    void onWithdrawFundsClick() {
        startActivityOnTop(WithdrawFundsActivity.class, false);
    }

    /**
     * Opens the stored URL with ACTION_VIEW, leaving the choice of handling app to the system.
     */
    private void openWhatsApp(String url) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(sendIntent);
    }

    /**
     * Runs on first show and on every return to this screen, so the game list and profile are
     * reloaded each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Subscriptions follow the four stored toggles. A disabled toggle only skips the subscribe
        // call; nothing is unsubscribed here.
        if (mPrefManager.isMainNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("main_notification");
        }


        if (mPrefManager.isGameNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("game_notification");
        }

        if (mPrefManager.isStarlineNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("starline_notification");
        }

        if (mPrefManager.isJackpotNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("jackpot_notification");
        }

        // Without a connection nothing is fetched, and the grid keeps whatever it showed before.
        if (CommonUtils.isConnected())
            getMatkaGameInfo();
        else
            CommonUtils.showNoInternetDialog(this);
    }

    /**
     * Clears the grid first so old games vanish while loading. The progress dialog stays up until
     * the success, parse-failure or error path dismisses it.
     */
    private void getMatkaGameInfo() {

        matkaGameInfoArrayList.clear();
        adapterMatkaGame.notifyDataSetChanged();

        showProgressDialog();

        RequestQueue queue = App.getRequestQueue();

        // The token is sent as a query parameter. With base B and token T, the URL is
        // Bmain_games.php?type=parent&api_access_token=T.
        String dashboardUrl = AppConstants.PROD_BASE_URL.concat("main_games.php?type=parent") + "&api_access_token=" + mPrefManager.getAccessToken();

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, dashboardUrl, null,
                response -> {
                    try {
                        // If records is absent or not an array, getJSONArray throws and the catch
                        // leaves the grid empty.
                        JSONArray jsonArray = response.getJSONArray("records");

                        // getString throws on any missing key. That skips the profile request;
                        // the catch shows the records added before the bad one.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MatkaGameInfo matkaGameInfo = new MatkaGameInfo();

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            matkaGameInfo.setId(jsonObject.getString("id"));

                            matkaGameInfo.setName(jsonObject.getString("name"));

                            matkaGameInfo.setOpen_time(jsonObject.getString("open_time"));

                            matkaGameInfo.setClose_time(jsonObject.getString("close_time"));

                            matkaGameInfo.setResult_open_time(jsonObject.getString("result_open_time"));

                            matkaGameInfo.setResult_close_time(jsonObject.getString("result_close_time"));

                            matkaGameInfo.setResult(jsonObject.getString("result"));

                            matkaGameInfo.setMsg(jsonObject.getString("msg"));

                            matkaGameInfo.setDefault_bidding_date(jsonObject.getString("default_bidding_date"));

                            matkaGameInfo.setDefault_bidding_game(jsonObject.getString("default_bidding_game"));

                            matkaGameInfo.setStatus(jsonObject.getString("status"));

                            // A record is added only after all eleven fields are read, so a record
                            // with a missing field is never added half-filled.
                            matkaGameInfoArrayList.add(matkaGameInfo);
                        }

                        adapterMatkaGame.notifyDataSetChanged();

                        // Dismissed before getUserDetails opens its own progress dialog.
                        dismissProgressDialog();

                        // The profile fetch is chained here, so balance, username and popup load
                        // only after a fully parsed game list.
                        if (CommonUtils.isConnected())
                            getUserDetails();
                        else
                            CommonUtils.showNoInternetDialog(this);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapterMatkaGame.notifyDataSetChanged();
                        dismissProgressDialog();
                    }
                },
                error -> {
                    // On a network or HTTP error the grid stays empty, since it was cleared above,
                    // and no profile fetch follows.
                    dismissProgressDialog();

                    Log.i(TAG, error.toString());

                }
        );

        queue.add(getRequest);

        // The timeout is 15000 ms with one retry and a backoff multiplier of 1.0. Volley grows the
        // timeout by itself times the multiplier, so the retry waits up to 30000 ms.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));

    }

    /**
     * POSTs the user id and token as a JSON body and fills the wallet and drawer name from the
     * reply. A JSONException while building the body is only printed, and the request still goes
     * out with whatever keys were already put.
     */
    private void getUserDetails() {

        RequestQueue queue = App.getRequestQueue();

        showProgressDialog();

        String userDetailsUrl = AppConstants.PROD_BASE_URL.concat("profile_details.php");

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JsonObjectRequest jor = new JsonObjectRequest(Request.Method.POST, userDetailsUrl, jsonObject,
                response -> {
                    dismissProgressDialog();

                    try {
                        // If balance is missing, getString throws, and neither the username nor
                        // the popup check runs.
                        tvWalletBalance.setText(response.getString("balance"));
                        tvUserProfileName.setText(response.getString("username"));

                        // The popup opens only when the stored flag is exactly the string 1 and it
                        // has not yet been shown in this process; the null check guards the equals
                        // call.
                        if (mPrefManager.getPopOnHome() != null && mPrefManager.getPopOnHome().equals("1")) {
                            if (homePopupShown == 0) {
                                showPopupDialog();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> {
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                }
        );

        queue.add(jor);

        // Same timeout and retry settings as the game list request.
        jor.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
    }

    /**
     * Opens a non-cancelable dialog holding a WebView that loads the stored home popup URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void showPopupDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_popup, null);
        builder.setView(view);

        popupDialog = builder.create();

        popupDialog.setCancelable(false);

        Objects.requireNonNull(popupDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        // The int cast truncates. On a 1080 by 2400 screen the dialog is 972 by 2160.
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9); // Set width to 90% of screen width
        int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.9);
        popupDialog.getWindow().setLayout(dialogWidth, dialogHeight);

        popupDialog.show();

        // Marked as shown as soon as the dialog opens, before the page loads, so a page that fails
        // to load still counts.
        homePopupShown = 1;

        WebView webView = view.findViewById(R.id.web_view);

        ImageView ivClose = popupDialog.findViewById(R.id.btn_close_popup_dialog);

        ivClose.setOnClickListener(view12 -> {
            popupDialog.dismiss();
        });

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // JavaScript and DOM storage are enabled so the page can run scripts and call the app
        // bridge added below.
        webView.getSettings().setJavaScriptEnabled(true);

        // Overview mode together with a wide viewport scales the page to fit the dialog width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setAllowFileAccess(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.1; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");

        webView.getSettings().setDomStorageEnabled(true);

        // Exposes MyJavaScriptInterface to page scripts as the global app, so the page closes the
        // dialog by calling app.close_popup().
        webView.addJavascriptInterface(new MyJavaScriptInterface(mActivity), "app");

        webView.setWebChromeClient(new WebChromeClient());

        // The page start and finish hooks do nothing. Load errors are shown as a short toast with
        // the WebView's description.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                App.showToast(description, LENGTH_SHORT);
            }

            // Returning true cancels the in-WebView navigation. Every link the page follows opens
            // in an outside app through ACTION_VIEW instead, so the dialog keeps showing the first
            // page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                Intent intent = new Intent(Intent.ACTION_VIEW);

                intent.setData(request.getUrl());

                startActivity(intent);

                return true;
            }
        });

        // LOAD_NO_CACHE makes each showing fetch the page fresh from the network.
        webView.loadUrl(mPrefManager.getPopupOnHomeUrl());

    }

    public class MyJavaScriptInterface {
        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        // Called from the popup page's JavaScript to close the dialog
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void close_popup() {
            // Dismisses the dialog held in the outer field, which is the most recently built
            // popup.
            popupDialog.dismiss();
        }
    }

    /**
     * default_bidding_game decides the screen. Exactly close opens the close-game dashboard, and
     * any other value, such as open, opens the open-game one. The game is passed as a Serializable
     * under game_info inside a Bundle stored as the extra named bundle, so the receiving screen
     * must read it from that path.
     */
    @Override
    public void onButtonPlayClick(MatkaGameInfo matkaGameInfo) {

        if (matkaGameInfo.getDefault_bidding_game().equals("close")) {

            Intent intent = new Intent(mActivity, CloseGameDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("game_info", matkaGameInfo);
            intent.putExtra("bundle", bundle);

            startActivityOnTop(intent, false);

        } else {
            Intent intent = new Intent(mActivity, OpenGameDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("game_info", matkaGameInfo);
            intent.putExtra("bundle", bundle);

            startActivityOnTop(intent, false);
        }

    }

    /**
     * Fills a fresh non-cancelable dialog with the game's name and its four times; the close icon
     * and the OK button both dismiss it.
     */
    @Override
    public void onButtonInfoClick(MatkaGameInfo matkaGameInfo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_game_info, null);
        builder.setView(view);

        gameInfoDialog = builder.create();

        gameInfoDialog.setCancelable(false);

        Objects.requireNonNull(gameInfoDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        gameInfoDialog.show();

        TextView tvGameName = view.findViewById(R.id.tvGameName);

        tvGameName.setText(matkaGameInfo.getName());

        ImageView ivClose = view.findViewById(R.id.btn_close_game_info_dialog);

        ivClose.setOnClickListener(view1 -> {
            gameInfoDialog.dismiss();
        });

        TextView tvOpenBidLastTime = view.findViewById(R.id.open_bid_last_time);

        tvOpenBidLastTime.setText(matkaGameInfo.getOpen_time());

        TextView tvCloseBidLastTime = view.findViewById(R.id.close_bid_last_time);

        tvCloseBidLastTime.setText(matkaGameInfo.getClose_time());

        TextView tvOpenResult = view.findViewById(R.id.open_result_time);

        tvOpenResult.setText(matkaGameInfo.getResult_open_time());

        TextView tvCloseResult = view.findViewById(R.id.close_result_time);

        tvCloseResult.setText(matkaGameInfo.getResult_close_time());

        Button okButton = view.findViewById(R.id.btn_ok_game_info);

        okButton.setOnClickListener(v -> {
            gameInfoDialog.dismiss();
        });
    }

    /**
     * Every listed item closes the drawer first, and logout is the only one here that passes true
     * to startActivityOnTop. The method returns true for every id, including ones not listed, so
     * the tapped item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Home only closes the drawer, since this screen is already showing.
            case R.id.nav_home:
                drawer_layout.closeDrawer(GravityCompat.START);
                break;

            case R.id.nav_profile:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(ProfileDetailsActivity.class, false);
                break;

            case R.id.nav_account_statement:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(AccountStatementActivity.class, false);
                break;

            case R.id.nav_game_rates:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(GameRatesActivity.class, false);
                break;

            case R.id.nav_top_five_winner:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(TopWinnersActivity.class, false);
                break;

            case R.id.nav_top_five_starlinw_winner:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(TopStarlineWinnersActivity.class, false);
                break;

            case R.id.nav_my_history:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(HistoryActivity.class, false);
                break;

            case R.id.nav_how_to_play:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(HowToPlayActivity.class, false);
                break;

            case R.id.nav_notice_board_rules:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(NoticeBoardRulesActivity.class, false);
                break;

            case R.id.nav_refer_and_earn:

                drawer_layout.closeDrawer(GravityCompat.START);

                startActivityOnTop(ActivityReferAndEarn.class, false);

                break;

            case R.id.nav_notification:

                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(NotificationsActivity.class, false);
                break;

            case R.id.nav_settings:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(SettingsActivity.class, false);
                break;

            case R.id.nav_logout:
                drawer_layout.closeDrawer(GravityCompat.START);
                // The stored session is cleared before the login screen starts.
                mPrefManager.logoutUser();
                startActivityOnTop(LoginActivity.class, true);
                break;
        }

        return true;
    }

    /**
     * Waits 2000 ms before reloading. The spinner stops right after the request is queued rather
     * than when it finishes, and the progress dialog from getMatkaGameInfo covers the actual wait.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(() -> {

            if (CommonUtils.isConnected())
                getMatkaGameInfo();
            else
                CommonUtils.showNoInternetDialog(this);

            swipeRefreshLayout.setRefreshing(false);
        }, 2000);
    }
}
