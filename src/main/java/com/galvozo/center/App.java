/*
 * Sets up app-wide state when the process starts: keeps the Application in a static field, starts
 * SMS User Consent listening and lazily builds one Volley request queue. The static helpers all
 * read that field, so they work only after onCreate has run.
 */
package com.galvozo.center;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;

public class App extends Application {

    public static int singleNotificationId = 100;

    /**
     * Null until onCreate assigns it; every static method here dereferences it or passes it on as
     * the Context.
     */
    private static App instance;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        SmsRetrieverClient client = SmsRetriever.getClient(this);

        // The returned task only reports whether listening started; both outcomes are just logged.
        Task<Void> task = client.startSmsUserConsent(null);

        task.addOnSuccessListener(aVoid -> {
            Log.e("Success","SMS User Consent Success");
            // successfully started
        });

        task.addOnFailureListener(e -> {
            Log.e("Failure","SMS User Consent Failure");
            // failed to start listening
        });
    }

    public static synchronized void showToast(int resId) {
        Toast.makeText(instance, resId, Toast.LENGTH_SHORT).show();
    }

    public static synchronized void showToast(String msg, int toastLength) {
        Toast.makeText(instance, msg, toastLength).show();
    }


    /**
     * The app's one request queue: its dispatcher threads are started once and serve every screen.
     */
    public static synchronized RequestQueue getRequestQueue() {
        // The queue is built on the first call; because the method is synchronized, two threads
        // cannot each create one.
        if (instance.requestQueue == null) instance.requestQueue = Volley.newRequestQueue(instance);
        return instance.requestQueue;
    }

    public static App getInstance() {
        return instance;
    }
}
