/*
 * Shows an expert-consultation screen with a toolbar and a navigation drawer whose six entries are
 * built in the language passed by the launching intent. onCreate reads the "language" extra into
 * lang, wires the toolbar's search and home icons, attaches the drawer toggle and fills the drawer
 * menu from one of four label arrays. Tapping an entry reaches onNavigationItemSelected, which
 * matches the label text to one of six activities and then closes the drawer. onBackPressed closes
 * an open drawer before allowing normal back navigation.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;

public class ConsultExpertActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Language key taken from the launching intent; it decides which label array fills the drawer
     * in onCreate.
     */
    String lang;

    /**
     * The four label arrays each hold six entries in the same order: about, contact, team,
     * citation, privacy, legal. onNavigationItemSelected depends on this order, so an entry
     * changed here must also change in the matching branch there.
     */
    String[] menu_items_english = new String[]{"About Us", "Contact Us", "Team", "Citation", "Privacy Policy", "Legal Disclaimer"};
    String[] menu_items_hindi = new String[]{"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902",
            "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902",
            "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923",
            "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f",
            "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_oriya = new String[]{"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40",
            "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d",
            "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e",
            "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_asami = new String[]{"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7",
            "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2", "Citation",
            "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf",
            "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};
    /**
     * Name of the private SharedPreferences file read in onCreate.
     */
    public static final String mypreference = "mypref";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_expert);
        Toolbar toolbar = findViewById(R.id.toolbar_home);
        ImageView img_search = toolbar.findViewById(R.id.img_search);
        ImageView img_home = toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences preferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // The stored value read here is replaced straight away by the intent extra below.
        lang = preferences.getString("key_name", "No Data found");
        Bundle bundle = getIntent().getExtras();
        // Callers must start this activity with a "language" string extra, because lang is
        // compared with equals in the menu-building branch further down.
        lang = bundle.getString("language");
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(intent);
                // Search finishes this screen, so back from the search screen does not return
                // here.
                finish();
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, if a HomeActivity is already in the task, the activities above
                // it (this one included) are removed and that instance comes to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toolbar's drawer indicator match whether the drawer is currently
        // open or closed.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu  = navigationView.getMenu();
        // The language match is exact and case-sensitive: "English", "hindi" and "asami" each
        // choose their own array. Any other value, such as "Hindi" or "english", falls to the last
        // branch and shows menu_items_oriya.
        if (lang.equals("English")) {
            for (int i = 0; i< menu_items_english.length; i++) {
                // menu.add(title) creates an item whose label is the array string;
                // onNavigationItemSelected later identifies the item by that text.
                menu.add(menu_items_english[i]);
            }
        }else if(lang.equals("hindi")){
            for (int i=0;i<menu_items_hindi.length;i++)
            {
                menu.add(menu_items_hindi[i]);
            }
        }else if(lang.equals("asami")){
            for (int i=0; i< menu_items_asami.length;i++)
            {
                menu.add(menu_items_asami[i]);
            }
        }else {
            for (int i=0;i < menu_items_oriya.length; i++) {
                menu.add(menu_items_oriya[i]);
            }
        }
        NavigationView.OnNavigationItemSelectedListener navItemListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity itself is registered as the listener, so drawer taps run
        // onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        // The drawer is looked up again here instead of being kept in a field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open start-side drawer and stays on this screen; only a second
        // press, with the drawer shut, runs the default back behaviour.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Dispatch compares the item's label text against each label string. Each language's six
        // labels map in array order to AboutUsActivity, ContactActivity, AllTeamActivity,
        // CitationActivity, PrivaceActivity and LegalActivity. For example, the fourth English
        // item "Citation" starts CitationActivity.
        if(item.toString() == "About Us"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }else if(item.toString() == "Contact Us"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }else if(item.toString() == "Team"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }else if(item.toString() == "Citation"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }else if(item.toString() == "Privacy Policy"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }else if(item.toString() == "Legal Disclaimer"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }else if(item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }else if(item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }else if(item.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }else if(item.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }else if(item.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }else if(item.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }else if(item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }else if(item.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }else if(item.toString() == "\u091f\u0940\u092e"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }else if(item.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }else if(item.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }else if(item.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }else if(item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        } else if (item.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }else if(item.toString() == "\u09a6\u09b2"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }else if(item.toString() == "Citation"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }else if(item.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }else if(item.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }
        // The drawer closes after every tap, including when the label matched no branch and no
        // activity was started.
        DrawerLayout  drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled for the navigation view.
        return true;
    }

}
