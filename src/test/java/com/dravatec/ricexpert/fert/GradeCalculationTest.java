/*
 * Covers GradeCalculation, a screen that shows a result page in a WebView. The first test builds
 * it with the extras it reads and a language saved in preferences, checks the URL it loaded, and
 * then fetches that URL itself to inspect the grade row. The second test walks every Odia drawer
 * item and checks which activity each one starts.
 */
package com.dravatec.ricexpert.fert;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dravatec.ricexpert.AppTest;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.app.AboutUsActivity;
import com.dravatec.ricexpert.app.AllTeamActivity;
import com.dravatec.ricexpert.app.CitationActivity;
import com.dravatec.ricexpert.app.ContactActivity;
import com.dravatec.ricexpert.app.GradeCalculation;
import com.dravatec.ricexpert.app.LegalActivity;
import com.dravatec.ricexpert.app.PrivaceActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GradeCalculationTest extends AppTest {

    /**
     * F10 by the explicit Intent with the extras the screen reads, per language folder (none saved:
     * English, as the drawer shows): the WebView loads the stand-in's page for irrigated kharif, crop
     * stage 21, 1 acre, which lists DAP at 35.19 kg with urea 3.83 kg and MOP 13.49 kg
     * (area-fertiliser.md's check).
     */
    @Test
    public void showsResultPagePerLanguage() throws Exception {
        // Each row holds the saved language (null for none), the expected path folder, and the
        // ecology and grade names the page must contain; null and English both lead to the base
        // folder.
        String[][] cases = {
                {"English", "mobile_api/", "Irrigated kharif", "DAP (18:46:0)"},
                {"hindi", "mobile_api/lang_hindi/", "सिंचित खरीफ", "डीएपी (18:46:0)"},
                {"asami", "mobile_api/lang_asami/", "জলসিঞ্চিত খাৰিফ", "ডি এ পি (18:46:0)"},
                {"Odiya", "mobile_api/lang_odiya/", "ଜଳସେଚିତ ଖରିଫ", "ଡିଏପି (18:46:0)"},
                {null, "mobile_api/", "Irrigated kharif", "DAP (18:46:0)"}};
        for (String[] c : cases) {
            GradeCalculation page = open(c[0]);
            // The shadow records the URL the screen passed to the WebView; the page itself is
            // fetched separately below.
            String url = shadowOf((WebView) page.findViewById(R.id.grad_webview)).getLastLoadedUrl();
            // The query carries the extras in order: custom_npk is empty because open passes an
            // empty string, and area_unit appears as 1 although it was put as an int.
            assertEquals("https://rice-advisory.example/" + c[1] + "grade_calculation.php?ecology_id=2&eco_cropstage_id=21"
                    + "&custom_npk=&area=1&area_unit=1", url);
            String html;
            // Fetches the recorded URL directly so that the served HTML can be inspected.
            try (InputStream in = new URL(url).openStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // The grade, its amount, urea and MOP must sit in adjacent cells in that order; on
            // failure the whole page is printed as the message.
            assertTrue(html, html.contains(c[2]) && html.contains("<td>" + c[3] + "</td><td>35.19</td><td>3.83</td><td>13.49</td>"));
        }
    }

    /** The Odia drawer items open their screens (§5 slip 8). */
    @Test
    public void odiaDrawerOpensItsScreens() throws Exception {
        GradeCalculation page = open("Odiya");
        ((DrawerLayout) page.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        MenuBuilder menu = (MenuBuilder) ((NavigationView) page.findViewById(R.id.nav_view)).getMenu();
        // Listed in menu order, so item i must start targets[i].
        Class<?>[] targets = {AboutUsActivity.class, ContactActivity.class, AllTeamActivity.class, CitationActivity.class,
                PrivaceActivity.class, LegalActivity.class};
        for (int i = 0; i < targets.length; i++) {
            menu.performItemAction(menu.getItem(i), 0);
            // getNextStartedActivity removes the Intent it returns, so each loop turn reads only
            // the one its own item started.
            assertEquals(targets[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static GradeCalculation open(String language) {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the screen built next already
        // sees the language.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", 0).edit().putString("key_name", language).commit();
        Intent intent = new Intent().putExtra("ecology_id", "2").putExtra("eco_cropstage_id", "21")
                .putExtra("custom_npk", "").putExtra("area", "1").putExtra("area_unit", 1);
        return Robolectric.buildActivity(GradeCalculation.class, intent).setup().get();
    }
}
