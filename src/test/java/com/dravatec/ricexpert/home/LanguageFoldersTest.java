/*
 * For Hindi, Assamese and Odia, one loop per language walks the first leaf, checks its breadcrumb,
 * heading and first image caption, searches from that leaf, then sends feedback from a reopened
 * leaf. The arrays are parallel, so index i pairs a button with its stored language name and every
 * text expected in that language.
 */
package com.dravatec.ricexpert.home;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.DescriptionActivity;
import com.dravatec.ricexpert.app.FeedbackActivity;
import com.dravatec.ricexpert.app.SearchActivity;
import com.dravatec.ricexpert.helper.Search;
import com.dravatec.ricexpert.standin.Backend;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sub-categories, content, images, search and feedback come from (and go to) the folder of the chosen language. */
public class LanguageFoldersTest extends HomeFlow {

    @Test
    public void contentScreensUseTheFolderOfEachLanguage() throws Exception {
        int[] buttons = {R.id.hindi_btn, R.id.assamese_btn, R.id.ori_btn};
        // These are the same stored spellings that the chooser writes.
        String[] language = {"hindi", "asami", "Odiya"};
        String[] trail = {"फसल प्रबंधन >> नर्सरी प्रबंधन >> गीली क्यारी नर्सरी",
                "শস্য ব্যৱস্থাপনা >> কঠীয়াতলী ব্যৱস্থাপনা >> বোকা কঠীয়াতলী", "ଫସଲ ପରିଚାଳନା >> ତଳି ପରିଚାଳନା >> କାଦୁଅ ତଳି"};
        String[] caption = {"उठी हुई गीली क्यारियाँ", "ওখ বোকা বেড", "ଉଚ୍ଚ କାଦୁଅ ବେଡ"};
        String[] search = {"डापोग", "ডেপগ", "ଡାପୋଗ"};
        String[] found = {"डापोग नर्सरी", "ডেপগ কঠীয়াতলী", "ଡାପୋଗ ତଳି"};
        for (int i = 0; i < buttons.length; i++) {
            DescriptionActivity description = firstLeaf(buttons[i]);
            assertEquals(trail[i], ((TextView) description.findViewById(R.id.tv_subTittle)).getText().toString());
            // The heading is the last breadcrumb segment: the text after the last ">> ", skipping
            // its 3 characters, e.g. "गीली क्यारी नर्सरी" for Hindi.
            assertTrue(html(description).startsWith("<h3>" + trail[i].substring(trail[i].lastIndexOf(">> ") + 3) + "</h3>"));
            RecyclerView images = description.findViewById(R.id.recycler_view_des);
            // settle lays out the image grid before its first child is read.
            settle();
            assertEquals(caption[i], ((TextView) images.getChildAt(0).findViewById(R.id.des_caption)).getText().toString());

            // Search is opened from the leaf's own search button, not from Home.
            description.findViewById(R.id.img_search).performClick();
            SearchActivity searching = open(SearchActivity.class, next(description, SearchActivity.class));
            ((EditText) searching.findViewById(R.id.et_search)).setText(search[i]);
            searching.findViewById(R.id.img_search1).performClick();
            ListView hits = searching.findViewById(R.id.list_data);
            waitFor(() -> hits.getAdapter() != null);
            assertEquals(found[i], ((Search) hits.getAdapter().getItem(0)).getTitle());

            // A new leaf is opened from the same Intent and waited on again, so feedback starts
            // from a fully loaded leaf.
            DescriptionActivity again = description(description.getIntent());
            again.findViewById(R.id.feedback).performClick();
            FeedbackActivity feedback = open(FeedbackActivity.class, next(again, FeedbackActivity.class));
            ((EditText) feedback.findViewById(R.id._name)).setText("Mina");
            ((EditText) feedback.findViewById(R.id._mob)).setText("9437012345");
            feedback.findViewById(R.id.submit).performClick();
            waitFor(feedback::isFinishing);
            // Feedback records pile up over the loop, so record i belongs to the language of this
            // pass.
            assertEquals(language[i], Backend.stored("feedback").get(i).getString("language"));
        }
    }
}
