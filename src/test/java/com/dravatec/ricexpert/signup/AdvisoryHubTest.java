/*
 * Checks the advisory hub screen: its two button labels, where the news, search, home and consult
 * buttons lead, and how the news label follows the stored language. Tests open the hub through
 * advisoryHub or open from SignupTestBase and read the screens it starts with startedIntent.
 */
package com.dravatec.ricexpert.signup;

import android.content.Intent;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.CombineNewsAndExpert;
import com.dravatec.ricexpert.app.NewsActivity;
import com.dravatec.ricexpert.app.OTP;
import com.dravatec.ricexpert.app.SearchActivity;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** SQ1, SQ2: the e-advisory screen (CombineNewsAndExpert). */
public class AdvisoryHubTest extends SignupTestBase {

    @Test
    public void newsButtonOpensTheAdvisoryNews() {
        CombineNewsAndExpert hub = advisoryHub();
        assertEquals("Advisory for Farmers", text(hub, R.id.news_btn));
        assertEquals("Consult Expert", text(hub, R.id.consult_btn));
        tap(hub, R.id.news_btn);
        // News is told which feed to show through the rice_news extra.
        assertEquals("export_news", startedIntent(NewsActivity.class).getStringExtra("rice_news"));
        tap(hub, R.id.img_search);
        startedIntent(SearchActivity.class);
        // Home closes the hub rather than starting a screen, so only finishing is checked.
        tap(hub, R.id.img_home);
        assertTrue(hub.isFinishing());
    }

    @Test
    public void consultGoesToOtpWhenNobodyIsSignedUp() {
        CombineNewsAndExpert hub = advisoryHub();
        tap(hub, R.id.consult_btn);
        Intent otp = startedIntent(OTP.class);
        // With nobody signed up, consult starts OTP with keyid "200" as its only extra.
        assertEquals(Collections.singleton("keyid"), otp.getExtras().keySet());
        assertEquals("200", otp.getStringExtra("keyid"));
    }

    @Test
    public void labelsFollowTheLanguageAndAMissingOneCountsAsEnglish() {
        // Each case pairs a stored language with the expected news label; a null language expects
        // the English label.
        String[][] cases = {
                {null, "Advisory for Farmers"},
                {"hindi", "\u0915\u093f\u0938\u093e\u0928\u094b\u0902 \u0915\u0947 \u0932\u093f\u090f \u0938\u0932\u093e\u0939"},
                {"asami", "\u0995\u09c3\u09b7\u0995\u09f0 \u0995\u09be\u09f0\u09a3\u09c7"},
                {"Odiya", "\u0b1a\u0b3e\u0b37\u0b40\u0b19\u0b4d\u0b15 \u0b2a\u0b3e\u0b07\u0b01 \u0b09\u0b2a\u0b26\u0b47\u0b36\u0b3e\u0b2c\u0b33\u0b40 "}};
        for (String[] c : cases) {
            setLanguage(c[0]);
            // Home opens this screen with no extras
            assertEquals(c[1], text(open(CombineNewsAndExpert.class, new Intent()), R.id.news_btn));
        }
    }
}
