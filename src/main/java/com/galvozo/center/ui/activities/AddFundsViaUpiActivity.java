/*
 * Lets a user top up a wallet balance through a UPI payment app and reports the outcome to a
 * backend. onCreate checks connectivity and calls getUserDetails, whose success handler writes the
 * balance and then calls getUpiDetails, so the payee data, amount limits and flags in the fields
 * are filled only after both requests succeed. onAddFundsClick reads those fields to validate the
 * amount and to build an EasyUpiPayment with this activity as its listener. The listener callbacks
 * post a success to add_money_to_wallet.php and any other outcome to upi_payments.php, and the
 * result dialogs reload the profile and settings when dismissed.
 */
package com.galvozo.center.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.galvozo.center.App;
import com.galvozo.center.BuildConfig;
import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;
import com.galvozo.center.utils.AppConstants;
import com.galvozo.center.utils.CommonUtils;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.exception.AppNotFoundException;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the PaymentStatusListener for the payment it starts, so the payment app's result comes
 * back through onTransactionCompleted or onTransactionCancelled on this instance.
 */
public class AddFundsViaUpiActivity extends BaseAppCompactActivity implements PaymentStatusListener {

  private String TAG = AddFundsViaUpiActivity.class.getSimpleName();

  @BindView(R.id.btn_add_funds)
  Button btnAddFunds;

  @BindView(R.id.tv_user_mobile_no)
  TextView tvUserMobileNo;

  @BindView(R.id.tv_app_version)
  TextView tvAppVersion;

  @BindView(R.id.et_add_funds)
  EditText etAddFunds;

  @BindView(R.id.tv_min_amount_message)
  TextView tvMinAmountMessage;

  @BindView(R.id.ll_add_funds_suggestions)
  LinearLayout llAddFundsSuggestions;

  /**
   * A second row of amount suggestions; getUpiDetails hides and shows it together with the first
   * row.
   */
  @BindView(R.id.ll_add_funds_suggestions_)
  LinearLayout llAddFundsSuggestions_;

  /**
   * Inclusive bounds used by validatePaymentAmount, loaded from upi_details.php; both stay at the
   * int default of 0 until that response arrives.
   */
  private int minAmount;
  private int maxAmount;

  /**
   * upiId and upiName become the payee address and name in the payment builder; upiPaymentGateway
   * equal to "0" hides the payment app row in the selection dialog.
   */
  private String upiId, upiType, upiName, upiPaymentGateway;
  /**
   * When this is "0", the row that opens PaymentGatewayWebViewActivity is hidden.
   */
  private String otherUpiGateway;
  /**
   * The "add_fund" value kept as text; onAddFundsClick compares it with "0" to show the
   * disabled-gateway dialog instead of the payment choices.
   */
  private String addFundsStatus;


  private EasyUpiPayment easyUpiPayment;
  /**
   * Regenerated on every press of the add button and passed to the payment builder as the
   * transaction id.
   */
  private String transactionId;

  private AlertDialog callOrWhatsAppDialog;

  /**
   * Toolbar balance view handed over by the setUpToolbar callback; getUserDetails writes the
   * server balance into it.
   */
  TextView tvWalletBalance;

