package com.galvozo.center;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.google.firebase.provider.FirebaseInitProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part of a run, as a phone would and no more: creates the manifest's content
 * providers that Robolectric does not (Firebase's init provider), starts the screens the app asks
 * for, grants the permissions it asks for, and lets time pass on the main thread while the app
 * waits for its server.
 */
public final class Host {

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private static final Map<Activity, ShadowActivity.PermissionsRequest> answered = new HashMap<>();

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The providers Android creates from the manifest before the first screen, and the external
     * storage's Download folder that a phone has.
     */
    public static void start() {
        dropLateReplies();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app().getPackageName() + ".firebaseinitprovider");
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // A click re-enables ButterKnife's clicks on the next pass of the main looper, which a test
        // ending right after a click never runs; the flag is static, so set it as a new process has it.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Runs the app until it starts another screen, then starts that one and stops the one before
     * (destroys it when it finished). Returns null when no screen was asked for in time.
     */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from, long millis) {
        Intent[] started = new Intent[1];
        until(() -> {
            grantRequestedPermissions(from);
            started[0] = shadowOf(app()).getNextStartedActivity();
            // the permission request's own screen is the host's, not the app's
            if (started[0] != null && started[0].getComponent() == null) started[0] = null;
            return started[0] != null;
        }, millis);
        if (started[0] == null) return null;
        ActivityController<? extends Activity> old = controllers.remove(from);
        if (old != null) {
            old.pause().stop();
            if (from.isFinishing()) old.destroy();
        }
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            return launch((Class<Activity>) screen, started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Goes on to the next screen and checks that it is the expected one. */
    public static <T extends Activity> T nextScreen(Activity from, Class<T> expected) {
        Activity next = next(from, 20000);
        if (next == null || !expected.isInstance(next)) {
            throw new AssertionError("expected " + expected.getSimpleName() + " after " + from.getClass().getSimpleName()
                    + " but got " + (next == null ? "nothing" : next.getClass().getSimpleName()));
        }
        return expected.cast(next);
    }

    /** The user leaves the screen, as with the home button, and comes back to it. */
    public static void leaveAndReturn(Activity screen) {
        controllers.get(screen).pause().stop().restart().resume();
    }

    /** Lets the main thread run, in real time for the network, until the condition holds. */
    public static boolean until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * A server reply to a screen of the test before can reach the main thread after that test
     * ended; it is for a screen that is gone, so run it now, before this test's screens exist.
     */
    private static void dropLateReplies() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException | Error late) {
                // the screen it was meant for is gone
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The user allows what the screen asks for. */
    private static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || answered.get(activity) == request) return;
        answered.put(activity, request);
        shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Waits for the backend stand-in, which the build starts beside the tests. */
    public static void awaitBackend() {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("app-backend.example", 443), 1000);
                return;
            } catch (Exception e) {
                try {
                    Thread.sleep(250);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        throw new AssertionError("the backend stand-in did not start");
    }
}
