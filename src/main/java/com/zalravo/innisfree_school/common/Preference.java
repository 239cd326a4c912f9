/*
 * Keeps the app's login, user and settings values in SharedPreferences, reached through the single
 * INSTANCE of this enum. Each value lives in its own private file, named after the package plus
 * the key. Every getter opens that file with the passed Context and falls back to a default when
 * the key was never written: null for strings, false for most flags, and true for the push-message
 * and first-run flags. Setters write with commit(), which blocks until the value is on disk,
 * except the search keyword list, which uses apply(). The password goes through AES256Chiper both
 * ways, and the pending notification count lives only in a static field.
 */
package com.zalravo.innisfree_school.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalravo.innisfree_school.common.util.DebugLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * An enum with one constant gives one shared instance; the methods keep no instance fields, so
 * every stored value lives in the preference files.
 */
public enum Preference {
    INSTANCE;

    //기기아이디
    public String getDeviceId(Context context) {
        // Returns null until setDeviceId has been called once on this install.
        return context.getSharedPreferences("com.zalravo.innisfree_school.device_id", context.MODE_PRIVATE)
                .getString("device_id", null);
    }

    public void setDeviceId(Context context, String _token) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.device_id", context.MODE_PRIVATE).edit();
        prefs.putString("device_id", _token);
        // commit() writes synchronously and returns whether it succeeded; that result is not used
        // here.
        prefs.commit();
    }

    // 토큰정보

    public String getToken(Context context) {
        // Same one-file-per-key pattern as the device id; null means no token has been stored yet.
        return context.getSharedPreferences("com.zalravo.innisfree_school.token", context.MODE_PRIVATE)
                .getString("token", null);
    }

    public void setToken(Context context, String _token) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.token", context.MODE_PRIVATE).edit();
        prefs.putString("token", _token);
        prefs.commit();
    }


    public String getFirstName(Context context) {
        return context.getSharedPreferences("com.zalravo.innisfree_school.first_name", context.MODE_PRIVATE)
                .getString("first_name", null);
    }

    public void setFirstName(Context context, String first_name) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.first_name", context.MODE_PRIVATE).edit();
        prefs.putString("first_name", first_name);
        prefs.commit();
    }

    public String getUserId(Context context) {
        return context.getSharedPreferences("com.zalravo.innisfree_school.user_id", context.MODE_PRIVATE)
                .getString("user_id", null);
    }

    public void setUserId(Context context, String first_name) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.user_id", context.MODE_PRIVATE).edit();
        prefs.putString("user_id", first_name);
        prefs.commit();
    }

    /**
     * 아이디 기억
     */

    public void setRememberId(Context context, boolean flag) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.remember_id", context.MODE_PRIVATE).edit();
        prefs.putBoolean("remember_id", flag);
        prefs.commit();
    }

    public boolean isRememberId(Context context) {
        // Defaults to false, so the id is not remembered until setRememberId(true) has been
        // stored.
        return context.getSharedPreferences("com.zalravo.innisfree_school.remember_id", context.MODE_PRIVATE)
                .getBoolean("remember_id", false);
    }

    //auto login
    public void setAutoLogin(Context context, boolean flag) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.auto_login", context.MODE_PRIVATE).edit();
        prefs.putBoolean("auto_login", flag);
        prefs.commit();
    }

    public boolean isAutoLogin(Context context) {
        // Defaults to false, so auto login stays off until setAutoLogin(true) has been stored.
        return context.getSharedPreferences("com.zalravo.innisfree_school.auto_login", context.MODE_PRIVATE)
                .getBoolean("auto_login", false);
    }

    //auto login check
    public void setAutoLoginChecked(Context context, boolean flag) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.auto_login_checked", context.MODE_PRIVATE).edit();
        prefs.putBoolean("auto_login_checked", flag);
        prefs.commit();
    }

    public boolean getAutoLoginChecked(Context context) {
        return context.getSharedPreferences("com.zalravo.innisfree_school.auto_login_checked", context.MODE_PRIVATE)
                .getBoolean("auto_login_checked", false);
    }


    public boolean getUsePushMessage(Context context) {
        // Unlike most flags here this defaults to true, so push messages count as on until
        // setUsePushMessage(false) is stored.
        return context.getSharedPreferences("com.zalravo.innisfree_school.get_use_push_message", context.MODE_PRIVATE)
                .getBoolean("get_use_push_message", true);
    }

    public void setUsePushMessage(Context context, boolean flag) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.get_use_push_message", context.MODE_PRIVATE).edit();
        prefs.putBoolean("get_use_push_message", flag);
        prefs.commit();
    }


    public String getDuty(Context context) {
        return context.getSharedPreferences("com.zalravo.innisfree_school.duty", context.MODE_PRIVATE)
                .getString("duty", null);
    }

    public void setDuty(Context context, String flag) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.duty", context.MODE_PRIVATE).edit();
        prefs.putString("duty", flag);
        prefs.commit();
    }


    // 직책
    public String getResponsibility(Context context) {
        return context.getSharedPreferences("com.zalravo.innisfree_school.responsibility", context.MODE_PRIVATE)
                .getString("responsibility", null);
    }

    public void setResponsibility(Context context, String flag) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.responsibility", context.MODE_PRIVATE).edit();
        prefs.putString("responsibility", flag);
        prefs.commit();
    }


    // 새창 멀 보여줄지..
    public boolean getDoNotShowLoginPopup(Context context) {
        // Stored under the generic key "ischecked". getDataAboutShowLoginPopup keeps its companion
        // string under "date" in a separate file, and comparing the two is left to the caller.
        return context.getSharedPreferences("com.zalravo.innisfree_school.ischecked", context.MODE_PRIVATE)
                .getBoolean("ischecked", false);
    }

    public void setDoNotShowLoginPopup(Context context, boolean flag) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.ischecked", context.MODE_PRIVATE).edit();
        prefs.putBoolean("ischecked", flag);
        prefs.commit();
    }

    public String getDataAboutShowLoginPopup(Context context) {
        return context.getSharedPreferences("com.zalravo.innisfree_school.date", context.MODE_PRIVATE)
                .getString("date", null);
    }

    public void setDataAboutShowLoginPopup(Context context, String flag) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.date", context.MODE_PRIVATE).edit();
        prefs.putString("date", flag);
        prefs.commit();
    }

    public void setSecretAdmin(Context context, boolean flag) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.secretAdmin", context.MODE_PRIVATE).edit();
        prefs.putBoolean("secretAdmin", flag);
        prefs.commit();
    }

    public String getSecretType(Context context) {
        // Returns a fixed string and never reads the Context or any stored data.
        return "UNFAIR_TRADE";
    }

    public boolean getSecretAdmin(Context context) {
        return context.getSharedPreferences("com.zalravo.innisfree_school.secretAdmin", context.MODE_PRIVATE)
                .getBoolean("secretAdmin", false);
    }


    // 처음인지 아닌지..
    public boolean getIsFirst(Context context) {
        // isFirst shares the secretAdmin file but uses its own key, so setSecretAdmin and
        // setIsFirst do not overwrite each other. The default true makes a fresh install read as a
        // first run.
        return context.getSharedPreferences("com.zalravo.innisfree_school.secretAdmin", context.MODE_PRIVATE)
                .getBoolean("isFirst", true);
    }

    public void setIsFirst(Context context, boolean flag) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.secretAdmin", context.MODE_PRIVATE).edit();
        prefs.putBoolean("isFirst", flag);
        prefs.commit();
    }

    // QNA 넘어온 타입..
    public String getQNAType(Context context) {
        return context.getSharedPreferences("com.zalravo.innisfree_school.qna_type", context.MODE_PRIVATE)
                .getString("qna_type", null);
    }

    public void setQNAType(Context context, String flag) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.qna_type", context.MODE_PRIVATE).edit();
        prefs.putString("qna_type", flag);
        prefs.commit();
    }

    // cloud token
    public String getGCMToken(Context context) {
        // The file and key read here are fcm_token, and setGCMToken writes the same pair.
        return context.getSharedPreferences("com.zalravo.innisfree_school.fcm_token", context.MODE_PRIVATE)
                .getString("fcm_token", null);
    }

    public void setGCMToken(Context context, String _token) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.fcm_token", context.MODE_PRIVATE).edit();
        prefs.putString("fcm_token", _token);
        prefs.commit();
    }

    public String getPassword(Context context) {
        // The stored string is the AES256Chiper-encoded form written by setPassword; null means no
        // password has been saved.
        String pw = context.getSharedPreferences("com.zalravo.innisfree_school.password", context.MODE_PRIVATE)
                .getString("password", null);

        if (pw != null) {

            try {
                // Decoding reverses the encoding done in setPassword, so both must use the same
                // AES256Chiper settings.
                pw = AES256Chiper.AES_Decode(pw);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            }


        }
        return pw;
    }

    public void setPassword(Context context, String pw) {

        // Only whether pw is null gets logged, never its content.
        DebugLog.logErrorTagged("테스트2", pw == null ? "null" : "****");

        try {
            // A null password skips encoding and is stored as null, so getPassword then returns
            // null as well.
            if (pw != null) {

                pw = AES256Chiper.AES_Encode(pw);
            }

            DebugLog.logErrorTagged("테스트2_2", pw == null ? "null" : "****");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.zalravo.innisfree_school.password", context.MODE_PRIVATE).edit();
        prefs.putString("password", pw);
        prefs.commit();
    }

    /**
     * Held in memory only: it starts at 0 in every new process and is never written to
     * preferences.
     */
    private static int pendingNotificationsCount = 0;

    public static int getPendingNotificationsCount() {
        return pendingNotificationsCount;
    }

    public static void setPendingNotificationsCount(int count) {
        Preference.pendingNotificationsCount = count;
    }


    // 검색어

    public ArrayList<String> getSearchKeyword(Context context) {
        SharedPreferences pref = context.getSharedPreferences("com.zalravo.innisfree_school.search_keyword", context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = pref.getString("search_keyword", null);
        // When nothing has been stored, json is null and Gson returns null, so callers get null
        // rather than an empty list.
        ArrayList<String> data = gson.fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());

        return data;
    }

    public void setSearchKeyword(Context context, ArrayList<String> SearchKeywordAry) {

        SharedPreferences pref = context.getSharedPreferences("com.zalravo.innisfree_school.search_keyword", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();                                //Gson 가져오기
        // The whole list is stored as one JSON array string, for example ["a","b"], replacing any
        // earlier list.
        String json = gson.toJson(SearchKeywordAry);    //스트링에 Json 씌워주기
        editor.putString("search_keyword", json);
        // apply() writes to disk in the background, unlike the commit() calls in the other
        // setters; reads in the same process still see the new value at once.
        editor.apply();
    }

}
