/*
 * Starts screens by explicit Intent and checks where their buttons, headers and drawer items lead.
 * launch opens a screen with a language extra. otpForAQuestion checks the OTP start that a
 * question triggers: keyid "200", the same language, and no crop_sale preference. It returns that
 * Intent so a test can carry on through sign-up with verifyPhone and register.
 */
package com.dravatec.ricexpert.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.AboutUsActivity;
import com.dravatec.ricexpert.app.AllTeamActivity;
import com.dravatec.ricexpert.app.CitationActivity;
import com.dravatec.ricexpert.app.ConsultExpertActivity;
import com.dravatec.ricexpert.app.ConsultExpertInside;
import com.dravatec.ricexpert.app.ContactActivity;
import com.dravatec.ricexpert.app.EAdvisoryInside;
import com.dravatec.ricexpert.app.FaqActivity;
import com.dravatec.ricexpert.app.FertCalculatorActivity;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LegalActivity;
import com.dravatec.ricexpert.app.OTP;
import com.dravatec.ricexpert.app.PestSolution;
import com.dravatec.ricexpert.app.PrivaceActivity;
import com.dravatec.ricexpert.app.ReportActivity;
import com.dravatec.ricexpert.app.SearchActivity;
import com.dravatec.ricexpert.app.UserPhoneActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** SQ9–SQ12: the screens that no code starts, run by explicit Intent. */
public class HiddenScreensTest extends SignupTestBase {

    private static <T extends Activity> T launch(Class<T> screen, String language) {
        // Each screen here reads its language from the "language" extra, and app() serves as the
        // Intent's context.
        return open(screen, new Intent(app(), screen).putExtra("language", language));
    }

    /** The OTP start for a question: keyid "200", the language, and no sale marker (§5 S2). */
    private static Intent otpForAQuestion(String language) {
        Intent otp = startedIntent(OTP.class);
        assertEquals("200", otp.getStringExtra("keyid"));
        assertEquals(language, otp.getStringExtra("language"));
        // The check reads the mypref file directly, so it depends on that file name and the
        // crop_sale key.
        assertFalse(app().getSharedPreferences("mypref", Context.MODE_PRIVATE).contains("crop_sale"));
        return otp;
    }

    @Test
    public void consultExpertInsideShowsTheTeamAndAsksAfterSignUp() throws Exception {
        ConsultExpertInside inside = launch(ConsultExpertInside.class, "English");
        // The team screen is handed the same language extra.
        tap(inside, R.id.ateam);
        assertEquals("English", startedIntent(AllTeamActivity.class).getStringExtra("language"));
        // The first tap, with nobody signed up, starts OTP; after verifying and registering, a
        // second tap goes straight to ReportActivity.
        tap(inside, R.id.aquery);
        // signing up from there ends on the query screen, not on the sale form
        register(verifyPhone(open(OTP.class, otpForAQuestion("English"))), ReportActivity.class);
        tap(inside, R.id.aquery);
        assertEquals("English", startedIntent(ReportActivity.class).getStringExtra("language"));
        // Opening the report also finishes ConsultExpertInside.
        assertTrue(inside.isFinishing());
    }

    @Test
    public void eAdvisoryTilesOpenTheirScreensAndHeadsSwitchTheHelp() {
        EAdvisoryInside advisory = launch(EAdvisoryInside.class, "English");
        tap(advisory, R.id.pest_problem);
        // Pest problem starts PestSolution with no extras at all, not even the language.
        assertNull(startedIntent(PestSolution.class).getExtras());
        tap(advisory, R.id.faq);
        startedIntent(FaqActivity.class);
        tap(advisory, R.id.fert_calc);
        startedIntent(FertCalculatorActivity.class);

        // The pest-solution help is shown first, and tapping a heading swaps which scroll is
        // visible.
        assertEquals(View.VISIBLE, visibility(advisory, R.id.opr_scroll));
        assertEquals(View.GONE, visibility(advisory, R.id.fert_calc_scroll));
        tap(advisory, R.id.fert_calc_head);
        assertEquals(View.GONE, visibility(advisory, R.id.opr_scroll));
        assertEquals(View.VISIBLE, visibility(advisory, R.id.fert_calc_scroll));
        assertEquals(View.VISIBLE, visibility(advisory, R.id.fert_calc_desc));
        tap(advisory, R.id.pest_solution_head);
        // Back on pest solution, opr is visible and the fertilizer scroll is hidden again.
        assertEquals(View.VISIBLE, visibility(advisory, R.id.opr));
        assertEquals(View.GONE, visibility(advisory, R.id.fert_calc_scroll));

        // The consult tile leads to the same OTP start as a question.
        tap(advisory, R.id.consult_lay);
        otpForAQuestion("English");
    }

