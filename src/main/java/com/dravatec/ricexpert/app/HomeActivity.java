/*
 * Builds the app's home screen. It reads the saved language, relabels the feature buttons for it,
 * and starts the network loads tied to that language. A Siren version check runs on each creation.
 * A Volley request fills the news ticker, and the ShowData task downloads the parent category list
 * into arrayList, then builds the grid's adapter over it once the background work ends. The string
 * in lang picks the labels, the endpoint URLs and the six drawer titles, and
 * onNavigationItemSelected maps those same titles back to screens. Back closes the drawer if it is
 * open, otherwise it returns to language selection.
 */
package com.dravatec.ricexpert.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.eggheadgames.siren.Siren;
import com.eggheadgames.siren.SirenVersionCheckType;
import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.SolventRecycleViewAdapter;
import com.dravatec.ricexpert.helper.CategoryDisease;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    public static final String IMAGE_URL = "http://www.los3dragones.com/imagenes/chucknorris/norris1.jpg";
    /**
     * Name of the shared preferences file that holds the saved language under the key "key_name".
     */
    public static final String mypreference = "mypref";
    Button Fert_calc_btn;
    Button Pest_solution_btn;
    Button YOUTUBE;
    /**
     * Grid adapter. It is created only in ShowData.onPostExecute, after parseResponse has filled
     * arrayList.
     */
    SolventRecycleViewAdapter adpter;
    /**
     * Categories parsed from the category response. ShowData appends to this list on its
     * background thread, and the adapter is built over it only afterwards on the UI thread.
     */
    ArrayList<CategoryDisease> arrayList;
    Button e_advisorybtn;
    Button erice_btn;
    Button govt_schemes;
    private GridLayoutManager lLayout;
    /**
     * Language key. It is "English", "hindi" or "asami", and any other stored value takes the
     * last, fallthrough branch of every language check in this class. It defaults to "English"
     * when nothing is saved.
     */
    String lang;
    TextView marquee_text;
    Button mktprice_btn;
    Button news_btn;
    String news_title;
    TextView newslabel;
    String newsurl;
    RelativeLayout no_image;
    Button packageOfPracticeButton;
    RecyclerView rView;
    /**
     * Last raw body, or HTTP status message, from either AsyncTask. Both tasks write this shared
     * field, and it keeps its earlier value when a request throws.
     */
    String response;
    JSONObject result;
    /**
     * Number of grid columns, copied from StuffScreen in onCreate before the GridLayoutManager is
     * built.
     */
    int columnCount;
    SessionManagement session;
    String uid;
    /**
     * Category endpoint chosen in onCreate from lang. ShowData reads this field directly, and the
     * same value is also passed to execute.
     */
    String url;
    String url1;
    Button varitiesSelectioToolButton;
    /**
     * Installed versionCode as text, posted by checkUpdate. It stays empty if the package lookup
     * throws.
     */
    String version = "";
    /**
     * Six drawer titles per language, in the same order as menu_items_english.
     * onNavigationItemSelected matches these exact literals, so changing a title here needs the
     * matching literal there changed too.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40",
            "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d",
            "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e",
            "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer"};
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902",
            "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902",
            "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923",
            "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f",
            "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7",
            "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2",
            "Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ",
            "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};
    /**
     * JSON document that Siren fetches to decide whether to prompt the user for an update.
     */
    String SIREN_JSON_DOCUMENT_URL = "https://agri-portal.example/mobile_api/portal_version.json";

    /**
     * Sets up the screen in an order that matters. The views are looked up first, then lang is
     * read, and only then are the labels, loadnews, the category URL and the drawer titles chosen,
     * because each of those branches on lang.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        this.marquee_text = (TextView) findViewById(R.id.TextView03);
        // A TextView scrolls a marquee only while it is selected, so this starts the news ticker
        // moving.
        this.marquee_text.setSelected(true);
        this.no_image = (RelativeLayout) findViewById(R.id.white_bg);
        // Runs on every creation of the home screen. Siren compares the installed app with the
        // remote JSON document and prompts at once if an update is listed.
        Siren.getInstance(getApplicationContext()).checkVersion(this, SirenVersionCheckType.IMMEDIATELY, SIREN_JSON_DOCUMENT_URL);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The toolbar carries its own search and home icons instead of the default title text.
        actionBar.setDisplayShowTitleEnabled(false);
        try {
            // versionCode is turned into a string for the update request. If the lookup fails, the
            // exception is only logged and version stays "".
            this.version = String.valueOf(getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageView img_search = (ImageView) toolbar.findViewById(R.id.img_search);
        ((ImageView) toolbar.findViewById(R.id.img_home)).setVisibility(View.GONE);
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                HomeActivity.this.startActivity(intent);
            }
        });
        this.Pest_solution_btn = (Button) findViewById(R.id.pest_solution_btn);
        this.news_btn = (Button) findViewById(R.id.news_btn);
        this.mktprice_btn = (Button) findViewById(R.id.mktprice_btn);
        this.erice_btn = (Button) findViewById(R.id.erice_btn);
        this.e_advisorybtn = (Button) findViewById(R.id.e_advisory);
        this.Fert_calc_btn = (Button) findViewById(R.id.fert_calc_btn);
        this.YOUTUBE = (Button) findViewById(R.id.YOUTUBE);
        this.govt_schemes = (Button) findViewById(R.id.govt_schemes);
        this.newslabel = (TextView) findViewById(R.id.news_label);
        this.packageOfPracticeButton = (Button) findViewById(R.id.package_of_practice_btn);
        this.varitiesSelectioToolButton = (Button) findViewById(R.id.varities_selection_tool_btn);
        this.YOUTUBE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeActivity.this.startActivity(new Intent(HomeActivity.this.getApplicationContext(), VideoClipCategoryList.class));
            }
        });
        this.govt_schemes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeActivity.this.startActivity(new Intent(HomeActivity.this.getApplicationContext(), GovtSchemeList.class));
            }
        });
        this.packageOfPracticeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeActivity.this.startActivity(new Intent(HomeActivity.this, PackageOfPracticeActivity.class));
            }
        });
        this.varitiesSelectioToolButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeActivity.this.startActivity(new Intent(HomeActivity.this, VaritiesSelectionTool.class));
            }
        });
        // A missing preference yields the marker "No Data found", which the next check turns into
        // "English".
        this.lang = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE).getString("key_name", "No Data found");
        if (this.lang.equals("No Data found")) {
            this.lang = "English";
        }
        // English keeps the labels from the layout. Each other language replaces the button and
        // label text, mostly at size 16. The Assamese branch uses 13 for the video and scheme
        // buttons.
        if (!this.lang.equals("English")) {
            if (this.lang.equals("hindi")) {
                this.Pest_solution_btn.setText("\u0915\u0940\u091f \u0930\u094b\u0917 \u0938\u092e\u093e\u0927\u093e\u0928");
                this.Pest_solution_btn.setTextSize(16.0f);
                this.Fert_calc_btn.setText("\u0909\u0930\u094d\u0935\u0930\u0915 \u0917\u0923\u0928\u093e");
                this.Fert_calc_btn.setTextSize(16.0f);
                this.newslabel.setText("\u0927\u093e\u0928 \u0938\u092e\u093e\u091a\u093e\u0930 :");
                this.news_btn.setTextSize(16.0f);
                this.news_btn.setText("\u0927\u093e\u0928 \u0938\u092e\u093e\u091a\u093e\u0930");
                this.mktprice_btn.setText("\u092e\u094c\u0938\u092e");
                this.mktprice_btn.setTextSize(16.0f);
                this.e_advisorybtn.setTextSize(16.0f);
                this.e_advisorybtn.setText("\u0908-\u0927\u093e\u0928 \u092a\u0930\u093e\u092e\u0930\u094d\u0936");
                this.erice_btn.setTextSize(16.0f);
                this.erice_btn.setText("\u0908-\u0927\u093e\u0928 \u0915\u094d\u0930\u092f \u092c\u093f\u0915\u094d\u0930\u092f");
                this.govt_schemes.setText("\u0938\u0930\u0915\u093e\u0930\u0940 \u092f\u094b\u091c\u0928\u093e");
                this.YOUTUBE.setText("\u0935\u093f\u0921\u093f\u092f\u094b \u0915\u094d\u0932\u093f\u092a");
                this.govt_schemes.setTextSize(16.0f);
                this.YOUTUBE.setTextSize(16.0f);
            } else if (this.lang.equals("asami")) {
                this.Pest_solution_btn.setText("\u0995\u09c0\u099f \u09aa\u09a4\u0982\u0997\u09f0 \u09b8\u09ae\u09bf\u09a7\u09be\u09a8");
                this.Pest_solution_btn.setTextSize(16.0f);
                this.Fert_calc_btn.setText("\u09b8\u09be\u09f0\u09f0 \u0997\u09a3\u0995\u09ae\u09a8\u09cd\u09a4");
                this.Fert_calc_btn.setTextSize(16.0f);
                this.newslabel.setText("\u09a7\u09be\u09a8\u09f0 \u09ac\u09a4\u09f0\u09be :");
                this.news_btn.setTextSize(16.0f);
                this.news_btn.setText("\u09a7\u09be\u09a8\u09f0 \u09ac\u09a4\u09f0\u09be");
                this.mktprice_btn.setText("\u09ac\u09a4\u09f0 ");
                this.mktprice_btn.setTextSize(16.0f);
                this.e_advisorybtn.setTextSize(16.0f);
                this.e_advisorybtn.setText("\u0985\u09a8\u09b2\u09be\u0987\u09a8 \u09a7\u09be\u09a8\u09f0 \u09aa\u09f0\u09be\u09ae\u09f0\u09cd\u09b6");
                this.erice_btn.setTextSize(16.0f);
                this.erice_btn.setText("\u0985\u09a8\u09b2\u09be\u0987\u09a8 \u09a7\u09be\u09a8\u09f0 \u09ac\u09bf\u09aa\u09a3\u09a8");
                this.YOUTUBE.setText("\u09ad\u09bf\u09a6\u09bf\u0993\u2019/\u099a\u09b2\u099a\u09bf\u09a4\u09cd\u09f0\u09f0 \u0985\u0982\u09b6 \u09ac\u09be \u099f\u09c1\u0995\u09c1\u09f0\u09be");
                this.YOUTUBE.setTextSize(13.0f);
                this.govt_schemes.setTextSize(13.0f);
                this.govt_schemes.setText("\u099a\u09f0\u0995\u09be\u09f0\u09c0 \u0986\u0981\u099a\u09a8\u09bf \u09b8\u09ae\u09c2\u09b9");
            } else {
                this.Pest_solution_btn.setText("\u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15\u0b30 \u0b38\u0b2e\u0b3e\u0b27\u0b3e\u0b28");
                this.Pest_solution_btn.setTextSize(16.0f);
                this.Fert_calc_btn.setText("\u0b38\u0b3e\u0b30\u0b30 \u0b39\u0b3f\u0b38\u0b3e\u0b2c");
                this.Fert_calc_btn.setTextSize(16.0f);
                this.newslabel.setText("\u0b27\u0b3e\u0b28 \u0b16\u0b2c\u0b30 :");
                this.news_btn.setTextSize(16.0f);
                this.news_btn.setText("\u0b27\u0b3e\u0b28 \u0b16\u0b2c\u0b30");
                this.mktprice_btn.setText("\u0b2a\u0b3e\u0b23\u0b3f\u0b2a\u0b3e\u0b17 ");
                this.mktprice_btn.setTextSize(16.0f);
                this.e_advisorybtn.setTextSize(16.0f);
                this.e_advisorybtn.setText("\u0b07-\u0b27\u0b3e\u0b28 \u0b2a\u0b30\u0b3e\u0b2e\u0b30\u0b4d\u0b36");
                this.erice_btn.setTextSize(16.0f);
                this.erice_btn.setText("\u0b07-\u0b27\u0b3e\u0b28 \u0b15\u0b4d\u0b30\u0b5f \u0b2c\u0b3f\u0b15\u0b4d\u0b30\u0b5f");
                this.YOUTUBE.setText("\u0b2d\u0b3f\u0b5c\u0b3f\u0b13 \u0b15\u0b4d\u0b32\u0b3f\u0b2a");
                this.YOUTUBE.setTextSize(16.0f);
                this.govt_schemes.setTextSize(16.0f);
                this.govt_schemes.setText("\u0b38\u0b30\u0b15\u0b3e\u0b30\u0b40 \u0b2f\u0b4b\u0b1c\u0b28\u0b3e");
            }
        }
        // columnCount is read only after checkScreenSize() has run, and the grid is built from it.
        StuffScreen checkScreen = new StuffScreen(getApplicationContext());
        checkScreen.checkScreenSize();
        this.columnCount = checkScreen.columnCount;
        this.arrayList = new ArrayList<>();
        this.lLayout = new GridLayoutManager(this, this.columnCount);
        this.rView = (RecyclerView) findViewById(R.id.recycler_view);
        // Tells the RecyclerView that adapter changes do not alter its own size. Nested scrolling
        // is turned off for the grid.
        this.rView.setHasFixedSize(true);
        this.rView.setNestedScrollingEnabled(false);
        this.rView.setLayoutManager(this.lLayout);
        this.rView.addItemDecoration(new SpacesItemDecoration(10));

        // These six buttons share this activity's onClick, which switches on the view id. The
        // video, scheme, practice and variety buttons use the inline listeners above.
        this.news_btn.setOnClickListener(this);
        this.mktprice_btn.setOnClickListener(this);
        this.erice_btn.setOnClickListener(this);
        this.e_advisorybtn.setOnClickListener(this);
        this.Pest_solution_btn.setOnClickListener(this);
        this.Fert_calc_btn.setOnClickListener(this);
        // The font is loaded from the app assets. createFromAsset throws if the path does not
        // match a bundled file.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-SemiBold.ttf");
        this.news_btn.setTypeface(tf);
        this.mktprice_btn.setTypeface(tf);
        this.erice_btn.setTypeface(tf);
        this.e_advisorybtn.setTypeface(tf);
        this.e_advisorybtn.setTypeface(tf);
        this.Pest_solution_btn.setTypeface(tf);
        this.Fert_calc_btn.setTypeface(tf);
        // News loading needs lang to be set already, which is why it runs after the language
        // block.
        loadnews();
        this.marquee_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, NewsActivity.class);
                intent.putExtra("rice_news", "rice_news");
                HomeActivity.this.startActivity(intent);
            }
        });
        // The category endpoint follows the same four-way language split as loadnews: English,
        // hindi, asami, and the odiya path for anything else.
        if (checkInternetConnection()) {
            if (this.lang.equals("English")) {
                this.url = "https://agri-portal.example/mobile_api/parent_categories.php";
            } else if (this.lang.equals("hindi")) {
                this.url = "https://agri-portal.example/mobile_api/portal_hindi/parent_categories.php";
            } else if (this.lang.equals("asami")) {
                this.url = "https://agri-portal.example/mobile_api/portal_asami/parent_categories.php";
            } else {
                this.url = "https://agri-portal.example/mobile_api/portal_odiya/parent_categories.php";
            }
            // Categories load only when a network is up. Otherwise the grid stays empty until the
            // activity is created again.
            new ShowData().execute(this.url);
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        }
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer. syncState aligns the icon with
        // the current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        String[] strArr;
        int length;
        // One counter serves all four branches. Only one branch runs, so the loop always starts at
        // 0 and adds every title of the chosen array in order.
        int i = 0;
        if (this.lang.equals("English")) {
            strArr = this.menu_items_english;
            length = strArr.length;
            while (i < length) {
                menu.add(strArr[i]);
                i++;
            }
        } else if (this.lang.equals("hindi")) {
            strArr = this.menu_items_hindi;
            length = strArr.length;
            while (i < length) {
                menu.add(strArr[i]);
                i++;
            }
        } else if (this.lang.equals("asami")) {
            strArr = this.menu_items_asami;
            length = strArr.length;
            while (i < length) {
                menu.add(strArr[i]);
                i++;
            }
        } else {
            strArr = this.menu_items_oriya;
            length = strArr.length;
            while (i < length) {
                menu.add(strArr[i]);
                i++;
            }
        }
        new NavigationView.OnNavigationItemSelectedListener() {
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                drawer.closeDrawers();
                return true;
            }
        };
        // Drawer item clicks are routed to this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Picks the news endpoint for lang, blocks the screen with a dialog, and fetches one headline
     * for the marquee. For example, status 1 with result.name "Rain alert" shows both the label
     * and the ticker with that text.
     */
    private void loadnews() {
        if (this.lang.equals("English")) {
            this.newsurl = "https://agri-portal.example/mobile_api/home_news.php";
        } else if (this.lang.equals("hindi")) {
            this.newsurl = "https://agri-portal.example/mobile_api/portal_hindi/home_news.php";
        } else if (this.lang.equals("asami")) {
            this.newsurl = "https://agri-portal.example/mobile_api/portal_asami/home_news.php";
        } else {
            this.newsurl = "https://agri-portal.example/mobile_api/portal_odiya/home_odiya.php";
        }
        // The arguments false, false make the dialog determinate and not cancelable by the user.
        // Both the success and error listeners hide it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "Loading Please wait...", false, false);
        // The request body is null because the news endpoint takes no parameters.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, this.newsurl, null, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject headlines) {
                try {
                    // A status of 0 means there is no news, so both the ticker and its label are
                    // hidden.
                    if (headlines.getInt("status") == 0) {
                        marquee_text.setVisibility(View.GONE);
                        newslabel.setVisibility(View.GONE);
                    } else {
                        result = headlines.getJSONObject("result");
                        news_title = result.getString("name");
                        // org.json's getString returns the text "null" for a JSON null, so a null
                        // name is caught by comparing with that string.
                        if (news_title.equals("null")) {
                            marquee_text.setVisibility(View.GONE);
                            newslabel.setVisibility(View.GONE);
                        } else {
                            marquee_text.setVisibility(View.VISIBLE);
                            newslabel.setVisibility(View.VISIBLE);
                            marquee_text.setText(news_title);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hiding happens after the try block, so a response that fails to parse still
                // removes the dialog.
                loading.hide();
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                loading.hide();
            }
        });
        // A new Volley request queue is created for this single request each time loadnews runs.
        Volley.newRequestQueue(this).add(request);
    }

    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, and only otherwise returns to language selection.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            return;
        }
        startActivity(new Intent(this, LangchooseActivity.class));
        finish();
    }

    /**
     * True only when an active network exists and reports itself both available and connected.
     * When it returns false, it shows its own "No internet" toast.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Compares the clicked item's title with the drawer literals of all four languages. Each title
     * opens its screen, and every path then closes the drawer and returns true. A title that
     * matches none of them only closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.toString() == "About Us") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else if (item.toString() == "Contact Us") {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        } else if (item.toString() == "Team") {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        } else if (item.toString() == "Citation") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "Privacy Policy") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        } else if (item.toString() == "Legal Disclaimer") {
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
        } else if (item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else if (item.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        } else if (item.toString() == "\u091f\u0940\u092e") {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        } else if (item.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        } else if (item.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        } else if (item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else if (item.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        } else if (item.toString() == "\u09a6\u09b2") {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        } else if (item.toString() == "Citation ") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        } else if (item.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Handles the six buttons registered with this listener. Every language passes lang as the
     * "language" extra to the rice-trade, fertilizer and pest screens. The advisory button opens
     * the combined news and expert screen. Unknown ids return without action.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.e_advisory:
                if (this.lang.equals("English")) {
                    consultexport();
                    return;
                } else {
                    consultexport();
                    return;
                }
            case R.id.erice_btn: {
                if (this.lang.equals("English")) {
                    Intent intent = new Intent(this, EriceActivity.class);
                    intent.putExtra("language", this.lang);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(this, EriceActivity.class);
                intent.putExtra("language", this.lang);
                startActivity(intent);
                return;
            }
            case R.id.fert_calc_btn: {
                if (this.lang.equals("English")) {
                    Intent intent = new Intent(this, FertCalculation.class);
                    intent.putExtra("language", this.lang);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(this, FertCalculation.class);
                intent.putExtra("language", this.lang);
                startActivity(intent);
                return;
            }
            // The button named mktprice opens WeatherActivity and passes no language extra.
            case R.id.mktprice_btn:
                startActivity(new Intent(this, WeatherActivity.class));
                return;
            // Sends the same "rice_news" extra that the marquee tap sends, so both open the same
            // news view.
            case R.id.news_btn: {
                Intent i = new Intent(this, NewsActivity.class);
                i.putExtra("rice_news", "rice_news");
                startActivity(i);
                return;
            }
            case R.id.pest_solution_btn: {
                if (this.lang.equals("English")) {
                    Intent intent = new Intent(this, PestSolution.class);
                    intent.putExtra("language", this.lang);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(this, PestSolution.class);
                intent.putExtra("language", this.lang);
                startActivity(intent);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Opens the combined news and expert screen used by the advisory button.
     */
    private void consultexport() {
        startActivity(new Intent(this, CombineNewsAndExpert.class));
    }

    /**
     * Builds an update prompt that cannot be dismissed by tapping outside it. Update opens the
     * app's store page in a browser or store app, and Cancel only closes the dialog.
     */
    private void message() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("new version application available, update now ");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HomeActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dravatec.ricexpert&hl=en")));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * POSTs the installed version to a server and shows the update prompt when the reply's message
     * says an update is available. The progress dialog is dismissed only after the "status" and
     * "message" fields have been read.
     */
    private class checkUpdate extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(HomeActivity.this);
            this.progressDialog.setMessage("Please Wait....");
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        }

        /**
         * Sends {"version": versionCode} as a JSON body to params[0]. On HTTP 200 it returns the
         * body line by line, each line ending in "\n". On any other code it returns the status
         * message text. If an IOException or JSONException occurs, the earlier value of response
         * is returned unchanged.
         */
        protected String doInBackground(String... params) {
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(params[0]).openConnection();
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept", "application/json");
                httpURLConnection.setRequestMethod("POST");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("version", HomeActivity.this.version);
                OutputStreamWriter wr = new OutputStreamWriter(httpURLConnection.getOutputStream());
                wr.write(jsonObject.toString());
                wr.flush();
                StringBuilder sb = new StringBuilder();
                // getResponseCode sends the request and waits for the reply, so it must come after
                // the body has been written and flushed.
                int HttpResult = httpURLConnection.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                    while (true) {
                        String line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line + "\n");
                    }
                    br.close();
                    HomeActivity.this.response = sb.toString();
                } else {
                    HomeActivity.this.response = httpURLConnection.getResponseMessage();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return HomeActivity.this.response;
        }

        /**
         * Parses the reply on the UI thread. Only a message that equals "Update Available" after
         * trimming shows the dialog. If the reply cannot be parsed, the exception is logged and
         * the dialog stays open.
         */
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                String result = jsonObject.getString("status");
                String message = jsonObject.getString("message").trim();
                this.progressDialog.dismiss();
                if (message.equals("Update Available")) {
                    HomeActivity.this.message();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the parent category list for the grid. It shows a white cover and a progress
     * dialog, fetches and parses the list off the UI thread, then removes the cover and attaches a
     * new adapter.
     */
    private class ShowData extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        /**
         * no_image covers the empty grid while loading. onPostExecute hides it again.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            no_image.setVisibility(View.VISIBLE);
            this.progressDialog = new ProgressDialog(HomeActivity.this);
            this.progressDialog.setMessage("Please Wait....");
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        }

        /**
         * Sends a GET to the category URL. Only a 200 reply is read and parsed into arrayList. Any
         * other status stores the status message in response and leaves the list empty, so the
         * grid shows nothing.
         */
        protected String doInBackground(String... params) {
            HttpURLConnection httpURLConnection = null;
            try {
                httpURLConnection = (HttpURLConnection) new URL(HomeActivity.this.url).openConnection();
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept", "application/json");
                httpURLConnection.setRequestMethod("GET");
                StringBuilder sb = new StringBuilder();
                int HttpResult = httpURLConnection.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"))) {
                        while (true) {
                            String line = br.readLine();
                            if (line == null) {
                                break;
                            }
                            sb.append(line + "\n");
                        }
                    }
                    HomeActivity.this.response = sb.toString();
                    // Parsing runs on the background thread, so arrayList is complete before
                    // onPostExecute builds the adapter.
                    parseResponse(HomeActivity.this.response);
                } else {
                    HomeActivity.this.response = httpURLConnection.getResponseMessage();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The connection is released in finally, so failed reads also disconnect.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return HomeActivity.this.response;
        }

        /**
         * Turns each element of the response's "result" array into a CategoryDisease and appends
         * it to arrayList. Missing "short_image", "catname" or "id" keys become empty strings
         * through optString.
         */
        private void parseResponse(String response) {
            try {
                JSONArray jsonArray = new JSONObject(response).getJSONArray("result");
                // If the body has no "result" array, getJSONArray throws a JSONException, which
                // the catch below handles, so the grid stays empty.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    CategoryDisease category = new CategoryDisease();
                    // Spaces in the file name are encoded so the URL stays valid. For example,
                    // "leaf blast.png" becomes the category upload path followed by
                    // "leaf%20blast.png".
                    String cat_image = "https://agri-portal.example/admin/upload/category/" + jsonObject.optString("short_image").replace(" ", "%20");
                    String cat_name = jsonObject.optString("catname");
                    String cat_id = jsonObject.optString("id");
                    category.setCat_img(cat_image);
                    category.setCat_title(cat_name);
                    category.setId(cat_id);
                    HomeActivity.this.arrayList.add(category);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The screen was closed or rotated while the fetch ran; a new screen loads its own.
            if (HomeActivity.this.isDestroyed()) {
                return;
            }
            no_image.setVisibility(View.GONE);
            this.progressDialog.dismiss();
            // The adapter is built only here on the UI thread, over the list that doInBackground
            // has already filled. If no category parsed, the grid is empty.
            HomeActivity.this.adpter = new SolventRecycleViewAdapter(HomeActivity.this, HomeActivity.this.arrayList);
            HomeActivity.this.rView.setAdapter(HomeActivity.this.adpter);
        }
    }
}
