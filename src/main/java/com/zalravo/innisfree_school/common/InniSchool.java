package com.zalravo.innisfree_school.common;

import android.content.Context;

/**
 * App-wide device facts.
 */
public class InniSchool {

    /**
     * The ISO 3166 country code of the device's locale setting, e.g. "KR", "US" or "CN". It is empty
     * when the locale names no country.
     */
    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }
}
