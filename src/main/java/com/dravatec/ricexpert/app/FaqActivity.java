/*
 * Shows a list of FAQ categories fetched from a web endpoint chosen by the language saved in
 * shared preferences, inside a screen with a toolbar and a navigation drawer. onCreate reads the
 * language once, fills the drawer menu with that language's six labels and, if a network is
 * connected, starts a FaqList task. FaqList shows a progress dialog, downloads and parses the JSON
 * on a background thread into arrayList, then binds that list to the ListView on the UI thread.
 * Tapping a row opens FaqNewsDetailsActivity with the row's category id; tapping a drawer item
 * opens one of six information screens and closes the drawer.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.FaqListAdapter;
import com.dravatec.ricexpert.helper.FaqHelper;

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

public class FaqActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Drawer labels used when the saved language is none of "English", "hindi" or "asami"; each of
     * the four arrays holds six labels in one order (about, contact, team, citation, privacy,
     * legal), and onNavigationItemSelected maps each label to the screen at that same position.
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
    /**
     * Each label must match its literal in onNavigationItemSelected character for character,
     * trailing spaces included, because routing compares the tapped item's text against those
     * literals.
     */
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7",
            "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2",
            "Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ",
            "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};

    /**
     * Filled with FaqList's adapter only after the download finishes; until then the list has no
     * adapter and shows nothing.
     */
    ListView list_data;
    ArrayList<FaqHelper> arrayList;
    FaqListAdapter adapter;
    /**
     * Holds either the response body or the HTTP status message from the last fetch; it is written
     * on the background thread and then returned to onPostExecute.
     */
    String response;

    /**
     * Language key read once in onCreate; "English", "hindi" and "asami" pick their own labels and
     * endpoint, and any other value, including the "No Data found" default when nothing is saved,
     * picks the oriya labels and the odiya endpoint.
     */
    String lang;
    public static final String mypreference = "mypref";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        Toolbar toolbar = findViewById(R.id.toolbar_home);
        ImageView img_search = toolbar.findViewById(R.id.img_search);
        ImageView img_home = toolbar.findViewById(R.id.img_home);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // A later change of the stored language does not affect this screen until it is created
        // again.
        lang = prefs.getString("key_name", "No Data found");

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so Back from the search
                // screen does not return to it.
                finish();
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it
                // are removed rather than a second copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        // Created before the fetch starts so that parseResponse has a list to append to; each
        // FaqList run adds its rows to this same list.
        arrayList = new ArrayList<>();

        list_data = findViewById(R.id.list);

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();

        // Builds the menu at runtime from the array for the saved language, so the labels seen
        // here are the same strings onNavigationItemSelected checks.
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


        new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {


                drawer.closeDrawers();
                return true;
            }
        };

        navigationView.setNavigationItemSelectedListener(this);


        // The network check runs first; without a connection no task starts and the list stays
        // empty.
        if (checkInternetConnection()) {
            if (lang.equals("English")) {
                // The task opens its own connection to the endpoint that matches lang.
                new FaqList().execute("https://riceinfo.example/mobile_api/parent_categories.php");
            } else if (lang.equals("hindi")) {
                new FaqList().execute("https://riceinfo.example/mobile_api/hindi/parent_categories.php");
            } else if (lang.equals("asami")) {
                new FaqList().execute("https://riceinfo.example/mobile_api/asami/parent_categories.php");
            } else {
                new FaqList().execute("https://riceinfo.example/mobile_api/odiya/parent_categories.php");
            }

        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Returns true only when there is an active network that reports itself both available and
     * connected; a null active network counts as offline, and in that case a toast is shown before
     * returning false.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // While the drawer is open, Back only closes it; the screen closes only on a Back press
        // made with the drawer shut.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Compares the tapped item's text with the six labels of each language in turn; all four
     * groups send the label at the same array position to the same activity. Whether or not a
     * label matched, the drawer is closed and true is returned, marking the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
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
        }
        // oriya start from here

        else if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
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
        }
        // hindi
        else if (item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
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
        }
