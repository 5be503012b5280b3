/*
 * Shows the question-and-answer entries for one category, fetched from a per-language web
 * endpoint, in a screen with a toolbar and a navigation drawer. onCreate reads the saved language
 * and fills the drawer with that language's six labels. It then builds the request URL from the
 * category id in the launching intent and, when a network is connected, starts FaqNewsList. The
 * task downloads the body off the main thread, parseResponse turns it into FaqNewsHelper items in
 * the shared arrayList, and onPostExecute hands that list to a FaqNewsListAdapter. Drawer taps go
 * to onNavigationItemSelected, which opens the matching information screen.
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
import com.dravatec.ricexpert.adpter.FaqNewsListAdapter;
import com.dravatec.ricexpert.helper.FaqNewsHelper;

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

public class FaqNewsDetailsActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener{

    /**
     * parseResponse fills this on the background thread and onPostExecute reads it on the main
     * thread. AsyncTask runs the two in that order, so the adapter sees the finished list.
     */
    ArrayList<FaqNewsHelper> arrayList ;
    FaqNewsListAdapter adapter;
    ListView list_data ;
    String getfaq_id;
    /**
     * Set in onCreate before the task starts. doInBackground reads this field rather than its
     * params argument, which here holds the same string.
     */
    String url;
    String lang;
    /**
     * Holds the body text after a 200 reply and the status message after any other reply. If an
     * exception is thrown it keeps its previous value, which is null on a first run.
     */
    String response;

    /**
     * The four label arrays share one order: about, contact, team, citation, privacy, legal.
     * onNavigationItemSelected follows that order, so the entry at each position leads to the same
     * screen in every language.
     */
    String menu_items_oriya[]={"ବିବରଣୀ","ସଂପର୍କ୍ସ","ଟିମ୍","ଇର୍ଦ୍ଧୃତ","ଗୋପନୀୟତା","ଅଂସପୃକ୍ତି"};
    String menu_items_english[]={"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String menu_items_hindi[]={"हमारे बारे में","हमसे संपर्क करें","टीम","उद्धरण","गोपनीयता नीति","कानूनी अस्वीकरण"};
    String menu_items_asami[]={"আমাৰ বিষয়ে","আমাক যোগাযোগ কৰক","দল","Citation ","োপনীয় নীতি ","আইনসম্মত / বিধিসন্মত অস্বীকাৰ পত্ৰ"};

    /**
     * Name of the private preferences file; its "key_name" entry holds the chosen language.
     */
    public static  final String mypreference="mypref";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_news_details);

        // Toolbar Section

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);

        ImageView img_search = (ImageView) toolbar.findViewById(R.id.img_search);

        ImageView img_home = (ImageView) toolbar.findViewById(R.id.img_home);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences= getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing key yields "No Data found", which matches none of the three named languages.
        // The Odia menu and lang_odiya endpoint are then used, as for any other unknown value.
        lang=sharedPreferences.getString("key_name","No Data found");

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getApplicationContext(),SearchActivity.class);
                startActivity(intent);
                // finish() removes this screen, so Back from search does not return here.
                finish();
            }
        });

        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),HomeActivity.class);
                // If HomeActivity is already in the task, the screens above it, this one included,
                // are closed instead of a new copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });



        arrayList = new ArrayList<>() ;
        list_data = (ListView)findViewById(R.id.list);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Sets the toolbar's drawer icon to match the drawer's current open or closed state.
        toggle.syncState();


        //Navigation Drawer Section
        final NavigationView navigationView =(NavigationView)findViewById(R.id.nav_view);
        final Menu nav_Menu=navigationView.getMenu();

        int i;

        // The comparisons are case-sensitive: "English" is capitalised while "hindi" and "asami"
        // are lower case, so stored values must use exactly these spellings.
        if (lang.equals("English")){

            for (i=0;i<menu_items_english.length;i++){

                nav_Menu.add(menu_items_english[i]);
            }
        } else if (lang.equals("hindi")){

            for (i=0;i<menu_items_hindi.length;i++){

                nav_Menu.add(menu_items_hindi[i]);
            }

        }else if (lang.equals("asami")){

            for (i=0;i<menu_items_asami.length;i++){

                nav_Menu.add(menu_items_asami[i]);
            }

        }else{

            for (i=0;i<menu_items_oriya.length;i++){

                nav_Menu.add(menu_items_oriya[i]);
            }

        }

        new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {


                        drawer.closeDrawers();


                        return true;
                    }
                };




        // Drawer taps are handled by this activity's own onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        // The category id comes from the "data" extra of the launching intent and is appended to
        // the URL unchanged. For example, id 5 with language "hindi" gives the lang_hindi faqs.php
        // path ending in category_id=5.
        getfaq_id= getIntent().getExtras().getString("data");

        if (checkInternetConnection()){
            if (lang.equals("English")){

                url="https://faq-service.example/mobile_api/faqs.php?category_id="+getfaq_id;
            } else if (lang.equals("hindi")){
                url="https://faq-service.example/mobile_api/lang_hindi/faqs.php?category_id="+getfaq_id;
            }else if (lang.equals("asami")) {
                url="https://faq-service.example/mobile_api/lang_asami/faqs.php?category_id="+getfaq_id;

            }else {
                url="https://faq-service.example/mobile_api/lang_odiya/faqs.php?category_id="+getfaq_id;
            }

            FaqNewsList faqNewsList = new FaqNewsList();
            faqNewsList.execute(url);
        }else{
            Toast.makeText(getApplicationContext(),"No internet try again!",Toast.LENGTH_LONG).show();

        }
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is shut does it leave the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Otherwise it shows a toast and returns false.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // test for connection
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();

        }
        return false;
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {


        // Each branch compares item.toString() with one label from the four arrays and opens that
        // label's screen. Text that matches no branch opens nothing. In every case the drawer is
        // closed afterwards and true is returned, so the tap counts as handled.
        if (item.toString()=="About Us"){
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        }else if (item.toString()=="Contact Us"){
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        }else if (item.toString()=="Team"){
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        }else if (item.toString()=="Citation"){
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        }else if (item.toString()=="Privacy Policy"){
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        }else if (item.toString()=="Legal Disclaimer"){
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        }else if (item.toString()=="ବିବରଣୀ"){
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        }else if (item.toString()=="ସଂପର୍କ୍ସ"){
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        }else if (item.toString()=="ଟିମ୍"){
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        }else if (item.toString()=="ଇର୍ଦ୍ଧୃତ"){
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        }else if (item.toString()=="ଗୋପନୀୟତା"){
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        }else if (item.toString()=="ଅଂସପୃକ୍ତି"){
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        } else if (item.toString()=="हमारे बारे में"){
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        }else if (item.toString()=="हमसे संपर्क करें"){
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        }else if (item.toString()=="टीम"){
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        }else if (item.toString()=="उद्धरण"){
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        }else if (item.toString()=="गोपनीयता नीति"){
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        }else if (item.toString()=="कानूनी अस्वीकरण"){
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);

        }else if (item.toString()=="আমাৰ বিষয়ে"){
        Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
        startActivity(intent);
        }else if (item.toString()=="আমাক যোগাযোগ কৰক"){
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        }else if (item.toString()=="দল"){
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        }else if (item.toString()=="Citation "){
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        }else if (item.toString()=="োপনীয় নীতি "){
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        }else if (item.toString()=="আইনসম্মত / বিধিসন্মত অস্বীকাৰ পত্ৰ"){
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        }


        // Close the navigation drawer when an item is selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Runs one GET for the current url off the main thread, with a progress dialog shown from
     * start to finish.
     */
    private class FaqNewsList extends AsyncTask<String, Void, String> {
            /**
             * Created in onPreExecute and dismissed in onPostExecute, unless the activity was
             * destroyed first.
             */
            ProgressDialog progressDialog ;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(FaqNewsDetailsActivity.this);
            progressDialog.setMessage("Please Wait....");
            // Taps outside the dialog do not close it, so it stays until onPostExecute dismisses
            // it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show(); }


            @Override
            protected String doInBackground(String... params) {
                HttpURLConnection httpURLConnection = null;
                try {

                    URL url = new URL(FaqNewsDetailsActivity.this.url);


                    httpURLConnection = (HttpURLConnection) url.openConnection();

                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept", "application/json");


                    httpURLConnection.setRequestMethod("GET");

                    StringBuilder result = new StringBuilder();
                    // Only a 200 reply is read and parsed. Any other status stores just the status
                    // message, and arrayList stays empty.
                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"))) {

                            String buffer;
                            while ((buffer = in.readLine()) != null) {
                                // readLine drops line endings, so a newline is added back after
                                // each line; the JSON parser treats it as whitespace.
                                result.append(buffer + "\n");
                            }
                        }
                        FaqNewsDetailsActivity.this.response = result.toString();
                        // Parsing runs here on the background thread, before onPostExecute builds
                        // the adapter.
                        parseResponse(response);
                    } else {
                        FaqNewsDetailsActivity.this.response = httpURLConnection.getResponseMessage();
                    }
                } catch (MalformedURLException e) {

                    // Each exception is only logged. The method then returns whatever response
                    // already holds, and the list shows no entries from this run.
                    e.printStackTrace();
                } catch (ProtocolException e) {

                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                } finally {
                    if (httpURLConnection != null) {
                        // Runs on every path, success or failure, to release the connection.
                        httpURLConnection.disconnect();
                    }
                }
                return FaqNewsDetailsActivity.this.response;
            }
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The screen was closed or rotated while the fetch ran; a new screen loads its own.
                if (isDestroyed()) {
                    return;
                }
                progressDialog.dismiss();
                // The result string is not used. The adapter is built from arrayList, which
                // parseResponse has already filled or left empty.
                adapter = new FaqNewsListAdapter(FaqNewsDetailsActivity.this,arrayList);
                list_data.setAdapter(adapter);
            }
    }

    /**
     * Expects an object whose "result" array holds objects with "question" and "answer" strings,
     * and appends one FaqNewsHelper per element in array order. A body that is not a JSON object
     * throws JSONException, which is logged and adds nothing. A missing or non-array "result" adds
     * nothing either.
     */
    private void parseResponse(String response) {
        String title;
        String desc;

        try {
            JSONObject finalObject = new JSONObject(response);
            JSONArray resultlist = finalObject.optJSONArray("result");
            if (resultlist != null) {
                // With a two-element array, i takes 0 and 1 and arrayList grows from 0 to 2 items,
                // the first being the first question.
                for (int i = 0; i < resultlist.length(); i++) {
                    JSONObject newsObject = resultlist.optJSONObject(i);
                    FaqNewsHelper newsHelper = new FaqNewsHelper();
                     // optString gives an empty string when the key is absent, so an entry missing
                     // its question or answer still appears with that part blank.
                     title=newsObject.optString("question");
                    desc=newsObject.optString("answer");
                    newsHelper.setTitle(title);
                    newsHelper.setDesc(desc);
                    arrayList.add(newsHelper);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
