/*
 * Checks the e-market screen as reached from the launcher through a language button and Home. It
 * covers the seller info in each language, the search and home icons, and where the sell button
 * (showcase) leads depending on the saved session. erice() walks that whole path on each call.
 * signUp stores a session and a server user before the screen opens. Seller info is filled in
 * after the screen starts, so tests wait for the heading text before reading it.
 */
package com.dravatec.ricexpert.market;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.EriceActivity;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.OTP;
import com.dravatec.ricexpert.app.SalesActivity;
import com.dravatec.ricexpert.app.SearchActivity;
import com.dravatec.ricexpert.app.SessionManagement;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EriceTest extends MarketTest {

    @Test
    public void homeOpensTheMarketWithSellerInfoInEnglish() throws Exception {
        EriceActivity erice = erice();
        // The heading is filled in after the screen opens, so the test waits for it before reading
        // the other texts.
        waitFor(() -> text(erice, R.id.infohead).equals("Sell your crop"));
        assertEquals("How it works", text(erice, R.id.oprhead));
        assertTrue(text(erice, R.id.infodesc).startsWith("Farmers can post paddy"));
        assertTrue(text(erice, R.id.opr).startsWith("Register once"));
        NavigationView drawer = erice.findViewById(R.id.nav_view);
        assertEquals("About Us", drawer.getMenu().getItem(0).getTitle());
        erice.findViewById(R.id.img_search).performClick();
        assertEquals(SearchActivity.class.getName(), next(erice).getComponent().getClassName());
        erice.findViewById(R.id.img_home).performClick();
        Intent home = next(erice);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flag is tested as a bit, so other flags on the Home Intent do not matter.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void eachLanguageExtraLoadsItsOwnSellerInfo() throws Exception {
        // Here the Odia case uses the explicit value "Odiya" rather than null.
        String[][] cases = {{"hindi", "अपनी फसल बेचें"}, {"asami", "আপোনাৰ শস্য বিক্ৰী কৰক"}, {"Odiya", "ଆପଣଙ୍କ ଫସଲ ବିକ୍ରି କରନ୍ତୁ"}};
        for (String[] c : cases) {
            // Opened directly with the language extra, skipping the chooser and Home.
            EriceActivity erice = open(EriceActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), EriceActivity.class).putExtra("language", c[0]));
            waitFor(() -> text(erice, R.id.infohead).equals(c[1]));
        }
    }

    @Test
    public void sellWithoutSignUpOpensOtpAndKeepsTheLanguage() throws Exception {
        EriceActivity erice = erice();
        erice.findViewById(R.id.showcase).performClick();
        Intent otp = next(erice);
        assertEquals(OTP.class.getName(), otp.getComponent().getClassName());
        assertEquals("200", otp.getStringExtra("keyid"));
        assertEquals("English", otp.getStringExtra("language"));
        // The tap also stores the sale mode and the language in the "mypref" preferences.
        SharedPreferences pref = erice.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        assertEquals("sales", pref.getString("crop_sale", null));
        assertEquals("English", pref.getString("key_name", null));
        // The market screen stays open while OTP runs.
        assertFalse(erice.isFinishing());

        // verified by OTP but not yet registered: still the OTP screen
        new SessionManagement(erice).createLoginSession(null, null, null, null, null, "1", "9437012345");
        // Compared with signUp's call, the first five session arguments are null here, and with
        // that session the tap still goes to OTP.
        erice.findViewById(R.id.showcase).performClick();
        assertEquals(OTP.class.getName(), next(erice).getComponent().getClassName());
    }

    @Test
    public void sellWithSignedUpUserOpensTheSaleForm() throws Exception {
        // The session must exist before erice() opens the screen.
        signUp();
        EriceActivity erice = erice();
        erice.findViewById(R.id.showcase).performClick();
        Intent sale = next(erice);
        assertEquals(SalesActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("English", sale.getStringExtra("language"));
        // Once the tap hands off to the sale form, the market screen finishes, unlike on the OTP
        // path.
        assertTrue(erice.isFinishing());
    }
}
