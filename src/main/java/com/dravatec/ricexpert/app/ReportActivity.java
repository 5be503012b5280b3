/*
 * Runs a screen where a logged-in user browses question categories and FAQ entries from a server
 * and, if no answer helped, posts a new query with text, an optional photo and an optional
 * recorded voice id. onCreate binds the views, reads the saved language, picks the matching
 * category endpoint and calls category_list. Choosing a category calls question_list for that
 * category. Photo and voice results arrive through onActivityResult and fill bm and voice_id. The
 * submit button runs uploadFeedback, which encodes bm through getStringImage inside Volley's
 * getParams and calls message on success. lang, url, bm, voice_id and userdisease are fields set
 * by these callbacks and read later by the upload.
 */
package com.dravatec.ricexpert.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.dravatec.ricexpert.adpter.CategoryAdapter;
import com.dravatec.ricexpert.adpter.CustomArrayAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own drawer listener, so menu clicks reach onNavigationItemSelected below;
 * every field is filled in onCreate or by the callbacks it registers.
 */
public class ReportActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    LinearLayout upload, answer_layout, upload_voice;
    /**
     * Request codes for the photo flows; the voice recorder uses the literal 3 instead, and
     * onActivityResult tells the three apart by these values.
     */
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    ImageView imageView;
    Button upload_userData;
    EditText user_query;
    Spinner user_disease, question;
    TextView heading, _category, kua, did_ans, query, uploadphoto, uploadvoice, answer;
    /**
     * userdisease holds the category name at the spinner position last selected. encodedImage
     * caches the last Base64 result of getStringImage and is returned again when that method gets
     * a null bitmap.
     */
    String userdisease, userquery, response, encodedImage;
    /**
     * Stays null until SoundRecordActivity returns RESULT_OK; uploadFeedback uses it to choose
     * between its two request URLs.
     */
    String voice_id;
    TextView ans;
    ArrayAdapter<CharSequence> adapter;
    TextView voice_message;
    SessionManagement session;
    /**
     * Read from the session in onCreate and sent as the "uid" parameter of every upload.
     */
    String uid = null;
    ProgressDialog progressDialog;
    /**
     * cat_id, cat_name and image share indices, so spinner position i means the same category in
     * all three; the question lists share indices the same way, with a placeholder at index 0.
     */
    ArrayList<String> cat_id, cat_name, image, question_name, question_id, question_ans;
    /**
     * One field serves two purposes: first the category endpoint read by category_list, then the
     * FAQ URL for the selected category.
     */
    String url, question_details;
    /**
     * The photo to upload; null means no photo has been chosen, which the submit check relies on.
     */
    Bitmap bm;
    LocationManager locationManager;
    /**
     * The language key from shared preferences; every label, endpoint, menu and upload "lang"
     * choice branches on its exact value.
     */
    String lang, key_id;
    /**
     * Name of the shared preferences file that holds the language choice under "key_name".
     */
    public static final String mypreference="mypref";

    @SuppressLint({"MissingPermission", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        upload = findViewById(R.id.upload);
        answer_layout = findViewById(R.id.answer_layout);
        upload_voice = findViewById(R.id.upload_voice);
        imageView = findViewById(R.id.image_upload);
        upload_userData = findViewById(R.id.upload_userData);
        user_query = findViewById(R.id.user_query);
        user_disease = findViewById(R.id.user_disease);
        question = findViewById(R.id.question);
        voice_message = findViewById(R.id.voice_message);
        ans = findViewById(R.id.ans);
        // One dialog shared by category_list, which shows it and dismisses it in both the success
        // and the error callback.
        progressDialog = new ProgressDialog(this);
        // The lists are created empty here; category_list appends to them and question_list
        // replaces the question lists on every response.
        cat_id = new ArrayList<>();
        cat_name = new ArrayList<>();
        image = new ArrayList<>();
        question_name = new ArrayList<>();
        question_id = new ArrayList<>();
        question_ans = new ArrayList<>();

        RadioButton radioYes,radioNo;
        LinearLayout contentPanel;

        radioYes = (RadioButton) findViewById(R.id.radioYes);
        radioNo = (RadioButton) findViewById(R.id.radioNo);
        contentPanel = (LinearLayout) findViewById(R.id.contentPanel);

        _category = findViewById(R.id._category_name);
        kua = findViewById(R.id.kua);
        did_ans = findViewById(R.id.did_ans);
        query = findViewById(R.id.query);
        uploadphoto = findViewById(R.id.uploadphoto);
        uploadvoice = findViewById(R.id.uploadvoice);
        answer = findViewById(R.id.answer);
        heading = findViewById(R.id.heading);
        upload_userData = findViewById(R.id.upload_userData);

        // The query form stays hidden until the user says the FAQ answer did not help; radioNo
        // reveals it and nothing hides it again.
        contentPanel.setVisibility(View.GONE);
        radioYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes means the user found an answer, so the screen returns home with CLEAR_TOP
                // and finishes instead of asking for a query.
                if (radioYes.isChecked())
                {
                    Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });

        radioNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioNo.isChecked())     {
                    contentPanel.setVisibility(View.VISIBLE);
                }
            }
        });
        // checkLogin runs before the user details are read, so uid is taken only after the session
        // check.
        session = new SessionManagement(getApplicationContext());
        session.checkLogin();
        HashMap<String, String> user = session.getUserDetails();
        uid = user.get(SessionManagement.KEY_USRID);
        
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        ImageView img_search =(ImageView) toolbar.findViewById(R.id.img_search);
        ImageView img_home =(ImageView) toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);

        // getSupportActionBar only returns the toolbar's bar after setSupportActionBar above, so
        // this order must stay.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search finishes this screen, while the home icon below starts HomeActivity with
                // CLEAR_TOP and leaves finishing to that flag.
                Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(i);
                finish();
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        SharedPreferences preferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // If no language was saved the value is "No Data found", which matches none of the names
        // below, so it takes the last else of every language chain: the second label set, the last
        // endpoint and the menu_items_oriya titles.
        lang = preferences.getString("key_name", "No Data found");

        // English keeps the layout's own text; hindi gets the first escaped label set, and every
        // other value, "asami" included, gets the second.
        if (!lang.equals("English")) {
            if (lang.equals("hindi")) {
                _category.setText("\u0935\u0930\u094d\u0917");
                kua.setText("\u0905\u092a\u0928\u093e \u0909\u0924\u094d\u0924\u0930 \u091c\u093e\u0928\u0947\u0902");
                did_ans.setText(" \u0915\u094d\u092f\u093e \u0906\u092a\u0915\u094b \u0906\u092a\u0915\u093e \u0909\u0924\u094d\u0924\u0930 \u092e\u093f\u0932\u093e ?");
                query.setText("\u0938\u0935\u093e\u0932");
                uploadphoto.setText("\u0938\u0935\u093e\u0932 \u0938\u0947 \u0938\u092e\u094d\u092c\u0902\u0927\u093f\u0924 \u092b\u094b\u091f\u094b \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");
                uploadvoice.setText("\u0938\u0935\u093e\u0932 \u0938\u0947 \u0938\u092e\u094d\u092c\u0902\u0927\u093f\u0924 \u0906\u0935\u093e\u095b \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");
                radioYes.setText("\u0939\u093e\u0901");
                radioNo.setText("\u0928\u0939\u0940");
                answer.setText("\u0909\u0924\u094d\u0924\u0930");
                upload_userData.setText("\u0906\u0917\u0947 \u092c\u0922\u0947\u0902");
                heading.setText("\u0938\u0935\u093e\u0932 \u092a\u0942\u091b\u093f\u092f\u0947");
            } else {

                _category.setText("\u0b2c\u0b30\u0b4d\u0b17");
                kua.setText("\u0b06\u0b2a\u0b23\u0b19\u0b4d\u0b15 \u0b09\u0b24\u0b4d\u0b24\u0b30 \u0b1c\u0b3e\u0b23\u0b28\u0b4d\u0b24\u0b41");
                did_ans.setText("\u0b06\u0b2a\u0b23\u0b19\u0b4d\u0b15 \u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28 \u0b30  \u0b09\u0b24\u0b4d\u0b24\u0b30 \u0b2e\u0b3f\u0b33\u0b3f\u0b32\u0b3e \u0b15\u0b3f ?");
                query.setText("\u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28");
                uploadphoto.setText("\u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28 \u0b38\u0b39 \u0b1c\u0b21\u0b3f\u0b24 \u0b2b\u0b1f \u0b05\u0b2a\u0b4d\u0b32\u0b4b\u0b21 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41 ");
                uploadvoice.setText("\u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28 \u0b38\u0b39 \u0b1c\u0b21\u0b3f\u0b24 \u0b36\u0b2c\u0b4d\u0b26 \u0b05\u0b2a\u0b4d\u0b32\u0b4b\u0b21 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41");
                answer.setText("\u0b09\u0b24\u0b4d\u0b24\u0b30");
                radioYes.setText("\u0b39\u0b01");
                radioNo.setText("\u0b28\u0b3e");
                upload_userData.setText("\u0b15\u0b4d\u0b32\u0b3f\u0b15 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41");
                heading.setText("\u0b06\u0b2a\u0b23\u0b19\u0b4d\u0b15 \u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28 \u0b2a\u0b1a\u0b30\u0b3e\u0b28\u0b4d\u0b24\u0b41\u0b41");


            }
        }

        // url must be set before category_list runs because that method reads the field rather
        // than taking a parameter.
        if (lang.equals("English")) {
            url = "https://api.cropdesk.example/mobile_api/query_category.php";
            category_list();
        } else if (lang.equals("hindi")) {
            url = "https://api.cropdesk.example/mobile_api/hindi/query_category.php";
            category_list();
        } else if (lang.equals("asami")) {
            url = "https://api.cropdesk.example/mobile_api/asami/query_category.php";
            category_list();
        } else{
            // Catches "odiya" and any unknown value, such as the default read from preferences.
            url = "https://api.cropdesk.example/mobile_api/odiya/query_category.php";
            category_list();
        }

        user_disease.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes cat_name and cat_id, which category_list fills in the same
                // order. Spinner reports its first item once an adapter is set, so the first
                // category's questions load without a tap.
                userdisease = cat_name.get(position);
                String _id = cat_id.get(position);
                if (lang.equals("English")) {
                    // Builds the FAQ URL with the category id as the category_id query parameter
                    // and overwrites the field url, which category_list no longer needs.
                    url = "https://api.cropdesk.example/mobile_api/faqs.php?category_id=" + _id;
                    question_list(url);
                } else if (lang.equals("hindi")) {
                    url = "https://api.cropdesk.example/mobile_api/hindi/faqs.php?category_id=" + _id;
                    question_list(url);
                } else if (lang.equals("asami")){
                    url = "https://api.cropdesk.example/mobile_api/asami/faqs.php?category_id=" + _id;
                    question_list(url);
                } else {
                    url = "https://api.cropdesk.example/mobile_api/odiya/faqs.php?category_id=" + _id;
                    question_list(url);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selection here does nothing; the question adapter is handed ans and answer_layout in
        // question_list instead.
        question.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Location permission is asked for, with request code 101, only when neither fine nor
        // coarse access is granted.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }
        upload_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected category name goes to the recorder under "diseases"; request code 3
                // lets onActivityResult pick up the returned voice id.
                Intent intent = new Intent(getBaseContext(), SoundRecordActivity.class);
                intent.putExtra("diseases", userdisease);
                startActivityForResult(intent, 3);
            }
        });
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen item is matched by its text, so changing a label here means changing
                // the matching equals check as well.
                final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(ReportActivity.this);
                builder.setTitle("Add Photo!");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {

                        if (items[item].equals("Take Photo")) {
                            // Without an output URI the camera app returns only a small bitmap in
                            // the "data" extra, which onCaptureImageResult reads.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, REQUEST_CAMERA);

                        } else if (items[item].equals("Choose from Library")) {
                            // Gallery pick limited to images and shown through a chooser; the
                            // returned URI is decoded by onSelectFromGalleryResult.
                            Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            startActivityForResult(
                                    Intent.createChooser(intent, "Select File"),
                                    SELECT_FILE);
                        } else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();

            }
        });


        upload_userData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Whitespace-only text trims to "", so "   " with no photo shows the toast,
                    // while the same text with a photo still uploads. A recorded voice alone does
                    // not pass this check.
                    userquery = user_query.getText().toString().trim();

                    if (userquery.equals("") && bm == null) {
                        Toast.makeText(ReportActivity.this, "Either select Photo or give Query ", Toast.LENGTH_SHORT).show();
                    } else {
                        uploadFeedback();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon; syncState sets its icon to
        // the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();

        // Menu titles are added as plain strings with no ids, so onNavigationItemSelected can tell
        // items apart only by comparing their titles with these arrays.
        if (lang.equals("English")) {
            for (int i = 0; i < menu_items_english.length; i++) {
                menu.add(menu_items_english[i]);
            }
        } else if (lang.equals("hindi")) {
            for (int i = 0; i < menu_items_hindi.length; i++) {
                menu.add(menu_items_hindi[i]);
            }
        } else if(lang.equals("asami")){
            for (int i = 0; i < menu_items_asami.length; i++) {
                menu.add(menu_items_asami[i]);
            }

        }else{
            for (int i = 0; i < menu_items_oriya.length; i++) {
                menu.add(menu_items_oriya[i]);
            }
        }

        NavigationView.OnNavigationItemSelectedListener navigation = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity itself, not the local listener above, handles drawer clicks.
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * The two branches build the same POST and differ only in the URL, which carries voice_id when
     * a recording exists. Each call creates its own RequestQueue and shows a non-cancelable
     * progress dialog that both callbacks dismiss; only success goes on to message().
     */
    private void uploadFeedback() {
        if (voice_id != null) {
            // the recorded voice is linked to the query through its id
            String voice_url = "https://api.cropdesk.example/mobile_api/create_query.php?id=" + voice_id;
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            final ProgressDialog loading = ProgressDialog.show(this, "Uploading...", "Please wait...", false, false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, voice_url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    loading.dismiss();
                    message();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // On failure the dialog is closed and nothing else happens, so the user can
                    // press submit again.
                    loading.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when it builds the request body, so the photo and the text
                    // are read at send time, not at click time. Hashtable throws
                    // NullPointerException on a null value, so uid, userdisease and the text must
                    // all be non-null by then.
                    String name = getStringImage(bm);
                    String query = user_query.getText().toString().trim();
                    Map<String, String> parameters = new Hashtable<>();
                    if (lang.equals("English")){
                            // "image_name" carries the Base64 JPEG itself; name is null only when
                            // no bitmap has been encoded yet in this activity.
                            if (name != null) {
                                parameters.put("uid", uid);
                                parameters.put("diseases", userdisease);
                                parameters.put("image_name", name);
                                parameters.put("comment", query);
                                parameters.put("lang", "nr_en");
                            } else {
                                parameters.put("uid", uid);
                                parameters.put("diseases", userdisease);
                                parameters.put("comment", query);
                                parameters.put("lang", "nr_en");
                            }
                    }else if (lang.equals("hindi")){
                        if (name != null) {
                            parameters.put("uid", uid);
                            parameters.put("diseases", userdisease);
                            parameters.put("image_name", name);
                            parameters.put("comment", query);
                            parameters.put("lang", "nr_hi");
                        } else {
                            parameters.put("uid", uid);
                            parameters.put("diseases", userdisease);
                            parameters.put("comment", query);
                            parameters.put("lang", "nr_hi");
                        }
                    } else{

                        if (name != null) {
                            parameters.put("uid", uid);
                            parameters.put("diseases", userdisease);
                            parameters.put("image_name", name);
                            parameters.put("comment", query);
                            parameters.put("lang", "nr_hi");
                        } else {
                            parameters.put("uid", uid);
                            parameters.put("diseases", userdisease);
                            parameters.put("comment", query);
                            parameters.put("lang", "nr_hi");
                        }

                    }
                    return parameters;
                }
            };
            requestQueue.add(stringRequest);

        } else {
            // Without a recording the query is posted to the same endpoint with no id parameter.
            String url1 = "https://api.cropdesk.example/mobile_api/create_query.php";
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            final ProgressDialog loading = ProgressDialog.show(this, "Uploading...", "Please wait...", false, false);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url1, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    loading.dismiss();
                    message();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    loading.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Same parameter rules as the voice branch: English sends "nr_en", every other
                    // value sends "nr_hi", and the photo is added only when one was encoded.
                    String name = getStringImage(bm);
                    String query = user_query.getText().toString().trim();
                    Map<String, String> parameters = new Hashtable<>();
                    if (lang.equals("English")){
                        if (name != null) {
                            parameters.put("uid", uid);
                            parameters.put("diseases", userdisease);
                            parameters.put("image_name", name);
                            parameters.put("comment", query);
                            parameters.put("lang", "nr_en");
                        } else {
                            parameters.put("uid", uid);
                            parameters.put("diseases", userdisease);
                            parameters.put("comment", query);
                            parameters.put("lang", "nr_en");
                        }
                    }else if (lang.equals("hindi")){
                        if (name != null) {
                            parameters.put("uid", uid);
                            parameters.put("diseases", userdisease);
                            parameters.put("image_name", name);
                            parameters.put("comment", query);
                            parameters.put("lang", "nr_hi");
                        } else {
                            parameters.put("uid", uid);
                            parameters.put("diseases", userdisease);
                            parameters.put("comment", query);
                            parameters.put("lang", "nr_hi");
                        }
                    }else{
                        if (name != null) {
                            parameters.put("uid", uid);
                            parameters.put("diseases", userdisease);
                            parameters.put("image_name", name);
                            parameters.put("comment", query);
                            parameters.put("lang", "nr_hi");
                        } else {
                            parameters.put("uid", uid);
                            parameters.put("diseases", userdisease);
                            parameters.put("comment", query);
                            parameters.put("lang", "nr_hi");
                        }
                    }
                    return parameters;
                }
            };
            requestQueue.add(stringRequest);
        }

    }

    private void message() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ReportActivity.this);
        // Not cancelable, so the positive button is the only way out; it goes home with CLEAR_TOP
        // and finishes this screen.
        builder.setCancelable(false);
        builder.setMessage("Your query will be resolved within 24 hours and we will send you the solution through SMS.");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(getBaseContext(), HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                ReportActivity.this.finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The recorder returns its id in the "result" extra; the stored id switches uploadFeedback
        // to the URL that carries it.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            voice_message.setText("voice uploaded successfully");
            voice_id = data.getStringExtra("result");
        }
        // Checked on its own after the voice case; code 3 matches neither SELECT_FILE (1) nor
        // REQUEST_CAMERA (0), so a recording is never handled as a photo.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }

    }
    private void onCaptureImageResult(Intent data) {
        // The camera thumbnail becomes the bitmap to upload and overwrites any earlier choice.
        bm = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        // This JPEG at quality 70 is used only for the file written below; the upload encodes bm
        // again in getStringImage.
        bm.compress(Bitmap.CompressFormat.JPEG, 70, bytes);

        // Saved in the root of external storage, named by the current time in milliseconds, for
        // example 1700000000000.JPEG.
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".JPEG");

        try {
            destination.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(destination)) {
                fo.write(bytes.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        imageView.setImageBitmap(bm);


    }
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        Uri selectedImageUri = data.getData();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: with inJustDecodeBounds set, decodeStream fills outWidth and outHeight
        // without allocating pixels.
        options.inJustDecodeBounds = true;
        try {
            // first pass only reads the image bounds to pick a sample size
            try (InputStream bounds = getContentResolver().openInputStream(selectedImageUri)) {
                BitmapFactory.decodeStream(bounds, null, options);
            }
            // Example: a 4000x3000 image gives a sample size of 8, so the second pass decodes
            // about 500x375, keeping memory small.
            options.inSampleSize = calculateInSampleSize(options, 200, 200);
            options.inJustDecodeBounds = false;
            // The first stream was used up by the bounds pass, so the image is opened a second
            // time for the real decode.
            try (InputStream picture = getContentResolver().openInputStream(data.getData())) {
                bm = BitmapFactory.decodeStream(picture, null, options);
            }
            imageView.setImageBitmap(bm);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The explicit finish ensures this screen is closed after the default back handling.
        super.onBackPressed();
        finish();
    }

    //navigation
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.

        if (item.toString() == "About Us") {
            // English titles come first, followed by groups for the other menus; each group maps
            // the six titles of one array to the same six screens in the same order.
            Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(i);
        } else if (item.toString() == "Contact Us") {
            Intent i = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(i);
        } else if (item.toString() == "Team") {
            Intent i = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(i);
        } else if (item.toString() == "Citation") {
            Intent i = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(i);

        } else if (item.toString() == "Privacy Policy") {
            Intent i = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(i);

        } else if (item.toString() == "Legal Disclaimer") {
            Intent i = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(i);

        }else if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);

        } else if (item.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);

        } else if (item.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);

        } else if (item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u091f\u0940\u092e") {
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923") {
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);

        } else if (item.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f") {
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);

        } else if (item.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923") {
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);

        }else if (item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);
        } else if (item.toString() == "\u09a6\u09b2") {
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);
        } else if (item.toString() == "Citation ") {
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);

        } else if (item.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ") {
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);

        } else if (item.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);

        }
        // The drawer closes after every click, matched or not; returning true marks the item as
        // selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Encodes as JPEG at quality 70 and then Base64.DEFAULT, which adds line breaks to the output.
     * With a null bitmap the last cached result is returned, which is null until the first encode.
     */
    public String getStringImage(Bitmap bmp) {
        if (bmp != null) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }
        return encodedImage;
    }

    /**
     * Returns a power of two for BitmapFactory. It doubles the factor while both half-dimensions
     * divided by it still exceed the request, so the result keeps both sides at or above the
     * requested size.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images already within the requested size on both sides keep 1 and decode at full size.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Trace for 4000x3000 at 200x200: halves are 2000 and 1500; the factor goes 1, 2, 4,
            // 8, then 1500/8 = 187 is not above 200, so 8 is returned.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    private void category_list() {
        // Shown before the request goes out and dismissed at the start of both callbacks, so it
        // never outlives the response.
        progressDialog.show();
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Dismissed before parsing, so a JSON error leaves the dialog closed and the
                // category spinner empty.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String path = jsonObject.getString("image_path");
                    JSONArray array = jsonObject.getJSONArray("result");
                    String cat_id_temp, cat_name_temp, image_temp;
                    if (array.length() > 0) {
                        // Each entry appends its id, its name and image_path plus short_image to
                        // the three lists at the same index; the lists are appended to and never
                        // cleared here.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            cat_id_temp = jsonObject1.getString("id");
                            cat_id.add(cat_id_temp);
                            cat_name_temp = jsonObject1.getString("catname");
                            cat_name.add(cat_name_temp);
                            image_temp = path + jsonObject1.getString("short_image");
                            image.add(image_temp);
                        }
                        // The adapter is set only when the server sent at least one category; that
                        // assignment triggers the first category selection above.
                        CategoryAdapter customAdapter = new CategoryAdapter(ReportActivity.this, R.layout.question_adapter, cat_name, image);
                        user_disease.setAdapter(customAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns an empty map, so no parameters are added to the request.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    private void question_list(String que_url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, que_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // Fresh lists are made on every response, so questions from the previous
                    // category never mix with the new ones.
                    question_name = new ArrayList<>();
                    question_id = new ArrayList<>();
                    question_ans = new ArrayList<>();
                    // Index 0 is a placeholder prompt; English and hindi have their own, and every
                    // other language uses the third label.
                    if(lang.equals("English")){
                        question_name.add("Select Question");
                    } else if(lang.equals("hindi")){
                        question_name.add("\u092a\u092a\u094d\u0930\u0936\u094d\u0928 \u091a\u092f\u0928 \u0915\u0930\u0947\u0902");
                    } else{
                        question_name.add("\u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41");
                    }

                    // Empty id and answer at index 0 keep all three lists the same length, so
                    // position i refers to the same question in each.
                    question_id.add("");
                    question_ans.add("");
                    JSONObject jsonObject = new JSONObject(s);
                    String question_id_temp, question_name_temp, question_ans_temp;
                    JSONArray array = jsonObject.getJSONArray("result");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            question_name_temp = jsonObject1.getString("question");
                            question_name.add(question_name_temp);
                            question_id_temp = jsonObject1.getString("id");
                            question_id.add(question_id_temp);
                            question_ans_temp = jsonObject1.getString("answer");
                            question_ans.add(question_ans_temp);
                        }
                        // The adapter also gets ans and answer_layout. If the server returns no
                        // questions, the spinner keeps the previous category's adapter.
                        CustomArrayAdapter customAdapter = new CustomArrayAdapter(ReportActivity.this, R.layout.question_adapter, question_name, question_id, question_ans, ans, answer_layout);
                        question.setAdapter(customAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error message is read and discarded; a failed load changes nothing on
                // screen.
                volleyError.getMessage();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // Each call creates a new RequestQueue, as category_list does.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * These title arrays are instance initializers, so they are ready before onCreate builds the
     * drawer menu; each order must match the branches in onNavigationItemSelected.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d", "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer"};
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902", "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902", "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923", "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    /**
     * The fourth entry keeps its trailing space so that the "Citation " branch matches it and the
     * English one does not.
     */
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7", "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2", "Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ", "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};
}
