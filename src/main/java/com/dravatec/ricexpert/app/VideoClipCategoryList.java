/*
 * Shows a scrollable list of video categories fetched from a remote endpoint, with a toolbar and a
 * navigation drawer. onCreate builds the views, fills the drawer menu in the language stored in
 * shared preferences, and then calls youtube_listing. That method sends a Volley GET request and
 * parses the JSON reply into the details list, which it hands to VideoClipListAdapter. On errors
 * it calls itself again, using the retries field. Drawer taps go to onNavigationItemSelected,
 * which opens one of six information screens and closes the drawer.
 */
package com.dravatec.ricexpert.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.VideoClipListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the drawer's item listener in onCreate. Its onClick body is empty, so View
 * clicks reach it but do nothing.
 */
public class VideoClipCategoryList extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Uses a vertical LinearLayoutManager and gets its adapter only after a successful fetch that
     * returns at least one category, so it stays empty before that.
     */
    RecyclerView recyclerView;
    /**
     * Created once in onCreate and reused by every fetch attempt, including retries, so a retry
     * calls show on a dialog that is already visible.
     */
    ProgressDialog progressDialog;
    /**
     * Counts retry attempts for the whole life of this activity instance and is never reset, so
     * the retry budget covers all calls to youtube_listing together.
     */
    private int retries=0;
    /**
     * Each category the server returns becomes one map with the keys "id" and "name". Entries are
     * appended, and the adapter gets this same list object.
     */
    ArrayList<HashMap<String, String>> details = new ArrayList<HashMap<String, String>>();
    /**
     * The four menu_items arrays each hold six titles. Position n in every array leads to the same
     * screen in onNavigationItemSelected: 0 About Us, 1 Contact, 2 Team, 3 Citation, 4 Privacy
     * Policy, 5 Legal Disclaimer.
     */
    String [] menu_items_oriya={"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40","\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38","\u0b1f\u0b3f\u0b2e\u0b4d","\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24","\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e","\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String [] menu_items_english={"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String [] menu_items_hindi={"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902","\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902","\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923","\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f","\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String [] menu_items_asami={"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995","\u09a6\u09b2","Citation ","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ","\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};


    /**
     * Holds the language read in onCreate and decides which menu_items array fills the drawer.
     */
    String lang ;
    /**
     * This preferences file name is used by both onCreate and youtube_listing, so both read the
     * same "key_name" value.
     */
    public static final String mypreference = "mypref";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.youtubelisting);

        recyclerView=(RecyclerView)findViewById(R.id.recycler_view);

        progressDialog = new ProgressDialog(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        // Hides the default action bar title so the toolbar shows only its own views, such as the
        // search and home images.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView img_search=(ImageView) toolbar.findViewById(R.id.img_search);
        ImageView img_home=(ImageView) toolbar.findViewById(R.id.img_home);

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_search=new Intent(VideoClipCategoryList.this, SearchActivity.class);
                startActivity(i_search);
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_home=new Intent(VideoClipCategoryList.this, HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the back stack, the activities
                // above it are finished instead of a second HomeActivity being stacked on top.
                i_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i_home);
            }
        });

        final DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer,toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Drawer open and close events go to the toggle. syncState then makes the toolbar's drawer
        // icon match whether the drawer is open.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu m =navigationView.getMenu();

        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // If "key_name" has never been saved, the default "No Data found" matches none of the
        // branches below, so the drawer falls back to the menu_items_oriya titles. Values other
        // than "English", "hindi" and "asami" do the same.
        lang=sharedPreferences.getString("key_name","No Data found");

        // Each branch adds all six titles of one array as plain menu items without IDs, so the tap
        // handler later has only the item title to go on.
        if (lang.equals("English")){
            for (int i = 0; i <menu_items_english.length ; i++) {
                m.add(menu_items_english[i]);
            }
        }
       else if (lang.equals("hindi")){
            for (int i = 0; i <menu_items_hindi.length ; i++) {
                m.add(menu_items_hindi[i]);
            }
        }
       else if (lang.equals("asami")){
            for (int i = 0; i <menu_items_asami.length ; i++) {
                m.add(menu_items_asami[i]);
            }
        }

       else
       {
           for (int i = 0; i <menu_items_oriya.length ; i++) {
               m.add(menu_items_oriya[i]);
           }
       }
        NavigationView.OnNavigationItemSelectedListener navListener =
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // close drawer when item is tapped
                        drawer.closeDrawers();
                        return true;
                    }
                };
        // The activity itself handles drawer taps, through its onNavigationItemSelected override
        // below.
        navigationView.setNavigationItemSelectedListener(this);

        // The fetch starts at the end of onCreate, after the RecyclerView and progressDialog
        // exist, because the callbacks use both.
        youtube_listing();


    }

    /**
     * Fetches the category list and fills the RecyclerView. It ends in one of three ways: it shows
     * the list, it shows a toast when the status is not "success", or it calls itself again after
     * an error with no message.
     */
    private void youtube_listing() {

        progressDialog.show();
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss the dialog. It goes away only when a response
        // arrives, an error carrying a message arrives, or the retries are used up.
        progressDialog.setCancelable(false);

        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        String language=sharedPreferences.getString("key_name","No Data found");

        // A missing preference is treated as "English". The same default appears in onCreate,
        // where a missing value instead selects the oriya menu.
        if (language.equals("No Data found"))
        {
            language="English";
        }

        if (language.equals("English") || language.equals("hindi")){

        }
        else if (language.equals("asami")){

        }

        // The reply is expected to be a JSON object with a "status" string. When status is
        // "success", it should also carry a "result" array of objects, each with string "id" and
        // "name" fields.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://riceapp.example/mobile_api/video_category.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The screen was closed or rotated while the fetch ran; a new screen loads its own.
                if (isDestroyed()) {
                    return;
                }

                // The dialog is dismissed before parsing, so it is already gone even if the JSON
                // is malformed and the catch block runs.
                progressDialog.dismiss();

                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String status = jsonObj.getString("status");

                    if (status.equals("success")){

                        JSONArray result = jsonObj.getJSONArray("result");
                        // An empty result array leaves the RecyclerView without an adapter and
                        // shows no message, so the screen just stays blank.
                        if(result.length()>0)
                        {


                            // Example: a result of [{"id":"3","name":"Rice pests"}] adds one map
                            // {id=3, name=Rice pests} to details, and the adapter then shows one
                            // row.
                            for (int i = 0; i < result.length(); i++) {

                                JSONObject c = result.getJSONObject(i);

                                HashMap<String, String> category = new HashMap<String, String>();

                                category.put("id", c.getString("id"));
                                category.put("name", c.getString("name"));

                                details.add(category);
                            }

                            VideoClipListAdapter myVideoCategoryAdapter = new VideoClipListAdapter(VideoClipCategoryList.this, details);
                            recyclerView.setAdapter(myVideoCategoryAdapter);
                        }

                    }else {

                        // Any status other than "success", including a reply the server sends
                        // successfully, shows this network-connection toast and leaves the list
                        // empty.
                        Toast.makeText(VideoClipCategoryList.this, "Check your network connection", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    // A missing field or a non-JSON reply ends up here. The stack trace is printed
                    // and nothing is shown to the user.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The screen was closed or rotated while the fetch ran; a new screen loads its own.
                if (isDestroyed()) {
                    return;
                }
                // Only errors with a null message are retried, up to three times (retries counts 1
                // to 3). Errors that carry a message are not retried and hide the dialog at once.
                if (error.getMessage() == null) {
                    // Trace: the first call fails (retries becomes 1), then the second (2), then
                    // the third (3). When the fourth call fails, retries is no longer below 3, so
                    // the dialog is dismissed. That makes four requests in all.
                    if (retries < 3) {
                        retries++;
                        youtube_listing();
                    }
                    else
                        progressDialog.dismiss();
                }
                else
                    progressDialog.dismiss();
            }
        })

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // Each call, retries included, creates a new RequestQueue for this activity before adding
        // the single request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Picks the target screen from the tapped item's title. There is one branch for each of the 24
     * titles in the four menu_items arrays, and each leads to the screen for that title's
     * position. A title that matches no branch opens nothing, but the drawer is still closed and
     * the tap is reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.toString()=="About Us")
        {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        }
        else if (item.toString()=="Contact Us"){
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));

        }
        else if (item.toString()=="Team"){
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));

        }
        else if (item.toString()=="Citation"){
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));

        }
        else if (item.toString()=="Privacy Policy"){
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));

        }
        else if (item.toString()=="Legal Disclaimer"){
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));

        }
        else if (item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40")
        {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        }
        else if (item.toString()=="\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38"){
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));

        }
        else if (item.toString()=="\u0b1f\u0b3f\u0b2e\u0b4d"){
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));

        }
        else if (item.toString()=="\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));

        }
        else if (item.toString()=="\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));

        }
        else if (item.toString()=="\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));

        }
        else if (item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902")
        {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        }
        else if (item.toString()=="\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902"){
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));

        }
        else if (item.toString()=="\u091f\u0940\u092e"){
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));

        }
        else if (item.toString()=="\u0909\u0926\u094d\u0927\u0930\u0923"){
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));

        }
        else if (item.toString()=="\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));

        }
        else if (item.toString()=="\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));

        }
        else if (item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7")
        {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        }
        else if (item.toString()=="\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995"){
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));

        }
        else if (item.toString()=="\u09a6\u09b2"){
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));

        }
        else if (item.toString()=="Citation "){
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));

        }
        else if (item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf "){
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));

        }
        else if (item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));

        }
        // Runs after every branch, including when no branch matched, so the drawer always closes
        // from the start edge once an item is tapped.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
