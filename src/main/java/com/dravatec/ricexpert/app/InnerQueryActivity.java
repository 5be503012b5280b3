/*
 * Lets a logged-in user browse answered questions for one category and, if none fits, send a new
 * query to a web service. The query can carry text, a photo and a recorded voice clip. onCreate
 * reads the user id, the language choice and the category id from stored preferences, sets the
 * labels for that language, picks a language-specific FAQ URL and passes it to question_list,
 * which fills the spinner. Photo capture, gallery picking and voice recording all come back
 * through onActivityResult, which fills the shared fields bm and voice_id. The submit button calls
 * uploadFeedback; its POST reads bm and the text fields when the request is built, and on success
 * message sends the user back to the home screen.
 */
package com.dravatec.ricexpert.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import com.dravatec.ricexpert.adpter.CustomArrayAdapter;
import com.dravatec.ricexpert.helper.SharedPreferenceClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the drawer listener itself, and onCreate registers this activity as the
 * NavigationView's item handler.
 */
public class InnerQueryActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    LinearLayout upload_voice;
    TextView ans, query, user_disease, voice_message, _category, kua, did_ans, uploadphoto, uploadvoice,
            answer, heading;
    ImageView imageView;
    /**
     * Holds the last captured or picked photo. onCaptureImageResult and onSelectFromGalleryResult
     * set it and nothing resets it. The submit check and both upload requests read it.
     */
    Bitmap bm;
    /**
     * lang drives every language branch in this class. voice_id stays null until the recording
     * screen returns RESULT_OK, and its value decides which upload URL is used. key_id receives
     * the reply body of an upload sent without a voice id.
     */
    String key_id, response, tittle_parent, cat_id, uid = null, userquery, userdisease, url, lang, voice_id;
    EditText user_query;
    /**
     * Request codes for the camera and the gallery. They differ from the literal 3 used for the
     * voice screen, so onActivityResult can tell the three results apart.
     */
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    Button upload_userData;
    LinearLayout upload;
    Spinner question;
    SessionManagement session;
    LinearLayout answer_layout;
    /**
     * Name of the SharedPreferences file that stores the language choice under the key "key_name".
     */
    public static final String mypreference = "mypref";
    /**
     * question_list fills these three lists in parallel, so the same index in each describes one
     * question. Index 0 is a prompt entry with an empty id and an empty answer.
     */
    ArrayList<String> question_name;
    ArrayList<String> question_id;
    ArrayList<String> question_ans;
    SharedPreferenceClass sharedPreferenceClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_query);

        upload = (LinearLayout) findViewById(R.id.upload);
        answer_layout = (LinearLayout) findViewById(R.id.answer_layout);
        upload_voice = (LinearLayout) findViewById(R.id.upload_voice);
        imageView = (ImageView) findViewById(R.id.image_upload);
        ans = (TextView) findViewById(R.id.ans);
        user_query = (EditText) findViewById(R.id.user_query);
        user_disease = (TextView) findViewById(R.id.user_disease);
        voice_message = (TextView) findViewById(R.id.voice_message);
        question = (Spinner) findViewById(R.id.question);

        // The user id is taken from the session details under KEY_USRID and sent with every
        // upload. Both upload requests put it into a Hashtable, which throws NullPointerException
        // on a null value.
        session = new SessionManagement(getApplicationContext());
        session.checkLogin();
        HashMap<String, String> user = session.getUserDetails();
        uid = user.get(SessionManagement.KEY_USRID);

        sharedPreferenceClass=new SharedPreferenceClass(this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        final ImageView searchView = (ImageView) toolbar.findViewById(R.id.img_search);
        final ImageView homeView = (ImageView) toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The default "No Data found" matches no branch, so a user with no stored choice gets
        // every else branch: the last label set, the lang_odiya FAQ path and the last menu array.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        lang = sharedpreferences.getString("key_name", "No Data found");


        final RadioButton yes = (RadioButton) findViewById(R.id.radioYes);
        final RadioButton no = (RadioButton) findViewById(R.id.radioNo);

        final LinearLayout contentPanel = (LinearLayout) findViewById(R.id.contentPanel);
        // The query form stays hidden until the user answers No to the question below.
        contentPanel.setVisibility(View.GONE);
        _category = (TextView) findViewById(R.id._category_name);
        kua = (TextView) findViewById(R.id.kua);
        did_ans = (TextView) findViewById(R.id.did_ans);
        query = (TextView) findViewById(R.id.query);
        uploadphoto = (TextView) findViewById(R.id.uploadphoto);
        uploadvoice = (TextView) findViewById(R.id.uploadvoice);
        answer = (TextView) findViewById(R.id.answer);
        heading = (TextView) findViewById(R.id.heading);
        upload_userData = (Button) findViewById(R.id.upload_userData);
        // Only "hindi" and the else branch replace the text. "English" keeps the layout's own
        // labels, and "asami" or any other value falls into the else branch.
        if (lang.equals("English")) {
            //nothing
        } else if (lang.equals("hindi")) {

            _category.setText("वर्ग");
            kua.setText("अपना उत्तर जानें");
            did_ans.setText(" क्या आपको आपका उत्तर मिला ?");
            query.setText("सवाल");
            uploadphoto.setText("सवाल से सम्बंधित फोटो अपलोड करें");
            uploadvoice.setText("\u0938\u0935\u093e\u0932 \u0938\u0947 \u0938\u092e\u094d\u092c\u0902\u0927\u093f\u0924 \u0906\u0935\u093e\u095b \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902");
            yes.setText("हाँ");
            no.setText("नही");
            answer.setText("उत्तर");
            upload_userData.setText("\u0906\u0917\u0947 \u092c\u0922\u0947\u0902");
            heading.setText("\u0905\u092a\u0928\u093e \u0938\u0935\u093e\u0932 \u092a\u0942\u091b\u093f\u092f\u0947");
        } else {
            _category.setText("ବର୍ଗ");
            kua.setText("ଆପଣଙ୍କ ଉତ୍ତର ଜାଣନ୍ତୁ");
            did_ans.setText("ଆପଣଙ୍କ ପ୍ରଶ୍ନ ର  ଉତ୍ତର ମିଳିଲା କି ?");
            query.setText("ପ୍ରଶ୍ନ");
            uploadphoto.setText("\u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28 \u0b38\u0b39 \u0b1c\u0b21\u0b3f\u0b24 \u0b2b\u0b1f \u0b05\u0b2a\u0b4d\u0b32\u0b4b\u0b21 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41 ");
            uploadvoice.setText("\u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28 \u0b38\u0b39 \u0b1c\u0b21\u0b3f\u0b24 \u0b36\u0b2c\u0b4d\u0b26 \u0b05\u0b2a\u0b4d\u0b32\u0b4b\u0b21 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41");
            answer.setText("ଉତ୍ତର");
            yes.setText("ହଁ");
            no.setText("ନା");
            upload_userData.setText("କ୍ଲିକ କରନ୍ତୁ");
            heading.setText("ଆପଣଙ୍କ ପ୍ରଶ୍ନ ପଚାରନ୍ତୁ");
        }

        // Yes means a listed answer was enough, so the activity closes without submitting
        // anything.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yes.isChecked())
                    finish();
            }
        });

        // No reveals the query form. No code here hides it again.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (no.isChecked())
                    contentPanel.setVisibility(View.VISIBLE);
            }
        });


        // Search replaces this screen by finishing it. Home does not finish it, but
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above HomeActivity when HomeActivity is
        // already in the back stack.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                finish();
            }
        });
        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // tittle_parent comes from the launching intent and is shown in user_disease, whose text
        // is later sent as "diseases". cat_id is read from SharedPreferenceClass, not from the
        // intent.
        tittle_parent = getIntent().getStringExtra("tittle_parent");
        cat_id= sharedPreferenceClass.getValue_string("cat_id");

        // Example: lang "hindi" with cat_id "7" gives .../lang_hindi/faqs.php?category_id=7.
        // String concatenation turns a null cat_id into the text "null".
        if (lang.equals("English")) {
            url = "https://query-service.example/mobile_api/faqs.php?category_id=" + cat_id;
        } else if (lang.equals("hindi")) {
            url = "https://query-service.example/mobile_api/lang_hindi/faqs.php?category_id=" + cat_id;
        } else if (lang.equals("asami")) {
            url = "https://query-service.example/mobile_api/lang_asami/faqs.php?category_id=" + cat_id;

        } else {
            url = "https://query-service.example/mobile_api/lang_odiya/faqs.php?category_id=" + cat_id;
        }
        // The request is asynchronous, so the spinner is filled later, when the response listener
        // runs.
        question_list(url);
        user_disease.setText(tittle_parent);

        // Request code 3 sends the recording result to onActivityResult, where the returned id
        // becomes voice_id. The current disease title is passed along as "diseases".
        upload_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openSound = new Intent(getBaseContext(), SoundRecordActivity.class);
                openSound.putExtra("diseases", tittle_parent);
                startActivityForResult(openSound, 3);

            }
        });


        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog choices are matched by their label text below, so a renamed label
                // must also be renamed in the matching equals check.
                final CharSequence[] items = {"Take Photo", "Choose from Library",
                        "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(InnerQueryActivity.this);
                builder.setTitle("Add Photo!");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (items[item].equals("Take Photo")) {
                            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(i, REQUEST_CAMERA);
                        } else if (items[item].equals("Choose from Library")) {
                            Intent i = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            i.setType("image/*");
                            startActivityForResult(
                                    Intent.createChooser(i, "Select File"),
                                    SELECT_FILE);
                        } else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();

            }
        });

        // Sending needs either non-blank query text or a photo; a recorded voice alone is rejected
        // with the toast. getParams re-reads the views itself rather than using userquery and
        // userdisease.
        upload_userData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    userquery = user_query.getText().toString().trim();
                    userdisease = user_disease.getText().toString().trim();
                    if (userquery.equals("") && bm == null)
                        Toast.makeText(InnerQueryActivity.this, "Either select photo or give query ", Toast.LENGTH_SHORT).show();
                    else {
                        uploadFeedback();
                    }


                } catch (Exception e) {
                    // Any exception thrown while checking or queuing the upload is only printed,
                    // and the user sees no message.
                    e.printStackTrace();
                }

            }
        });


        // Links the toolbar's drawer button to the drawer. syncState makes the icon match whether
        // the drawer is currently open.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();

        // The menu array is chosen by the same lang test as the URL. Unlike the text labels above,
        // "asami" gets its own array here.
        if (lang.equals("English")) {
            for (int index = 0; index < menu_items_english.length; index++) {
                menu.add(menu_items_english[index]);

            }
        } else if (lang.equals("hindi")) {
            for (int index = 0; index < menu_items_hindi.length; index++) {
                menu.add(menu_items_hindi[index]);

            }
        } else if (lang.equals("asami")) {
            for (int index = 0; index < menu_items_asami.length; index++) {
                menu.add(menu_items_asami[index]);

            }
        } else {
            for (int index = 0; index < menu_items_oriya.length; index++) {
                menu.add(menu_items_oriya[index]);

            }
        }

        NavigationView.OnNavigationItemSelectedListener listener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };

        // The activity itself handles item clicks, not the local listener built just above.
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Both branches POST the same form fields to create_query.php. They differ only in the URL and
     * in the reply handling: with a voice id, the id goes in the query string and the reply body
     * is ignored; without one, the body is stored in key_id. Each call builds a new RequestQueue
     * and a non-cancelable progress dialog, which both the success and the error listener dismiss.
     */
    private void uploadFeedback() {

        if (voice_id != null) {
            String upload_url = "https://query-service.example/mobile_api/create_query.php?id=" + voice_id;
            //creating our RequestQueue
            RequestQueue requestQueue = Volley.newRequestQueue(InnerQueryActivity.this);

            //Initialize the progress dialog and show it
            final ProgressDialog loading = ProgressDialog.show(InnerQueryActivity.this, "Uploading...", "Please wait...", false, false);

            //Creating string request with post method
            StringRequest stringRequest = new StringRequest(Request.Method.POST, upload_url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            //Disimissing the progress dialog
                            loading.dismiss();
                            // On success the confirmation dialog appears; its button is the way
                            // back to the home screen.
                            message();

                        }


                    },
                    new Response.ErrorListener() {
                        // On failure the dialog closes and the error message appears as a toast.
                        // The activity stays open, so the user can press submit again.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            //Dismissing the progress dialog
                            loading.dismiss();

                            //Showing toast
                            Toast.makeText(InnerQueryActivity.this, volleyError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }) {
                // Volley calls this while building the request body, so the photo and text are
                // read at send time. "lang" is "nr_en" only for English; every other value, hindi
                // included, sends "nr_or". image_name is put only when it is non-null, because
                // Hashtable rejects null values.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    //Converting Bitmap to String
                    String image_name = getStringImage(bm);
                    String comment= user_query.getText().toString().trim();
                    String diseases= user_disease.getText().toString().trim();

                    //Creating parameters
                    Map<String, String> params = new Hashtable<String, String>();

                    //Adding parameters

                    if (lang.equals("English")) {
                        if (image_name != null) {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("image_name", image_name);
                            params.put("comment", comment);
                            params.put("lang", "nr_en");

                        } else {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("comment", comment);
                            params.put("lang", "nr_en");
                        }
                    } else if (lang.equals("hindi")) {
                        if (image_name != null) {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("image_name", image_name);
                            params.put("comment", comment);
                            params.put("lang", "nr_or");

                        } else {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("comment", comment);
                            params.put("lang", "nr_or");
                        }
                    } else {
                        if (image_name != null) {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("image_name", image_name);
                            params.put("comment", comment);
                            params.put("lang", "nr_or");

                        } else {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("comment", comment);
                            params.put("lang", "nr_or");
                        }
                    }
                    //Returning parameters
                    return params;
                }
            };
            // Queuing starts the network call; onResponse or onErrorResponse then runs on the main
            // thread.
            requestQueue.add(stringRequest);
        } else {

            // No voice id was returned, so the query is created without one. The reply body
            // becomes key_id.
            String upload_url = "https://query-service.example/mobile_api/create_query.php";
            //creating our RequestQueue
            RequestQueue requestQueue = Volley.newRequestQueue(InnerQueryActivity.this);

            //Initialize the progress dialog and show it
            final ProgressDialog loading = ProgressDialog.show(InnerQueryActivity.this, "Uploading...", "Please wait...", false, false);

            //Creating string request with post method
            StringRequest stringRequest = new StringRequest(Request.Method.POST, upload_url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            //Disimissing the progress dialog
                            loading.dismiss();
                            // key_id keeps the raw reply text. Nothing in this class parses it.
                            key_id = response;
                            message();

                        }


                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            //Dismissing the progress dialog
                            loading.dismiss();

                            //Showing toast
                            Toast.makeText(InnerQueryActivity.this, volleyError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }) {
                // Builds the same fields as the request above: uid, diseases, comment and lang
                // always, and image_name only when a photo has been encoded.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    //Converting Bitmap to String
                    String image_name = getStringImage(bm);
                    String comment = user_query.getText().toString().trim();
                    String diseases = user_disease.getText().toString().trim();

                    //Creating parameters
                    Map<String, String> params = new Hashtable<String, String>();

                    //Adding parameters
                    if (lang.equals("English")) {
                        if (image_name != null) {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("image_name", image_name);
                            params.put("comment", comment);
                            params.put("lang", "nr_en");

                        } else {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("comment", comment);
                            params.put("lang", "nr_en");
                        }
                    } else if (lang.equals("hindi")) {
                        if (image_name != null) {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("image_name", image_name);
                            params.put("comment", comment);
                            params.put("lang", "nr_or");

                        } else {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("comment", comment);
                            params.put("lang", "nr_or");
                        }
                    } else {
                        if (image_name != null) {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("image_name", image_name);
                            params.put("comment", comment);
                            params.put("lang", "nr_or");

                        } else {
                            params.put("uid", uid);
                            params.put("diseases", diseases);
                            params.put("comment", comment);
                            params.put("lang", "nr_or");
                        }
                    }

                    //Returning parameters
                    return params;
                }
            };
            requestQueue.add(stringRequest);
        }
    }


    /**
     * The dialog cannot be cancelled, so its button is the only way out. The button opens
     * HomeActivity with CLEAR_TOP and finishes this activity.
     */
    private void message() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("Your query will be resolved within 24 hours and we will send you the solution through SMS.");
        builder.setPositiveButton("yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getBaseContext(), HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * There are two independent checks. Code 3 equals neither 0 nor 1, so a voice result is
     * handled only by the first check. A result other than RESULT_OK leaves bm and voice_id
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // request code 3 is the voice recording screen
        if (requestCode == 3 && resultCode == RESULT_OK) {
            voice_message.setText("Voice Uploaded");
            // The id arrives in the "result" extra. Recording again replaces the earlier id.
            voice_id = data.getStringExtra("result");

        }
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }


    /**
     * The camera intent sets no output file, so the "data" extra holds a small bitmap. It becomes
     * bm, is written as a JPEG at quality 70 to the external storage root under a
     * current-millisecond name, and is shown. If saving throws IOException, the error is printed
     * and the photo is still shown and later uploaded.
     */
    private void onCaptureImageResult(Intent data) {
        bm = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, bytes);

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


    /**
     * Turns the picked content URI into a file path through the DATA column. It reads only the
     * image size first, then decodes the image at a reduced size.
     */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {

        String[] projection = { MediaStore.Images.Media.DATA };

        Uri uri = data.getData();
        Cursor cursor;
        cursor = managedQuery(uri, projection, null, null, null);


        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        // Reads the first row. The query is expected to return exactly one row for the picked
        // image.
        cursor.moveToFirst();
        String picturePath = cursor.getString(column_index);

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight.
        bitmapOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(picturePath, bitmapOptions);

        int desWidth = 200;
        int desHeight = 200;
        int scale = 1;
        // The scale doubles while both halved sides stay at least 200. Example for a 1600x1200
        // image: scale 1 gives 800 and 600, scale 2 gives 400 and 300, scale 4 gives 200 and 150,
        // and the loop stops. inSampleSize is then 4, so the result is about 400x300. An image
        // under 400 on either side keeps scale 1.
        while(bitmapOptions.outWidth/scale/2>=desWidth && bitmapOptions.outHeight/scale/2>=desHeight){
            scale*=2;
        }

        BitmapFactory.Options outOptions = new BitmapFactory.Options();
        outOptions.inSampleSize = scale;
        outOptions.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(picturePath, outOptions);


        imageView.setImageBitmap(bm);

    }

    /**
     * Back closes an open drawer first; only the next press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }




    /**
     * There are four label arrays of six entries each. onNavigationItemSelected maps each array's
     * labels, in order, to AboutUsActivity, ContactActivity, AllTeamActivity, CitationActivity,
     * PrivaceActivity and LegalActivity, so new entries need a matching branch there.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40",
            "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d",
            "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e",
            "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer"};
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902",
            "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902",
            "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923",
            "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f",
            "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7",
            "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2",
            "Citation", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf",
            "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};


    /**
     * Compares item.toString(), the item title, with == against each label literal from the four
     * arrays. An unmatched title opens nothing. In every case the drawer closes and true is
     * returned, so the item is reported as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.

        if(item.toString()=="About Us")
        {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(item.toString()=="Contact Us"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }

        else if(item.toString()=="Team"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else if(item.toString()=="Citation"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else if(item.toString()=="Privacy Policy"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else if(item.toString()=="Legal Disclaimer"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }

        else if(item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40")
        {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(item.toString()=="\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38"){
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
        else if(item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902")
        {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(item.toString()=="\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902"){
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
        else if(item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7")
        {
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }
        else if(item.toString()=="\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }

        else if(item.toString()=="\u09a6\u09b2"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }
        else if(item.toString()=="Citation"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }
        else if(item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }
        else if(item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }




        // Runs after whichever branch ran, so the drawer closes even when no screen was opened.
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Compresses the bitmap to JPEG at quality 70 and Base64-encodes it with DEFAULT flags, which
     * add line breaks. The result is kept in encodedImage. A null bitmap returns the last stored
     * value, which is null before the first encoding.
     */
    public String getStringImage(Bitmap bmp){
        if(bmp!=null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            byte[] imageBytes = baos.toByteArray();
            encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        }
        return encodedImage;
    }
    /**
     * Last encoded image. It lives as long as the activity and is reused when getStringImage gets
     * null.
     */
    String encodedImage;


    /**
     * Fetches the FAQ list with a GET request and fills the spinner. The three lists are rebuilt
     * on every response, starting with a localized prompt entry.
     */
    private void question_list(String url)
    {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            question_name=new ArrayList<String>();
                            question_id=new ArrayList<String>();
                            question_ans=new ArrayList<String>();
                            // The prompt text follows lang, but with only the English and hindi
                            // checks here, "asami" gets the else text.
                            if(lang.equals("English"))
                                question_name.add("Select Question");

                            else if(lang.equals("hindi"))
                                question_name.add("पप्रश्न चयन करें");

                            else
                                question_name.add("ପ୍ରଶ୍ନ ଚୟନ କରନ୍ତୁ");
                            // The empty id and answer keep index 0 aligned across the three lists.
                            question_id.add("");
                            question_ans.add("");
                            JSONObject jsonObject =
                                    new JSONObject(response);
                            JSONArray jsonArray =
                                    jsonObject.getJSONArray("result");
                            // The adapter is set only when "result" has at least one entry, so an
                            // empty result leaves the spinner without an adapter. A missing
                            // "result" key or a missing field throws JSONException, which is
                            // printed, and no adapter is set.
                            if (jsonArray.length() > 0) {
                                for(int i=0;i<jsonArray.length();i++) {
                                    JSONObject jsonObject1
                                            = jsonArray.getJSONObject(i);
                                    question_name.add(jsonObject1.getString("question"));
                                    question_id.add(jsonObject1.getString("id"));
                                    question_ans.add(jsonObject1.getString("answer"));
                                }
                                // Passes the three lists plus the ans view and answer_layout to
                                // CustomArrayAdapter.
                                CustomArrayAdapter adapter = new CustomArrayAdapter(InnerQueryActivity.this,
                                        R.layout.question_adapter, question_name,question_id,question_ans,ans, answer_layout);
                                question.setAdapter(adapter);



                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        String message = error.getMessage();


                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Each call creates its own RequestQueue for this single request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

}