  private AlertDialog selectUpiDialog,
          upiSuccessDialog,
          upiFailureDialog,
          paymentGatewayDisabledDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_funds);
    ButterKnife.bind(this);
    Log.d(TAG, mPrefManager.getUserId());

    // The callback receives the toolbar's views; the back icon behaves like the system back
    // action.
    setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvToolbarWalletBalance) -> {
      ivIcon.setOnClickListener(v -> onBackPressed());
      tvToolbarTitle.setText(getString(R.string.add_funds));
      tvWalletBalance = tvToolbarWalletBalance;
    });

    tvUserMobileNo.setText(mPrefManager.getWhatsAppNumber());
    tvAppVersion.setText("App Version : 1.0.8");

    // Without a connection neither request is sent, so the limits keep their defaults and
    // addFundsStatus stays null.
    if (CommonUtils.isConnected()) {
      getUserDetails();
    } else {
      CommonUtils.showNoInternetDialog(mActivity);
    }

  }

  /**
   * Each suggestion only fills the amount field; the range check happens later, when the add
   * button is pressed.
   */
  @OnClick(R.id.tv_500)
  void onFiveHundredClick() {
    etAddFunds.setText("500");
  }

  @OnClick(R.id.tv_1000)
  void onOneThousandClick() {
    etAddFunds.setText("1000");
  }

  @OnClick(R.id.tv_2000)
  void onTwoThousandClick() {
    etAddFunds.setText("2000");
  }

  @OnClick(R.id.tv_5000)
  void onFiveThousandClick() {
    etAddFunds.setText("5000");
  }

  @OnClick(R.id.tv_10000)
  void onTenThousandClick() {
    etAddFunds.setText("10000");
  }

  @OnClick(R.id.tv_50000)
  void onFiftyThousandClick() {
    etAddFunds.setText("50000");
  }

  @OnClick(R.id.tv_1_lac)
  void onOneLacClicked() {
    etAddFunds.setText("100000");
  }

  @OnClick(R.id.tv_how_to_add_funds)
  void onHowToAddFundsClick() {
    startActivityOnTop(HowToAddFundsActivity.class,false);
  }

  /**
   * Posts the user id and access token to profile_details.php, shows the returned balance and then
   * chains into getUpiDetails. If "balance" is missing, the JSONException is caught and
   * getUpiDetails still runs; if the request itself fails, only a log line is written and the UPI
   * settings are not loaded on that pass.
   */
  private void getUserDetails() {
    RequestQueue requestQueue = App.getRequestQueue();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("userid", mPrefManager.getUserId());
      jsonObject.put("api_access_token", mPrefManager.getAccessToken());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String url = AppConstants.PROD_BASE_URL.concat("profile_details.php");
    JsonObjectRequest jsonObjectRequest =
            new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    response -> {
                      Log.i(TAG, response.toString());
                      try {
                        tvWalletBalance.setText(response.getString("balance"));
                      } catch (JSONException e) {
                        e.printStackTrace();
                      }
                      getUpiDetails();
                    }, 
                    error -> Log.i(TAG, error.toString()));
    requestQueue.add(jsonObjectRequest);
    // Volley's DefaultRetryPolicy with a 15000 ms timeout, one retry and a backoff multiplier of
    // 1.0, so the retry waits the same 15 seconds; every request in this class uses these values.
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
  }

  /**
   * Loads the payee and limit settings keyed by this app's package name; the progress dialog shown
   * here is dismissed on both success and error.
   */
  private void getUpiDetails() {
    showProgressDialog();

    RequestQueue requestQueue = App.getRequestQueue();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("package_name", BuildConfig.APPLICATION_ID);
      jsonObject.put("api_access_token", mPrefManager.getAccessToken());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    String url = AppConstants.PROD_BASE_URL.concat("upi_details.php");
    JsonObjectRequest jsonObjectRequest =
            new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    response -> {
                      dismissProgressDialog();
                      Log.e(TAG, response.toString());
                      try {
                        // Keys are read in order and the first missing one throws, so only the
                        // fields before it are updated. Example: without "other_upi", upiId
                        // through upiPaymentGateway are set but addFundsStatus, the visibility
                        // toggle and the minimum message are skipped.
                        minAmount = response.getInt("min_amount");
                        maxAmount = response.getInt("max_amount");
                        upiId = response.getString("upi_id");
                        upiType = response.getString("upi_type");
                        upiName = response.getString("name");
                        upiPaymentGateway = response.getString("upi_payment_gateway");
                        otherUpiGateway = response.getString("other_upi");

                        addFundsStatus = response.getString("add_fund");
                        // add_fund equal to 0 hides the amount field, button, message and both
                        // suggestion rows with INVISIBLE, so the layout keeps their space; any
                        // other number shows them.
                        if (response.getInt("add_fund") == 0) {
                          etAddFunds.setVisibility(View.INVISIBLE);
                          btnAddFunds.setVisibility(View.INVISIBLE);
                          tvMinAmountMessage.setVisibility(View.INVISIBLE);
                          llAddFundsSuggestions.setVisibility(View.INVISIBLE);
                          llAddFundsSuggestions_.setVisibility(View.INVISIBLE);
                        } else {
                          etAddFunds.setVisibility(View.VISIBLE);
                          btnAddFunds.setVisibility(View.VISIBLE);
                          tvMinAmountMessage.setVisibility(View.VISIBLE);
                          llAddFundsSuggestions.setVisibility(View.VISIBLE);
                          llAddFundsSuggestions_.setVisibility(View.VISIBLE);
                        }
                        // Example: min_amount 100 gives "*Please enter minimum 100 Rs".
                        tvMinAmountMessage.setText("*Please enter minimum " + minAmount + " Rs");
                      } catch (JSONException e) {
                        e.printStackTrace();
                      }
                    }, error -> {
              dismissProgressDialog();
              Log.e(TAG, error.toString());
            });
    requestQueue.add(jsonObjectRequest);
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
  }

  /**
   * Returns a value from 0 to 99,999,999 inclusive, so at most eight digits; ids are not checked
   * against earlier ones.
   */
  public int getRandomNumber() {
    Random generator = new Random();
    return generator.nextInt(100000000);
  }

  @OnClick(R.id.btn_add_funds)
  void onAddFundsClick() {
    // The id is made before any check, so every press replaces it even when the amount is then
    // rejected.
    transactionId = String.valueOf(getRandomNumber());
    // Order of checks: empty text sets an error on the field, an amount outside the limits shows a
    // toast, and only an accepted amount opens a dialog.
    if (!etAddFunds.getText().toString().equals("")) {
      if (validatePaymentAmount()) {
        // In this dialog the only button closes it and leaves the screen through onBackPressed.
        if (addFundsStatus.equals("0")) {
          AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
          View paymentGatewayDisabledPopUp = getLayoutInflater().inflate(R.layout.dialog_payment_gateway_disabled, null);
          alertDialog.setView(paymentGatewayDisabledPopUp);
          paymentGatewayDisabledDialog = alertDialog.create();
          alertDialog.setCancelable(false);
          // A transparent window background lets only the inflated layout's own background show;
          // the other dialogs in this class do the same.
          Objects.requireNonNull(paymentGatewayDisabledDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
          paymentGatewayDisabledDialog.show();

          Button btnPaymentGatewayDisabled = paymentGatewayDisabledPopUp.findViewById(R.id.btnPaymentGatewayDisabled);
          btnPaymentGatewayDisabled.setOnClickListener(v -> {
            paymentGatewayDisabledDialog.dismiss();
            onBackPressed();
          });

        } else {

          // Builds the payment choice dialog; its two rows are hidden independently by the flags
          // loaded in getUpiDetails.
          AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
          View selectUpiPopUp = getLayoutInflater().inflate(R.layout.dialog_select_upi_payment, null);
          alertDialog.setView(selectUpiPopUp);
          selectUpiDialog = alertDialog.create();
          alertDialog.setCancelable(false);
          Objects.requireNonNull(selectUpiDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
          selectUpiDialog.show();

          ImageView ivCloseUpiDialog = selectUpiPopUp.findViewById(R.id.btn_close_upi_payment);
          ivCloseUpiDialog.setOnClickListener(v -> selectUpiDialog.dismiss());

          LinearLayout llGooglePay = selectUpiPopUp.findViewById(R.id.ll_google_pay);
          if (upiPaymentGateway.equals("0")) {
            llGooglePay.setVisibility(View.GONE);
          }
          llGooglePay.setOnClickListener(pay ->{

            // The transaction ref id and the merchant code are both the current time in
            // milliseconds. The amount gets ".00" appended, so "500" is sent as "500.00".
            EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(this)
                    .with(PaymentApp.GOOGLE_PAY)
                    .setPayeeVpa(upiId)
                    .setPayeeName(upiName)
                    .setTransactionId(transactionId)
                    .setTransactionRefId(String.valueOf(System.currentTimeMillis()))
                    .setPayeeMerchantCode(String.valueOf(System.currentTimeMillis()))
                    .setDescription("Add Funds")
                    .setAmount(etAddFunds.getText().toString() + ".00");

            // build() can throw AppNotFoundException when the chosen app is not installed; the
            // stack trace is then printed and the selection dialog stays open, since dismiss runs
            // only after startPayment returns.
            try {
              easyUpiPayment = builder.build();
              easyUpiPayment.setPaymentStatusListener(this);
              easyUpiPayment.startPayment();
              selectUpiDialog.dismiss();
            } catch (AppNotFoundException e) {
              e.printStackTrace();
            }
          });

          LinearLayout llOtherPayment = selectUpiPopUp.findViewById(R.id.ll_other_payment);
          if (otherUpiGateway.equals("0")) {
            llOtherPayment.setVisibility(View.GONE);
          }
          // Opens the web view screen without passing the amount and leaves the selection dialog
          // open.
          llOtherPayment.setOnClickListener(pay -> {
            startActivityOnTop(PaymentGatewayWebViewActivity.class, false);
          });
        }

      } else {
        App.showToast(getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT);
      }

    } else {
      etAddFunds.setError(getString(R.string.invalid_amount));
    }

  }

  /**
   * A cancel is reported through the five-string onTransactionFailed with remark "No Transaction
   * Id", source "GOOGLE_PAY", response code "404", status "Cancelled" and api_response "Cancelled
   * By User".
   */
  @Override
  public void onTransactionCancelled() {
    onTransactionFailed("No Transaction Id", "GOOGLE_PAY", "404", "Cancelled", "Cancelled By User");
  }

  @Override
  public void onTransactionCompleted(TransactionDetails transactionDetails) {
      Log.d(TAG, transactionDetails.getAmount() + " " + transactionDetails.getResponseCode() + " " + transactionDetails.getTransactionId()
              + " " + transactionDetails.getApprovalRefNo() + " " + transactionDetails.getTransactionRefId() + " "
              + transactionDetails.getTransactionStatus());
      // Only SUCCESS credits the wallet; FAILURE and SUBMITTED both post to upi_payments.php and
      // end with the failure dialog. There is no default branch, so a status outside these three
      // cases ends after the log line.
      switch (transactionDetails.getTransactionStatus()) {
        case SUCCESS:
          onTransactionSuccess(transactionDetails);
          break;
        case FAILURE:
          onTransactionFailed(transactionDetails);
          break;
        case SUBMITTED:
          onTransactionSubmitted(transactionDetails);
          break;
      }

  }

  /**
   * Maps the details onto addFundsToWallet: the transaction id becomes the remark, the enum name
   * the status (for example "SUCCESS"), and the transaction ref id the responseCode argument.
   */
  private void onTransactionSuccess(TransactionDetails transactionDetails) {
    addFundsToWallet(transactionDetails.getTransactionId(),
            String.valueOf(transactionDetails.getTransactionStatus()),
            transactionDetails.getTransactionRefId());
  }

  /**
   * Reported the same way as a failure but with response code "400"; the status text fills both
   * status and api_response.
   */
  private void onTransactionSubmitted(TransactionDetails transactionDetails) {
    onTransactionFailed(transactionDetails.getTransactionId(),
                        "Gpay",
                        "400",
                        String.valueOf(transactionDetails.getTransactionStatus()),
                        String.valueOf(transactionDetails.getTransactionStatus()));
  }

  private void onTransactionFailed(TransactionDetails transactionDetails) {
    onTransactionFailed(transactionDetails.getTransactionId(),
            "Gpay",
            "404",
            String.valueOf(transactionDetails.getTransactionStatus()),
            String.valueOf(transactionDetails.getTransactionStatus()));
  }

  /**
   * Sends the credit request with a pipe-joined summary in api_response, for example "uid | id |
   * Gpay | SUCCESS | ref | version". On success it shows the success dialog and clears the field;
   * on error it only dismisses the progress dialog and logs.
   */
  private void addFundsToWallet(String remark, String status, String responseCode) {
    showProgressDialog();

    RequestQueue requestQueue = App.getRequestQueue();
    JSONObject jsonObject = new JSONObject();
    try {

      jsonObject.put("userid", mPrefManager.getUserId());
      jsonObject.put("source", "Gpay");
      // The amount is re-read from the field when the callback arrives and without the ".00"
      // suffix used for the payment, so it relies on the field still holding the paid value; the
      // field is cleared only in the response handler.
      jsonObject.put("amount", etAddFunds.getText().toString());
      jsonObject.put("remark", remark);
      jsonObject.put("status", status);
      jsonObject.put("response_code", responseCode);
      jsonObject.put("api_response", mPrefManager.getUserId() + " | " + remark + " | Gpay | " + status + " | " + responseCode + " | " + BuildConfig.VERSION_NAME);

    } catch (JSONException e) {
      e.printStackTrace();
    }

    String url = AppConstants.PROD_BASE_URL.concat("add_money_to_wallet.php");
    JsonObjectRequest jsonObjectRequest =
            new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    response -> {
                      dismissProgressDialog();
                      showUpiSuccessDialog();
                      etAddFunds.setText("");
                    }, error -> {
              dismissProgressDialog();
              Log.e("AddFunds1Error ", error.toString());
            });
    requestQueue.add(jsonObjectRequest);
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
  }

  /**
   * Parses the field twice and checks minAmount <= value <= maxAmount. Example with limits 100 and
   * 50000: "500" passes, while "50" and "60000" fail.
   */
  private boolean validatePaymentAmount() {
    return Integer.parseInt(etAddFunds.getText().toString()) >= minAmount
            && Integer.parseInt(etAddFunds.getText().toString()) <= maxAmount;
  }

  /**
   * Copies each field from a named key of an order status object and sends the whole object's text
   * as api_response. A missing key stops the copying there, but the request is still sent with the
   * fields set so far.
   */
  private void onTransactionFailed(JSONObject orderStatusResponse) {

    showProgressDialog();

    RequestQueue requestQueue = App.getRequestQueue();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("userid", mPrefManager.getUserId());
      jsonObject.put("amount", orderStatusResponse.getString("OrderAmount"));
      jsonObject.put("status", orderStatusResponse.getString("PaymentStatus"));
      jsonObject.put("remark", orderStatusResponse.getString("OrderKeyId"));
      jsonObject.put("source", orderStatusResponse.getString("PaymentAccount"));
      jsonObject.put("response_code", orderStatusResponse.getString("PaymentResponseCode"));
      jsonObject.put("api_response", orderStatusResponse.toString());

    } catch (JSONException e) {
      e.printStackTrace();
    }

    String url = AppConstants.PROD_BASE_URL.concat("upi_payments.php");
    JsonObjectRequest jsonObjectRequest =
            new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    response -> {
                      dismissProgressDialog();
                      showUpiFailureDialog();
                      etAddFunds.setText("");
                    }, error -> {
              dismissProgressDialog();
              Log.e("AddFundsError ", error.toString());
            });
    requestQueue.add(jsonObjectRequest);
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
  }

  /**
   * Posts a failed, submitted or cancelled payment to upi_payments.php, with the amount suffixed
   * as in the payment, e.g. "500.00". Unlike the other requests it shows no progress dialog, and a
   * network error only logs, so no dialog appears in that case.
   */
  private void onTransactionFailed(String transactionId, String source,
                                   String responseCode, String status,
                                   String apiResponse) {

    RequestQueue requestQueue = App.getRequestQueue();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("userid", mPrefManager.getUserId());
      jsonObject.put("amount", etAddFunds.getText().toString() + ".00");
      jsonObject.put("status", status);
      jsonObject.put("remark", transactionId);
      jsonObject.put("source", source);
      jsonObject.put("response_code", responseCode);
      jsonObject.put("api_response", apiResponse);

    } catch (JSONException e) {
      e.printStackTrace();
    }

    String url = AppConstants.PROD_BASE_URL.concat("upi_payments.php");
    JsonObjectRequest jsonObjectRequest =
            new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    response -> {
                      showUpiFailureDialog();
                      etAddFunds.setText("");
                    }, error -> Log.e("Error ", error.toString()));
    requestQueue.add(jsonObjectRequest);
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
  }

  /**
   * The OK button clears the field and calls getUserDetails, so the toolbar balance and the UPI
   * settings are loaded again.
   */
  public void showUpiSuccessDialog() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    View upiSuccessPopUp = getLayoutInflater().inflate(R.layout.dialog_upi_success, null);
    alertDialog.setView(upiSuccessPopUp);
    upiSuccessDialog = alertDialog.create();
    alertDialog.setCancelable(false);
    Objects.requireNonNull(upiSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    upiSuccessDialog.show();

    Button btnTransactionSuccessOk = upiSuccessPopUp.findViewById(R.id.btnTransactionSuccessOk);
    btnTransactionSuccessOk.setOnClickListener(v -> {
      etAddFunds.setText("");
      upiSuccessDialog.dismiss();
      getUserDetails();
    });
  }

  /**
   * Same flow as showUpiSuccessDialog with the failure layout; its OK button also reloads the
   * profile and settings.
   */
  public void showUpiFailureDialog() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    View upiFailurePopUp = getLayoutInflater().inflate(R.layout.dialog_upi_failure, null);
    alertDialog.setView(upiFailurePopUp);
    upiFailureDialog = alertDialog.create();
    alertDialog.setCancelable(false);
    Objects.requireNonNull(upiFailureDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    upiFailureDialog.show();

    Button btnTransactionFailureOk = upiFailurePopUp.findViewById(R.id.btnTransactionFailureOk);
    btnTransactionFailureOk.setOnClickListener(v -> {
      etAddFunds.setText("");
      upiFailureDialog.dismiss();
      getUserDetails();
    });
  }



  /**
   * Tapping the number offers a call or opening the stored chat link; each choice starts an
   * external activity and then closes the dialog.
   */
  @OnClick(R.id.tv_user_mobile_no)
  void onUserMobileNoClick() {
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    View callOrWhatsAppPopUp = getLayoutInflater().inflate(R.layout.dialog_call_or_whatsapp, null);
    alertDialog.setView(callOrWhatsAppPopUp);

    callOrWhatsAppDialog = alertDialog.create();
    callOrWhatsAppDialog.setCancelable(false);
    Objects.requireNonNull(callOrWhatsAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    callOrWhatsAppDialog.show();

    ImageView btnCloseCallOrWhatsAppDialog = callOrWhatsAppPopUp.findViewById(R.id.btn_close_call_or_whatsapp);
    btnCloseCallOrWhatsAppDialog.setOnClickListener(v -> callOrWhatsAppDialog.dismiss());

    RelativeLayout rlCall = callOrWhatsAppPopUp.findViewById(R.id.btn_call);
    rlCall.setOnClickListener(v -> {
      // ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than placing
      // the call.
      Intent intent = new Intent
              (Intent.ACTION_VIEW, Uri.parse("tel:" + mPrefManager.getCallNumber()));
      startActivity(intent);
      callOrWhatsAppDialog.dismiss();
    });

    RelativeLayout rlWhatsApp = callOrWhatsAppPopUp.findViewById(R.id.btn_whatsapp);
    rlWhatsApp.setOnClickListener(v -> {
      openWhatsApp(mPrefManager.getWhatsAppUrl());
      callOrWhatsAppDialog.dismiss();
    });

  }

  /**
   * Opens the stored URL with ACTION_VIEW; which app handles it depends on the URL and on what is
   * installed.
   */
  private void openWhatsApp(String url) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    startActivity(intent);
  }
}
