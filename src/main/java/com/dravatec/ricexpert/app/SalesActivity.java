/*
 * Sales form where a logged-in user offers a crop for sale and the listing is posted to a server
 * as JSON. On creation, a category list is fetched from the server into one spinner, and each
 * category chosen fetches its varieties into a second spinner, filling parallel name and id lists.
 * Two fixed unit spinners, three text fields and an optional photo from the camera or gallery
 * complete the form. Submitting runs validate, copies the field values, then starts a background
 * task that POSTs everything and opens HomeActivity only when the server answers with status 200.
 * A navigation drawer, labelled in the stored language, opens the information screens.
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
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Quantity unit spinner, filled from unit in onCreate; its choice is kept in getUnit.
     */
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Shared adapter slot: it first holds the quantity unit adapter, then is reassigned to the
     * category adapter when the category reply arrives. The quantity spinner keeps the adapter it
     * was given.
     */
    ArrayAdapter<String> adapter;
    /**
     * response holds the last upload reply or null. getUnit and getqUnit are the current
     * quantity-unit and price-unit choices, written by the spinner listeners and read by the
     * upload task.
     */
    String response, getUnit,getqUnit;
    @BindView(R.id.stateSpinner)
    Spinner categorySpinner;
    @BindView(R.id.varietySpinner)
    Spinner varietySpinner;
    @BindView(R.id.quantity)
    EditText quantity;
    @BindView(R.id.image_upload)
    ImageView imageView;
    @BindView(R.id.upload)
    LinearLayout upload;
    /**
     * Base64 JPEG of the photo, set by getStringImage; it stays null until a photo has been
     * encoded.
     */
    String encodedImage;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * the camera result from the gallery result.
     */
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Photo shown in imageView and later encoded for upload; replaced by each camera or gallery
     * result.
     */
    Bitmap bm;
    @BindView(R.id.quoted)
    EditText quoted;
    @BindView(R.id.usersubmit)
    Button user_submit_into;
    @BindView(R.id._details)
    EditText _details;
    String crop;
    Spinner quoted_spinner;
    ArrayAdapter<String> quoted_adapter;
    /**
     * Both unit lists begin with "Select", the placeholder that validate rejects, so a spinner
     * left at position 0 blocks submission.
     */
    String[] qouted_unit = {"Select", "kilogram", "quintal", "ton"};
    String[] unit = {"Select", "kilogram", "quintal", "ton"};
    String result;
    /**
     * Four drawer label sets of six entries each, in the same order of screens; onCreate adds one
     * set to the drawer depending on lang.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d", "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = {"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer"};
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902", "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902", "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923", "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7", "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2", "Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ", "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};
    /**
     * lang comes from shared preferences and picks the drawer labels; uid is the logged-in user id
     * sent as "Uid".
     */
    String lang, uid;
    SessionManagement session;
    public static final String mypreference = "mypref";
    /**
     * Category id and variety name and id of the current spinner choices, sent in the upload.
     */
    String cropID, vareityName, varietyID;
    /**
     * Parallel lists: index i of cropIDList is the id of the category at index i of cropList, and
     * the same holds for the two variety lists, so a spinner position maps straight to an id.
     */
    ArrayList<String> cropIDList = new ArrayList<>();
    ArrayList<String> cropList = new ArrayList<>();
    ArrayList<String> varietynamelist = new ArrayList<>();
    ArrayList<String> varietyIdlist = new ArrayList<>();
    ArrayAdapter<String> varietyadapter;
    /**
     * Copies of the form text, taken on the main thread in onSendingSuccess so the background
     * upload reads plain strings rather than views.
     */
    String riceQuantity,riceDetails, cropname;
    String quotedDetails,riceVariety,riceQuantityUnit;

    /**
     * Binds views, starts the category download, sets up both unit spinners, the toolbar buttons,
     * the drawer, the photo picker and the submit button; the category and variety spinners are
     * wired later, when server replies arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        ImageView img_search = toolbar.findViewById(R.id.img_search);
        ImageView img_home = (ImageView) toolbar.findViewById(R.id.img_home);
        quoted_spinner = findViewById(R.id.quoted_spinner);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The language key falls back to "No Data found" when unset, which is then turned into
        // English.
        SharedPreferences shared = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        lang = shared.getString("key_name", "No Data found");
        if (lang.equals("No Data found")) {
            lang = "English";
        }

        // Runs before the rest of the setup; it only queues a request, so its reply is handled
        // after onCreate returns.
        loadCropinSpinner();

        // Search opens SearchActivity and finishes this form, so its entries are lost.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(i);
                finish();
            }
        });
        // uid comes from the stored session; the upload sends it as is, so it is null if the
        // session has no user id.
        session = new SessionManagement(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();

        uid = user.get(SessionManagement.KEY_USRID);



        // simple_list_item_1 is the closed-spinner row layout; the dropdown uses the standard
        // spinner dropdown layout below.
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, unit);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Stores the chosen unit text; position 0 gives "Select", which the upload would send if
        // validate did not reject it.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                getUnit = (String) parent.getItemAtPosition(i);


            }
            @Override

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The price unit spinner works the same way, writing getqUnit, which is appended to the
        // quoted price before upload.
        quoted_adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, qouted_unit);

        quoted_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quoted_spinner.setAdapter(quoted_adapter);

        quoted_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getqUnit = (String) adapterView.getItemAtPosition(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Home opens HomeActivity with CLEAR_TOP so an existing HomeActivity in the back stack is
        // reused; this form is not finished here.
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // The toggle links the toolbar's menu icon to the drawer; syncState sets the icon to match
        // whether the drawer is open.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();

        // Only "English", "hindi" and "asami" are matched exactly; any other stored value,
        // including other spellings of these, gets the fourth label set.
        if (lang.equals("English")) {
            for (int i = 0; i < menu_items_english.length; i++) {
                menu.add(menu_items_english[i]);
            }
        } else if (lang.equals("hindi")) {
            for (int i = 0; i < menu_items_hindi.length; i++) {
                menu.add(menu_items_hindi[i]);
            }
        } else if (lang.equals("asami")) {
            for (int i = 0; i < menu_items_asami.length; i++) {
                menu.add(menu_items_asami[i]);
            }
        } else {
            for (int i = 0; i < menu_items_oriya.length; i++) {
                menu.add(menu_items_oriya[i]);
            }
        }
        NavigationView.OnNavigationItemSelectedListener mNavigationListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                drawer.closeDrawers();
                return true;
            }
        };

        // The activity itself handles drawer taps in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
        // The upload area offers a three-choice dialog; each choice is matched by its label text,
        // and the picked image comes back through onActivityResult.
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items = {"Take Photo", "Choose from Library",
                        "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(SalesActivity.this);
                builder.setTitle("Add Photo!");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The camera result carries only a small bitmap in its "data" extra, which
                        // onCaptureImageResult reads.
                        if (items[item].equals("Take Photo")) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(intent, REQUEST_CAMERA);

                        } else if (items[item].equals("Choose from Library")) {
                                // ACTION_PICK on the external images collection returns a content
                                // Uri that onSelectFromGalleryResult resolves to a file path.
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


        // Submit validates first; only a fully valid form reads the fields and starts the upload.
        user_submit_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!validate()) {
                    onSendingFailed();
                } else {
                    // HomeActivity is started by the upload task once the server has replied, so a
                    // failed upload leaves the form open with its values.
                    onSendingSuccess();

                }

            }
        });


    }

    /**
     * Shown both for a form that fails validation and for an upload with no 200 reply.
     */
    public void onSendingFailed() {

        Toast.makeText(getBaseContext(), "Sending failed !", Toast.LENGTH_LONG).show();
    }

    /**
     * Counts the device as online only when an active network exists, is available and is
     * connected; otherwise it shows a toast and returns false.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private void onSendingSuccess() {
        // The quantity and price are trimmed, the details are kept exactly as typed.
        riceQuantity = quantity.getText().toString().trim();
        riceDetails = _details.getText().toString();
        quotedDetails = quoted.getText().toString().trim();

        // With no network the task is never started and the form stays as it is.
        if (checkInternetConnection()) {
            String saleUrl = "https://crop-portal.example/mobile_api/sale_crop.php";


            // A new task object is made for every submit, since an AsyncTask can run only once.
            NrriUSalesDetails salesTask = new NrriUSalesDetails();
            salesTask.execute(saleUrl);
        } else {
            Toast.makeText(getApplicationContext(), "No internet try again!", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Runs every check even after one fails, so the user sees every toast and field error at once;
     * only a missing photo does not change the result.
     */
    private boolean validate() {
        String quantity_value = quantity.getText().toString().trim();
        String detail = _details.getText().toString();
        String quoted_price = quoted.getText().toString().trim();
        boolean valid = true;
        // Each check below that fails makes the form invalid. A category list that has not
        // loaded has no selected item, which counts as no category chosen.
        if (categorySpinner.getSelectedItem() == null || categorySpinner.getSelectedItem().toString().equals("Select a Product Type")) {
            Toast.makeText(getBaseContext(), "Select Product Type", Toast.LENGTH_LONG).show();
            valid = false;
        }
        // The two unit spinners always have an item, since their lists are fixed and start with
        // "Select".
        if(spinner.getSelectedItem().toString().equals("Select")){
            Toast.makeText(getBaseContext(), "Select Quantity", Toast.LENGTH_LONG).show();
            valid = false;
        }
        if(quoted_spinner.getSelectedItem().toString().equals("Select")){
            Toast.makeText(getBaseContext(), "Select Price Unit", Toast.LENGTH_LONG).show();
            valid = false;
        }


        // The quantity is only checked for being non-empty after trimming; its number format is
        // not checked here.
        if (quantity_value.length() < 1) {
            quantity.setError("Enter a valid quantity");
            valid = false;
        } else {
            quantity.setError(null);
        }

        // Details are not trimmed, so text made only of spaces passes.
        if (detail.isEmpty() ) {
            _details.setError("Enter details");
            valid = false;
        } else {
            _details.setError(null);
        }


        if (quoted.length() < 1) {
            quoted.setError("Quoted price cannot be Empty");
            valid = false;
        } else {
            quoted.setError(null);
        }

        // The photo is optional: the toast only reminds the user.
        if (imageView.getDrawable() == null) {
            Toast.makeText(getBaseContext(), "No image Attached !", Toast.LENGTH_LONG).show();

        }

        // True only when a category, both units, the quantity, the details and the quoted price
        // are all present.
        return valid;

    }


    /**
     * Back first closes an open drawer; only with the drawer closed does it leave the screen.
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

    /*  Load Crop List */

    public ArrayList<String> loadCropinSpinner() {
        // Downloads the categories with Volley and builds the category spinner in the reply
        // callback; the returned cropList is the shared field, which this request fills later,
        // when the reply arrives. The dialog cannot be cancelled, so it blocks the form until the
        // reply or error callback hides it.
        final ProgressDialog loading = ProgressDialog.show(this, "", "Loading Product Name...", false, false);

        String cropurl = "https://crop-portal.example/mobile_api/crop_ctgy.php";


        // The reply is expected as a JSON array of objects with "name" and "id".
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(cropurl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Each entry adds its id and name at the same index; a JSONException
                            // mid-way leaves the lists partly filled and skips building the
                            // spinner.
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject data = (JSONObject) response.get(i);
                                final String name = data.getString("name");
                                final int id = data.getInt("id");
                                String cropname_id = String.valueOf(id);
                                cropIDList.add(cropname_id);
                                cropList.add(name);
                            }

                            // The category spinner reads cropList directly, so the lists must not
                            // be changed afterwards without notifying the adapter.
                            adapter = new ArrayAdapter<String>(SalesActivity.this,
                                    android.R.layout.simple_spinner_item, cropList);

                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            categorySpinner.setAdapter(adapter);

                            // Selecting a category, including the first one the spinner selects
                            // when its adapter is set, starts a fresh variety download for that
                            // category id.
                            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                                    // crop and cropID come from the same position, so they
                                    // describe the same category as long as the parallel lists
                                    // stay aligned.
                                    crop = (String) parent.getItemAtPosition(i);
                                    cropID = cropIDList.get(i);
                                    String varieties_url = "https://crop-portal.example/mobile_api/product_name.php?cat_id=" + cropID;

                                    // A separate, non-cancellable dialog covers each variety
                                    // request and is hidden in both the reply and error callbacks.
                                    final ProgressDialog dialog = ProgressDialog.show(SalesActivity.this, "", "Loading Product Name...", false, false);
                                    JsonArrayRequest jsonArray = new JsonArrayRequest(varieties_url, new Response.Listener<JSONArray>() {
                                        @Override
                                        public void onResponse(JSONArray response) {

                                            try {
                                                // The lists are cleared before refilling so
                                                // varieties of a previously chosen category do not
                                                // remain and indices stay aligned with the new
                                                // reply.
                                                varietyIdlist.clear();
                                                varietynamelist.clear();

                                                for (int i = 0; i < response.length(); i++) {

                                                    JSONObject data = (JSONObject) response.get(i);
                                                    final String name = data.getString("name");
                                                    final int id = data.getInt("id");
                                                    String varietyid = String.valueOf(id);
                                                    varietyIdlist.add(varietyid);
                                                    varietynamelist.add(name);
                                                }

                                                varietyadapter = new ArrayAdapter<String>(SalesActivity.this,
                                                        android.R.layout.simple_spinner_item, varietynamelist);

                                                varietyadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                varietySpinner.setAdapter(varietyadapter);
                                                // A new adapter is built for every reply, so the
                                                // variety spinner starts again at position 0 for
                                                // each category.
                                                varietySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                        vareityName = (String) parent.getItemAtPosition(position);
                                                        // varietyID is taken from the id list at the same
                                                        // position, e.g. position 2 gives the id read from
                                                        // the third reply entry.
                                                        varietyID = varietyIdlist.get(position);

                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                                    }
                                                });


                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                            }
                                            dialog.hide();
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            Toast.makeText(getApplicationContext(), "No data for selected item", Toast.LENGTH_SHORT).show();

                                            dialog.hide();
                                        }
                                    });

                                    // Each variety request is sent through a new request queue
                                    // created for it.
                                    Volley.newRequestQueue(SalesActivity.this).add(jsonArray);

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        loading.hide();
                    }
                }, new Response.ErrorListener() {
            // A failed category request leaves the category spinner empty, which validate reports
            // as no product type chosen.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "No data for selected item", Toast.LENGTH_SHORT).show();

                loading.hide();
            }
        });

        // The category request gets its own new queue as well; Volley delivers its callbacks on
        // the main thread.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        requestQueue.add(jsonArrayRequest);

        return cropList;
    }


    /**
     * Opens the information screen for the tapped drawer label, going by the label text in each of
     * the four languages, then closes the drawer.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        if (item.toString() == "About Us") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else if (item.toString() == "Contact Us") {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));

        } else if (item.toString() == "Team") {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));

        } else if (item.toString() == "Citation") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "Privacy Policy") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));

        } else if (item.toString() == "Legal Disclaimer") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        } else if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else if (item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));
        } else if (item.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));
        } else if (item.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        } else if (item.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        } else if (item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else if (item.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));

        } else if (item.toString() == "\u091f\u0940\u092e") {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));

        } else if (item.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));

        } else if (item.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        } else if (item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
            startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
        } else if (item.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
            startActivity(new Intent(getApplicationContext(), ContactActivity.class));

        } else if (item.toString() == "\u09a6\u09b2") {
            startActivity(new Intent(getApplicationContext(), AllTeamActivity.class));

        } else if (item.toString() == "Citation ") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));

        } else if (item.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }

        // The drawer is closed for every tap, whether or not a screen was opened.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Results other than RESULT_OK, such as a cancelled camera or picker, leave the current photo
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //result for call the intent intent.ACTION_PICK
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);

                //Result for call the intent MediaStore.ACTION_IMAGE_CAPTURE
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);

        }
    }

    /**
     * Resolves the picked Uri to a file path through the media DATA column, then decodes a reduced
     * copy so large photos fit the preview and the upload.
     */
    private void onSelectFromGalleryResult(Intent data) {

        Uri uri = data.getData();
        // MEDIA GALLERY
        int sampleSize = 1;
        String selectedImagePath = null;

        // The first row of the query holds the path of the picked image.
        Cursor cursor = managedQuery(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        selectedImagePath = cursor.getString(column_index);

        // A bounds-only decode reads the image size without loading pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(selectedImagePath, options);

        // Doubles the sample size while halving once more still leaves both sides at least 200
        // pixels; for 1600x1200 it goes 1, 2, 4 and stops because 1200/4/2 is 150, giving a bitmap
        // of about 400x300.
        while (options.outWidth / sampleSize / 2 >= 200
                && options.outHeight / sampleSize / 2 >= 200)

            sampleSize *= 2;
        // The second decode loads pixels at the chosen sample size.
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        bm = BitmapFactory
                .decodeFile(selectedImagePath, options);
        imageView.setImageBitmap(bm);

    }

    /**
     * Takes the camera's small bitmap, writes a JPEG copy to external storage and shows the bitmap
     * in the preview.
     */
    private void onCaptureImageResult(Intent data) {
        bm = (Bitmap) data.getExtras().get("data");


        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 70 is the same setting getStringImage uses for the upload.
        bm.compress(Bitmap.CompressFormat.JPEG, 70, bytes);


        // The file name is the current time in milliseconds, so each capture gets a new file in
        // the storage root.
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".JPEG");

        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The bitmap shown and later uploaded is the camera bitmap itself, not the saved file.
        imageView.setImageBitmap(bm);
    }

    /**
     * Encodes the bitmap as quality-70 JPEG in Base64 and keeps it in encodedImage.
     */
    public String getStringImage(Bitmap bm) {

        // With no photo, encodedImage keeps its earlier value, which is null when no photo was
        // ever encoded, and the request then has no image data.
        if (bm != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
            encodedImage = Base64.encodeToString(bytes.toByteArray(),
                    Base64.DEFAULT);
        }
        return encodedImage;
    }

    /**
     * Upload task: shows a blocking dialog, POSTs the form as JSON off the main thread, then
     * dismisses the dialog and either reports failure or opens HomeActivity.
     */
    private class NrriUSalesDetails extends AsyncTask<String, Void, String> {

        ProgressDialog progressDialog;

        /**
         * Runs on the main thread before the background work; the dialog cannot be closed by
         * touching outside it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SalesActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }


        /**
         * Reads the fields copied by onSendingSuccess and the current spinner choices, builds one
         * JSON object and sends it as the POST body.
         */
        @Override
        protected String doInBackground(String... url) {
            URL formUrl;
            // An upload that throws returns null, not the reply to an earlier send.
            response = null;

            try {

                formUrl = new URL(url[0]);

                // The connection is set for output and JSON headers before the body is written;
                // the request is sent when the output stream is opened and written.
                HttpURLConnection urlConnection = (HttpURLConnection) formUrl.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod("POST");
                // The photo is encoded here on the background thread, so large bitmaps do not
                // stall the form.
                String image = getStringImage(bm);

                JSONObject map = new JSONObject();
                // The price is the typed amount, a space, a slash and the price unit, e.g. "1500"
                // with "quintal" gives "1500 /quintal".
                String quotedPrice = quotedDetails +" /"+ getqUnit;
                map.put("Uid", uid);
                map.put("crop_ctgy_id", cropID);
                map.put("variety", vareityName);
                map.put("product_id", varietyID);
                map.put("unit", getUnit);
                map.put("quantity", riceQuantity);
                map.put("detail", riceDetails);
                map.put("price", quotedPrice);
                map.put("prod_image",image);

                // The writer uses the platform default charset and is flushed so the whole body is
                // sent before the response code is read.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(urlConnection.getOutputStream());
                outputStreamWriter.write(map.toString());
                outputStreamWriter.flush();
                StringBuilder responseStrBuilder = new StringBuilder();
                // Only a 200 status has its body read. Any other status is a server failure, which
                // fails the upload as a lost connection does.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // Each response line is appended with a newline, so a one-line reply becomes
                    // that line plus "\n".
                    try (BufferedReader streamReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"))) {

                        String inputStr;
                        while ((inputStr = streamReader.readLine()) != null)
                            responseStrBuilder.append(inputStr + "\n");
                    }
                    response = responseStrBuilder.toString();
                } else {
                    response = null;
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // On an exception or a server failure, response is null.
            return response;
        }


        @Override
        protected void onPostExecute(String reply) {
            super.onPostExecute(reply);
            // The server reply is not shown. An upload that failed (no reply, or a server failure)
            // keeps the form open with its values; otherwise HomeActivity opens.
            progressDialog.dismiss();
            if (reply == null) {
                onSendingFailed();
                return;
            }
            // The stored language is passed on to HomeActivity as the "language" extra.
            Intent i = new Intent(SalesActivity.this, HomeActivity.class);// New activity
            i.putExtra("language", lang);
            startActivity(i);

        }


    }


}
