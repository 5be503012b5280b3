/*
 * Builds a pest-control recommendation screen. The crop stage, pest category and pest arrive as
 * Intent extras, and the user then picks a pesticide, a formulation, a sprayer and a treated area
 * before submitting. The choices cascade through Volley requests to language-specific endpoints:
 * the pesticide list loads at start, each pesticide choice loads its formulations, each
 * formulation choice shows or hides the sprayer row, and each area-unit choice reloads the sprayer
 * list. Spinner listeners store the chosen ids in fields, and the submit handler reads them to
 * build the calculation URL; getMessage then renders the returned solution and precautions. The
 * lang value, read once in onCreate, picks the URL paths and UI text throughout, and any value
 * other than English, hindi or asami falls through to the Odia branches.
 */
package com.dravatec.ricexpert.app;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.Youtube.YoutubeActivity;
import com.dravatec.ricexpert.adpter.FormulationAdapter;
import com.dravatec.ricexpert.adpter.PestiSideAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SolutionActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener{
    /**
     * These are the value and action views. crop, pesttype and pestproblem echo the Intent extras,
     * solution and rel_solution show the server reply, and link and pdf open the video player and
     * the print screen.
     */
    TextView  crop,pesttype,rel_solution,pestproblem,link,pdf,solution;
    /**
     * These are the caption views. onCreate rewrites most of them for hindi, asami and the Odia
     * fallback, while English keeps the text from the layout. top_pdf and video_solution also act
     * as tap targets.
     */
    TextView area_label,crop_label,pesttype_label,Pest_problem_label,spray_label,Recommend_Label,safety_Label,formulation_label,top_pdf,pesticide_label,video_solution;
    EditText area;
    Button submit;
    /**
     * pestid, categoryid and subCategoryid come from the Intent, while pesticideid, formulationid
     * and sprayerid hold the ids the spinners last reported. submitUrl is rebuilt on each valid
     * submit and is also the URL handed to PrintSolution.
     */
    String message,submitUrl,video_link,solution_videolink,pestid, categoryid, subCategoryid, pesticideid, formulationid, sprayerid, pesticideurl,formulationurl, pdf_link, _solution,solution_imageurl;
    String precaution;
    /**
     * These are parallel lists. Within each group (pesticide, formulation, sprayer), entry i of
     * every list describes the same row and one spinner position indexes them all, so the lists of
     * a group must stay the same length.
     */
    ArrayList<String> pesticidelist, pesticideidlist,formulationnamelist,formulationidlist,sprayernamelist,sprayeridlist,sprayerqtylist,pesticideimage,sprayerimagelist,formulationimagelist,formulationvideolinklist;
    /**
     * Holds the water quantity of each formulation, parallel to the other formulation lists; the
     * formulation spinner reads it to decide whether the sprayer row is shown.
     */
    ArrayList<String> formulationwaterlist = new ArrayList<>();
    /**
     * Each pesticide, formulation and sprayer response overwrites this before passing it on, so it
     * holds whichever of those replies arrived last.
     */
    JSONArray result;
    Spinner pesticidespinner, formulationspinner, spray_spinner,area_spinner;
    ArrayAdapter<String> sprayeradapter,area_adapter;
    String pesticidename,formulationname,sprayername,sprayerurl,water_qty;
    ScrollView scroll;
    String lang;
    SessionManagement session;
    String uid;
    CardView lsafety,lsol;
    ImageView solution_image;
    LinearLayout toppdf,pesticide_required;

    /**
     * Holds the drawer labels per language. Each array has six entries in the same order, and
     * onNavigationItemSelected maps entry k of every array to the same screen as the English label
     * at k. A label changed here must be changed there character for character, trailing spaces
     * included.
     */
    String menu_items_oriya[]  ={"ବିବରଣୀ","ସଂପର୍କ୍ସ","ଟିମ୍","ଇର୍ଦ୍ଧୃତ","ଗୋପନୀୟତା","ଅଂସପୃକ୍ତି"} ;
    String menu_items_english[]={"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String menu_items_hindi[] = {"हमारे बारे में", "हमसे संपर्क करें", "टीम", "उद्धरण", "गोपनीयता नीति", "कानूनी अस्वीकरण"};
    String menu_items_asami[] = {"আমাৰ বিষয়ে", "আমাক যোগাযোগ কৰক", "দল", "Citation ", "োপনীয় নীতি ", "আইনসম্মত / বিধিসন্মত অস্বীকাৰ পত্ৰ"};

    /**
     * Holds the area-unit choices for the active language. Index 0 is a prompt, and the chosen
     * index itself is what gets sent as area_unit.
     */
    String[] unit;
    /**
     * Holds the position last chosen in area_spinner, where 0 means the prompt row, which validate
     * rejects. Example: picking hectare in the English list gives 2, so the URL carries
     * area_unit=2.
     */
    int getUnit;
    DrawerLayout drawer;
    /**
     * Names the SharedPreferences file that onCreate reads the language from, under key_name.
     */
    public static final String mypreference = "mypref";
    WebView Precaution;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution);
        // A missing key yields the default string, which matches none of English, hindi or asami,
        // so every language check below then takes the Odia branch.
        lang = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE).getString("key_name", "No Data found");

        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar_home);
        ImageView img_search=(ImageView)toolbar.findViewById(R.id.img_search);
        ImageView img_home=(ImageView)toolbar.findViewById(R.id.img_home);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),SearchActivity.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so Back from the search screen
                // does not return here.
                finish();
            }
        });

        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, an existing HomeActivity in the task comes forward and the
                // activities above it, this one included, are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        DrawerLayout drawer= (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(this,drawer,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar's drawer indicator match the drawer's current open or closed
        // state.
        toggle.syncState();

        NavigationView navigationView=(NavigationView) findViewById(R.id.nav_view);

        // The menu entries are added in code from the language arrays, so their titles are exactly
        // the strings that onNavigationItemSelected compares against.
        Menu menu=navigationView.getMenu();
        if(lang.equals("English")) {
            for (int i = 0; i < menu_items_english.length; i++) {
                menu.add(menu_items_english[i]);
            }
        }
        else if(lang.equals("hindi"))
        {
            for(int i=0;i<menu_items_hindi.length;i++)
            {
                menu.add(menu_items_hindi[i]);
            }
        }
        else if(lang.equals("asami"))
        {
            for(int i=0;i<menu_items_asami.length;i++)
            {
                menu.add(menu_items_asami[i]);
            }
        }
        else {
            for (int i = 0; i < menu_items_oriya.length; i++) {
                menu.add(menu_items_oriya[i]);
            }
        }
        NavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener=new NavigationView.OnNavigationItemSelectedListener(){
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                drawer.closeDrawers();
                return true;
            }
        };
        // Item taps are handled by this activity's own onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        pestproblem=(TextView)findViewById(R.id.pestproblem);
        pesticide_required=(LinearLayout)findViewById(R.id.pesticide_required);
        toppdf=(LinearLayout)findViewById(R.id.toppdf);
        video_solution=(TextView)findViewById(R.id.video_solution);
        solution_image=(ImageView)findViewById(R.id.solution_image);
        rel_solution=(TextView)findViewById(R.id.rel_solution);
        Pest_problem_label= (TextView)findViewById(R.id.pest_problem_label);
        crop=(TextView)findViewById(R.id.crop);
        crop_label=(TextView)findViewById(R.id.cropt);
        pesttype_label=(TextView)findViewById(R.id.pestt);
        pesttype=(TextView)findViewById(R.id.pesttype);
        pesticide_label=(TextView)findViewById(R.id.pgroupt);
        spray_label=(TextView)findViewById(R.id.sprayt);
        formulation_label=(TextView)findViewById(R.id.formulation);
        area_label=(TextView)findViewById(R.id.areat);
        Recommend_Label = (TextView) findViewById(R.id.recommendation_label);
        safety_Label = (TextView) findViewById(R.id.safety_label);
        solution = (TextView) findViewById(R.id.solution);
        Precaution=(WebView) findViewById(R.id.precaution);
        link = (TextView) findViewById(R.id.link);
        pdf = (TextView) findViewById(R.id.pdf);
        top_pdf = (TextView) findViewById(R.id.top_pdf);
        area = (EditText) findViewById(R.id.area);
        pesticidespinner = (Spinner) findViewById(R.id.pestspinner);
        spray_spinner = (Spinner) findViewById(R.id.spray_spinner);
        formulationspinner = (Spinner) findViewById(R.id.formulationspinner);
        area_spinner = (Spinner) findViewById(R.id.unit);
        lsol=(CardView)findViewById(R.id.lsol);
        lsafety=(CardView)findViewById(R.id.lsafety);
        // Passes video_link to YoutubeActivity under the extra link; that value comes from the
        // last entry parsed by getformualtion, and an empty value does nothing.
        link.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(video_link.length()>0)
                {
                    Intent intent = new Intent(SolutionActivity.this, YoutubeActivity.class);
                    intent.putExtra("link", video_link);
                    startActivity(intent);
                }
            }

        });

        // solution_videolink is set by getMessage, which makes this view visible only when that
        // value is non-empty, so a tap always finds a non-empty string.
        video_solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(solution_videolink.length()>0)
                {
                    Intent intent = new Intent(SolutionActivity.this, YoutubeActivity.class);
                    intent.putExtra("link", solution_videolink);
                    startActivity(intent);
                }
            }
        });

        // Both print actions send submitUrl to PrintSolution under the extra url. They become
        // visible only inside a valid submit, which assigns submitUrl in the same click handler,
        // so they cannot be tapped before the URL exists.
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SolutionActivity.this,PrintSolution.class);
                i.putExtra("url",submitUrl);
                startActivity(i);
            }
        });

        top_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SolutionActivity.this,PrintSolution.class);
                i.putExtra("url",submitUrl);
                startActivity(i);
            }
        });
        submit = (Button) findViewById(R.id.submit);
        pesticidelist = new ArrayList<>();
        pesticideidlist = new ArrayList<>();
        pesticideimage = new ArrayList<>();
        formulationnamelist = new ArrayList<>();
        formulationvideolinklist = new ArrayList<>();
        formulationimagelist = new ArrayList<>();
        formulationidlist = new ArrayList<>();
        sprayeridlist = new ArrayList<>();
        sprayernamelist = new ArrayList<>();
        sprayerqtylist = new ArrayList<>();
        sprayerimagelist = new ArrayList<>();

        // The three ids from the launching screen go into every pesticide, formulation and
        // calculation URL, while the names only fill the header text.
        Intent intent = getIntent();
        categoryid = intent.getStringExtra("categoryid");
        String categoryname = intent.getStringExtra("categoryname");
        subCategoryid = intent.getStringExtra("subCategoryid");
        String subcatname = intent.getStringExtra("subcatname");
        String pestname = intent.getStringExtra("pestname");
        pestid = intent.getStringExtra("pestid");
        scroll = (ScrollView) findViewById(R.id.scroll);
        pestproblem.setText(categoryname);
        crop.setText(subcatname);
        pesttype.setText(pestname);
        // Every result and print view starts hidden. The submit handler reveals most of them, and
        // getMessage decides on the video and image views.
        lsol.setVisibility(View.GONE);
        lsafety.setVisibility(View.GONE);
        link.setVisibility(View.GONE);
        pdf.setVisibility(View.GONE);
        solution.setVisibility(View.GONE);
        Precaution.setVisibility(View.GONE);
        solution_image.setVisibility(View.GONE);
        video_solution.setVisibility(View.GONE);
        top_pdf.setVisibility(View.GONE);
        pesticide_required.setVisibility(View.GONE);
        toppdf.setVisibility(View.GONE);
        // Each branch picks the unit array, and the branches other than English also set the area
        // hint and the two section headings. unit must be set here because loadareatype builds its
        // adapter from it.
        if (lang.equals("English")) {
            unit = new String[]{"Select Unit", "acre", "hectare", "guntha", "decimel", "bigha"};

        } else if (lang.equals("hindi")) {
            unit = new String[]{"यूनिट का चयन करें","एकड़", "हैक्टर", "गुंथा", "सौ", "बीघा"};
            area.setHint(" प्रभावित क्षेत्र");
            Recommend_Label.setText("सिफ़ारिश करना");
            safety_Label.setText("सुरक्षा उपाय");

        } else if (lang.equals("asami")) {
            unit = new String[]{"একক নিৰ্বাচন কৰক", "একৰ", "হেক্টৰ", "গুন্ঠা", "ডেচিমেল ", "বিঘা"};
            area.setHint("ঠাইৰ পৰিমাণ পূৰ কৰক");
            Recommend_Label.setText("सिफ़ारिश करना");
            safety_Label.setText("सुरक्षा उपाय");

        } else {
            unit = new String[]{"ୟୁନିଟ ଚୟନ କରନ୍ତୁ", "ଏକର", "ହେକ୍ଟର", "ଗୁଣ୍ଠ", "ଡେସିମିଲ", "ବୀଘା"};
            area.setTextSize(14);
            area.setHint("କ୍ଷେତ୍ରଫଳ ପୂରଣ କରନ୍ତୁ");
            Recommend_Label.setText("ଆପଣଙ୍କର ସମସ୍ୟାର ସମାଧାନ");
            safety_Label.setText("କୀଟନାଶକ ପ୍ରୟୋଗ  ସମୟରେ  ସାବଧାନତା");
        }
        // Both calls must come after the extras are read and unit is set, since loadpesticide puts
        // the ids into its URL and loadareatype binds unit. The pesticide request and the sprayer
        // request that the unit spinner triggers run asynchronously, so their replies may arrive
        // in either order.
        loadpesticide();
        loadareatype();
        // The cursor stays hidden until the field is tapped, and it is hidden again whenever the
        // scroll view or the unit spinner is touched.
        area.setCursorVisible(false);
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                area.setCursorVisible(true);
            }
        });

        // Returning false leaves the touch unconsumed, so the scroll view still scrolls after the
        // keyboard is hidden.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                hideSoftKeyboard(v);
                area.setCursorVisible(false);
                return false;
            }
        });
        // As with the scroll handler, the keyboard closes and the spinner still opens, because the
        // event is not consumed.
        area_spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(v);
                area.setCursorVisible(false);
                return false;
            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // validate checks every field before returning, so one tap can show the area error
                // and both toasts together; nothing below runs when it returns false.
                if (validate()) {
                    pdf.setVisibility(View.VISIBLE);
                    top_pdf.setVisibility(View.VISIBLE);
                    String phone="";
                    // The user's stored mobile number is appended to the URL. If user.get returns
                    // null, equals throws and the catch sets phone to an empty string instead.
                    session = new SessionManagement(getApplicationContext());
                    HashMap<String, String> user = session.getUserDetails();
                    phone = user.get(session.KEY_MOB);
                    try {
                        if (phone.equals("")) {
                            phone = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        phone = "";
                    }
                    lsol.setVisibility(View.VISIBLE);
                    lsafety.setVisibility(View.VISIBLE);
                    solution.setVisibility(View.VISIBLE);
                    Precaution.setVisibility(View.VISIBLE);
                    pesticide_required.setVisibility(View.VISIBLE);
                    toppdf.setVisibility(View.VISIBLE);
                    // The same query goes to the path of the active language. pesticideid,
                    // formulationid and sprayerid are the last values the spinners reported, and a
                    // hidden sprayer row does not clear sprayerid.
                    if (lang.equals("English")) {
                        submitUrl = "https://advisory.example/mobile_api/advisory_calculation.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid + "&pesticide_id=" + pesticideid + "&formulation_id=" + formulationid + "&sprayer_id=" + sprayerid + "&area=" + area.getText() + "&area_unit=" + getUnit + "&mobile=" + phone+"&print=2764";
                    } else if (lang.equals("hindi")) {
                        submitUrl = "https://advisory.example/mobile_api/lang_hindi/advisory_calculation.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid + "&pesticide_id=" + pesticideid + "&formulation_id=" + formulationid + "&sprayer_id=" + sprayerid + "&area=" + area.getText() + "&area_unit=" + getUnit + "&mobile=" + phone+"&print=2764";
                    } else if (lang.equals("asami")) {
                        submitUrl = "https://advisory.example/mobile_api/lang_asami/advisory_calculation.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid + "&pesticide_id=" + pesticideid + "&formulation_id=" + formulationid + "&sprayer_id=" + sprayerid + "&area=" + area.getText() + "&area_unit=" + getUnit + "&mobile=" + phone+"&print=2764";
                    } else {
                        submitUrl = "https://advisory.example/mobile_api/lang_odiya/advisory_calculation.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid + "&pesticide_id=" + pesticideid + "&formulation_id=" + formulationid + "&sprayer_id=" + sprayerid + "&area=" + area.getText() + "&area_unit=" + getUnit + "&mobile=" + phone+"&print=2764";
                    }

                    // The dialog cannot be cancelled. Both the success and error listeners hide
                    // it, and JSON errors are caught inside the success path, so it is hidden
                    // there as well.
                    final ProgressDialog loading = ProgressDialog.show(SolutionActivity.this, "", "Please Wait...", false, false);
                    StringRequest stringRequest = new StringRequest(submitUrl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // A reply that is not a JSON object is only logged, and the
                                // previous solution text stays in place.
                                JSONObject jsonObject = new JSONObject(response);
                                getMessage(jsonObject);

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

                    RequestQueue requestQueue = Volley.newRequestQueue(SolutionActivity.this);
                    requestQueue.add(stringRequest);
                }
            }

        });

        // English keeps the captions from the layout, while the other branches replace the seven
        // field captions and the submit button text.
        if (lang.equals("English")) {
        } else if (lang.equals("hindi")) {
            crop_label.setText("फसल अवस्था");
            pesttype_label.setText("कीट रोग समस्या");
            Pest_problem_label.setText("कीट की श्रेणी");
            pesticide_label.setText("अनुशंसित कीटनाशक");
            spray_label.setText("स्प्रेयर प्रकार");
            formulation_label.setText("फॉर्मूलेशन उपलब्ध है");
            area_label.setText("प्रभावित क्षेत्र");
            submit.setText("आगे बढें");
        } else if (lang.equals("asami")) {
            crop_label.setText("শস্যৰ স্তৰপৰ্য্যায় ");
            pesttype_label.setText("কৃষি-কীট");
            Pest_problem_label.setText("আপােনাৰ পতংগবিধ নির্বাচন কৰক ");
            pesticide_label.setText("অনুমোদিত কীটনাশক");
            spray_label.setText("স্প্ৰেয়াৰৰ প্ৰকাৰ");
            formulation_label.setText("সুত্ৰ উফলব্ধ");
            area_label.setText("আক্ৰান্ত মাটিকালিৰ পৰিমাণ  ");
            submit.setText("জমা দিয়ক");

        } else {
            crop_label.setText("ଧାନ ଫସଲର ଅବସ୍ଥା ");
            pesttype_label.setText("ରୋଗ ପୋକ ର ପ୍ରକାର");
            Pest_problem_label.setText("ପୋକ ସମସ୍ୟା");
            pesticide_label.setText("ଅନୁମୋଦିତ କୀଟନାଶକ");
            formulation_label.setText("କୀଟ/କବକନାଶୀ ଫର୍ମୁଲେସନ");
            area_label.setText("ଆକ୍ରାନ୍ତିତ କ୍ଷେତ୍ରଫଳ");
            spray_label.setText("ସିଞ୍ଚନ ଯନ୍ତ୍ର ବାଛନ୍ତୁ");
            submit.setText("କ୍ଲିକ୍ କରନ୍ତୁ");

        }

        // The sprayer row starts hidden. The chosen formulation shows it only when it reports a
        // non-zero water quantity.
        spray_label.setVisibility(View.GONE);
        spray_spinner.setVisibility(View.GONE);
    }

    /**
     * Closes the soft keyboard for the window that holds the given view, unless the keyboard was
     * shown with SHOW_FORCED.
     */
    protected void hideSoftKeyboard(View input) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Binds the unit array to area_spinner. Each unit selection stores its index in getUnit and
     * refetches the sprayer list, which replaces the sprayer spinner's adapter.
     */
    private void loadareatype() {


        area_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, unit);
        area_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area_spinner.setAdapter(area_adapter);
        area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                getUnit = i;
                // Any selection, the prompt row and the spinner's initial report included, starts
                // a new sprayer request. The sprayer URL carries no unit, so this only refreshes
                // the same list.
                loadsprayertype();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Compares the tapped item's title with the labels of all four language arrays and starts the
     * paired screen. The drawer is closed and true is returned in every case, so a title that
     * matches nothing just closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        if(item.toString()=="About Us"){
            Intent intent=new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(intent);
        }

        else if(item.toString()=="Contact Us") {
            Intent intent=new Intent(getApplicationContext(),ContactActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="Team") {
            Intent intent=new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="Citation") {
            Intent intent=new Intent(getApplicationContext(),CitationActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="Privacy Policy") {
            Intent intent=new Intent(getApplicationContext(),PrivaceActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="Legal Disclaimer") {
            Intent intent=new Intent(getApplicationContext(),LegalActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="हमारे बारे में"){
            Intent intent=new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="हमसे संपर्क करें") {
            Intent intent=new Intent(getApplicationContext(),ContactActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="टीम") {
            Intent intent=new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="उद्धरण") {
            Intent intent=new Intent(getApplicationContext(),CitationActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="गोपनीयता नीति") {
            Intent intent=new Intent(getApplicationContext(),PrivaceActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="कानूनी अस्वीकरण") {
            Intent intent=new Intent(getApplicationContext(),LegalActivity.class);
            startActivity(intent);
        }

        else if(item.toString()=="আমাৰ বিষয়ে"){
            Intent intent=new Intent(getApplicationContext(),AboutUsActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="আমাক যোগাযোগ কৰক") {
            Intent intent=new Intent(getApplicationContext(),ContactActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="দল") {
            Intent intent=new Intent(getApplicationContext(),AllTeamActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="Citation ") {
            Intent intent=new Intent(getApplicationContext(),CitationActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="োপনীয় নীতি ") {
            Intent intent=new Intent(getApplicationContext(),PrivaceActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="আইনসম্মত / বিধিসন্মত অস্বীকাৰ পত্ৰ") {
            Intent intent=new Intent(getApplicationContext(),LegalActivity.class);
            startActivity(intent);
        }
        else if(item.toString()=="ବିବରଣୀ") {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(item.toString()=="ସଂପର୍କ୍ସ") {
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }
        else if(item.toString()=="ଟିମ୍") {
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else if(item.toString()=="ଇର୍ଦ୍ଧୃତ") {
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else if(item.toString()=="ଗୋପନୀୟତା") {
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else if(item.toString()=="ଅଂସପୃକ୍ତି") {
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }

        // onCreate keeps its DrawerLayout in a local variable, so the view is looked up again here
        // before the start drawer is closed.
        DrawerLayout drawer=(DrawerLayout)findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns true only when the area text is non-empty, a unit other than the prompt is chosen
     * and, while the sprayer row is visible, a real sprayer is chosen. Example: area 2, unit acre
     * and a hidden sprayer row give true even if no sprayer list ever loaded.
     */
    private boolean validate() {
        Boolean valid = true;

        // setError marks the field itself, while the unit and sprayer problems are reported by
        // toasts.
        if (area.getText().toString().isEmpty()) {
            area.setError("enter an area ");
            valid = false;
        }
        if (getUnit == 0) {
            Toast.makeText(getApplicationContext(), "Select Area unit", Toast.LENGTH_LONG).show();
            valid = false;
        }

        // The sprayer check runs only while the sprayer row is shown. The formulation choice shows or
        // hides that row from water_quantity, so formulations that need no water skip this check.
        if (spray_label.getVisibility()==View.VISIBLE){
            // These literals must match, character for character, the placeholder first entries
            // added to sprayernamelist in getsprayertype, including the trailing space in the
            // Assamese one. If the two drift apart, the prompt row passes as a real sprayer
            // choice. A sprayer list that never loaded leaves sprayername null, which counts as
            // no sprayer chosen.
            if (sprayername == null || sprayername.equals("Select sprayer type") ||sprayername.equals("ସିଞ୍ଚନ ଯନ୍ତ୍ର ବାଛନ୍ତୁ")||sprayername.equals("স্প্ৰেয়াৰৰ ধৰণটো নিৰ্বাচন কৰক ")||sprayername.equals("स्प्रेयर प्रकार का चयन करें")) {
                Toast.makeText(getApplicationContext(), "Sprayer type field can't be empty", Toast.LENGTH_LONG).show();
                valid=false;
            }
        }
        return valid;
    }


    /**
     * Renders a calculation reply. message is optional and becomes empty when absent, but
     * description, pdf_path, related_solution, video_link and image are read with getString, so a
     * reply missing any of them throws before any view is touched and the earlier text stays.
     */
    private void getMessage(JSONObject jsonObject) {
        try {
            message = jsonObject.optString("message");
            precaution = jsonObject.getString("description");

            pdf_link = jsonObject.getString("pdf_path");
            _solution = jsonObject.getString("related_solution");
            solution_videolink=jsonObject.getString("video_link");
            solution_imageurl=jsonObject.getString("image");

            // An empty video_link hides the video action, and any other value shows it for the
            // click handler set in onCreate.
            if(solution_videolink.equals("")){
                video_solution.setVisibility(View.GONE);
            }
            else {
                video_solution.setVisibility(View.VISIBLE);
            }

            // The image view is shown and filled by Picasso only for a non-empty URL; an empty one
            // keeps it GONE, so it takes no space.
            if(solution_imageurl.equals("")){
                solution_image.setVisibility(View.GONE);
            }
            else {
                solution_image.setVisibility(View.VISIBLE);
                Picasso.with(this).load(solution_imageurl).into(solution_image);
            }
            // The font file is loaded from assets on every reply. Only solution gets it, so
            // rel_solution keeps its own typeface.
            Typeface type = Typeface.createFromAsset(getAssets(),"fonts/Fabrica.otf");
            solution.setTypeface(type);

            // solution shows the related solution with message on the next line, both parsed as
            // HTML, while rel_solution shows the related solution alone. The precautions are
            // loaded into the WebView as a UTF-8 HTML document.
            solution.setText(Html.fromHtml(_solution+"<br>"+message));
            Precaution.loadData(precaution, "text/html; charset=utf-8", "UTF-8");
            rel_solution.setText(Html.fromHtml(_solution));

            final ScrollView sv = (ScrollView) findViewById(R.id.scroll);
            sv.fullScroll(View.FOCUS_DOWN);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * Fetches the pesticides for the crop stage, category and pest from the endpoint of the active
     * language. The reply must hold a result array and an image_path prefix; if either is missing,
     * the exception is logged and the pesticide spinner gets no adapter.
     */
    public void loadpesticide() {
        if (lang.equals("English")) {
            pesticideurl = "https://advisory.example/mobile_api/advisory_pesticide.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid;
        } else if(lang.equals("hindi")){
            pesticideurl = "https://advisory.example/mobile_api/lang_hindi/advisory_pesticide.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid;
        } else if(lang.equals("asami")){
            pesticideurl = "https://advisory.example/mobile_api/lang_asami/advisory_pesticide.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid;
        }
        else {
            pesticideurl = "https://advisory.example/mobile_api/lang_odiya/advisory_pesticide.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid;
        }


        // The dialog blocks input until the reply or an error arrives, and both paths hide it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "Loading Category...", false, false);
        StringRequest stringRequest = new StringRequest(pesticideurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    result = object.getJSONArray("result");
                    String pesticide_image=object.getString("image_path");
                    getpesticide(result,pesticide_image);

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
        requestQueue.add(stringRequest);
    }


    /**
     * Appends each entry to the three pesticide lists and binds them to the spinner. The lists are
     * not cleared first, so this expects one call per activity; a second call would list every
     * pesticide twice.
     */
    private void getpesticide(JSONArray result,String pesticide_image) {

        for (int i = 0; i < result.length(); i++) {
            JSONObject object = null;

            try {
                object = result.getJSONObject(i);
                pesticidelist.add(object.getString("name"));
                pesticideidlist.add(object.getString("id"));
                // Each image URL is the reply's image_path joined directly to the entry's image
                // name with no separator added, so any slash between them must already end the
                // prefix.
                pesticideimage.add(pesticide_image+(object.getString("image")));

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        PestiSideAdapter customAdapter = new PestiSideAdapter(SolutionActivity.this, R.layout.question_adapter, pesticidelist, pesticideidlist,pesticideimage);
        pesticidespinner.setAdapter(customAdapter);
        // Each pesticide choice stores its name and id and requests that pesticide's formulations.
        // The spinner's initial selection does this for the first pesticide without any tap.
        pesticidespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                pesticidename = pesticidelist.get(i);
                pesticideid = pesticideidlist.get(i);

                // The formulation URL adds the chosen pesticide id to the three ids from the
                // Intent.
                if (lang.equals("English")) {
                    formulationurl = "https://advisory.example/mobile_api/advisory_formulation.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid + "&pesticide_id=" + pesticideid;
                }else if (lang.equals("hindi")){
                    formulationurl = "https://advisory.example/mobile_api/lang_hindi/advisory_formulation.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid + "&pesticide_id=" + pesticideid;
                }else if (lang.equals("asami")){
                    formulationurl = "https://advisory.example/mobile_api/lang_asami/advisory_formulation.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid + "&pesticide_id=" + pesticideid;
                }  else {
                    formulationurl = "https://advisory.example/mobile_api/lang_odiya/advisory_formulation.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid + "&pest_id=" + pestid + "&pesticide_id=" + pesticideid;
                }
                // A new choice starts a new request without cancelling an earlier one, and
                // whichever reply is handled last decides the formulation list.
                final ProgressDialog loading = ProgressDialog.show(SolutionActivity.this, "", "Loading Formulation...", false, false);
                StringRequest stringRequest = new StringRequest(formulationurl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // The reply must contain result, base_url and image_path; if any is
                            // missing, the exception is thrown before getformualtion runs and the
                            // previous formulation spinner stays in place.
                            JSONObject object = new JSONObject(response);
                            SolutionActivity.this.result = object.getJSONArray("result");
                            String baseurl=object.getString("base_url");
                            String  formualtion_image=object.getString("image_path");

                            getformualtion(SolutionActivity.this.result,baseurl,formualtion_image);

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

                RequestQueue requestQueue = Volley.newRequestQueue(SolutionActivity.this);
                requestQueue.add(stringRequest);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }
    /**
     * Rebuilds the formulation lists from the response and binds the formulation spinner, whose
     * choice updates the sprayer row visibility.
     */
    private void getformualtion(JSONArray result,String baseurl,String formualtion_image) {

        // Every pesticide choice calls this again, so the lists are cleared first; otherwise the
        // formulations of an earlier pesticide would stay listed under the new one.
        formulationidlist.clear();
        formulationnamelist.clear();
        formulationimagelist.clear();
        formulationvideolinklist.clear();
        formulationwaterlist.clear();

        for (int i = 0; i < result.length(); i++) {
            JSONObject obj = null;

            try {
                obj = result.getJSONObject(i);
                formulationidlist.add(obj.getString("id"));
                formulationnamelist.add(obj.getString("name"));
                formulationimagelist.add(formualtion_image+(obj.getString("image")));
                formulationvideolinklist.add(obj.getString("video_link"));

                // water_qty and video_link keep only the last entry's values, while the
                // per-formulation values live in the lists. Example: entries with video links A
                // and then B leave video_link as B.
                water_qty=obj.getString("water_quantity");
                formulationwaterlist.add(water_qty);

                video_link=obj.getString("video_link");


            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
        // FormulationAdapter gets the names, ids, images and video links, while the water list is
        // read only by the selection listener below.
        FormulationAdapter customAdapter = new FormulationAdapter(SolutionActivity.this, R.layout.question_adapter, formulationnamelist, formulationidlist,formulationimagelist,formulationvideolinklist);
        formulationspinner.setAdapter(customAdapter);
        formulationspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Records the choice. The id is read later when submit builds the calculation
                // URL.
                formulationid = formulationidlist.get(i);
                formulationname = formulationnamelist.get(i);
                // Only the exact text "0.000" hides the sprayer row, for the chosen formulation.
                if(formulationwaterlist.get(i).equals("0.000"))
                {
                    spray_label.setVisibility(View.GONE);
                    spray_spinner.setVisibility(View.GONE);
                }
                else
                {
                    spray_label.setVisibility(View.VISIBLE);
                    spray_spinner.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Requests the sprayer list for the active language; the URL carries no crop, pest or unit
     * data, so every call asks for the same list. If the reply lacks image_path or result, the
     * exception is logged and the spinner keeps its previous adapter.
     */
    private void loadsprayertype() {

        if (lang.equals("English")) {
            sprayerurl = "https://advisory.example/mobile_api/advisory_sprayer.php";
        } else if (lang.equals("hindi")) {
            sprayerurl = "https://advisory.example/mobile_api/lang_hindi/advisory_sprayer.php";
        } else if (lang.equals("asami")) {
            sprayerurl = "https://advisory.example/mobile_api/lang_asami/advisory_sprayer.php";
        } else {
            sprayerurl = "https://advisory.example/mobile_api/lang_odiya/advisory_sprayer.php";
        }

        final ProgressDialog loading = ProgressDialog.show(this, "", "Loading Sprayer...", false, false);
        StringRequest stringRequest = new StringRequest(sprayerurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    String  spraymg_img=object.getString("image_path");
                    result = object.getJSONArray("result");

                    getsprayertype(spraymg_img,result);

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
        requestQueue.add(stringRequest);


    }
    /**
     * Rebuilds the four sprayer lists with a prompt row at index 0 followed by one row per server
     * entry, then binds them through SpraySpinnerAdapter. The prompt row carries id 0, an empty
     * quantity and the image text no image, which keeps all four lists in step.
     */
    private void getsprayertype(String spraymg_img,JSONArray result) {
        sprayernamelist.clear();
        sprayerqtylist.clear();
        sprayerimagelist.clear();
        sprayeridlist.clear();



        if(lang.equals("English")){
            sprayernamelist.add("Select sprayer type");
        }
        else if(lang.equals("hindi")){
            sprayernamelist.add("स्प्रेयर प्रकार का चयन करें");
        }
        else if(lang.equals("asami")){
            sprayernamelist.add("স্প্ৰেয়াৰৰ ধৰণটো নিৰ্বাচন কৰক ");
        }
        else{
            sprayernamelist.add("ସିଞ୍ଚନ ଯନ୍ତ୍ର ବାଛନ୍ତୁ");
        }
        sprayerqtylist.add("");
        sprayeridlist.add("0");
        sprayerimagelist.add("no image");

        for (int i = 0; i < result.length(); i++) {
            JSONObject object = null;

            try {
                object = result.getJSONObject(i);
                sprayernamelist.add(object.getString("name"));
                sprayeridlist.add(object.getString("id"));
                // The quantity is shown with a litre suffix, so a qty of 15 is listed as 15 L.
                sprayerqtylist.add(object.getString("qty") + " L");

                sprayerimagelist.add(spraymg_img+(object.getString("image")));

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        // SpraySpinnerAdapter is stored in an ArrayAdapter<String> field, so it extends that
        // class; each rebuild replaces the spinner's adapter with the fresh lists.
        sprayeradapter = new SpraySpinnerAdapter(this, R.layout.custom_sprayer, sprayernamelist, sprayerqtylist,sprayerimagelist);
        sprayeradapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spray_spinner.setAdapter(sprayeradapter);
        spray_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting the prompt row gives its placeholder name and id 0, which validate
                // rejects while the sprayer row is visible.
                sprayername = sprayernamelist.get(i);
                sprayerid = sprayeridlist.get(i);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }
}
