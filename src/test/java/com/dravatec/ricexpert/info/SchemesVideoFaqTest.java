/*
 * Checks the government scheme, video category and FAQ screens as a user reaches them by taps. A
 * category list is opened and a row is tapped; the test then checks the started Intent's extra,
 * and follow opens the next screen with that same Intent. Lists are read through row and texts,
 * which lay the list out first so its rows exist. Language cases open the screens directly with
 * the extra a tap would send, and an unknown id must leave an adapter holding zero items. The
 * video tests read the newest dialog from ShadowDialog, so the screen's loading dialog must be the
 * last one created.
 */
package com.dravatec.ricexpert.info;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.EAdvisoryInside;
import com.dravatec.ricexpert.app.FaqActivity;
import com.dravatec.ricexpert.app.FaqNewsDetailsActivity;
import com.dravatec.ricexpert.app.GovtScheme;
import com.dravatec.ricexpert.app.GovtSchemeList;
import com.dravatec.ricexpert.app.VideoClipCategoryList;
import com.dravatec.ricexpert.standin.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SchemesVideoFaqTest extends InfoScreens {

    /**
     * Taps govt_schemes on the English home screen and follows the started Intent to
     * GovtSchemeList.
     */
    private static GovtSchemeList schemeCategories() throws Exception {
        return tap(home(R.id.eng_btn), R.id.govt_schemes, GovtSchemeList.class);
    }

    /**
     * The language is set both through setLanguage and through the "language" extra, so the FAQ
     * screens see English from either source.
     */
    private static FaqActivity faqCategories() throws Exception {
        setLanguage("English");
        EAdvisoryInside advisory = openLoaded(EAdvisoryInside.class, new Intent().putExtra("language", "English"));
        return tap(advisory, R.id.faq, FaqActivity.class);
    }

    private static void tapFaq(FaqActivity faq, int position) {
        ListView list = faq.findViewById(R.id.list);
        // performItemClick needs the laid-out row view, which row provides. The position is passed
        // as both the position and the item id.
        list.performItemClick(row(list, position), position, position);
    }

    @Test
    public void schemeCategoriesListAndATapOpensThatCategory() throws Exception {
        GovtSchemeList categories = schemeCategories();
        ListView list = categories.findViewById(R.id.list_news);
        assertEquals(Arrays.asList("Crop insurance", "Farm machinery"), texts(list, R.id.scheme_name));
        // The click goes to the row view itself, so a started Intent shows that the row carries
        // its own click handler. With no handler, next would be null and the next line would
        // throw.
        row(list, 0).performClick();
        Intent next = shadowOf(categories).getNextStartedActivity();
        assertEquals(GovtScheme.class.getName(), next.getComponent().getClassName());
        // The first category sends "11" as its title. The language test and the news and rotation
        // tests open GovtScheme directly with that same value.
        assertEquals("11", next.getStringExtra("title"));
    }

    @Test
    public void schemesOfTheTappedCategoryList() throws Exception {
        GovtSchemeList categories = schemeCategories();
        // Tapping row 1 opens the second category, whose schemes are checked below.
        row(categories.findViewById(R.id.list_news), 1).performClick();
        ListView list = follow(categories, GovtScheme.class).findViewById(R.id.list_news);
        assertEquals(Arrays.asList("Transplanter subsidy", "Custom hiring centres"), texts(list, R.id.news_title));
        assertEquals("Half the price of a paddy transplanter.", text(row(list, 0), R.id.news_desc));
    }

    @Test
    public void schemesAnswerInEachLanguageAndAnUnknownCategoryListsNothing() throws Exception {
        // Each row holds a language, the first category name and the first scheme title in
        // category "11".
        String[][] cases = {{"hindi", "फसल बीमा", "फसल बीमा योजना"}, {"asami", "শস্য বীমা", "শস্য বীমা আঁচনি"},
                {null, "ଫସଲ ବୀମା", "ଫସଲ ବୀମା ଯୋଜନା"}};
        for (String[] c : cases) {
            setLanguage(c[0]);
            GovtSchemeList categories = openLoaded(GovtSchemeList.class, new Intent());
            assertEquals(c[1], text(row(categories.findViewById(R.id.list_news), 0), R.id.scheme_name));
            GovtScheme schemes = openLoaded(GovtScheme.class, new Intent().putExtra("title", "11"));
            assertEquals(c[2], text(row(schemes.findViewById(R.id.list_news), 0), R.id.news_title));
        }
        // "99" is an id with no schemes. The adapter must still be set but empty, since a null
        // adapter would make getCount() throw here.
        GovtScheme unknown = openLoaded(GovtScheme.class, new Intent().putExtra("title", "99"));
        assertEquals(0, ((ListView) unknown.findViewById(R.id.list_news)).getAdapter().getCount());
    }

    @Test
    public void videoCategoriesLoadUnderAFixedDialogAndList() throws Exception {
        RecyclerView list = tap(home(R.id.eng_btn), R.id.YOUTUBE, VideoClipCategoryList.class).findViewById(R.id.recycler_view);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The loading dialog shows a fixed message, cannot be cancelled, and has been dismissed by
        // the time the list is filled.
        assertEquals("Loading...", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        assertEquals(Arrays.asList("Nursery raising", "Transplanting", "Pest management"),
                texts(list, R.id.video_category_name));
    }

    @Test
    public void videoCategoriesThatFailToLoadHideTheDialog() throws Exception {
        // The category endpoint is dropped before the screen opens, so its fetch fails.
        Backend.drop("riceapp.example", "/mobile_api/video_category.php");
        RecyclerView list = openLoaded(VideoClipCategoryList.class, new Intent()).findViewById(R.id.recycler_view);
        // The dialog must still be dismissed after the failure, or openLoaded's wait would never
        // end.
        assertTrue(shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
        // Unlike the scheme and FAQ screens, which keep an empty adapter for an unknown id, a
        // failed video load leaves the RecyclerView with no adapter at all.
        assertNull(list.getAdapter());
    }

    @Test
    public void faqCategoriesListAndATapOpensThatCategory() throws Exception {
        FaqActivity faq = faqCategories();
        ListView list = faq.findViewById(R.id.list);
        assertEquals(Arrays.asList("Crop Management", "Rice Diseases"), texts(list, R.id.faq_title));
        // Tapping the second category (position 1) must send "2" as its data extra, which is the
        // value checked below.
        tapFaq(faq, 1);
        Intent next = shadowOf(faq).getNextStartedActivity();
        assertEquals(FaqNewsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("data"));
    }

    @Test
    public void faqQuestionsOfTheTappedCategoryListWithAnswers() throws Exception {
        FaqActivity faq = faqCategories();
        tapFaq(faq, 1);
        ListView list = follow(faq, FaqNewsDetailsActivity.class).findViewById(R.id.list);
        // Questions and answers are read in two passes over the same rows, so both lists follow
        // row order.
        assertEquals(Arrays.asList("How do I control blast?", "What causes brown spot?"), texts(list, R.id.faq_question));
        assertEquals(Arrays.asList("Spray tricyclazole at 0.6 g per litre.", "Mostly poor soil fertility; apply balanced fertilizer."),
                texts(list, R.id.faq_answer));
    }

    @Test
    public void faqAnswersInEachLanguageAndAnUnknownCategoryListsNothing() throws Exception {
        // Each row holds a language, the first FAQ category and the first question in category
        // "1".
        String[][] cases = {{"hindi", "फसल प्रबंधन", "रोपाई कब करें?"}, {"asami", "শস্য ব্যৱস্থাপনা", "কেতিয়া ৰুব লাগে?"},
                {null, "ଫସଲ ପରିଚାଳନା", "କେବେ ରୋଇବି?"}};
        for (String[] c : cases) {
            setLanguage(c[0]);
            FaqActivity faq = openLoaded(FaqActivity.class, new Intent());
            assertEquals(c[1], text(row(faq.findViewById(R.id.list), 0), R.id.faq_title));
            FaqNewsDetailsActivity details = openLoaded(FaqNewsDetailsActivity.class, new Intent().putExtra("data", "1"));
            assertEquals(c[2], text(row(details.findViewById(R.id.list), 0), R.id.faq_question));
        }
        // An unknown category, "99", must give an empty adapter, not a missing one.
        FaqNewsDetailsActivity unknown = openLoaded(FaqNewsDetailsActivity.class, new Intent().putExtra("data", "99"));
        assertEquals(0, ((ListView) unknown.findViewById(R.id.list)).getAdapter().getCount());
    }
}
