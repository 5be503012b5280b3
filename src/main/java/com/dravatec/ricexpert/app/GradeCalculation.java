/*
 * Shows a server-rendered grade calculation page in a WebView and wraps it with a toolbar and a
 * navigation drawer. onCreate reads ecology, crop stage, NPK, area and area-unit values from the
 * launching Intent. It picks a server path from the language value stored under "key_name" in the
 * "mypref" preferences and loads the resulting URL. The same language value chooses which of four
 * six-title arrays fills the drawer. onNavigationItemSelected matches a tapped drawer item by its
 * title text, starts one of six information activities and then closes the drawer.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;

/**
 * Registers itself as the drawer's item listener, so every drawer tap arrives at
 * onNavigationItemSelected below.
 */
public class GradeCalculation extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Built once in onCreate from one of four base paths plus the same five query parameters, then
     * handed to the WebView.
     */
    String url;
    WebView grad_webview;
    /**
     * Holds the saved language value; after onCreate it is "English" rather than the "No Data
     * found" default, so the drawer code compares only real values.
     */
    String lang;
    String response;
    /**
     * Same file name as LangchooseActivity.mypreference, so this screen reads the value that
     * screen writes.
     */
    public static final String mypreference = "mypref";

    /**
     * Each of the four arrays holds six titles in one fixed order, and entry i of every array
     * opens the same screen: 0 About Us, 1 Contact, 2 Team, 3 Citation, 4 Privacy Policy, 5 Legal
     * Disclaimer. onNavigationItemSelected repeats every title as a literal, so a title changed
     * here must be changed there too, character for character.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d", "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer"};
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902", "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902", "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923", "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7", "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2", "Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ", "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_calculation);
        Intent gradIntent = getIntent();
        // A missing extra comes back as null and is concatenated into the URL as the text "null".
        String ecology_id = gradIntent.getExtras().getString("ecology_id");
        String eco_cropstage_id = gradIntent.getExtras().getString("eco_cropstage_id");
        String custom_npk = gradIntent.getExtras().getString("custom_npk");
        String area = gradIntent.getExtras().getString("area");
        // getInt yields 0 when "area_unit" is absent; the boxed value is appended as a plain
        // decimal, e.g. 2 becomes "area_unit=2".
        Integer area_unit = gradIntent.getExtras().getInt("area_unit");

        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);

        // LangchooseActivity stores one of "English", "Odiya", "hindi" or "asami"; equals below is
        // case-sensitive, so any other spelling takes the final fallback branch.
        lang = sharedpreferences.getString("key_name", "No Data found");
        // With no saved language ("No Data found") the page loads in English, as the drawer below
        // does.
        if (lang.equals("English") || lang.equals("No Data found")) {
            // Example: ecology_id "3", eco_cropstage_id "7", custom_npk "1", area "2.5" and
            // area_unit 1 give the query
            // "?ecology_id=3&eco_cropstage_id=7&custom_npk=1&area=2.5&area_unit=1"; the values are
            // appended as they arrive.
            url = "https://rice-advisory.example/mobile_api/grade_calculation.php?ecology_id=" + ecology_id + "&eco_cropstage_id=" + eco_cropstage_id + "&custom_npk=" + custom_npk + "&area=" + area + "&area_unit=" + area_unit;

        } else {
            // The branches differ only in the path segment before grade_calculation.php; the query
            // string is built the same way in all four.
            if (lang.equals("hindi")) {
                url = "https://rice-advisory.example/mobile_api/lang_hindi/grade_calculation.php?ecology_id=" + ecology_id + "&eco_cropstage_id=" + eco_cropstage_id + "&custom_npk=" + custom_npk + "&area=" + area + "&area_unit=" + area_unit;
            }else {
                if (lang.equals("asami")) {
                    url ="https://rice-advisory.example/mobile_api/lang_asami/grade_calculation.php?ecology_id=" + ecology_id + "&eco_cropstage_id=" + eco_cropstage_id + "&custom_npk=" + custom_npk + "&area=" + area + "&area_unit=" + area_unit;
                } else {
                    // Every other value reaches this branch, including "Odiya".
                    url ="https://rice-advisory.example/mobile_api/lang_odiya/grade_calculation.php?ecology_id=" + ecology_id + "&eco_cropstage_id=" + eco_cropstage_id + "&custom_npk=" + custom_npk + "&area=" + area + "&area_unit=" + area_unit;
                }
            }
        }
        // The page is requested before the toolbar and drawer are set up; loadUrl returns without
        // waiting for the page, so the rest of onCreate continues at once.
        grad_webview = (WebView) findViewById(R.id.grad_webview);
        grad_webview.loadUrl(url);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        // Both icons are looked up inside the toolbar view rather than the whole layout.
        final ImageView img_search = (ImageView) toolbar.findViewById(R.id.img_search);
        final ImageView imgHome = (ImageView) toolbar.findViewById(R.id.img_home);
        // The toolbar must be installed as the action bar before getSupportActionBar is called, or
        // that call has no bar to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The URL chain above already treats the default as English; mapping it here lets the
        // drawer chain test only "English".
        if (lang.equals("No Data found")) {
            lang = "English";
        }
        // Search replaces this screen: finish() removes it, so back from SearchActivity does not
        // return to this page.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(mainIntent);
                finish();
            }
        });
        // CLEAR_TOP removes the activities above an existing HomeActivity in the task, this one
        // included, and brings that instance forward; this screen is not finished here.
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(getApplicationContext(), HomeActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            }
        });
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to opening and closing the drawer;
        // syncState sets the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // menu.add(CharSequence) appends each title in array order with no id, so the title text
        // is the only thing onNavigationItemSelected can match on. Like the URL chain, the final
        // else takes "Odiya" and any unrecognised value.
        if (lang.equals("English")) {
            for (int i = 0; i < menu_items_english.length; i++) {
                menu.add(menu_items_english[i]);
            }
        } else {
            if (lang.equals("hindi")) {
                for (int i = 0; i < menu_items_hindi.length; i++) {
                    menu.add(menu_items_hindi[i]);
                }
            }else{
                if (lang.equals("asami")) {
                    for (int i = 0; i < menu_items_asami.length; i++) {
                        menu.add(menu_items_asami[i]);
                    }
                }else {
                    for (int i = 0; i < menu_items_oriya.length; i++) {
                        menu.add(menu_items_oriya[i]);
                    }
                }
            }
        }
        new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The drawer's taps go to this activity's own onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Compares the tapped item's toString() text against all 24 titles in turn: six English ones,
     * then the menu_items_hindi, menu_items_asami and menu_items_oriya entries. A matching title
     * starts one of AboutUsActivity, ContactActivity, AllTeamActivity, CitationActivity,
     * PrivaceActivity or LegalActivity without finishing this screen. An unmatched title starts
     * nothing, and in every case the drawer closes and true is returned.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Menu titles are the same interned literals as the menu arrays, so reference comparison matches them
        if (item.toString() == "About Us") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));

        } else {
            if (item.toString() == "Contact Us") {
                startActivity(new Intent(getApplicationContext(), ContactActivity.class));

            } else {
                if (item.toString() == "Team") {
                    startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));

                } else {
                    if (item.toString() == "Citation") {
                        startActivity(new Intent(getApplicationContext(), CitationActivity.class));

                    } else {
                        if (item.toString() == "Privacy Policy") {
                            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));

                        } else {
                            if (item.toString() == "Legal Disclaimer") {
                                startActivity(new Intent(getApplicationContext(), LegalActivity.class));

                            } else {
                                // From here the six menu_items_hindi titles follow, in the same
                                // order as the English ones.
                                if (item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
                                    startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));

                                } else {
                                    if (item.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
                                        startActivity(new Intent(getApplicationContext(), ContactActivity.class));

                                    } else {
                                        if (item.toString() == "\u091f\u0940\u092e") {
                                            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));

                                        } else {
                                            if (item.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923") {
                                                startActivity(new Intent(getApplicationContext(), CitationActivity.class));

                                            } else {
                                                if (item.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f") {
                                                    startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));

                                                } else {
                                                    if (item.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923") {
                                                        startActivity(new Intent(getApplicationContext(), LegalActivity.class));

                                                    }else {
                                                        // The menu_items_asami titles follow; each literal
                                                        // must match its array entry exactly, trailing
                                                        // spaces included.
                                                        if (item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
                                                            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));

                                                        } else {
                                                            if (item.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
                                                                startActivity(new Intent(getApplicationContext(), ContactActivity.class));

                                                            } else {
                                                                if (item.toString() == "\u09a6\u09b2") {
                                                                    startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));

                                                                } else {
                                                                    // The trailing space keeps this literal distinct
                                                                    // from the English "Citation" checked earlier.
                                                                    if (item.toString() == "Citation ") {
                                                                        startActivity(new Intent(getApplicationContext(), CitationActivity.class));

                                                                    } else {
                                                                        if (item.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ") {
                                                                            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));

                                                                        } else {
                                                                            if (item.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
                                                                                startActivity(new Intent(getApplicationContext(), LegalActivity.class));

                                                                            } else if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
                                                                                startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
                                                                            } else if (item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
                                                                                startActivity(new Intent(getApplicationContext(), ContactActivity.class));
                                                                            } else if (item.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
                                                                                startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
                                                                            } else if (item.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
                                                                                startActivity(new Intent(getApplicationContext(), CitationActivity.class));
                                                                            } else if (item.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
                                                                                startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
                                                                            } else if (item.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
                                                                                startActivity(new Intent(getApplicationContext(), LegalActivity.class));
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // Runs after whichever branch matched, or none, so the drawer always closes from the start
        // edge.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as handled.
        return true;

    }
}
