/*
 * Checks where SplashActivity leads. On the first start it sends the user to PermissionsActivity,
 * which returns to a new splash and clears the first-time flag, and that splash goes on to
 * LoginActivity. Later starts skip the permissions screen, even when the system refuses a
 * permission at once.
 */
package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.galvozo.center.Host;
import com.galvozo.center.utils.PermissionPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        Host.awaitBackend();
        Host.start();
    }

    @Test
    public void firstStartAsksForPermissionsOnceThenAsksTheServerAndOpensLogin() {
        SplashActivity splash = Host.launch(SplashActivity.class);
        // A start with nothing stored yet goes to the permissions screen first.
        PermissionsActivity permissions = Host.nextScreen(splash, PermissionsActivity.class);
        SplashActivity again = Host.nextScreen(permissions, SplashActivity.class);
        // The flag is cleared by then, so the next splash goes on without the permissions screen.
        assertFalse(new PermissionPrefUtils(Host.app()).isFirstTimeLogin());

        Host.nextScreen(again, LoginActivity.class);
    }

    @Test
    public void aStartAfterTheFirstGoesPastThePermissionsScreen() {
        // Marks the permissions step as done, as the first test leaves it.
        new PermissionPrefUtils(Host.app()).putFirstTimeLogin(false);
        SplashActivity splash = Host.launch(SplashActivity.class);
        assertTrue(Host.next(splash, 20000) instanceof LoginActivity);
    }

    @Test
    public void aStoragePermissionTheSystemDeniesAtOnceStillLeadsToLogin() {
        new PermissionPrefUtils(Host.app()).putFirstTimeLogin(false);
        SplashActivity splash = Host.launch(SplashActivity.class);
        // Holds the last request answered, so the poll can tell a new request from one already
        // denied.
        ShadowActivity.PermissionsRequest[] denied = {null};
        assertTrue(Host.until(() -> {
            // "don't ask again": the system denies each request without asking the user
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            // Compared by identity, so each request is answered once, even when the splash asks
            // again after a denial.
            if (request != null && request != denied[0]) {
                denied[0] = request;
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[]{PackageManager.PERMISSION_DENIED});
            }
            // Login must start despite the denial; the poll ends when the next started activity is
            // LoginActivity.
            Intent started = shadowOf(Host.app()).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(LoginActivity.class.getName());
        }, 20000));
    }
}