// asami
        else if (item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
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
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Loads the category list off the UI thread: onPreExecute and onPostExecute run on the UI
     * thread, doInBackground on a worker thread, so arrayList is complete before onPostExecute
     * reads it.
     */
    private  class FaqList extends AsyncTask<String, Void, String> {
ProgressDialog progressDialog;

     @Override
    protected void onPreExecute() {
        super.onPreExecute();
         // The dialog is modal and cannot be dismissed by touching outside it; it stays up until
         // onPostExecute dismisses it.
         progressDialog = new ProgressDialog(FaqActivity.this);
        progressDialog.setMessage("Please Wait....");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection httpURLConnection = null;
            try {
                URL url;
                // Picks the same language endpoint that onCreate chose, again using lang.
                if (lang.equals("English")) {
                     url = new URL("https://riceinfo.example/mobile_api/parent_categories.php");
                } else if (lang.equals("hindi")) {
                     url = new URL("https://riceinfo.example/mobile_api/hindi/parent_categories.php");
                } else if (lang.equals("asami")) {
                    url = new URL("https://riceinfo.example/mobile_api/asami/parent_categories.php");
                } else {
                     url = new URL("https://riceinfo.example/mobile_api/odiya/parent_categories.php");
                }

                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setDoInput(true);
                // The request is a GET with no body; these headers only say that JSON is expected.
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept", "application/json");
                httpURLConnection.setRequestMethod("GET");
                StringBuilder stringBuilder = new StringBuilder();
                // Only an HTTP 200 reply is read and parsed; any other status leaves arrayList as
                // it was and stores the status message instead.
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The try-with-resources closes the reader even when a read fails, and the
                    // body is decoded as UTF-8 so that non-Latin category names come through
                    // intact.
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"))) {
                        String line = null;
                        while ((line = br.readLine()) != null) {
                            // readLine strips line breaks, so one is appended after each line;
                            // JSON parsing ignores that whitespace.
                            stringBuilder.append(line + "\n");
                        }
                    }
                    response = stringBuilder.toString();
                    // Parsing happens here on the worker thread, so rows are already in arrayList
                    // by the time onPostExecute runs.
                    parseResponse(response);
                } else {
                    response = httpURLConnection.getResponseMessage();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (httpURLConnection != null) {
                    // Disconnecting in finally releases the connection on success, on a non-200
                    // reply and on an exception alike.
                    httpURLConnection.disconnect();
                }
            }
            return response;
        }

        /**
         * Expects a JSON object whose "result" array holds category objects; for example,
         * {"result":[{"id":"3","catname":"Seeds"}]} adds one FaqHelper with id "3" and title
         * "Seeds".
         */
        private void parseResponse(String response) {
            try {
                JSONArray data = null;
                // A body that is not a JSON object throws JSONException, which is printed, and
                // nothing is added.
                JSONObject jsonObject = new JSONObject(response);
                // optJSONArray returns null when "result" is missing or is not an array, and the
                // null check then skips the loop, so such a reply adds no rows.
                data = jsonObject.optJSONArray("result");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.optJSONObject(i);
                        FaqHelper faqHelper = new FaqHelper();
                        // optString yields an empty string for a missing key, so a category
                        // without "catname" or "id" still gets a row with empty text.
                        String title = object.optString("catname");
                        faqHelper.setId(object.optString("id"));
                        faqHelper.setTitle(title);
                        arrayList.add(faqHelper);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The screen was closed or rotated while the fetch ran; a new screen loads its own.
            if (isDestroyed()) {
                return;
            }
            // The dismissal comes after the destroyed check because the dialog belongs to this
            // activity instance.
            progressDialog.dismiss();
            // The adapter is built from the whole accumulated list, so every row parsed so far is
            // shown.
            adapter = new FaqListAdapter(FaqActivity.this, arrayList);
            list_data.setAdapter(adapter);

            list_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // The position maps straight into the adapter's items, and the category's id
                    // is passed to the details screen under the "data" key.
                    FaqHelper faqHelper = (FaqHelper) adapter.getItem(position);
                    String category = faqHelper.getId();
                    Intent intent = new Intent(FaqActivity.this, FaqNewsDetailsActivity.class);
                    intent.putExtra("data", category);
                    startActivity(intent);

                }
            });

        }
    }
}
