/*
 * Runs a filter form of ten drop-down lists whose options come from a GET to an endpoint chosen by
 * the language stored in shared preferences. onCreate wires the views, hides the two feature lists
 * behind a radio choice, relabels the form and fills the drawer menu for that language, then calls
 * SpinnerDataFetching. SpinnerDataFetching parses the reply into models, sets each list's adapter,
 * and adds a listener that copies the picked id into a field. SubmitProcess later POSTs all ten
 * fields to the matching search endpoint. For each returned item whose status is true, it opens
 * VaritiesSelectionToolResponseActivity with that item's solution text. The lang field, read once
 * in onCreate, steers every endpoint and label choice.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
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
import com.dravatec.ricexpert.helper.SpinnerCategoryModel;
import com.dravatec.ricexpert.helper.SpinnerDurationModel;
import com.dravatec.ricexpert.helper.SpinnerGrainTypeModel;
import com.dravatec.ricexpert.helper.SpinnerHeightModel;
import com.dravatec.ricexpert.helper.SpinnerSpecialFeatureAbioticModel;
import com.dravatec.ricexpert.helper.SpinnerSpecialFeatureBioticModel;
import com.dravatec.ricexpert.helper.SpinnerSpecialityRiceModel;
import com.dravatec.ricexpert.helper.SpinnerStateModel;
import com.dravatec.ricexpert.helper.SpinnerYearModel;
import com.dravatec.ricexpert.helper.SpinnerYeildModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the drawer's item listener: onCreate registers it, so taps on the drawer
 * entries arrive in onNavigationItemSelected at the end of the class.
 */
