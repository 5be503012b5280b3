/*
 * Checks HomeActivity as opened with each language button: the category grid, the news headline
 * and button labels per language, the update dialog, the screen each button opens, back handling
 * with the drawer, and the Assamese drawer links. Each test starts Home through home with a button
 * id, then reads views, taps them, and checks the Intent started with next.
 */
package com.dravatec.ricexpert.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.CombineNewsAndExpert;
import com.dravatec.ricexpert.app.EriceActivity;
import com.dravatec.ricexpert.app.FertCalculation;
import com.dravatec.ricexpert.app.GovtSchemeList;
import com.dravatec.ricexpert.app.HomeActivity;
import com.dravatec.ricexpert.app.LangchooseActivity;
import com.dravatec.ricexpert.app.NewsActivity;
import com.dravatec.ricexpert.app.PackageOfPracticeActivity;
import com.dravatec.ricexpert.app.PestSolution;
import com.dravatec.ricexpert.app.SearchActivity;
import com.dravatec.ricexpert.app.VaritiesSelectionTool;
import com.dravatec.ricexpert.app.VideoClipCategoryList;
import com.dravatec.ricexpert.app.WeatherActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeFlow {

    @Test
    public void homeShowsCategoriesHeadlineAndLabelsInEachLanguage() throws Exception {
        // The five arrays are parallel: index i pairs a language button with the texts Home must
        // show in that language.
        int[] buttons = {R.id.eng_btn, R.id.hindi_btn, R.id.assamese_btn, R.id.ori_btn};
        String[] firstCategory = {"Crop Management", "फसल प्रबंधन", "শস্য ব্যৱস্থাপনা", "ଫସଲ ପରିଚାଳନା"};
        String[] headline = {"Kharif sowing advisory", "खरीफ बुवाई सलाह", "খৰিফ বীজ সিঁচা পৰামৰ্শ", "ଖରିଫ ବୁଣା ପରାମର୍ଶ"};
        String[] advice = {"e-Rice Advisory", "ई-धान परामर्श", "অনলাইন ধানৰ পৰামৰ্শ", "ଇ-ଧାନ ପରାମର୍ଶ"};
        String[] buySell = {"e-Rice Buy/Sell", "ई-धान क्रय बिक्रय", "অনলাইন ধানৰ বিপণন", "ଇ-ଧାନ କ୍ରୟ ବିକ୍ରୟ"};
        for (int i = 0; i < buttons.length; i++) {
            HomeActivity home = home(buttons[i]);
            RecyclerView grid = home.findViewById(R.id.recycler_view);
            TextView news = home.findViewById(R.id.TextView03);
            // The headline arrives in the background, so the loop waits for it; by then the grid
            // must hold 3 cards.
            waitFor(() -> news.getText().length() > 0);
            assertEquals(3, grid.getAdapter().getItemCount());
            // settle lays out the grid so getChildAt(0) exists before its name is read.
            settle();
            assertEquals(firstCategory[i], ((TextView) grid.getChildAt(0).findViewById(R.id.cat_name)).getText().toString());
            // Only the start of the headline is compared.
            assertTrue(news.getText().toString().startsWith(headline[i]));
            assertEquals(advice[i], ((Button) home.findViewById(R.id.e_advisory)).getText().toString());
            assertEquals(buySell[i], ((Button) home.findViewById(R.id.erice_btn)).getText().toString());
        }
    }

    @Test
    public void updateDialogShowsOnlyWhenTheServedMinimumIsAboveTheInstalledVersion() throws Exception {
        HomeActivity current = home(R.id.eng_btn);
        // The installed versionCode is lowered to 0 on the first Home; a second Home must then
        // show exactly one "Update available" dialog.
        shadowOf(current.getPackageManager()).getInternalMutablePackageInfo(current.getPackageName()).versionCode = 0;
        home(R.id.eng_btn);
        waitFor(() -> updateDialogs() > 0);
        assertEquals(1, updateDialogs());
    }

    @Test
    public void everyHomeButtonAndTheHeadlineOpenTheirScreens() throws Exception {
        HomeActivity home = home(R.id.eng_btn);
        int[] views = {R.id.news_btn, R.id.TextView03, R.id.mktprice_btn, R.id.e_advisory, R.id.erice_btn, R.id.fert_calc_btn,
                R.id.pest_solution_btn, R.id.YOUTUBE, R.id.govt_schemes, R.id.package_of_practice_btn,
                R.id.varities_selection_tool_btn, R.id.img_search};
        List<Class<? extends Activity>> targets = List.of(NewsActivity.class, NewsActivity.class, WeatherActivity.class,
                CombineNewsAndExpert.class, EriceActivity.class, FertCalculation.class, PestSolution.class,
                VideoClipCategoryList.class, GovtSchemeList.class, PackageOfPracticeActivity.class, VaritiesSelectionTool.class,
                SearchActivity.class);
        // Each entry is the single key=value extra expected for the matching view, or "" when the
        // Intent carries none.
        String[] extras = {"rice_news=rice_news", "rice_news=rice_news", "", "", "language=English", "language=English",
                "language=English", "", "", "", "", ""};
        for (int i = 0; i < views.length; i++) {
            home.findViewById(views[i]).performClick();
            Intent intent = next(home, targets.get(i));
            String shown = "";
            // A null Bundle is replaced by an empty set, so screens started without extras yield
            // "". shown keeps only the last key visited, so each expectation names at most one
            // extra.
            for (String key : intent.getExtras() == null ? new java.util.TreeSet<String>() : intent.getExtras().keySet()) {
                shown = key + "=" + intent.getExtras().get(key);
            }
            assertEquals(extras[i], shown);
        }
        // Home stays open after launching all twelve screens.
        assertFalse(home.isFinishing());
    }

    @Test
    public void backClosesTheDrawerFirstThenReturnsToTheLanguageChoice() throws Exception {
        HomeActivity home = home(R.id.eng_btn);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so its state changes at once.
        drawer.openDrawer(GravityCompat.START, false);
        // Back with the drawer open only closes it: nothing is started and Home does not finish.
        home.onBackPressed();
        assertNull(next(home));
        assertFalse(home.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, back goes to LangchooseActivity and finishes Home.
        home.onBackPressed();
        next(home, LangchooseActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void assameseDrawerOpensCitationAndPrivacy() throws Exception {
        drawerOpensCitationAndPrivacy(home(R.id.assamese_btn));
    }

    private static long updateDialogs() {
        // Counts shown AlertDialogs with that title; String.valueOf turns a null title into
        // "null", so untitled dialogs do not match.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()
                && "Update available".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).count();
    }
}
