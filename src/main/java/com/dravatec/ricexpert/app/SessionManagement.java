/*
 * Stores one registered user's profile as seven strings in a private preferences file and reads
 * them back. A user counts as logged in exactly while a uid entry exists, so createLoginSession
 * must run before checkLogin can return true.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the registered user's details in a preferences file of its own ("mypref" is cleared elsewhere).
 */
public class SessionManagement {

    private static final String PREF_NAME = "user_store";

    public static final String KEY_NAME = "name";
    public static final String KEY_MOB = "mob";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ADDRESS = "address";
    public static final String KEY_USRID = "uid";
    public static final String KEY_OTP = "otp";
    public static final String KEY_PHN = "phn";

    /**
     * Opened once in the constructor; all three methods read or write this same file.
     */
    SharedPreferences pref;

    public SessionManagement(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the seven values; a null value removes its key. */
    public void createLoginSession(String name, String mob, String email, String address, String uid, String otp, String phn) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_NAME, name);
        editor.putString(KEY_MOB, mob);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_ADDRESS, address);
        editor.putString(KEY_USRID, uid);
        editor.putString(KEY_OTP, otp);
        editor.putString(KEY_PHN, phn);
        // commit writes synchronously before returning, so a checkLogin right after sees the new
        // uid; its boolean result is not checked.
        editor.commit();
    }

    /** All seven values; an absent one is null. */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : new String[]{KEY_NAME, KEY_MOB, KEY_EMAIL, KEY_ADDRESS, KEY_USRID, KEY_OTP, KEY_PHN}) {
            user.put(key, pref.getString(key, null));
        }
        return user;
    }

    public boolean checkLogin() {
        // Only the uid decides: a session created with a null uid returns false here even when the
        // other six values are set.
        return pref.getString(KEY_USRID, null) != null;
    }
}
