/*
 * Shows a feedback form inside a screen with a toolbar and a navigation drawer, then posts the
 * form as JSON to a server endpoint picked by the saved language. onCreate reads user details from
 * SessionManagement and the language from the "mypref" preferences, and that one lang value
 * chooses both the drawer's menu titles and the submit URL. On submit, the click handler copies
 * the form text into activity fields, checks name and mobile, and starts NrriUserReg, whose
 * background step reads those same fields to build the request body. Drawer picks are matched
 * against the title arrays and open the matching screen.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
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
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity  extends AppCompatActivity  implements NavigationView.OnNavigationItemSelectedListener {
    SessionManagement session;
    /**
     * Filled in onCreate: name, email and mob from the session map, lang from preferences; lang is
     * read again on every submit to pick the endpoint.
     */
    String name, email, mob,lang;
    /**
     * Name of the SharedPreferences file that holds the chosen language under the key "key_name".
     */
    public static final String mypreference = "mypref";
    EditText user_name, user_email, user_mobile, user_address, user_comment;
    Button user_submit_into;
    /**
     * Written by the submit handler on the UI thread just before the task starts, then read by
     * NrriUserReg.doInBackground; response is also the task's return value.
     */
    String username, useraddress, useremail, usermobile, comment,response,url;
    /**
     * The four title arrays line up by position: entry 0 opens AboutUsActivity, then
     * ContactActivity, AllTeamActivity, CitationActivity, PrivaceActivity and LegalActivity, in
     * the same order as the branches in onNavigationItemSelected.
     */
    String[] menu_items_oriya = { "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d", "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e","\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f" };
    String[] menu_items_english = { "About Us","Contact Us", "Team", "Citation", "Privacy Policy","Legal Disclaimer" };

    String[] menu_items_hindi = { "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902", "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902", "\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923", "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923" };
    /**
     * The "Citation " entry and the fifth entry here end with a space, and their branches in
     * onNavigationItemSelected repeat that exact text, so an edit must change both places.
     */
    String[] menu_items_asami = { "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7", "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2","Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ", "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        user_name = (EditText) findViewById(R.id._name);
        user_email = (EditText) findViewById(R.id._email);
        user_mobile = (EditText) findViewById(R.id._mob);
        user_address = (EditText) findViewById(R.id._address);
        user_comment = (EditText) findViewById(R.id._comment);
        user_submit_into = (Button) findViewById(R.id.submit);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_home);
        ImageView img_search =  toolbar.findViewById(R.id.img_search);
        ImageView img_home =  toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        session = new SessionManagement(getApplicationContext());
        // The three values below may be null when the session holds no user; the check after them
        // needs all three.
        final HashMap<String, String> user = session.getUserDetails();
        name = user.get(session.KEY_NAME);
        email = user.get(session.KEY_EMAIL);
        mob = user.get(session.KEY_MOB);
        final SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // When no language was saved, the value is "No Data found", which matches none of the
        // checks below, so the oriya titles and the odiya endpoint are used.
        lang = sharedPreferences.getString("key_name", "No Data found");


        // Known user details are shown greyed out and disabled so they cannot be edited; getText
        // still returns them, so they are still sent with the feedback.
        if (name != null && email != null && mob != null) {

                user_name.setText(name);
                user_name.setTextColor(Color.GRAY);
                user_name.setEnabled(false);

                user_email.setText(email);
                user_email.setTextColor(Color.GRAY);
                user_email.setEnabled(false);

                user_mobile.setText(mob);
                user_mobile.setTextColor(Color.GRAY);
                user_mobile.setEnabled(false);





        }

        else {

            // With any detail missing, all three fields are cleared and left editable for the user
            // to fill in.
            try {

                user_name.setText("");

                user_email.setText("");

                user_mobile.setText("");

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

        // Search replaces this screen: the search activity starts and this one finishes, so back
        // does not return to the form.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(searchIntent);
                finish();
            }
        });

        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent go_to_home_page = new Intent(getApplicationContext(), HomeActivity.class);
                // CLEAR_TOP finishes any activities above an existing HomeActivity in the task,
                // this one included, so this screen is not finished by hand here.
                go_to_home_page.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(go_to_home_page);

            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer and syncState sets the toolbar icon to the drawer's
        // current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();

        // The comparisons are case-sensitive and exact: "English", "hindi" and "asami" pick their
        // arrays, and any other value falls through to oriya; the submit handler uses the same
        // checks for the URL.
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
        NavigationView.OnNavigationItemSelectedListener listener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity itself handles drawer clicks through onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        user_submit_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    username = user_name.getText().toString();
                    useremail = user_email.getText().toString();
                    // Only the mobile number is trimmed, so " 12345 " becomes "12345" with length
                    // 5 and fails the 10-character check below, while spaces inside the number
                    // still count.
                    usermobile = user_mobile.getText().toString().trim();

                    useraddress = user_address.getText().toString();
                    comment = user_comment.getText().toString();

                    // checkInternetConnection already shows a toast when it returns false; no
                    // field is checked while offline.
                    if (checkInternetConnection()) {
                        if (username.isEmpty()) {
                            user_name.setError("enter a valid user name");
                            return;
                        } else if (usermobile.length() < 10) {
                            user_mobile.setError("enter a valid mobile no");
                        } else {

                            // Must follow the same language checks as the menu choice above so
                            // titles and endpoint agree.
                            if (lang.equals("English")) {
                                url= "https://feedback.example/mobile_api/user_feedback.php";
                            }

                            else if (lang.equals("hindi")){
                                url ="https://feedback.example/mobile_api/hindi/user_feedback.php";
                            }
                            else if (lang.equals("asami")){
                                url ="https://feedback.example/mobile_api/asami/user_feedback.php";
                            }

                            else {
                                url ="https://feedback.example/mobile_api/odiya/user_feedback.php";
                            }

                            // A new task is built per click, since an AsyncTask instance can be
                            // executed only once.
                            NrriUserReg updateData = new NrriUserReg();
                            updateData.execute(url);

                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
                    }
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * True only when an active network exists and reports itself both available and connected;
     * otherwise shows a toast and returns false.
     */
    private boolean checkInternetConnection() {

        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only with the drawer shut does it leave the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    // Menu titles are the same literals as the item arrays, so they are matched by reference
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        // Titles are tried in blocks, English first, then oriya, hindi and asami; a title matching
        // none of them opens nothing, but the drawer is still closed below.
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

        // The drawer closes and true is returned for every pick, matched or not, so the item is
        // shown as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Posts the feedback form as one JSON object and then returns to the home screen, whatever the
     * server answered. If no answer came, the form stays.
     */
    private class NrriUserReg extends AsyncTask<String, Void, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute; non-cancelable so the form
         * cannot be sent again while a request is running.
         */
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(FeedbackActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            HttpURLConnection urlConnection = null;
            try {
                // Only the first URL is used; the submit handler always passes exactly one.
                URL url =new URL(urls[0]);
                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod("POST");
                JSONObject message = new JSONObject();

                // Keys sent are name, mobile, address, email and comment, taken from the activity
                // fields as they were when the button was pressed.
                message.put("name", username);
                message.put("mobile", usermobile);
                message.put("address", useraddress);
                message.put("email", useremail);
                message.put("comment", comment);


                // Closing the writer before the response code is read means the whole JSON body is
                // sent before waiting for the reply.
                try (OutputStreamWriter osr = new OutputStreamWriter(urlConnection.getOutputStream())) {
                    osr.write(message.toString());
                    osr.flush();
                }


                StringBuilder sb = new StringBuilder();
                // getResponseCode blocks until the server answers, which is why this runs on the
                // background thread.
                int HttpResult =urlConnection.getResponseCode();
                // On 200 each body line is kept with a trailing newline, so a one-line reply "ok"
                // becomes "ok\n"; any other status stores only the status message text, which can
                // also be null.
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader br = new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream(), "utf-8"))) {
                        String line = null;
                        while ((line = br.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                    }

                    response = sb.toString();

                } else {
                    response = urlConnection.getResponseMessage();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The connection is released on every path, including after an exception.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The screen was closed or rotated while the feedback was sent.
            if (isDestroyed()) {
                return;
            }
            // The dialog is dismissed on every outcome. When the request failed (null response),
            // the form stays as typed so it can be sent again; any reply finishes the activity.
            progressDialog.dismiss();
            if (s == null) {
                Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
                return;
            }
            // HomeActivity starts with no flags, and finishing here keeps back from returning to
            // the sent form.
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
