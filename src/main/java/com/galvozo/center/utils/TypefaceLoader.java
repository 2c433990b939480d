/*
 * Loads font files from the app's assets by path and caches each Typeface under that path, so
 * repeated lookups reuse one object. Lookups are serialized on the cache. A failed load is logged
 * and returns null without caching anything, so the next call for that path tries the load again.
 */
package com.galvozo.center.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class TypefaceLoader {
    private static final String TAG = "TypefaceLoader";
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface get(Context c, String name) {
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), name);
                    cache.put(name, t);
                } catch (Exception e) {
                    Log.e(TAG, "Could not get typeface '" + name + "' because " + e.getMessage());
                    return null;
                }
            }
            return cache.get(name);
        }
    }
}
