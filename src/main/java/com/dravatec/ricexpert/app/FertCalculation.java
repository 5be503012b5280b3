/*
 * Shows the instructions for the fertilizer calculator in one of four languages, with a button
 * that opens the calculator. onCreate inflates the layout and wires the toolbar's search and home
 * icons. It then reads a language key from the launching intent, which sets the heading,
 * description and button text and picks which of four six-label arrays fills the navigation
 * drawer. Each drawer tap comes back to onNavigationItemSelected, which matches the tapped title
 * against the same literals to pick an info screen, then closes the drawer.
 */
package com.dravatec.ricexpert.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bluejamesbond.text.DocumentView;
import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;

/**
 * onCreate registers the activity itself as the drawer's selection listener, so every drawer tap
 * lands in its onNavigationItemSelected.
 */
public class FertCalculation extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Drawer labels for the fallback branch of onCreate, used for any key that is not exactly
     * English, hindi or asami. Order matters: entry n routes to the same screen as entry n of
     * menu_items_english, because onNavigationItemSelected tests these exact literals.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d", "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    /**
     * Reference order for all four arrays: About Us, Contact Us, Team, Citation, Privacy Policy
     * and Legal Disclaimer lead to AboutUsActivity, ContactActivity, AllTeamActivity,
     * CitationActivity, PrivaceActivity and LegalActivity.
     */
    String[] menu_items_english = {"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    /**
     * Used when lang is exactly "hindi". Each label must stay identical to the literal tested in
     * onNavigationItemSelected, or tapping it opens nothing.
     */
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902", "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902", "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923", "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    /**
     * The fourth entry is the same "Citation" literal as the English array, so a tap on it is
     * caught by the English Citation branch and still opens CitationActivity.
     */
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7", "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2", "Citation", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf", "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};
    /**
     * Language key for this screen, set in onCreate and compared case-sensitively; for example
     * "Hindi" with a capital does not equal "hindi" and falls through to the menu_items_oriya
     * fallback.
     */
    String lang;
    TextView Fert_head;
    DocumentView Fert_Desc;
    Button Proceed;

    SessionManagement session;
    String uid;
    /**
     * Name of the SharedPreferences file; onCreate opens the same name through a separate "mypref"
     * literal, so the two must change together.
     */
    public static final String mypreference = "mypref";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which return null until the layout is
        // inflated.
        setContentView(R.layout.activity_fert_calculation);


        // Each cast must match the view type declared in the layout, or a ClassCastException is
        // thrown here; fert_desc is a DocumentView, so its text goes through that library's
        // setText.
        Proceed = (Button) findViewById(R.id.proceed_fert);
        Fert_head = (TextView) findViewById(R.id.fert_head);
        Fert_Desc = (DocumentView) findViewById(R.id.fert_desc);
        Toolbar toolbar = findViewById(R.id.toolbar_home);
        // setSupportActionBar must run first, since getSupportActionBar returns this
        // toolbar-backed bar only afterwards; the title is then hidden, leaving only the toolbar's
        // own child views.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Both icons are children of the toolbar, so the lookup is scoped to the toolbar instead
        // of the whole layout.
        ImageView toolbar_search =  (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView toolbar_home =  (ImageView) toolbar.findViewById(R.id.img_home);

        toolbar_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is the context here, so SearchActivity opens on top of this screen
                // and Back returns to it.
                Intent intent = new Intent(FertCalculation.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        toolbar_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, if a HomeActivity is already in the back stack, every activity
                // above it, this one included, is finished, so Back from Home does not come back
                // here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        /* preferences */
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("mypref", MODE_PRIVATE);
        lang = preferences.getString("key_name", "No Data found");
        Bundle extra = getIntent().getExtras();
        // The launching intent must carry extras with a "language" string. Its value replaces the
        // preference read just above and decides every branch below.
        lang = extra.getString("language");

         /* nav bar */
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as drawer listener makes its toolbar icon follow the drawer
        // opening and closing. syncState then sets the icon to match the drawer's current state,
        // for example after a restore with the drawer open.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Labels are added in code rather than from a menu resource, so the drawer content follows
        // lang.
        Menu menu = navigationView.getMenu();
        // English leaves the button, heading and description as the layout inflated them and only
        // fills the drawer; the three other branches overwrite all three texts.
        if(lang.equals("English")){
            for(int i=0;i<menu_items_english.length;i++)
            {
                // menu.add appends, so the drawer lists labels in array order.
                menu.add(menu_items_english[i]);
            }

        }
        else if(lang.equals("hindi")){

            Proceed.setText("\u0906\u0917\u0947 \u092c\u0922\u0947\u0902");
            // setTextSize with a bare float is in scaled pixels, so 18 follows the user's
            // font-size setting. Every non-English branch applies it to both the button and the
            // heading.
            Proceed.setTextSize(18);
            Fert_head.setText("\u0909\u0930\u094d\u0935\u0930\u0915 \u0917\u0923\u0928\u093e \u0915\u093e \u092a\u094d\u0930\u092f\u094b\u0917 \u0915\u0948\u0938\u0947 \u0915\u0930\u0947\u0902");
            Fert_head.setTextSize(18);
            Fert_Desc.setText("\u0967. '\u095e\u0930\u094d\u091f\u093f\u0932\u093e\u0907\u095b\u0930 \u0915\u0947\u0932\u094d\u0915\u0941\u0932\u0947\u091f\u0930 \u0915\u0947 \u0932\u093f\u090f \u0928\u093f\u0930\u094d\u0926\u0947\u0936&gt; \u0909\u0930\u094d\u0935\u0930\u0915 \u0917\u0923\u0928\u093e \u0915\u094b \u091f\u0948\u092a \u0915\u0930\u0947\u0902\u0902\n\n\u0968. \u0921\u094d\u0930\u093e\u092a \u0921\u093e\u0909\u0928 \u092e\u0947\u0928\u0942 \u092e\u0947\u0902 \u0938\u0947 \u091a\u093e\u0935\u0932 \u092a\u093e\u0930\u093f\u0938\u094d\u0925\u093f\u0924\u0915\u0940 \u091c\u0948\u0938\u0947- \u0938\u0902\u0915\u0930 \u0915\u093f\u0936\u094d\u092e\u0947\u0902, \u0938\u093f\u0902\u091a\u093f\u0924 \u0916\u0930\u0940\u092b, \u0938\u093f\u0902\u091a\u093f\u0924 \u0930\u092c\u093f, \u0935\u0930\u094d\u0937\u093e\u0906\u0927\u093e\u0930\u093f\u0924 \u0928\u093f\u091a\u0932\u0940 \u092d\u0942\u092e\u093f, \u0935\u0930\u094d\u0937\u093e\u0906\u0927\u093e\u0930\u093f\u0924 \u0909\u092a\u0930\u0940 \u092d\u0942\u092e\u093f, \u091c\u0932\u092e\u0917\u094d\u0928 \u0924\u0925\u093e \u092c\u093e\u095d \u092a\u094d\u0930\u092d\u093e\u0935\u093f\u0924 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902\n\n\u0969. \u092a\u0942\u0930\u094d\u0935 \u092a\u094d\u0930\u0926\u0930\u094d\u0936\u093f\u0924 \u0909\u0930\u094d\u0935\u0930\u0915 \u0915\u0940 \u092e\u093e\u0924\u094d\u0930\u093e \u0906\u0935\u0936\u094d\u092f\u0915\u0924\u093e \u0905\u0928\u0941\u0930\u0942\u092a \u0928\u093e \u0939\u094b\u0928\u0947 \u092a\u0930 \u090f\u0928_\u092a\u0940_\u0915\u0947_ \u0915\u094b \u092d\u0930\u0947\u0902\n\n\u096a. \u0938\u0942\u091a\u093f \u092e\u0947\u0902 \u0938\u0947 \u092b\u0938\u0932 \u091a\u0930\u0923 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902 \u091c\u094b \u091a\u093e\u0935\u0932 \u0915\u0947 \u092a\u093e\u0930\u093f\u0938\u094d\u0925\u093f\u0924\u093f\u0915\u0940 \u0938\u0947 \u0938\u092e\u094d\u092c\u0928\u094d\u0927\u093f\u0924 \u0939\u0948\n\n\u096b. \u0905\u092a\u0928\u093e \u0915\u094d\u0937\u0947\u0924\u094d\u0930 \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902 \u0924\u0925\u093e \u092f\u0942\u0928\u093f\u091f \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902 \n\n\u096c. \u0915\u094d\u0937\u0947\u0924\u094d\u0930 \u0924\u0925\u093e \u092f\u0942\u0928\u093f\u091f \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0928\u0947 \u0915\u0947 \u092a\u0936\u094d\u091a\u093e\u0924 \u0921\u094d\u0930\u093e\u092a-\u0921\u093e\u0909\u0928 \u092e\u0947\u0928\u0942 \u092e\u0947\u0902 \u0938\u0947 \u0917\u094d\u0930\u0947\u0921 \u0915\u093e \u091a\u092f\u0928 \u0915\u0930\u0947\u0902\n\n\u096d. \u0906\u0917\u0947 \u092c\u0922\u0947\u0902 \u092c\u091f\u0928 \u092a\u0930 \u091f\u0948\u092a \u0915\u0930\u0947\u0902 \n\n");
            for(int i=0;i<menu_items_hindi.length;i++)
            {
                menu.add(menu_items_hindi[i]);
            }
        }
        else if(lang.equals("asami")) {

            Proceed.setText("\u0986\u0997\u09ac\u09be\u09a2\u09bc\u0995");
            Proceed.setTextSize(18);
            Fert_head.setText("\u0995\u09c7\u09a8\u09c7\u0995\u09c8 \u09b8\u09be\u09f0\u09f0 \u0997\u09a3\u0995 \u09af\u09a8\u09cd\u09a4\u09cd\u09f0 \u09ac\u09cd\u09af\u09f1\u09b9\u09be\u09f0 \u0995\u09f0\u09bf\u09ac");
            Fert_head.setTextSize(18);
            // Steps in these description strings are split by blank lines written as \n\n inside
            // one string.
            Fert_Desc.setText("\u09e7. \u201c\u0997\u09a3\u0995 \u09af\u09a8\u09cd\u09a4\u09cd\u09f0\u099f\u09cb\u09a4\u201d \u099f\u09bf\u09aa\u09be \u09ae\u09be\u09f0\u09bf \u09a7\u09f0\u0995\u0964 \n\n\u09e8. \u09a7\u09be\u09a8\u09f0 \u09aa\u09f0\u09bf\u09f1\u09c7\u09b6\u099f\u09cb \u099c\u09be\u09b2\u09bf\u0995\u09be\u0996\u09a8\u09f0 \u09aa\u09f0\u09be \u09a8\u09bf\u09f0\u09cd\u09ac\u09be\u099a\u09a8 \u09af\u09c7\u09a8\u09c7 \u2013 \u09ac\u09f0\u09cd\u09a3\u09b8\u0982\u0995\u09f0, \u099c\u09b2\u09b8\u09bf\u099e\u09cd\u099a\u09bf\u09a4 \u0996\u09be\u09f0\u09bf\u09ab, \u099c\u09b2\u09b8\u09bf\u099e\u09cd\u099a\u09bf\u09a4 \u0996\u09be\u09f0\u09bf\u09ab, \u099c\u09b2\u09b8\u09bf\u099e\u09cd\u099a\u09bf\u09a4 \u09f0\u09be\u09ac\u09bf, \u099c\u09b2\u09b8\u09bf\u099e\u09cd\u099a\u09bf\u09a8 \u09a8\u0995\u09f0\u09be \u0995\u09ae \u09ae\u09be\u099f\u09bf \u0986\u09a6\u09bf\u0964 \n\n\u09e9. \u09a8\u09be\u0987\u099f\u09cd\u09f0\u099c\u09c7\u09a8, \u09ab\u099a\u09ab\u09f0\u09be\u099a \u0986\u09f0\u09c1 \u09aa\u099f\u09be\u099a\u09bf\u09df\u09be\u09ae\u09f0 \u09aa\u09f0\u09bf\u09ae\u09be\u09a3\u099f\u09cb \u09aa\u09c2\u09f0\u09a3 \u0995\u09f0\u09bf \u09a6\u09bf\u09df\u0995 \u09af\u09a6\u09bf\u09b9\u09c7 \u098f\u0987\u0996\u09bf\u09a8\u09bf \u0985\u09ac\u09bf\u0995\u09b2\u09cd\u09aa\u09bf\u09a4 \u09ae\u09be\u09a8 \u09b9\u09df\u0964\n\n\u09ea. \u09ea\u09be\u09b2\u09bf\u0995\u09be\u0996\u09a8\u09f0 \u09aa\u09f0\u09be \u09b6\u09b8\u09cd\u09af\u09f0 \u09aa\u09f0\u09cd\u09af\u09cd\u09af\u09be\u09df\u099f\u09cb \u09ac\u09be\u099a\u09bf\u09b2\u0993\u0995 \u09af\u09c7\u09a8\u09c7 \u09ae\u09c2\u09b2\u0997\u09a4 \u09ac\u09be \u09ae\u09be\u099f\u09bf\u09a4 \u09a6\u09bf\u09df\u09be\u09a4 \u09aa\u09f0\u09bf\u09ae\u09be\u09a3, \u09aa\u09cd\u09f0\u09a5\u09ae \u099f\u09aa \u09a1\u09cd\u09f0\u09c7\u099a\u09bf\u0982 , \u09a6\u09cd\u09ac\u09bf\u09a4\u09c0\u09df \u099f\u09aa \u09a1\u09cd\u09f0\u09c7\u099a\u09bf\u0982 \u0986\u09a6\u09bf\u0964\n\n\u09eb. \u09b6\u09b8\u09cd\u09af\u09f0 \u09aa\u09f0\u09cd\u09af\u09cd\u09af\u09be\u09df \u09a8\u09bf\u09f0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09f0\u09be\u09f0 \u09aa\u09be\u099a\u09a4 \u09aa\u09f0\u09bf\u09ae\u09be\u09a3\u099f\u09cb \u09a8\u09bf\u09f0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09f0\u0995\u0964 \n\n\u09ec. \u09ae\u09be\u099f\u09bf \u0995\u09be\u09b2\u09bf\u099f\u09cb \u0986\u09a8\u09cd\u09a4\u09f0\u09cd\u09ad\u09c2\u0995\u09cd\u09a4 \u0995\u09f0\u09bf \u098f\u0995\u0995\u099f\u09cb \u09ac\u09be\u099a\u09bf \u09b2\u0993\u0995.\n\n\u09ed. \u09ae\u09be\u099f\u09bf\u0995\u09be\u09b2\u09bf \u0986\u09f0\u09c1  \u098f\u0995\u0995\u099f\u09cb \u09a8\u09bf\u09f0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09f0\u09f0\u09be \u09aa\u09be\u099a\u09a4 \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09f0 \u09aa\u09f0\u09be \u09ae\u09be\u09a4\u09cd\u09f0\u09be\u099f\u09cb \u09a8\u09bf\u09f0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09f0\u0995 \u0964 \n\n\u09ee. \u099c\u09ae\u09be \u0995\u09f0\u09be \u09ac\u09c1\u099f\u09be\u09ae\u099f\u09cb \u099f\u09bf\u09aa\u09bf \u09a6\u09bf\u09df\u0995\u0964 \n\n\u09ef. \u09aa\u09cd\u09f0\u09df\u09cb\u099c\u09a8\u09c0\u09df \u09b8\u09be\u09f0\u09f0 \u09aa\u09f0\u09bf\u09ae\u09be\u09a3\u0996\u09bf\u09a8\u09bf \u09aa\u09f0\u09cd\u09a6\u09be\u09a4 \u099c\u09bf\u09b2\u09bf\u0995\u09bf \u0989\u09a0\u09bf\u09ac\u0964 \n\n");

            for(int i=0;i<menu_items_asami.length;i++)
            {
                menu.add(menu_items_asami[i]);
            }

        }

        else {
            // Fallback for any key not matched above, including a misspelled or differently cased
            // one; for example lang "Asami" fails equals("asami") and lands here with
            // menu_items_oriya.
            Proceed.setText("\u0b06\u0b17\u0b15\u0b41 \u0b2c\u0b22\u0b28\u0b4d\u0b24\u0b41 ");
            Proceed.setTextSize(18);
            Fert_head.setText("\u0b30\u0b3e\u0b38\u0b3e\u0b5f\u0b28\u0b3f\u0b15 \u0b38\u0b3e\u0b30\u0b30 \u0b39\u0b3f\u0b38\u0b3e\u0b2c \u0b15\u0b3f\u0b2a\u0b30\u0b3f \u0b15\u0b30\u0b3f\u0b2c\u0b47");
            Fert_head.setTextSize(18);
            Fert_Desc.setText("\u0b67\u0964 \u0b38\u0b3e\u0b30\u0b30 \u0b39\u0b3f\u0b38\u0b3e\u0b2c \u0b09\u0b2a\u0b30\u0b47 \u0b39\u0b3e\u0b24 \u0b30\u0b16\u0b28\u0b4d\u0b24\u0b41 \u0964 \n\n\u0b68\u0964 \u0b24\u0b33 \u0b24\u0b3e\u0b32\u0b3f\u0b15\u0b3e\u0b17\u0b41\u0b21\u0b3f\u0b15 \u0b2e\u0b27\u0b4d\u0b5f\u0b30\u0b41 \u0b27\u0b3e\u0b28 \u0b1a\u0b3e\u0b37\u0b30 \u0b2a\u0b30\u0b3f\u0b2c\u0b47\u0b36, \u0b2f\u0b47\u0b2a\u0b30\u0b3f\u0b15\u0b3f \u0b1c\u0b33\u0b38\u0b47\u0b1a\u0b3f\u0b24 \u0b16\u0b30\u0b3f\u0b2b, \u0b1c\u0b33\u0b38\u0b47\u0b1a\u0b3f\u0b24 \u0b30\u0b2c\u0b3f, \u0b2c\u0b30\u0b4d\u0b37\u0b3e\u0b36\u0b4d\u0b30\u0b3f\u0b24 \u0b22\u0b3f\u0b2a\u0b1c\u0b2e\u0b3f \u0b07\u0b24\u0b4d\u0b5f\u0b3e\u0b26\u0b3f \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41 \u0964\n\n\u0b69\u0964 \u0b2f\u0b26\u0b3f \u0b2f\u0b2c\u0b15\u0b4d\u0b37\u0b3e\u0b30\u0b1c\u0b3e\u0b28-\u0b2b\u0b38\u0b2b\u0b30\u0b38-\u0b2a\u0b4b\u0b1f\u0b3e\u0b38\u0b3f\u0b5f\u0b2e\u0b30 \u0b2e\u0b3e\u0b24\u0b4d\u0b30\u0b3e \u0b2d\u0b3f\u0b28\u0b4d\u0b28 \u0b39\u0b4b\u0b07\u0b25\u0b3e\u0b0f \u0b0f\u0b39\u0b3e\u0b15\u0b41 \u0b20\u0b3f\u0b15 \u0b15\u0b30\u0b3f \u0b2a\u0b42\u0b30\u0b23 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41 \u0964\u0b6a\u0964 \u0b24\u0b33 \u0b24\u0b3e\u0b32\u0b3f\u0b15\u0b3e \u0b2e\u0b27\u0b4d\u0b5f\u0b30\u0b41 \u0b2b\u0b38\u0b32 \u0b05\u0b2c\u0b38\u0b4d\u0b25\u0b3e, \u0b2f\u0b47\u0b2a\u0b30\u0b3f\u0b15\u0b3f \u0b2e\u0b42\u0b33\u0b38\u0b3e\u0b30, \u0b25\u0b4b\u0b21\u0b38\u0b3e\u0b30, \u0b2a\u0b3f\u0b32\u0b38\u0b3e\u0b30 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41 \n\n\u0b6b\u0964 \u0b2b\u0b38\u0b32 \u0b05\u0b2c\u0b38\u0b4d\u0b25\u0b3e \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b3f\u0b2c\u0b3e \u0b2a\u0b30\u0b47 \u0b38\u0b3e\u0b30\u0b30 \u0b2e\u0b3e\u0b24\u0b4d\u0b30\u0b3e \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41 \u0964 \n\n\u0b6c\u0964 \u0b15\u0b4d\u0b37\u0b47\u0b24\u0b4d\u0b30\u0b2b\u0b33 \u0b0f\u0b2c\u0b02 \u0b0f\u0b15\u0b15 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41 \u0964 \n\n\u0b6d\u0964 \u0b15\u0b4d\u0b37\u0b47\u0b24\u0b4d\u0b30\u0b2b\u0b33 \u0b0f\u0b2c\u0b02 \u0b0f\u0b15\u0b15 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b3f\u0b2c\u0b3e \u0b2a\u0b30\u0b47 \u0b28\u0b3f\u0b2e\u0b4d\u0b28 \u0b24\u0b3e\u0b32\u0b3f\u0b15\u0b3e \u0b2e\u0b27\u0b4d\u0b5f\u0b30\u0b41 \u0b17\u0b4d\u0b30\u0b47\u0b21 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41 \u0964\n\n\u0b6e\u0964 \u0b15\u0b4d\u0b32\u0b3f\u0b15 \u0b2c\u0b1f\u0b28 \u0b09\u0b2a\u0b30\u0b47 \u0b39\u0b3e\u0b24 \u0b30\u0b16\u0b28\u0b4d\u0b24\u0b41 \u0964\n\n\u0b6f\u0964 \u0b38\u0b3e\u0b30\u0b30 \u0b05\u0b28\u0b41\u0b2e\u0b4b\u0b26\u0b3f\u0b24 \u0b2e\u0b3e\u0b24\u0b4d\u0b30\u0b3e \u0b0f\u0b2c\u0b02 \u0b17\u0b4d\u0b30\u0b47\u0b21 \u0b2a\u0b4d\u0b30\u0b26\u0b30\u0b4d\u0b36\u0b3f\u0b24 \u0b39\u0b47\u0b2c\u0964");

            for(int i=0;i<menu_items_oriya.length;i++)
            {
                menu.add(menu_items_oriya[i]);
            }

        }
        NavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener = new NavigationView.OnNavigationItemSelectedListener(){
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                drawer.closeDrawers();
                return true;

            }};
        // Passing the activity sends every drawer tap to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        Proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the calculator with a plain intent that carries no extras; this screen
                // stays on the back stack beneath it.
                Intent intent = new Intent(FertCalculation.this, FertCalculatorActivity.class);
                startActivity(intent);
            }
        });
    }







    /**
     * Runs for each drawer tap and tests the title against the literals of 24 branches in an
     * else-if chain, so at most one screen starts. It then closes the drawer and returns true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Matching goes only by the title text.
             // The == operator compares String references, not their contents. A branch matches
             // only when the item's title is the very String object added in onCreate.
             // Compile-time constants like these literals are interned by Java, so every
             // occurrence of the same literal is the same object. A label built or copied at
             // runtime with equal text would match no branch, and the drawer would just close.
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
        // Looked up again because the drawer in onCreate was a local variable; closing toward the
        // start edge happens whether or not any branch matched.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        // Returning true marks the tap as handled and lets the NavigationView show the item as
        // selected.
        return true;

    }
}
