package com.galvozo.center;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvozo.center.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
            }
        }
        System.out.println("[app] waiting for the user");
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
