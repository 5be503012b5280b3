/*
 * Robolectric tests of the dose calculator that the pest picker's Click opens. They check the
 * pest, pesticide, formulation and sprayer lists, the totals for a worked case, the input checks,
 * the video and printable links, each language and the drawer items. open sets the language
 * preference, drives PestSolutionTest.choose to get Click's Intent, and builds SolutionActivity
 * from it. submitted then enters the worked area, unit and sprayer and submits, so the later tests
 * start from that result.
 */
package com.dravatec.ricexpert.pest;

import android.content.Intent;
import android.print.PrintAttributes;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dravatec.ricexpert.AppTest;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.Youtube.YoutubeActivity;
import com.dravatec.ricexpert.app.AboutUsActivity;
import com.dravatec.ricexpert.app.AllTeamActivity;
import com.dravatec.ricexpert.app.CitationActivity;
import com.dravatec.ricexpert.app.ContactActivity;
import com.dravatec.ricexpert.app.LegalActivity;
import com.dravatec.ricexpert.app.PestSolution;
import com.dravatec.ricexpert.app.PrintSolution;
import com.dravatec.ricexpert.app.PrivaceActivity;
import com.dravatec.ricexpert.app.SolutionActivity;
import com.dravatec.ricexpert.standin.Backend;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.dravatec.ricexpert.pest.PestSolutionTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SolutionActivityTest extends AppTest {

    /**
     * P2-P6 from the picker's Click. Worked by hand: yellow stem borer at tillering,
     * chlorantraniliprole 18.5 SC (150 ml and 500 L of water per ha), battery knapsack of 20 L,
     * 2.5 acre = 2.5 x 0.404686 = 1.0117 ha. Total 150 x 1.0117 = 151.76 ml in 500 x 1.0117 =
     * 505.86 L of water; per tank 150 x 20 / 500 = 6.00 ml; tanks 505.86 / 20 = 25.3, so 26.
     */
    @Test
    public void calculatesDosePerTankAndTotal() throws Exception {
        SolutionActivity solution = open("English");
        assertEquals("Insect pest", text(solution, R.id.pestproblem));
        assertEquals("Tillering", text(solution, R.id.crop));
        assertEquals("Yellow stem borer", text(solution, R.id.pesttype));
        // Spinner rows are read through each adapter's own row views, since a spinner shows only
        // its selection.
        Spinner pesticides = solution.findViewById(R.id.pestspinner);
        Spinner formulations = solution.findViewById(R.id.formulationspinner);
        Spinner sprayers = solution.findViewById(R.id.spray_spinner);
        assertEquals("Cartap hydrochloride", row(pesticides, 1, R.id.text));
        assertEquals("Chlorantraniliprole 18.5 SC", row(formulations, 0, R.id.text));
        // The first formulation is a sprayed one, so the sprayer spinner is shown.
        assertEquals(View.VISIBLE, sprayers.getVisibility());

        ((EditText) solution.findViewById(R.id.area)).setText("2.5");
        // Unit position 1 is acre, since the worked figures convert at 0.404686 ha per acre.
        pick(solution.findViewById(R.id.unit), 1);
        // Sprayer row 2 is the 20 L battery knapsack of the worked case.
        assertEquals("Battery knapsack", row(sprayers, 2, R.id.sprayer_name));
        assertEquals("20 L", row(sprayers, 2, R.id.sprayer_qty));
        pick(sprayers, 2);
        solution.findViewById(R.id.submit).performClick();
        waitForReplies();
        String shown = text(solution, R.id.solution);
        // Checks both ends of the text: the pest's description first, then the four computed lines
        // in order, with the area shown at two decimals (1.0117 as 1.01).
        assertTrue(shown, shown.startsWith("Yellow stem borer: dead hearts") && shown.endsWith(
                "\nQuantity per sprayer tank (20 L): 6.00 ml\nTank loads: 26\nTotal product for 1.01 ha: 151.76 ml\nSpray water: 505.86 L"));
        assertTrue(text(solution, R.id.rel_solution).startsWith("Yellow stem borer: dead hearts"));
        // The precaution WebView is read through its shadow's last loaded data, since no page is
        // rendered.
        assertTrue(shadowOf((WebView) solution.findViewById(R.id.precaution)).getLastLoadData().data.contains("30 days"));
        assertEquals(View.VISIBLE, solution.findViewById(R.id.solution_image).getVisibility());
        assertEquals(View.VISIBLE, solution.findViewById(R.id.video_solution).getVisibility());
        assertEquals(View.VISIBLE, solution.findViewById(R.id.lsafety).getVisibility());
    }

    /** P3 and §5 slip 1: the sprayer row follows the chosen formulation; granules are broadcast. */
    @Test
    public void sprayerRowFollowsChosenFormulation() throws Exception {
        SolutionActivity solution = open("English");
        Spinner formulations = solution.findViewById(R.id.formulationspinner);
        pick(solution.findViewById(R.id.pestspinner), 1);
        // Choosing pesticide 1 reloads the formulations, whose first entry is a sprayed 50 SP.
        assertEquals("Cartap hydrochloride 50 SP", row(formulations, 0, R.id.text));
        assertEquals(View.VISIBLE, solution.findViewById(R.id.spray_spinner).getVisibility());
        pick(formulations, 1);
        // Formulation 1 is a granule, so the sprayer row hides and no sprayer is asked for on
        // submit.
        assertEquals(View.GONE, solution.findViewById(R.id.spray_spinner).getVisibility());

        // 25 kg of cartap 4 G per ha on 1 acre: 25000 x 0.404686 = 10117 g
        ((EditText) solution.findViewById(R.id.area)).setText("1");
        pick(solution.findViewById(R.id.unit), 1);
        solution.findViewById(R.id.submit).performClick();
        waitForReplies();
        // The 10117 g total is shown as 10.12 kg, with 0.404686 ha rounded to 0.40, and no tank
        // lines follow.
        assertTrue(text(solution, R.id.solution).endsWith("\nTotal product for 0.40 ha: 10.12 kg; broadcast evenly"));
    }

    /** P6 checks: area, unit and sprayer; nothing is sent. */
    @Test
    public void submitChecksInputs() throws Exception {
        SolutionActivity solution = open("English");
        // Submit with nothing entered: the area gets a field error, then the unit and sprayer
        // toasts appear, the sprayer one last.
        solution.findViewById(R.id.submit).performClick();
        assertEquals("enter an area ", ((EditText) solution.findViewById(R.id.area)).getError().toString());
        assertTrue(ShadowToast.showedToast("Select Area unit"));
        assertEquals("Sprayer type field can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, solution.findViewById(R.id.lsol).getVisibility());
    }

    /** P6 when the sprayer list failed to load: Proceed asks for a sprayer instead of crashing. */
    @Test
    public void failedSprayerListAsksForSprayer() throws Exception {
        // With the sprayer list failed, area and unit alone must still be refused.
        Backend.drop("advisory.example", "/mobile_api/advisory_sprayer.php");
        SolutionActivity solution = open("English");
        ((EditText) solution.findViewById(R.id.area)).setText("1");
        pick(solution.findViewById(R.id.unit), 1);
        solution.findViewById(R.id.submit).performClick();
        assertEquals("Sprayer type field can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, solution.findViewById(R.id.lsol).getVisibility());
    }

    /** P7: the video link opens YoutubeActivity on the formulation's video page. */
    @Test
    public void videoLinkOpensVideoPage() throws Exception {
        SolutionActivity solution = submitted();
        solution.findViewById(R.id.video_solution).performClick();
        Intent video = shadowOf(solution).getNextStartedActivity();
        // The link extra carries the formulation's video page, and the player is expected to load
        // exactly that address.
        assertEquals("https://advisory.example/video/stem_borer_spray.html", video.getStringExtra("link"));
        YoutubeActivity player = Robolectric.buildActivity(YoutubeActivity.class, video).setup().get();
        String url = shadowOf((WebView) player.findViewById(R.id.youtube_webview)).getLastLoadedUrl();
        assertEquals(video.getStringExtra("link"), url);
        // fetch opens the address with URL.openStream, so this checks that the page served there
        // contains a video element.
        assertTrue(fetch(url).contains("<video"));
    }

    /** P8: the PDF link opens the printable page, and the print icon hands it to the print service. */
    @Test
    @Config(shadows = PrintService.class)
    public void pdfLinkOpensPrintablePageAndPrints() throws Exception {
        // PrintService, set as a shadow in @Config, lets the print tap complete and keeps its job
        // name and attributes for the assertions.
        SolutionActivity solution = submitted();
        solution.findViewById(R.id.pdf).performClick();
        PrintSolution print = Robolectric.buildActivity(PrintSolution.class, shadowOf(solution).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) print.findViewById(R.id.webview)).getLastLoadedUrl();
        // The address carries the category, stage and pest ids of the picked pest and ends with
        // two print parameters; the page it returns repeats the worked case.
        assertTrue(url, url.startsWith("https://advisory.example/mobile_api/advisory_calculation.php?category_id=2&crop_stage_id=2&pest_id=3")
                && url.endsWith("&print=2764&print=1"));
        String page = fetch(url);
        assertTrue(page, page.contains("Pest: Yellow stem borer") && page.contains("Sprayer: Battery knapsack")
                && page.contains("Tank loads: 26") && page.contains("Area: 2.5 acre = 1.0117 ha"));
        print.findViewById(R.id.print).performClick();
        // The expected job name starts with a space, and the paper size is A5.
        assertEquals(" Document", PrintService.job);
        assertEquals(PrintAttributes.MediaSize.ISO_A5, PrintService.attributes.getMediaSize());
    }

    /** Each language's folders, on the picker and the calculator. */
    @Test
    public void eachLanguageUsesItsFolders() throws Exception {
        // Each case holds the preference value, then the category name, the first formulation and
        // the per-tank line in that language; the per-tank amount stays 6.00 ml.
        String[][] cases = {
                {"hindi", "कीट", "क्लोरेंट्रानिलिप्रोल 18.5 SC", "प्रति स्प्रेयर टंकी मात्रा (20 L): 6.00 ml"},
                {"asami", "পোক-পতংগ", "ক্ল'ৰেণ্ট্ৰানিলিপ্ৰ'ল 18.5 SC", "প্ৰতি স্প্ৰেয়াৰ টেংকিত পৰিমাণ (20 L): 6.00 ml"},
                {"Odiya", "କୀଟ ପୋକ", "କ୍ଲୋରାଣ୍ଟ୍ରାନିଲିପ୍ରୋଲ 18.5 SC", "ପ୍ରତି ସିଞ୍ଚନ ଯନ୍ତ୍ର ଟାଙ୍କିରେ ପରିମାଣ (20 L): 6.00 ml"}};
        for (String[] c : cases) {
            SolutionActivity solution = submitted(c[0]);
            assertEquals(c[1], text(solution, R.id.pestproblem));
            assertEquals(c[2], row(solution.findViewById(R.id.formulationspinner), 0, R.id.text));
            assertTrue(text(solution, R.id.solution).contains(c[3]));
        }
    }

    /** §5 slips 2 and 3: the Assamese Citation and privacy items and the six Odia items open their screens. */
    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        Class<?>[] targets = {AboutUsActivity.class, ContactActivity.class, AllTeamActivity.class, CitationActivity.class,
                PrivaceActivity.class, LegalActivity.class};
        // For Assamese only items 3 and 4 are tried, for Odia all six, and each index matches the
        // same index in targets.
        for (String language : new String[]{"asami", "Odiya"}) {
            RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).edit().putString("key_name", language).commit();
            // Built without an Intent, since only the drawer is used.
            SolutionActivity solution = Robolectric.buildActivity(SolutionActivity.class).setup().get();
            waitForReplies();
            ((DrawerLayout) solution.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
            MenuBuilder menu = (MenuBuilder) ((NavigationView) solution.findViewById(R.id.nav_view)).getMenu();
            for (int i = language.equals("asami") ? 3 : 0; i < (language.equals("asami") ? 5 : 6); i++) {
                // performItemAction runs the item as a tap would and reaches the activity's item
                // listener.
                menu.performItemAction(menu.getItem(i), 0);
                assertEquals(targets[i].getName(), shadowOf(solution).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    /** SolutionActivity opened by the picker's Click for yellow stem borer at tillering. */
    static SolutionActivity open(String language) throws InterruptedException {
        // The language is stored in the preference before either screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).edit().putString("key_name", language).commit();
        PestSolution picker = Robolectric.buildActivity(PestSolution.class).setup().get();
        // Category 1 and stage 2, with the first pest that choose takes, give yellow stem borer at
        // tillering.
        SolutionActivity solution = Robolectric.buildActivity(SolutionActivity.class, PestSolutionTest.choose(picker, 1, 2)).setup().get();
        // Waits for the calculator's own list requests before returning.
        waitForReplies();
        return solution;
    }

    static SolutionActivity submitted() throws InterruptedException {
        return submitted("English");
    }

    /** The worked case of calculatesDosePerTankAndTotal, submitted. */
    static SolutionActivity submitted(String language) throws InterruptedException {
        SolutionActivity solution = open(language);
        ((EditText) solution.findViewById(R.id.area)).setText("2.5");
        // Unit 1 and sprayer 2 are the acre and the 20 L knapsack of the worked case.
        pick(solution.findViewById(R.id.unit), 1);
        pick(solution.findViewById(R.id.spray_spinner), 2);
        solution.findViewById(R.id.submit).performClick();
        waitForReplies();
        return solution;
    }

    static String fetch(String url) throws Exception {
        // try-with-resources closes the stream, and the whole body is decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
