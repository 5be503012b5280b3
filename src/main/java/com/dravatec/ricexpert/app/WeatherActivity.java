/*
 * Shows one static content page in the language saved in shared preferences, under a toolbar and a
 * navigation drawer. onCreate reads the language, fills the drawer with six labels for it, and, if
 * a network is active, starts a TeamList task that fetches a JSON page off the UI thread. The task
 * stores the last title and description it parses in this activity's fields. Back on the UI thread
 * it puts the title in the heading and renders the description in the WebView. Drawer taps go to
 * onNavigationItemSelected, which picks one of six screens by the tapped item's label.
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
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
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
import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the drawer's item listener in onCreate, so every drawer tap reaches
 * onNavigationItemSelected below.
 */
public class WeatherActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {

    WebView mWebview;

    TextView  heading;
    View line;
    /**
     * Starts empty so the WebView gets a string to encode even when nothing is parsed. optString
     * also yields an empty string for a missing key.
     */
    String description="";
    String title;
    /**
     * Written by TeamList on its background thread and returned from doInBackground.
     */
    String response;
    String lang;
    /**
     * Name of the shared-preferences file that holds the chosen language under "key_name".
     */
    public static final String mypreference = "mypref";
    /**
     * Each label array has six entries in the same order. onNavigationItemSelected sends entry i
     * of every array to the same screen, e.g. entry 0 of each array opens AboutUsActivity.
     */
    String menu_items_oriya[]={"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40","\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38","\u0b1f\u0b3f\u0b2e\u0b4d","\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24","\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e","\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String menu_items_english[]={"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String menu_items_hindi[]={"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902","\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902","\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923","\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f","\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String menu_items_asami[]={"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995","\u09a6\u09b2","Citation ","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ","\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);

        mWebview = (WebView) findViewById(R.id.webview);
        heading = (TextView) findViewById(R.id.title);
        line=findViewById(R.id.line);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        ImageView search=(ImageView)toolbar.findViewById(R.id.img_search);
        ImageView home=(ImageView)toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences sharedpreferences=getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // Only the exact values "English", "hindi" and "asami" pick their own branches below. Any
        // other value, including this default when nothing was saved, falls to the final else
        // branches, which use menu_items_oriya and the odiya page path.
        lang = sharedpreferences.getString("key_name", "No Data found");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),SearchActivity.class);
                startActivity(i);
                // Finishing removes this screen from the back stack, so Back from the search
                // screen does not return here.
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it,
                // this one included, are closed and it is brought to the front.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Syncs the toolbar's drawer indicator with the drawer's current open or closed state.
        toggle.syncState();

        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Items are added by title only, with no ids, so selection handling has to tell them apart
        // by their text.
        final Menu m =navigationView.getMenu();
        if(lang.equals("English"))
        {
            for(int i=0;i<menu_items_english.length;i++){
                m.add(menu_items_english[i]);
            }
        }
        else if(lang.equals("hindi")){
            for(int i=0;i<menu_items_hindi.length;i++){
                m.add(menu_items_hindi[i]);
            }
        }
        else if(lang.equals("asami")){
            for(int i=0;i<menu_items_asami.length;i++){
                m.add(menu_items_asami[i]);
            }
        }
        else {
            for(int i=0;i<menu_items_oriya.length;i++){
                m.add(menu_items_oriya[i]);
            }
        }

        // never registered; the activity itself handles menu selections
        NavigationView.OnNavigationItemSelectedListener listener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // close the drawer
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity itself is the listener, so taps run onNavigationItemSelected, which opens a
        // screen and then closes the drawer.
        navigationView.setNavigationItemSelectedListener(this);
        if(checkInternetConnection()){
            Random r = new Random();
            // nextInt(61) returns 0 to 60, so rand is 20 to 80. Appending it as the "n" parameter
            // means successive requests usually carry different URLs.
            int rand = r.nextInt(61) + 20;
            if(lang.equals("English")){
                // The English request asks for page 8, while the other three languages ask for
                // page 10 under their own path.
                new TeamList().execute("https://content-api.example/mobile_api/staticpage.php?page=8"+"&n="+rand);
            }
            else if(lang.equals("hindi")){
                new TeamList().execute("https://content-api.example/mobile_api/hindi/staticpage.php?page=10&n="+rand);
            }
            else if(lang.equals("asami")){
                new TeamList().execute("https://content-api.example/mobile_api/asami/staticpage.php?page=10&n="+rand);
            }
            else {
                new TeamList().execute("https://content-api.example/mobile_api/odiya/staticpage.php?page=10&n="+rand);
            }

        }
        else
            Toast.makeText(getApplicationContext(),"No internet try again!",Toast.LENGTH_LONG).show();
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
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

        // The item's toString() is compared with each label in this order: English,
        // menu_items_oriya, Hindi, then asami. An item that matches none of the branches starts no
        // screen but still closes the drawer below.
        if(item.toString()=="About Us" ){
            Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(i);
        }
        else if (item.toString() == "Contact Us"){
            Intent i = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(i);

        }
        else if (item.toString()=="Team"){
            Intent i = new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="Citation"){
            Intent i = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="Privacy Policy"){
            Intent i = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="Legal Disclaimer"){
            Intent i = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(i);
        }
        //Oriya
        else  if(item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40" ){
            Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(i);
        }
        else if (item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38"){
            Intent i = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(i);

        }
        else if (item.toString()=="\u0b1f\u0b3f\u0b2e\u0b4d"){
            Intent i = new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){
            Intent i = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){
            Intent i = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){
            Intent i = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(i);
        }

        //Hindi
        else if(item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902" ){
            Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(i);
        }
        else if (item.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902"){
            Intent i = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(i);

        }
        else if (item.toString()=="\u091f\u0940\u092e"){
            Intent i = new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="\u0909\u0926\u094d\u0927\u0930\u0923"){
            Intent i = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){
            Intent i = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){
            Intent i = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(i);
        }
        //asami
        else if(item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7" ){
            Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(i);
        }
        else if (item.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995"){
            Intent i = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(i);

        }
        else if (item.toString()=="\u09a6\u09b2"){
            Intent i = new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="Citation "){
            Intent i = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf "){
            Intent i = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(i);
        }
        else if (item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            Intent i = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(i);
        }



        // Runs after any branch: the drawer is closed, and returning true marks the tapped item as
        // selected.
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fetches one content page: onPreExecute shows a dialog, doInBackground downloads and parses
     * the page, and onPostExecute fills the views from the activity fields rather than from its
     * argument.
     */
    private class TeamList extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(WeatherActivity.this);
            progressDialog.setMessage("Please Wait....");
            // Touching outside does not close the dialog, so it stays up until onPostExecute
            // dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection httpURLConnection = null;
            try {
                URL url = new URL(strings[0]);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setDoInput(true);

                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept", "application/json");

                httpURLConnection.setRequestMethod("GET");
                StringBuilder sb = new StringBuilder();
                // getResponseCode sends the GET and waits for the status. The body is read only
                // for 200; any other code skips parsing.
                int HttpResult = httpURLConnection.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {

                    try (BufferedReader bf = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"))) {
                        String line = null;
                        while ((line = bf.readLine()) != null) {
                            // A newline is appended after each line, so the text keeps its line
                            // breaks and ends with one. JSON parsing ignores that whitespace.
                            sb.append(line).append("\n");
                        }
                    }

                    response = sb.toString();

                    try {
                        JSONObject jsonobj = new JSONObject(response);
                        // optJSONArray gives null when "result" is missing or is not an array. In
                        // that case title and description keep their earlier values.
                        JSONArray responseArray = jsonobj.optJSONArray("result");
                        if (responseArray != null) {
                            // Each element overwrites title and description, so only the last one
                            // is shown. For a two-element array, the second element's title
                            // becomes the heading.
                            for (int i = 0; i < responseArray.length(); i++) {
                                JSONObject jsonobject = responseArray.getJSONObject(i);
                                title = jsonobject.optString("title");
                                description = jsonobject.optString("description");

                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged. response still holds the
                        // raw text, and the fields are unchanged.
                        e.printStackTrace();
                    }

                } else {
                    // For a non-200 status, response holds the status message. title and
                    // description stay as before, which on the first run is null and an empty
                    // string.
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
                    // The connection is released on every path, including after the exceptions
                    // caught above.
                    httpURLConnection.disconnect();
                }
            }
            // This is null if an exception was thrown before response was first assigned.
            // onPostExecute does not use this value.
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The screen was closed or rotated while the fetch ran; a new screen loads its own.
            if (isDestroyed()) {
                return;
            }
            // The divider line is revealed only once a fetch has finished, whatever it returned.
            line.setVisibility(View.VISIBLE);
            // The dialog is dismissed whether or not anything was parsed.
            progressDialog.dismiss();
            heading.setText(title);
            heading.setTextColor(Color.BLACK);
            // The description is rendered as HTML. It is passed base64-encoded, so its Indic text,
            // '#' and '%' are not read as URL text.
            mWebview.loadData(Base64.encodeToString(description.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
        }
    }
    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Otherwise it shows a "No internet" toast and returns false, and onCreate then
     * skips the fetch.
     */
    private boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if ( cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected() )
        {
            return true;
        }
        else {
            Toast.makeText(getApplicationContext(),"No internet try again!",Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