public class VaritiesSelectionTool extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    SessionManagement session;
    /**
     * One list per filter. Each list gets an adapter only after the GET reply is parsed, so until
     * then it has no adapter and shows nothing.
     */
    Spinner spinner_Category_Key, spinner_State_Key, spinner_Duration_Key, spinner_Year_Key, spinner_Height_Key, spinner_Yeild_Key, spinner_Speciality_Rice_Key, spinner_Grain_Type_Key, spinner_Special_Feature_Biotic_Key, spinner_Special_Feature_Abiotic_Key;

    /**
     * Caption above each list. The Hindi and else branches of onCreate replace the layout text,
     * while the English and asami branches keep it.
     */
    TextView textViewCategory, textViewState, textViewDuration, textViewYear, textViewHeight, textViewYeild, textViewRice, textViewGrain, textViewBiotic, textViewAbiotic;
    // Each id is "" (nothing chosen, which the search takes as any) until its list selects an entry.
    String idCategory = "", idState = "", idDuration = "", Year = "", idHeight = "", idYeild = "", idSpeciality_Rice = "", idGrain_Type = "", idSpecial_Feature_Biotic = "", idSpecial_Feature_Abiotic = "";

    /**
     * Set by SpinnerDataFetching from lang just before the GET request is built.
     */
    String spinner_Url;
    /**
     * Set from lang on every submit, using the same four-way choice as spinner_Url.
     */
    String spinner_Submit_Url;
    Button button_Submit;

    RadioGroup radioGroup;
    RadioButton radioButtonBiotic, radioButtonAbiotic;

    /**
     * Holds the solution text of the most recently parsed reply item; each pass of the reply loop
     * overwrites it.
     */
    String solution;
    String messageSuccess = "Submitted Successfully";
    /**
     * Shown as a toast for each reply item whose status is false.
     */
    String messageFailure = "Please Check Internet Connection";
    /**
     * Shown when Volley reports any error for the submit request, whatever its cause.
     */
    String messageInternet = "Please Check Your Internet Connection";

    /**
     * Drawer titles for the else branch of the language choice. That branch also takes any lang
     * value matching none of the three named ones.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d", "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    /**
     * Each of the four arrays holds six titles in the same order, and onNavigationItemSelected
     * sends the same position to the same activity in every language.
     */
    String[] menu_items_english = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer"};
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902", "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902", "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923", "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami={"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995","\u09a6\u09b2","Citation","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf","\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};

    /**
     * Name of the preferences file that holds the chosen language under the key key_name.
     */
    public static final String mypreference = "mypref";
    /**
     * Language tag read once in onCreate and compared case-sensitively with English, hindi and
     * asami. Any other text, including the default used when nothing is stored, takes the else
     * branch.
     */
    String lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varitiesselectiontool);

        // Views are looked up after setContentView, because findViewById searches the inflated
        // layout and finds nothing before it exists.
        textViewCategory = findViewById(R.id.spinner_textview_category_id);
        textViewState = findViewById(R.id.spinner_textview_state_id);
        textViewDuration = findViewById(R.id.spinner_textview_duration_id);
        textViewYear = findViewById(R.id.spinner_textview_year_id);
        textViewHeight = findViewById(R.id.spinner_textview_height_id);
        textViewYeild = findViewById(R.id.spinner_textview_yeild_id);
        textViewRice = findViewById(R.id.spinner_textview_speciality_rice_id);
        textViewGrain = findViewById(R.id.spinner_textview_grain_type_id);
        textViewBiotic = findViewById(R.id.spinner_textview_special_feature_biotic_id);
        textViewAbiotic = findViewById(R.id.spinner_textview_special_feature_abiotic_id);

        // Looked up once here. SpinnerDataFetching later sets their adapters and listeners when
        // the reply arrives.
        spinner_Category_Key = findViewById(R.id.spinner_Category_Key_id);
        spinner_State_Key = findViewById(R.id.spinner_State_Key_id);
        spinner_Duration_Key = findViewById(R.id.spinner_Duration_key_id);
        spinner_Year_Key = findViewById(R.id.spinner_Year_Key_id);
        spinner_Height_Key = findViewById(R.id.spinner_Height_Key_id);
        spinner_Yeild_Key = findViewById(R.id.spinner_Yeild_Key_id);
        spinner_Speciality_Rice_Key = findViewById(R.id.spinner_Speciality_Rice_Key_id);
        spinner_Grain_Type_Key = findViewById(R.id.spinner_Grain_Type_Key_id);
        spinner_Special_Feature_Biotic_Key = findViewById(R.id.spinner_Special_Feature_Biotic_Key_id);
        spinner_Special_Feature_Abiotic_Key = findViewById(R.id.spinner_Special_Feature_Abiotic_Key_id);

        // Its text is replaced only in the Hindi and else branches of the language choice.
        button_Submit = findViewById(R.id.submit_button_id);

        // The two radio buttons decide which of the two feature lists is visible.
        radioGroup = findViewById(R.id.radio_group_id);
        radioButtonBiotic = findViewById(R.id.biotic_radioButton_id);
        radioButtonAbiotic = findViewById(R.id.abiotic_radioButton_id);

        // Both feature lists and their captions start hidden, and only the radio group listener
        // below can show one of them.
        textViewBiotic.setVisibility(View.GONE);
        spinner_Special_Feature_Biotic_Key.setVisibility(View.GONE);
        textViewAbiotic.setVisibility(View.GONE);
        spinner_Special_Feature_Abiotic_Key.setVisibility(View.GONE);

        // Starting with no radio button checked keeps both feature spinners hidden, which matches
        // the GONE calls above. A hidden spinner selects nothing until it is shown, so its id stays
        // "" until then. Both ids are sent on submit.
        radioGroup.clearCheck();
        // After any check exactly one feature list is visible: the biotic one for the biotic
        // button, and the abiotic one for any other id.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                if(checkId == R.id.biotic_radioButton_id){
                    textViewBiotic.setVisibility(View.VISIBLE);
                    spinner_Special_Feature_Biotic_Key.setVisibility(View.VISIBLE);
                    textViewAbiotic.setVisibility(View.GONE);
                    spinner_Special_Feature_Abiotic_Key.setVisibility(View.GONE);
                    // Moves the list that was just hidden back to its first entry. Its id field is
                    // not cleared here, so a later submit still carries whatever id that field
                    // last stored.
                    spinner_Special_Feature_Abiotic_Key.setSelection(0);
                } else {
                    textViewBiotic.setVisibility(View.GONE);
                    spinner_Special_Feature_Biotic_Key.setVisibility(View.GONE);
                    textViewAbiotic.setVisibility(View.VISIBLE);
                    spinner_Special_Feature_Abiotic_Key.setVisibility(View.VISIBLE);
                    // Same reset for the biotic list when the abiotic side is shown;
                    // idSpecial_Feature_Biotic keeps its last value.
                    spinner_Special_Feature_Biotic_Key.setSelection(0);
                }
            }
        });

        //Toolbar
        Toolbar my_toolbar = findViewById(R.id.toolbar_home);
        // The layout's toolbar becomes the action bar, so getSupportActionBar returns it on the
        // next line and the drawer toggle can attach to it.
        setSupportActionBar(my_toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Hides the default title text, leaving the toolbar to the navigation icon and the search
        // and home images.
        actionBar.setDisplayShowTitleEnabled(false);

        // Both icons are looked up inside the toolbar view rather than the whole layout.
        ImageView search_img = my_toolbar.findViewById(R.id.img_search);
        ImageView home_img = my_toolbar.findViewById(R.id.img_home);

        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens SearchActivity on top of this screen, which stays in the back stack
                // beneath it.
                Intent intentOne = new Intent(VaritiesSelectionTool.this, SearchActivity.class);
                startActivity(intentOne);
            }
        });
        ////////////////////Home page Toolbar/////////////////////////////

        home_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it,
                // this one included, are finished instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Reads the language chosen elsewhere. With no stored key_name, lang becomes the default
        // text, and the else branch then applies to the menu, the labels and both endpoints.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        lang = sharedpreferences.getString("key_name", "No Data found");

        Intent intent_lang = getIntent();
        // Prints lang to standard output, which Android routes to the system log.
        System.out.println("lang" + lang);

        //Dynamic Menu Language Switching
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer. The two string resources
        // are the descriptions announced for opening and closing.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, my_toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as drawer listener lets the icon follow the drawer as it slides.
        drawer.setDrawerListener(toggle);
        // syncState makes the icon match the drawer's current open or closed state at startup.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Items are added below at run time with a title only, so they carry no item id and the
        // selection handler can tell them apart only by title.
        final Menu menu = navigationView.getMenu();

        // In this branch the menu gets the six English titles, and the layout captions and button
        // text stay as inflated.
        if (lang.equals("English")) {
            for (int menuItenm_e = 0; menuItenm_e < menu_items_english.length; menuItenm_e++) {
                menu.add(menu_items_english[menuItenm_e]);
            }
        } else if (lang.equals("hindi")) {
             for (int menuItenm_h = 0; menuItenm_h < menu_items_hindi.length; menuItenm_h++) {
                menu.add(menu_items_hindi[menuItenm_h]);
             }

            // Hindi button text and captions replace the layout text. The size is in scaled
            // pixels, the unit setTextSize(float) uses.
            button_Submit.setText("\u092a\u094d\u0930\u0938\u094d\u0924\u0941\u0924");
            button_Submit.setTextSize(16);
            textViewCategory.setText("\u0936\u094d\u0930\u0947\u0923\u0940 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");
            textViewState.setText("\u0930\u093e\u091c\u094d\u092f \u091a\u0941\u0928\u0947\u0902");
            textViewDuration.setText("\u0905\u0935\u0927\u093f \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");
            textViewYear.setText("\u0935\u0930\u094d\u0937 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");
            textViewHeight.setText("\u090a\u0901\u091a\u093e\u0908 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");
            textViewYeild.setText("\u0909\u092a\u091c \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");
            textViewRice.setText("\u0938\u094d\u092a\u0947\u0936\u0932\u093f\u091f\u0940 \u091a\u093e\u0935\u0932 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");
            textViewGrain.setText("\u0905\u0928\u093e\u091c \u092a\u094d\u0930\u0915\u093e\u0930 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");
            textViewBiotic.setText("\u0935\u093f\u0936\u0947\u0937 \u0938\u0941\u0935\u093f\u0927\u093e \u091c\u0948\u0935\u093f\u0915 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");
            textViewAbiotic.setText("\u093f\u0936\u0947\u0937 \u0938\u0941\u0935\u093f\u0927\u093e \u0905\u091c\u0948\u0935 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");

        } else if (lang.equals("asami")) {
            // The asami branch fills the menu only, keeping the layout's captions and button text.
            for (int menuItenm_as = 0; menuItenm_as < menu_items_asami.length; menuItenm_as++) {
                menu.add(menu_items_asami[menuItenm_as]);
            }
        } else {
            // Reached for any lang other than the three named values, so it also covers a missing
            // preference.
            for (int menuItenm_o = 0; menuItenm_o < menu_items_oriya.length; menuItenm_o++) {
                menu.add(menu_items_oriya[menuItenm_o]);
            }

            // Else-branch button text and captions, set the same way as the Hindi ones.
            button_Submit.setText("\u0b2a\u0b4d\u0b30\u0b47\u0b30\u0b23");
            button_Submit.setTextSize(16);
            textViewCategory.setText("\u0b2c\u0b3f\u0b2d\u0b3e\u0b17 \u0b1a\u0b5f\u0b28");
            textViewState.setText("\u0b30\u0b3e\u0b1c\u0b4d\u0b5f \u0b1a\u0b5f\u0b28");
            textViewDuration.setText("\u0b05\u0b2c\u0b27\u0b3f \u0b1a\u0b5f\u0b28");
            textViewYear.setText("\u0b2c\u0b30\u0b4d\u0b37 \u0b1a\u0b5f\u0b28");
            textViewHeight.setText("\u0b09\u0b1a\u0b24\u0b3e \u0b1a\u0b5f\u0b28");
            textViewYeild.setText("\u0b05\u0b2e\u0b33 \u0b1a\u0b5f\u0b28");
            textViewRice.setText("\u0b2c\u0b3f\u0b36\u0b47\u0b37 \u0b1a\u0b3e\u0b09\u0b33 \u0b1a\u0b5f\u0b28");
            textViewGrain.setText("\u0b26\u0b3e\u0b28\u0b3e \u0b2a\u0b4d\u0b30\u0b15\u0b3e\u0b30 \u0b1a\u0b5f\u0b28");
            textViewBiotic.setText("\u0b2c\u0b3f\u0b36\u0b47\u0b37 \u0b1c\u0b40\u0b2c\u0b40\u0b5f \u0b05\u0b02\u0b36 \u0b1a\u0b5f\u0b28");
            textViewAbiotic.setText("\u0b2c\u0b3f\u0b36\u0b47\u0b37 \u0b05\u0b1c\u0b40\u0b2c\u0b40\u0b5f \u0b05\u0b02\u0b36 \u0b1a\u0b5f\u0b28");
        }

        NavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                drawer.closeDrawers();
                return true;
            }
        };

        // Drawer taps are delivered to this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        // The spinner data request is sent before the submit listener is attached. Even so, a
        // submit made before the response arrives sends whatever the id fields hold then, which
        // can be "".
        SpinnerDataFetching();
        button_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds and sends a fresh POST. Earlier requests are not cancelled, so
                // each reply is handled on its own.
                SubmitProcess();
            }
        });

    }

    /**
     * Picks the search endpoint from lang and sends a POST whose form fields are the ten selection
     * fields. The reply is expected to be a JSON object whose result array holds items with
     * solution and status.
     */
    private void SubmitProcess()
    {

            // Same four-way choice on lang as SpinnerDataFetching. Because lang changes only in
            // onCreate, options and search come from the same language path.
            if (lang.equals("English"))
            {
                spinner_Submit_Url = "https://riceapi.example/mobile_api/search_package_of_practice.php";
            }
            else if (lang.equals("hindi"))
            {
                spinner_Submit_Url = "https://riceapi.example/mobile_api/lang_hindi/search_package_of_practice.php";
            }
            else if (lang.equals("asami"))
            {
                spinner_Submit_Url = "https://riceapi.example/mobile_api/lang_asami/search_package_of_practice.php";
            }
            else
            {
                spinner_Submit_Url = "https://riceapi.example/mobile_api/lang_odiya/search_package_of_practice.php";
            }

            // A new Volley queue is built on every call, bound to the activity context.
            RequestQueue submit_queue = Volley.newRequestQueue(this);

            // Volley delivers both listeners on the main thread, so they can show toasts and start
            // activities directly.
            StringRequest submit_stringRequest = new StringRequest(Request.Method.POST, spinner_Submit_Url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        // A reply that is not a JSON object with a result array throws here and
                        // lands in the catch, with no message shown.
                        JSONObject json_submit = new JSONObject(response);
                        JSONArray submit_jsonArray = json_submit.getJSONArray("result");

                        // Every item is handled in turn. An empty result array shows nothing and
                        // opens nothing.
                        for (int i = 0; i < submit_jsonArray.length(); i++)
                        {
                            JSONObject item_submit = submit_jsonArray.getJSONObject(i);
                            // solution is read before status, so an item without solution throws
                            // and ends the loop even if its status would be false.
                            solution = item_submit.getString("solution");
                            boolean status = item_submit.getBoolean("status");

                            // Example: a result of two items, the first true and the second false,
                            // opens the response screen once and then shows messageFailure. Two
                            // true items would start the response screen twice.
                            if (status)
                            {
                                System.out.println("solution" + solution);
                                // The response screen receives the text under the extra key
                                // solution, inside a bundle.
                                Intent intent_varities = new Intent(VaritiesSelectionTool.this,VaritiesSelectionToolResponseActivity.class);
                                Bundle bundle_varities = new Bundle();
                                bundle_varities.putString("solution", solution);
                                intent_varities.putExtras(bundle_varities);
                                startActivity(intent_varities);

                            }
                            else
                            {
                                // One toast per false item, so several false items queue several
                                // toasts.
                                Toast.makeText(VaritiesSelectionTool.this, messageFailure, Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException e)
                    {
                        // A parse failure only prints the stack trace. Items handled before it
                        // have already opened screens or shown toasts.
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network failures and HTTP error statuses both reach this listener, so both
                    // show the same connection message.
                    Toast.makeText(VaritiesSelectionTool.this, messageInternet, Toast.LENGTH_SHORT).show();

                }
            })
            {
                // Volley calls this when it builds the request body, so the fields are read at
                // send time, not when the request object is created. The map is sent as
                // URL-encoded form fields, and a list that never selected anything sends its empty
                // string.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // A new map is built on each call; its keys are the form field names sent to
                    // the endpoint.
                    Map<String, String> params_submit = new HashMap<String, String>();
                    params_submit.put("category_id", idCategory);
                    params_submit.put("state_id",idState);
                    params_submit.put("duration_id", idDuration);
                    // Year carries the year text itself, because that list's models have no id.
                    params_submit.put("year", Year);
                    params_submit.put("height_id", idHeight);
                    params_submit.put("yeild_id", idYeild);
                    params_submit.put("speciality_rice_id", idSpeciality_Rice);
                    params_submit.put("grain_type_id", idGrain_Type);
                    // Both feature ids are sent whichever radio button is checked, or if neither
                    // is.
                    params_submit.put("special_feature_biotic_id", idSpecial_Feature_Biotic);
                    params_submit.put("special_feature_abiotic_id", idSpecial_Feature_Abiotic);


                    return params_submit;
                }
            };

            // Adding the request to the queue starts it. The method returns at once, and the reply
            // arrives later through the listeners.
            submit_queue.add(submit_stringRequest);

    }



    /**
     * Picks the options endpoint from lang and GETs it once. The reply must hold a result array
     * whose first ten objects, in a fixed order, each carry one list under its own key. Position
     * and key must both match, or parsing stops at that point.
     */
    private void SpinnerDataFetching()
    {

       //Dynamic setting Url Asto User language
        if (lang.equals("English"))
        {
            // Each branch sets the path for one language, and the else branch takes every other
            // lang value.
            spinner_Url = "https://riceapi.example/mobile_api/package_of_practice.php";
        }
        else if (lang.equals("hindi"))
        {
            spinner_Url = "https://riceapi.example/mobile_api/lang_hindi/package_of_practice.php";
        }
        else if (lang.equals("asami"))
        {
            spinner_Url = "https://riceapi.example/mobile_api/lang_asami/package_of_practice.php";
        }
        else
        {
            spinner_Url = "https://riceapi.example/mobile_api/lang_odiya/package_of_practice.php";
        }

        // All ten lists are parsed in one try block. Lists are filled in order until the first
        // parse error, and the lists after it stay without an adapter.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, spinner_Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // A reply that is not a JSON object, or that lacks a result array, throws here
                    // and fills no list.
                    JSONObject json_spn = new JSONObject(response);
                    // Example: a result array with only nine objects fills the first nine lists,
                    // then getJSONObject(9) throws and the abiotic list stays empty.
                    JSONArray jsonArray_spn = json_spn.getJSONArray("result");

                    // Position 0 must hold category_key, and each of its entries needs
                    // category_name and category_id.
                    JSONArray jsonArray_category_key = jsonArray_spn.getJSONObject(0).getJSONArray("category_key");
                    List<SpinnerCategoryModel> categoryModelList = new ArrayList<>();
                    // An empty category_key array gives an empty adapter. The list then selects
                    // nothing, and idCategory keeps its value.
                    for (int j_c = 0; j_c < jsonArray_category_key.length(); j_c++) {
                        JSONObject item_category_key = jsonArray_category_key.getJSONObject(j_c);
                        String category_name = item_category_key.getString("category_name");
                        String category_id = item_category_key.getString("category_id");
                        SpinnerCategoryModel spinner_model = new SpinnerCategoryModel();
                        spinner_model.setCategory_Name_Model(category_name);
                        spinner_model.setCategory_Id_Model(category_id);
                        categoryModelList.add(spinner_model);
                    }

                    // ArrayAdapter shows each model through its toString() in the
                    // spinnerClickHere_layout_id text view of the row layout.
                    ArrayAdapter<SpinnerCategoryModel> category_adapter = new ArrayAdapter<>(VaritiesSelectionTool.this, R.layout.custom_spinner_clickhere_layout, R.id.spinnerClickHere_layout_id, categoryModelList);
                    spinner_Category_Key.setAdapter(category_adapter);
                    // Setting an adapter makes the spinner select position 0, and that fires
                    // onItemSelected. So idCategory takes the first entry's id without any user
                    // action. Until that callback runs, idCategory is "".
                    spinner_Category_Key.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // getSelectedItem returns the model at the picked position, so the
                            // cast matches the adapter's element type.
                            SpinnerCategoryModel category_spinner_Model = (SpinnerCategoryModel) adapterView.getSelectedItem();
                            idCategory = category_spinner_Model.getCategory_Id_Model();
                        }

                        // Nothing is cleared when the selection is lost, so the last stored id
                        // stays.
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    // Same pattern for position 1 and state_key, feeding idState.
                    JSONArray jsonArray_state_key = jsonArray_spn.getJSONObject(1).getJSONArray("state_key");
                    List<SpinnerStateModel> stateModelList = new ArrayList<>();
                    for (int j_s = 0; j_s < jsonArray_state_key.length(); j_s++) {
                        JSONObject item_state_key = jsonArray_state_key.getJSONObject(j_s);
                        String state_name = item_state_key.getString("state_name");
                        String state_id = item_state_key.getString("state_id");
                        SpinnerStateModel spinner_model = new SpinnerStateModel();
                        spinner_model.setState_Name_Model(state_name);
                        spinner_model.setState_id_Model(state_id);
                        stateModelList.add(spinner_model);
                    }

                    ArrayAdapter<SpinnerStateModel> state_adapter = new ArrayAdapter<>(VaritiesSelectionTool.this, R.layout.custom_spinner_clickhere_layout, R.id.spinnerClickHere_layout_id, stateModelList);
                    spinner_State_Key.setAdapter(state_adapter);
                    spinner_State_Key.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SpinnerStateModel state_spinner_Model = (SpinnerStateModel) adapterView.getSelectedItem();
                            idState = state_spinner_Model.getState_id_Model();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    // Position 2, duration_key, feeding idDuration.
                    JSONArray jsonArray_duration_key = jsonArray_spn.getJSONObject(2).getJSONArray("duration_key");
                    List<SpinnerDurationModel> durationModelList = new ArrayList<>();
                    for (int j_d = 0; j_d < jsonArray_duration_key.length(); j_d++) {
                        JSONObject item_duration_key = jsonArray_duration_key.getJSONObject(j_d);
                        String duration = item_duration_key.getString("duration");
                        String duration_id = item_duration_key.getString("duration_id");
                        SpinnerDurationModel spinner_model = new SpinnerDurationModel();
                        spinner_model.setDuration_Model(duration);
                        spinner_model.setDuration_ID_Model(duration_id);
                        durationModelList.add(spinner_model);
                    }

                    ArrayAdapter<SpinnerDurationModel> duration_adapter = new ArrayAdapter<>(VaritiesSelectionTool.this, R.layout.custom_spinner_clickhere_layout, R.id.spinnerClickHere_layout_id, durationModelList);
                    spinner_Duration_Key.setAdapter(duration_adapter);
                    spinner_Duration_Key.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SpinnerDurationModel duration_spinner_Model = (SpinnerDurationModel) adapterView.getSelectedItem();
                            idDuration = duration_spinner_Model.getDuration_ID_Model();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    // Position 3, year_key: its entries hold only year, with no id.
                    JSONArray jsonArray_year_key = jsonArray_spn.getJSONObject(3).getJSONArray("year_key");
                    List<SpinnerYearModel> yearModelList = new ArrayList<>();
                    for (int j_y = 0; j_y < jsonArray_year_key.length(); j_y++) {
                        JSONObject item_year_key = jsonArray_year_key.getJSONObject(j_y);
                        String year = item_year_key.getString("year");
                        SpinnerYearModel spinner_model = new SpinnerYearModel();
                        spinner_model.setYear_Model(year);
                        yearModelList.add(spinner_model);
                    }

                    ArrayAdapter<SpinnerYearModel> year_adapter = new ArrayAdapter<>(VaritiesSelectionTool.this, R.layout.custom_spinner_clickhere_layout, R.id.spinnerClickHere_layout_id, yearModelList);
                    spinner_Year_Key.setAdapter(year_adapter);
                    spinner_Year_Key.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SpinnerYearModel year_spinner_Model = (SpinnerYearModel) adapterView.getSelectedItem();
                            // Year takes the year string itself, which SubmitProcess sends under
                            // the year field.
                            Year = year_spinner_Model.getYear_Model();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    // Position 4, height_key, feeding idHeight.
                    JSONArray jsonArray_height_key = jsonArray_spn.getJSONObject(4).getJSONArray("height_key");
                    List<SpinnerHeightModel> heightModelList = new ArrayList<>();
                    for (int j_h = 0; j_h < jsonArray_height_key.length(); j_h++) {
                        JSONObject item_height_key = jsonArray_height_key.getJSONObject(j_h);
                        String height = item_height_key.getString("height");
                        String height_id = item_height_key.getString("height_id");
                        SpinnerHeightModel spinner_model = new SpinnerHeightModel();
                        spinner_model.setHeight_Model(height);
                        spinner_model.setHeight_id(height_id);
                        heightModelList.add(spinner_model);
                    }

                    ArrayAdapter<SpinnerHeightModel> height_adapter = new ArrayAdapter<>(VaritiesSelectionTool.this, R.layout.custom_spinner_clickhere_layout, R.id.spinnerClickHere_layout_id, heightModelList);
                    spinner_Height_Key.setAdapter(height_adapter);
                    spinner_Height_Key.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SpinnerHeightModel height_spinner_Model = (SpinnerHeightModel) adapterView.getSelectedItem();
                            idHeight = height_spinner_Model.getHeight_id();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    // Position 5, yeild_key, feeding idYeild.
                    JSONArray jsonArray_yeild_key = jsonArray_spn.getJSONObject(5).getJSONArray("yeild_key");
                    List<SpinnerYeildModel> yeildModelList = new ArrayList<>();
                    for (int j_yd = 0; j_yd < jsonArray_yeild_key.length(); j_yd++) {
                        JSONObject item_yeild_key = jsonArray_yeild_key.getJSONObject(j_yd);
                        String yeild = item_yeild_key.getString("yeild");
                        String yeild_id = item_yeild_key.getString("yeild_id");
                        SpinnerYeildModel spinner_model = new SpinnerYeildModel();
                        spinner_model.setYeild_Model(yeild);
                        spinner_model.setYeild_ID_Model(yeild_id);
                        yeildModelList.add(spinner_model);
                    }

                    ArrayAdapter<SpinnerYeildModel> yeild_adapter = new ArrayAdapter<>(VaritiesSelectionTool.this, R.layout.custom_spinner_clickhere_layout, R.id.spinnerClickHere_layout_id, yeildModelList);
                    spinner_Yeild_Key.setAdapter(yeild_adapter);
                    spinner_Yeild_Key.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SpinnerYeildModel yeild_spinner_Model = (SpinnerYeildModel) adapterView.getSelectedItem();
                            idYeild = yeild_spinner_Model.getYeild_ID_Model();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    // Position 6, speciality_rice_key, feeding idSpeciality_Rice.
                    JSONArray jsonArray_speciality_rice_key = jsonArray_spn.getJSONObject(6).getJSONArray("speciality_rice_key");
                    List<SpinnerSpecialityRiceModel> specialityRiceModelList = new ArrayList<>();
                    for (int j_sr = 0; j_sr < jsonArray_speciality_rice_key.length(); j_sr++) {
                        JSONObject item_speciality_rice_key = jsonArray_speciality_rice_key.getJSONObject(j_sr);
                        String speciality_rice = item_speciality_rice_key.getString("speciality_rice");
                        String speciality_rice_id = item_speciality_rice_key.getString("speciality_rice_id");
                        SpinnerSpecialityRiceModel spinner_model = new SpinnerSpecialityRiceModel();
                        spinner_model.setSpeciality_Rice_Model(speciality_rice);
                        spinner_model.setSpeciality_Rice_ID_Model(speciality_rice_id);
                        specialityRiceModelList.add(spinner_model);
                    }

                    ArrayAdapter<SpinnerSpecialityRiceModel> speciality_rice_adapter = new ArrayAdapter<>(VaritiesSelectionTool.this, R.layout.custom_spinner_clickhere_layout, R.id.spinnerClickHere_layout_id, specialityRiceModelList);
                    spinner_Speciality_Rice_Key.setAdapter(speciality_rice_adapter);
                    spinner_Speciality_Rice_Key.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SpinnerSpecialityRiceModel speciality_rice_spinner_Model = (SpinnerSpecialityRiceModel) adapterView.getSelectedItem();
                            idSpeciality_Rice = speciality_rice_spinner_Model.getSpeciality_Rice_ID_Model();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    // Position 7, grain_type_key, feeding idGrain_Type.
                    JSONArray jsonArray_grain_type_key = jsonArray_spn.getJSONObject(7).getJSONArray("grain_type_key");
                    List<SpinnerGrainTypeModel> grainTypeModelList = new ArrayList<>();
                    for (int j_gt = 0; j_gt < jsonArray_grain_type_key.length(); j_gt++) {
                        JSONObject item_grain_type_key = jsonArray_grain_type_key.getJSONObject(j_gt);
                        String grain_type = item_grain_type_key.getString("grain_type");
                        String grain_type_id = item_grain_type_key.getString("grain_type_id");
                        SpinnerGrainTypeModel spinner_model = new SpinnerGrainTypeModel();
                        spinner_model.setGrain_Type_Model(grain_type);
                        spinner_model.setGrain_type_id(grain_type_id);
                        grainTypeModelList.add(spinner_model);
                    }

                    ArrayAdapter<SpinnerGrainTypeModel> grain_type_adapter = new ArrayAdapter<>(VaritiesSelectionTool.this, R.layout.custom_spinner_clickhere_layout, R.id.spinnerClickHere_layout_id, grainTypeModelList);
                    spinner_Grain_Type_Key.setAdapter(grain_type_adapter);
                    spinner_Grain_Type_Key.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SpinnerGrainTypeModel grain_type_spinner_Model = (SpinnerGrainTypeModel) adapterView.getSelectedItem();
                            idGrain_Type = grain_type_spinner_Model.getGrain_type_id();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    // Position 8, special_feature_biotic_key, feeding idSpecial_Feature_Biotic.
                    // The list is filled here even while the radio choice keeps it hidden.
                    JSONArray jsonArray_special_feature_biotic_key = jsonArray_spn.getJSONObject(8).getJSONArray("special_feature_biotic_key");
                    List<SpinnerSpecialFeatureBioticModel> specialFeatureBioticModelList = new ArrayList<>();
                    for (int j_sfb = 0; j_sfb < jsonArray_special_feature_biotic_key.length(); j_sfb++) {
                        JSONObject item_special_feature_biotic_key = jsonArray_special_feature_biotic_key.getJSONObject(j_sfb);
                        String special_feature_biotic = item_special_feature_biotic_key.getString("special_feature_biotic");
                        String special_feature_biotic_id = item_special_feature_biotic_key.getString("special_feature_biotic_id");
                        SpinnerSpecialFeatureBioticModel spinner_model = new SpinnerSpecialFeatureBioticModel();
                        spinner_model.setSpecial_Feature_Biotic_Model(special_feature_biotic);
                        spinner_model.setSpecial_Feature_Biotic_ID_Model(special_feature_biotic_id);
                        specialFeatureBioticModelList.add(spinner_model);
                    }

                    ArrayAdapter<SpinnerSpecialFeatureBioticModel> speacial_feature_biotic_adapter = new ArrayAdapter<>(VaritiesSelectionTool.this, R.layout.custom_spinner_clickhere_layout, R.id.spinnerClickHere_layout_id, specialFeatureBioticModelList);
                    spinner_Special_Feature_Biotic_Key.setAdapter(speacial_feature_biotic_adapter);
                    spinner_Special_Feature_Biotic_Key.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SpinnerSpecialFeatureBioticModel speacial_feature_biotic_spinner_Model = (SpinnerSpecialFeatureBioticModel) adapterView.getSelectedItem();
                            idSpecial_Feature_Biotic = speacial_feature_biotic_spinner_Model.getSpecial_Feature_Biotic_ID_Model();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });


                    // Position 9, the last one read, special_feature_abiotic_key, feeding
                    // idSpecial_Feature_Abiotic.
                    JSONArray jsonArray_special_feature_abiotic_key = jsonArray_spn.getJSONObject(9).getJSONArray("special_feature_abiotic_key");
                    List<SpinnerSpecialFeatureAbioticModel> specialFeatureAbioticModelList = new ArrayList<>();
                    for (int j_sfa = 0; j_sfa < jsonArray_special_feature_abiotic_key.length(); j_sfa++) {
                        JSONObject item_special_feature_abiotic_key = jsonArray_special_feature_abiotic_key.getJSONObject(j_sfa);
                        String special_feature_abiotic = item_special_feature_abiotic_key.getString("special_feature_abiotic");
                        String special_feature_abiotic_id = item_special_feature_abiotic_key.getString("special_feature_abiotic_id");
                        SpinnerSpecialFeatureAbioticModel spinner_model = new SpinnerSpecialFeatureAbioticModel();
                        spinner_model.setSpecial_Feature_Abiotic_Model(special_feature_abiotic);
                        spinner_model.setSpecial_Feature_Abiotic_ID_Model(special_feature_abiotic_id);
                        specialFeatureAbioticModelList.add(spinner_model);
                    }

                    ArrayAdapter<SpinnerSpecialFeatureAbioticModel> speacial_feature_abiotic_adapter = new ArrayAdapter<>(VaritiesSelectionTool.this, R.layout.custom_spinner_clickhere_layout, R.id.spinnerClickHere_layout_id, specialFeatureAbioticModelList);
                    spinner_Special_Feature_Abiotic_Key.setAdapter(speacial_feature_abiotic_adapter);
                    spinner_Special_Feature_Abiotic_Key.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            SpinnerSpecialFeatureAbioticModel speacial_feature_abiotic_spinner_Model = (SpinnerSpecialFeatureAbioticModel) adapterView.getSelectedItem();
                            idSpecial_Feature_Abiotic = speacial_feature_abiotic_spinner_Model.getSpecial_Feature_Abiotic_ID_Model();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                } catch (JSONException e) {
                    // Only prints the trace. Lists already set stay usable, and the user sees no
                    // message.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // A failed fetch is ignored: every spinner stays empty, and every id field keeps its
            // previous value, which on first load is "".
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // This queue is bound to the application context, unlike the one SubmitProcess builds.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }

    /**
     * Each of the four label sets maps its six titles, in array order, to AboutUsActivity,
     * ContactActivity, AllTeamActivity, CitationActivity, PrivaceActivity and LegalActivity. A
     * title that matches none of the tests opens nothing.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {


            if (menuItem.toString() == "About Us") {
                startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
            } else if (menuItem.toString() == "Contact Us") {
                startActivity(new Intent(getApplicationContext(), ContactActivity.class));
            } else if (menuItem.toString() == "Team") {
                startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
            } else if (menuItem.toString() == "Citation") {
                startActivity(new Intent(getApplicationContext(), CitationActivity.class));
            } else if (menuItem.toString() == "Privacy Policy") {
                startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
            } else if (menuItem.toString() == "Legal Disclaimer") {
                startActivity(new Intent(getApplicationContext(), LegalActivity.class));
            } else if (menuItem.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
                startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
            } else if (menuItem.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
                startActivity(new Intent(getApplicationContext(), ContactActivity.class));
            } else if (menuItem.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
                startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
            } else if (menuItem.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
                startActivity(new Intent(getApplicationContext(), CitationActivity.class));
            } else if (menuItem.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
                startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
            } else if (menuItem.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
                startActivity(new Intent(getApplicationContext(), LegalActivity.class));
            } else if (menuItem.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
                startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
            } else if (menuItem.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
                startActivity(new Intent(getApplicationContext(), ContactActivity.class));
            } else if (menuItem.toString() == "\u091f\u0940\u092e") {
                startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
            } else if (menuItem.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923") {
                startActivity(new Intent(getApplicationContext(), CitationActivity.class));
            } else if (menuItem.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f") {
                startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
            } else if (menuItem.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923") {
                startActivity(new Intent(getApplicationContext(), LegalActivity.class));
            }else if (menuItem.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
                startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
            } else if (menuItem.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
                startActivity(new Intent(getApplicationContext(), ContactActivity.class));
            } else if (menuItem.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
                startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
            } else if (menuItem.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
                startActivity(new Intent(getApplicationContext(), CitationActivity.class));
            } else if (menuItem.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
                startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
            } else if (menuItem.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
                startActivity(new Intent(getApplicationContext(), LegalActivity.class));
            }else if (menuItem.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
                startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
            } else if (menuItem.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
                startActivity(new Intent(getApplicationContext(), ContactActivity.class));
            } else if (menuItem.toString() == "\u09a6\u09b2") {
                startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
            } else if (menuItem.toString() == "Citation") {
                startActivity(new Intent(getApplicationContext(), CitationActivity.class));
            } else if (menuItem.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf") {
                startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
            } else if (menuItem.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
                startActivity(new Intent(getApplicationContext(), LegalActivity.class));
            }

        // The drawer closes after every tap, matched or not. Returning true marks the item as
        // handled, so the menu shows it as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
