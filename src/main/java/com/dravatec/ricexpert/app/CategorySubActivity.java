/*
 * Shows the subcategories of one category. onCreate reads the category id and title from the
 * launching intent and a language key from the "mypref" preferences. It fills the navigation
 * drawer with six labels in that language and, when a network is available, starts ShowData with a
 * language-specific sub_category URL. ShowData fetches JSON on a background thread, fills
 * arrayList and the banner URL, then loads the banner and binds the list on the main thread.
 * Tapping a row opens a description screen or a further subcategory screen, depending on the row's
 * is_sub flag.
 */
package com.dravatec.ricexpert.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.CategoryListAdapter;
import com.dravatec.ricexpert.helper.SharedPreferenceClass;
import com.dravatec.ricexpert.helper.SubCategory;
import com.squareup.picasso.Picasso;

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

/**
 * The url field is set in onCreate before ShowData starts; response, banner_image and image are
 * written by ShowData in the background, and onPostExecute reads them back together with
 * arrayList.
 */
public class CategorySubActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ListView list_cat;
    CategoryListAdapter adapter;
    ArrayList<SubCategory> arrayList;
    String url,response;
    String image,banner_image,cat_id,tittle_parent,tittle_info;
    TextView tv_catTiile;
    ImageView img_banner;


    //These are the menu items aray
    String[] menu_items_oriya={"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40","\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38","\u0b1f\u0b3f\u0b2e\u0b4d","\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24","\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e","\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    /**
     * onNavigationItemSelected matches each array's entries, in array order, to the AboutUs,
     * Contact, AllTeam, Citation, Privace and Legal activities by exact text. A label edited here
     * must be edited identically there, including trailing spaces such as the one in "Citation "
     * in menu_items_asami.
     */
    String[] menu_items_english={"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String[] menu_items_hindi={"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902","\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902","\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923","\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f","\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami={"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995","\u09a6\u09b2","Citation ","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ","\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};


    //defined for ashared preference
    public static final String mypreference = "mypref";
    SharedPreferenceClass sharedPreferenceClass;
    /**
     * Language key read in onCreate. "English", "hindi" and "asami" select their own labels and
     * endpoints. Any other value, including the "No Data found" default when nothing is stored,
     * falls through to menu_items_oriya and the odiya endpoint.
     */
    String lang;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_sub);

        final Toolbar toolbar = findViewById(R.id.toolbar_home);
        ImageView img_search = (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView home= (ImageView)toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //defined for ashared preference
        SharedPreferences getShared = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        lang = getShared.getString("key_name", "No Data found");

        sharedPreferenceClass = new SharedPreferenceClass(this);
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so pressing back in
                // search does not return to it.
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the
                // activities above it, this one included, are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        list_cat= (ListView)findViewById(R.id.sub_list);
        tv_catTiile=(TextView)findViewById(R.id.tv_subTittle);
        img_banner=(ImageView)findViewById(R.id.subCat_img);


        arrayList=new ArrayList<>();

        Intent intent=getIntent();
        // If the launching intent has no "id" extra, cat_id is null and string concatenation
        // builds a URL ending in parent_id=null.
        cat_id=intent.getStringExtra("id");
        // tittle_parent and tittle_info both come from the same "tittle" extra, so they hold
        // identical text when they are forwarded on a row tap.
        tittle_parent=intent.getStringExtra("tittle");
        tittle_info=intent.getStringExtra("tittle");
        sharedPreferenceClass.setValue_string("cat_id",cat_id);
        tv_catTiile.setText(tittle_parent);

        //navigation drawer creation
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // menu.add(title) appends each label as an item with no id, so taps can be told apart only
        // by their text in onNavigationItemSelected.
        Menu menu =navigationView.getMenu();

        //menu items in the selected language
        if (lang.equals("English")) {
            for(int i=0;i<menu_items_english.length;i++){
                menu.add(menu_items_english[i]);
            }
        }else if (lang.equals("hindi")) {
            for(int i=0;i<menu_items_hindi.length;i++){
                menu.add(menu_items_hindi[i]);
            }
        }
        else if (lang.equals("asami")) {
            for(int i=0;i<menu_items_asami.length;i++){
                menu.add(menu_items_asami[i]);
            }
        }
        else {
            for(int i=0;i<menu_items_oriya.length;i++){
                menu.add(menu_items_oriya[i]);
            }
        }

        // This listener is built but never attached. The activity itself is registered below, so
        // its onNavigationItemSelected handles taps.
        NavigationView.OnNavigationItemSelectedListener selectedListener= new NavigationView.OnNavigationItemSelectedListener(){

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };




        navigationView.setNavigationItemSelectedListener(this);

        // The URL uses the same language mapping as the menu. For example, lang "hindi" inserts
        // /hindi/ before sub_category.php, and cat_id "12" yields parent_id=12; English has no
        // language folder.
        if(checkInternetConnection()) {
            if (lang.equals("English")) {
                url="https://riceapp.example/mobile_api/sub_category.php?parent_id="+cat_id;
            } else if (lang.equals("hindi")) {
                url="https://riceapp.example/mobile_api/hindi/sub_category.php?parent_id="+cat_id;
            } else if (lang.equals("asami")) {
                url="https://riceapp.example/mobile_api/asami/sub_category.php?parent_id="+cat_id;
            }
            else {
                url="https://riceapp.example/mobile_api/odiya/sub_category.php?parent_id="+cat_id;
            }
            ShowData showData = new ShowData();
            showData.execute(url);
        }
        else{
            // With no network no request is made, so the list stays empty and the banner keeps its
            // layout image. checkInternetConnection has already shown the same toast on this path.
            Toast.makeText(getApplicationContext(),"No internet try again!",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, and only leaves the screen when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
        else {
            super.onBackPressed();
        }
    }
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network counts as usable only if active network info exists and reports both available
        // and connected; otherwise a toast is shown and false is returned.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(),"No internet try again!",Toast.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * Compares the tapped item's text against the literals of all four label arrays and starts the
     * matching information screen. Each language's six labels map in the same order to the same
     * six activities. The drawer is closed afterwards whatever the branch, and true is always
     * returned so the tap counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if(item.toString()=="About Us") {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(item.toString()=="Contact Us") {
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
        else if(item.toString()=="Team") {
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else if(item.toString()=="Citation") {
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else if(item.toString()=="Privacy Policy") {
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else if(item.toString()=="Legal Disclaimer") {
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }


        else if(item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(item.toString()=="\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
        else if(item.toString()=="\u0b1f\u0b3f\u0b2e\u0b4d"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else if(item.toString()=="\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else if(item.toString()=="\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else if(item.toString()=="\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }



        else if(item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(item.toString()=="\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
        else if(item.toString()=="\u091f\u0940\u092e"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else if(item.toString()=="\u0909\u0926\u094d\u0927\u0930\u0923"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else if(item.toString()=="\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else if(item.toString()=="\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }


        else if(item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(item.toString()=="\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
        else if(item.toString()=="\u09a6\u09b2"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else if(item.toString()=="Citation "){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else if(item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf "){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else if(item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }





        // Runs for every tap, including text that matches no branch, so the drawer never stays
        // open after a selection.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Fetches the subcategory JSON off the main thread. onPreExecute shows a progress dialog,
     * doInBackground downloads and parses into the activity's fields, and onPostExecute binds them
     * to the views. The parsing writes arrayList on the background thread; AsyncTask makes those
     * writes visible to onPostExecute.
     */
    private class ShowData extends AsyncTask<String, Void, String> {

        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CategorySubActivity.this);
            progressDialog.setMessage("Please Wait....");
            // Touches outside the dialog do not dismiss it, so it stays up until onPostExecute.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection urlConnection = null;
            try {
                // The request reads the activity's url field rather than the execute argument;
                // onCreate passes that same value to execute.
                URL url1 = new URL(url);
                urlConnection = (HttpURLConnection) url1.openConnection();

                urlConnection.setDoInput(true);

                // A GET carries no body, so only the Accept header affects what the server
                // returns.
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");

                urlConnection.setRequestMethod("GET");

                StringBuilder sb = new StringBuilder();
                // getResponseCode sends the request. Only a 200 response has its body read and
                // parsed.
                int code = urlConnection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"))) {
                        String line = null;
                        while ((line = br.readLine()) != null) {
                            // readLine strips line endings, so each line gets a "\n" appended; the
                            // JSON parser ignores that whitespace.
                            sb.append(line + "\n");
                        }
                    }
                    response = sb.toString();
                    // Parsing runs here on the background thread, so the list and banner URL are
                    // ready before onPostExecute runs.
                    parseResponse(response);
                }
                else {
                    // On a non-200 status, response holds the status message, and arrayList and
                    // image are left untouched.
                    response = urlConnection.getResponseMessage();
                }
            }catch(MalformedURLException e) {
                e.printStackTrace();
            } catch(ProtocolException e) {
                e.printStackTrace();
            } catch(IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // After an exception response keeps its earlier value, which is null on the first run.
            // onPostExecute ignores this value anyway.
            return response;
        }

        /**
         * Reads the "banner_image" name and the "result" array from the body. A body that is not a
         * JSON object throws JSONException, which is printed, leaving the list empty.
         */
        private void parseResponse(String response) {
            try {
                JSONObject object=new JSONObject(response);
                JSONArray array=object.optJSONArray("result");
                // optString returns "" for a missing key, so image becomes the bare upload folder.
                // Spaces are escaped for the URL: "rice field.jpg" becomes "rice%20field.jpg".
                banner_image=object.optString("banner_image").replace(" ","%20");
                image="https://riceapp.example/admin/upload/category/"+banner_image;

                // A missing or non-array "result" gives null from optJSONArray, and no rows are
                // added.
                if (array != null) {
                    for (int j = 0; j < array.length(); j++) {

                        JSONObject innerobj=array.optJSONObject(j);
                        SubCategory subCategory=new SubCategory();

                        String catname=innerobj.optString("catname");
                        String id=innerobj.optString("id");
                        // optInt returns 0 when is_sub is missing or not numeric, and 0 sends a
                        // tap to DescriptionActivity.
                        int is_sub=innerobj.optInt("is_sub");
                        subCategory.setSubCat_tittle(catname);
                        subCategory.setIs_sub(is_sub);
                        subCategory.setId(id);

                        arrayList.add(subCategory);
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
            // Dismissed before binding so the dialog is gone even if the list is empty.
            progressDialog.dismiss();
            // banner_bg is shown while the banner loads and stays if the download fails.
            Picasso.with(CategorySubActivity.this).load(image).placeholder(R.drawable.banner_bg).error(R.drawable.banner_bg).into(img_banner);
            // Binds the list built by parseResponse; after a failed fetch this is an empty list.
            adapter= new CategoryListAdapter(CategorySubActivity.this,arrayList);
            list_cat.setAdapter(adapter);
            list_cat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The adapter returns the SubCategory at the tapped position, in the order of
                    // the "result" array.
                    SubCategory subCategory=(SubCategory) adapter.getItem(position);
                    int is_sub=subCategory.getIs_sub();
                    String id=subCategory.getId();
                    String title=subCategory.getSubCat_tittle();
                    // is_sub 0 marks a leaf and opens DescriptionActivity; any other value opens
                    // SubSubCategoey. Both receive the same four extras: the row id and title plus
                    // both parent titles.
                    if(is_sub==0){
                        Intent intent=new Intent(CategorySubActivity.this,DescriptionActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("tittle_parent",tittle_parent);
                        intent.putExtra("tittle_info",tittle_info);
                        intent.putExtra("title",title);
                        startActivity(intent);
                    }
                    else {
                        Intent intent=new Intent(CategorySubActivity.this,SubSubCategoey.class);
                        intent.putExtra("id",id);
                        intent.putExtra("tittle_parent",tittle_parent);
                        intent.putExtra("tittle_info",tittle_info);
                        intent.putExtra("title",title);
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
