/*
 * Keeps one flag in a private preferences file: whether the first-time permission step is still
 * pending. It reads true until putFirstTimeLogin stores a value, and commit() writes it
 * synchronously.
 */
package com.galvozo.center.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PermissionPrefUtils {

    private SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;

    public static String IS_FIRST_TIME_USER="is_first_time_permission";
    public PermissionPrefUtils(Context context){
        sharedPreferences=context.getSharedPreferences("PermissionValues", Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        editor.apply();
    }

    public boolean isFirstTimeLogin() {
        return sharedPreferences.getBoolean(IS_FIRST_TIME_USER, true);
    }

    public void putFirstTimeLogin(boolean isFirstTimeLogin) {
        editor.putBoolean(IS_FIRST_TIME_USER, isFirstTimeLogin);
        editor.commit();
    }
}
