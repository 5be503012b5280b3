/*
 * Shows a list of news items fetched from a remote JSON endpoint, and picks the endpoint and the
 * drawer labels from the language saved in shared preferences. onCreate reads the "rice_news"
 * intent extra as the news type and builds the address into the url field. It starts FetchNews
 * only when a network is connected. FetchNews downloads the body on a background thread, fills
 * arrayList with NewsHelper entries, and then, on the main thread, binds them to the ListView
 * through NewsAdapter. Drawer entries open information screens, and the toolbar icons jump to
 * search or home.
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

public class NewsActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener{
    ListView list_news;
    /**
     * Filled by parseResponse on the background thread and read by onPostExecute on the main
     * thread. It is handed to the adapter only after the fetch ends, so the two threads never
     * touch it at the same time.
     */
    ArrayList<NewsHelper> arrayList;
    NewsAdapter adapter;
    /**
     * Set in doInBackground, either to the body text or to the HTTP status message. It stays null
     * if an exception is caught before either assignment.
     */
    String response;
    /**
     * Assigned in onCreate before FetchNews is executed. doInBackground reads this field rather
     * than its params argument, so the address passed to execute has no effect on its own.
     */
    String url;
    public static final String mypreference = "mypref";
    /**
     * Matched case-sensitively against "English", "hindi" and "asami". Any other value, including
     * the "No Data found" default when nothing was saved, falls to the last branch, which uses the
     * odiya endpoint and menu_items_oriya.
     */
    String lang;
    /**
     * onNavigationItemSelected compares labels against literals copied from these four arrays, so
     * any edit to an entry must be repeated in the matching branch there.
     */
    String[] menu_items_oriya = { "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40","\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d", "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = {"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902","\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902","\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923","\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f","\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami={"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995","\u09a6\u09b2","Citation ","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ","\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};
    /**
     * Appended to the query string as the type parameter without encoding. If the extra is absent
     * it is null, and concatenation yields "type=null".
     */
    String news_status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        news_status=getIntent().getStringExtra("rice_news");

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_home);
        // Both icons are looked up inside the toolbar's own layout, not the activity root.
        ImageView img_search=(ImageView)toolbar.findViewById(R.id.img_search);
        ImageView img_home=(ImageView)toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // "key_name" holds the language chosen elsewhere in the app under the same "mypref" file.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        lang= pref.getString("key_name", "No Data found");

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this screen from the back stack, so pressing back in search
                // does not return here.
                Intent show=new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(show);
                finish();
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent show=new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and
                // every activity above it, this one included, is closed.
                show.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(show);
            }
        });

        list_news=(ListView)findViewById(R.id.list_news);
        arrayList=new ArrayList<NewsHelper>();
        // With no connection no adapter is ever set, so the list stays empty until the screen is
        // opened again.
        if(checkInternetConnection()) {
        // Example: lang "hindi" and news_status "x" select the hindi subpath of the same host with
        // type=x. Only the path segment differs between languages.
        if (lang.equals("English")){
             url="https://ricenews.example/mobile_api/news.php?type="+news_status ;
        }else if (lang.equals("hindi")){
            url="https://ricenews.example/mobile_api/hindi/news.php?type="+news_status;
        }else if(lang.equals("asami")){
            url="https://ricenews.example/mobile_api/asami/news.php?type="+news_status;
        }
        else {
            url="https://ricenews.example/mobile_api/odiya/news.php?type="+news_status ;
        }
        // The task reads url from the field assigned just above, so the assignment has to come
        // before this call.
        new FetchNews().execute(url);
        }
                else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();

                }

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation button. syncState then sets the button's
        // indicator to match whether the drawer is currently open.
        ActionBarDrawerToggle toggler = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggler);
        toggler.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // Drawer labels follow the same language rule as the URL. Each array lists its six entries
        // in the same order: about, contact, team, citation, privacy, legal.
        // onNavigationItemSelected maps the labels to screens by their text.
        if(lang.equals("English")) {
            for (int i = 0; i < menu_items_english.length; i++) {
                menu.add(menu_items_english[i]);
            }
        }
        else if(lang.equals("hindi")){
            for (int i = 0; i < menu_items_hindi.length; i++) {
                menu.add(menu_items_hindi[i]);

            }
        }
        else if(lang.equals("asami")){
            for (int i = 0; i < menu_items_asami.length; i++) {
                menu.add(menu_items_asami[i]);

            }
        }

        else {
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
        // The activity itself is registered, so taps reach onNavigationItemSelected below and the
        // navListener built above is not attached.
        navigationView.setNavigationItemSelectedListener(this);
    }
    /**
     * Returns true only when an active network exists, is available and is connected. In the false
     * case it shows its own toast before returning.
     */
    private boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if ( connec.getActiveNetworkInfo() != null &&
                connec.getActiveNetworkInfo().isAvailable() &&
                connec.getActiveNetworkInfo().isConnected() ){
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
            return false;
        }
    }
    @Override
    public void onBackPressed() {
        // A first back press only closes an open drawer, and a second press leaves the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // The branches come in four groups of six: English first, then literals copied from
        // menu_items_oriya, menu_items_hindi and menu_items_asami. Each group maps, in array
        // order, to the about, contact, team, citation, privacy and legal screens. A label that
        // matches no branch starts nothing.
        if (item.toString()=="About Us"){
            Intent tintent = new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(tintent);
        }else if (item.toString()=="Contact Us") {
            Intent tintent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(tintent);
        }
        else if (item.toString()=="Team") {
            Intent tintent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="Citation") {
            Intent tintent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="Privacy Policy") {
            Intent tintent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="Legal Disclaimer") {
            Intent tintent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(tintent);
        }

        else if (item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40"){
            Intent tintent = new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(tintent);
        }else if (item.toString()=="\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
            Intent tintent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(tintent);
        }
        else if (item.toString()=="\u0b1f\u0b3f\u0b2e\u0b4d") {
            Intent tintent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
            Intent tintent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
            Intent tintent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
            Intent tintent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(tintent);
        }
        else if (item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902"){
            Intent tintent = new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(tintent);
        }else if (item.toString()=="\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
            Intent tintent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(tintent);
        }
        else if (item.toString()=="\u091f\u0940\u092e") {
            Intent tintent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="\u0909\u0926\u094d\u0927\u0930\u0923") {
            Intent tintent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f") {
            Intent tintent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923") {
            Intent tintent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(tintent);
        }


        else if (item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7"){
            Intent tintent = new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(tintent);
        }else if (item.toString()=="\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
            Intent tintent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(tintent);
        }
        else if (item.toString()=="\u09a6\u09b2") {
            Intent tintent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="Citation ") {
            Intent tintent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ") {
            Intent tintent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(tintent);

        }
        else if (item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
            Intent tintent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(tintent);
        }



        // Runs after every selection, whether or not a branch matched. Returning true shows the
        // item as selected.
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Being an inner class, the task holds a reference to the activity and writes its url,
     * response, arrayList and adapter fields directly.
     */
    private class FetchNews extends AsyncTask<String, Void, String>{
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread before the background work starts. Outside taps cannot
            // dismiss it, but the back key still can, since it stays cancelable.
            progressDialog=new ProgressDialog(NewsActivity.this);
            progressDialog.setMessage("Please Wait....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            URL url1;
            HttpURLConnection urlConnection = null;
            try {
                url1 = new URL(url);
                urlConnection = (HttpURLConnection) url1.openConnection();
                urlConnection.setDoInput(true);
                // A Content-Type header is sent even though this GET request carries no body.
                urlConnection.setRequestProperty("Content-Type","application/json" );
                urlConnection.setRequestProperty("Accept","application/json");
                urlConnection.setRequestMethod("GET");
                StringBuilder sb = new StringBuilder();

                // Only a 200 response is read and parsed. Any other code stores the status message
                // in response, which is returned but never parsed, so the list stays empty.
                if(urlConnection.getResponseCode()==HttpURLConnection.HTTP_OK){
                    try (BufferedReader rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"))) {
                        String line;
                        while ((line = rd.readLine()) != null) {
                            // readLine strips line terminators, so a newline is added back after
                            // each line to keep the body's line structure.
                            sb.append(line + '\n');
                        }
                    }
                    response = sb.toString();
                    // Parsing runs here on the background thread, so arrayList is complete before
                    // onPostExecute builds the adapter.
                    parseResponse(response);
                }else {
                    response= urlConnection.getResponseMessage();
                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block releases the connection on both success and failure.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return response;
        }

        /**
         * Expects a top-level object whose "result" array holds objects with "title" and
         * "description" keys. If "result" is missing or not an array, optJSONArray returns null
         * and nothing is added. A missing key gives an empty string, and a non-JSON body throws
         * JSONException, which is caught. Example: {"result":[{"title":"A","description":"B"}]}
         * adds one NewsHelper with title "A" and description "B".
         */
        private void parseResponse(String response) {
            try {
                JSONObject jsonObject=new JSONObject(response);
                JSONArray jsonArray= jsonObject.optJSONArray("result");
                if(jsonArray!=null){
                    for(int i=0; i<jsonArray.length();i++){
                        JSONObject jsonObject1=jsonArray.optJSONObject(i);
                        NewsHelper newsHelper=new NewsHelper();
                        String title = jsonObject1.optString("title");
                        String description=jsonObject1.optString("description");
                        newsHelper.setTittle(title);
                        newsHelper.setDesc(description);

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
            // The dialog is dismissed only after the destroyed check, and a fresh adapter is built
            // over the same arrayList each time the task finishes.
            progressDialog.dismiss();
            adapter = new NewsAdapter(NewsActivity.this, arrayList);
            list_news.setAdapter(adapter);

        }
    }

}
