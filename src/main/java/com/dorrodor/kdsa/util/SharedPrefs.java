/*
 * Stores login state, the session key, the cached profile and four order-permission flags in one
 * private SharedPreferences file. Every accessor opens that file through the App instance, writes
 * go through commit, and the profile is kept as Gson JSON via JsonUtils. clearUserData resets all
 * of these entries together.
 */
package com.dorrodor.kdsa.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrodor.kdsa.base.App;
import com.dorrodor.kdsa.model.HomeInfo;

public class SharedPrefs {

    private static SharedPreferences getPreferences() {
        // Looked up on every call; Android caches the instance per file name, so this stays cheap.
        return App.getInstance().getApplicationContext().getSharedPreferences("sp_kds", Context.MODE_PRIVATE);
    }

    public static boolean putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // commit writes synchronously and returns false when the write fails.
        return editor.commit();
    }


    public static String getString(String key) {
        // A missing key reads as an empty string.
        return getStringWithDefault(key, "");
    }

    public static String getStringWithDefault(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }


    public static boolean getBoolean(String key) {
        return getBooleanWithDefault(key, false);
    }

    public static boolean getBooleanWithDefault(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /**
     * sessionkey
     */
    public static void saveSessionKey(String sessionKey) {
        putString("SessionKey", sessionKey);
    }

    public static String getSessionKey() {
        return getStringWithDefault("SessionKey", "");
    }


    /**
     * 个人信息
     */
    public static void savePersonInfo(HomeInfo personInfo) {
        putString("person_info", JsonUtils.toJson(personInfo));
    }

    public static HomeInfo getPersonInfo() {
        // After clearUserData the stored text is null, which Gson turns back into a null HomeInfo.
        return JsonUtils.fromJson(getString("person_info"), HomeInfo.class);
    }


    /**
     * 是否登录
     */
    public static boolean isLoggedIn() {
        // Defaults to false when the key is absent.
        return getBoolean("is_login");
    }

    /**
     * Saving a null profile stores the JSON text null, and the session key becomes empty, the same
     * value getSessionKey returns when unset.
     */
    public static void clearUserData() {
        putBoolean("is_login", false);
        savePersonInfo(null);
        saveSessionKey("");

        putBoolean("order_send", false);
        putBoolean("order_deal", false);
        putBoolean("order_finance", false);
        putBoolean("order_invoice", false);

    }

    /**
     * 是否可调度
     */
    public static boolean isOrderSend() {
        return getBooleanWithDefault("order_send", false);
    }

    /**
     * 是否可处理
     */
    public static boolean isOrderDeal() {
        return getBooleanWithDefault("order_deal", false);
    }


    /**
     * 是否可财务
     */
    public static boolean isOrderFinance() {
        return getBooleanWithDefault("order_finance", false);
    }


    /**
     * 是否可开票
     */
    public static boolean isOrderInvoice() {
        return getBooleanWithDefault("order_invoice", false);
    }


}
