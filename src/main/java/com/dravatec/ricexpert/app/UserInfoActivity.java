/*
 * Collects a new user's name, phone, location, email, state and district, posts them as JSON to a
 * registration service, then stores the returned profile in the session and moves on to other
 * screens. onCreate wires the views, reads the saved language and starts a three-level chain. The
 * state list reply fills the state spinner, each state selection fetches that state's districts,
 * and each district selection fetches its blocks, all from endpoints chosen by the same lang
 * value. Network location updates fill the address field, which is geocoded into an address line
 * when possible. Submitting runs validate, then a connectivity check, then NrriUserReg. Its
 * background POST reads fields set by onSignupSuccess and the spinner listeners, and its
 * onPostExecute opens HomeActivity and, depending on the keyid extra and a saved crop_sale flag,
 * one further screen.
 */
package com.dravatec.ricexpert.app;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own drawer item listener and network location listener. Both registrations pass
 * this, so onNavigationItemSelected and onLocationChanged below receive those callbacks.
 */
public class UserInfoActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        LocationListener {
    /**
     * Created in onCreate to read the stored phone number, and replaced with a fresh instance in
     * onPostExecute before the login session is written.
     */
    SessionManagement session;
    /**
     * Stays null until the location button is pressed; onDestroy only removes updates when it has
     * been set.
     */
    LocationManager locationManager;
    TextView block_label;
    Spinner stateSpinner,blockspinner,districtSpinner;
    /**
     * Copies of the form fields taken by onSignupSuccess just before the background POST; the task
     * reads these rather than the views.
     */
    String username, userphone, userlocation, useremail;
    /**
     * Language key read from shared preferences in onCreate. "English", "hindi" and "asami" select
     * their own labels and endpoints, and every other value falls through to the oriya labels and
     * odiya paths.
     */
    String lang;
    EditText user_name, user_phone, user_location,user_email;
    Button user_submit_into,geoLocation;
    /**
     * stateID and districtid are set by the spinner listeners and sent in the registration body,
     * and phn holds the phone taken from the session. blockid and blockname are recorded but are
     * not part of the request.
     */
    String phn,stateName,stateID,districtid,districtname, blockid,blockname;
    /**
     * response holds the registration reply built in doInBackground; the Volley callbacks take
     * parameters of the same name that hide this field inside them.
     */
    String response,districUrl,state;
    CheckBox checkBoxGeolocation;
    /**
     * result and tittle_parent come from the launching intent's keyid and tittle_parent extras and
     * decide which screen opens after registration.
     */
    String result, tittle_parent,stateUrl,blockurl;
    /**
     * OTP handed over by the launching intent and stored in the login session on success; stays
     * null if the extra is absent.
     */
    String user_otp=null;
    ArrayAdapter adapter,districtadapter,blockadapter;
    /**
     * Numeric id of the last state parsed; each one is turned into text before being kept in
     * stateIDList.
     */
    int getStateID;

    /**
     * Name of the preference file that holds the language under key_name and the crop_sale flag
     * read after registration.
     */
    public static final String mypreference = "mypref";

    /**
     * Drawer labels, one array per language, six entries each in the same order, which
     * onNavigationItemSelected follows when it maps labels to the about, contact, team, citation,
     * privacy and legal screens.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d", "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer"};
    String[] menu_items_hindi = {"हमारे बारे में", "हमसे संपर्क करें", "टीम", "उद्धरण", "गोपनीयता नीति", "कानूनी अस्वीकरण"};
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995","\u09a6\u09b2","Citation ","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ","\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};


    /**
     * stateList and stateIDList are parallel: index i of each comes from the same JSON object, so
     * a spinner position picks its id. For a reply [{id:21,name:"A"},{id:22,name:"B"}], selecting
     * position 1 gives stateID "22".
     */
    ArrayList<String> stateList = new ArrayList<String>();
    ArrayList<String> stateIDList = new ArrayList<String>();
    /**
     * District ids and names, kept parallel like the state lists and cleared before each refill so
     * the district spinner only shows the current state's entries.
     */
    ArrayList<String> districtidlist = new ArrayList<>();
    ArrayList<String> districtnamelist = new ArrayList<>();

