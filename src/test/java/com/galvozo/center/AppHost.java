package com.galvozo.center;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvozo.center.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The start: runs the app in its host as Android would (the Application, then the launcher
 * screen) and prints each screen and dialog it moves to, until it waits for the user.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() {
        Host.start();
        Activity screen = Host.launch(SplashActivity.class);
        Dialog shown = null;
        while (screen != null) {
            System.out.println("[app] screen: " + screen.getClass().getSimpleName());
            Activity current = screen;
            screen = Host.next(current, 20000);
            Dialog dialog = Host.latestDialog();
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                System.out.println("[app] dialog on " + current.getClass().getSimpleName() + ": "
                        + texts(dialog.getWindow().getDecorView()).trim());
                View install = dialog.findViewById(R.id.btn_install_new_version_app);
                if (install != null) screen = install(current, dialog, install);
            }
        }
        System.out.println("[app] waiting for the user");
    }

    /**
     * The user taps Install on the update dialog: prints each step of the download's progress, the
     * file it wrote, and the app's error log after it; returns the screen the app opens, if any.
     */
    private static Activity install(Activity splash, Dialog dialog, View install) {
        System.out.println("[app] the user taps Install");
        TextView percent = dialog.findViewById(R.id.tv_downloading_progress_percent);
        percent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("[app] downloading: " + s);
            }
        });
        install.performClick();
        Activity next = Host.next(splash, 20000);
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/matka_play_center_9.apk");
        System.out.println("[app] file: " + apk + (apk.exists() ? " (" + apk.length() + " bytes)" : " (none)"));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Error: ")) System.out.println("[app] log: " + item.msg);
        return next;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
