/*
 * Shows a list of government scheme entries for one category, fetched as JSON from a server whose
 * path depends on the language saved in shared preferences. onCreate reads the category id from
 * the intent extra "title" and the language under "key_name", picks the URL, and starts FetchNews
 * only when a network is connected. It then fills the navigation drawer with the label array for
 * that same language. FetchNews shows a progress dialog, downloads and parses the reply into
 * arrayList on a background thread, and onPostExecute binds that list to the ListView through
 * NewsAdapter. onNavigationItemSelected opens a screen chosen by the tapped label's text.
 */
package com.dravatec.ricexpert.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.NewsAdapter;
import com.dravatec.ricexpert.helper.NewsHelper;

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

public class GovtScheme extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ListView list_news;
    /**
     * Preferences file from which onCreate reads the chosen language under the key "key_name".
     */
    public static final String mypreference = "mypref";
    /**
     * Only "English", "hindi" and "asami" get their own URL and menu. Any other value, including
     * the default "No Data found" when the key is absent, falls to the final else branch in both
     * choices.
     */
    String lang;
    NewsAdapter adapter;
    String url;
    /**
     * Written by FetchNews on its background thread. It holds the body text on HTTP 200 and the
     * status message otherwise. After an exception it keeps whatever it held before, which is null
     * on the first fetch.
     */
    String response;
    /**
     * Created empty once in onCreate and filled by parseResponse on the background thread. It is
     * handed to the adapter only in onPostExecute, after the fetch has finished.
     */
    ArrayList<NewsHelper> arrayList;

    /**
     * The four menu arrays keep the same order of six entries: about, contact, team, citation,
     * privacy, legal. onNavigationItemSelected maps each label to its screen by its text.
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
    String s_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = findViewById(R.id.toolbar_home);
        ImageView img_search=toolbar.findViewById(R.id.img_search);
        ImageView img_home=toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The category id sent as the schemeCtgId query value. If the intent carries no "title"
        // extra this becomes null, and string concatenation then appends the text "null" to the
        // URL.
        s_id=getIntent().getStringExtra("title");
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // Read before any URL or menu choice, since both branch on this value.
        lang = sharedPreferences.getString("key_name", "No Data found");
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so leaving the search
                // screen does not return to it.
                finish();
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it
                // (this one included) are cleared instead of a second home screen being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        list_news = findViewById(R.id.list_news);
        arrayList = new ArrayList<>();


        // With no connection, no fetch starts and the list never receives an adapter, so it stays
        // blank.
        if (checkInternetConnection()) {
            if (lang.equals("English")) {
                // For example, lang "English" and s_id "3" give the English path ending in
                // schemeCtgId=3. The other branches differ only in the language folder of the
                // path.
                url = "https://nrri.in/mobile_api/govt_scheme.php?schemeCtgId=" + s_id;
            } else if (lang.equals("hindi")) {
                url = "https://nrri.in/mobile_api/nrri_hindi/govt_scheme.php?schemeCtgId=" + s_id;
            } else if (lang.equals("asami")) {
                url = "https://nrri.in/mobile_api/nrri_asami/govt_scheme.php?schemeCtgId=" + s_id;
            } else {
                url = "https://nrri.in/mobile_api/nrri_odiya/govt_scheme.php?schemeCtgId=" + s_id;
            }
            // The fetch runs asynchronously, so onCreate goes on to build the drawer while the
            // download is in progress.
            new FetchNews().execute(url);
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        }
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // Uses the same language test as the URL choice, so the drawer labels match the language
        // of the content.
        if (lang.equals("English")) {
            for (int i = 0; i < menu_items_english.length; i++) {
                menu.add(menu_items_english[i]);
            }
        } else if (lang.equals("hindi")) {
            for (int i = 0; i < menu_items_hindi.length; i++) {
                menu.add(menu_items_hindi[i]);
            }
        } else if (lang.equals("asami")) {
            for (int i = 0; i < menu_items_asami.length; i++) {
                menu.add(menu_items_asami[i]);
            }
        } else {
            for (int i = 0; i < menu_items_oriya.length; i++) {
                menu.add(menu_items_oriya[i]);
            }
        }
        NavigationView.OnNavigationItemSelectedListener navListener =
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        {
                            drawer.closeDrawers();
                        }
                        return true;
                    }
                };
        // The activity itself handles drawer taps, through onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Returns true only when an active network exists and reports itself available and connected.
     * On false it shows its own toast before returning.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must come first to avoid a NullPointerException on the following calls.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {

            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key first closes an open drawer. Only when the drawer is closed does it leave
        // the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each branch compares the tapped item's text with one of the label literals from the menu
        // arrays. If an array entry is edited without its branch here, that item opens nothing but
        // still closes the drawer.
        if (item.toString() == "About Us") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (item.toString() == "Contact Us") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        } else if (item.toString() == "Team") {
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        } else if (item.toString() == "Citation") {
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        } else if (item.toString() == "Privacy Policy") {
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        } else if (item.toString() == "Legal Disclaimer") {
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u091f\u0940\u092e") {
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923") {
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f") {
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923") {
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u09a6\u09b2") {
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        } else if (item.toString() == "Citation ") {
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ") {
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        }

        // Runs after every tap, matched or not, so the drawer always closes.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Downloads the scheme list for the URL given to execute and fills arrayList from it. The UI
     * is touched only in onPreExecute and onPostExecute, which run on the main thread.
     */
    private class FetchNews extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is tied to this activity and stays up until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(GovtScheme.this);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(params[0]);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                // Only headers are set. A GET sends no body, so the Content-Type header carries no
                // data.
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod("GET");

                StringBuilder result = new StringBuilder();

                // Calling getResponseCode sends the request and blocks this background thread
                // until the status line arrives.
                int responseCode = urlConnection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Decodes the body as UTF-8 line by line and rejoins the lines with "\n". The
                    // reader closes before the connection is released in finally.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"))) {
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            result.append(line + "\n");
                        }
                    }
                    response = result.toString();
                    // Parsing happens here on the background thread, so arrayList is complete
                    // before doInBackground returns.
                    parseResponse(response);
                } else {
                    // A non-200 reply is not parsed, so the list stays empty.
                    response = urlConnection.getResponseMessage();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // urlConnection is still null if the URL constructor or openConnection threw, so
                // the guard avoids calling disconnect on nothing.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // onPostExecute does not use this value beyond passing it to super. The list it shows
            // comes from arrayList.
            return response;
        }

        /**
         * Expects an object shaped like {"result":[{"heading":...,"description":...},...]} and
         * appends one NewsHelper per element, in array order; for example, a two-element array
         * yields two rows. A missing "result" adds nothing, and optString returns "" for a missing
         * key. A body that is not a JSON object throws in the constructor and adds nothing.
         */
        private void parseResponse(String jsonResponse) {
            try {
                JSONObject jsonObject = new JSONObject(jsonResponse);
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        NewsHelper adapterData = new NewsHelper();

                        String heading = object.optString("heading");
                        String description = object.optString("description");
                        adapterData.setTittle(heading);
                        adapterData.setDesc(description);
                        arrayList.add(adapterData);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The screen was closed or rotated while the fetch ran; a new screen loads its own.
            if (isDestroyed()) {
                return;
            }
            // Runs only when the activity is still alive, which is the case where the dialog is
            // still attached to a live window.
            progressDialog.dismiss();

            // Binds the adapter to the same list filled in the background. If the fetch failed or
            // returned no items, the list shows no rows.
            adapter = new NewsAdapter(GovtScheme.this, arrayList);
            list_news.setAdapter(adapter);

        }
    }
}
