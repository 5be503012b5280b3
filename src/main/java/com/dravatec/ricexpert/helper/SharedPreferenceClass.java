/*
 * Wraps a private preferences file named app_values for string key-value pairs.
 */
package com.dravatec.ricexpert.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceClass {

    private static final String PREF_NAME = "app_values";
    private final SharedPreferences pref;

    public SharedPreferenceClass(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setValue_string(String key, String value) {
        // commit writes before returning, so a read right after sees the value.
        pref.edit().putString(key, value).commit();
    }

    public String getValue_string(String key) {
        // An absent key reads as an empty string rather than null.
        return pref.getString(key, "");
    }
}