    /**
     * Block ids and names, refilled by getblock for each district in the same way.
     */
    ArrayList<String> blockidlist = new ArrayList<>();
    ArrayList<String> blocknamelist = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        user_name = (EditText) findViewById(R.id.user_name);
        user_phone = (EditText) findViewById(R.id.user_phone);
        user_location = (EditText) findViewById(R.id.user_location);
       user_email =(EditText)findViewById(R.id.user_email);
        user_submit_into = (Button) findViewById(R.id.usersubmit);
        stateSpinner = (Spinner)findViewById(R.id.stateSpinner);
        districtSpinner = (Spinner)findViewById(R.id.district);
        blockspinner =(Spinner)findViewById(R.id.block);
        geoLocation = (Button)findViewById(R.id.geolocation_button_id);
        checkBoxGeolocation = (CheckBox)findViewById(R.id.checkbox_geolocation_id);
        // The address starts read-only; it is filled by location updates, or unlocked through the
        // checkbox once the location button has wired it.
        user_location.setEnabled(false);
        // Asks for both location permissions only when neither is held, with request code 101.
        // Without a grant, requestLocationUpdates throws SecurityException, which userGpslocation
        // catches.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }
        // A press starts location updates and also installs the checkbox listener, so the checkbox
        // has no effect before the first press.
        geoLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userGpslocation();
                ChangeGeoLocation();
            }
        });
        block_label = (TextView)findViewById(R.id.blocklabel);
        Toolbar toolbar = findViewById(R.id.toolbar_home);
        ImageView imageView_search = toolbar.findViewById(R.id.img_search);
        ImageView imageView_home = toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The toolbar carries its own search and home icons, so the default title is hidden.
        actionBar.setDisplayShowTitleEnabled(false);
        // The language must be known before loadStateinSpinner and the menu setup, which both
        // branch on lang; a missing key falls back to English.
        SharedPreferences shared = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        lang = shared.getString("key_name", "No Data found");
        if (lang.equals("No Data found")) {
            lang = "English";
        }

        // Only queues the state request; the spinners fill later on the main thread as replies
        // arrive.
        loadStateinSpinner();
        imageView_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                // Search replaces this form for good, since the activity finishes itself.
                finish();
            }
        });
        imageView_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the
                // screens above it, this one included, are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        try {
            // getStringExtra returns null for a missing extra, leaving the matching field null.
            Intent in = getIntent();
            result = in.getStringExtra("keyid");
            tittle_parent = in.getStringExtra("tittle_parent");
            user_otp=in.getStringExtra("user_otp");

        } catch (Exception e) {
            e.printStackTrace();
        }
        session = new SessionManagement(getApplicationContext());
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState draws the icon in
        // the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // Adds the six labels of the active language as plain menu items; their titles are what
        // onNavigationItemSelected later tests.
        if (lang.equals("English")) {
            for (int i = 0; i < menu_items_english.length; i++)
                menu.add(menu_items_english[i]);
        } else {
            if (lang.equals("hindi")) {
                for (int i = 0; i < menu_items_hindi.length; i++)
                    menu.add(menu_items_hindi[i]);
            }else{
                if (lang.equals("asami")){
                    for (int i = 0; i < menu_items_asami.length; i++)
                        menu.add(menu_items_asami[i]);
                }else {
                    for (int i = 0; i < menu_items_oriya.length; i++)
                        menu.add(menu_items_oriya[i]);
                }
            }
        }
        NavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity itself receives drawer item selections, so its own onNavigationItemSelected
        // opens screens and closes the drawer.
        navigationView.setNavigationItemSelectedListener(this);

        // The phone comes from the stored session and is locked, so validate checks the stored
        // value rather than typed input.
        HashMap<String, String> user = session.getUserDetails();
        phn = user.get(SessionManagement.KEY_PHN);
        user_phone.setText(phn);
        user_phone.setEnabled(false);
        user_submit_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed validation keeps the screen open with its field errors. The screen
                // closes when the server has registered the user (NrriUserReg.onPostExecute).
                signup();
            }
        });
    }

    /**
     * Unchecked keeps the address read-only. Checking unlocks manual entry and hides the checkbox,
     * so it cannot be unchecked afterwards and the field stays editable.
     */
    private void ChangeGeoLocation() {
        checkBoxGeolocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!isChecked){
                    user_location.setEnabled(false);
                }else{
                    checkBoxGeolocation.setVisibility(View.INVISIBLE);
                    user_location.setEnabled(true);
                }
            }
        });
    }

    /**
     * Without a location permission the SecurityException is logged and no updates start; a later
     * press repeats the request.
     */
    void userGpslocation(){
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Uses network positioning only, at most every 5000 ms or 5 m of movement. Updates
            // continue until the screen is destroyed (onDestroy).
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onLocationChanged(Location location) {
        user_location.setText("Latitude: " + location.getLatitude() + "\n Longitude: " + location.getLongitude());
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            user_location.setText("\n" + addresses.get(0).getAddressLine(0));
        } catch (Exception e) {

        }
    }
    @Override
    public void onProviderEnabled(String provider) {
    }

    public void signup() {
        // The validation result decides whether registration is posted.
        if (!validate()) {
            onSignupFailed();
            return;
        } else {
            // The registration request is only queued here. HomeActivity starts when the server
            // has answered with the user's id.
            onSignupSuccess();

        }

    }

    /**
     * Copies the four text fields into the fields the background task reads; the state and
     * district ids are already in stateID and districtid from the spinner listeners.
     */
    private void onSignupSuccess() {
        username = user_name.getText().toString();
        userphone = user_phone.getText().toString();
        userlocation = user_location.getText().toString();
        useremail = user_email.getText().toString();


        boolean isInternetConnected = checkInternetConnection();
        if (isInternetConnected) {
            new NrriUserReg().execute("https://cropinfo.example/mobile_api/user_registration");
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        }

    }

    public void onSignupFailed() {
        // Shown after validate has already set field errors or shown a state or district toast.
        Toast.makeText(getBaseContext(), "User registration failed !", Toast.LENGTH_LONG).show();
    }


    /**
     * Needs an active network that reports both available and connected. With no active network
     * getActiveNetworkInfo returns null and the result is false. On failure it shows its own
     * toast.
     */
    private boolean checkInternetConnection() {

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
            return false;
        }

    }


    /**
     * Runs every field check even after one fails, so each field shows its own error; the state
     * and district toasts stop at the first unmet one.
     */
    private boolean validate() {
        boolean valid = true;
        String name = user_name.getText().toString();
        String unique_id = user_phone.getText().toString().trim();
        String address = user_location.getText().toString();
        // The email is read but not checked, so an empty email passes.
        user_email.getText().toString();

        if (name.isEmpty()) {
            user_name.setError("enter a valid user name");
            valid = false;
        } else {
            user_name.setError(null);
        }
        // The filter is installed here, not in onCreate, so it only shapes what is typed after the
        // first submit. Each inserted chunk must be letters and spaces only, or it is dropped:
        // typing "abc1" keeps "abc" and rejects the "1". Deletions arrive as an empty source and
        // are let through.
        user_name.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) {
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return  source;
                }
                return "";}
        }
        });

        // Only the length after trimming is tested: "98765" (5 characters) fails, while any ten or
        // more characters pass.
        if (unique_id.length() < 10) {
            user_phone.setError("enter a valid phone1 no");
            valid = false;
        } else {
            user_phone.setError(null);
        }

        // The address field is read-only until a location arrives or the checkbox unlocks it, so
        // an empty address means neither has happened yet.
        if (address.isEmpty()) {
            user_location.setError("enter a valid location address");
            valid = false;
        } else {
            user_location.setError(null);
        }
        // These comparisons only match if the server lists include those exact placeholder names.
        // A list that has not loaded (no selected item) counts as nothing chosen. Block
        // selection is never validated.
        if (stateSpinner.getSelectedItem() == null || stateSpinner.getSelectedItem().toString().equals("Select a State"))
        {
            Toast.makeText(getBaseContext(), "Select a State", Toast.LENGTH_LONG).show();
            valid = false;
        }else if (districtSpinner.getSelectedItem() == null || districtSpinner.getSelectedItem().toString().equals("Select a District"))
        {
            Toast.makeText(getBaseContext(), "Select a District", Toast.LENGTH_LONG).show();
            valid = false;
        }
        return valid;
    }


    @Override
    protected void onDestroy() {
        // Stops the updates started by userGpslocation, so the manager no longer calls back into
        // this activity after it is gone.
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Picks the state endpoint for lang and queues one request, whose reply is a bare JSON array
     * of objects with name and numeric id. Its listener builds the parallel lists and then
     * attaches the selection listener, so a district request can only start after the states have
     * loaded.
     */
    public String loadStateinSpinner() {
        Log.d("language",""+lang);
        if (lang.equals("English")) {
            stateUrl = "https://cropinfo.example/mobile_api/state_list.php";

        } else{
            if (lang.equals("hindi")) {
            stateUrl = "https://cropinfo.example/mobile_api/nrri_hindi/state_list.php";
        }else{
                if (lang.equals("asami")) {
                    stateUrl = "https://cropinfo.example/mobile_api/nrri_asami/state_list.php";
                } else{
                    stateUrl = "https://cropinfo.example/mobile_api/nrri_odiya/state_list.php";
                }
            }
            }
        JsonArrayRequest stateReq = new JsonArrayRequest(stateUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("TAG", response.toString());
                try {
                    // Each element must be an object with name and id; a missing key throws
                    // JSONException, which ends the loop, leaves the spinner without an adapter
                    // and shows the error.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = (JSONObject) response.get(i);
                        stateName = jsonObject.getString("name");
                        getStateID = jsonObject.getInt("id");
                        stateIDList.add(String.valueOf(getStateID));
                        stateList.add(stateName);
                    }
                    // Setting the adapter makes the spinner select its first entry and fire
                    // onItemSelected below, so the first state's districts load without user
                    // action.
                    adapter = new ArrayAdapter(UserInfoActivity.this, android.R.layout.simple_spinner_item, stateList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    stateSpinner.setAdapter(adapter);
                    stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // The position indexes the parallel id list built above, and that id
                            // becomes the state_id query value of the endpoint for lang.
                            stateID = stateIDList.get(position);
                            if (lang.equals("English")) {
                                districUrl = "https://cropinfo.example/mobile_api/district_list.php?state_id=" + stateID;
                            } else {
                                if (lang.equals("hindi")) {
                                    districUrl = "https://cropinfo.example/mobile_api/nrri_hindi/district_list.php?state_id=" + stateID;
                                }else {
                                    if (lang.equals("asami")){
                                        districUrl = "https://cropinfo.example/mobile_api/nrri_asami/district_list.php?state_id=" + stateID;
                                    }else {
                                        districUrl = "https://cropinfo.example/mobile_api/nrri_odiya/district_list.php?state_id=" + stateID;
                                    }

                                }
                            }
                            // District replies are an object whose result array holds the entries,
                            // unlike the bare array of the state list.
                            StringRequest stringRequest = new StringRequest(districUrl, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("TAG", districUrl);
                                    try {
                                        JSONObject obj = new JSONObject(response);
                                        JSONArray resultArray = obj.getJSONArray("result");
                                        getdistrict(resultArray);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // getdistrict is not reached, so the spinner keeps the
                                        // districts of the previously chosen state.
                                        Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    VolleyLog.d("TAG", "Error: " + error.getMessage());
                                    Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            // A new request queue is created for every state selection.
                            Volley.newRequestQueue(UserInfoActivity.this).add(stringRequest);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(stateReq);
        // The state request has only been queued here, so this returns whatever stateID holds at
        // that moment; onCreate discards the value.
        return stateID;
    }

    /**
     * Rebuilds the district lists in place and attaches a fresh adapter, replacing entries from
     * the previous state. An entry missing id or name throws; the exception is logged and the loop
     * goes on with the next entry. As with states, attaching the adapter selects the first
     * district and fetches its blocks.
     */
    private void getdistrict(JSONArray resultArray)  {
        districtidlist.clear();
        districtnamelist.clear();
        for(int i =0; i< resultArray.length();i++){
            try {
                JSONObject jsonObject = resultArray.getJSONObject(i);
                districtidlist.add(jsonObject.getString("id"));
                districtnamelist.add(jsonObject.getString("name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        districtadapter = new ArrayAdapter(UserInfoActivity.this,android.R.layout.simple_spinner_dropdown_item,districtnamelist);
        districtSpinner.setAdapter(districtadapter);
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the chosen district for the registration body and builds the block
                // endpoint for lang from its id.
                districtid = districtidlist.get(position);
                districtname = districtnamelist.get(position);
                if (lang.equals("English")) {
                   blockurl = "https://cropinfo.example/mobile_api/block_list.php?district_id="+ districtid;
                } else {
                    if (lang.equals("hindi")) {
                        blockurl = "https://cropinfo.example/mobile_api/nrri_hindi/block_list.php?district_id=" + districtid;
                    } else{
                        if (lang.equals("asami")) {
                            blockurl = "https://cropinfo.example/mobile_api/nrri_asami/block_list.php?district_id=" + districtid;
                        }else {
                            blockurl = "https://cropinfo.example/mobile_api/nrri_odiya/block_list.php?district_id=" + districtid;
                        }
                    }
                }
                StringRequest stringRequest = new StringRequest(blockurl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Block replies use the same wrapper object with a result array.
                            JSONObject obj = new JSONObject(response);
                            JSONArray resultArray = obj.getJSONArray("result");
                            getblock(resultArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d("TAG", "Error: " + error.getMessage());
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                Volley.newRequestQueue(UserInfoActivity.this).add(stringRequest);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Refills the block lists for the current district and swaps in a new adapter, so the block
     * spinner only shows that district's blocks.
     */
    private void getblock(JSONArray resultArray) {
        blockidlist.clear();
        blocknamelist.clear();
        for(int i =0; i< resultArray.length();i++){
            try {
                JSONObject jsonObject = resultArray.getJSONObject(i);
                blockidlist.add(jsonObject.getString("id"));
                blocknamelist.add(jsonObject.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        blockadapter = new ArrayAdapter(UserInfoActivity.this,android.R.layout.simple_spinner_dropdown_item,blocknamelist);
        blockspinner.setAdapter(blockadapter);
        blockspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen block is kept in fields only; neither validate nor the registration
                // request reads it.
                blockid = blockidlist.get(position);
                blockname = blocknamelist.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        if (menuItem.toString() == "About Us") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else {
            if (menuItem.toString() == "Contact Us") {
                startActivity(new Intent(getApplicationContext(), ContactActivity.class));
            } else {
                if (menuItem.toString() == "Team") {
                    startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
                } else {
                    if (menuItem.toString() == "Citation") {
                        startActivity(new Intent(getApplicationContext(), CitationActivity.class));
                    } else {
                        if (menuItem.toString() == "Privacy Policy") {
                            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
                        } else {
                            if (menuItem.toString() == "Legal Disclaimer") {
                                startActivity(new Intent(getApplicationContext(), LegalActivity.class));
                            }else {
                                if (menuItem.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
                                    startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
                                } else {
                                    if (menuItem.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
                                        startActivity(new Intent(getApplicationContext(), ContactActivity.class));
                                    } else {
                                        if (menuItem.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
                                            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
                                        } else {
                                            if (menuItem.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
                                                startActivity(new Intent(getApplicationContext(), CitationActivity.class));
                                            } else {
                                                if (menuItem.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
                                                    startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
                                                } else {
                                                    if (menuItem.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
                                                        startActivity(new Intent(getApplicationContext(), LegalActivity.class));
                                                    }else {
                                                        //hindi
                                                        if(menuItem.toString()=="हमारे बारे में"){
                                                        startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
                                                    }
                                                    else {
                                                        if (menuItem.toString() == "हमसे संपर्क करें") {
                                                            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
                                                        } else {
                                                            if (menuItem.toString() == "टीम") {
                                                                startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
                                                            } else {
                                                                if (menuItem.toString() == "उद्धरण") {
                                                                    startActivity(new Intent(getApplicationContext(), CitationActivity.class));
                                                                } else {
                                                                    if (menuItem.toString() == "गोपनीयता नीति") {
                                                                        startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
                                                                    } else {
                                                                        if (menuItem.toString() == "कानूनी अस्वीकरण") {
                                                                            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
                                                                        } else {
                                                                            if (menuItem.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
                                                                                startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
                                                                            } else {
                                                                                if (menuItem.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
                                                                                    startActivity(new Intent(getApplicationContext(), ContactActivity.class));
                                                                                } else {
                                                                                    if (menuItem.toString() == "\u09a6\u09b2") {
                                                                                        startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
                                                                                    } else {
                                                                                        // This label is the fourth entry of the asami array,
                                                                                        // trailing space included, so it is tested apart
                                                                                        // from the English "Citation".
                                                                                        if (menuItem.toString() == "Citation ") {
                                                                                            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
                                                                                        } else {
                                                                                            if (menuItem.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ") {
                                                                                                startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
                                                                                            } else {
                                                                                                if (menuItem.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
                                                                                                    startActivity(new Intent(getApplicationContext(), LegalActivity.class));
                                                                                                }

                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                }
                                                            }

                                                        }
                                                    }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Shown when the network provider used by userGpslocation is switched off.
        Toast.makeText(this, "Please Enable GPS and Internet", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Posts the registration off the main thread and handles the reply back on it. It reads the
     * activity's fields directly, so onSignupSuccess must set them before execute is called.
     */
    private class NrriUserReg extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... uri) {
            try {
                // The address is fixed here; the argument passed to execute is not read.
                String yourURL = "https://cropinfo.example/mobile_api/user_registration.php";
                URL url = new URL(yourURL);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoOutput(true);
                conn.setDoInput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestMethod("POST");
                // Body keys are name, mob, stateID, district_id, address and email. JSONObject.put
                // with a null value removes the key, so an unset stateID or districtid is simply
                // left out.
                JSONObject obj = new JSONObject();
                obj.put("name", username);
                obj.put("mob", userphone);
                obj.put("stateID", stateID);
                obj.put("district_id", districtid);
                obj.put("address", userlocation);
                obj.put("email", useremail);

                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(obj.toString());
                wr.flush();

                Log.d("userInfo",""+obj.toString());

                StringBuilder sb = new StringBuilder();
                // Asking for the response code after writing the body is what completes the
                // exchange with the server.
                int HttpResult = conn.getResponseCode();
                // A 200 reply's body is read line by line, each line followed by a newline. Any
                // other status gives only its reason phrase, such as "Not Found", which then fails
                // JSON parsing in onPostExecute.
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    br.close();
                    response = sb.toString();
                } else {
                    response = conn.getResponseMessage();
                }

            } catch (IOException | JSONException e) {
                // On a network or JSON error the task returns whatever response last held, null if
                // no earlier request set it.
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String responseText) {
            super.onPostExecute(responseText);
            try {
                // optString gives an empty string for absent keys, so a profile with missing
                // fields is still stored. Any parse failure lands in the final catch and nothing
                // is shown.
                JSONObject obj = new JSONObject(responseText);
                String email = obj.optString("email");
                String address = obj.optString("address");
                String mob = obj.optString("mob");
                String name = obj.optString("name");
                // A reply without an id (the server refused the registration) gives null here.
                String id = obj.optString("id", null);
                if (id!=null) {
                    session = new SessionManagement(getApplicationContext());
                    // Stores the returned profile together with the OTP from the launching intent;
                    // the last argument is passed as null.
                    session.createLoginSession(name, mob, email, address, id,user_otp,null);
                    // Registered: HomeActivity opens under the next screen, and this one closes.
                    Intent home = new Intent(UserInfoActivity.this,HomeActivity.class);
                    home.putExtra("language",lang);
                    startActivity(home);
                    finish();
                    // finish only marks this screen to close, so the preference checks and extra
                    // screen starts below still run.
                    SharedPreferences shared = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    // The "crop_sale" flag sends both "200" and "100" to SalesActivity.
                    if (shared.contains("crop_sale")) {
                        String value = shared.getString("crop_sale", "No Data found");
                        if(value.equals("sales")){
                            // Unmatched codes only show a toast.
                            if(result.equals("200")) {
                                Intent intent = new Intent(getApplicationContext(), SalesActivity.class);
                                startActivity(intent);
                                finish();
                            }else {
                                if (result.equals("100")) {
                                    Intent intent = new Intent(getApplicationContext(), SalesActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    Toast.makeText(getApplicationContext(), "No result found", Toast.LENGTH_LONG).show();
                                }

                            }
                        }
                        // The flag is removed whether or not it held "sales", so it applies to one
                        // registration only.
                        editor.remove("crop_sale").apply();

                    }else {
                        // Without the flag, keyid "200" opens ReportActivity and "100" opens
                        // InnerQueryActivity carrying tittle_parent; any other code shows a toast.
                        if (result.equals("200")) {
                            Intent intent = new Intent(getApplicationContext(), ReportActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            if (result.equals("100")) {
                                Intent intent = new Intent(getApplicationContext(), InnerQueryActivity.class);
                                intent.putExtra("tittle_parent", tittle_parent);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "No result found", Toast.LENGTH_LONG).show();
                            }
                        }


                    }
                } else {
                    // The form stays open with its entries, so the user can submit again.
                    Toast.makeText(getApplicationContext(), "Registration failed ", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

}
