/*
 * Shows the details of one category picked on an earlier screen: a grid of captioned images and an
 * HTML description, both fetched over HTTP in the language saved in shared preferences. onCreate
 * reads that language and the intent extras, builds two endpoint addresses from the language and
 * the "id" extra, and, when a network is connected, starts FetchData for the image list and
 * ShowData for the description. The tasks write the shared fields response, content and arrayList
 * from background threads and touch views only in onPostExecute, on the main thread. Toolbar
 * icons, the query and feedback buttons, and a navigation drawer whose labels follow the same
 * language choice lead to other screens.
 */
package com.dravatec.ricexpert.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.DesRecycleviewAdapter;
import com.dravatec.ricexpert.helper.CategoryDisease;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own drawer listener, so onNavigationItemSelected below handles every tap on
 * the drawer entries added in onCreate.
 */
public class DescriptionActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    WebView webview;
    /**
     * url and url1 are set once in onCreate and read by FetchData and ShowData. content starts
     * empty and is what ShowData returns and displays. Both tasks overwrite response.
     */
    String tittle_parent,tittle_info,content = "",response,url,url1,lang;
    Button query,feedback;
    public static final String mypreference = "mypref";
    RecyclerView rView;
    ArrayList<CategoryDisease> arrayList;
    private GridLayoutManager lLayout;
    int columnCount;
    DesRecycleviewAdapter adpter;
    SessionManagement session;
    /**
     * Position i in each of the four label arrays opens the same screen in
     * onNavigationItemSelected, so the arrays must stay in step: six entries each, in the order of
     * the English list. Labels are matched by exact text, so editing one here means editing the
     * matching branch there.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d", "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer"};
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902", "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902", "\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923", "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami={"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7", "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2", "Citation ","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ", "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        ImageView img_search = (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView imghome = (ImageView) toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StuffScreen stuffScreen=new StuffScreen(getApplicationContext());
        stuffScreen.checkScreenSize();
        columnCount=stuffScreen.columnCount;
        
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // When no language has been saved, the default "No Data found" matches none of the checks
        // below. It falls to the last branch of both the drawer chain and the URL chain, which use
        // menu_items_oriya and the api_odiya paths. The checks are case sensitive: "English" is
        // capitalised while "hindi" and "asami" are not.
        lang = preferences.getString("key_name", "No Data found");

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                // finish() drops this screen, so Back from search does not return here.
                finish();
            }
        });
        imghome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), HomeActivity.class);
                // CLEAR_TOP removes the activities above an existing HomeActivity in the task,
                // this one included, so this screen is not finished by hand here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        TextView sub = (TextView) findViewById(R.id.tv_subTittle);
        query = (Button) findViewById(R.id.query);
        feedback = (Button) findViewById(R.id.feedback);
        webview = (WebView) findViewById(R.id.webview);
        arrayList = new ArrayList<>();
        // The number of grid columns comes from StuffScreen's columnCount, which is computed from the
        // screen size just above.
        lLayout = new GridLayoutManager(DescriptionActivity.this,columnCount);
        rView = (RecyclerView) findViewById(R.id.recycler_view_des);
        rView.addItemDecoration(new SpacesItemDecoration(10));
        // The RecyclerView's own size does not change as items change, so adapter updates skip a
        // full layout pass.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);

        DrawerLayout drawer =findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu navMenu = navigationView.getMenu();
        // The same language test as the URL chain below picks one of the four label arrays; each
        // label becomes a drawer item in array order.
        if (lang.equals("English")){
            for (int i = 0; i < menu_items_english.length; i++) {
                navMenu.add(menu_items_english[i]);
            }
        }else if (lang.equals("hindi")){
            for (int i = 0; i < menu_items_hindi.length; i++) {
                navMenu.add(menu_items_hindi[i]);
            }
        }
        else if (lang.equals("asami")){
            for (int i = 0; i < menu_items_asami.length; i++) {
                navMenu.add(menu_items_asami[i]);
            }
        }
        else {
            for (int i = 0; i < menu_items_oriya.length; i++) {
                navMenu.add(menu_items_oriya[i]);
            }
        }
        NavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity is registered here, so taps reach onNavigationItemSelected, which starts
        // the chosen screen and then closes the drawer.
        navigationView.setNavigationItemSelectedListener(this);

        Intent i = getIntent();
        // If an extra is absent, getStringExtra returns null and string concatenation writes the
        // text null into the URL or the subtitle.
        final String keyid = i.getStringExtra("id");
        tittle_parent = i.getStringExtra("tittle_parent");
        tittle_info = i.getStringExtra("tittle_info");
        final String title = i.getStringExtra("title");
        sub.setText(tittle_parent + " >> " + title);
        
        // Each language has its own folder for both endpoints. For example, lang "hindi" and id
        // "7" give the api_hindi content_images.php and content.php paths, each with category=7;
        // English uses the paths with no language folder.
        if (lang.equals("English")){
            url = "https://ricedata.example/mobile_api/content_images.php?category=" + keyid;
            url1 = "https://ricedata.example/mobile_api/content.php?category="+keyid;
        }else if (lang.equals("hindi")){
            url = "https://ricedata.example/mobile_api/api_hindi/content_images.php?category=" + keyid;
            url1 = "https://ricedata.example/mobile_api/api_hindi/content.php?category="+keyid;
        }     
        else if (lang.equals("asami")){
            url = "https://ricedata.example/mobile_api/api_asami/content_images.php?category=" + keyid;
            url1 = "https://ricedata.example/mobile_api/api_asami/content.php?category="+keyid;
        }
        else {
            url = "https://ricedata.example/mobile_api/api_odiya/content_images.php?category=" + keyid;
            url1 = "https://ricedata.example/mobile_api/api_odiya/content.php?category=" + keyid;
        }

        // Each task is given its URL, but each doInBackground reads the url or url1 field rather
        // than its argument. AsyncTask.execute queues both on one serial executor, so the image
        // request runs before the description request.
        if (checkInternetConnection()) {
            new FetchData().execute(url);
            new ShowData().execute(url1);
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        }

        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user id from the session is taken to mean no one is logged in, so the
                // user is sent to OTP with keyid "100". Otherwise the query screen opens directly.
                // Both branches pass tittle_info under the key "tittle_parent" and finish this
                // screen.
                session = new SessionManagement(getApplicationContext());
                HashMap<String, String> user = session.getUserDetails();
                String name = user.get(session.KEY_USRID);
                if (name == null) {
                    Intent intent = new Intent(getApplicationContext(), OTP.class);
                    intent.putExtra("keyid", "100");
                    intent.putExtra("tittle_parent", tittle_info);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), InnerQueryActivity.class);
                    intent.putExtra("tittle_parent", tittle_info);
                    startActivity(intent);
                    finish();
                }
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the query button, this finishes the description screen, so Back from
                // feedback does not return to it.
                Intent intent=new Intent(getApplicationContext(),FeedbackActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is already closed does it leave
        // the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. With no active network, getActiveNetworkInfo returns null and the method shows
     * the offline toast and returns false.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
        }
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.toString()=="About Us"){
            Intent intent=new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(intent);
        }else if(item.toString()=="Contact Us"){
            Intent intent=new Intent(getApplicationContext(),ContactActivity.class);
            startActivity(intent);
        }else if(item.toString()=="Team"){
            Intent intent=new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(intent);
        }else if(item.toString()=="Citation"){
            Intent intent=new Intent(getApplicationContext(),CitationActivity.class);
            startActivity(intent);
        }else if(item.toString()=="Privacy Policy"){
            Intent intent=new Intent(getApplicationContext(),PrivaceActivity.class);
            startActivity(intent);
        }else if(item.toString()=="Legal Disclaimer"){
            Intent intent=new Intent(getApplicationContext(),LegalActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40"){
            Intent intent=new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38"){
            Intent intent=new Intent(getApplicationContext(),ContactActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u0b1f\u0b3f\u0b2e\u0b4d"){
            Intent intent=new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){
            Intent intent=new Intent(getApplicationContext(),CitationActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){
            Intent intent=new Intent(getApplicationContext(),PrivaceActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){
            Intent intent=new Intent(getApplicationContext(),LegalActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902"){
            Intent intent=new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902"){
            Intent intent=new Intent(getApplicationContext(),ContactActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u091f\u0940\u092e"){
            Intent intent=new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u0909\u0926\u094d\u0927\u0930\u0923"){
            Intent intent=new Intent(getApplicationContext(),CitationActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){
            Intent intent=new Intent(getApplicationContext(),PrivaceActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){
            Intent intent=new Intent(getApplicationContext(),LegalActivity.class);
            startActivity(intent);
        }
        else if (item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7"){
            Intent intent=new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995"){
            Intent intent=new Intent(getApplicationContext(),ContactActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u09a6\u09b2"){
            Intent intent=new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(intent);
        }else if(item.toString()=="Citation "){
            Intent intent=new Intent(getApplicationContext(),CitationActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf "){
            Intent intent=new Intent(getApplicationContext(),PrivaceActivity.class);
            startActivity(intent);
        }else if(item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            Intent intent=new Intent(getApplicationContext(),LegalActivity.class);
            startActivity(intent);
        }    
        

        // The drawer closes after any tap, whether or not a screen was started; returning true
        // marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fetches the description for the category from url1 and shows it in the WebView. The result
     * comes from the "content" field of the objects in the response's "result" array.
     */
    private class ShowData extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the request starts and dismissed in onPostExecute.
            progressDialog = new ProgressDialog(DescriptionActivity.this);
            progressDialog.setMessage("Please Wait....");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection connection = null;
            try {
                // Builds the request from the url1 field set in onCreate, not from the strings
                // argument.
                URL url2 = new URL(url1);
                connection = (HttpURLConnection) url2.openConnection();
                connection.setDoInput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestMethod("GET");
                StringBuilder sb = new StringBuilder();
                // On any status other than 200, response takes the status message and content
                // keeps its earlier value, which is empty on first load, so the page shows blank.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"))) {
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            // readLine strips line endings, so one newline is added back per line
                            // before the text is parsed as JSON.
                            sb.append(line + "\n");
                        }
                    }
                    response = sb.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray array = jsonObject.optJSONArray("result");
                        if (array != null) {
                            // Each pass overwrites content, so only the last element counts. For a
                            // result array of three objects, the third one's "content" is shown.
                            // optString gives an empty string when the key is absent. An empty
                            // array leaves content unchanged.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);

                                content = object.optString("content");
                            }
                        } else {
                            // This placeholder is used only when the parsed object has no "result"
                            // array. If the body is not valid JSON, the exception is swallowed and
                            // content keeps whatever it held before, which may be empty.
                            content = "     Description not Available";
                        }
                    } catch (JSONException e) {
                    }

                } else {
                    response = connection.getResponseMessage();
                    System.out.println(connection.getResponseMessage());
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on error, releasing the connection once the body has been
                // read or the request has failed.
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return content;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The screen was closed or rotated while the fetch ran; a new screen loads its own.
            if (isDestroyed()) {
                return;
            }
            // Dismissed only after the destroyed check, because the dialog belongs to this
            // activity's window.
            progressDialog.dismiss();
            // The page is built from the content field rather than from s. The two are the same
            // value, since doInBackground returns content. It goes in as base64 so that Indic
            // text, '#' and '%' reach the page whole.
            webview.loadData(Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
        }
    }

    /**
     * Fetches the image list for the category from url, turns each entry into a CategoryDisease in
     * arrayList, and then attaches a new adapter for that list to the grid.
     */
    private class FetchData extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(DescriptionActivity.this);
            progressDialog.setMessage("Please Wait....");
            // Unlike the description dialog, this one cannot be closed by tapping outside it, so
            // it stays up until onPostExecute dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection urlConnection = null;
            try {
                // This local url1 hides the field of the same name; it holds the image endpoint
                // built from the field url.
                URL url1 = new URL(url);
                urlConnection = (HttpURLConnection) url1.openConnection();
                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod("GET");
                StringBuilder stringBuilder = new StringBuilder();
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"))) {
                        String line = null;

                        while ((line = bufferedReader.readLine()) != null) {
                            stringBuilder.append(line + "\n");
                        }
                    }
                    response = stringBuilder.toString();
                    // Parsing runs on the background thread, so arrayList is full before
                    // onPostExecute hands it to the adapter.
                    parseResponse(response);

                } else {
                    // On a non-200 status the status message is kept and nothing is parsed, so the
                    // grid stays empty.
                    response = urlConnection.getResponseMessage();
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

            // The returned text reaches onPostExecute as s; the grid is built from arrayList
            // instead.
            return response;
        }

        /**
         * Appends one CategoryDisease per element of the "result" array, taking its "image" and
         * "caption" values; optString fills a missing key with an empty string. A body with no
         * "result" array adds nothing, and text that is not JSON only prints a stack trace,
         * leaving the list as it was.
         */
        private void parseResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        CategoryDisease category = new CategoryDisease();
                        String cat_img = item.optString("image");
                        String cat_title = item.optString("caption");
                        category.setCat_img(cat_img);
                        category.setCat_title(cat_title);
                        // The list is appended to and never cleared here; it is created empty in
                        // onCreate, so each activity instance starts from an empty grid.
                        arrayList.add(category);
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
            progressDialog.dismiss();
            // The adapter is created only after the list is complete, so the grid is filled in one
            // step.
            adpter = new DesRecycleviewAdapter(DescriptionActivity.this, arrayList);
            rView.setAdapter(adpter);
        }
    }
}
