/*
 * Shows a list of product offers taken from a JSON search reply that the starting intent supplies
 * as the "response" extra, on a screen with a toolbar and a navigation drawer. onCreate wires the
 * toolbar buttons and fills the drawer menu with six titles from one of four arrays, picked by the
 * language stored in shared preferences. It then starts a ReadJSON task. When that task finishes
 * on the main thread, onPostExecute parses the reply and either shows the no-data panel or fills
 * the ListView through SearchListAdapter. Drawer taps go to onNavigationItemSelected, which
 * matches the tapped title against all four arrays to choose the activity to open.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuccessActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    String uid;
    /**
     * Name of the shared preferences file; onCreate passes the same "mypref" value as a literal
     * rather than through this constant.
     */
    public static final String mypreference = "mypref";
    String response;
    /**
     * Language key read from preferences in onCreate; it decides which title array fills the
     * drawer.
     */
    String lang;
    RelativeLayout Nodata_rel;
    /**
     * Rows built by onPostExecute; the list is created once in onCreate, and each ReadJSON
     * completion appends to it.
     */
    ArrayList<Product> arrayList;
    ListView lv;
    SearchListAdapter adapter;
    /**
     * The four title arrays are kept parallel: positions 0 to 5 in each map to the same target
     * activity in onNavigationItemSelected. Adding or reordering an entry means changing all four
     * arrays and that method together.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d", "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer"};
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902", "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902", "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923", "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7", "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2", "Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ", "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        // Requires the starting intent to carry extras with a "response" string; with no extras at
        // all, getExtras() returns null and this line throws.
        response = getIntent().getExtras().getString("response");
        arrayList = new ArrayList<>();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        ImageView search_img = (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView home_img = (ImageView) toolbar.findViewById(R.id.img_home);
        Nodata_rel = (RelativeLayout) findViewById(R.id.no_data_rel);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        lv = (ListView) findViewById(R.id.listView);
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                // Finishing here drops this screen from the back stack, so Back from the search
                // screen does not return to these results.
                finish();

            }
        });
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // An unset "key_name" yields "No Data found", which matches none of the language checks
        // below and so selects the menu_items_oriya titles.
        lang = sharedPreferences.getString("key_name", "No Data found");
        home_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // CLEAR_TOP closes every activity above an existing HomeActivity in the task, this
                // one included, instead of stacking a new home screen on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as drawer listener lets the toolbar icon follow drawer slides;
        // syncState then sets the icon to the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu m = navigationView.getMenu();
        // Comparisons are case-sensitive: "English" is capitalised, while "hindi" and "asami" are
        // lower case. Any other value, such as "english", ends in the final branch.
        if (lang.equals("English")) {
            for (int i = 0; i < menu_items_english.length; i++) {
                m.add(menu_items_english[i]);
            }
        } else if (lang.equals("hindi")) {
            for (int i = 0; i < menu_items_hindi.length; i++) {
                m.add(menu_items_hindi[i]);
            }
        } else if (lang.equals("asami")) {
            for (int i = 0; i < menu_items_asami.length; i++) {
                m.add(menu_items_asami[i]);
            }
        } else {
            for (int i = 0; i < menu_items_oriya.length; i++) {
                m.add(menu_items_oriya[i]);
            }
        }
        NavigationView.OnNavigationItemSelectedListener menuItemSelectedListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity itself, not the local listener built above, receives drawer taps.
        navigationView.setNavigationItemSelectedListener(this);
        // AsyncTask.execute must be called on the main thread; onCreate already runs there, so
        // runOnUiThread runs this at once rather than posting it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReadJSON jp = new ReadJSON();
                // This URL reaches doInBackground as params[0].
                jp.execute("https://api.example/mobile_api/purchase_crop.php");
            }
        });

    }

    // Menu titles are the same literals added to the menu, so identity comparison matches them.
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each title maps to a target by its array position: index 0 in any array opens
        // AboutUsActivity, 1 ContactActivity, 2 AllTeamActivity, 3 CitationActivity, 4
        // PrivaceActivity and 5 LegalActivity.
        if (item.toString() == "About Us") {
            Intent myIntent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(myIntent);
        } else if (item.toString() == "Contact Us") {
            Intent myIntent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(myIntent);

        } else if (item.toString() == "Team") {
            Intent myItent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(myItent);
        } else if (item.toString() == "Citation") {
            Intent myItent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(myItent);
        } else if (item.toString() == "Privacy Policy") {
            Intent myItent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(myItent);
        } else if (item.toString() == "Legal Disclaimer") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        } else if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
            Intent myIntent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(myIntent);
        } else if (item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
            Intent myIntent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(myIntent);

        } else if (item.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
            Intent myItent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(myItent);
        } else if (item.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
            Intent myItent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(myItent);
        } else if (item.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
            Intent myItent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(myItent);
        } else if (item.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        } else if (item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else if (item.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        } else if (item.toString() == "\u091f\u0940\u092e") {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        } else if (item.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        } else if (item.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        } else if (item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else if (item.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        } else if (item.toString() == "\u09a6\u09b2") {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        } else if (item.toString() == "Citation ") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        } else if (item.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }
        // A title that matches no branch starts nothing, but the drawer still closes, and
        // returning true keeps the tapped item shown as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Downloads the body at theURL as text, line by line, adding "\n" after every line, so a
     * one-line body "abc" comes back as "abc\n".
     */
    private static String readURL(String theURL) {
        StringBuilder contents = new StringBuilder();
        try {
            URL url = new URL(theURL);
            URLConnection urlConnection = url.openConnection();
            // try-with-resources closes the reader, and with it the stream, whether reading ends
            // normally or throws.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    contents.append(line + "\n");
                }
            }
        } catch (Exception e) {
            // Any failure, such as a malformed URL or a network error, is printed and swallowed.
            // The caller then gets whatever lines were read before it, which may be the empty
            // string.
            e.printStackTrace();
        }
        return contents.toString();
    }

    /**
     * Runs readURL off the main thread; its result is handed to onPostExecute, which Android runs
     * back on the main thread, where views may be touched.
     */
    class ReadJSON extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return readURL(params[0]);
        }

        @Override
        protected void onPostExecute(String content) {
            try {
                // The check reads the search reply passed in with the intent, the same document
                // that the rows below come from.
                JSONObject jobj = new JSONObject(response);
                // A "result" of "0" means no rows. When "result" is an array, getString returns
                // its JSON text, e.g. "[{...}]", which is not "0", so the list branch runs. A
                // missing "result" key throws and lands in the catch.
                String result = jobj.getString("result").trim();
                if (result.equals("0")) {
                    Nodata_rel.setVisibility(View.VISIBLE);
                    TextView txt = (TextView) findViewById(R.id.nodata_img);
                    ListView lv = (ListView) findViewById(R.id.listView);
                    txt.setVisibility(View.VISIBLE);
                    // In the no-data case the list is hidden and the text view in the panel reads
                    // "No Result Found".
                    lv.setVisibility(View.GONE);
                    txt.setText("No Result Found");
                } else {
                    Nodata_rel.setVisibility(View.GONE);
                    TextView txt = (TextView) findViewById(R.id.nodata_img);
                    txt.setVisibility(View.GONE);
                    // The list itself comes from the response passed in with the intent.
                    JSONArray jarray = jobj.getJSONArray("result");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject obj = jarray.getJSONObject(i);
                        // Several reply fields are merged. The address is state, district_name and
                        // user_addr joined with commas, e.g. "A,B,C". Quantity and unit are joined
                        // with nothing between, so "10" and "kg" give "10kg". Any missing key
                        // throws JSONException.
                        Product product = new Product(obj.getString("image"), obj.getString("user_name"), obj.getString("mobile"), obj.getString("email"), obj.getString("state") + "," + obj.getString("district_name") + "," + obj.getString("user_addr"), obj.getString("ctg_name"), obj.getString("quantity") + obj.getString("unit"), obj.getString("variety"), obj.getString("detail"),obj.getString("price"));
                        arrayList.add(product);
                    }
                    // The adapter is built over the whole list after the loop, so all rows appear
                    // together. An exception mid-loop leaves earlier rows in arrayList but sets no
                    // adapter.
                    adapter = new SearchListAdapter(getApplicationContext(), R.layout.custom_list_test, arrayList);
                    lv.setAdapter(adapter);
                }

            } catch (JSONException e) {
                // Parse errors, including a reply that is not valid JSON, are only printed, and
                // the screen keeps whatever state it had.
                e.printStackTrace();
            }
        }
    }
}
