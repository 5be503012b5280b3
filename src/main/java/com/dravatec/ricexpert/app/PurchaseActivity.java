/*
 * Shows a list of purchase listings fetched from a remote endpoint, with a toolbar and a side
 * drawer whose labels follow the saved language. onCreate wires the toolbar and button clicks to
 * other screens, fills the drawer menu from one of four label arrays, and starts a ReadJSON task.
 * ReadJSON fetches the text through readURL on a background thread. Back on the UI thread, it
 * reads the "result" field and either shows a no-result view or builds Product entries into
 * arrayList and binds them through CustomListAdapter. Drawer taps reach onNavigationItemSelected,
 * which matches the item's text against the labels and opens the matching information screen.
 */
package com.dravatec.ricexpert.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class PurchaseActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener {

    ListView lv;
    /**
     * Created in onCreate and appended to only in ReadJSON.onPostExecute; nothing here clears it,
     * so each parsed run adds to what is already there.
     */
    ArrayList<Product> arrayList ;
    CustomListAdapter adapter;
    String uid, crop, cropID, encodedImage, cropname, getUnit;
    LinearLayout purchasesearch_btn, lsol;
    ImageView call, mail;

    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Same preference file name as SearchActivity uses; the chosen language is read from it under
     * the key "key_name".
     */
    public static final String mypreference = "mypref";
    SessionManagement session;
    /**
     * Chooses the drawer labels: "English", "hindi" and "asami" pick their arrays, and any other
     * value, including the "No Data found" default when nothing is saved, picks menu_items_oriya.
     */
    String lang;
    /**
     * The four label arrays are parallel by position. Index 0 to 5 in each opens About Us,
     * Contact, Team, Citation, Privacy Policy and Legal screens respectively in
     * onNavigationItemSelected, which compares against these same literals.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d" , "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f" } ;
    String[] menu_items_english = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer" } ;
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902", "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902", "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923", "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923" } ;
    /**
     * Its fourth label is "Citation " with a trailing space, and onNavigationItemSelected matches
     * that exact text, separate from the English "Citation".
     */
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7", "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2", "Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ", "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0" } ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids looked up below (toolbar_home, purchasesearchbtn, listView, drawer_layout,
        // nav_view, imageView5) must exist in this layout.
        setContentView(R.layout.activity_purchase_test);

        // Created before the fetch starts so onPostExecute always has a list to append to.
        arrayList = new ArrayList<>();

        Toolbar toolbar = findViewById(R.id.toolbar_home);
        ImageView img_search = toolbar.findViewById(R.id.img_search);
        ImageView img_home = toolbar.findViewById(R.id.img_home);
        purchasesearch_btn= findViewById(R.id.purchasesearchbtn);

        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar);
        // After setSupportActionBar the action bar is the toolbar, so getSupportActionBar returns
        // it; only its title is hidden.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);

        lv = findViewById(R.id.listView);

        img_search.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

                Intent search = new Intent(PurchaseActivity.this.getApplicationContext(), SearchActivity.class);
                startActivity(search);
                // finish removes this screen, so Back from the search screen does not return here.
                finish();
            }
        });

        SharedPreferences preferences = getApplicationContext().getSharedPreferences(mypreference, MODE_PRIVATE);
        lang = preferences.getString("key_name", "No Data found"); // getting String

        purchasesearch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Intent search = new Intent(PurchaseActivity.this, PurchaseSearch.class);
                        // Unlike the toolbar search, this screen stays open underneath, so Back
                        // returns to it.
                        startActivity(search);
            }
        });

        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent navigationintent = new Intent(PurchaseActivity.this.getApplicationContext(), HomeActivity.class);
                // If HomeActivity is already in the task, every activity above it, this one
                // included, is closed rather than a new home stacked on top.
                navigationintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(navigationintent);
            }
        });

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Ties the toolbar's drawer icon to the drawer; syncState then sets the icon to match
        // whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();

        // menu.add(title) adds a title-only item, and that title is the text
        // onNavigationItemSelected later compares. For example, lang "hindi" adds the six Hindi
        // labels in array order.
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
        }else {
            for (int i = 0; i < menu_items_oriya.length; i++) {
                menu.add(menu_items_oriya[i]);
            }
        }

        NavigationView.OnNavigationItemSelectedListener navListener = new NavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                drawer.closeDrawers();
                return true;
            }
        };
        // adding navigation item click listener
        navigationView.setNavigationItemSelectedListener(this);

        // onCreate already runs on the UI thread, so the Runnable runs at once; execute must be
        // called there, and ReadJSON's network read then runs on a worker thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ReadJSON().execute( "https://ricedata.example/mobile_api/purchase_crop.php");
            }
        });
    }



    /**
     * Receives taps from the drawer, since the activity registers itself as listener. The item's
     * text, as returned by toString, is compared with each language's six labels in turn, and the
     * first match opens its screen. A tap matching no label opens nothing, but the drawer still
     * closes and true is returned so the item counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        if (item.toString()=="About Us"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
       else if (item.toString()=="Contact Us"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
       else if (item.toString()=="Team"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else if (item.toString()=="Citation"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
       else if (item.toString()=="Privacy Policy"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else if (item.toString()=="Legal Disclaimer"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }
        else if (item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
       else if (item.toString()=="\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
        else if (item.toString()=="\u0b1f\u0b3f\u0b2e\u0b4d"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
       else if (item.toString()=="\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else if (item.toString()=="\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else if (item.toString()=="\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }
       else if (item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if (item.toString()=="\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
        else if (item.toString()=="\u091f\u0940\u092e"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
       else if (item.toString()=="\u0909\u0926\u094d\u0927\u0930\u0923"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else if (item.toString()=="\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else if (item.toString()=="\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }
        else if (item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
       else if (item.toString()=="\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
       else if (item.toString()=="\u09a6\u09b2"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else if (item.toString()=="Citation "){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
       else if (item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf "){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else if (item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }


        // Runs after any tap, matched or not.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

/**
 * Reads the whole body line by line and returns it as one string. Any exception, including a
 * failed connection, is printed and whatever was read so far is returned, so a request that never
 * connects yields an empty string.
 */
