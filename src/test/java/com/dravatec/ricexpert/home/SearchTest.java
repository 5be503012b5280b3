/*
 * Drives SearchActivity opened from Home's search button. The first test covers blank input, a
 * query with several hits, one with none, and a hit whose text matches, opened through to its
 * content. The second shows that a failing request brings up the no-result text instead of leaving
 * the last reply's rows as the only thing shown. The list adapter and the visibility of tv_res are
 * the signals each step waits on.
 */
package com.dravatec.ricexpert.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.DescriptionActivity;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.SearchActivity;
import com.dravatec.ricexpert.helper.Search;
import com.dravatec.ricexpert.standin.Backend;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchTest extends HomeFlow {

    @Test
    public void searchListsMatchingTitlesOrNoResultAndAHitOpensItsContent() throws Exception {
        SearchActivity search = searchFromHome();
        EditText box = search.findViewById(R.id.et_search);
        ListView list = search.findViewById(R.id.list_data);
        TextView noResult = search.findViewById(R.id.tv_res);

        // Input of only spaces sends no search: the list gets no adapter and the no-result text
        // stays hidden.
        box.setText("   ");
        search.findViewById(R.id.img_search1).performClick();
        // settle gives any queued work a chance to run, so the null adapter is a real result and
        // not just an early look.
        settle();
        assertNull(list.getAdapter());
        assertEquals(View.GONE, noResult.getVisibility());

        box.setText("NURSERY");
        search.findViewById(R.id.img_search1).performClick();
        // The box is cleared as soon as a search is sent.
        assertEquals("", box.getText().toString());
        waitFor(() -> list.getAdapter() != null);
        // An upper-case query still returns both nursery titles, in the order the reply lists
        // them.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Wet Bed Nursery", ((Search) list.getAdapter().getItem(0)).getTitle());
        assertEquals("Dapog Nursery", ((Search) list.getAdapter().getItem(1)).getTitle());

        box.setText("wheat rust");
        search.findViewById(R.id.img_search1).performClick();
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        // The no-result text is padded with two spaces on each side.
        assertEquals("  No result found  ", noResult.getText().toString());

        box.setText("tricyclazole");
        search.findViewById(R.id.img_search1).performClick();
        // The list already has an adapter from the earlier search, so the hidden no-result text is
        // the signal that this reply has arrived.
        waitFor(() -> noResult.getVisibility() == View.GONE);
        assertEquals("Blast", ((Search) list.getAdapter().getItem(0)).getTitle());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent hit = next(search, DescriptionActivity.class);
        // The hit's id "6" is passed on to DescriptionActivity.
        assertEquals("6", hit.getStringExtra("id"));
        DescriptionActivity description = description(hit);
        assertEquals("Blast >> Blast", ((TextView) description.findViewById(R.id.tv_subTittle)).getText().toString());
        // The hit's title does not contain the query, but its page text does.
        assertTrue(html(description).contains("tricyclazole"));
    }

    @Test
    public void aSearchThatFailsSaysNoResultInsteadOfShowingTheLastReply() throws Exception {
        SearchActivity search = searchFromHome();
        EditText box = search.findViewById(R.id.et_search);
        ListView list = search.findViewById(R.id.list_data);
        TextView noResult = search.findViewById(R.id.tv_res);
        box.setText("nursery");
        search.findViewById(R.id.img_search1).performClick();
        // A successful search first leaves rows from an earlier reply in the list.
        waitFor(() -> list.getAdapter() != null);

        // Only the search endpoint is made to fail; the screen must then show the no-result text.
        Backend.drop("ricedata.example", "/mobile_api/search.php");
        box.setText("blast");
        search.findViewById(R.id.img_search1).performClick();
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals("  No result found  ", noResult.getText().toString());
    }

    /**
     * Opens Home in English, taps its search button, and opens the SearchActivity it starts.
     */
    private static SearchActivity searchFromHome() throws Exception {
        HomeActivity home = home(R.id.eng_btn);
        home.findViewById(R.id.img_search).performClick();
        return open(SearchActivity.class, next(home, SearchActivity.class));
    }
}
