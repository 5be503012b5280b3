/*
 * Checks the pages reached from the navigation drawer. Each test picks a drawer item, checks that
 * the started Intent names the expected activity, then opens that activity with openLoaded, so any
 * loading dialog is hidden before the asserts run. Pages are read in one of two ways: from the
 * HTML last handed to a WebView (page), or from the title and webview views (assertStaticPage).
 * The team list is laid out through row so its children exist. Language cases call setLanguage
 * before opening a screen, and null is one of the values tried.
 */
package com.dravatec.ricexpert.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.AboutUsActivity;
import com.dravatec.ricexpert.app.AllTeamActivity;
import com.dravatec.ricexpert.app.CitationActivity;
import com.dravatec.ricexpert.app.ContactActivity;
import com.dravatec.ricexpert.app.GovtScheme;
import com.dravatec.ricexpert.app.LegalActivity;
import com.dravatec.ricexpert.app.NewsActivity;
import com.dravatec.ricexpert.app.PrivaceActivity;
import com.dravatec.ricexpert.app.WeatherActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrawerPagesTest extends InfoScreens {

    /**
     * The expected activity for each drawer index, so entry i must match menu item i. Reordering
     * the drawer menu means reordering this array, which covers items 0 to 5.
     */
    private static final Class<?>[] TARGETS = {AboutUsActivity.class, ContactActivity.class, AllTeamActivity.class,
            CitationActivity.class, PrivaceActivity.class, LegalActivity.class};

    /**
     * Reads the data string of the last loadData call recorded by the WebView's shadow, so it only
     * works after the screen has loaded something into a WebView with id webview.
     */
    private static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadData().data;
    }

    @Test
    public void aboutUsShowsTheAppTextAndFixedSections() throws Exception {
        // Item 0 from the English home screen must start AboutUsActivity; pickAndOpen asserts this
        // before opening it.
        AboutUsActivity about = pickAndOpen(0, AboutUsActivity.class);
        String html = page(about);
        assertTrue(html.contains("<h4 align=\"left\">About RiceXpert</h4>"));
        // Both string resources must appear in the page, so the page is built from data1 and data2
        // as well as fixed markup.
        assertTrue(html.contains(about.getString(R.string.data1)) && html.contains(about.getString(R.string.data2)));
        // Including the '>' and '<' around each word ties it to an element's text, not to any
        // place the word appears in the page.
        assertTrue(html.contains(">Goal<") && html.contains(">Mission<") && html.contains(">Location<"));
    }

    @Test
    public void contactShowsTheTrimmedTitleAndHtmlOfPageOne() throws Exception {
        Activity contact = pickAndOpen(1, ContactActivity.class);
        // The expected body holds a newline, and assertStaticPage compares it only after trim(),
        // so whitespace at either end of the page does not matter.
        assertStaticPage(contact, "Contact Us", "Rice Advisory Cell, Cuttack 753006\nPhone: 0671-0000000");
    }

    @Test
    public void teamListsMembersByCategoryUnderTheServerHeader() throws Exception {
        Activity team = pickAndOpen(2, AllTeamActivity.class);
        assertEquals("Our Team", text(team, R.id.header));
        ListView list = team.findViewById(R.id.list_team);
        // texts lays the list out once in a 1000 by 3000 box and reads R.id.name from every child,
        // so all three rows must fit in that box to be counted.
        assertEquals(Arrays.asList("A. Sharma", "P. Das", "R. Nayak"), texts(list, R.id.name));
        View first = row(list, 0);
        assertEquals("Scientists", text(first, R.id.category_name));
        assertEquals("Agronomist", text(first, R.id.designation));
        assertEquals("asharma@rice-institute.example", text(first, R.id.email));
        assertEquals("0671-0000001", text(first, R.id.phone_no));
        // A category heading shows only where the category changes. Row 1 shares row 0's category,
        // so its heading is GONE; row 2 starts a new one, so its heading is VISIBLE with its own
        // name.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.category_name).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.category_name).getVisibility());
        assertEquals("App team", text(row(list, 2), R.id.category_name));
    }

    @Test
    public void citationShowsPageFour() throws Exception {
        // Drawer index 3 maps to CitationActivity, the same pairing TARGETS[3] expects.
        Activity citation = pickAndOpen(3, CitationActivity.class);
        assertStaticPage(citation, "Citation", "RiceXpert: a rice advisory app. Rice Advisory Cell, Cuttack.");
    }

    @Test
    public void privacyShowsTheFixedStatement() throws Exception {
        Activity privacy = pickAndOpen(4, PrivaceActivity.class);
        // startsWith pins the html wrapper and the heading to the very start of the loaded data,
        // so any text before them fails the test.
        assertTrue(page(privacy).startsWith("<html><body><h4 align=\"left\">Privacy Statement</h4>"));
    }

    @Test
    public void legalShowsTheFixedDisclaimer() throws Exception {
        Activity legal = pickAndOpen(5, LegalActivity.class);
        assertTrue(page(legal).contains("Disclaimer</h4><hr><p align=\"justify\">This APP (riceXpert)"));
    }

    @Test
    public void contactCitationAndTeamAnswerInEachLanguage() throws Exception {
        // Each row holds a language, the Contact title, the Citation title, the team header and
        // the first team category; the last row passes null to setLanguage.
        String[][] cases = {{"hindi", "संपर्क करें", "उद्धरण", "\u091f\u0940\u092e", "वैज्ञानिक"},
                {"asami", "যোগাযোগ", "উদ্ধৃতি", "\u09a6\u09b2", "বিজ্ঞানী"},
                {null, "ଯୋଗାଯୋଗ", "ଉଦ୍ଧୃତି", "\u0b2c\u0b3f\u0b36\u0b47\u0b37\u0b1c\u0b4d\u0b1e", "ବୈଜ୍ଞାନିକ"}};
        for (String[] c : cases) {
            setLanguage(c[0]);
            // The screens open with an empty Intent, so the language can only come from
            // setLanguage, not from an extra.
            assertEquals(c[1], text(openLoaded(ContactActivity.class, new Intent()), R.id.title));
            assertEquals(c[2], text(openLoaded(CitationActivity.class, new Intent()), R.id.title));
            Activity team = openLoaded(AllTeamActivity.class, new Intent());
            assertEquals(c[3], text(team, R.id.header));
            // row lays the list out before taking child 0; without a layout the list may have no
            // children yet.
            assertEquals(c[4], text(row(team.findViewById(R.id.list_team), 0), R.id.category_name));
        }
    }

    @Test
    public void everyItemOpensItsPageInEachLanguage() throws Exception {
        // Each of the four language values, null included, is checked against all six drawer items
        // from the About screen.
        for (String lang : new String[]{"English", "hindi", "asami", null}) {
            setLanguage(lang);
            Activity about = openLoaded(AboutUsActivity.class, new Intent());
            for (int i = 0; i < TARGETS.length; i++) {
                // The message carries the language and the index, so a failure names the pair that
                // broke. If nothing started, name turns the null Intent into "nothing" instead of
                // throwing.
                assertEquals(lang + " item " + i, TARGETS[i].getName(), name(pick(about, i)));
            }
        }
    }

    @Test
    public void assameseCitationAndPrivacyOpenTheirPagesFromTheMendedScreens() throws Exception {
        setLanguage("asami");
        // All six of these screens must carry the same Assamese drawer mapping: item 3 opens
        // Citation and item 4 opens Privacy.
        for (Class<? extends Activity> screen : Arrays.asList(AllTeamActivity.class, CitationActivity.class,
                PrivaceActivity.class, NewsActivity.class, WeatherActivity.class, GovtScheme.class)) {
            // One Intent carries both a news type and a scheme title, so the same extras serve
            // every screen in the loop.
            Activity activity = openLoaded(screen, new Intent().putExtra("rice_news", "rice_news").putExtra("title", "11"));
            assertEquals(screen.getSimpleName(), CitationActivity.class.getName(), name(pick(activity, 3)));
            assertEquals(screen.getSimpleName(), PrivaceActivity.class.getName(), name(pick(activity, 4)));
        }
    }

    @Test
    public void weatherCitationOpensCitationInEachLanguage() throws Exception {
        for (String lang : new String[]{"English", "hindi", null}) {
            setLanguage(lang);
            Activity weather = openLoaded(WeatherActivity.class, new Intent());
            // String.valueOf gives a readable message, "null", for the null language.
            assertEquals(String.valueOf(lang), CitationActivity.class.getName(), name(pick(weather, 3)));
        }
    }

    /**
     * Starts from the English home screen and checks that drawer item number item starts screen.
     * It then opens screen with that same Intent, so any extras the drawer set travel with it.
     */
    private static <T extends Activity> T pickAndOpen(int item, Class<T> screen) throws Exception {
        Intent next = pick(home(R.id.eng_btn), item);
        assertEquals(screen.getName(), name(next));
        return openLoaded(screen, next);
    }

    private static void assertStaticPage(Activity activity, String title, String text) {
        TextView heading = activity.findViewById(R.id.title);
        assertEquals(title, heading.getText().toString());
        // getCurrentTextColor gives the resolved color int, so the title must actually be drawn in
        // black.
        assertEquals(Color.BLACK, heading.getCurrentTextColor());
        // On these pages the view with id webview is a TextView, so its text is read directly and
        // compared after trim().
        assertEquals(text, ((TextView) activity.findViewById(R.id.webview)).getText().toString().trim());
        // The divider below the title must be shown once the page has loaded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line).getVisibility());
    }
}
