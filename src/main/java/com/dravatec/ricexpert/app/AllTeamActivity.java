/*
 * Shows a list of team members fetched from a web endpoint in the language saved in shared
 * preferences, with a side drawer of info pages. onCreate reads the language, fills the drawer
 * labels and header, and starts a TeamList task if a network is connected. TeamList fetches the
 * JSON on a background thread, flattens each category's members into arrayList, and on the UI
 * thread sets the header and binds TeamAdapter to the list. The fields lang, response, team_header
 * and arrayList are shared between the activity and that task.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.TeamAdapter;
import com.dravatec.ricexpert.helper.TeamHelper;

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

public class AllTeamActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Language key read once in onCreate; "English", "hindi" and "asami" pick their own branch
     * everywhere, and any other value, including the "No Data found" default, falls to the last
     * branch.
     */
    String lang;
    /**
     * Name of the private shared preferences file whose "key_name" entry holds the chosen
     * language.
     */
    public static final String mypreference = "mypref";
    ListView list_team;
    TeamAdapter adapter;
    ArrayList<TeamHelper> arrayList;
    /**
     * response holds the last body or HTTP status message from TeamList; team_header is set by
     * parseResponse and shown only for English.
     */
    String response, team_header;
    TextView header;
    /**
     * Six drawer labels per language; by position, onNavigationItemSelected sends entries 0 to 5
     * of each array to the about, contact, team, citation, privacy and legal activities.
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
        setContentView(R.layout.activity_all_team);

        header = (TextView) findViewById(R.id.header);
        final Toolbar toolbar = findViewById(R.id.toolbar_home);
        ImageView img_search = (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView img_home = (ImageView) toolbar.findViewById(R.id.img_home);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences prefs =  getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        lang= prefs.getString("key_name", "No Data found");
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so Back from search does
                // not return to it.
                finish();
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // If HomeActivity is already in the task, CLEAR_TOP drops the activities above it,
                // this one included, instead of stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The English branch keeps the layout's header text until onPostExecute replaces it with
        // team_header from the server.
        if (lang.equals("English")) {
        } else if (lang.equals("hindi")) {
            header.setText("\u091f\u0940\u092e");
        } else if (lang.equals("asami")) {
            header.setText("\u09a6\u09b2");
        } else {
            header.setText("\u0b2c\u0b3f\u0b36\u0b47\u0b37\u0b1c\u0b4d\u0b1e");
        }
        // Created before any fetch so parseResponse can append to it and the adapter always gets a
        // non-null list, even when nothing loads.
        arrayList=new ArrayList<>();
        list_team=(ListView)findViewById(R.id.list_team);
        //Custom Drawer Slider
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Keeps the toolbar's drawer icon in step with the drawer's open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        final Menu menu = navigationView.getMenu();
        if (lang.equals("English")) {
            for (int i = 0; i < menu_items_english.length; i++)
                menu.add(menu_items_english[i]);
        } else if (lang.equals("hindi")) {
            for (int i = 0; i < menu_items_hindi.length; i++)
                menu.add(menu_items_hindi[i]);
        } else if (lang.equals("asami")) {
            for (int i = 0; i < menu_items_asami.length; i++)
                menu.add(menu_items_asami[i]);
        } else {
            for (int i = 0; i < menu_items_oriya.length; i++)
                menu.add(menu_items_oriya[i]);
        }
        new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                drawer.closeDrawers();
                return true;
            }
        };
        // Drawer clicks are handled by this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        // With no connection, no task starts, the list stays empty and checkInternetConnection has
        // already shown a toast.
        if(checkInternetConnection()) {
            if(lang.equals("English"))
                new TeamList().execute("https://ricedata.example/mobile_api/team.php");
            else if(lang.equals("hindi"))
                new TeamList().execute("https://ricedata.example/mobile_api/lang_hindi/team.php");
            else if(lang.equals("asami"))
                new TeamList().execute("https://ricedata.example/mobile_api/lang_asami/team.php");
            else
                new TeamList().execute("https://ricedata.example/mobile_api/lang_odiya/team.php");
        }

    }

    /**
     * Returns true only when an active network exists and reports both available and connected;
     * otherwise it shows a long toast and returns false.
     */
    private boolean checkInternetConnection(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if((cm.getActiveNetworkInfo()!=null)&&(cm.getActiveNetworkInfo().isAvailable()) && (cm.getActiveNetworkInfo().isConnected())){
            return true;
        }
        else{
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
            return false;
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

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // The label is compared against each of the four label sets in turn; all four route their
        // six entries to the same six activities in the same order.
        if (item.toString() == "About Us") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else if (item.toString() == "Contact Us") {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        } else if (item.toString() == "Team") {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        } else if (item.toString() == "Citation") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "Privacy Policy") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        } else if (item.toString() == "Legal Disclaimer") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }

        //oriya
        else if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else if (item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        } else if (item.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        } else if (item.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        } else if (item.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }
        //Hindi
        else if(item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902")
        {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        }
        else if(item.toString()=="\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902")
        {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        }
        else if(item.toString()=="\u091f\u0940\u092e")
        {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        }
        else if(item.toString()=="\u0909\u0926\u094d\u0927\u0930\u0923")
        {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        }
        else if(item.toString()=="\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f")
        {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        }
        else if(item.toString()=="\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923")
        {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }
        //Asami
        else if(item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7")
        {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        }
        else if(item.toString()=="\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995")
        {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        }
        else if(item.toString()=="\u09a6\u09b2")
        {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        }
        else if(item.toString()=="Citation ")
        {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        }
        else if(item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ")
        {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        }
        else if(item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0")
        {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }


        // The drawer is closed whatever was chosen, and returning true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Runs on a background thread in doInBackground, then updates views in onPostExecute on the UI
     * thread, so arrayList is fully filled before the adapter reads it.
     */
    private class TeamList extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(AllTeamActivity.this);
            progressDialog.setMessage("Please Wait....");
            // Touches outside the dialog do not dismiss it, so it stays up until onPostExecute.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            try {
                URL url;
                // The endpoint is chosen from lang by the same branches that onCreate uses when it
                // starts the task.
                if(lang.equals("English"))
                    url=new URL("https://ricedata.example/mobile_api/team.php");
                else if(lang.equals("hindi"))
                    url=new URL("https://ricedata.example/mobile_api/lang_hindi/team.php");
                else if(lang.equals("asami"))
                    url=new URL("https://ricedata.example/mobile_api/lang_asami/team.php");
                else
                    url=new URL("https://ricedata.example/mobile_api/lang_odiya/team.php");

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod("GET");

                StringBuilder result = new StringBuilder();
                // Only an HTTP 200 body is read and parsed; any other status stores its message in
                // response and leaves arrayList empty.
                if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // Reads the body as UTF-8 line by line, adding a newline after each;
                    // try-with-resources closes the reader before parsing.
                    try (BufferedReader streamReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"))) {
                        String inputStr;
                        while ((inputStr = streamReader.readLine()) != null)
                            result.append(inputStr + "\n");
                    }
                    response = result.toString();
                    parseResponse(response);
                }
                else {
                    response=urlConnection.getResponseMessage();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            // After an exception, response keeps whatever value it held before, which is null on
            // the first run.
            return response;
        }

        /**
         * Expects an object with "team_header" and an optional "result" array of categories, each
         * with "category_name" and a "team" array of members.
         */
        private void parseResponse(String response) {
            try {
                JSONObject jsonObject=new JSONObject(response);
                JSONArray jsonArray=jsonObject.optJSONArray("result");
                // A missing "team_header" throws JSONException before the loop, so no members are
                // added at all.
                team_header=jsonObject.getString("team_header");
                if(jsonArray!=null) {
                    for(int i=0; i<jsonArray.length(); i++) {
                        JSONObject category = jsonArray.optJSONObject(i);
                        String category_name = category.optString("category_name");
                        JSONArray members = category.optJSONArray("team");
                        for (int j = 0; j < members.length(); j++) {
                            TeamHelper helper=new TeamHelper();
                            JSONObject member=members.getJSONObject(j);
                            // Spaces in image paths are escaped for use in a URL, for example "a
                            // b.jpg" becomes "a%20b.jpg".
                            String member_image=member.optString("image").replace(" ", "%20");
                            String member_name=member.optString("name");
                            String designation=member.optString("designation");
                            String email=member.optString("email");
                            String phone=member.optString("phone_no");
                            // only the first member of a category carries the category title
                            if(j==0){
                                helper.setCategory_name(category_name);
                            }else{
                                helper.setCategory_name("no");
                            }
                            helper.setImage(member_image);
                            helper.setName(member_name);
                            helper.setDesignation(designation);
                            helper.setEmail(email);
                            helper.setPhone_no(phone);
                            arrayList.add(helper);
                        }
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
            // The task's result s is not used; the views read the shared fields that parseResponse
            // filled.
            progressDialog.dismiss();
            if (lang.equals("English")) {
                header.setText(team_header);
            } else if (lang.equals("hindi")) {
                header.setText("\u091f\u0940\u092e");
            } else if (lang.equals("asami")) {
                header.setText("\u09a6\u09b2");
            } else {
                header.setText("\u0b2c\u0b3f\u0b36\u0b47\u0b37\u0b1c\u0b4d\u0b1e");
            }
            // A new adapter is built over the same arrayList each time the task finishes.
            adapter = new TeamAdapter(AllTeamActivity .this, arrayList);
            list_team.setAdapter(adapter);
        }
    }
}
