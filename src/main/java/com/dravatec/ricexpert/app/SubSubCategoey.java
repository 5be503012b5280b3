/*
 * Shows one level of a category tree fetched from a remote JSON API and lets the user step down
 * through it. onCreate reads the saved language and the parent id, breadcrumb and info text from
 * the intent, fills the navigation drawer with labels in that language, picks the matching
 * endpoint, and starts FetchData. FetchData downloads the list and parses it into arrayList off
 * the UI thread, then binds it to the list view. Tapping a row opens either DescriptionActivity or
 * another instance of this activity one level deeper, passing the growing breadcrumb along. The
 * fields id, url, arrayList and tittle_parent are shared between onCreate, the task and the row
 * click handler.
 */
package com.dravatec.ricexpert.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.CategoryListAdapter;
import com.dravatec.ricexpert.helper.SubCategory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen per tree level: each deeper level is a new instance of this class stacked on the
 * previous one.
 */
public class SubSubCategoey extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Parent id taken from the intent; it becomes the parent_id query value of the request.
     */
    String id;
    String tittle;
    /**
     * Breadcrumb text. After onCreate it holds the incoming path plus this level's title, and that
     * extended value is what gets passed to child screens.
     */
    String tittle_parent;
    /**
     * Passed through unchanged to every screen opened from a row.
     */
    String tittle_info;
    /**
     * Set in onCreate before the task starts; FetchData.doInBackground reads this field rather
     * than its params argument.
     */
    String url;
    ListView list_cat;
    CategoryListAdapter adapter;
    /**
     * Filled by parseResponse on the background thread and handed to CategoryListAdapter in
     * onPostExecute.
     */
    ArrayList<SubCategory> arrayList;
    String response;
    /**
     * Name of the SharedPreferences file that holds the chosen language under "key_name".
     */
    public static final String mypreference = "mypref";

    TextView tv_catTiile;
    String lang;

    /**
     * Each of the four label arrays holds six entries in the same order, and
     * onNavigationItemSelected sends position 0 to AboutUsActivity, 1 to ContactActivity, 2 to
     * AllTeamActivity, 3 to CitationActivity, 4 to PrivaceActivity and 5 to LegalActivity. Its
     * branches repeat these literals character for character, trailing spaces included, so a label
     * edited here must be edited there too.
     */
    String menu_items_oriya[] = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40",
            "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d",
            "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e",
            "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String menu_items_english[] = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal " +
            "Disclaimer"};
    String menu_items_hindi[] = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902",
            "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902",
            "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923",
            "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f",
            "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String menu_items_asami[] = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7",
            "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2",
            "Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ",
            "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};

    /**
     * Wires the toolbar, drawer and list, reads the language and intent extras, then starts the
     * fetch. The task is started only here, so each instance loads its level once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_sub_categoey);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        ImageView iv_search = (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView iv_home = (ImageView) toolbar.findViewById(R.id.img_home);

        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden; the location is shown in tv_catTiile instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // The default "No Data found" matches none of the three checked names, so a missing
        // preference falls into the last branch of both the menu choice and the URL choice.
        lang = sharedpreferences.getString("key_name", "No Data found");


        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent search_intt = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(search_intt);
                // Finishing here removes this level from the back stack, so Back from the search
                // screen does not return to it.
                finish();
            }
        });

        iv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intt = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and
                // every screen above it is closed, including any stack of nested category levels.
                intt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intt);
            }
        });


        list_cat = (ListView)findViewById(R.id.list_subcat);
        tv_catTiile = (TextView)findViewById(R.id.tv_subTittle);
        // Must exist before FetchData runs, because parseResponse adds to it and onPostExecute
        // passes it to the adapter.
        arrayList = new ArrayList<>();

        Intent getIntt = getIntent();
        id = getIntt.getStringExtra("id");
        tittle = getIntt.getStringExtra("title");
        tittle_parent = getIntt.getStringExtra("tittle_parent");
        tittle_info = getIntt.getStringExtra("tittle_info");
        // Builds the breadcrumb, e.g. incoming "Rice" and title "Pests" give "Rice >> Pests". A
        // missing extra is concatenated as the text "null".
        tittle_parent = tittle_parent +" >> "+tittle;
        tv_catTiile.setText(tittle_parent);


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Syncs the toggle icon with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();

        // The comparisons are case-sensitive: "English" is capitalised while "hindi" and "asami"
        // are lower case. Any other value uses menu_items_oriya.
        if (lang.equals("English")) {

            for (int i = 0; i < menu_items_english.length; i++) {

                menu.add(menu_items_english[i]);
            }
        }

        else if (lang.equals("hindi")) {

            for (int i = 0; i < menu_items_hindi.length; i++) {

                menu.add(menu_items_hindi[i]);
            }
        }

        else if (lang.equals("asami")) {

            for (int i = 0; i < menu_items_asami.length; i++) {

                menu.add(menu_items_asami[i]);

            }
        }

        else {

            for (int i = 0; i < menu_items_oriya.length; i++) {

                menu.add(menu_items_oriya[i]);
            }

        }
        NavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                drawer.closeDrawers();
            return true;
            }

        };
        // Drawer taps are routed to this activity's own onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        /** <--- First URl with sub category id -> parent id ---> **/
        if (lang.equals("English")) {

            // Appends id directly to the parent_id parameter, e.g. id "12" gives parent_id=12. The
            // other branches differ only in the language folder in the path, following the same
            // language checks as the menu above.
            url = "https://content.example/mobile_api/sub_category.php?parent_id=" + id + "";
        }
        else if (lang.equals("hindi")) {

            url = "https://content.example/mobile_api/hindi/sub_category.php?parent_id=" + id + "";
        }

        else if (lang.equals("asami")) {

            url = "https://content.example/mobile_api/asami/sub_category.php?parent_id=" + id + "";
        }
        else {

            url = "https://content.example/mobile_api/odiya/sub_category.php?parent_id=" + id + "";
        }

        // Runs asynchronously; onCreate returns before any data arrives.
        new FetchData().execute(url);
    }

    /**
     * Back first closes an open drawer; only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each branch pairs one label literal from the four arrays with one destination screen,
     * following the index order noted on the arrays.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        if (menuItem.toString() == "About Us") {

                Intent intent = new Intent(getApplicationContext(),AboutUsActivity.class);
                startActivity(intent);

        }
     else if (menuItem.toString() == "Contact Us") {
            Intent intent = new Intent(getApplicationContext(),ContactActivity.class);
            startActivity(intent);

        }

     else if (menuItem.toString() == "Team") {
            Intent intent = new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(intent);

        }

     else if (menuItem.toString() == "Citation") {
            Intent intent = new Intent(getApplicationContext(),CitationActivity.class);
            startActivity(intent);

        }

     else if (menuItem.toString() == "Privacy Policy") {
            Intent intent = new Intent(getApplicationContext(),PrivaceActivity.class);
            startActivity(intent);

        }
     else if (menuItem.toString() == "Legal Disclaimer") {
            Intent intent = new Intent(getApplicationContext(),LegalActivity.class);
            startActivity(intent);

        }

    else if (menuItem.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
        Intent intent = new Intent(getApplicationContext(),AboutUsActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
        Intent intent = new Intent(getApplicationContext(),ContactActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
        Intent intent = new Intent(getApplicationContext(),AllTeamActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
        Intent intent = new Intent(getApplicationContext(),CitationActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
        Intent intent = new Intent(getApplicationContext(),PrivaceActivity.class);
        startActivity(intent);

    }
    else if (menuItem.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
        Intent intent = new Intent(getApplicationContext(),LegalActivity.class);
        startActivity(intent);

    }


    else if (menuItem.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {

        Intent intent = new Intent(getApplicationContext(),AboutUsActivity.class);
        startActivity(intent);

    }
    else if (menuItem.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
        Intent intent = new Intent(getApplicationContext(),ContactActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "\u091f\u0940\u092e") {
        Intent intent = new Intent(getApplicationContext(),AllTeamActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923") {
        Intent intent = new Intent(getApplicationContext(),CitationActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f") {
        Intent intent = new Intent(getApplicationContext(),PrivaceActivity.class);
        startActivity(intent);

    }
    else if (menuItem.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923") {
        Intent intent = new Intent(getApplicationContext(),LegalActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
        Intent intent = new Intent(getApplicationContext(),AboutUsActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
        Intent intent = new Intent(getApplicationContext(),ContactActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "\u09a6\u09b2") {
        Intent intent = new Intent(getApplicationContext(),AllTeamActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "Citation ") {
        Intent intent = new Intent(getApplicationContext(),CitationActivity.class);
        startActivity(intent);

    }

    else if (menuItem.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ") {
        Intent intent = new Intent(getApplicationContext(),PrivaceActivity.class);
        startActivity(intent);

    }
    else if (menuItem.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
        Intent intent = new Intent(getApplicationContext(),LegalActivity.class);
        startActivity(intent);

    }

        // Runs after the branch chain whether or not a branch was taken, so the drawer always
        // closes and the item is always reported as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fetches and parses one level of the tree, then builds the list and its click handling on the
     * UI thread.
     */
    private class FetchData extends AsyncTask<String, Void, String> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is tied to this activity instance and is dismissed in onPostExecute.
            progressDialog = new ProgressDialog(SubSubCategoey.this);
            progressDialog.setMessage("Please Wait....");
            // Touches outside the dialog do not close it, so it stays up until the task finishes.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection urlConnection_test = null;
            try {
                // Uses the outer url field, so the argument passed to execute only matters because
                // it holds the same value.
                URL url_test = new URL(url);
                urlConnection_test = (HttpURLConnection) url_test.openConnection();

                urlConnection_test.setDoInput(true);
                urlConnection_test.setRequestProperty("Content-Type", "application/json");
                urlConnection_test.setRequestProperty("Accept", "application/json");
                urlConnection_test.setRequestMethod("GET");


                StringBuilder responce = new StringBuilder();
                int httpsResult = urlConnection_test.getResponseCode();
                // The body is read and parsed only for HTTP 200. Any other status leaves arrayList
                // untouched, so the list ends up empty.
                if (httpsResult == HttpURLConnection.HTTP_OK) {

                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection_test.getInputStream(), "utf-8"))) {
                        String line1 = null;
                        while ((line1 = reader.readLine()) != null) {
                            // A newline is appended after each line; JSON whitespace rules make
                            // this harmless to parsing.
                            responce.append(line1 + "\n");
                        }
                    }
                    response = responce.toString();
                    // Parsing happens here on the background thread, so arrayList is complete
                    // before onPostExecute runs.
                    parseResponse(response);
                } else {
                    // Non-OK status: keep the server's status message
                    response = urlConnection_test.getResponseMessage();

                }
            } catch (MalformedURLException e) {
                // On any of these exceptions the stack trace is printed and response keeps its
                // earlier value, which is null on the first run. The list then shows whatever
                // arrayList already holds.
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection_test != null) {
                    // Runs on success and on failure, releasing the connection in both cases.
                    urlConnection_test.disconnect();
                }
            }
            return response;
        }

        /**
         * Expects an object with a "result" array of rows. A missing or non-array "result" adds
         * nothing, and a body that is not a JSON object is caught below, also adding nothing.
         */
        private void parseResponse(String result) {
            try {

                JSONObject jobj_test = new JSONObject(result);
                JSONArray jArr = jobj_test.optJSONArray("result");
                if (jArr != null) {

                    for (int i = 0; i < jArr.length(); i++) {

                        // Rows are appended in array order, and that order becomes the list order.
                        JSONObject json_data = jArr.optJSONObject(i);
                         SubCategory subCategory = new SubCategory();

                        // optString returns "" for a missing key, so a row without catname shows
                        // an empty title rather than failing.
                        String catname = json_data.optString("catname");
                        String id1 = json_data.optString("id");
                        // optInt returns 0 when the key is missing or not numeric, which makes
                        // that row open DescriptionActivity when tapped.
                        int is_sub = json_data.optInt("is_sub");

                        subCategory.setSubCat_tittle(catname);
                        subCategory.setIs_sub(is_sub);
                        subCategory.setId(id1);
                        arrayList.add(subCategory);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // By this point doInBackground has finished, so arrayList holds every parsed row.
            super.onPostExecute(result);
            // The screen was closed or rotated while the fetch ran; a new screen loads its own.
            if (isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            // The adapter is created only after parsing. Until then the list has no adapter and
            // shows nothing.
            adapter = new CategoryListAdapter(SubSubCategoey.this, arrayList);
            list_cat.setAdapter(adapter);
            list_cat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

                    // position indexes the adapter's data, i.e. the order of rows in the "result"
                    // array.
                    SubCategory subCategory = (SubCategory) adapter.getItem(position);
                    int is_sub = subCategory.getIs_sub();
                    String id = subCategory.getId();
                    String cat_tittle = subCategory.getSubCat_tittle();

                    // is_sub 0 marks a leaf that opens DescriptionActivity. Any other value, e.g.
                    // 1, opens another SubSubCategoey for the next level, using the row id as its
                    // parent_id.
                    if (is_sub == 0) {

                        Intent intent = new Intent(SubSubCategoey.this, DescriptionActivity.class);
                        intent.putExtra("id", id);
                        // tittle_parent already ends with this level's title, so the receiving
                        // screen gets the full path plus the tapped row's title separately.
                        intent.putExtra("tittle_parent", tittle_parent);
                        intent.putExtra("title", cat_tittle);
                        intent.putExtra("tittle_info",tittle_info);
                        startActivity(intent);

                    } else {

                        // A new instance is pushed on top of this one, so Back returns to this
                        // level with its list still loaded.
                        Intent intent = new Intent(SubSubCategoey.this, SubSubCategoey.class);
                        intent.putExtra("id", id);
                        intent.putExtra("title", cat_tittle);
                        // The next level appends cat_tittle in its own onCreate, e.g. "Rice >>
                        // Pests" becomes "Rice >> Pests >> Insects".
                        intent.putExtra("tittle_parent", tittle_parent);
                        intent.putExtra("tittle_info",tittle_info);
                        startActivity(intent);
                    }

                }
            });
        }
    }
}
