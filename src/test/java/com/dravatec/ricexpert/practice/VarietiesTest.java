/*
 * Exercises the variety selection screen, which has ten filter Spinners, two radio buttons that
 * show either the biotic or the abiotic feature list, and a Submit that starts one response screen
 * per matching variety. LISTS fixes the order of the ten Spinners, and the int constants name the
 * positions in it that tests address. tool opens the screen from Home in one language. choose sets
 * one list and settles. features shows each feature list once. submit collects the variety names
 * from the h2 heading of every page started.
 */
package com.dravatec.ricexpert.practice;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.VaritiesSelectionTool;
import com.dravatec.ricexpert.app.VaritiesSelectionToolResponseActivity;
import com.dravatec.ricexpert.home.HomeFlow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VarietiesTest extends HomeFlow {

    /**
     * Order matters here, because counts, second, swarnaSub1 and the constants below all index
     * into this array.
     */
    private static final int[] LISTS = {R.id.spinner_Category_Key_id, R.id.spinner_State_Key_id, R.id.spinner_Duration_key_id,
            R.id.spinner_Year_Key_id, R.id.spinner_Height_Key_id, R.id.spinner_Yeild_Key_id, R.id.spinner_Speciality_Rice_Key_id,
            R.id.spinner_Grain_Type_Key_id, R.id.spinner_Special_Feature_Biotic_Key_id, R.id.spinner_Special_Feature_Abiotic_Key_id};
    /**
     * These are indexes into LISTS, not resource ids.
     */
    private static final int CATEGORY = 0, STATE = 1, YEAR = 3, BIOTIC = 8, ABIOTIC = 9;

    @Test
    public void theTenListsComeFromTheStandInEachLedByAll() throws Exception {
        VaritiesSelectionTool tool = tool(R.id.eng_btn);
        // Each count includes the leading All entry; for example, the category list has 3 entries:
        // All, Inbred variety and one more.
        int[] counts = {3, 6, 5, 9, 4, 4, 4, 4, 5, 4};
        String[] second = {"Inbred variety", "Odisha", "up to 110 days", "2003", "semi-dwarf (below 110 cm)", "below 4 t/ha", "none",
                "long slender", "blast resistance", "submergence tolerance"};
        for (int i = 0; i < LISTS.length; i++) {
            Spinner list = tool.findViewById(LISTS[i]);
            assertEquals(counts[i], list.getAdapter().getCount());
            assertEquals("All", list.getAdapter().getItem(0).toString());
            assertEquals(second[i], list.getAdapter().getItem(1).toString());
        }
        // Both feature lists start hidden until a radio button is chosen.
        assertEquals(View.GONE, tool.findViewById(LISTS[BIOTIC]).getVisibility());
        assertEquals(View.GONE, tool.findViewById(LISTS[ABIOTIC]).getVisibility());
    }

    @Test
    public void aFeatureRadioShowsItsListAndResetsTheOther() throws Exception {
        VaritiesSelectionTool tool = tool(R.id.eng_btn);
        Spinner biotic = tool.findViewById(LISTS[BIOTIC]);
        Spinner abiotic = tool.findViewById(LISTS[ABIOTIC]);
        // Clicking abiotic shows its Spinner and its label and keeps the biotic list hidden.
        tool.findViewById(R.id.abiotic_radioButton_id).performClick();
        assertEquals(View.VISIBLE, abiotic.getVisibility());
        assertEquals(View.VISIBLE, tool.findViewById(R.id.spinner_textview_special_feature_abiotic_id).getVisibility());
        assertEquals(View.GONE, biotic.getVisibility());
        // A non-All abiotic entry is chosen so the reset is visible: after switching to biotic,
        // the abiotic list is hidden again and back at position 0.
        choose(tool, ABIOTIC, 2);
        tool.findViewById(R.id.biotic_radioButton_id).performClick();
        assertEquals(View.VISIBLE, biotic.getVisibility());
        assertEquals(View.GONE, abiotic.getVisibility());
        assertEquals(View.GONE, tool.findViewById(R.id.spinner_textview_special_feature_abiotic_id).getVisibility());
        assertEquals(0, abiotic.getSelectedItemPosition());
    }

    @Test
    public void submitSendsTheTenChoicesAndOpensOnePagePerMatchingVariety() throws Exception {
        VaritiesSelectionTool tool = tool(R.id.eng_btn);
        // Both feature lists are shown once before any choice. Abiotic index 1, submergence
        // tolerance, then matches three varieties.
        features(tool);
        choose(tool, ABIOTIC, 1);
        assertEquals(List.of("CR Dhan 801", "Ranjit-Sub1", "Swarna-Sub1"), submit(tool));

        // These are positions per list in LISTS order, with BIOTIC left at 0 (All). Year position
        // 3 is 2009, as asserted next, and with every other list narrowed only one variety
        // remains.
        int[] swarnaSub1 = {1, 1, 4, 3, 1, 2, 1, 2, 0, 1};
        for (int i = 0; i < LISTS.length; i++) {
            choose(tool, i, swarnaSub1[i]);
        }
        assertEquals("2009", ((Spinner) tool.findViewById(LISTS[YEAR])).getSelectedItem().toString());
        assertEquals(List.of("Swarna-Sub1"), submit(tool));
    }

    @Test
    public void submitWithoutShowingAFeatureListsEveryVarietyAndWithoutAMatchSaysSo() throws Exception {
        VaritiesSelectionTool tool = tool(R.id.eng_btn);
        // With every list at All and no feature list shown, all ten varieties open a page.
        assertEquals(10, submit(tool).size());

        features(tool);
        tool.findViewById(R.id.biotic_radioButton_id).performClick();
        // This biotic entry matches no variety, so Submit is expected to show the toast below and
        // start nothing.
        choose(tool, BIOTIC, 4);
        // Clearing earlier toasts makes the wait below end only on the toast from this Submit.
        ShadowToast.reset();
        tool.findViewById(R.id.submit_button_id).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        // next returning null means no response screen was started.
        assertNull(next(tool));
    }

    @Test
    public void varietyPageShowsInTheResponseScreen() throws Exception {
        VaritiesSelectionTool tool = tool(R.id.eng_btn);
        features(tool);
        // Category index 2 is the second entry after All, and the page it opens is expected to be
        // headed Arize 6444 Gold with Hybrid as its category.
        choose(tool, CATEGORY, 2);
        tool.findViewById(R.id.submit_button_id).performClick();
        waitFor(() -> shadowOf(tool).peekNextStartedActivity() != null);
        Intent intent = next(tool, VaritiesSelectionToolResponseActivity.class);
        WebView web = open(VaritiesSelectionToolResponseActivity.class, intent).findViewById(R.id.webview_id);
        String html = page(web);
        assertTrue(html.startsWith("<h2>Arize 6444 Gold</h2>"));
        // Rows are th/td pairs, and the states cell joins several states with commas.
        assertTrue(html.contains("<tr><th>Category</th><td>Hybrid</td></tr>"));
        assertTrue(html.contains("<tr><th>Recommended states</th><td>Bihar, Uttar Pradesh, West Bengal</td></tr>"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getBuiltInZoomControls());
    }

    @Test
    public void eachLanguageGetsItsLabelsListsAndPages() throws Exception {
        int[] buttons = {R.id.hindi_btn, R.id.assamese_btn, R.id.ori_btn};
        // These run parallel to buttons, as in PracticeTest; the Assamese screen keeps English
        // Submit and state labels while its All entry and page row are localized.
        String[] submitLabel = {"प्रस्तुत", "Submit", "ପ୍ରେରଣ"};
        String[] stateLabel = {"राज्य चुनें", "Select state", "ରାଜ୍ୟ ଚୟନ"};
        String[] all = {"सभी", "সকলো", "ସମସ୍ତ"};
        String[] row = {"<tr><th>श्रेणी</th><td>संकर किस्म</td></tr>", "<tr><th>শ্ৰেণী</th><td>সংকৰ জাত</td></tr>",
                "<tr><th>ବର୍ଗ</th><td>ସଙ୍କର କିସମ</td></tr>"};
        for (int i = 0; i < buttons.length; i++) {
            VaritiesSelectionTool tool = tool(buttons[i]);
            assertEquals(submitLabel[i], ((Button) tool.findViewById(R.id.submit_button_id)).getText().toString());
            assertEquals(stateLabel[i], ((TextView) tool.findViewById(R.id.spinner_textview_state_id)).getText().toString());
            assertEquals(all[i], ((Spinner) tool.findViewById(LISTS[STATE])).getAdapter().getItem(0).toString());
            features(tool);
            choose(tool, CATEGORY, 2);
            tool.findViewById(R.id.submit_button_id).performClick();
            waitFor(() -> shadowOf(tool).peekNextStartedActivity() != null);
            // Only the first started page is checked, for the localized category row.
            assertTrue(page(open(VaritiesSelectionToolResponseActivity.class, next(tool)).findViewById(R.id.webview_id)).contains(row[i]));
        }
    }

    /** Home in the language of the button, then its varieties button, with the ten lists loaded. */
    private static VaritiesSelectionTool tool(int languageButton) throws Exception {
        HomeActivity home = home(languageButton);
        home.findViewById(R.id.varities_selection_tool_btn).performClick();
        VaritiesSelectionTool tool = open(VaritiesSelectionTool.class, next(home, VaritiesSelectionTool.class));
        Spinner last = tool.findViewById(LISTS[ABIOTIC]);
        // The abiotic list is last in LISTS, so its adapter being set is taken as the sign that
        // all ten lists are loaded.
        waitFor(() -> last.getAdapter() != null);
        settle();
        return tool;
    }

    /** Shows each feature list once (biotic, then abiotic), as a user looking at both does. */
    private static void features(VaritiesSelectionTool tool) {
        tool.findViewById(R.id.biotic_radioButton_id).performClick();
        // settle after each click lets the visibility change and any selection reset finish before
        // the next click.
        settle();
        tool.findViewById(R.id.abiotic_radioButton_id).performClick();
        settle();
    }

    /**
     * Sets the Spinner at LISTS[list] to position and settles so the screen's selection listener
     * runs before the next step; list is an index into LISTS, not a resource id.
     */
    private static void choose(VaritiesSelectionTool tool, int list, int position) {
        ((Spinner) tool.findViewById(LISTS[list])).setSelection(position);
        settle();
    }

    /** Taps Submit and returns the variety names of the pages it opens, in the order they opened. */
    private static List<String> submit(VaritiesSelectionTool tool) throws Exception {
        tool.findViewById(R.id.submit_button_id).performClick();
        List<String> names = new ArrayList<>();
        // Only the first start is waited for; the loop then takes each started Intent until next
        // returns null.
        waitFor(() -> shadowOf(tool).peekNextStartedActivity() != null);
        for (Intent page = next(tool); page != null; page = next(tool)) { // the last started comes first
            // Every started screen must be the response activity.
            assertEquals(VaritiesSelectionToolResponseActivity.class.getName(), page.getComponent().getClassName());
            String html = page.getStringExtra("solution");
            // The name is the text between the first <h2> and </h2>. Inserting at 0 undoes the
            // reversed order: pages started A, B, C are read C, B, A and stored as A, B, C.
            names.add(0, html.substring("<h2>".length(), html.indexOf("</h2>")));
        }
        return names;
    }
}
