/*
 * Shows a splash screen, then after 2.5 seconds routes the user: first-time users go to the
 * permissions screen, offline users get a no-internet dialog, and the rest pass a
 * storage-permission check and then a version check. checkAppUpdate posts the installed version
 * and package name to the server and stores the returned contact, notice and popup settings in
 * preferences. When the versions match it opens the PIN or login screen; otherwise it shows a
 * non-cancellable update dialog. That dialog's button runs DownloadFileFromURL, which writes the
 * package to the Download folder while updating the dialog's progress views, then installs it only
 * if its package name and signatures match the running app.
 */
package com.galvozo.center.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseAppCompactActivity {

    /**
     * Static so the close button's lambda can dismiss it; each call to showForceUpdateDialog
     * replaces it with the newest dialog.
     */
    static AlertDialog updateAppDialog;
    @BindView(R.id.tvUpdateMessage)
    TextView tvUpdateMessage;
    /**
     * This and the next field are not bound by ButterKnife; they stay null until
     * showForceUpdateDialog finds them in the dialog layout, which happens before any download can
     * publish progress.
     */
    ProgressBar progressDownloading;
    TextView tvDownloadingProgressPercent;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView so the annotated views exist; setTypeface and the
        // setText below both need tvAppVersion bound.
        ButterKnife.bind(this);
        setTypeface();

        tvAppVersion.setText(String.format("%s%s", getString(R.string.app_version), BuildConfig.VERSION_NAME));

        // onCreate runs on the UI thread, so this looper is the main one and the delayed callback
        // may touch views and start activities.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            // The first-time check comes before the connectivity check, so a new user reaches the
            // permissions screen even when offline.
            if (mPermissionPrefManager.isFirstTimeLogin()) {
                startActivityOnTop(PermissionsActivity.class, true);
                return;
            }

            if (CommonUtils.isConnected()) {
                if (CommonUtils.isStoragePermissionAllowed()) {
                    checkAppUpdate();
                } else {
                    // onRequestPermissionsResult handles the answer without reading the request
                    // code 100.
                    ActivityCompat.requestPermissions(SplashActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            100
                    );
                }
            } else {
                CommonUtils.showNoInternetDialog(SplashActivity.this);
            }
        }, 2500);
    }

    /**
     * The update message stays visible while the request is in flight; Volley runs the response
     * and error handlers on the main thread, and they either leave this screen or show a dialog.
     */
    private void checkAppUpdate() {
        tvUpdateMessage.setVisibility(View.VISIBLE);
        RequestQueue queue = App.getRequestQueue();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("version", BuildConfig.VERSION_NAME);
            jsonBody.put("package_name", BuildConfig.APPLICATION_ID);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts to app-version.php under the production base URL with a body of the form
        // {"version": VERSION_NAME, "package_name": APPLICATION_ID}.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, AppConstants.PROD_BASE_URL + "app-version.php", jsonBody,
                response -> {
                    // getString throws JSONException for any missing key, so a reply without one
                    // of these keys skips every later store and all navigation, and the splash
                    // screen stays open.
                    try {
                        mPrefManager.putCallNumber(response.getString("call"));
                        mPrefManager.putWhatsAppNumber(response.getString("show_number"));
                        mPrefManager.putWhatsAppLink(response.getString("whatsapp_link"));
                        mPrefManager.putLorenNotice(response.getString("notice"));
                        mPrefManager.putIcon(response.getString("icon"));
                        mPrefManager.putRedirectScreen(response.getString("redirect_after_login"));

                        mPrefManager.putInitialDetails(response.getString("popup_on_home"), response.getString("popup_on_home_url"), response.getString("telegram"), response.getString("how_to_refer"));

                        // Versions are compared as exact strings, so any difference, older or
                        // newer, leads to the update dialog; for example a server "1.2" against an
                        // installed "1.2.0" counts as different.
                        if (response.getString("version").equals(BuildConfig.VERSION_NAME)) {
                            // Only a logged-in user with PIN login enabled goes to the PIN screen;
                            // every other case goes to the login screen.
                            if (mPrefManager.checklogin()) {
                                if (mPrefManager.isMPinLoginEnabled()) {
                                    startActivityOnTop(MPinActivity.class, true);
                                } else {
                                    startActivityOnTop(LoginActivity.class, true);
                                }
                            } else {
                                startActivityOnTop(LoginActivity.class, true);
                            }
                        } else {
                            showForceUpdateDialog(response.getString("apk"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    Log.e("Error ", error.toString());
                    // Skipped while the activity is finishing, so that no dialog is attached to an
                    // activity that is closing.
                    if (!isFinishing()) CommonUtils.showNoInternetDialog(SplashActivity.this);
                });
        queue.add(jsonObjectRequest);

        // A 15 second timeout with one retry; with a multiplier of 1.0 Volley doubles the timeout
        // for the retry, so the attempts wait 15 s and then 30 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1,
                1.0f));
    }

    @SuppressLint("SetTextI18n")
    private void showForceUpdateDialog(String apk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        final View view1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_new_version_available, null);
        builder.setView(view1);
        updateAppDialog = builder.create();
        updateAppDialog.setCancelable(false);
        Objects.requireNonNull(updateAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        updateAppDialog.show();
        // These views are looked up after show(); the two fields are the ones onProgressUpdate
        // writes to.
        tvDownloadingProgressPercent = view1.findViewById(R.id.tv_downloading_progress_percent);
        progressDownloading = view1.findViewById(R.id.app_downloading_progress);
        ImageView imgBtnCloseDialog = view1.findViewById(R.id.btn_close_downloading);
        imgBtnCloseDialog.setOnClickListener(view22 -> updateAppDialog.dismiss());

        Button btnDownloadApp = view1.findViewById(R.id.btn_install_new_version_app);
        // Each tap starts a new download task with the same apk URL.
        btnDownloadApp.setOnClickListener(view2 -> new DownloadFileFromURL().execute(apk));
    }

    /**
     * Accepts the file only when it parses as a package, carries at least one signature, has this
     * app's package name, and its signature array equals the installed app's; any missing piece
     * returns false. Arrays.equals compares element by element, so the count and order must match
     * too.
     */
    @SuppressWarnings("deprecation")
    private boolean hasMatchingSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached when this app's own package info cannot be found.
            return false;
        }
    }

    /**
     * Called from onCreate after binding, because tvAppVersion must already be set.
     */
    private void setTypeface() {
        // set italic font
        Typeface typefacePoppinsItalic = ResourcesCompat.getFont(mActivity, R.font.poppins_italic);
        tvAppVersion.setTypeface(typefacePoppinsItalic);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array counts as denied. A denial asks again while the system still
        // shows the request; once it denies at once (don't ask again), the update check goes on.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkAppUpdate();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(SplashActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100
            );
        } else {
            checkAppUpdate();
        }
    }

    /**
     * Background Async Task to download file
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            // Any exception, from parsing the URL to writing a byte, is caught and logged;
            // onPostExecute runs afterwards either way, and its signature check decides whether
            // anything is installed.
            try {
                String DIRECTORY = Environment.getExternalStorageDirectory().toString();

                int count;
                System.out.println("Downloading");
                // Only the first argument is used.
                URL url = new URL(f_url[0]);
                // This connection is used only to read the length; the bytes come from a second
                // request made through url.openStream().
                URLConnection urlCon = url.openConnection();
                urlCon.connect();
                // May be -1 when the server sends no length; no percent is shown then.
                int lenghtOfFile = urlCon.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // output stream to write file
                OutputStream output = new FileOutputStream(DIRECTORY + "/Download/matka_play_center_9.apk");

                // Reads up to 1024 bytes per pass from the 8 KB buffered stream.
                byte[] data = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    output.write(data, 0, count);
                    // total is a long, so total * 100 cannot overflow int; for example 5,000,000
                    // of 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25, published as "25".
                    if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                // An exception without a message is logged as "null".
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }
            return null;
        }

        /**
         * Updating progress bar
         */
        @SuppressLint("SetTextI18n")
        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the main thread; the percent string is parsed back to an int for the bar and
            // shown as text, for example "25 %".
            progressDownloading.setProgress(Integer.parseInt(progress[0]));
            tvDownloadingProgressPercent.setText(String.format("%s %%", progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         */
        @Override
        protected void onPostExecute(String file_url) {
            // Runs on the main thread after doInBackground returns, whether or not the download
            // succeeded.
            dismissProgressDialog();

            String DIRECTORY = Environment.getExternalStorageDirectory().toString();
            // Nothing is installed unless the downloaded file has this app's package name and
            // signing certificates.
            if (!hasMatchingSignature(new File(DIRECTORY + "/Download/matka_play_center_9.apk"))) {
                Log.e("Error: ", "Downloaded package could not be verified");
                return;
            }
            // Up to Android 6.0 a plain file URI is passed; from Android 7.0 an intent carrying a
            // file URI to another app throws, so newer versions get a content URI from the
            // FileProvider instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {

                Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                installIntent.setDataAndType(Uri.fromFile(new File(DIRECTORY + "/Download/matka_play_center_9.apk")), "application/vnd.android.package-archive");
                // NEW_TASK lets the installer start in its own task.
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(installIntent);
            } else {
                File toInstall = new File(DIRECTORY + "/Download/matka_play_center_9.apk");
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);

                Uri apkUri = FileProvider.getUriForFile(mActivity, "com.galvozo.center.fileprovider", toInstall);
                intent.setDataAndType(apkUri, "application/*");
                // setFlags replaces all other flags with the read grant alone, which lets the
                // installer open the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        }
    }
}
