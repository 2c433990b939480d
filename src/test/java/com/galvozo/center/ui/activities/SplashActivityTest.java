package com.galvozo.center.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvozo.center.Host;
import com.galvozo.center.utils.PermissionPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        PermissionsActivity permissions = Host.nextScreen(splash, PermissionsActivity.class);
        SplashActivity again = Host.nextScreen(permissions, SplashActivity.class);
        assertFalse(new PermissionPrefUtils(Host.app()).isFirstTimeLogin());

        Host.nextScreen(again, LoginActivity.class);
    }

    @Test
    public void aStartAfterTheFirstGoesPastThePermissionsScreen() {
        new PermissionPrefUtils(Host.app()).putFirstTimeLogin(false);
        SplashActivity splash = Host.launch(SplashActivity.class);
        assertTrue(Host.next(splash, 20000) instanceof LoginActivity);
    }
}
