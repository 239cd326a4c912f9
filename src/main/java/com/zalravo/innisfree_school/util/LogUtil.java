package com.zalravo.innisfree_school.util;

import com.zalravo.innisfree_school.common.util.DebugLog;

/**
 * Tagged debug logging; hands on to DebugLog, so it writes only in debug builds.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        DebugLog.logDebugTagged(tag, msg);
    }
}
