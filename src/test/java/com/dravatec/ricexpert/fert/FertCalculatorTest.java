/*
 * Exercises the fertiliser calculator screen, FertCalculatorActivity, against the Backend that
 * AppTest starts. Its spinners fill from replies, choosing an ecology, application stage and crop
 * stage narrows the lists below them, and submit either reports a missing input or shows urea, MOP
 * and grade amounts. Every selection goes through pick, which waits until all progress dialogs
 * hide, so each assertion sees the replies its selection caused. The open helper saves a language
 * in preferences and builds the screen with no extras, while the first test reaches it through the
 * launcher, Home and the how-to page.
 */
package com.dravatec.ricexpert.fert;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dravatec.ricexpert.AppTest;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.CitationActivity;
import com.dravatec.ricexpert.app.FertCalculation;
import com.dravatec.ricexpert.app.FertCalculatorActivity;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LangchooseActivity;
import com.dravatec.ricexpert.app.PrivaceActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FertCalculatorTest extends AppTest {

    /**
     * F2-F9 from the launcher, through Home and the how-to page's Proceed. Worked by hand: irrigated
     * kharif, basal (crop stage 21: 25 % of N, 100 % of P2O5, 50 % of K2O), own N:P:K 100:40:60
     * typed after the unit, 1 hectare, DAP 18:46:0. Need: N 100 x 0.25 = 25 kg, P2O5 40 kg,
     * K2O 60 x 0.5 = 30 kg. DAP = 40 / 0.46 = 86.96 kg, bringing 86.96 x 0.18 = 15.65 kg N.
     * Urea = (25 - 15.65) / 0.46 = 20.32 kg; MOP = 30 / 0.60 = 50.00 kg.
     */
    @Test
    public void calculatesFromLauncherWithOwnDose() throws Exception {
        Activity chooser = Robolectric.buildActivity(LangchooseActivity.class).setup().get();
        chooser.findViewById(R.id.eng_btn).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.fert_calc_btn).performClick();
        FertCalculation howTo = Robolectric.buildActivity(FertCalculation.class, shadowOf(home).getNextStartedActivity()).setup().get();
        howTo.findViewById(R.id.proceed_fert).performClick();
        FertCalculatorActivity fca = Robolectric.buildActivity(FertCalculatorActivity.class, shadowOf(howTo).getNextStartedActivity()).setup().get();
        // The spinner rows come from replies, so the assertions below must wait until every
        // progress dialog has closed.
        waitForReplies();
        Spinner ecology = fca.findViewById(R.id.ecology_spinner);
        Spinner stage = fca.findViewById(R.id.application_stage);
        Spinner crop = fca.findViewById(R.id.eco_cropstage_spinner);
        assertEquals("Irrigated kharif", ecology.getAdapter().getItem(2));
        assertEquals("Top dressing at tillering", stage.getAdapter().getItem(2));

        // Choosing irrigated kharif fills the npk field with that ecology's default dose and loads
        // four crop-stage rows.
        pick(ecology, 2);
        assertEquals("80:40:40", text(fca, R.id.npk));
        assertEquals(4, crop.getAdapter().getCount());
        // Picking the basal stage narrows the crop-stage list from four rows to two.
        pick(stage, 1);
        assertEquals(2, crop.getAdapter().getCount());
        assertEquals("Basal at final puddling", crop.getAdapter().getItem(1));
        pick(crop, 1);
        assertEquals("Apply at the last puddling, before transplanting. Share of the season's dose: N 25%, P2O5 100%, K2O 50%",
                text(fca, R.id.crop_desc_text));
        assertEquals(View.VISIBLE, fca.findViewById(R.id.crop_desc_lin).getVisibility());
        // Going back to row 0 must hide the description box again; row 1 is then picked once more
        // for the calculation.
        pick(crop, 0);
        assertEquals(View.GONE, fca.findViewById(R.id.crop_desc_lin).getVisibility());
        pick(crop, 1);

        ((EditText) fca.findViewById(R.id.area_value)).setText("1");
        // With unit row 2 and a basal stage, the grade row and own-dose fields appear; the
        // tillering case in the next test keeps them hidden.
        pick(fca.findViewById(R.id.unit), 2);
        assertEquals(View.VISIBLE, fca.findViewById(R.id.grade_linear).getVisibility());
        ((EditText) fca.findViewById(R.id.n)).setText("100");
        ((EditText) fca.findViewById(R.id.p)).setText("40");
        ((EditText) fca.findViewById(R.id.k)).setText("60");
        Spinner grade = fca.findViewById(R.id.grade_spinner);
        assertEquals("DAP (18:46:0)", grade.getAdapter().getItem(1));
        pick(grade, 1);
        // Submitting sends a request, so the results exist only after waitForReplies.
        fca.findViewById(R.id.fert_submit).performClick();
        waitForReplies();
        assertEquals(": 20.32", text(fca, R.id.urea));
        // Each result reads ": " followed by the amount to two decimals, so 50 kg of MOP shows as
        // 50.00.
        assertEquals(": 50.00", text(fca, R.id.murate));
        // The label is the chosen grade's spinner text followed by the unit suffix.
        assertEquals("DAP (18:46:0) (kg)", text(fca, R.id.grade_name_label));
        assertEquals(": 86.96", text(fca, R.id.grade_name_value));
    }

    /** F9 checks, in Hindi so that its ecology and grade prompts are tested (§5 slips 2 and 3). */
    @Test
    public void submitChecksInputs() throws Exception {
        FertCalculatorActivity fca = open("hindi");
        View submit = fca.findViewById(R.id.fert_submit);
        submit.performClick();
        // The ecology check comes first, and its toast is in English even on the Hindi screen;
        // "Sending failed !" follows it and becomes the latest toast.
        assertTrue(ShadowToast.showedToast("Select Ecology Name"));
        assertEquals("Sending failed !", ShadowToast.getTextOfLatestToast());

        pick(fca.findViewById(R.id.ecology_spinner), 2);
        pick(fca.findViewById(R.id.application_stage), 1);
        pick(fca.findViewById(R.id.eco_cropstage_spinner), 1);
        submit.performClick();
        // With ecology and both stages set, an empty area gets an inline error and a unit prompt
        // toast from the same click.
        assertEquals("Field is Empty", ((EditText) fca.findViewById(R.id.area_value)).getError().toString());
        assertTrue(ShadowToast.showedToast("Select Area Unit"));

        ((EditText) fca.findViewById(R.id.area_value)).setText("1");
        // Unit row 1 sets the unit, but the grade is still unset, so the next submit asks for a
        // grade.
        pick(fca.findViewById(R.id.unit), 1);
        submit.performClick();
        assertTrue(ShadowToast.showedToast("Select Grade"));

        pick(fca.findViewById(R.id.grade_spinner), 1);
        ((EditText) fca.findViewById(R.id.n)).setText("100");
        // Without the reset, the earlier "Sending failed !" would still be the latest toast even
        // if this click showed none.
        ShadowToast.reset();
        submit.performClick();
        // Only N has been typed, so P is flagged and the result panel must stay hidden.
        assertEquals("Field Required", ((EditText) fca.findViewById(R.id.p)).getError().toString());
        assertEquals("Sending failed !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fca.findViewById(R.id.display_text).getVisibility());
    }

    /** A stage with no crop-stage row gives "no result found"; rows the stand-in leaves null are hidden. */
    @Test
    public void noResultAndNullRowsAreHidden() throws Exception {
        FertCalculatorActivity fca = open("English");
        Spinner ecology = fca.findViewById(R.id.ecology_spinner);
        Spinner stage = fca.findViewById(R.id.application_stage);
        // Ecology row 6 followed by stage row 3 gives no crop-stage rows, so the screen shows a
        // toast instead of filling the list.
        pick(ecology, 6);
        // Cleared first, so the toast asserted below must come from the stage pick.
        ShadowToast.reset();
        pick(stage, 3);
        assertEquals("no result found", ShadowToast.getTextOfLatestToast());

        // irrigated kharif, tillering (50 % of N only), 1 ha: no P2O5, so no grade; urea = 40 / 0.46
        pick(ecology, 2);
        pick(stage, 2);
        pick(fca.findViewById(R.id.eco_cropstage_spinner), 1);
        ((EditText) fca.findViewById(R.id.area_value)).setText("1");
        pick(fca.findViewById(R.id.unit), 2);
        assertEquals(View.GONE, fca.findViewById(R.id.grade_linear).getVisibility());
        fca.findViewById(R.id.fert_submit).performClick();
        waitForReplies();
        // No own dose was typed, so the default 80:40:40 applies: the tillering share is 80 x 0.5
        // = 40 kg N, and 40 / 0.46 = 86.96 kg urea.
        assertEquals(": 86.96", text(fca, R.id.urea));
        // With no K2O and no grade, the MOP and grade rows are hidden rather than shown empty.
        assertEquals(View.GONE, fca.findViewById(R.id.murate_lin).getVisibility());
        assertEquals(View.GONE, fca.findViewById(R.id.grade_name).getVisibility());
    }

    /**
     * Each language's folders (Assamese reads its own ecologies, crop stages and grades), on
     * area-fertiliser.md's check: irrigated kharif, crop stage 21, 1 acre, DAP gives urea 3.83,
     * MOP 13.49 and DAP 35.19 kg. The grade prompt then clears the result (§5 slip 5).
     */
    @Test
    public void eachLanguageUsesItsFolders() throws Exception {
        // Each row holds the language value, the expected ecology row 2, stage row 1, crop-stage
        // row 1 and grade row 1, and the grade label's unit suffix; only Odiya's suffix differs
        // from " (kg)".
        String[][] cases = {
                {"hindi", "सिंचित खरीफ", "आधार (बेसल)", "अंतिम कदवा के समय आधार", "डीएपी (18:46:0)", " (kg)"},
                {"asami", "জলসিঞ্চিত খাৰিফ", "মূল সাৰ (বেছাল)", "শেষ বোকা চহাৰ সময়ত মূল সাৰ", "ডি এ পি (18:46:0)", " (kg)"},
                {"Odiya", "ଜଳସେଚିତ ଖରିଫ", "ମୂଳ ସାର", "ଶେଷ କାଦୁଅ ସମୟରେ ମୂଳ ସାର", "ଡିଏପି (18:46:0)", " (କିଗ୍ରା )"}};
        for (String[] c : cases) {
            FertCalculatorActivity fca = open(c[0]);
            Spinner ecology = fca.findViewById(R.id.ecology_spinner);
            Spinner stage = fca.findViewById(R.id.application_stage);
            Spinner crop = fca.findViewById(R.id.eco_cropstage_spinner);
            Spinner grade = fca.findViewById(R.id.grade_spinner);
            assertEquals(c[1], ecology.getAdapter().getItem(2));
            assertEquals(c[2], stage.getAdapter().getItem(1));
            pick(ecology, 2);
            assertEquals(c[3], crop.getAdapter().getItem(1));
            pick(stage, 1);
            // Crop-stage row 1 is checked both before and after the stage pick, so the basal row
            // must stay in place when the list narrows from four rows to two.
            assertEquals(c[3], crop.getAdapter().getItem(1));
            pick(crop, 1);
            ((EditText) fca.findViewById(R.id.area_value)).setText("1");
            // Unit row 1 is the acre, and no own dose is typed, so the default 80:40:40 dose is
            // used.
            pick(fca.findViewById(R.id.unit), 1);
            assertEquals(c[4], grade.getAdapter().getItem(1));
            pick(grade, 1);
            fca.findViewById(R.id.fert_submit).performClick();
            waitForReplies();
            // Taking 1 acre as 0.4047 ha, the basal shares give N 8.09, P2O5 16.19 and K2O 8.09
            // kg. DAP = 16.19 / 0.46 = 35.19, which brings 6.33 kg N, so urea = (8.09 - 6.33) /
            // 0.46 = 3.83 and MOP = 8.09 / 0.60 = 13.49.
            assertEquals(": 3.83", text(fca, R.id.urea));
            assertEquals(": 13.49", text(fca, R.id.murate));
            assertEquals(c[4] + c[5], text(fca, R.id.grade_name_label));
            assertEquals(": 35.19", text(fca, R.id.grade_name_value));
            // Returning to the grade prompt hides the result panel and empties the urea text.
            pick(grade, 0);
            assertEquals(View.GONE, fca.findViewById(R.id.display_text).getVisibility());
            assertEquals("", text(fca, R.id.urea));
        }
    }

    /** The Assamese drawer's Citation and privacy items open their screens (§5 slip 7). */
    @Test
    public void assameseDrawerOpensCitationAndPrivacy() throws Exception {
        FertCalculatorActivity fca = open("asami");
        ((DrawerLayout) fca.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        MenuBuilder menu = (MenuBuilder) ((NavigationView) fca.findViewById(R.id.nav_view)).getMenu();
        // performItemAction runs the item's selection handling as a tap would; in this menu, items
        // 3 and 4 are Citation and privacy.
        menu.performItemAction(menu.getItem(3), 0);
        assertEquals(CitationActivity.class.getName(), shadowOf(fca).getNextStartedActivity().getComponent().getClassName());
        menu.performItemAction(menu.getItem(4), 0);
        assertEquals(PrivaceActivity.class.getName(), shadowOf(fca).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Saves the language, builds the screen with an empty Intent, and waits until the replies from
     * its first fetches have arrived.
     */
    static FertCalculatorActivity open(String language) throws InterruptedException {
        setLanguage(language);
        FertCalculatorActivity fca = Robolectric.buildActivity(FertCalculatorActivity.class, new Intent()).setup().get();
        waitForReplies();
        return fca;
    }

}
