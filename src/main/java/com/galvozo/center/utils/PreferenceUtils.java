/*
 * Stores the signed-in user's session and app settings in a private SharedPreferences file named
 * LoginValues. CreateSession writes identity, the access token and the logged-in flag in one
 * commit, putInitialDetails writes a group of home-screen texts and links, and the other put
 * methods each store one value. Every write goes through the single editor field and is committed
 * synchronously. String getters return null until a value is stored; boolean getters return true,
 * except checklogin, which returns false. logoutUser clears the whole file, notification and MPIN
 * settings included.
 */
package com.galvozo.center.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private SharedPreferences sharedPreferences;
    /**
     * Shared by every write method; because it is public, any puts staged on it by callers are
     * also written by the next commit in any method.
     */
    public SharedPreferences.Editor editor;

    public static String IS_USER_LOGIN="Is_Login";
    private static String MPIN="m_pin";
    private static String MPIN_ENABLED="mpin_enabled";
    private static String MAIN_NOTIFICATION="main_notification";
    private static String GAME_NOTIFICATION="game_notification";
    private static String STARLINE_NOTIFICATION="starline_notification";
    private static String JACKPOT_NOTIFICATION="jackpot_notification";
    private static String USER_PHONE_NO="user_phone_no";
    private static String USER_ID="User_Id";
    private static String POPUP_ON_HOME="Popup_On_Home";
    private static String POPUP_ON_HOME_URL="Popup_On_Home_Url";
    private static String TELEGRAM_LINK="Telegram_Link";
    private static String HOW_TO_REFER="How_To_Refer";
    private static String ACCESS_TOKEN="Access_Token";
    private static String USER_NAME="user_name";
    private static String REFERRER_ID="Referrer_Id";
    private static String IS_NOTIFICATION_ENABLED="Is_Notification_Enabled";
    private static String PHONE_NUMBER="phone_number";
    private static String LOREN_NOTICE="loren_notice";
    private static String WHATSAPP_NUMBER="whatsapp_number";
    private static String WHATSAPP_URL="whatsapp_url";
    private static String SCREEN_REDIRECT="screen_redirect";
    private static String ICON="icon";

    /**
     * Null until CreateSession has run, and again after logoutUser.
     */
    public String getUserName() {
        return sharedPreferences.getString(USER_NAME, null);
    }

    public PreferenceUtils(Context context){
        // Every instance opens the same named file, and the platform returns one shared
        // SharedPreferences object per name, so values written through one instance are visible
        // through the others.
        sharedPreferences=context.getSharedPreferences("LoginValues", Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        editor.apply();
    }

    /**
     * All six entries are staged and then committed once, so they are written together; per the
     * SharedPreferences contract, a null string argument removes that key instead of storing it.
     */
    public void CreateSession(String userId,String phone,String userName, String referrerId, String access_token){
        editor.putString(USER_ID,userId);
        editor.putBoolean(IS_USER_LOGIN,true);
        editor.putString(USER_PHONE_NO,phone);
        editor.putString(USER_NAME, userName);
        editor.putString(REFERRER_ID, referrerId);
        editor.putString(ACCESS_TOKEN, access_token);
        // commit() writes to disk synchronously and blocks the calling thread until the write
        // completes.
        editor.commit();
    }

    public String getAccessToken(){
        return sharedPreferences.getString(ACCESS_TOKEN,null);
    }

    public String getReferrerId(){
        return sharedPreferences.getString(REFERRER_ID,null);
    }

    public String getHowToReferText(){
        return sharedPreferences.getString(HOW_TO_REFER,null);
    }

    /**
     * The four values are committed together and read back through getPopOnHome,
     * getPopupOnHomeUrl, getTelegramLink and getHowToReferText.
     */
    public void putInitialDetails(String popupOnHome, String popupOnHomeUrl, String telegramLink,
                                  String howToRefer){

        editor.putString(POPUP_ON_HOME, popupOnHome);
        editor.putString(POPUP_ON_HOME_URL, popupOnHomeUrl);
        editor.putString(TELEGRAM_LINK, telegramLink);
        editor.putString(HOW_TO_REFER, howToRefer);
        editor.commit();
    }

    public String getPopOnHome(){
        return sharedPreferences.getString(POPUP_ON_HOME,null);
    }
    public String getPopupOnHomeUrl(){
        return sharedPreferences.getString(POPUP_ON_HOME_URL,null);
    }
    public String getTelegramLink(){
        return sharedPreferences.getString(TELEGRAM_LINK,null);
    }

    /**
     * Defaults to false; the flag is set only by CreateSession and removed by logoutUser.
     */
    public boolean checklogin(){
        return sharedPreferences.getBoolean(IS_USER_LOGIN,false);
    }

    public String getUserId(){
        return sharedPreferences.getString(USER_ID,null);
    }

    public String getUserPhoneNo(){
        return sharedPreferences.getString(USER_PHONE_NO,null);
    }

    public void setMPin(String mPin){
        editor.putString(MPIN,mPin);
        editor.commit();
    }

    public void putMPinLoginEnabled(boolean mPinEnabled){
        editor.putBoolean(MPIN_ENABLED,mPinEnabled);
        editor.commit();
    }

    /**
     * Defaults to true, so MPIN login counts as enabled until a false value is stored.
     */
    public boolean isMPinLoginEnabled() {
        return sharedPreferences.getBoolean(MPIN_ENABLED, true);
    }

    public void putMainNotificationEnabled(boolean mainNotificationEnabled){
        editor.putBoolean(MAIN_NOTIFICATION,mainNotificationEnabled);
        editor.commit();
    }

    /**
     * All four notification toggles default to true, so they read as enabled until the user turns
     * one off or after logout clears them.
     */
    public boolean isMainNotificationEnabled() {
        return sharedPreferences.getBoolean(MAIN_NOTIFICATION, true);
    }

    public void putGameNotificationEnabled(boolean gameNotificationEnabled){
        editor.putBoolean(GAME_NOTIFICATION,gameNotificationEnabled);
        editor.commit();
    }

    public boolean isGameNotificationEnabled() {
        return sharedPreferences.getBoolean(GAME_NOTIFICATION, true);
    }

    public void putStarlineNotificationEnabled(boolean starlineNotificationEnabled){
        editor.putBoolean(STARLINE_NOTIFICATION,starlineNotificationEnabled);
        editor.commit();
    }

    public boolean isStarlineNotificationEnabled() {
        return sharedPreferences.getBoolean(STARLINE_NOTIFICATION, true);
    }

    public void putJackpotNotificationEnabled(boolean jackpotNotificationEnabled){
        editor.putBoolean(JACKPOT_NOTIFICATION,jackpotNotificationEnabled);
        editor.commit();
    }

    public boolean isJackpotNotificationEnabled() {
        return sharedPreferences.getBoolean(JACKPOT_NOTIFICATION, true);
    }

    /**
     * Null until setMPin has stored a value, and again after logoutUser.
     */
    public String getMPin(){
        return sharedPreferences.getString(MPIN,null);
    }


    /**
     * clear() removes every key in the file, not only the session ones, so afterwards checklogin
     * reads false, all toggles read true and all strings read null. The editor applies the clear
     * before any puts staged in the same commit.
     */
    public void logoutUser(){
        editor.clear();
        editor.commit();
    }

    public void putIsNotificationEnabled(boolean isNotificationEnabled){
        editor.putBoolean(IS_NOTIFICATION_ENABLED,isNotificationEnabled);
        editor.commit();
    }

    /**
     * Defaults to true; this is a separate key from the four specific notification toggles above.
     */
    public boolean getIsNotificationEnabled(){
        return sharedPreferences.getBoolean(IS_NOTIFICATION_ENABLED,true);
    }

    /**
     * Stored under its own key, separate from the user's phone number written by CreateSession.
     */
    public void putCallNumber(String callNumber){
        editor.putString(PHONE_NUMBER,callNumber);
        editor.commit();
    }

    public void putRedirectScreen(String redirectScreen){
        editor.putString(SCREEN_REDIRECT,redirectScreen);
        editor.commit();
    }

    /**
     * Null until putRedirectScreen has stored a value, and again after logoutUser.
     */
    public String getRedirectScreen(){
        return sharedPreferences.getString(SCREEN_REDIRECT,null);
    }

    public String getCallNumber(){
        return sharedPreferences.getString(PHONE_NUMBER,null);
    }

    public void putWhatsAppNumber(String whatsAppNumber){
        editor.putString(WHATSAPP_NUMBER,whatsAppNumber);
        editor.commit();
    }

    public void putWhatsAppLink(String whatsAppLink){
        editor.putString(WHATSAPP_URL,whatsAppLink);
        editor.commit();
    }

    public void putLorenNotice(String lorenNotice){
        editor.putString(LOREN_NOTICE,lorenNotice);
        editor.commit();
    }
    public void putIcon(String icon){
        editor.putString(ICON,icon);
        editor.commit();
    }
    public String getIcon(){
        return sharedPreferences.getString(ICON,null);
    }
    public String getWhatsAppUrl(){
        return sharedPreferences.getString(WHATSAPP_URL,null);
    }

    public String getWhatsAppNumber(){
        return sharedPreferences.getString(WHATSAPP_NUMBER,null);
    }

    public String getLorenNotice(){
        return sharedPreferences.getString(LOREN_NOTICE,null);
    }

}