    @Test
    public void otherLanguagesGetOdiaLabelsHindiAsksInHindiAndBackFromConsultExpertInsideGoesHome() {
        // A hindi extra still yields the team label expected for the other languages, while the
        // query label is a different string.
        ConsultExpertInside inside = launch(ConsultExpertInside.class, "hindi");
        assertEquals("\u0b2c\u0b3f\u0b36\u0b47\u0b37\u0b1c\u0b4d\u0b1e \u0b38\u0b42\u0b1a\u0b40", text(inside, R.id.team_label));
        assertEquals("\u0905\u092a\u0928\u093e \u0938\u0935\u093e\u0932 \u092a\u0942\u091b\u093f\u092f\u0947", text(inside, R.id.submit_query_label));
        EAdvisoryInside advisory = launch(EAdvisoryInside.class, "asami");
        assertEquals("\u0b38\u0b3e\u0b30 \u0b39\u0b3f\u0b38\u0b3e\u0b2c", text(advisory, R.id.fert_calc_label));
        // Only the start of opr is compared, so the rest of that text can change without failing
        // the test.
        assertTrue(text(advisory, R.id.opr).startsWith("1. \u0b30\u0b4b\u0b17"));
        // Back from ConsultExpertInside starts Home rather than only closing the screen.
        inside.onBackPressed();
        startedIntent(HomeActivity.class);
    }

    @Test
    public void consultExpertActivityToolbarGoesHomeAndToSearch() {
        ConsultExpertActivity consult = launch(ConsultExpertActivity.class, "English");
        tap(consult, R.id.img_home);
        // The other flags are masked out so that only CLEAR_TOP is required.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, startedIntent(HomeActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tap(consult, R.id.img_search);
        startedIntent(SearchActivity.class);
        assertTrue(consult.isFinishing());
    }

    @Test
    public void assameseDrawerItemsOpenTheirScreens() {
        // Targets follow the drawer menu order, with item i expected to open targets[i], in both
        // screens.
        Class<?>[] targets = {AboutUsActivity.class, ContactActivity.class, AllTeamActivity.class,
                CitationActivity.class, PrivaceActivity.class, LegalActivity.class};
        for (Class<? extends Activity> screen : java.util.Arrays.asList(ConsultExpertActivity.class, ConsultExpertInside.class)) {
            Activity activity = launch(screen, "asami");
            DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
            Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
            for (int i = 0; i < targets.length; i++) {
                // Opening without animation puts the drawer open at once; each item is then
                // triggered through MenuBuilder as a tap would trigger it.
                drawer.openDrawer(GravityCompat.START, false);
                ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
                // asSubclass narrows the array's Class<?> to the type startedIntent takes.
                startedIntent(targets[i].asSubclass(Activity.class));
            }
        }
    }

    @Test
    public void userPhoneLoginFieldChecksItsText() {
        UserPhoneActivity phone = open(UserPhoneActivity.class, new Intent(app(), UserPhoneActivity.class));
        // An empty login field is refused with the toast below, and valid text is echoed back as
        // the toast.
        tap(phone, R.id.login);
        assertEquals("Enter a valid email address", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.login, "farmer@example.in");
        tap(phone, R.id.login);
        assertEquals("farmer@example.in", ShadowToast.getTextOfLatestToast());
    }
}
