/*
 * Checks the weather advisory and the two news lists, then how the fetching screens behave on a
 * failed request, with no network, and when rotated mid-load. The weather page is read back from
 * the WebView's last loadData call and decoded from base64 as UTF-8 by body. Contact and Citation
 * are read from plain views. Failures are made with Backend.drop on each endpoint, and the offline
 * case clears the active network on the ConnectivityManager shadow before building each screen.
 */
package com.dravatec.ricexpert.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.AllTeamActivity;
import com.dravatec.ricexpert.app.CitationActivity;
import com.dravatec.ricexpert.app.CombineNewsAndExpert;
import com.dravatec.ricexpert.app.ContactActivity;
import com.dravatec.ricexpert.app.FaqActivity;
import com.dravatec.ricexpert.app.FaqNewsDetailsActivity;
import com.dravatec.ricexpert.app.GovtScheme;
import com.dravatec.ricexpert.app.GovtSchemeList;
import com.dravatec.ricexpert.app.NewsActivity;
import com.dravatec.ricexpert.app.WeatherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.dravatec.ricexpert.standin.Backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class WeatherNewsTest extends InfoScreens {

    /** The page the weather screen hands its WebView, which must come base64-encoded to keep '#', '%' and Indic text. */
    private static String body(Activity weather) {
        ShadowWebView.LoadData data = shadowOf((WebView) weather.findViewById(R.id.webview)).getLastLoadData();
        // The encoding is checked before decoding, so a screen that loads plain text fails here
        // with a clear message.
        assertEquals("base64", data.encoding);
        return new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void weatherFromHomeShowsPageEightInEnglish() throws Exception {
        // The weather screen is reached from the home screen's mktprice_btn.
        WeatherActivity weather = tap(home(R.id.eng_btn), R.id.mktprice_btn, WeatherActivity.class);
        TextView title = weather.findViewById(R.id.title);
        assertEquals("Weather advisory", title.getText().toString());
        assertEquals(Color.BLACK, title.getCurrentTextColor());
        // The decoded page is compared whole, so any extra markup around the paragraph fails the
        // test.
        assertEquals("<p>Light rain likely this week: delay top dressing of urea.</p>", body(weather));
        assertEquals(View.VISIBLE, weather.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void weatherInTheOtherLanguagesShowsTheirPageTen() throws Exception {
        // Each row holds a language, the weather title and the decoded page.
        String[][] cases = {{"hindi", "मौसम सलाह", "<p>इस सप्ताह हल्की बारिश संभव: यूरिया का छिड़काव टालें।</p>"},
                {"asami", "বতৰৰ পৰামৰ্শ", "<p>এই সপ্তাহত লঘু বৰষুণ: ইউৰিয়া প্ৰয়োগ পিছুৱাই দিয়ক।</p>"},
                {null, "ପାଣିପାଗ ପରାମର୍ଶ", "<p>ଏହି ସପ୍ତାହରେ ହାଲୁକା ବର୍ଷା: ୟୁରିଆ ପ୍ରୟୋଗ ବିଳମ୍ବ କରନ୍ତୁ।</p>"}};
        for (String[] c : cases) {
            setLanguage(c[0]);
            WeatherActivity weather = openLoaded(WeatherActivity.class, new Intent());
            assertEquals(c[1], text(weather, R.id.title));
            assertEquals(c[2], body(weather));
        }
    }

    @Test
    public void aFailedPageLoadLeavesContactCitationAndWeatherBlankInsteadOfCrashing() throws Exception {
        setLanguage("English");
        // The same staticpage.php path is dropped on three hosts, so a request to any of them for
        // that page fails.
        Backend.drop("riceportal.example", "/mobile_api/staticpage.php");
        Backend.drop("nrri.in", "/mobile_api/staticpage.php");
        Backend.drop("content-api.example", "/mobile_api/staticpage.php");
        for (Class<? extends Activity> screen : Arrays.asList(ContactActivity.class, CitationActivity.class)) {
            Activity page = openLoaded(screen, new Intent());
            // Joining the title and the page text means both must be empty. The screen's simple
            // name is the failure message.
            assertEquals(screen.getSimpleName(), "", text(page, R.id.title) + text(page, R.id.webview));
        }
        WeatherActivity weather = openLoaded(WeatherActivity.class, new Intent());
        // Even after the failure, the weather page must still be handed over base64-encoded,
        // because body asserts the encoding before returning the empty text.
        assertEquals("", text(weather, R.id.title) + body(weather));
    }

    @Test
    public void riceNewsFromHomeListsTheRiceNews() throws Exception {
        // Rice news is reached from the home screen's news_btn.
        ListView list = tap(home(R.id.eng_btn), R.id.news_btn, NewsActivity.class).findViewById(R.id.list_news);
        assertEquals(Arrays.asList("Paddy procurement opens", "New short-duration variety released"),
                texts(list, R.id.news_title));
        assertEquals("Procurement centres open on 1 November.", text(row(list, 0), R.id.news_desc));
    }

    @Test
    public void advisoryNewsFromEAdvisoryListsTheAdvisory() throws Exception {
        CombineNewsAndExpert combine = tap(home(R.id.eng_btn), R.id.e_advisory, CombineNewsAndExpert.class);
        // The same NewsActivity, reached through CombineNewsAndExpert's news_btn, lists the
        // advisory item instead of the rice news.
        ListView list = tap(combine, R.id.news_btn, NewsActivity.class).findViewById(R.id.list_news);
        assertEquals(Arrays.asList("Watch for stem borer"), texts(list, R.id.news_title));
        assertEquals("Install pheromone traps at 8 per hectare.", text(row(list, 0), R.id.news_desc));
    }

    @Test
    public void newsAnswersInEachLanguageAndListsNothingWithoutAType() throws Exception {
        String[][] cases = {{"hindi", "धान खरीद शुरू"}, {"asami", "ধান ক্ৰয় আৰম্ভ"}, {null, "ଧାନ କିଣା ଆରମ୍ଭ"}};
        for (String[] c : cases) {
            setLanguage(c[0]);
            // The "rice_news" extra selects the rice news list in each language.
            NewsActivity news = openLoaded(NewsActivity.class, new Intent().putExtra("rice_news", "rice_news"));
            assertEquals(c[1], text(row(news.findViewById(R.id.list_news), 0), R.id.news_title));
        }
        // Without that extra the list must be empty, yet its adapter must still be set.
        NewsActivity untyped = openLoaded(NewsActivity.class, new Intent());
        assertEquals(0, ((ListView) untyped.findViewById(R.id.list_news)).getAdapter().getCount());
    }

    @Test
    public void offlineTheFetchingScreensSayNoInternetAndFetchNothing() throws Exception {
        // Setting the active network info to null gives the screens no active network.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // One Intent carries every extra the nine screens read, so the same Intent serves the
        // whole loop.
        Intent extras = new Intent().putExtra("rice_news", "rice_news").putExtra("title", "11").putExtra("data", "1");
        for (Class<? extends Activity> screen : Arrays.asList(ContactActivity.class, CitationActivity.class,
                WeatherActivity.class, NewsActivity.class, GovtSchemeList.class, GovtScheme.class, FaqActivity.class,
                FaqNewsDetailsActivity.class, AllTeamActivity.class)) {
            // Toasts are counted per screen as a difference from before. AllTeamActivity must show
            // one "No internet" toast and each other screen two.
            int before = ShadowToast.shownToastCount();
            // Built directly rather than through openLoaded, because no load should start and
            // there is no dialog to wait for.
            Robolectric.buildActivity(screen, extras).setup();
            assertEquals(screen.getSimpleName(), screen == AllTeamActivity.class ? 1 : 2, ShadowToast.shownToastCount() - before);
            assertEquals("No internet try again!", ShadowToast.getTextOfLatestToast());
        }
        // Across all nine screens, no dialog may ever be created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aScreenRotatedWhileLoadingLoadsAgainInItsNewScreen() throws Exception {
        setLanguage("English");
        Intent extras = new Intent().putExtra("rice_news", "rice_news").putExtra("title", "11").putExtra("data", "1");
        for (Class<? extends Activity> screen : Arrays.asList(ContactActivity.class, CitationActivity.class,
                WeatherActivity.class, NewsActivity.class, GovtSchemeList.class, GovtScheme.class, FaqActivity.class,
                FaqNewsDetailsActivity.class, AllTeamActivity.class)) {
            // The same nine screens and extras as the offline test must each give 2 from
            // rotateWhileLoading.
            assertEquals(screen.getSimpleName(), 2, rotateWhileLoading(screen, extras));
        }
    }
}
