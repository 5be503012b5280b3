/*
 * Drives the package-of-practice flow from Home, through the category screen, to the response
 * screen. It checks the category list, the labels for each language and the HTML page carried in
 * the started Intent's "solution" extra. The practice helper opens Home in a given language, taps
 * its package-of-practice button and opens the started screen. It then waits until the category
 * Spinner has an adapter. submit taps Submit and hands back the Intent it started, which a test
 * either reads directly or opens as the response screen.
 */
package com.dravatec.ricexpert.practice;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.PackageOfPracticeActivity;
import com.dravatec.ricexpert.app.PackageOfPracticeRespnseActivity;
import com.dravatec.ricexpert.home.HomeFlow;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * home, open, next, settle, waitFor, page and the shared drawer check all come from HomeFlow, so
 * every test here starts from a Home screen in one language.
 */
public class PracticeTest extends HomeFlow {

    @Test
    public void categoriesComeFromTheStandInAndSubmitOpensThatCategorysPage() throws Exception {
        PackageOfPracticeActivity practice = practice(R.id.eng_btn);
        Spinner categories = practice.findViewById(R.id.spinner_choose_Key_id);
        // There are eight categories in English, and index 0 is the one already selected after
        // practice, so a submit with no change sends its page.
        assertEquals(8, categories.getAdapter().getCount());
        assertEquals("Nursery management", categories.getAdapter().getItem(0).toString());
        // settle lets the Spinner's selection callback run before Submit, so the page sent back is
        // headed by the fourth category, Nutrient management, rather than the first.
        categories.setSelection(3);
        settle();
        String page = submit(practice).getStringExtra("solution");
        assertTrue(page.startsWith("<h3>Nutrient management</h3>"));
    }

    @Test
    public void practicePageShowsInTheResponseScreen() throws Exception {
        // The same Intent is read for its extra and then used to open the response screen, which
        // ties the WebView content to exactly what Submit sent.
        Intent intent = submit(practice(R.id.eng_btn));
        WebView page = open(PackageOfPracticeRespnseActivity.class, intent).findViewById(R.id.webview_packageOfPractice_id);
        assertEquals(intent.getStringExtra("solution"), page(page));
        assertTrue(page(page).startsWith("<h3>Nursery management</h3>"));
        // JavaScript and built-in zoom are asserted on the response WebView, so turning either off
        // in that screen fails this test.
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(page.getSettings().getBuiltInZoomControls());
    }

    @Test
    public void eachLanguageGetsItsLabelsListAndPage() throws Exception {
        // The arrays run parallel to buttons: index 0 is the Hindi button, 1 the Assamese button
        // and 2 ori_btn; the Assamese screen is expected to keep English Submit and prompt labels.
        int[] buttons = {R.id.hindi_btn, R.id.assamese_btn, R.id.ori_btn};
        String[] submitLabel = {"प्रस्तुत", "Submit", "ଦାଖଲ କର"};
        String[] prompt = {"विशेषज्ञ का चयन करें", "Select category", "ବିଶେଷଜ୍ଞ ଚୟନ କରନ୍ତୁ "};
        String[] first = {"नर्सरी प्रबंधन", "কঠীয়াতলী ব্যৱস্থাপনা", "ତଳି ପରିଚାଳନା"};
        for (int i = 0; i < buttons.length; i++) {
            PackageOfPracticeActivity practice = practice(buttons[i]);
            assertEquals(submitLabel[i], ((Button) practice.findViewById(R.id.package_of_practices_submit_button_id)).getText().toString());
            assertEquals(prompt[i], ((TextView) practice.findViewById(R.id.spinner_textview_choose_id)).getText().toString());
            Spinner categories = practice.findViewById(R.id.spinner_choose_Key_id);
            assertEquals(first[i], categories.getAdapter().getItem(0).toString());
            // Each language's first category must also head the page it opens, so the list and the
            // page have to come from the same language.
            WebView page = open(PackageOfPracticeRespnseActivity.class, submit(practice)).findViewById(R.id.webview_packageOfPractice_id);
            assertTrue(page(page).startsWith("<h3>" + first[i] + "</h3>"));
        }
    }

    @Test
    public void assameseDrawerOpensCitationAndPrivacy() throws Exception {
        // Runs the inherited drawer check against the Assamese practice screen.
        drawerOpensCitationAndPrivacy(practice(R.id.assamese_btn));
    }

    /** Home in the language of the button, then its package-of-practice button, with the categories loaded and the first selected. */
    private static PackageOfPracticeActivity practice(int languageButton) throws Exception {
        HomeActivity home = home(languageButton);
        home.findViewById(R.id.package_of_practice_btn).performClick();
        // next is given the class the started screen should have, and open builds that screen from
        // the Intent it returns.
        PackageOfPracticeActivity practice = open(PackageOfPracticeActivity.class, next(home, PackageOfPracticeActivity.class));
        Spinner categories = practice.findViewById(R.id.spinner_choose_Key_id);
        // The adapter is set only after the screen is created, so it is polled until present;
        // settle then lets the first item's selection finish before the screen is returned.
        waitFor(() -> categories.getAdapter() != null);
        settle();
        return practice;
    }

    /** Taps Submit and returns the Intent of the practice page it opens. */
    private static Intent submit(PackageOfPracticeActivity practice) throws Exception {
        practice.findViewById(R.id.package_of_practices_submit_button_id).performClick();
        // peekNextStartedActivity only looks and does not remove the Intent, so next can still
        // take the same one afterwards.
        waitFor(() -> shadowOf(practice).peekNextStartedActivity() != null);
        return next(practice, PackageOfPracticeRespnseActivity.class);
    }
}
