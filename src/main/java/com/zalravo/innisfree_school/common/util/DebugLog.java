/*
 * Thin wrappers around android.util.Log that write only when MyApplication.DEBUG is set, and pass
 * every message through sanitize first. Most variants log under the fixed tag "Dlog". Only
 * logErrorTagged uses the caller's tag; the other methods that take a tag accept it but do not use
 * it.
 */
package com.zalravo.innisfree_school.common.util;

import android.util.Log;

import com.zalravo.innisfree_school.common.MyApplication;

public class DebugLog {
    // messages are blanked, so nothing readable reaches the log
    public static String sanitize(String msg){
        return "";
    }

    public static final void logDebug(String msg) {
        if(MyApplication.DEBUG)
            Log.d("Dlog", sanitize(msg));
    }

    public static final void logError(String msg){
        if(MyApplication.DEBUG)
            Log.e("Dlog", sanitize(msg));
    }

    public static final void logInfo (String msg){
        if(MyApplication.DEBUG)
            Log.i("Dlog", sanitize(msg));
    }

    public static final void logDebugTagged(String tag, String msg){
        if(MyApplication.DEBUG)
            Log.d("Dlog", sanitize(msg));
    }

    public static final void logErrorTagged(String tag, String msg){
        if(MyApplication.DEBUG)
            Log.e(tag, sanitize(msg));
    }

    public static final void logInfoTagged (String tag, String msg){
        if(MyApplication.DEBUG)
            Log.i("Dlog", sanitize(msg));
    }

    public static final void logWarning(String tag, String msg){
        if(MyApplication.DEBUG)
            Log.w("Dlog", sanitize(msg));
    }

    public static final void logVerbose(String tag, String msg){
        if(MyApplication.DEBUG)
            Log.v("Dlog", sanitize(msg));
    }
}
