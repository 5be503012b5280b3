/*
 * Walks the user through three dependent spinners, each filled from one server list. When the
 * categories arrive, the category spinner selects its first row, which loads the crop stages for
 * that category; choosing a real stage then loads the pests for that category and stage. Every
 * load goes through loadlist, which passes the rows to showlist or, on empty or failed input,
 * calls noresult, with the CATEGORY, CROP_STAGE and PEST constants selecting the branch. The
 * chosen ids and names are kept in fields so that Click can send all six to SolutionActivity. The
 * stored language picks the API base, the label texts and the drawer titles.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;
import com.dravatec.ricexpert.adpter.PestProblemAdapter;
import com.dravatec.ricexpert.adpter.PestTypeAdapter;
import com.dravatec.ricexpert.adpter.SpinnerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pest picker: problem category, then crop stage, then pest type with its picture. Yes reveals
 * Click, and Click opens SolutionActivity for the chosen pest. The language comes from the
 * preference, as in SolutionActivity; the "language" extra is not read.
 */
public class PestSolution extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Drawer titles per language, six in each array. Each array's entries lead, in order, to the
     * same six screens as the English titles in onNavigationItemSelected, and the Assamese array
     * reuses the English "Citation" string.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d", "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = {"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902", "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902", "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923", "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7", "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2", "Citation", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf", "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};

    /**
     * Tells a loadlist call which list it fetches. showlist and noresult branch on this value, and
     * any value other than CATEGORY or CROP_STAGE is handled as PEST.
     */
    static final int CATEGORY = 0, CROP_STAGE = 1, PEST = 2;
    public static final String mypreference = "mypref";
    String lang, apiurl;
    /**
     * These are the current choices: the category pair is set by the category spinner, the
     * subCategory pair by the stage spinner and the pest pair by the pest spinner. Click sends
     * them as extras under the same names.
     */
    String categoryid, categoryname, subCategoryid, subcatname, pestid, pestname;
    /**
     * Three parallel triples of name, id and full image URL, one triple per spinner, which the
     * listeners use to map a selected position back to its id. showlist replaces each triple on
     * every load, and the stage triple has an extra prompt row at index 0.
     */
    ArrayList<String> categorylist, categoryidlist, categoryimage, stagelist, stageidlist, stageimage, pestlist, pestidlist, pestimage;
    TextView category_label, crop_stage_label, pest_type_label, confirm_label;
    Spinner category_spinner, crop_stage_spinner, pest_type_spinner;
    ImageView pest_image;
    Button pest_yes, pest_click;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pest_solution);
        // Any stored value other than "English", "hindi" or "asami", including the "No Data found"
        // default, selects Odia.
        lang = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE).getString("key_name", "No Data found");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        ImageView img_search = (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView img_home = (ImageView) toolbar.findViewById(R.id.img_home);

        // The toolbar becomes the action bar with its title hidden, so only its own child views
        // show in it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Search replaces this screen: it starts SearchActivity and finishes this activity, so
        // Back from search does not come back here.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // CLEAR_TOP closes the screens above an existing HomeActivity in the task, this one
        // included, instead of stacking on top of them.
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer button to the drawer, and syncState makes its icon
        // match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The titles are added as the array literals themselves, because onNavigationItemSelected
        // compares references.
        Menu menu = navigationView.getMenu();
        String[] menu_items;
        if (lang.equals("English")) {
            menu_items = menu_items_english;
        } else if (lang.equals("hindi")) {
            menu_items = menu_items_hindi;
        } else if (lang.equals("asami")) {
            menu_items = menu_items_asami;
        } else {
            menu_items = menu_items_oriya;
        }
        // Menu.add with only a title gives each item no id and no group, so a selected item can be
        // told apart only by its title.
        for (int i = 0; i < menu_items.length; i++) {
            menu.add(menu_items[i]);
        }
        navigationView.setNavigationItemSelectedListener(this);

        category_label = (TextView) findViewById(R.id.pest_category_label);
        crop_stage_label = (TextView) findViewById(R.id.pest_crop_stage_label);
        pest_type_label = (TextView) findViewById(R.id.pest_type_label);
        confirm_label = (TextView) findViewById(R.id.pest_confirm_label);
        category_spinner = (Spinner) findViewById(R.id.pest_category_spinner);
        crop_stage_spinner = (Spinner) findViewById(R.id.pest_crop_stage_spinner);
        pest_type_spinner = (Spinner) findViewById(R.id.pest_type_spinner);
        pest_image = (ImageView) findViewById(R.id.pest_image);
        pest_yes = (Button) findViewById(R.id.pest_yes);
        pest_click = (Button) findViewById(R.id.pest_click);

        // English keeps the layout texts. The crop-stage prompt row repeats the crop-stage label.
        if (lang.equals("English")) {
            apiurl = "https://advisory.example/mobile_api/";
        } else if (lang.equals("hindi")) {
            apiurl = "https://advisory.example/mobile_api/lang_hindi/";
            category_label.setText("कीट की श्रेणी");
            crop_stage_label.setText("फसल अवस्था");
            pest_type_label.setText("कीट रोग समस्या");
            pest_click.setText("आगे बढें");
            pest_yes.setText("\u0939\u093e\u0901");
        } else if (lang.equals("asami")) {
            // The Assamese branch sets no text on the Yes button, so it keeps the text from the
            // layout.
            apiurl = "https://advisory.example/mobile_api/lang_asami/";
            category_label.setText("আপােনাৰ পতংগবিধ নির্বাচন কৰক ");
            crop_stage_label.setText("শস্যৰ স্তৰপৰ্য্যায় ");
            pest_type_label.setText("কৃষি-কীট");
            pest_click.setText("জমা দিয়ক");
        } else {
            apiurl = "https://advisory.example/mobile_api/lang_odiya/";
            category_label.setText("ପୋକ ସମସ୍ୟା");
            crop_stage_label.setText("ଧାନ ଫସଲର ଅବସ୍ଥା ");
            pest_type_label.setText("ରୋଗ ପୋକ ର ପ୍ରକାର");
            pest_click.setText("କ୍ଲିକ୍ କରନ୍ତୁ");
            pest_yes.setText("\u0b39\u0b01");
        }

        category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The category list has no prompt row, so position i indexes categoryidlist
                // directly. This runs with position 0 as soon as showlist sets the adapter, so the
                // first category's stages load without any tap.
                categoryid = categoryidlist.get(i);
                categoryname = categorylist.get(i);
                // The pest row belongs to the previous category, so it is hidden and emptied
                // before the stages of the new category are requested.
                resetpest();
                // For example, with categoryid "3" the request is apiurl plus
                // "advisory_crop_stage.php?category_id=3".
                loadlist(apiurl + "advisory_crop_stage.php?category_id=" + categoryid, CROP_STAGE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        crop_stage_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt row.
                if (i == 0) {
                    resetpest();
                } else {
                    // Stage position i maps to stageidlist.get(i) because the prompt row was
                    // inserted into all three stage lists; with stages A and B, position 1 is A
                    // and position 2 is B.
                    subCategoryid = stageidlist.get(i);
                    subcatname = stagelist.get(i);
                    // The pest request carries both the current categoryid and the chosen stage
                    // id. Once the pests arrive, the pest spinner selects its first row and the
                    // first pest is shown at once.
                    loadlist(apiurl + "advisory_pest.php?category_id=" + categoryid + "&crop_stage_id=" + subCategoryid, PEST);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        pest_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Pest lists have no prompt row, so position 0 is a real pest, and its picture and
                // the question appear as soon as the list arrives.
                pestid = pestidlist.get(i);
                pestname = pestlist.get(i);
                Picasso.with(PestSolution.this).load(pestimage.get(i)).into(pest_image);
                pest_image.setVisibility(View.VISIBLE);
                confirm_label.setVisibility(View.VISIBLE);
                pest_yes.setVisibility(View.VISIBLE);
                // Click is hidden again on every new pest choice, so it appears only after Yes has
                // been pressed for the pest now selected.
                pest_click.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        pest_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes only reveals Click and sets no state, because the chosen pest is already
                // stored in the fields.
                pest_click.setVisibility(View.VISIBLE);
            }
        });

        pest_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All six values are set by the time this runs: Click becomes visible only after a
                // pest selection, and that follows a category selection and a real stage
                // selection.
                Intent intent = new Intent(PestSolution.this, SolutionActivity.class);
                intent.putExtra("categoryid", categoryid);
                intent.putExtra("categoryname", categoryname);
                intent.putExtra("subCategoryid", subCategoryid);
                intent.putExtra("subcatname", subcatname);
                intent.putExtra("pestid", pestid);
                intent.putExtra("pestname", pestname);
                startActivity(intent);
            }
        });

        // This starts the chain. When the response arrives, each automatic selection runs through
        // the listeners set above.
        loadlist(apiurl + "advisory_category.php", CATEGORY);
    }

    /**
     * Hides the pest picture, the question and both buttons, and empties the pest spinner.
     */
    private void resetpest() {
        // Only the views are reset here; pestid and pestname keep their values until the next pest
        // selection overwrites them.
        pest_image.setVisibility(View.GONE);
        confirm_label.setVisibility(View.GONE);
        pest_yes.setVisibility(View.GONE);
        pest_click.setVisibility(View.GONE);
        pest_type_spinner.setAdapter(null);
    }

    /**
     * GETs one list and reads its rows into three parallel lists: name, id and image_path+image.
     * An empty result, a JSON error or a network error goes to noresult.
     */
    private void loadlist(String url, final int which) {
        // A StringRequest built with only a URL and listeners issues a GET. Volley delivers both
        // callbacks on the main thread, so they can change views directly.
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Each response gets new lists, which are handed whole to showlist, so one load
                // never shares its lists with an earlier spinner.
                ArrayList<String> names = new ArrayList<>();
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<String> images = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(response);
                    // image_path is a prefix shared by every row: with "img/" and a row image of
                    // "a.png", the stored URL is "img/a.png".
                    String image_path = object.getString("image_path");
                    JSONArray result = object.getJSONArray("result");
                    // Every row is parsed before the count check, and a missing name, id or image
                    // key throws JSONException, so one bad row discards the whole list.
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject obj = result.getJSONObject(i);
                        names.add(obj.getString("name"));
                        ids.add(obj.getString("id"));
                        images.add(image_path + obj.getString("image"));
                    }
                    if (result.length() > 0) {
                        showlist(which, names, ids, images);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                noresult(which);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                noresult(which);
            }
        });

        // Each call creates a new request queue just for this request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Binds a loaded list to its spinner. Each spinner selects position 0 by itself.
     */
    private void showlist(int which, ArrayList<String> names, ArrayList<String> ids, ArrayList<String> images) {
        if (which == CATEGORY) {
            categorylist = names;
            categoryidlist = ids;
            categoryimage = images;
            // Categories have no prompt row, so the first category is selected on arrival and its
            // stages load straight away.
            category_spinner.setAdapter(new PestProblemAdapter(this, R.layout.question_adapter, categorylist, categoryidlist, categoryimage));
        } else if (which == CROP_STAGE) {
            // Row 0 is the prompt, with id "0" and no image.
            names.add(0, crop_stage_label.getText().toString());
            // The id "0" and the null image only fill the slot so that the three lists keep the
            // same indexes; the stage listener never reads them, because it handles position 0 on
            // its own.
            ids.add(0, "0");
            images.add(0, null);
            stagelist = names;
            stageidlist = ids;
            stageimage = images;
            // SpinnerAdapter gets only the names and images; the ids stay in stageidlist, where
            // the stage listener reads them.
            crop_stage_spinner.setAdapter(new SpinnerAdapter(this, R.layout.spinner_layout, stagelist, stageimage));
        } else {
            pestlist = names;
            pestidlist = ids;
            pestimage = images;
            // The pest spinner then selects position 0 on its own, which runs the pest listener
            // with the first pest.
            pest_type_spinner.setAdapter(new PestTypeAdapter(this, R.layout.question_adapter, pestlist, pestidlist, pestimage));
        }
    }

    /**
     * Shows "no result found" and leaves the pickers from the failed one onward empty.
     */
    private void noresult(int which) {
        // The toast text is the same English text whatever the chosen language.
        Toast.makeText(getApplicationContext(), "no result found", Toast.LENGTH_LONG).show();
        // A failed category load changes no spinner. After a failed stage load the pest row needs
        // no reset here, because the category listener reset it before the stages were requested.
        if (which == CROP_STAGE) {
            crop_stage_spinner.setAdapter(null);
        } else if (which == PEST) {
            resetpest();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each language's six titles lead, in order, to the About Us, Contact, Team, Citation,
        // Privacy and Legal screens. A title that matches no branch only closes the drawer.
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
        }
        else if (item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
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
        } else if (item.toString() == "Citation") {
            startActivity(new Intent(getApplicationContext(), CitationActivity.class));
        } else if (item.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf") {
            startActivity(new Intent(getApplicationContext(), PrivaceActivity.class));
        } else if (item.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
            startActivity(new Intent(getApplicationContext(), LegalActivity.class));
        }
        // The drawer closes after every pick, matched or not, and returning true marks the item as
        // handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
