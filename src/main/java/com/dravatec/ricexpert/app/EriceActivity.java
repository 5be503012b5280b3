/*
 * Shows a seller information screen. onCreate reads the language from the starting intent, fills
 * the drawer menu from the matching title array, and calls loadinfo, which fetches two headings
 * and two descriptions from a per-language endpoint into the views. A tap on the showcase area
 * goes through salesCrop: it opens SalesActivity only when the session holds both a user id and an
 * OTP value, and otherwise saves a crop_sale marker and opens OTP. The purchase button opens
 * PurchaseActivity, and drawer picks are routed by title text in onNavigationItemSelected. Every
 * handler reads the lang field set in onCreate.
 */
package com.dravatec.ricexpert.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bluejamesbond.text.DocumentView;
import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EriceActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set by the network callback in loadinfo; the four text fields hold the last parsed server
     * values, and url and response are not read anywhere in this class.
     */
    String lang,uid,information,response,oprinformation,info_heading,opr_heading,infourl,url;
    JSONObject result;
    SessionManagement session;
    DocumentView info_description,opr_description;
    TextView info_head,opr_head;
    /**
     * Name of the private preference file used both to read a saved language and to store the
     * crop_sale marker in salesCrop.
     */
    public static final String mypreference = "mypref";
    /**
     * The four title arrays are parallel: each has six entries in the order of menu_items_english,
     * and the same index in every array leads to the same screen in onNavigationItemSelected.
     */
    String menu_items_oriya[] = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38","\u0b1f\u0b3f\u0b2e\u0b4d","\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24","\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e","\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String menu_items_english[] = {"About Us", "Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String menu_items_hindi[] = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902", "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902","\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923","\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f","\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String menu_items_asami[] = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7", "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995","\u09a6\u09b2","Citation ","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ","\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erice);
        LinearLayout showcase = (LinearLayout) findViewById(R.id.showcase);
        LinearLayout purchase_btn = (LinearLayout) findViewById(R.id.purchase_btn);

        info_head=(TextView)findViewById(R.id.infohead);
        opr_head=(TextView)findViewById(R.id.oprhead);
        info_description =(DocumentView)findViewById(R.id.infodesc);
        opr_description =(DocumentView)findViewById(R.id.opr);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        // Hides the default title so only the toolbar's own views, such as the search and home
        // icons, show.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView search=(ImageView)toolbar.findViewById(R.id.img_search);
        ImageView home=(ImageView)toolbar.findViewById(R.id.img_home);
        search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(EriceActivity.this, SearchActivity.class);
                startActivity(i);
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the back stack, the activities
                // above it are removed rather than a second copy being stacked.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
        SharedPreferences sp = this.getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // This read is replaced on the next lines by the intent extra, so the preference value
        // only stands if the code is changed.
        lang = sp.getString("key_name", "No Data found");
        Bundle bundle = getIntent().getExtras();
        // The intent extra decides the language. The starting intent must have extras holding
        // "language", or getExtras returns null or lang stays null, and the equals calls below
        // then throw a NullPointerException.
        lang = bundle.getString("language");
        showcase.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every branch calls salesCrop, so the tap starts the same sign-in check for any
                // language.
                if(lang.equals("English")){
                    salesCrop();
                }else if(lang.equals("hindi")){
                    salesCrop();
                }
                else{
                    salesCrop();
                }

            }
        });
        purchase_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // All three branches build the same intent, so PurchaseActivity receives the
                // current lang whatever its value.
                if(lang.equals("English")){
                    Intent intent = new Intent(EriceActivity.this, PurchaseActivity.class);
                    intent.putExtra("language", lang);
                    startActivity(intent);
                }else if(lang.equals("hindi")){
                    Intent intent = new Intent(EriceActivity.this, PurchaseActivity.class);
                    intent.putExtra("language", lang);
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent(EriceActivity.this, PurchaseActivity.class);
                    intent.putExtra("language", lang);
                    startActivity(intent);
                }

            }
        });
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens for drawer open and close, and syncState then matches the toolbar's
        // drawer icon to the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // Only "English", "hindi" and "asami" are matched exactly. Any other value, for example
        // "oriya" or a misspelling, falls to the oriya titles; for instance lang = "hindi" adds
        // the six entries of menu_items_hindi in array order.
        if(lang.equals("English")){
            for (int i=0; i<menu_items_english.length; i++) {
                // menu.add(CharSequence) gives the item no id, which is why clicks are later
                // matched by title.
                menu.add(menu_items_english[i]);
            }
        }else if(lang.equals("hindi")){
            for (int i=0; i<menu_items_hindi.length; i++) {
                menu.add(menu_items_hindi[i]);
            }
        }
        else if(lang.equals("asami")){
            for (int i=0; i<menu_items_asami.length; i++) {
                menu.add(menu_items_asami[i]);
            }
        }else {
            for (int i = 0; i < menu_items_oriya.length; i++) {
                menu.add(menu_items_oriya[i]);
            }
        }
        NavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity itself is registered as the listener, so clicks are handled by the
        // onNavigationItemSelected method below, not by the anonymous listener built just above.
        navigationView.setNavigationItemSelectedListener(this);

        loadinfo();

    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        // Items are told apart by their title text, not by id, because menu.add gives no ids. Each
        // literal here must stay character-for-character equal to its entry in the title arrays,
        // including the trailing spaces on two Assamese entries.
        if (item.toString()=="About Us"){
            Intent intent = new Intent(this.getApplicationContext(), AboutUsActivity.class);
            this.startActivity(intent);
        }
        else  if (item.toString()=="Contact Us"){
            Intent intent = new Intent(this.getApplicationContext(), ContactActivity.class);
            this.startActivity(intent);
        }
        else if (item.toString()=="Team"){
            Intent intent = new Intent(this.getApplicationContext(), AllTeamActivity.class);
            this.startActivity(intent);
        }
        else if (item.toString()=="Citation"){
            Intent intent = new Intent(this.getApplicationContext(), CitationActivity.class);
            this.startActivity(intent);
        }else if (item.toString()=="Privacy Policy"){
            Intent intent = new Intent(this.getApplicationContext(), PrivaceActivity.class);
            this.startActivity(intent);
        }else if (item.toString()=="Legal Disclaimer"){
            Intent intent = new Intent(this.getApplicationContext(), LegalActivity.class);
            this.startActivity(intent);
        }else

            //Oriya language
            if (item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40"){
                Intent intent = new Intent(this.getApplicationContext(), AboutUsActivity.class);
                this.startActivity(intent);
            }
            else  if (item.toString()=="\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38"){
                Intent intent = new Intent(this.getApplicationContext(), ContactActivity.class);
                this.startActivity(intent);
            }
            else if (item.toString()=="\u0b1f\u0b3f\u0b2e\u0b4d"){
                Intent intent = new Intent(this.getApplicationContext(), AllTeamActivity.class);
                this.startActivity(intent);
            }
            else if (item.toString()=="\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){
                Intent intent = new Intent(this.getApplicationContext(), CitationActivity.class);
                this.startActivity(intent);
            }else if (item.toString()=="\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){
                Intent intent = new Intent(this.getApplicationContext(), PrivaceActivity.class);
                this.startActivity(intent);
            }else if (item.toString()=="\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){
                Intent intent = new Intent(this.getApplicationContext(), LegalActivity.class);
                this.startActivity(intent);
            }
            else
              //======hindi language

          if (item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902"){
            Intent intent = new Intent(this.getApplicationContext(), AboutUsActivity.class);
            this.startActivity(intent);
        }
        else  if (item.toString()=="\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902"){
            Intent intent = new Intent(this.getApplicationContext(), ContactActivity.class);
            this.startActivity(intent);
        }
        else if (item.toString()=="\u091f\u0940\u092e"){
            Intent intent = new Intent(this.getApplicationContext(), AllTeamActivity.class);
            this.startActivity(intent);
        }
        else if (item.toString()=="\u0909\u0926\u094d\u0927\u0930\u0923"){
            Intent intent = new Intent(this.getApplicationContext(), CitationActivity.class);
            this.startActivity(intent);
        }else if (item.toString()=="\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){
            Intent intent = new Intent(this.getApplicationContext(), PrivaceActivity.class);
            this.startActivity(intent);
        }else if (item.toString()=="\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){
            Intent intent = new Intent(this.getApplicationContext(), LegalActivity.class);
            this.startActivity(intent);
        }else
        //======assamese language
        if (item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7"){
            Intent intent = new Intent(this.getApplicationContext(), AboutUsActivity.class);
            this.startActivity(intent);
        }
        else  if (item.toString()=="\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995"){
            Intent intent = new Intent(this.getApplicationContext(), ContactActivity.class);
            this.startActivity(intent);
        }
        else if (item.toString()=="\u09a6\u09b2"){
            Intent intent = new Intent(this.getApplicationContext(), AllTeamActivity.class);
            this.startActivity(intent);
        }
        else if (item.toString()=="Citation "){
            Intent intent = new Intent(this.getApplicationContext(), CitationActivity.class);
            this.startActivity(intent);
        }else if (item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf "){
            Intent intent = new Intent(this.getApplicationContext(), PrivaceActivity.class);
            this.startActivity(intent);
        }else if (item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            Intent intent = new Intent(this.getApplicationContext(), LegalActivity.class);
            this.startActivity(intent);
        }

        // Runs after every click, including one whose title matched no branch, so the drawer
        // always closes; returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Decides where a showcase tap leads, using the user id and OTP values from
     * SessionManagement's stored user details.
     */
    private void salesCrop() {


        session = new SessionManagement(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        uid = user.get(SessionManagement.KEY_USRID);
        String phone = user.get(SessionManagement.KEY_OTP);

        // A missing OTP value sends the user to OTP even when a user id is present; only when both
        // are non-null does the flow reach SalesActivity.
        if (phone==null){

            SharedPreferences pref = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // Records in the shared preference file which action was in progress before OTP is
            // opened; the same key and value are written in both branches that open OTP.
            editor.putString("crop_sale", "sales");
            editor.commit();
            editor.apply();
            Intent intent = new Intent(getApplicationContext(), OTP.class);
            // OTP receives the fixed keyid "200" and the current language, identical to the
            // uid-null branch below.
            intent.putExtra("keyid", "200");
            intent.putExtra("language",lang);
            startActivity(intent);

        }else {

            if (uid==null){
                SharedPreferences pref = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("crop_sale", "sales");
                editor.commit();
                editor.apply();
                Intent intent = new Intent(getApplicationContext(), OTP.class);
                intent.putExtra("keyid", "200");
                intent.putExtra("language",lang);
                startActivity(intent);

            }else {
                // When both values exist, SalesActivity opens and this activity finishes, so going
                // back from sales does not return here.
                Intent salescrop = new Intent(this, SalesActivity.class);
                salescrop.putExtra("language", lang);
                startActivity(salescrop);
                finish();
            }
        }
    }
    /**
     * Fetches the seller texts for the current language and writes them into the two headings and
     * two descriptions. It creates a new Volley request queue on each call and shows a progress
     * dialog until a reply or error arrives.
     */
    public void loadinfo()
    {
        // Uses the same language rule as the drawer menu: three exact matches, and any other value
        // gets the oriya endpoint.
        if(lang.equals("English")){
            infourl="https://api.example/mobile_api/seller_info.php";
        }else if(lang.equals("hindi")){
            infourl="https://api.example/mobile_api/lang_hindi/seller_info.php";
        }else if(lang.equals("asami")){
            infourl="https://api.example/mobile_api/lang_asami/seller_info.php";
        }else{
            infourl="https://api.example/mobile_api/lang_odiya/seller_info.php";
        }

        // The last two arguments make the dialog determinate-off and non-cancelable, so the user
        // cannot dismiss it and must wait for one of the callbacks below to hide it.
        final ProgressDialog loading = ProgressDialog.show(this, "","Loading Category...",false,false);
        StringRequest stringRequest = new StringRequest(infourl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects a body like {"result": {"info_head": …, "opr_head": …,
                            // "info_desc": …, "opr_desc": …}}; getJSONObject and getString throw
                            // JSONException if a key is missing.
                            JSONObject json = new JSONObject(response);
                            result = json.getJSONObject("result");

                            info_heading=result.getString("info_head");
                            opr_heading=result.getString("opr_head");
                            information=result.getString("info_desc");
                            oprinformation=result.getString("opr_desc");
                            // The views are updated only after all four values were read, so a
                            // reply missing any key leaves every view unchanged, though fields
                            // read before the missing key keep their new values.
                            info_description.setText(information);
                            opr_description.setText(oprinformation);
                            info_head.setText(info_heading);
                            opr_head.setText(opr_heading);


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The parse error message is shown to the user in a long toast.
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Placed after the try/catch so the dialog is hidden both when parsing
                        // succeeds and when it fails.
                        loading.hide();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures come here instead of onResponse; the error is
                        // logged and toasted, and the dialog is hidden so the screen is not left
                        // blocked.
                        VolleyLog.d("TAG", "Error: " + error.getMessage());
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        loading.hide();
                    }
                });

        // Adding request to the queue
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
