/*
 * Shows a spinner of practice categories fetched from a server and, on Submit, posts the chosen
 * category id and opens a response screen with the returned HTML. onCreate reads the saved
 * language from the "mypref" preferences into lang. That one value picks the drawer menu labels,
 * the button and label text, and the server path used by both requests. SpinnerDataFetching runs a
 * GET, fills the spinner with PackageOfPracticeModel entries and, through its selection listener,
 * writes the category id into idChoose. SubmitProcess later reads idChoose, POSTs it as
 * category_id, and on a true status passes the returned "solution" string to
 * PackageOfPracticeRespnseActivity.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.helper.PackageOfPracticeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the drawer's item listener: onCreate registers this activity with the
 * NavigationView, so drawer taps reach onNavigationItemSelected below.
 */
public class PackageOfPracticeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    TextView textViewSelectspecialist;
    Spinner spinnerSelectSpecialist;
    Button buttonSubmit;
    ArrayList<PackageOfPracticeModel> packageOfPracticeModelArrayList;
    /**
     * idChoose holds the category_id of the spinner's current item; only the spinner's selection
     * listener writes it and only SubmitProcess's POST params read it. The two URL fields are
     * reassigned from lang on every fetch or submit.
     */
    String idChoose = "",spinner_Url,spinner_Submit_Url;

    /**
     * Name of the SharedPreferences file whose "key_name" entry holds the chosen language key.
     */
    public static final String mypreference = "mypref";
    String messageSuccess = "Submitted Successfully";
    /**
     * messageFailure is the toast shown when a submit reply parses but carries a false status.
     */
    String messageFailure = "Please Check Internet Connection";
    String messageInternet = "Please Check Your Internet Connection";

    /**
     * HTML text from the most recent submit reply, forwarded to the response screen in the Intent
     * extras.
     */
    String solution;
    SessionManagement session;
    /**
     * Language key read once in onCreate. It is compared case-sensitively with equals against
     * "English", "hindi" and "asami"; any other value, including the default, takes the final else
     * branch in each method.
     */
    String lang;
    /**
     * Each label array holds six entries. The array chosen in onCreate is added to the drawer menu
     * in this order, and onNavigationItemSelected compares the tapped item's title against these
     * same literals.
     */
    String[] menu_items_oriya={"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40","\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38","\u0b1f\u0b3f\u0b2e\u0b4d",
            "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24","\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e","\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f" };
    String[] menu_items_english={"About Us","Contact Us","Team",
            "Citation","Privacy Policy","Legal Disclaimer" };

    /**
     * Used when lang equals "hindi"; position i here maps to the same screen as position i in
     * menu_items_english.
     */
    String[] menu_items_hindi={"हमारे बारे में",
            "हमसे संपर्क करें",
            "टीम",
            "उद्धरण",
            "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f","\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};

    /**
     * Used when lang equals "asami"; its entries are matched by onNavigationItemSelected in this
     * same order.
     */
    String[] menu_items_asami={"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7",
            "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995",
            "দল",
            "Citation ",
            "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ",
            "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_package_of_practice);

        textViewSelectspecialist=findViewById(R.id.spinner_textview_choose_id);
        spinnerSelectSpecialist=findViewById(R.id.spinner_choose_Key_id);
        buttonSubmit=findViewById(R.id.package_of_practices_submit_button_id);

        // The toolbar becomes the action bar so the drawer toggle below can place its icon in it.
        // The default title is hidden because the toolbar layout carries its own search and home
        // icons.
        Toolbar toolbar =  findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Both icons are looked up inside the toolbar's own layout, not in the activity root.
        ImageView searchImage = (ImageView)toolbar.findViewById(R.id.img_search);
        ImageView homeImage = (ImageView)toolbar.findViewById(R.id.img_home);

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(PackageOfPracticeActivity.this, SearchActivity.class);
                startActivity(in);
            }
        });
        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent( getApplicationContext(),HomeActivity.class);
                // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the
                // activities above it, this one included, are finished instead of a new copy being
                // stacked.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });

        // If no language was ever saved, lang is "No Data found", which
        // matches none of the checks and so takes the final else branch in every method.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        lang=sharedPreferences.getString("key_name","No Data found");
        System.out.println("lang"+lang);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the toolbar's navigation icon to the drawer. syncState must run after the toggle is
        // attached so that the icon matches the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Items added through add(CharSequence) get no ids of their own, so the only way to tell
        // them apart later is by their title text.
        Menu m = navigationView.getMenu();

        // Only the hindi branch and the final branch replace the button and label text. English
        // and asami keep whatever text the layout defines.
        if(lang.equals("English")) {
            for (int i = 0; i < menu_items_english.length; i++) {
                m.add(menu_items_english[i]);
            }
        }
        else if (lang.equals("hindi"))
        {
            for (int i = 0; i < menu_items_hindi.length; i++) {
                m.add(menu_items_hindi[i]);
            }

            // A text size of 16 is set alongside the new text, and only in these two branches.
            buttonSubmit.setText("प्रस्तुत");
            buttonSubmit.setTextSize(16);
            textViewSelectspecialist.setText("विशेषज्ञ का चयन करें");

        }
        else if(lang.equals("asami"))
        {
            for (int i = 0; i < menu_items_asami.length; i++) {
                m.add(menu_items_asami[i]);
            }

        }
        else
        {
            for (int i = 0; i < menu_items_oriya.length; i++) {
                m.add(menu_items_oriya[i]);
            }
            buttonSubmit.setText("ଦାଖଲ କର");
            buttonSubmit.setTextSize(16);
            textViewSelectspecialist.setText("\u0b2c\u0b3f\u0b36\u0b47\u0b37\u0b1c\u0b4d\u0b1e \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41 ");
        }

        NavigationView.OnNavigationItemSelectedListener navListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity itself is registered here, so its onNavigationItemSelected handles every
        // drawer tap.
        navigationView.setNavigationItemSelectedListener(PackageOfPracticeActivity.this);

        // Runs once per onCreate. Until the list arrives and an item is selected, idChoose stays
        // "" and Submit posts no chosen id.
        SpinnerDataFetching();    //method for fetching Spinner Data

        // Each tap starts a new, independent POST. Several quick taps send several requests and
        // can each open a response screen.
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubmitProcess();
            }
        });

    }

    /**
     * Chooses the submit endpoint by lang, POSTs idChoose as category_id and handles the reply
     * asynchronously. The expected reply shape is {"result":{"solution":..., "status":...}}.
     */
    private void SubmitProcess(){

        if(lang.equals("English"))
        {
            spinner_Submit_Url="https://riceapp.example/mobile_api/search_practice_of_package.php";
        }
        else if(lang.equals("hindi"))
        {
            spinner_Submit_Url="https://riceapp.example/mobile_api/lang_hindi/search_practice_of_package.php";
        }
        else if(lang.equals("asami"))
        {
            spinner_Submit_Url="https://riceapp.example/mobile_api/lang_asami/search_practice_of_package.php";
        }
        else
        {
            spinner_Submit_Url="https://riceapp.example/mobile_api/lang_odiya/search_practice_of_package.php";
        }

        // A new Volley queue is built on every call rather than shared with the spinner fetch.
        RequestQueue requestQueue = Volley.newRequestQueue(PackageOfPracticeActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, spinner_Submit_Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject result=jsonObject.getJSONObject("result");
                            // solution is read before status is checked. A reply with no
                            // "solution" key therefore throws and goes to the catch block, even
                            // when status is false, and no toast is shown.
                            solution = result.getString("solution");
                            // getBoolean accepts either a JSON boolean or the strings "true" and
                            // "false" in any letter case. Any other value throws JSONException.
                            if (result.getBoolean("status")) {
                                Intent intent = new Intent(PackageOfPracticeActivity.this, PackageOfPracticeRespnseActivity.class);
                                Bundle bundle = new Bundle();
                                // The key "solution" must match the key that
                                // PackageOfPracticeRespnseActivity reads from its extras.
                                bundle.putString("solution", solution );
                                intent.putExtras(bundle );
                                startActivity(intent);
                            }
                            else
                            {
                                Toast.makeText(PackageOfPracticeActivity.this,messageFailure, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A reply that fails to parse is only printed to the log, and the user
                            // sees no message.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("category_id",idChoose);

                return params;
            }
        };
        // The request runs off the main thread, and Volley delivers onResponse back on the main
        // thread, so the UI calls inside it are allowed.
        requestQueue.add(stringRequest);

    }
    /**
     * Chooses the category list endpoint by lang and GETs it. The expected reply shape is
     * {"result":[{"category_id":..., "category_name":...}, ...]}.
     */
    private void SpinnerDataFetching(){

        if(lang.equals("English"))
        {
            spinner_Url="https://riceapp.example/mobile_api/practice_of_package.php";
        }
        else if(lang.equals("hindi"))
        {
            spinner_Url="https://riceapp.example/mobile_api/lang_hindi/practice_of_package.php";
        }
        else if(lang.equals("asami"))
        {
            spinner_Url="https://riceapp.example/mobile_api/lang_asami/practice_of_package.php";
        }
        else
        {
            spinner_Url="https://riceapp.example/mobile_api/lang_odiya/practice_of_package.php";
        }

        RequestQueue requestQueue = Volley.newRequestQueue(PackageOfPracticeActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, spinner_Url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws if "result" is missing or is not an array. The
                            // spinner then keeps no adapter and idChoose stays "".
                            JSONArray jsonArray = jsonObject.getJSONArray("result");

                            List<PackageOfPracticeModel> packageOfPracticeModelList = new ArrayList<>();

                            // Entries keep the server's order. One entry missing either key aborts
                            // the whole loop, and no adapter is set at all.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                String catagory_id=jsonObject1.getString("category_id");
                                String catagory_name=jsonObject1.getString("category_name");

                                PackageOfPracticeModel packageOfPracticeModel = new PackageOfPracticeModel();
                                packageOfPracticeModel.setCatagoryId(catagory_id);
                                packageOfPracticeModel.setCatagoryName(catagory_name);

                                packageOfPracticeModelList.add(packageOfPracticeModel);
                            }

                            // ArrayAdapter draws each model with its toString(), in the TextView
                            // spinnerClickHere_layout_id inside the
                            // custom_spinner_clickhere_layout row.
                            ArrayAdapter<PackageOfPracticeModel> catagoryAdapter = new ArrayAdapter<PackageOfPracticeModel>(PackageOfPracticeActivity.this,R.layout.custom_spinner_clickhere_layout,R.id.spinnerClickHere_layout_id, packageOfPracticeModelList);
                            spinnerSelectSpecialist.setAdapter(catagoryAdapter);

                            // A Spinner with a non-empty adapter reports its first item as
                            // selected once laid out. So idChoose takes the first category without
                            // any user action. With an empty result array nothing is selected and
                            // idChoose stays "".
                            spinnerSelectSpecialist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // getSelectedItem returns the model at position i, so idChoose
                                    // always follows the visible selection.
                                    PackageOfPracticeModel packageOfPracticeModel = (PackageOfPracticeModel) adapterView.getSelectedItem();
                                    idChoose = packageOfPracticeModel.getCatagoryId();

                                }
                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        requestQueue.add(stringRequest);

    }

    /**
     * Routes a drawer tap by comparing the item's title text against the label literals, branch by
     * branch. In each language group the six labels lead, in order, to AboutUs, Contact, AllTeam,
     * Citation, Privace and Legal activities.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.toString() == "About Us") {
            startActivity(new Intent( getApplicationContext(),AboutUsActivity.class));

        } else if (item.toString() == "Contact Us") {
            startActivity(new Intent( getApplicationContext(),ContactActivity.class));

        } else if (item.toString() == "Team") {
            startActivity(new Intent( getApplicationContext(),AllTeamActivity.class));

        } else if (item.toString() == "Citation") {
            startActivity(new Intent( getApplicationContext(),CitationActivity.class));

        } else if (item.toString() == "Privacy Policy") {
            startActivity(new Intent( getApplicationContext(),PrivaceActivity.class));

        } else if (item.toString() == "Legal Disclaimer") {
            startActivity(new Intent( getApplicationContext(),LegalActivity.class));

        } else if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
          startActivity(new Intent( getApplicationContext(),AboutUsActivity.class));

        } else if (item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
           startActivity(new Intent( getApplicationContext(),ContactActivity.class));

        } else if (item.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
           startActivity(new Intent( getApplicationContext(),AllTeamActivity.class));

        } else if (item.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
            startActivity(new Intent( getApplicationContext(),CitationActivity.class));

        } else if (item.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
            startActivity(new Intent( getApplicationContext(),PrivaceActivity.class));

        } else if (item.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
            startActivity(new Intent( getApplicationContext(),LegalActivity.class));

        }  else if (item.toString() == "हमारे बारे में") {
                    startActivity(new Intent( getApplicationContext(),AboutUsActivity.class));

        } else if (item.toString() == "हमसे संपर्क करें") {
                   startActivity(new Intent( getApplicationContext(),ContactActivity.class));

        } else if (item.toString() == "टीम") {
                   startActivity(new Intent( getApplicationContext(),AllTeamActivity.class));

        } else if (item.toString() == "उद्धरण") {
                   startActivity(new Intent( getApplicationContext(),CitationActivity.class));

        } else if (item.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f") {
                    startActivity(new Intent( getApplicationContext(),PrivaceActivity.class));

        } else if (item.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923") {
            startActivity(new Intent( getApplicationContext(),LegalActivity.class));

        } else if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
            startActivity(new Intent( getApplicationContext(),AboutUsActivity.class));

        } else if (item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
            startActivity(new Intent( getApplicationContext(),ContactActivity.class));

        } else if (item.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
            startActivity(new Intent( getApplicationContext(),AllTeamActivity.class));

        } else if (item.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
            startActivity(new Intent( getApplicationContext(),CitationActivity.class));

        } else if (item.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
            startActivity(new Intent( getApplicationContext(),PrivaceActivity.class));

        } else if (item.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
            startActivity(new Intent( getApplicationContext(),LegalActivity.class));

        } else if (item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
            startActivity(new Intent( getApplicationContext(),AboutUsActivity.class));

       } else if (item.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
            startActivity(new Intent( getApplicationContext(),ContactActivity.class));

       } else if (item.toString() == "দল") {
               startActivity(new Intent( getApplicationContext(),AllTeamActivity.class));

        } else if (item.toString() == "Citation ") {
            startActivity(new Intent( getApplicationContext(),CitationActivity.class));

        } else if (item.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ") {
            startActivity(new Intent( getApplicationContext(),PrivaceActivity.class));

        } else if (item.toString() =="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
            startActivity(new Intent( getApplicationContext(),LegalActivity.class));

        }

        // The drawer is closed after every branch, matched or not. Returning true tells
        // NavigationView to show the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
