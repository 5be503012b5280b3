/*
 * Builds a product search from a typed name, a product type, a state and a district, then sends it
 * to the server and opens a results screen. The three lists are loaded from the server with Volley
 * into spinners whose listeners store the chosen name and id in fields. validate() and the
 * background POST read those same fields, so the lists must load and the user must pick from them
 * before a search uses them. The stored language picks the drawer labels and the state and
 * district endpoints, and the district list reloads each time a state other than the prompt is
 * chosen. The search runs in an AsyncTask that either reports no result or passes the raw reply
 * body to SuccessActivity.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single screen that also handles its own drawer item clicks, which is why it implements the
 * navigation listener.
 */
public class PurchaseSearch extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Values shared between the spinner listeners, validate() and the search task: crop/cropID,
     * statename/stateID and districtname/districtid stay null until their spinner reports a
     * selection. stateName and getStateID are only scratch values for the state loop, and response
     * holds the background result.
     */
    String state,districtname,districtid,crop,response, cropID, product_name,stateID,lang,cropUrl,statename,stateName,districUrl,stateUrl;
    EditText prod_name;
    Spinner state_spinner,district_spinner,prod_type_spinner;
    Button search;
    int getStateID;
    TextView district_label;
    /**
     * Preferences file read in onCreate under the key "key_name" to get the language.
     */
    public static final String mypreference = "mypref";

    /**
     * Each array holds six drawer labels in the same order as the English one, and
     * onNavigationItemSelected sends label i of any array to the same screen as English label i.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40","\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38","\u0b1f\u0b3f\u0b2e\u0b4d","\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24","\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e","\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = {"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902","\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902","\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923","\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f","\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995","\u09a6\u09b2","Citation ","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ","\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};

    /**
     * Parallel lists: index i in the id list belongs to the name at index i, and a spinner
     * position indexes both.
     */
    ArrayList<String> cropIDList = new ArrayList<>();
    ArrayList<String>cropList = new ArrayList<>();
    ArrayList<String>stateList = new ArrayList<>();
    ArrayList<String>stateIDList = new ArrayList<>();
    ArrayAdapter<String> product_adapter,state_adapter,district_adapter;

    /**
     * Rebuilt on each district load, with a placeholder at index 0.
     */
    ArrayList<String> districtidlist = new ArrayList<>();
    ArrayList<String> districtnamelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_search);

        SharedPreferences sh = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);

        // A missing key gives "No Data found", which matches none of "English", "hindi" or
        // "asami", so every language choice in this class falls to its last else branch.
        lang = sh.getString("key_name", "No Data found");

        district_label =  findViewById(R.id.districtlbl);
        prod_name = findViewById(R.id.productname);
        prod_type_spinner = findViewById(R.id.product_type_spinner);
        state_spinner = findViewById(R.id.state_spinner);
        district_spinner = findViewById(R.id.district_spinner);
        search = findViewById(R.id.search);

        // The district row stays hidden until a state other than the prompt is picked.
        district_label.setVisibility(View.GONE); district_spinner.setVisibility(View.GONE);
        // Starts the asynchronous state load; the product type load at the end of onCreate runs
        // independently, and neither waits for the other.
        loadStateinSpinner();

        Toolbar menuToolbar = findViewById(R.id.toolbar_home);
        ImageView imgSearch = menuToolbar.findViewById(R.id.img_search);
        ImageView imgHome = menuToolbar.findViewById(R.id.img_home);


        setSupportActionBar(menuToolbar);
        // The toolbar shows only its icons, so the default title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);



        // Opens the general search and finishes this screen, so Back from there does not return
        // here.
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurchaseSearch.this.getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                finish();
            }
        });

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PurchaseSearch.this.getApplicationContext(), HomeActivity.class);
                // If HomeActivity is already on the back stack, the activities above it are
                // removed instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawer, menuToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(actionBarDrawerToggle);
        // Syncs the hamburger icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();

        NavigationView navigationView = (NavigationView)findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // Labels are added without ids, so clicks can only be told apart by their title text.
        if (lang.equals("English"))
            for (int i = 0; i<menu_items_english.length; i++)
                menu.add(menu_items_english[i]);
        else if (lang.equals("hindi"))
            for (int i = 0; i<menu_items_hindi.length; i++)
                menu.add(menu_items_hindi[i]);
        else if (lang.equals("asami"))
            for (int i = 0; i<menu_items_asami.length; i++)
                menu.add(menu_items_asami[i]);
        else
            for (int i = 0; i<menu_items_oriya.length; i++)
                menu.add(menu_items_oriya[i]);

        NavigationView.OnNavigationItemSelectedListener listener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };
        // Clicks go to this activity's own onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validate() may already have shown its own toast; onSendingFailed adds the
                // generic one.
                if (!validate())
                {
                    onSendingFailed();
                    return;
                }

                onSendingSuccess();
            }
        });

        loadProducttype();

    }

    /**
     * Matches the clicked item's title against every label of all four arrays and opens the
     * matching screen; a title matching no branch still closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here; titles are the menu array strings.
        if (item.toString()=="About Us"){
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="Contact Us") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="Team"){
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="Citation"){
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="Privacy Policy"){
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="Legal Disclaimer"){
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40"){
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0b1f\u0b3f\u0b2e\u0b4d"){
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902"){
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u091f\u0940\u092e"){
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0909\u0926\u094d\u0927\u0930\u0923"){
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7"){
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u09a6\u09b2"){
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="Citation "){
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf "){
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Runs for every click, matched or not, and returning true marks the item as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shown both when validation fails and when the search request produced no reply.
     */
    public void onSendingFailed() {
        Toast.makeText(getBaseContext(), "Sending failed !", Toast.LENGTH_LONG).show();
    }

    /**
     * Reports connected only when an active network exists and is both available and connected;
     * otherwise it shows its own toast and returns false.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo()==null || !cm.getActiveNetworkInfo().isAvailable() || !cm.getActiveNetworkInfo().isConnected()){
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }


    private void onSendingSuccess() {

        // The typed name is read at click time; the other search values come from the spinner
        // fields when the task runs.
        product_name = prod_name.getText().toString();

        if (checkInternetConnection()) {
            // A new task is made per click because an AsyncTask instance can run only once.
            new SendingSearchUrl().execute("https://agri-portal.example/mobile_api/search_product.php");
        }

        else
            Toast.makeText(getApplicationContext(),"No internet try again!",Toast.LENGTH_LONG).show();
    }

    //validation##################################################
    public boolean validate() {

        // The search rests on three states. With no state chosen, a typed product name is enough,
        // and an empty name with no product type stops the search. With a state chosen, a district
        // must be chosen too. Any other mix passes. A list that has not loaded (or failed to load)
        // has set no name yet, which counts as its prompt.
        if (statename == null || statename.equals("Select a State")) {
            // a typed product name is enough on its own
            if (!prod_name.getText().toString().isEmpty())
            {
                // Example: no state chosen and any non-empty text typed passes here, whatever the
                // product type.
                return true;
            }
            else if (crop == null || crop.equals("Select a Product Type")){
                return false;
            }
        } else if (districtname == null || districtname.equals("Select District")) {
            // With a state chosen but the district still at its placeholder, the search is
            // refused.
            Toast.makeText(getBaseContext(), "Select District ", Toast.LENGTH_LONG).show();
            return false;
        }

        // Example: no state, empty name and a product type other than the prompt also ends here
        // and passes.
        return true;
    }

    /**
     * Fills the product type spinner from a JSON array of objects with "name" and "id".
     */
    public void loadProducttype()
    {

        // Every language uses the same endpoint here, unlike the state and district lists.
        if (lang.equals("English"))
            cropUrl = "https://agri-portal.example/mobile_api/crop_ctgy.php";
        else if (lang.equals("hindi"))
            cropUrl = "https://agri-portal.example/mobile_api/crop_ctgy.php";
        else if (lang.equals("asami"))
            cropUrl = "https://agri-portal.example/mobile_api/crop_ctgy.php";
        else
            cropUrl = "https://agri-portal.example/mobile_api/crop_ctgy.php";


        // The dialog can't be cancelled, and each Volley callback hides it.
        final ProgressDialog loading = ProgressDialog.show(PurchaseSearch.this, "", "Loading Product Name...", false, false);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(cropUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {

                    // The lists are appended to without clearing; onCreate is the only caller
                    // shown.
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject result = (JSONObject) response.get(i);

                        String name = result.getString("name");
                        int id = result.getInt("id");

                        // Ids are kept as strings so they can go straight into the search payload.
                        cropIDList.add(String.valueOf(id));
                        cropList.add(name);

                    }

                    //set spinner
                    product_adapter = new ArrayAdapter<String>(PurchaseSearch.this, android.R.layout.simple_spinner_item, cropList);
                    product_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Setting the adapter makes the spinner select position 0 and call the
                    // listener once laid out, so crop and cropID get the first entry without a
                    // tap.
                    prod_type_spinner.setAdapter(product_adapter);

                    //on spinner item clicked
                    prod_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            crop = cropList.get(position);
                            cropID = cropIDList.get(position);
                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });

                } catch (JSONException e) {
                    // Items read before the bad entry stay in the lists, but the adapter is never
                    // set, so crop stays null and validate() treats it as the prompt.
                    e.printStackTrace();
                    Toast.makeText(PurchaseSearch.this.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                loading.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PurchaseSearch.this.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                loading.hide();
            }
        });

        //adding our request to request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A new request queue is created for each load.
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Loads the state list for the current language and wires the state spinner, whose listener
     * loads districts. It returns the stateID field as it stands when called; the request has not
     * answered yet, and onCreate ignores the value.
     */
    public String loadStateinSpinner()
    {

        if (lang.equals("English"))
            stateUrl = "https://agri-portal.example/mobile_api/state_list.php";
        else if (lang.equals("hindi"))
            stateUrl = "https://agri-portal.example/mobile_api/portal_hindi/state_list.php";
        else if (lang.equals("asami"))
            stateUrl = "https://agri-portal.example/mobile_api/portal_asami/state_list.php";
        else
            stateUrl = "https://agri-portal.example/mobile_api/portal_odiya/state_list.php";

        // Blocking dialog, hidden in both callbacks below.
        final ProgressDialog loading = ProgressDialog.show(this, "Loading state", "Please wait...", false, false);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(stateUrl, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {

                JSONObject result = null;

                try {

                    for (int i = 0; i < response.length(); i++) {

                        result = (JSONObject) response.get(i);
                        // Fields are reused as loop scratch; only the two lists keep each state.
                        stateName = result.getString("name");
                        getStateID = result.getInt("id");

                        stateIDList.add(String.valueOf(getStateID));
                        stateList.add(stateName);
                    }

                    //set spinner
                    state_adapter = new ArrayAdapter<String>(PurchaseSearch.this, android.R.layout.simple_spinner_item, stateList);
                    state_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    state_spinner.setAdapter(state_adapter);

                    //on spinner item clicked
                    state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            stateID = stateIDList.get(position);
                            statename = stateList.get(position);

                            // The prompt is recognised by its English text, the same text
                            // validate() tests.
                            if (statename.equals("Select a State")) {
                                district_label.setVisibility(View.GONE);
                                district_spinner.setVisibility(View.GONE);
                            } else {
                                district_label.setVisibility(View.VISIBLE);
                                district_spinner.setVisibility(View.VISIBLE);

                                // The chosen state id becomes the state_id query value; for
                                // example id 5 gives state_id=5.
                                if (lang.equals("English"))
                                    districUrl = "https://agri-portal.example/mobile_api/district_list.php?state_id="+stateID;
                                else if (lang.equals("hindi"))
                                    districUrl = "https://agri-portal.example/mobile_api/portal_hindi/district_list.php?state_id="+stateID;
                                else if (lang.equals("asami"))
                                    districUrl = "https://agri-portal.example/mobile_api/portal_asami/district_list.php?state_id="+stateID;
                                else
                                    districUrl = "https://agri-portal.example/mobile_api/portal_odiya/district_list.php?state_id="+stateID;


                                // A second dialog for the district request; it shadows the outer
                                // one, which belongs to the state load.
                                final ProgressDialog loading = ProgressDialog.show(PurchaseSearch.this, "Loading state", "Please wait...", false, false);

                                // Uses a StringRequest because this reply is an object whose
                                // "result" key holds the array, unlike the bare array the state
                                // list returns.
                                StringRequest request = new StringRequest(districUrl,
                                        new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);

                                                    JSONArray result = jsonObject.getJSONArray("result");

                                                    // Rebuilds the district spinner from that array.
                                                    getdistrict(result);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    Toast.makeText(PurchaseSearch.this.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                                }
                                                loading.hide();
                                            }
                                        },
                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                Toast.makeText(PurchaseSearch.this.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                                loading.hide();
                                            }
                                        }
                                );
                                //creating a request queue
                                RequestQueue requestQueue = Volley.newRequestQueue(PurchaseSearch.this);
                                // Each state change sends a new district request on its own queue.
                                requestQueue.add(request);
                            }
                        }

                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Same handling as for product types: no adapter is set, so statename stays
                    // null and validate() treats it as no state chosen.
                    Toast.makeText(PurchaseSearch.this.getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
                loading.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //if there is some error then

                Toast.makeText(PurchaseSearch.this.getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                loading.hide();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        requestQueue.add(jsonArrayRequest);
        // Reflects only a selection already made, not this request's result.
        return stateID;
    }


    /**
     * Replaces the district lists with a placeholder followed by the received entries and rebinds
     * the district spinner.
     */
    private void getdistrict(JSONArray j){
        //Traversing through all the items in the json array


        districtidlist.clear();
        districtnamelist.clear();

        // Id "0" with "Select District" is the entry validate() treats as no district. Because a
        // new adapter selects position 0, every state change resets districtname to it.
        districtidlist.add("0");
        districtnamelist.add("Select District");

        for(int i=0;i<j.length();i++){
            // Errors are caught per entry, so one bad entry does not stop the remaining ones from
            // loading.
            try {
                //Getting json object
                JSONObject json = j.getJSONObject(i);


                //Adding the district id and name to the array lists
                districtidlist.add(json.getString("id"));
                districtnamelist.add(json.getString("name"));



            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //Setting adapter to show the items in the spinner
        district_adapter = new ArrayAdapter<String>(PurchaseSearch.this,
                android.R.layout.simple_spinner_dropdown_item,districtnamelist);
        district_spinner.setAdapter(district_adapter);

        district_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Id and name are taken from the same position of the two lists.
                districtid = districtidlist.get(position);
                districtname = districtnamelist.get(position);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Posts the search: onPreExecute and onPostExecute run on the UI thread, and doInBackground
     * runs the blocking HTTP call off it.
     */
    @SuppressWarnings("deprecation")
    private class SendingSearchUrl extends AsyncTask<String,Void,String> {

        ProgressDialog progressDialog;

        protected void onPreExecute(){
            super.onPreExecute();
            progressDialog = new ProgressDialog(PurchaseSearch.this);
            progressDialog.setMessage("Loading...");
            // Only outside touches are blocked; Back can still cancel the dialog.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

        }


        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            URL url = null;JSONObject object = null;OutputStreamWriter outputStreamWriter = null;
            // A request that throws returns null, not the body of an earlier search.
            response = null;
            try {
                url = new URL(params[0]);
                urlConnection = (HttpURLConnection)url.openConnection();
                // Output must be enabled before getOutputStream can send the JSON body.
                urlConnection.setDoOutput(true); // Enable output (POST)
                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept","application/json");
                urlConnection.setRequestMethod("POST");

                object = new JSONObject();

                // Android's JSONObject.put drops a key whose value is null, so a selection never
                // made is left out. For example, with no district chosen, no district_id key is
                // sent.
                object.put("prod_typ_id",cropID);
                object.put("state_id",stateID);
                object.put("district_id",districtid);
                // An empty typed name is still sent, as an empty string.
                object.put("prod_name",product_name);

                //wrting object on connection
                outputStreamWriter = new OutputStreamWriter(urlConnection.getOutputStream());
                outputStreamWriter.write(object.toString());
                outputStreamWriter.flush();

                StringBuilder sb = new StringBuilder();
                // Reading the status code completes the request after the body has been written.
                int httpResult = urlConnection.getResponseCode();

                //verifying the connection
                if(httpResult ==HttpURLConnection.HTTP_OK){

                    // The body is read as UTF-8 line by line, with a newline appended after each
                    // line, which JSON parsing ignores as trailing whitespace.
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(),"utf-8"))) {
                       //staring reading the stream
                        String line = null;
                        while ((line = br.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                    }

                    // The body is stored in a field, not a local, which is reset above, so a
                    // request that throws passes null to onPostExecute.
                    response = sb.toString();
                }
                //request failed
                else {
                    // A non-200 reply stores the status text, not JSON, so the parse in
                    // onPostExecute throws and is only logged.
                    response = urlConnection.getResponseMessage();
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }


            // Either the body, the status text, or null when an exception was caught.
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            JSONObject json = null;
            // The request failed without a reply: the search is reported as failed.
            if (s == null) {
                onSendingFailed();
                progressDialog.dismiss();
                return;
            }
            try {
                json = new JSONObject(s);
                // The reply must carry a "result" key. After trimming, "0" means nothing matched;
                // any other value sends the whole reply text and language to SuccessActivity.
                String success = json.getString("result");
                if (success.trim().equals("0")) {
                    Toast.makeText(getBaseContext(), "No result Found !", Toast.LENGTH_LONG).show();
                } else {
                    Intent sucessIntent = new Intent(PurchaseSearch.this, SuccessActivity.class);
                    sucessIntent.putExtra("language", lang);
                    sucessIntent.putExtra("response",s);
                    startActivity(sucessIntent);
                }
            } catch (JSONException e) {
                // A missing key or non-JSON reply is only logged, and the dialog still closes
                // below.
                e.printStackTrace();
            }
            // Closes the dialog on every path that got past the null check.
            progressDialog.dismiss();
        }
    }


}
