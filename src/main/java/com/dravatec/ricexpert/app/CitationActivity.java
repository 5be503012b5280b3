/*
 * Shows a drawer screen whose main content is a title and an HTML body fetched from a static-page
 * endpoint for page 4. onCreate reads the saved language and fills the drawer with that language's
 * six labels. If a network is connected, it starts TeamList with the matching endpoint. TeamList
 * shows a progress dialog, then downloads and parses JSON on a worker thread into the title and
 * description fields. It then writes them into the heading and content views on the UI thread.
 * Drawer taps are routed by label text to six screens, and Back closes an open drawer before
 * leaving.
 */
package com.dravatec.ricexpert.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
/**
 * Drawer labels, one array per language, in the same order: about, contact, team, citation,
 * privacy, legal. onNavigationItemSelected sends the label at a given position in any array to the
 * same screen, so a new entry needs the same position in all four arrays and its own branch there.
 */
String [] menu_items_oriya = {"ବିବରଣୀ","ସଂପର୍କ୍ସ","ଟିମ୍","ଇର୍ଦ୍ଧୃତ","ଗୋପନୀୟତା","ଅଂସପୃକ୍ତି"};
    String [] menu_items_english = {"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String [] menu_items_hindi = {"हमारे बारे में","हमसे संपर्क करें","टीम","उद्धरण","गोपनीयता नीति","कानूनी अस्वीकरण"};

    /**
     * This array is added to the menu verbatim, trailing spaces included. onNavigationItemSelected
     * compares against literals written with those same spaces.
     */
    String [] menu_items_asami = {"আমাৰ বিষয়ে","আমাক যোগাযোগ কৰক","দল","Citation ","োপনীয় নীতি ","আইনসম্মত / বিধিসন্মত অস্বীকাৰ পত্ৰ"};
    /**
     * content receives the HTML description and heading the title; line is made visible only in
     * onPostExecute.
     */
    TextView content,heading;
    View line;
    String lang;
    /**
     * Holds the raw body on HTTP 200 or the status message otherwise; it is returned from
     * doInBackground, but onPostExecute reads title and description instead.
     */
    String response;
    /**
     * Written by TeamList on its worker thread and read in onPostExecute; starting empty means the
     * views get empty text rather than null when nothing was parsed.
     */
    String title="",description="";
    /**
     * Name of the SharedPreferences file whose "key_name" entry holds the chosen language.
     */
    public static final String mypreference = "mypref";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_home);
        ImageView iv = (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView home = (ImageView) toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        SharedPreferences sh  = getApplicationContext().getSharedPreferences(mypreference,Context.MODE_PRIVATE);
        // When no language was saved, lang becomes "No Data found", which matches none of the
        // named branches below, so both the drawer labels and the fetch URL fall through to the
        // Oriya else branches.
        lang = sh.getString("key_name","No Data found");

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchintent = new Intent(getApplicationContext(),SearchActivity.class);
                startActivity(searchintent);
                // finish() removes this screen after starting search, so Back from search does not
                // return here.
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent motherintent = new Intent(getApplicationContext(),HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it,
                // this one included, are closed.
                motherintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(motherintent);
            }
        });


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer so the toolbar icon follows it as it slides; syncState
        // then sets the icon to the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        Menu menu = navigationView.getMenu();

        // menu.add with only a title creates items without ids, so onNavigationItemSelected tells
        // them apart by their label text.
        if (lang.equals("English")){
            for (int i = 0; i < menu_items_english.length; i++) {
                menu.add(menu_items_english[i]);
            }
        }else if (lang.equals("hindi")){
            for (int i = 0; i < menu_items_hindi.length; i++) {
                menu.add(menu_items_hindi[i]);
            }
        }else if (lang.equals("asami")){
            for (int i = 0; i < menu_items_asami.length; i++) {
                menu.add(menu_items_asami[i]);
            }
        }else {
            for (int i = 0; i < menu_items_oriya.length; i++) {
                menu.add(menu_items_oriya[i]);
            }
        }

        // This listener is replaced right below by setNavigationItemSelectedListener(this),
        // because a view holds only one such listener. It never runs.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        });
        navigationView.setNavigationItemSelectedListener(this);
        content = (TextView) findViewById(R.id.webview);
        heading = (TextView)findViewById(R.id.title);
        line = findViewById(R.id.line);

        // Without a connected network nothing is fetched, and the heading and content keep what
        // the layout gives them.
        if (checkInternetConnection()){

            Random r = new Random();
            // nextInt(61) returns 0 to 60, so n runs from 20 (0 + 20) to 80 (60 + 20); it is sent
            // as the n query parameter after page=4.
            int n = r.nextInt(61)+20;

            // Each language has its own path on the same host, all requesting page 4; any lang
            // outside the three named values uses the Oriya path.
            if (lang.equals("English")){
                String url = "https://nrri.in/mobile_api/staticpage.php?page=4"+"&n="+n;
                new TeamList().execute(url);
            }else if (lang.equals("hindi")){
                String url = "https://nrri.in/mobile_api/nrri_hindi/staticpage.php?page=4"+"&n="+n;
                new TeamList().execute(url);
            }else if (lang.equals("asami")){
                String url = "https://nrri.in/mobile_api/nrri_asami/staticpage.php?page=4"+"&n="+n;
                new TeamList().execute(url);
            }else {
                String url = "https://nrri.in/mobile_api/nrri_odiya/staticpage.php?page=4"+"&n="+n;
                new TeamList().execute(url);
            }
        }
        else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        }


    }
    /**
     * Runs one fetch: onPreExecute and onPostExecute run on the UI thread, and doInBackground on a
     * worker thread. Results reach the views through the activity's title and description fields
     * rather than through the return value.
     */
    private class TeamList extends AsyncTask<String,Void,String> {

        /**
         * Owned by this task: shown in onPreExecute and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CitationActivity.this);
            progressDialog.setMessage("Please Wait....");
            // Stops a tap outside the dialog from closing it while the request runs.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection connection = null;
            try {
                String url = strings[0];
                URL pageUrl = new URL(url);
                // openConnection does not contact the server; the request goes out when
                // getResponseCode is called below.
                connection = (HttpURLConnection) pageUrl
                        .openConnection();
                connection.setDoInput(true);
                connection.setRequestProperty("Content-Type",
                        "application/json");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestMethod("GET");

                StringBuilder result = new StringBuilder();

                int responseCode = connection.getResponseCode();
                // Only HTTP 200 is parsed. On any other code, response holds the status message
                // and title and description stay empty.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Reads the body as UTF-8 line by line, re-adding the newline that readLine
                    // strips; try-with-resources closes the reader even if reading throws.
                    try (BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream(),
                                    "utf-8"))) {
                        String responseline = null;
                        while ((responseline = bufferedReader.readLine()) != null) {
                            result.append(responseline).append("\n");
                        }
                    }


                    response = result.toString();

                    try {

                        JSONObject object = new JSONObject(response);

                        // optJSONArray returns null when "result" is missing or not an array,
                        // which skips the loop and leaves title and description as they were.
                        JSONArray jsonArray = object.optJSONArray("result");
                        if (jsonArray != null) {
                            // Each iteration overwrites title and description, so only the last
                            // element of "result" is kept. An empty array leaves both empty.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);

                                // optString yields an empty string for a missing key, so an
                                // element without a title or description blanks that field.
                                title= obj.optString("title");
                                description= obj.optString("description");
                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not a JSON object ends up here; the error is only logged,
                        // response keeps the raw text, and title and description stay unchanged.
                        e.printStackTrace();
                    }

                } else {
                    response = connection.getResponseMessage();
                }


            } catch (MalformedURLException e) {
                // URL and network failures are only logged; response keeps its earlier value,
                // which is null if nothing was assigned yet, and onPostExecute still runs with the
                // current title and description.
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    // Runs in finally, so the connection is released after a success, a non-200
                    // code or an exception alike.
                    connection.disconnect();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The screen was closed or rotated while the fetch ran; a new screen loads its own.
            if (isDestroyed()) {
                return;
            }
            // The divider appears once any fetch finishes, whether or not content was parsed.
            line.setVisibility(View.VISIBLE);
            progressDialog.dismiss();

            // title and description stay empty when the request failed, the code was not 200, the
            // JSON did not parse, or "result" was absent or empty, so the page shows blank.
            heading.setText(title.trim());
            heading.setTextColor(Color.BLACK);

            // Html.fromHtml renders the description's markup as styled text in a TextView.
            content.setText(Html.fromHtml(description));

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // Each label from the four menu arrays maps to one of six screens. A label that matches no
    // branch opens nothing, but the drawer is still closed and true is returned.
    if (item.toString()=="About Us"){
        Intent intent = new Intent(getApplicationContext(),AboutUsActivity.class);
        startActivity(intent);
    }else if (item.toString() == "Contact Us"){
        Intent intent = new Intent(getApplicationContext(),ContactActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "Team"){
        Intent intent = new Intent(getApplicationContext(),AllTeamActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "Citation"){
        // The citation entries start CitationActivity again without intent flags.
        Intent intent = new Intent(getApplicationContext(),CitationActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "Privacy Policy"){
        Intent intent = new Intent(getApplicationContext(),PrivaceActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "Legal Disclaimer"){
        Intent intent = new Intent(getApplicationContext(),LegalActivity.class);
        startActivity(intent);
    }else if (item.toString()=="ବିବରଣୀ"){
        Intent intent = new Intent(getApplicationContext(),AboutUsActivity.class);
        startActivity(intent);
    }else if (item.toString() == "ସଂପର୍କ୍ସ"){
        Intent intent = new Intent(getApplicationContext(),ContactActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "ଟିମ୍"){
        Intent intent = new Intent(getApplicationContext(),AllTeamActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "ଇର୍ଦ୍ଧୃତ"){
        Intent intent = new Intent(getApplicationContext(),CitationActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "ଗୋପନୀୟତା"){
        Intent intent = new Intent(getApplicationContext(),PrivaceActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "ଅଂସପୃକ୍ତି"){
        Intent intent = new Intent(getApplicationContext(),LegalActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "हमारे बारे में"){
        Intent intent = new Intent(getApplicationContext(),AboutUsActivity.class);
        startActivity(intent);
    }else if (item.toString() == "हमसे संपर्क करें"){
        Intent intent = new Intent(getApplicationContext(),ContactActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "टीम"){
        Intent intent = new Intent(getApplicationContext(),AllTeamActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "उद्धरण"){
        Intent intent = new Intent(getApplicationContext(),CitationActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "गोपनीयता नीति"){
        Intent intent = new Intent(getApplicationContext(),PrivaceActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "कानूनी अस्वीकरण"){
        Intent intent = new Intent(getApplicationContext(),LegalActivity.class);
        startActivity(intent);
    }

    else if (item.toString() == "আমাৰ বিষয়ে"){
        Intent intent = new Intent(getApplicationContext(),AboutUsActivity.class);
        startActivity(intent);
    }else if (item.toString() == "আমাক যোগাযোগ কৰক"){
        Intent intent = new Intent(getApplicationContext(),ContactActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "দল"){
        Intent intent = new Intent(getApplicationContext(),AllTeamActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "Citation "){
        Intent intent = new Intent(getApplicationContext(),CitationActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "োপনীয় নীতি "){
        Intent intent = new Intent(getApplicationContext(),PrivaceActivity.class);
        startActivity(intent);
    }
    else if (item.toString() == "আইনসম্মত / বিধিসন্মত অস্বীকাৰ পত্ৰ"){
        Intent intent = new Intent(getApplicationContext(),LegalActivity.class);
        startActivity(intent);
    }
        // Runs after whichever branch matched, so the drawer closes even when a new screen was
        // started; returning true shows the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }
    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; on false it shows the no-internet toast itself.
     */
    private boolean checkInternetConnection() {

        ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active; the null check comes first,
        // so the later calls are skipped in that case.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();

        }
        return false;
    }

}
