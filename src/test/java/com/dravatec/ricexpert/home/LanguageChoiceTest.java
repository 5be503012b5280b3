/*
 * Checks LangchooseActivity: each language button stores its language under "key_name" in the
 * "mypref" preferences and finishes, and Assamese reaches Home through AsamiSplashActivity. Back
 * must be pressed twice: the first press only shows a toast, and the second ends the process with
 * System.exit(0), which the test catches by installing a SecurityManager for the length of that
 * call.
 */
package com.dravatec.ricexpert.home;

import android.content.Context;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.AsamiSplashActivity;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LangchooseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class LanguageChoiceTest extends HomeFlow {

    @Test
    public void englishOdiaAndHindiAreStoredAndOpenHome() {
        int[] buttons = {R.id.eng_btn, R.id.ori_btn, R.id.hindi_btn};
        // The stored spellings, with their mixed case, are compared exactly.
        String[] stored = {"English", "Odiya", "hindi"};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh chooser is opened for each button, since each tap finishes the previous one.
            LangchooseActivity chooser = open(LangchooseActivity.class, null);
            chooser.findViewById(buttons[i]).performClick();
            assertEquals(stored[i], language(chooser));
            next(chooser, HomeActivity.class);
            assertTrue(chooser.isFinishing());
        }
    }

    @Test
    public void assameseGoesHomeThroughItsSplash() {
        LangchooseActivity chooser = open(LangchooseActivity.class, null);
        chooser.findViewById(R.id.assamese_btn).performClick();
        assertEquals("asami", language(chooser));
        assertTrue(chooser.isFinishing());
        // The splash's next button opens Home, and the splash itself stays open.
        AsamiSplashActivity splash = open(AsamiSplashActivity.class, next(chooser, AsamiSplashActivity.class));
        splash.findViewById(R.id.nextButton_id).performClick();
        next(splash, HomeActivity.class);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void backWarnsOnceThenExits() {
        LangchooseActivity chooser = open(LangchooseActivity.class, null);
        // The first back press only warns.
        chooser.onBackPressed();
        assertEquals("Please press again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // This SecurityManager allows every permission but turns exit into an exception carrying
        // the status, so the test JVM keeps running and the status can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            chooser.onBackPressed();
            // Reaching this line means the second back press did not try to exit.
            fail("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is put back even if an assertion fails, so later tests run
            // without the exit trap.
            System.setSecurityManager(previous);
        }
        // The chooser was finished before the exit call.
        assertTrue(chooser.isFinishing());
    }

    private static String language(Context context) {
        // Reads the preferences directly; returns null when no language was ever stored.
        return context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("key_name", null);
    }
}
