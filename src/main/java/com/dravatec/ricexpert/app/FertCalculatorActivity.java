/*
 * Guides the user through a chain of server lookups that end in fertilizer amounts: the ecology
 * list, then application stage and crop stage, then area unit and grade, and finally a calculation
 * whose Urea, Murate and grade values are shown on screen. onCreate reads the saved language,
 * localizes labels and calls loadecology. After that, each spinner's listener fires the next
 * request. So ecologyid, _stage_id, ecology_cropid, getUnit, gradeid and gradename are shared
 * fields filled in that order and read by later URLs and by validate. Every endpoint has one path
 * per language value (English, hindi, asami, anything else). Requests go through Volley, except
 * SendingcalcUrl, started from onSendingSuccess, which posts the form and hands it on to
 * GradeCalculation.
 */
package com.dravatec.ricexpert.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.SpinnerAdapter;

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
 * Keeps all form state in fields because the spinner listeners and Volley callbacks that fill it
 * run at different times. A later step reads what an earlier one stored, so changing the order of
 * these steps changes the URLs that are sent.
 */
public class FertCalculatorActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener{
    /**
     * Five spinners drive the flow: ecology, crop stage, area unit, grade and application stage.
     * Each spinner's selection listener is attached only after its data has arrived; none is
     * attached directly in onCreate.
     */
    Spinner ecology_spinner,ecology_cropspinner,area_spinner,gradespinner,application_stage;
    ArrayAdapter ecology_adapter,ecology_cropadapter,area_adapter, gradeadapter,application_stage_adapter;
    RelativeLayout display_text;
    /**
     * Grade-list URLs for the hindi, asami and fallback paths. loadareatype rebuilds all three,
     * plus gradeurl, on every unit selection and passes loadgrade only the one that matches lang.
     */
    String grade_hindiurl,grade_odiaurl,grade_asamiurl;
    /**
     * Language key read from SharedPreferences. Every branch in this class compares it with
     * English, hindi and asami, and treats any other value as the last case.
     */
    String lang;
    TextView grade_label;
    TextView cropstage_heading;
    EditText n,p,k,area;
    EditText  Area_value;
    /**
     * Raw text of the N, P, K and area inputs, captured at a given step. onSendingSuccess and
     * SendingcalcUrl read these snapshots rather than the live EditTexts.
     */
    String n_field,p_field,k_field,area_field;
    TextView npk,crop_desc, urea, murate,Murate_label,Urea_label,Rice_eco_label,Crop_label,Area_label,Grade_name_value,Fertilizer_grade_label,OR,text_application_stage;
    TextView Fert_title, Fert_Req_heading,Diff_label;
    CardView grade_card,grade_card_desc;
    Button submit;
    LinearLayout crop_desc_lin, cropstage_lin, grade_lin,Fert_grade_lin,Urea_lin,Murate_lin;
    /**
     * Values taken from the calculation response in get_table. The text null marks a value the
     * server sent as JSON null.
     */
    String Fertilizer_grade,Urea,Murate,Grade;
    /**
     * Selection state shared across callbacks. ecologyid, _stage_id, ecology_cropid and gradeid
     * hold the id at the chosen spinner position, with 0 for a placeholder. They stay null until
     * their spinner first reports a selection, and string concatenation then writes null into a
     * query. custom_npk is either empty or N:P:K, for example 80:40:40.
     */
    String url,custom_npk,ecologyname="",crop_descname,ecourl,ecology_cropname,gradeurl,
            ecologyid,ecology_cropid,grade_calc_url,gradeid,gradename="", _stage_id,eco_cropurl,stage_ecourl,npkname,response;
    /**
     * Six area-unit labels, chosen per language in onCreate. loadareatype shows them and sends the
     * picked index, not the text. Index 0 is the prompt, so positions 1 to 5 have to mean the same
     * unit in every language's array.
     */
    String[] unit;
    /**
     * Parallel lists that share indices with a placeholder at 0. The ecology spinner uses
     * ecologylist, ecologyidlist and npklist; the crop-stage spinner uses ecology_croplist,
     * ecology_cropidlist and crop_desclist; the grade spinner uses gradeidlist, gradenamelist and
     * grade_imglist. A listener turns a spinner position into an id by indexing the matching id
     * list.
     */
    ArrayList<String> ecologylist, ecology_imglist,ecology_cropimglist,ecologyidlist,ecology_cropidlist,ecology_croplist,
            npklist,crop_desclist,grade_imglist,gradeidlist,gradenamelist;
    /**
     * Drawer titles, one array per language, each with six entries. onNavigationItemSelected sends
     * position i of any array to the same screen; for example, index 2 of each array opens
     * AllTeamActivity.
     */
    String [] menu_items_oriya= {"ବିବରଣୀ","ସଂପର୍କ୍ସ","ଟିମ୍","ଇର୍ଦ୍ଧୃତ",
            "ଗୋପନୀୟତା","ଅଂସପୃକ୍ତି"};
    String [] menu_items_english= {"About Us","Contact Us","Team","Citation",
            "Privacy Policy","Legal Disclaimer"};
    String [] menu_items_hindi= {"हमारे बारे में","हमसे संपर्क करें","टीम","उद्धरण",
            "गोपनीयता नीति","कानूनी अस्वीकरण"};
    String [] menu_items_asami= {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","আমাক যোগাযোগ কৰক","দল","Citation ",
            "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ","আইনসম্মত / বিধিসন্মত অস্বীকাৰ পত্ৰ"};
    /**
     * Name of the SharedPreferences file. The value stored under key_name in it decides lang.
     */
    public static final String mypreference = "mypref";
    /**
     * Holds the last JSON array parsed. loadecology, loadgrade and the ecology listener all
     * overwrite it, so it only ever holds the most recent of those responses.
     */
    JSONArray result;
    ScrollView scroll;
    /**
     * ids and names back the application-stage spinner. applicationStage clears them and refills
     * them, starting with a 0 / -- select -- entry.
     */
    ArrayList<String> names = new ArrayList<String>();
    ArrayList<String> ids = new ArrayList<String>();
    /**
     * Position chosen in the area-unit spinner, where 0 means no unit. It is sent as area_unit and
     * checked by validate.
     */
    int getUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fert_calculator);
        ecology_spinner = (Spinner)findViewById(R.id.ecology_spinner);
        ecology_cropspinner = (Spinner)findViewById(R.id.eco_cropstage_spinner);
        area_spinner = (Spinner)findViewById(R.id.unit);
        gradespinner = (Spinner)findViewById(R.id.grade_spinner);
        application_stage=(Spinner)findViewById(R.id.application_stage);
        grade_label=(TextView)findViewById(R.id.textView7);
        scroll=(ScrollView) findViewById(R.id.scroll_grade);
        text_application_stage=(TextView)findViewById(R.id.text_application_stage);
        n = (EditText)findViewById(R.id.n);
        p = (EditText)findViewById(R.id.p);
        k = (EditText)findViewById(R.id.k);
        npk = (TextView) findViewById(R.id.npk);
        crop_desc = (TextView) findViewById(R.id.crop_desc_text);
        cropstage_heading = (TextView) findViewById(R.id.crop_stage_heading);
        urea= (TextView) findViewById(R.id.urea);
        murate= (TextView) findViewById(R.id.murate);
        Fert_title=(TextView)findViewById(R.id.fert_title);
        Fert_Req_heading=(TextView)findViewById(R.id.fert_req_heading);
        Rice_eco_label=(TextView)findViewById(R.id.rice_ecology_label);
        Diff_label=(TextView)findViewById(R.id.different_label);
        Crop_label=(TextView)findViewById(R.id.crop_label);
        Area_label=(TextView)findViewById(R.id.area_label);
        Grade_name_value=(TextView)findViewById(R.id.grade_name_value);
        Fertilizer_grade_label=(TextView)findViewById(R.id.grade_name_label);
        Urea_label=(TextView)findViewById(R.id.urea_label);
        Murate_label=(TextView) findViewById(R.id.murate_label);
        OR=(TextView)findViewById(R.id.or);
        area = (EditText)findViewById(R.id.area_value);
        grade_card_desc=(CardView)findViewById(R.id.grade_card_desc);
        crop_desc_lin = (LinearLayout)findViewById(R.id.crop_desc_lin);
        cropstage_lin = (LinearLayout)findViewById(R.id.cropstage_lin);
        grade_lin = (LinearLayout)findViewById(R.id.grade_linear);
        Fert_grade_lin=(LinearLayout)findViewById(R.id.grade_name);
        Urea_lin=(LinearLayout)findViewById(R.id.urea_lin);
        Murate_lin=(LinearLayout)findViewById(R.id.murate_lin);
        display_text=(RelativeLayout)findViewById(R.id.display_text);
        submit=(Button)findViewById(R.id.fert_submit);
        // grade_card and grade_card_desc are bound to the same view, R.id.grade_card_desc, so a
        // visibility change through either field affects that one view.
        grade_card=(CardView)findViewById(R.id.grade_card_desc);

        // NPK fields stay locked until an ecology is chosen
        npk.setVisibility(View.GONE);
        n.setCursorVisible(false);
        p.setCursorVisible(false);
        k.setCursorVisible(false);
        n.setFocusable(false);
        p.setFocusable(false);
        k.setFocusable(false);
        // Result and stage panels start GONE so they take no space. Later listeners switch them on
        // as each step succeeds.
        display_text.setVisibility(View.GONE);
        Fert_grade_lin.setVisibility(View.GONE);
        grade_card_desc.setVisibility(View.GONE);
        crop_desc_lin.setVisibility(View.GONE);
        crop_desc.setVisibility(View.GONE);
        cropstage_lin.setVisibility(View.GONE);
        grade_lin.setVisibility(View.GONE);

        //setting array list
        ecologylist= new ArrayList<>();
        ecology_croplist= new ArrayList<>();
        ecologyidlist= new ArrayList<>();
        ecology_cropidlist= new ArrayList<>();
        ecology_imglist= new ArrayList<>();
        ecology_cropimglist= new ArrayList<>();
        npklist= new ArrayList<>();
        crop_desclist= new ArrayList<>();
        gradeidlist= new ArrayList<>();
        gradenamelist= new ArrayList<>();
        grade_imglist=new ArrayList<>();

        //Top Toolbar start
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        // The search and home icons sit inside the custom toolbar layout, so they are looked up on
        // the toolbar rather than on the activity.
        final ImageView searchIcon=(ImageView)toolbar.findViewById(R.id.img_search);
        final ImageView homeIcon=(ImageView)toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false); // Hide the default toolbar title.

        //=============FOR MANAGE SELECTED LANGUAGE===========//
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing preference returns the default text, which the next check maps to English.
        lang=sharedpreferences.getString("key_name","No Data found");
        if(lang.equals("No Data found"))
        {
            lang="English";
        }
        // Only the English branch keeps the layout's own label texts. The other branches overwrite
        // labels, hints and the button text. Every branch sets the unit array, which loadareatype
        // needs later.
        if(lang.equals("English"))
        {
            unit = new String[]{
                    "Select Unit",
                    "acre",
                    "hectare",
                    "guntha",
                    "decimel",
                    "bigha",};
        }
        else if(lang.equals("hindi"))
        {
            OR.setText("या ");
            Urea_label.setText("यूरिया (किलो)");
            Murate_label.setText("पोटाश (किलो) का मुरेट");
            Fert_Req_heading.setText("उर्वरक की आवश्यकता है ");
            grade_label.setText("उर्वरक ग्रेड");
            text_application_stage.setText(" आवेदन का चरण ");
            area.setHint("उर्वरक  प्रयोग का क्षेत्र ");
            unit = new String[]{
                    "यूनिट का चयन करें",
                    "\u090f\u0915\u0921\u093c",
                    "हैक्टर",
                    "गुंथा",
                    "सौ",
                    "बीघा",};
            Fert_title.setText("उर्वरक गणना का प्रयोग कैसे करें ");
            Rice_eco_label.setText("चावल पारिस्थितिकी");
            Diff_label.setText("खुराक भरें अगर यह ऊपर से अलग है");
            cropstage_heading.setText("फसल चरण");
            Crop_label.setText("उर्वरक की मात्रा");
            Area_label.setText("उर्वरक प्रयोग का क्षेत्र भरें ");
            submit.setText("जमा करें");
        }
        else if(lang.equals("asami"))
        {
            OR.setText("বা ");
            Urea_label.setText("यूरिया (किलो)");
            Murate_label.setText("पोटाश (किलो) का मुरेट");
            Fert_Req_heading.setText("उर्वरक की आवश्यकता है ");
            grade_label.setText("\u09b8\u09be\u09f0\u09f0 \u09ae\u09be\u09a4\u09cd\u09b0\u09be ");
            text_application_stage.setText(" आवेदन का चरण ");
            area.setHint("\u09ae\u09be\u099f\u09bf\u09f0 \u09aa\u09f0\u09bf\u09ae\u09be\u09a3 \u09ad\u09f0\u09be\u0987 \u09a6\u09bf\u09df\u0995 ");
            unit = new String[]{
                    "একক নিৰ্বাচন কৰক",
                    "একৰ ",
                    "হেক্টৰ",
                    "\u0997\u09c1\u09a8\u09cd\u09a0\u09be",
                    " ডেচিমেল",
                    "বিঘা ",};
            Fert_title.setText("সাৰৰ গণক যন্ত্ৰ  ");
            Rice_eco_label.setText("ধানৰ পৰিৱেশ");
            Diff_label.setText("\u0993\u09aa\u09f0\u09f0 \u09b2\u0997\u09a4 \u09a8\u09bf\u09ae\u09bf\u09b2\u09bf\u09b2\u09c7 \u09a8\u09bf\u099c\u09c7 \u09aa\u09c2\u09f0 \u0995\u09f0\u09bf / \u09ad\u09f0\u09be\u0987 \u09a6\u09bf\u09df\u0995");
            cropstage_heading.setText("फसल चरण");
            Crop_label.setText("उर्वरक की मात्रा");
            Area_label.setText(" \u0986\u09aa\u09cb\u09a8\u09be\u09f0 \u09ae\u09be\u099f\u09bf\u09f0 \u09aa\u09f0\u09bf\u09ae\u09be\u09a3 \u09ad\u09f0\u09be\u0987/\u09aa\u09c2\u09f0 \u0995\u09f0\u09bf \u09a6\u09bf\u09df\u0995 ");
            submit.setText("\u099c\u09ae\u09be \u09a6\u09bf\u09df\u0995");
        }
        else
        {
            // Any lang value other than the three checked above lands here.
            OR.setText("\u0b15\u0b3f\u0b2e\u0b4d\u0b35\u0b3e ");
            Urea_label.setText("ୟୁରିଆ(କିଗ୍ରା)");
            Murate_label.setText("ମ୍ୟୁରେଟ  ପୋଟାସ(କିଗ୍ରା)");
            Fert_Req_heading.setText("ଆବଶ୍ୟକ ସାରର ପରିମାଣ ");
            grade_label.setText("ସାରର ଗ୍ରେଡ");
            area.setHint("କ୍ଷେତ୍ରଫଳ ପୂରଣ କରନ୍ତୁ");
            text_application_stage.setText("ଧାନ ଫସଲର ଅବସ୍ଥା  ");
            unit = new String[]{
                    "ୟୁନିଟ ଚୟନ କରନ୍ତୁ",
                    "ଏକର",
                    "ହେକ୍ଟର",
                    "ଗୁଣ୍ଠ",
                    "ଡେସିମିଲ",
                    "ବୀଘା",};
            Fert_title.setText("ସାରର ହିସାବ");
            Rice_eco_label.setText("ସାର ପ୍ରୟୋଗର ଅବସ୍ଥା");
            Diff_label.setText("ଯଦି ସାରର ମାତ୍ରା ଉପରୋକ୍ତ ଏନ:ପି:କେ ମାତ୍ରାଠାରୁ ଭିନ୍ନ ହୋଇଥାଏ, ତାହେଲେ ନିଜର ଏନ:ପି:କେ ମାତ୍ରା ପୂରଣ କରନ୍ତୁ");
            cropstage_heading.setText("ଫସଲର ଅବସ୍ଥା");
            Crop_label.setText("ସାର ପ୍ରୟୋଗର ସମୟ");
            Area_label.setText("ଜମିର କ୍ଷେତ୍ରଫଳ");
            submit.setText("କ୍ଲିକ କରନ୍ତୁ");


        }

        //search activity
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // finish() removes the calculator from the back stack, so pressing Back from the
                // search screen does not return here.
                Intent back = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(back);
                finish();
            }
        });
        homeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent back = new Intent(getApplicationContext(), HomeActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity in the task forward and
                // closes the activities above it, this one included.
                back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(back);
            }
        });
        //Top Toolbar end

        //Navigation Bar start
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer layout. syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // Menu entries are added as plain titles with no ids, so the click handler can tell them
        // apart only by their title text.
        if(lang.equals("English")){
            for (int i = 0; i < menu_items_english.length; i++)
                menu.add(menu_items_english[i]);
        }
        else if(lang.equals("hindi")){
            for (int i = 0; i < menu_items_hindi.length; i++)
                menu.add(menu_items_hindi[i]);
        }
        else if(lang.equals("asami")){
            for (int i = 0; i < menu_items_asami.length; i++)
                menu.add(menu_items_asami[i]);
        }
        else
        {
            for (int i = 0; i < menu_items_oriya.length; i++)
                menu.add(menu_items_oriya[i]);
        }


        NavigationView.OnNavigationItemSelectedListener
                navigationItemSelectedListener =new NavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity itself receives drawer item clicks through onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        //Navigation Bar end


        n_field = n.getText().toString();
        p_field = p.getText().toString();
        k_field = k.getText().toString();
        if(n_field.equals("")){
            custom_npk ="";
        }else
        {
            custom_npk = n_field+":"+p_field+":"+k_field;
        }
        // Seeds the grade lists with a placeholder at index 0, so they match getGrade's layout
        // before any grade list has arrived.
        gradeidlist.clear();
        gradenamelist.clear();
        gradeidlist.add("0");
        if(lang.equals("English"))
        {
            gradenamelist.add("Select Grade");
        }
        else if(lang.equals("hindi"))
        {
            gradenamelist.add("Select Grade");
        }
        else if(lang.equals("asami"))
        {
            gradenamelist.add("\u09ae\u09be\u09a4\u09cd\u09b0\u09be \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09f0\u0995 ");
        }
        else
        {
            gradenamelist.add("ଗ୍ରେଡ୍ ଚୟନ କରନ୍ତୁ |");
        }

        // Starts the request chain. The code after this line runs before the ecology response
        // arrives, because Volley delivers responses later on the main thread.
        loadecology();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads area and N:P:K from the fields at click time, so edits made after the last
                // unit selection still reach the server.
                area_field = area.getText().toString();
                custom_npk = n.getText().toString().equals("") ? "" : n.getText()+":"+p.getText()+":"+k.getText();
                // validate shows its own field errors or toasts, and onSendingFailed adds a
                // generic toast. In that case no request is made.
                if (!validate()) {
                    onSendingFailed();
                    return;
                }
                // The type=2 query adds grade_id to the query that loadareatype builds. For
                // example, ecology 3, crop stage 7, no custom NPK, area 2, unit 1 and grade 5 give
                // ecology_id=3&eco_cropstage_id=7&custom_npk=&area=2&area_unit=1&grade_id=5&type=2.
                if(lang.equals("English"))
                {
                    gradeurl ="https://rice-advisory.example/mobile_api/grade_calculation.php?ecology_id="+ecologyid+
                            "&eco_cropstage_id="+ecology_cropid+
                            "&custom_npk="+custom_npk+
                            "&area="+area_field+"&area_unit="+getUnit+"&grade_id="+gradeid+"&type=2";
                }
                else if(lang.equals("hindi"))
                {
                    gradeurl ="https://rice-advisory.example/mobile_api/hindi_api/grade_calculation.php?ecology_id="+ecologyid+
                            "&eco_cropstage_id="+ecology_cropid+
                            "&custom_npk="+custom_npk+
                            "&area="+area_field+"&area_unit="+getUnit+"&grade_id="+gradeid+"&type=2";
                }
                else if(lang.equals("asami"))
                {
                    gradeurl ="https://rice-advisory.example/mobile_api/asami_api/grade_calculation.php?ecology_id="+ecologyid+
                            "&eco_cropstage_id="+ecology_cropid+
                            "&custom_npk="+custom_npk+
                            "&area="+area_field+"&area_unit="+getUnit+"&grade_id="+gradeid+"&type=2";
                }
                else
                {
                    gradeurl ="https://rice-advisory.example/mobile_api/odiya_api/grade_calculation.php?ecology_id="+ecologyid+
                            "&eco_cropstage_id="+ecology_cropid+
                            "&custom_npk="+custom_npk+
                            "&area="+area_field+"&area_unit="+getUnit+"&grade_id="+gradeid+"&type=2";
                }
                // Result panels are made visible before the response arrives so the scroll can
                // reach them. The response handler decides their visibility again.
                display_text.setVisibility(View.VISIBLE);
                Fert_grade_lin.setVisibility(View.VISIBLE);
                grade_card_desc.setVisibility(View.VISIBLE);
                scroll.fullScroll(ScrollView.FOCUS_DOWN);
                //Progressive dialog
                final ProgressDialog loading = ProgressDialog.show(FertCalculatorActivity.this,"","Calculating Please Wait...",false,false);
                StringRequest stringRequest = new StringRequest(gradeurl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                JSONObject obj = null;
                                try {
                                    obj = new JSONObject(response);
                                    // A gradename equal to the placeholder that getGrade puts at
                                    // index 0 for English, hindi or asami means no grade was
                                    // picked, so the results are hidden and cleared. get_table
                                    // still runs below and sets the panels visible again if the
                                    // result object parses.
                                    if(gradename.equals("Select Grade")||gradename.equals("ग्रेड का चयन करें")||gradename.equals("\u09ae\u09be\u09a4\u09cd\u09b0\u09be \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09f0\u0995 ")){
                                        display_text.setVisibility(View.INVISIBLE);
                                        Fert_grade_lin.setVisibility(View.INVISIBLE);
                                        grade_card_desc.setVisibility(View.INVISIBLE);
                                        urea.setText("");
                                        murate.setText("");
                                        Grade_name_value.setText("");
                                        scroll.fullScroll(ScrollView.FOCUS_DOWN);
                                    } else {
                                        Fert_grade_lin.setVisibility(View.VISIBLE);
                                        display_text.setVisibility(View.VISIBLE);
                                        grade_card_desc.setVisibility(View.VISIBLE);
                                        scroll.fullScroll(ScrollView.FOCUS_DOWN);
                                    }
                                    scroll.fullScroll(ScrollView.FOCUS_DOWN);
                                    // get_table reads the result object itself. A parse failure
                                    // inside it is only logged.
                                    get_table(obj);
                                    scroll.fullScroll(ScrollView.FOCUS_DOWN);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                loading.hide();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On a network or server error only the dialog closes. Panels made
                                // visible before the request keep whatever values they showed
                                // before.
                                loading.hide();

                            }
                        });
                RequestQueue requestQueue = Volley.newRequestQueue(FertCalculatorActivity.this);
                requestQueue.add(stringRequest);
            }
        });
    }

    /**
     * Resets the application-stage lists and fetches the stage list for lang. On success it
     * installs the spinner and a listener that requests crop stages for the current ecologyid and
     * the picked stage. getecology calls it once, after the ecology spinner has its adapter.
     */
    private void applicationStage() {
        ids.clear();
        names.clear();
        ids.add("0");
        names.add("-- select --");
        if(lang.equals("English"))
        {
            stage_ecourl="https://rice-advisory.example/mobile_api/application_stage.php";
        }
        else if(lang.equals("hindi"))
        {
            stage_ecourl="https://rice-advisory.example/mobile_api/hindi_api/application_stage.php";
        }
        else if(lang.equals("asami"))
        {
            stage_ecourl="https://rice-advisory.example/mobile_api/asami_api/application_stage.php";
        }
        else {
            stage_ecourl = "https://rice-advisory.example/mobile_api/odiya_api/application_stage.php";
        }
        // getecology calls this before loadecology's handler hides its own dialog, so two dialogs
        // are briefly stacked. Each one is hidden by its own callback.
        final ProgressDialog loading = ProgressDialog.show(this,"","Loading Ecology Name...",false,false);
        StringRequest stringRequest = new StringRequest(stage_ecourl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jo = null;
                        try {
                            jo = new JSONObject(response);
                            JSONArray ja = jo.getJSONArray("result");
                            // Each entry needs id and name. A missing key throws out of the loop,
                            // and the adapter below is then never installed.
                            for (int i = 0; i < ja.length(); i++)
                            {
                                JSONObject stageObject = ja.getJSONObject(i);
                                String id = stageObject.getString("id");
                                String name = stageObject.getString("name");

                                ids.add(id);
                                names.add(name);
                            }
                            application_stage_adapter = new SpinnerAdapter(FertCalculatorActivity.this, R.layout.spinner_layout,names,null);
                            application_stage_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            application_stage.setAdapter(application_stage_adapter);
                            application_stage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Runs for every position, the placeholder included. Android
                                    // spinners also report their initial selection once an adapter
                                    // is set, so a crop-stage request can go out with stage 0
                                    // before the user touches this spinner.
                                    _stage_id = ids.get(position);
                                    // ecologyid is read at selection time. A later ecology change
                                    // is handled by the ecology listener, which uses the stored
                                    // _stage_id.
                                    String eco_id=ecologyid;
                                    cropstage_lin.setVisibility(View.VISIBLE);
                                    if(lang.equals("English"))
                                    {
                                        eco_cropurl="https://rice-advisory.example/mobile_api/ecology_crop_stage.php?category_id="+eco_id+"&stage_id="+_stage_id+"";
                                    }
                                    else if(lang.equals("hindi"))
                                    {
                                        eco_cropurl="https://rice-advisory.example/mobile_api/hindi_api/ecology_crop_stage.php?category_id="+eco_id+"&stage_id="+_stage_id+"";
                                    }
                                    else if(lang.equals("asami"))
                                    {
                                        eco_cropurl="https://rice-advisory.example/mobile_api/asami_api/ecology_crop_stage.php?category_id="+eco_id+"&stage_id="+_stage_id+"";
                                    }
                                    else
                                    {
                                        eco_cropurl="https://rice-advisory.example/mobile_api/odiya_api/ecology_crop_stage.php?category_id="+eco_id+"&stage_id="+_stage_id+"";
                                    }
                                    //Progressive dialog
                                    final ProgressDialog loading = ProgressDialog.show(FertCalculatorActivity.this,"","Loading Crop Stage...",false,false);
                                    StringRequest stringRequest = new StringRequest( eco_cropurl,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    JSONObject obj = null;
                                                    int status = 0;
                                                    try {
                                                        obj = new JSONObject(response);
                                                        // This request checks status. A status of 0 means
                                                        // there are no stages for this pair: only a toast is
                                                        // shown, and the crop-stage spinner keeps its
                                                        // previous items.
                                                        status = obj.getInt("status");
                                                        if(status!=0){
                                                            JSONArray stageResult = obj.getJSONArray("result");
                                                            String ecocrop_baseurl = obj.getString("base_url");
                                                            getecologycrop(stageResult,ecocrop_baseurl);
                                                            scroll.fullScroll(ScrollView.FOCUS_DOWN);
                                                        }
                                                        else {
                                                            Toast.makeText(FertCalculatorActivity.this, "no result found", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        // A response without status, result or base_url
                                                        // throws here and ends in the same toast as an empty
                                                        // list.
                                                        e.printStackTrace();
                                                        Toast.makeText(getApplicationContext(), "No Data for selected Ecology", Toast.LENGTH_LONG).show();
                                                    }
                                                    loading.hide();



                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    loading.hide();
                                                }
                                            });
                                    RequestQueue requestQueue = Volley.newRequestQueue(FertCalculatorActivity.this);
                                    requestQueue.add(stringRequest);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent)
                                {

                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"No Data for selected Ecology",Toast.LENGTH_LONG).show();
                        }
                        loading.hide();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"No Data for selected Ecology",Toast.LENGTH_SHORT).show();
                        loading.hide();
                    }
                }
        );
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Fills the result panel from result.formula1 (Urea), formula2 (Murate), display_grade and
     * grade_name. A missing key throws at that read, so the views set after it keep their earlier
     * values, and the exception is only logged.
     */
    private void get_table(JSONObject response_obj) {
        try {
            Urea= response_obj.getJSONObject("result").getString("formula1");
            Murate= response_obj.getJSONObject("result").getString("formula2");
            Fertilizer_grade=response_obj.getJSONObject("result").getString("display_grade");
            // The fallback language gets its own unit suffix; English, hindi and asami share (kg).
            // For example, display_grade 10:26:26 in English becomes 10:26:26 (kg).
            String FG = Fertilizer_grade+" (କିଗ୍ରା )";
            String FGk=Fertilizer_grade+" (kg)";
            if(lang.equals("English"))
            {
                Fertilizer_grade_label.setText(""+FGk);
            }
            else if(lang.equals("hindi"))
            {
                Fertilizer_grade_label.setText(""+FGk);
            }
            else if(lang.equals("asami"))
            {
                Fertilizer_grade_label.setText(""+FGk);
            }
            else
            {
                Fertilizer_grade_label.setText(""+FG);
            }
            Grade= response_obj.getJSONObject("result").getString("grade_name");
            // All rows are switched on first, and then each row whose value is JSON null is
            // hidden. getString returns a JSON null as the text null.
            grade_card_desc.setVisibility(View.VISIBLE);
            Fert_grade_lin.setVisibility(View.VISIBLE);
            Urea_lin.setVisibility(View.VISIBLE);
            Murate_lin.setVisibility(View.VISIBLE);

            if( Fertilizer_grade.equals("null")) Fert_grade_lin.setVisibility(View.GONE);
            if( Urea.equals("null")) Urea_lin.setVisibility(View.GONE);
            if( Murate.equals("null")) Murate_lin.setVisibility(View.GONE);
            // The font is loaded from assets each time a result is shown. Only the two amount
            // views use it.
            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Fabrica.otf");
            urea.setTypeface(tf);
            murate.setTypeface(tf);
            urea.setText(": "+Urea);
            murate.setText(": "+Murate);
            Grade_name_value.setText(": "+Grade);
            scroll.fullScroll(ScrollView.FOCUS_DOWN);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Loads the fertilizer grade list from the given url
    private void loadgrade(String gradeurl) {
        this.gradeurl = gradeurl;
        //Progressive dialog
        final ProgressDialog loading = ProgressDialog.show(this,"","Loading Please Wait...",false,false);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                this.gradeurl,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONObject obj = null;
                        try {
                            // status is compared as text, and getString converts numbers, so both
                            // a numeric 0 and a string "0" hide the grade section.
                            obj = new JSONObject(response.toString());
                            if (obj.getString("status").equals("0")) {
                                grade_lin.setVisibility(View.GONE);

                            }else {
                                grade_lin.setVisibility(View.VISIBLE);
                                result = obj.getJSONArray("result");
                                getGrade(result);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        loading.hide();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.hide();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);
    }

    // Fills the grade spinner
    private void getGrade(JSONArray grade_list) {
        JSONObject jo = null;
        gradeidlist.clear();
        gradenamelist.clear();
        grade_imglist.clear();
        gradeidlist.add("0");
        grade_imglist.add("noimage.jpg");
        if(lang.equals("English")) {
            gradenamelist.add("Select Grade");
        }
        else if(lang.equals("hindi"))
        {
            gradenamelist.add("ग्रेड का चयन करें");
        }
        else if(lang.equals("asami"))
        {
            gradenamelist.add("\u09ae\u09be\u09a4\u09cd\u09b0\u09be \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09f0\u0995 ");
        }
        else
        {
            gradenamelist.add("ସାରର ଗ୍ରେଡ ଚୟନ କରନ୍ତୁ");
        }


        // Each entry adds one item to each of the three lists, which keeps a spinner position
        // usable as an index into all of them.
        for (int i = 0; i < grade_list.length(); i++) {
            try {
                jo = grade_list.getJSONObject(i);
                gradeidlist.add(jo.getString("id"));
                gradenamelist.add(jo.getString("grade_name"));
                grade_imglist.add("noimage.jpg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        gradeadapter = new SpinnerAdapter(FertCalculatorActivity.this, R.layout.customspinner_grade,gradenamelist,grade_imglist);
        gradespinner.setAdapter(gradeadapter);
        gradespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // validate and the submit handler check these two values. Position 0 gives id 0
                // and the placeholder name.
                gradeid = gradeidlist.get(position);
                gradename = gradenamelist.get(position);
                // Showing selected spinner item
                if(position == 0){
                    // Picking the placeholder hides and blanks any earlier result, so no amount is
                    // shown without a grade.
                    Fert_grade_lin.setVisibility(View.GONE);
                    display_text.setVisibility(View.GONE);
                    grade_card_desc.setVisibility(View.GONE);
                    urea.setText("");
                    murate.setText("");
                }
                else {
                    // grade_imglist always holds at least the placeholder, so this branch runs
                    // only if the list was emptied elsewhere.
                    if (grade_imglist.isEmpty()) {
                        Fert_grade_lin.setVisibility(View.GONE);
                        display_text.setVisibility(View.GONE);
                        grade_card_desc.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }
    /**
     * Snapshots the form into the string fields and, if a network is up, posts it through
     * SendingcalcUrl to the grade_calculation endpoint for lang. Without a network nothing is sent
     * and a toast is shown.
     */
    private void onSendingSuccess() {
        //Getting values from text field*//
        n_field = n.getText().toString();
        p_field = p.getText().toString();
        k_field = k.getText().toString();
        area_field = area.getText().toString();
        if(checkInternetConnection()){
            if(lang.equals("English"))
            {
                url ="https://rice-advisory.example/mobile_api/grade_calculation.php";
                new SendingcalcUrl().execute(url);
            }
            else if(lang.equals("hindi"))
            {
                url ="https://rice-advisory.example/mobile_api/hindi_api/grade_calculation.php";
                new SendingcalcUrl().execute(url);
            }
            else if(lang.equals("asami"))
            {
                url ="https://rice-advisory.example/mobile_api/asami_api/grade_calculation.php";
                new SendingcalcUrl().execute(url);
            }
            else
            {
                url ="https://rice-advisory.example/mobile_api/odiya_api/grade_calculation.php";
                new SendingcalcUrl().execute(url);
            }

        }else
        {
            Toast.makeText(getApplicationContext(),"No internet try again!",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Returns true only when all of these hold: the ecology is not the placeholder, an area is
     * entered, a unit is chosen, a grade is chosen whenever the grade section is visible, and the
     * NPK fields pass. With N empty, the NPK part passes only if P is also empty, K is not
     * checked, and a filled P flags N. With N filled, P and K are both required; for example, N
     * 120, P 60 and K empty marks K and fails.
     */
    public boolean validate() {
        boolean valid = false;
        boolean isvalid = true;


        if (n.getText().toString().isEmpty()) {
            if(p.getText().toString().isEmpty())
            {isvalid = true;}
            else if(n.getText().toString().isEmpty())
            {
                n.setError("Field Required");
                isvalid = false;
            }
            else if(k.getText().toString().isEmpty())
            {
                k.setError("Field Required");
                isvalid = false;
            }
            else{
                isvalid = true;
            }
        }
        else
        {
            if(p.getText().toString().isEmpty())
            {
                p.setError("Field Required");
                isvalid = false;}
            else if (k.getText().toString().isEmpty())
            {
                k.setError("Field Required");
                isvalid = false;
            }
            else{
                isvalid =true;
            }
        }

        // ecologyid is null before the first ecology selection. "0".equals(null) is false, so that
        // case enters this branch and then fails on area or unit rather than asking for an
        // ecology.
        if (!"0".equals(ecologyid)) {
            if(area.getText().toString().isEmpty())
            {
                area.setError("Field is Empty");
                isvalid = false;
            }
            // Unit and grade problems only show a toast. valid stays false because it is assigned
            // only in the final else.
            if (getUnit == 0) {
                Toast.makeText(getBaseContext(), "Select Area Unit", Toast.LENGTH_LONG).show();
            } else if (grade_lin.getVisibility()== View.VISIBLE && ("0".equals(gradeid) || gradename.isEmpty())) {
                Toast.makeText(getBaseContext(), "Select Grade", Toast.LENGTH_LONG).show();
            } else {
                valid = isvalid;
            }
        } else {
            Toast.makeText(getBaseContext(), "Select Ecology Name", Toast.LENGTH_LONG).show();
        }


        return valid;

    }
    /**
     * Adds a generic toast on top of whatever messages validate already showed.
     */
    public void onSendingFailed() {
        Toast.makeText(getBaseContext(), "Sending failed !", Toast.LENGTH_LONG).show();

    }
    /*
     * Checking Internet connection
     */
    private boolean checkInternetConnection()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
        {
            return true;
        }
        else
        {
            Toast.makeText(getApplicationContext(),"No internet try again!",Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        if(menuItem.toString() == "About Us")
        {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(menuItem.toString() == "Contact Us")
        {
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
        else  if(menuItem.toString() == "Team")
        {
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else  if(menuItem.toString() == "Citation")
        {
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else  if(menuItem.toString() == "Privacy Policy")
        {
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else  if(menuItem.toString() == "Legal Disclaimer")
        {
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }
        else if(menuItem.toString() == "ବିବରଣୀ")
        {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(menuItem.toString() == "ସଂପର୍କ୍ସ")
        {
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
        else  if(menuItem.toString() == "ଟିମ୍")
        {
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else  if(menuItem.toString() == "ଇର୍ଦ୍ଧୃତ")
        {
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else  if(menuItem.toString() == "ଗୋପନୀୟତା")
        {
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else  if(menuItem.toString() == "ଅଂସପୃକ୍ତି")
        {
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }
        else if(menuItem.toString() == "हमारे बारे में")
        {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(menuItem.toString() == "हमसे संपर्क करें")
        {
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
        else  if(menuItem.toString() == "टीम")
        {
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else  if(menuItem.toString() == "उद्धरण")
        {
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else  if(menuItem.toString() == "गोपनीयता नीति")
        {
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else  if(menuItem.toString() == "कानूनी अस्वीकरण")
        {
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }
        else if(menuItem.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7")
        {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(menuItem.toString() == "আমাক যোগাযোগ কৰক")
        {
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
        else  if(menuItem.toString() == "দল")
        {
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else  if(menuItem.toString() == "Citation ")
        {
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else  if(menuItem.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ")
        {
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else  if(menuItem.toString() == "আইনসম্মত / বিধিসন্মত অস্বীকাৰ পত্ৰ")
        {
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }
        // The drawer is closed for every item, including titles that match no branch.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    //Area Unit adapter
    private void loadareatype() {
        getUnit=0;
        area_adapter = new ArrayAdapter(this,android.R.layout.simple_list_item_1,unit);
        area_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area_spinner.setAdapter(area_adapter);
        area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                n_field = n.getText().toString();
                p_field = p.getText().toString();
                k_field = k.getText().toString();
                if(n_field.equals("")){
                    custom_npk ="";
                }else
                {
                    custom_npk = n_field+":"+p_field+":"+k_field;
                }
                area_field = area.getText().toString();
                // getUnit is the raw position; for example, picking index 2 sends area_unit=2.
                getUnit=position;
                // Showing selected spinner item
                if(getUnit == 0){
                    // grade_lin is hidden at position 0, but loadgrade still runs below, and its
                    // response sets grade_lin again from the status field.
                    grade_lin.setVisibility(View.GONE);
                }
                else
                {
                    grade_lin.setVisibility(View.VISIBLE);
                }
                // All four language URLs are built on each selection, but only one is used. They
                // differ only in the API path, and none carries grade_id.
                gradeurl ="https://rice-advisory.example/mobile_api/grade_calculation.php?ecology_id="+ecologyid+
                        "&eco_cropstage_id="+ecology_cropid+
                        "&custom_npk="+custom_npk+
                        "&area="+area_field+"&area_unit="+getUnit+"&type=1";
                grade_odiaurl ="https://rice-advisory.example/mobile_api/odiya_api/grade_calculation.php?ecology_id="+ecologyid+
                        "&eco_cropstage_id="+ecology_cropid+
                        "&custom_npk="+custom_npk+
                        "&area="+area_field+"&area_unit="+getUnit+"&type=1";
                grade_hindiurl ="https://rice-advisory.example/mobile_api/hindi_api/grade_calculation.php?ecology_id="+ecologyid+
                        "&eco_cropstage_id="+ecology_cropid+
                        "&custom_npk="+custom_npk+
                        "&area="+area_field+"&area_unit="+getUnit+"&type=1";
                grade_asamiurl ="https://rice-advisory.example/mobile_api/asami_api/grade_calculation.php?ecology_id="+ecologyid+
                        "&eco_cropstage_id="+ecology_cropid+
                        "&custom_npk="+custom_npk+
                        "&area="+area_field+"&area_unit="+getUnit+"&type=1";

                if(lang.equals("English"))
                {
                    loadgrade(gradeurl);
                }
                else if(lang.equals("hindi"))
                {
                    loadgrade(grade_hindiurl);
                }
                else if(lang.equals("asami")) { loadgrade(grade_asamiurl); }
                else {
                    loadgrade(grade_odiaurl);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

    }


    //*****this is Rice Ecology Adapter*******//
    private void loadecology() {
        if(lang.equals("English"))
        {
            ecourl="https://rice-advisory.example/mobile_api/ecology_listing.php";
        }
        else if(lang.equals("hindi"))
        {
            ecourl="https://rice-advisory.example/mobile_api/hindi_api/ecology_listing.php";
        }
        else if(lang.equals("asami"))
        {
            ecourl="https://rice-advisory.example/mobile_api/asami_api/ecology_listing.php";
        }
        else {
            ecourl = "https://rice-advisory.example/mobile_api/odiya_api/ecology_listing.php";
        }
        final ProgressDialog loading = ProgressDialog.show(this,"","Loading Ecology Name...",false,false);
        StringRequest stringRequest = new StringRequest(ecourl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(response);
                            result = obj.getJSONArray("result");
                            String ecology_baseurl = obj.getString("base_url");
                            getecology(result,ecology_baseurl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"No Data for selected Ecology",Toast.LENGTH_LONG).show();
                        }
                        loading.hide();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"No Data for selected Ecology",Toast.LENGTH_SHORT).show();
                        loading.hide();
                    }
                }
        );
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Builds ecologyidlist, ecologylist and npklist with a placeholder at 0 (id 0, a prompt, an
     * empty NPK) and one entry per server item, so spinner position p maps to index p in all
     * three. An image URL is baseurl followed by the item's image file name, or by noimage.jpg
     * when that name is empty.
     */
    private void getecology(JSONArray eco_list, String baseurl) {
        JSONObject jo = null;
        ecologyidlist.clear();
        ecologylist.clear();
        ecologyidlist.add("0");
        if(lang.equals("English")) {
            ecologylist.add("Select Rice Ecology");
        }
        else if(lang.equals("hindi"))
        {
            ecologylist.add("चावल पारिस्थितिकी का चयन करें");
        }else if(lang.equals("asami"))
        {
            ecologylist.add("ধানৰ পৰিৱেশ নিৰ্বাচন কৰক");
        }
        else
        {
            ecologylist.add("ଧାନ ଫସଲର ଅବସ୍ଥା ଚୟନ କରନ୍ତୁ");
        }
        npklist.add("");
        for (int i = 0; i < eco_list.length(); i++){
            try {
                jo = eco_list.getJSONObject(i);
                ecologylist.add(jo.getString("name"));
                ecologyidlist.add(jo.getString("id"));
                npklist.add(jo.getString("n_p_k"));

                //this is for ecology image
                String ecoimg = jo.getString("image");
                if(ecoimg.equals("")){
                    ecoimg = "noimage.jpg";
                }
                String eco_url = baseurl + ecoimg;
                ecology_imglist.add(eco_url);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ecology_adapter = new SpinnerAdapter(FertCalculatorActivity.this, R.layout.spinner_layout,ecologylist,ecology_imglist);
        ecology_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ecology_spinner.setAdapter(ecology_adapter);
        // applicationStage starts before the ecology listener is attached. The two requests then
        // run independently, and either may answer first.
        applicationStage();
        //Selecting item from spinner
        ecology_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ecologyid is set first because both loadareatype and the crop-stage request
                // below read it.
                ecologyid = ecologyidlist.get(position);
                // Showing selected spinner item

                ecologyname = ecologylist.get(position);
                npkname = npklist.get(position);
                loadareatype();
                npk.setVisibility(View.VISIBLE);
                npk.setText(npkname);
                n.setCursorVisible(true);
                p.setCursorVisible(true);
                k.setCursorVisible(true);
                // setFocusableInTouchMode(true) also makes the view focusable, which undoes the
                // setFocusable(false) from onCreate. This runs for every position, the placeholder
                // included.
                n.setFocusableInTouchMode(true);
                p.setFocusableInTouchMode(true);
                k.setFocusableInTouchMode(true);
                // Only a real ecology fetches crop stages. _stage_id is whatever the
                // application-stage spinner last reported, which may be null or 0.
                if (!"0".equals(ecologyid)) {
                    cropstage_lin.setVisibility(View.VISIBLE);
                    if(lang.equals("English"))
                    {
                        eco_cropurl="https://rice-advisory.example/mobile_api/ecology_crop_stage.php?category_id="+ecologyid+"&stage_id="+_stage_id+"";
                    }
                    else if(lang.equals("hindi"))
                    {
                        eco_cropurl="https://rice-advisory.example/mobile_api/hindi_api/ecology_crop_stage.php?category_id="+ecologyid+"&stage_id="+_stage_id+"";
                    }
                    else if(lang.equals("asami"))
                    {
                        eco_cropurl="https://rice-advisory.example/mobile_api/asami_api/ecology_crop_stage.php?category_id="+ecologyid+"&stage_id="+_stage_id+"";
                    }
                    else {
                        eco_cropurl = "https://rice-advisory.example/mobile_api/odiya_api/ecology_crop_stage.php?category_id="+ecologyid+"&stage_id="+_stage_id+"";
                    }
                    //Progressive dialog
                    final ProgressDialog loading = ProgressDialog.show(FertCalculatorActivity.this,"","Loading Crop Stage...",false,false);
                    StringRequest stringRequest = new StringRequest( eco_cropurl,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    JSONObject obj = null;
                                    try {
                                        obj = new JSONObject(response);
                                        // There is no status check on this path. A response
                                        // without result throws and shows the toast.
                                        result = obj.getJSONArray("result");
                                        String ecocrop_baseurl = obj.getString("base_url");
                                        getecologycrop(result,ecocrop_baseurl);
                                        scroll.fullScroll(ScrollView.FOCUS_DOWN);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "No Data for selected Ecology", Toast.LENGTH_LONG).show();
                                    }
                                    loading.hide();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    loading.hide();
                                }
                            });
                    RequestQueue requestQueue = Volley.newRequestQueue(FertCalculatorActivity.this);
                    requestQueue.add(stringRequest);
                }
                else {
                    // Choosing the placeholder ecology hides the crop-stage section and its
                    // description.
                    crop_desc_lin.setVisibility(View.GONE);
                    crop_desc.setVisibility(View.GONE);
                    cropstage_lin.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    //*****this is crop stage Adapter*******//
    private void getecologycrop(JSONArray eco_crop, String cropbaseurl) {
        JSONObject jo = null;
        ecology_croplist.clear();
        ecology_cropidlist.clear();
        crop_desclist.clear();
        ecology_cropimglist.clear();
        ecology_cropidlist.add("0");
        // Only English and hindi get their own prompt here; asami and every other value take the
        // last one.
        if(lang.equals("English")) {
            ecology_croplist.add("Select Stage of application");
        }
        else if(lang.equals("hindi"))
        {
            ecology_croplist.add("आवेदन के चरण का चयन करें");
        }
        else
        {
            ecology_croplist.add("ଆକ୍ରମିତ ଧାନ ଫସଲର ଅବସ୍ଥା ଚୟନ କରନ୍ତୁ");
        }
        // The empty description at 0 keeps crop_desclist aligned with the ids, so
        // crop_desclist.get(position) is in range for every position.
        crop_desclist.add("");
        for (int i = 0; i < eco_crop.length(); i++){
            try {
                jo = eco_crop.getJSONObject(i);
                ecology_croplist.add(jo.getString("name"));
                ecology_cropidlist.add(jo.getString("id"));
                crop_desclist.add(jo.getString("description"));
                //this is for ecology crop image

                String img =  jo.getString("image");
                if(img.equals("")){
                    img ="noimage.jpg";
                }
                String eco_url =cropbaseurl+img;
                ecology_cropimglist.add(eco_url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ecology_cropadapter = new SpinnerAdapter(FertCalculatorActivity.this, R.layout.spinner_layout,ecology_croplist,ecology_cropimglist);
        ecology_cropadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ecology_cropspinner.setAdapter(ecology_cropadapter);
        //Selecting item from spinner
        ecology_cropspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The area input becomes editable as soon as any crop-stage position is reported,
                // the placeholder included.
                area.setCursorVisible(true);
                area.setFocusableInTouchMode(true);
                ecology_cropid = ecology_cropidlist.get(position);
                // Showing selected spinner item
                ecology_cropname = ecology_croplist.get(position);
                // A real stage shows its description and hides earlier results, since those belong
                // to another stage. grade_card_desc is set GONE and then INVISIBLE; the last call
                // wins, so the view keeps its space in the layout.
                if (position != 0) {
                    cropstage_lin.setVisibility(View.VISIBLE);
                    crop_desc_lin.setVisibility(View.VISIBLE);
                    crop_desc.setVisibility(View.VISIBLE);
                    grade_card_desc.setVisibility(View.GONE);
                    display_text.setVisibility(View.GONE);
                    grade_card_desc.setVisibility(View.INVISIBLE);
                    Fert_grade_lin.setVisibility(View.INVISIBLE);
                    Urea_lin.setVisibility(View.INVISIBLE);
                    Murate_lin.setVisibility(View.INVISIBLE);
                    crop_descname = crop_desclist.get(position);
                    crop_desc.setText(crop_descname);
                    scroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
                else
                {
                    crop_desc_lin.setVisibility(View.GONE);
                    crop_desc.setVisibility(View.GONE);
                    grade_card_desc.setVisibility(View.GONE);
                    display_text.setVisibility(View.GONE);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }
    /**
     * Posts the form as a JSON body on a background thread, then opens GradeCalculation on the
     * main thread with the same values as intent extras. It reads the activity's n_field, p_field,
     * k_field, area_field, ecologyid, ecology_cropid and getUnit, so these have to be set before
     * execute, as onSendingSuccess does.
     */
    private class SendingcalcUrl extends AsyncTask<String, Void, String>
    {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // setCanceledOnTouchOutside(false) keeps taps outside the dialog from closing it while
            // the request runs.
            progressDialog = new ProgressDialog(FertCalculatorActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            URL obj = null;
            try {

                obj = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) obj.openConnection();
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestMethod("POST");


                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ecology_id",ecologyid);
                jsonObject.put("eco_cropstage_id",ecology_cropid);
                // Unlike custom_npk, this always joins the three values, so three empty fields
                // give "::".
                jsonObject.put("custom_npk",n_field+":"+p_field+":"+k_field);
                jsonObject.put("area",area_field);
                jsonObject.put("area_unit",getUnit);

                OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                wr.write(jsonObject.toString());
                wr.flush();

                StringBuilder sb = new StringBuilder();
                // getResponseCode sends the request and waits for the status. The body is read
                // only for a 200.
                int HttpResult = connection.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(connection.getInputStream(), "utf-8"));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    br.close();
                    response = sb.toString();
                } else {
                    response = connection.getResponseMessage();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            // The reply is passed in, but the intent is built only from the activity's fields.
            // custom_npk is recomputed with the empty-N rule before it is attached.
            super.onPostExecute(response);
            progressDialog.dismiss();
            if(n_field.equals("")){
                custom_npk ="";
            }
            else
            {
                custom_npk = n_field+":"+p_field+":"+k_field;
            }

            // GradeCalculation receives the language and all inputs. area_unit travels as an int
            // extra, and the other values as strings.
            Intent intent = new Intent(FertCalculatorActivity.this, GradeCalculation.class);
            intent.putExtra("language",lang);
            intent.putExtra("ecology_id",ecologyid);
            intent.putExtra("eco_cropstage_id",ecology_cropid);
            intent.putExtra("custom_npk",custom_npk);
            intent.putExtra("area",area_field);
            intent.putExtra("area_unit",getUnit);
            startActivity(intent);
        }
    }
}
