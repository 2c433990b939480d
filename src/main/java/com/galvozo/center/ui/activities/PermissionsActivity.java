package com.galvozo.center.ui.activities;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.galvozo.center.R;
import com.galvozo.center.ui.BaseAppCompactActivity;

/**
 * Shown by Splash on the first start only: asks once for the permissions the app checks, stores
 * that the first start is done, whatever the user answered, and goes back to Splash.
 */
public class PermissionsActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);

        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO}, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionPrefManager.putFirstTimeLogin(false);
        startActivityOnTop(SplashActivity.class, true);
    }
}
