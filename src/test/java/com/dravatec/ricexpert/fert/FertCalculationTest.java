/*
 * Checks the fertiliser how-to screen, FertCalculation: that Home and the EAdvisoryInside tile
 * lead to it or to the calculator with the expected Intents, and that its "language" extra selects
 * the localised button and drawer texts. Each test builds activities with Robolectric and follows
 * every tap by reading the shadow's next started Intent, since no screen is actually launched.
 */
package com.dravatec.ricexpert.fert;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.dravatec.ricexpert.AppTest;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.EAdvisoryInside;
import com.dravatec.ricexpert.app.FertCalculation;
import com.dravatec.ricexpert.app.FertCalculatorActivity;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LangchooseActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FertCalculationTest extends AppTest {

    /** F1: launcher, English, Home's fertiliser button, the how-to page, Proceed opens the calculator. */
    @Test
    public void homeOpensHowToPageAndProceedOpensCalculator() {
        Activity chooser = Robolectric.buildActivity(LangchooseActivity.class).setup().get();
        chooser.findViewById(R.id.eng_btn).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.fert_calc_btn).performClick();
        Intent howTo = shadowOf(home).getNextStartedActivity();
        // Home passes the chosen language on as an extra, and the how-to page built next is given
        // that same Intent.
        assertEquals("English", howTo.getStringExtra("language"));

        FertCalculation page = Robolectric.buildActivity(FertCalculation.class, howTo).setup().get();
        assertEquals("How to use the fertilizer calculator", ((TextView) page.findViewById(R.id.fert_head)).getText().toString());
        // Item 0 is the drawer's first entry; its English title shows that the page took its texts
        // from the extra.
        assertEquals("About Us", ((NavigationView) page.findViewById(R.id.nav_view)).getMenu().getItem(0).getTitle());
        page.findViewById(R.id.proceed_fert).performClick();
        // Only the target class is checked here, not the extras the calculator receives.
        assertEquals(FertCalculatorActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** F2's other start: the EAdvisoryInside fertiliser tile opens the calculator without extras. */
    @Test
    public void eAdvisoryTileOpensCalculator() {
        EAdvisoryInside advisory = Robolectric.buildActivity(EAdvisoryInside.class,
                new Intent().putExtra("language", "English")).setup().get();
        advisory.findViewById(R.id.fert_calc).performClick();
        Intent next = shadowOf(advisory).getNextStartedActivity();
        assertEquals(FertCalculatorActivity.class.getName(), next.getComponent().getClassName());
        // getExtras returns null only when no extra was ever put, so this proves the tile adds
        // none, not even the language.
        assertNull(next.getExtras());
    }

    /** F1 per language: the "language" extra picks the button text and the drawer titles. */
    @Test
    public void languageExtraPicksTexts() {
        // Each row holds the extra's value, the expected Proceed text and the expected first
        // drawer title. The values are sent with these exact spellings, and the Odiya button text
        // ends in a space that assertEquals requires.
        String[][] cases = {
                {"hindi", "\u0906\u0917\u0947 \u092c\u0922\u0947\u0902", "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902"},
                {"asami", "\u0986\u0997\u09ac\u09be\u09a2\u09bc\u0995", "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7"},
                {"Odiya", "\u0b06\u0b17\u0b15\u0b41 \u0b2c\u0b22\u0b28\u0b4d\u0b24\u0b41 ", "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40"}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("language", c[0]);
            // A fresh activity per language, so no text carries over from the previous case.
            FertCalculation page = Robolectric.buildActivity(FertCalculation.class, intent).setup().get();
            assertEquals(c[1], ((Button) page.findViewById(R.id.proceed_fert)).getText().toString());
            assertEquals(c[2], ((NavigationView) page.findViewById(R.id.nav_view)).getMenu().getItem(0).getTitle());
        }
    }
}