private static String readURL(String theUrl)
{
    StringBuilder content = new StringBuilder();
    String line;
    try
    {
        // create a url object
        URL url = new URL(theUrl);

        // create a urlconnection object
        URLConnection urlConnection = url.openConnection();

        // wrap the urlconnection in a bufferedreader, closed however the reading ends
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream())))
        {
            // read from the urlconnection via the bufferedreader
            while ((line = bufferedReader.readLine()) != null)
            {
                // readLine drops line endings, so each line gets "\n" back; a body "a" newline "b"
                // becomes "a\nb\n".
                content.append(line + "\n");
            }
        }
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
    return content.toString();
}

/**
 * Inner, not static, so it can reach the activity's arrayList, lv and adapter and call
 * findViewById.
 */
class ReadJSON extends AsyncTask<String, Integer, String> {

    @Override
    protected String doInBackground(String... strings) {
        // The one URL passed to execute in onCreate.
        return readURL(strings[0]);
    }


    @Override
    protected void onPostExecute(String content ) {

        try {

            // An empty body from a failed read throws JSONException here, caught below, leaving
            // the list empty and the no-result view as the layout set it.
            JSONObject jsonObj = new JSONObject(content);

            // getString returns the value as text even when "result" is an array. {"result":"0"}
            // takes the no-result branch, while {"result":[...]} gives the array's text, not "0",
            // and falls to the else branch.
            String value = jsonObj.getString("result").trim();
            if (value.equals("0")) {


                // A TextView with this id serves as the no-result message.
                TextView noresult = findViewById(R.id.imageView5);
                noresult.setVisibility(View.VISIBLE);


            } else {
                TextView noresult = findViewById(R.id.imageView5);
                noresult.setVisibility(View.GONE);


                // The content is parsed again to read "result" as an array; any non-array value
                // other than "0" makes getJSONArray throw.
                JSONObject mjsonObj = new JSONObject(content);
                JSONArray jsonArray = mjsonObj.getJSONArray("result");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject mainobject = jsonArray.getJSONObject(i);
                    // Every entry needs all these keys, or getString throws and ends the loop.
                    // Entries added before that stay in arrayList, but the adapter lines below are
                    // skipped. Location joins state, district and address with commas, and
                    // quantity and unit are joined with no separator, so "50" and "kg" give
                    // "50kg".
                    Product product = new Product(mainobject.getString("image"), mainobject.getString("user_name"), mainobject.getString("mobile"), mainobject.getString("email"), mainobject.getString("state") + "," + mainobject.getString("district_name") + "," + mainobject.getString("user_addr"), mainobject.getString("ctg_name"), mainobject.getString("quantity") + mainobject.getString("unit"), mainobject.getString("variety"), mainobject.getString("detail"), mainobject.getString("price"));
                    arrayList.add(product);
                }

                // Built once, after the loop, over the complete list.
                adapter = new CustomListAdapter(getApplicationContext(), R.layout.custom_list_test, arrayList);
                lv.setAdapter(adapter);

            }
        } catch (JSONException ex) {
            // Parse failures are only printed; the screen shows nothing new.
            ex.printStackTrace();
        }

    }
}
}
