/*
 * Robolectric tests of the offer search form opened from the list of offers. They cover its
 * product type, state and district spinners, the checks run on search, the results screen, failed
 * requests, and state and district names in each language. searchForm and loaded wait for the
 * asynchronous spinner loads, and chooseState waits for a state's districts, so tests act only on
 * filled lists. Endpoints passed to Backend.drop before a load or a search are expected to fail.
 */
package com.dravatec.ricexpert.market;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.PurchaseActivity;
import com.dravatec.ricexpert.app.PurchaseSearch;
import com.dravatec.ricexpert.app.SuccessActivity;
import com.dravatec.ricexpert.standin.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends MarketTest {

    /** The search form, opened from the list of all offers, with its product types and states loaded. */
    static PurchaseSearch searchForm() throws Exception {
        // The form is opened from the list so it receives the Intent the list builds, which the
        // next assertion shows carries no extras.
        PurchaseActivity offers = offers();
        offers.findViewById(R.id.purchasesearchbtn).performClick();
        Intent intent = next(offers);
        assertNull(intent.getExtras());
        return loaded(open(PurchaseSearch.class, intent));
    }

    static PurchaseSearch loaded(PurchaseSearch search) throws Exception {
        Spinner types = search.findViewById(R.id.product_type_spinner);
        Spinner states = search.findViewById(R.id.state_spinner);
        // Four rows in each spinner; loaded is shared with the language test, which opens the form
        // directly.
        waitFor(() -> types.getCount() == 4 && states.getCount() == 4);
        return search;
    }

    /** Chooses a state and waits for its districts. */
    static Spinner chooseState(PurchaseSearch search, int position) throws Exception {
        choose(search, R.id.state_spinner, position);
        Spinner districts = search.findViewById(R.id.district_spinner);
        // Three district rows; waitForReplies then lets the other pending replies finish, so a
        // late one cannot replace the list after the caller reads it.
        waitFor(() -> districts.getCount() == 3);
        waitForReplies();
        return districts;
    }

    @Test
    public void searchFormShowsDistrictsOnlyForAState() throws Exception {
        PurchaseSearch search = searchForm();
        Spinner districts = search.findViewById(R.id.district_spinner);
        // Before a state is chosen, the district spinner and its label are both hidden.
        assertEquals(View.GONE, districts.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.districtlbl).getVisibility());
        assertEquals("Select a Product Type", ((Spinner) search.findViewById(R.id.product_type_spinner)).getItemAtPosition(0));
        // State 2 lists Jorhat as its first district after the prompt.
        chooseState(search, 2);
        assertEquals(View.VISIBLE, districts.getVisibility());
        assertEquals("Select District", districts.getItemAtPosition(0));
        assertEquals("Jorhat", districts.getItemAtPosition(1));
        // Going back to the prompt at position 0 hides the districts again.
        choose(search, R.id.state_spinner, 0);
        assertEquals(View.GONE, districts.getVisibility());
    }

    @Test
    public void searchListsTheMatchingOffers() throws Exception {
        PurchaseSearch search = searchForm();
        // Type 1, state 1 and district 1, together with the partial name "swar", narrow the offers
        // to one match.
        choose(search, R.id.product_type_spinner, 1);
        chooseState(search, 1);
        choose(search, R.id.district_spinner, 1);
        ((EditText) search.findViewById(R.id.productname)).setText("swar");
        search.findViewById(R.id.search).performClick();
        // SuccessActivity starts only after the search reply, so the wait peeks at the started
        // activities without consuming them.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent results = next(search);
        assertEquals(SuccessActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("English", results.getStringExtra("language"));

        SuccessActivity success = open(SuccessActivity.class, results);
        ListView list = success.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        // Exactly one match is listed, and the no-data panel stays hidden.
        assertEquals(1, list.getCount());
        assertEquals(View.GONE, success.findViewById(R.id.no_data_rel).getVisibility());
        assertRow(row(list, 0), "Ramesh Behera", "9437001122", "ramesh.behera@example.in", "Odisha,Cuttack,Salipur",
                "Paddy", "Swarna", "40quintal ", "Dry paddy, harvested in November", "1950 /quintal / quintal");
    }

    @Test
    public void searchNeedsAChoiceAndSaysWhenNothingMatches() throws Exception {
        PurchaseSearch search = searchForm();
        search.findViewById(R.id.search).performClick();
        // Searching with no type, state or name fails with the generic toast.
        assertEquals("Sending failed !", ShadowToast.getTextOfLatestToast());

        chooseState(search, 1);
        search.findViewById(R.id.search).performClick();
        // With a state but no district, the search asks for a district; the expected toast text
        // ends in a space.
        assertTrue(ShadowToast.showedToast("Select District "));

        choose(search, R.id.state_spinner, 0);
        ((EditText) search.findViewById(R.id.productname)).setText("basmati");
        search.findViewById(R.id.search).performClick();
        waitFor(() -> "No result Found !".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(search));
    }

    @Test
    public void searchWhenTypesAndStatesFailedToLoadNeedsAName() throws Exception {
        // Types and states both fail to load, so only a typed name can make a search valid.
        Backend.drop("agri-portal.example", "/mobile_api/crop_ctgy.php");
        Backend.drop("agri-portal.example", "/mobile_api/state_list.php");
        PurchaseActivity offers = offers();
        offers.findViewById(R.id.purchasesearchbtn).performClick();
        PurchaseSearch search = open(PurchaseSearch.class, next(offers));
        // Lets both failed replies settle before the first submit.
        waitForReplies();
        search.findViewById(R.id.search).performClick();
        assertEquals("Sending failed !", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.productname)).setText("swar");
        search.findViewById(R.id.search).performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals(SuccessActivity.class.getName(), next(search).getComponent().getClassName());
    }

    @Test
    public void failedRequestsAreReportedAndTheResultsStillShow() throws Exception {
        // the districts of the chosen state fail to load: no district counts as chosen
        Backend.drop("agri-portal.example", "/mobile_api/district_list.php");
        PurchaseSearch search = searchForm();
        choose(search, R.id.state_spinner, 1);
        // Lets the failed district reply settle before submitting, so the state counts as chosen
        // while the district does not.
        waitForReplies();
        search.findViewById(R.id.search).performClick();
        assertTrue(ShadowToast.showedToast("Select District "));

        // the results of a search by name show even when the full list of offers fails to load
        choose(search, R.id.state_spinner, 0);
        ((EditText) search.findViewById(R.id.productname)).setText("swar");
        search.findViewById(R.id.search).performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        // Dropped only after the search's Intent is queued, so the search itself succeeds and only
        // requests made by the results screen can fail.
        Backend.drop("api.example", "/mobile_api/purchase_crop.php");
        SuccessActivity success = open(SuccessActivity.class, next(search));
        ListView list = success.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Swarna", text(row(list, 0), R.id.txtName5));

        // the same search failing is reported, and does not open the earlier results again
        Backend.drop("agri-portal.example", "/mobile_api/search_product.php");
        // Reset so the wait below cannot match the earlier failure toast.
        ShadowToast.reset();
        search.findViewById(R.id.search).performClick();
        waitFor(() -> "Sending failed !".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(search));
    }

    @Test
    public void statesAndDistrictsFollowTheLanguage() throws Exception {
        // Each case holds the language preference value, then the expected first state and that
        // state's first district in that script.
        String[][] cases = {{"hindi", "ओडिशा", "कटक"}, {"asami", "ওড়িশা", "কটক"}, {"Odiya", "ଓଡ଼ିଶା", "କଟକ"}};
        for (String[] c : cases) {
            // commit writes synchronously, so the form built next reads this language.
            RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                    .putString("key_name", c[0]).commit();
            // Opened directly, without the list of offers, since only the spinners are checked
            // here.
            PurchaseSearch search = loaded(open(PurchaseSearch.class,
                    new Intent(RuntimeEnvironment.getApplication(), PurchaseSearch.class)));
            Spinner states = search.findViewById(R.id.state_spinner);
            // The prompt at position 0 stays in English in every case.
            assertEquals("Select a State", states.getItemAtPosition(0));
            assertEquals(c[1], states.getItemAtPosition(1));
            assertEquals(c[2], chooseState(search, 1).getItemAtPosition(1));
        }
    }
}
