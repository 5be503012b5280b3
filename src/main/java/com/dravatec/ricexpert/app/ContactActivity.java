/*
 * Shows one static page fetched from the portal's mobile API, choosing the language from a saved
 * preference, and hosts a side drawer whose six entries lead to information screens. onCreate
 * reads the language, fills the drawer menu from the matching label array, and starts TeamList
 * with the language-specific URL when a network is up. TeamList runs the request off the main
 * thread and stores the last result's title and description in activity fields, which
 * onPostExecute then copies into the views. Toolbar icons jump to search or home, and
 * onNavigationItemSelected maps a tapped drawer label to its screen.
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

public class ContactActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    TextView heading,content;
    /**
     * TeamList writes response, title and description on its background thread, and onPostExecute
     * reads them. Title and description start empty, so the views get empty text when no result
     * arrives.
     */
    String response,title="",description="",lang;


    /**
     * Name of the preference file; the chosen language is read from its key_name entry.
     */
    public static final String mypreference = "mypref";

    /**
     * Drawer labels per language, in the same six-slot order as menu_items_english.
     * onNavigationItemSelected has a branch with the identical text for every entry, so a label
     * changed here must also be changed there.
     */
    String[] menu_items_oriya = {
            "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40",
            "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38",
            "\u0b1f\u0b3f\u0b2e\u0b4d",
            "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24",
            "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e",
            "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"
    };

    String[] menu_items_english = {
            "About Us",
            "Contact Us",
            "Team",
            "Citation",
            "Privacy Policy",
            "Legal Disclaimer"
    };

    String[] menu_items_hindi = {
            "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902",
            "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902",
            "\u091f\u0940\u092e",
            "\u0909\u0926\u094d\u0927\u0930\u0923",
            "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f",
            "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"
    };

    /**
     * The fourth and fifth entries end with a trailing space, and their branches below use that
     * same text.
     */
    String[] menu_items_asami = {
            "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7",
            "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995",
            "\u09a6\u09b2",
            "Citation ",
            "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ",
            "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"
    };

    /**
     * Made visible only once the fetch completes.
     */
    View line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);



        // CUSTOM ASSIGN FOR MENU
        Toolbar toolbar = findViewById(R.id.toolbar_home);
        ImageView imgsearch = toolbar.findViewById(R.id.img_search);
        ImageView img_home = toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so only the toolbar's own views show.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing preference gives "No Data found". That value matches none of the three named
        // languages below, so it falls through to menu_items_oriya and the lang_odiya URL.
        lang = sharedpreferences.getString("key_name","No Data found");

        imgsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(i);
                // finish removes this screen, so pressing back from search does not return here.
                finish();
            }
        });


        //home icon goes back to the home screen

        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the back stack, the activities
                // above it, this one included, are removed rather than a second home screen being
                // stacked on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState sets the toolbar's drawer icon to match the drawer's current open or closed
        // state.
        toggle.syncState();




        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        Menu menu = navigationView.getMenu();

        // The match is exact and case-sensitive: "English" is capitalised, while "hindi" and
        // "asami" are lower case.
        if(lang.equals("English")){

            // menu.add appends each label in array order, so slot positions are the same in every
            // language.
            for(int i = 0;i<menu_items_english.length;i++){
                menu.add(menu_items_english[i]);
            }
        }
        else if(lang.equals("hindi")){

            for(int i = 0;i<menu_items_hindi.length;i++){
                menu.add(menu_items_hindi[i]);
            }
        }
        else if(lang.equals("asami")){

            for(int i = 0;i<menu_items_asami.length;i++){
                menu.add(menu_items_asami[i]);
            }
        }
        else{
            for(int i = 0;i<menu_items_oriya.length;i++){
                menu.add(menu_items_oriya[i]);
            }
        }
        // setNavigationItemSelectedListener keeps only one listener, so this one is replaced by
        // the activity just below.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        drawer.closeDrawers();
                        return true;
                    }
                });
        navigationView.setNavigationItemSelectedListener(this);



        content = findViewById(R.id.webview);
        heading = findViewById(R.id.title);
        line = findViewById(R.id.line);


        // When offline, nothing is fetched and the heading and content keep whatever the layout
        // defines.
        if(checkInternetConnection()){

            Random r = new Random();
            // nextInt(61) yields 0 to 60, so n ends between 20 and 80. For example, 0 gives n=20
            // and 60 gives n=80. The value is sent as the n query parameter.
            int n = r.nextInt(61 );
            n = n + 20;

            // Each language has its own API folder, and every request asks for page=1.
            if(lang.equals("English")){

                new TeamList().execute("https://riceportal.example/mobile_api/staticpage.php?page=1&n="+n);
            }
            else if(lang.equals("hindi")){

                new TeamList().execute("https://riceportal.example/mobile_api/lang_hindi/staticpage.php?page=1&n="+n);
            }
            else if(lang.equals("asami")){

                new TeamList().execute("https://riceportal.example/mobile_api/lang_asami/staticpage.php?page=1&n="+n);
            }
            else{

                new TeamList().execute("https://riceportal.example/mobile_api/lang_odiya/staticpage.php?page=1&n="+n);
            }


        }
        else{
            Toast.makeText( getApplicationContext(), "No internet try again!",Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Fetches the page JSON in doInBackground and shows it in onPostExecute. The progress dialog
     * opened in onPreExecute stays up until onPostExecute dismisses it.
     */
    private class TeamList extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ContactActivity.this);
            progressDialog.setMessage("Please Wait....");
            // Touches outside the dialog do not close it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... uri) {
            HttpURLConnection urlConnection = null;
            try {
                URL url;
                url = new URL(uri[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod("GET");
                StringBuilder stringBuilder = new StringBuilder();
                // getResponseCode performs the request. Only HTTP 200 reads the body; any other
                // status stores the server's status message in response and leaves title and
                // description unchanged.
                int HttpResult = urlConnection.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    // The body is read as UTF-8 line by line, and try-with-resources closes the
                    // reader even if a read fails.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"))) {
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            stringBuilder.append(line).append("\n");
                        }
                    }
                    response = stringBuilder.toString();
                    JSONObject json_responsedata = null;
                    try {
                        json_responsedata = new JSONObject(response);
                        // optJSONArray returns null when result is absent or not an array, which
                        // skips the loop without an exception.
                        JSONArray result = json_responsedata.optJSONArray("result");
                        if (result != null) {
                            int len = result.length();
                            // Each entry overwrites title and description, so with entries A and B
                            // only B is shown. An entry without those keys yields empty strings,
                            // because optString defaults to "".
                            for (int i = 0; i < len; i++) {
                                JSONObject jsonObject;
                                jsonObject = result.getJSONObject(i);
                                title = jsonObject.optString("title");
                                description = jsonObject.optString("description");

                            }
                        }
                    } catch (JSONException e) {
                        // JSON that cannot be parsed is logged, and title and description keep
                        // their previous values.
                        e.printStackTrace();
                    }
                }else {
                    response = urlConnection.getResponseMessage();
                }
            } catch (MalformedURLException e) {
                // URL and network failures are only logged. response keeps its earlier value,
                // which is null on the first run.
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The connection is released in finally whether the request succeeded, returned an
                // error status or threw.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(String results) {

            // results is not used; the views are filled from the title and description fields
            // instead.
            super.onPostExecute(results);
            // The screen was closed or rotated while the fetch ran; a new screen loads its own.
            if (isDestroyed()) {
                return;
            }
            line.setVisibility(View.VISIBLE);
            progressDialog.dismiss();

            // trim drops leading and trailing whitespace from the title.
            heading.setText(title.trim());
            heading.setTextColor(Color.BLACK);
            // description is parsed as HTML, so tags in it become styled text rather than being
            // shown literally.
            content.setText(Html.fromHtml(description));
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is shut does it leave the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each branch pairs one label from the four arrays with its screen, and all four languages
     * lead to the same six screens in the same order. Choosing the contact label starts another
     * ContactActivity on top of this one.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.

        if (item.toString() == "About Us"){

            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        }
        else if (item.toString() == "Contact Us"){

            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        }
        else if (item.toString() == "Team"){

            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        }
        else if (item.toString() == "Citation"){

            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        }
        else if (item.toString() == "Privacy Policy"){

            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        }
        else if (item.toString() == "Legal Disclaimer"){

            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }
        else if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40"){

            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        }
        else if (item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38"){

            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        }
        else if (item.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d"){

            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        }
        else if (item.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){

            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        }
        else if (item.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){

            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        }
        else if (item.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){

            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }
        else if (item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902"){

            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        }
        else if (item.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902"){

            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        }
        else if (item.toString() == "\u091f\u0940\u092e"){

            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        }
        else if (item.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923"){

            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        }
        else if (item.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){

            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        }
        else if (item.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){

            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }

        else if (item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7"){

            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        }
        else if (item.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995"){

            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        }
        else if (item.toString() == "\u09a6\u09b2"){

            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        }
        else if (item.toString() == "Citation "){

            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        }
        else if (item.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf "){

            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        }
        else if (item.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){

            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }


        // The drawer closes whichever branch ran, including when no branch matched, and returning
        // true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; a null active network counts as offline. It also shows its own toast when it
     * returns false.
     */
    private boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        else {
            // not connected to the internet
            Toast.makeText( getApplicationContext(), "No internet try again!",Toast.LENGTH_LONG).show();
            return false;
        }
    }

}
