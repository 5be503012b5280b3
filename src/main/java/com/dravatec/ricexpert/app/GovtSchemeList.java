/*
 * Shows a list of government scheme categories fetched from a web service, in one of four
 * languages picked by a value saved in shared preferences. onCreate reads that language, picks the
 * matching endpoint and drawer labels, and starts a FetchNews task when a network is connected.
 * The task downloads JSON on a background thread, parses each entry of its result array into
 * NewsHelper objects in the shared arrayList, and then, on the UI thread, binds that list to the
 * ListView through GovtSchemListAdapter. Drawer taps reach onNavigationItemSelected, which
 * compares the tapped item's text with the labels of all four languages and then closes the
 * drawer.
 */
package com.dravatec.ricexpert.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.GovtSchemListAdapter;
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

public class GovtSchemeList extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    ListView list_news;
    /**
     * Filled by FetchNews.parseResponse on the background thread and given to the adapter only in
     * onPostExecute, after parsing has finished.
     */
    ArrayList<NewsHelper> arrayList;
    GovtSchemListAdapter adapter;
    /**
     * Endpoint chosen in onCreate from lang; FetchNews reads this field, so it must be set before
     * execute is called.
     */
    String url;
    /**
     * Last fetch result: the body on HTTP 200, the status message otherwise, and left unchanged if
     * an exception is thrown.
     */
    String response;
    /**
     * Language tag read in onCreate; only "English", "hindi" and "asami" are matched exactly, and
     * every other value selects the last branch.
     */
    String lang;
    /**
     * Name of the shared preference file that the language value is read from.
     */
    public static final String mypreference = "mypref";
    /**
     * Drawer labels for the fallback language; each of the four label arrays has six entries in
     * the same order as menu_items_english, and onNavigationItemSelected pairs position i of every
     * array with the same target activity.
     */
    String menu_items_oriya[] = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40",
            "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d",
            "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e",
            "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String menu_items_english[] = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer"};
    String menu_items_hindi[] = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902",
            "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902",
            "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923",
            "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f",
            "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String menu_items_asami[] = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7",
            "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2",
            "Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ",
            "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        ImageView search = (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView home = (ImageView) toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // If no language was saved, the default "No Data found" matches none of the named
        // languages, so the fallback endpoint and menu_items_oriya are used.
        lang = sharedpreferences.getString("key_name", "No Data found");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                // finish removes this screen, so Back from the search screen does not return here.
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // If HomeActivity is already in the task, CLEAR_TOP closes the activities above
                // it, this one included, instead of stacking another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        list_news=(ListView)findViewById(R.id.list_news);
        arrayList=new ArrayList<>();
        // Without a connected network no request is made; the list stays empty and no adapter is
        // ever set. For example, lang "hindi" with a network selects the hindi endpoint.
        if (checkInternetConnection()){
            if (lang.equals("English")) {
                url="https://nrri.in/mobile_api/govt_scheme_category.php";
            } else if (lang.equals("hindi")) {
                url="https://nrri.in/mobile_api/nrri_hindi/govt_scheme_category.php";
            } else if (lang.equals("asami")) {
                url="https://nrri.in/mobile_api/nrri_asami/govt_scheme_category.php";
            } else {
                url="https://nrri.in/mobile_api/nrri_odiya/govt_scheme_category.php";
            }
                // Runs asynchronously, so onCreate goes on setting up the drawer while the request
                // is in flight.
                new FetchNews().execute(url);
            }else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        }

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation icon; syncState makes the icon match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView)findViewById( R.id.nav_view );
        Menu menu = navigationView.getMenu();
        // Adds the six labels of the chosen language at runtime, in array order; for example lang
        // "asami" adds the six menu_items_asami entries, and any other unmatched value adds
        // menu_items_oriya.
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
                    public boolean onNavigationItemSelected(MenuItem item) {
                        drawer.closeDrawers();
                        return true;
                    }
                };
        // The activity itself is registered, so drawer taps go to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
    }
    /**
     * Returns true only when an active network exists and reports both available and connected;
     * otherwise it shows a toast itself before returning false.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();

        }
        return false;
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        if (menuItem.toString() == "About Us") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "Contact Us") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "Team") {
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "Citation") {
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "Privacy Policy") {
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "Legal Disclaimer") {
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38"){
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d"){
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        }else if (menuItem.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902"){
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u091f\u0940\u092e"){
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923"){
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        }else if (menuItem.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995"){
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u09a6\u09b2"){
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "Citation "){
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf "){
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        } else if (menuItem.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        }
        // Runs for every tap, matched or not, so the drawer always closes; returning true marks
        // the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
    /**
     * Downloads the category JSON off the UI thread and fills arrayList; a new instance is made
     * for each request, since an AsyncTask can be executed only once.
     */
    private class FetchNews extends AsyncTask<String ,Void,String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, both of which run on the UI
         * thread.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(GovtSchemeList.this);
            progressDialog.setMessage("Please Wait....");
            // Touches outside the dialog do not dismiss it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
                URL url1 =new URL(url);
                connection=(HttpURLConnection) url1.openConnection();
                connection.setDoInput(true);
                connection.setRequestProperty("Content-Type","application/json");
                connection.setRequestProperty("Accept","application/json");
                connection.setRequestMethod("GET");
                StringBuilder sb = new StringBuilder();
                // getResponseCode sends the request, so the request method and headers have to be
                // set before this call.
                int HttpResult =connection.getResponseCode();
                if (HttpResult==HttpURLConnection.HTTP_OK){
                    try (BufferedReader br=new BufferedReader(new InputStreamReader(
                            connection.getInputStream(),"utf-8"))) {
                        String line =null;
                        while((line=br.readLine())!=null){
                            // readLine strips line endings, so a newline is added back after each
                            // line.
                            sb.append(line+"\n");
                        }
                    }
                    response = sb.toString();
                    // Parsing happens only for HTTP 200 bodies, before onPostExecute runs, so the
                    // adapter always sees the finished list.
                    parseResponse(response);
                }else {
                    // For non-200 replies the status message is kept in response and nothing is
                    // parsed, so the list stays empty.
                    response=connection.getResponseMessage();
                }
            } catch (MalformedURLException e) {
                // On any exception the stack trace is printed, response keeps its previous value
                // (null on the first run) and arrayList gets no new entries.
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // connection is null only when building the URL or opening the connection failed.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return response;
        }
        /**
         * Expects an object with a "result" array; for example
         * {"result":[{"id":"7","name":"Seeds"}]} adds one NewsHelper with tittle "7" and desc
         * "Seeds", and optString gives "" for a missing key.
         */
        private void parseResponse(String response) {
            try {
                // Throws JSONException, caught below, if the text is not a JSON object; nothing is
                // added then.
                JSONObject jsonObject =new JSONObject(response);
                // optJSONArray returns null instead of throwing when "result" is missing or is not
                // an array, which leaves arrayList unchanged.
                JSONArray array =jsonObject.optJSONArray("result");

                if (array!=null){
                    for (int i=0; i<array.length(); i++){
                        JSONObject jsonObject1=array.optJSONObject(i);
                        String tittle,desc;
                        NewsHelper newsHelper=new NewsHelper();
                        tittle=jsonObject1.optString("id");
                        desc =jsonObject1.optString("name");
                        newsHelper.setTittle(tittle);
                        newsHelper.setDesc(desc);
                        arrayList.add(newsHelper);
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
            // Reached only while the activity is still alive, so the dialog's window can still be
            // dismissed.
            progressDialog.dismiss();
            // A new adapter is built over the filled arrayList; an empty list yields an empty
            // ListView.
            adapter=new GovtSchemListAdapter(GovtSchemeList.this,arrayList);
            list_news.setAdapter(adapter);
        }
    }
}
