/*
 * Static helpers used across the app: a cached SharedPreferences handle, cache deletion, camera
 * permission lists, version lookup, date formatting, ordinal text and delayed soft-keyboard
 * control. Most methods keep no state of their own. The exceptions are the singleton instance and
 * the preferences field, which getPreferences fills on its first call and reuses afterwards.
 * shouldShowLoginPopup keeps its state in Preference, pairing a stored day string with a boolean
 * flag. The keyboard helpers post their work 100 ms later on the view's queue, so the focus or
 * keyboard change happens after the caller has returned.
 */
package com.zalravo.innisfree_school.common.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.Preference;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtils {
    private static SharedPreferences preferences;
    private static AppUtils instance;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppUtils getInstance() {
        if(instance == null)
            instance = new AppUtils();
        return instance;
    }

    /**
     * The file is named after the package and opened in private mode; once the static field is
     * set, later calls ignore the context they are given.
     */
    public SharedPreferences getPreferences(Context context) {
        if(preferences == null)
            preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences;
    }

    /**
     * Deletes the internal cache directory and then the external one, each including the directory
     * itself. The result is true unless an exception escapes, because the boolean from
     * deleteRecursive is not checked here.
     */
    public static boolean clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if(dir!=null && dir.isDirectory()){
                deleteRecursive(dir);
            }

            // getExternalCacheDir returns null when shared storage is unavailable, hence the null
            // check before deleting.
            File extDir = context.getExternalCacheDir();
            if(extDir!=null && extDir.isDirectory())
                deleteRecursive(extDir);
            return true;
        } catch (Exception e) { }
        return false;
    }

    /**
     * Works depth first: children go before their directory, since File.delete fails on a
     * non-empty directory. The first child that fails stops the walk and returns false, leaving
     * the remaining entries in place. A plain file skips the loop and is deleted directly.
     */
    public static boolean deleteRecursive(File dir) {
        if (dir!=null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Linear scan calling equals on each element, so a null search matches nothing, but a null
     * element in arr throws.
     */
    public static boolean containsString(ArrayList<String> arr, String search){
        for(String s: arr){
            if(s.equals(search)){
                return true;
            }
        }
        return false;
    }

    /** The permissions a camera shot asks for: below Android Q it also writes to shared storage. */
    public static String[] cameraPermissions() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[] {Manifest.permission.CAMERA};
    }

    /**
     * Falls back to the empty string when the package lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String appVersionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
        } catch (Exception exception) {
        }
        return appVersionName;
    }

    /**
     * Returns true when no day is stored or the stored day differs from today, clearing the flag
     * in both cases. When the stored day is today, it returns the inverse of the stored flag.
     * Every branch writes today's string back, and any exception yields false.
     */
    public static boolean shouldShowLoginPopup(Context context) {
        try {
            Calendar c = Calendar.getInstance();
            Calendar rightNow = Calendar.getInstance();
            int year = rightNow.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
            int month = rightNow.get(Calendar.MONTH) + 1;
            int day = rightNow.get(Calendar.DAY_OF_MONTH);

            String today;
            // The four branches pad month and day below 10 with a leading zero so both always have
            // two digits, e.g. month 3 and day 15 give the year followed by ".03.15".
            if(month<10) {
                if(day<10)
                    today = String.valueOf(year) + ".0" + String.valueOf(month) + ".0" + String.valueOf(day);
                else
                    today = String.valueOf(year) + ".0" + String.valueOf(month) + "." + String.valueOf(day);
            }else{
                if(day<10)
                    today = String.valueOf(year) + "." + String.valueOf(month) + ".0" + String.valueOf(day);
                else
                    today = String.valueOf(year) + "." + String.valueOf(month) + "." + String.valueOf(day);
            }

            DebugLog.logErrorTagged("aaa", "Today = " + today);

            // No stored day: clear the flag, remember today and show the popup.
            if (Preference.INSTANCE.getDataAboutShowLoginPopup(context) == null) {
                Preference.INSTANCE.setDoNotShowLoginPopup(context, false);
                Preference.INSTANCE.setDataAboutShowLoginPopup(context, today);

                return true;
            } else if (Preference.INSTANCE.getDataAboutShowLoginPopup(context).equals(today)) {
                // Same day: a false flag shows the popup, a true flag suppresses it.
                if (!Preference.INSTANCE.getDoNotShowLoginPopup(context)) {
                    Preference.INSTANCE.setDoNotShowLoginPopup(context, false);
                    Preference.INSTANCE.setDataAboutShowLoginPopup(context, today);

                    return true;
                } else {
                    Preference.INSTANCE.setDataAboutShowLoginPopup(context, today);

                    return false;
                }
            } else {
                // A stored day that differs from today resets the flag, so a suppression lasts
                // only until the day string changes.
                Preference.INSTANCE.setDoNotShowLoginPopup(context, false);
                Preference.INSTANCE.setDataAboutShowLoginPopup(context, today);

                return true;
            }
        } catch (Exception e) {
            return  false;
        }
    }

    /**
     * Apply the provided date format to the current date
     *
     * @param formatString        the format desired for the output
     * @return        formatted current date string
     */
    public static String formatCurrentDate(String formatString) {
        // Uses the default locale and time zone, so text such as month names follows the device
        // settings.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        return format.format(calendar.getTime());
    }

    /**
     * Get current month
     * @return current month, starting at 1
     */
    public static int getCurrentMonth(){
        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Get current year
     * @return current year
     */
    public static int getCurrentYear(){
        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Apply the provided date format to the provided timestamp
     *
     * @param timestamp        the timestamp
     * @param formatString        the format used to describe the timestamp
     * @return        formatted timestamp string
     */
    public static String formatTimestamp(Context context, long timestamp, String formatString) {
        // far-future timestamps are shown as unlimited
        if (timestamp > 1841831087000L){
            return context.getString(R.string.unlimited);
        }
        try {
            // Locale.US keeps digits and month names the same whatever the device language is. An
            // invalid pattern throws IllegalArgumentException, which is caught below to return the
            // "xx" placeholder.
            SimpleDateFormat dateFormat = new SimpleDateFormat(formatString, Locale.US);
            return dateFormat.format(new Date(timestamp));
        } catch (Exception e) {
            return "xx";
        }
    }

    public static int getDaysInCurrentMonth(){
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum returns 28 to 31 for the current month, leap years included.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * Only 1, 2 and 3 get special suffixes and 0 maps to an empty string. Every other value gets
     * "th", e.g. 4 gives "4th". The switch checks the whole value, not its last digit, so 21 also
     * ends in "th".
     */
    public static String toOrdinal(int integer){
        switch (integer){
            case 1:
                return "1st";
            case 2:
                return "2nd";
            case 3:
                return "3rd";
            case 0:
                return "";
        }
        return integer + "th";
    }

    /**
     * In order to force a keyboard pop up after a short delay you have to
     * create a timer or runnable
     *
     * @param cxt  Context
     * @param view View field that has the focus to receive the input
     */
    public static void showKeyboard(Context cxt, final View view) {
        // The manager is fetched now but used inside the runnable, which runs on the view's thread
        // after 100 ms. Focus is requested first so showSoftInput acts on a focused view.
        final InputMethodManager mgr =
                (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                mgr.showSoftInput(view, 0);
            }
        }, 100);
    }

    /**
     * Hides the keyboard after a short delay, run from a runnable
     *
     * @param cxt  Context
     * @param view View that takes the focus before the keyboard is hidden
     */
    public static void hideKeyboard(Context cxt, final View view) {
        final InputMethodManager mgr =
                (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is read inside the runnable, 100 ms after this call, rather than at the
        // time of the call.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, 100);
    }
}
