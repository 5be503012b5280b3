/*
 * Shows an information page in a WebView, with a navigation drawer whose six entries take their
 * labels from one of four string arrays. The array is chosen by the "key_name" value in the
 * "mypref" shared preferences. onCreate reads that value, wires the toolbar search and home icons,
 * attaches the drawer toggle, fills the drawer menu, registers the activity as the item listener
 * and builds the page HTML. onNavigationItemSelected finds a tapped entry's target activity by
 * comparing the entry's text with the same labels, so the arrays and those comparisons must change
 * together. onBackPressed closes an open drawer before leaving the screen.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;

public class AboutUsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Each label array holds six entries in the order menu_items_english shows: About Us, Contact
     * Us, Team, Citation, Privacy Policy, Legal Disclaimer. For every array,
     * onNavigationItemSelected sends index 0 to AboutUsActivity and so on through index 5 to
     * LegalActivity, so reordering or editing an entry here needs the matching change there.
     */
    String[] menu_items_oriya = { "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40","\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38","\u0b1f\u0b3f\u0b2e\u0b4d","\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24","\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english = { "About Us","Contact Us","Team","Citation","Privacy Policy", "Legal Disclaimer"};
    String[] menu_items_hindi = { "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902","\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902","\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923","\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    /**
     * Entries 3 and 4 here end with a trailing space, and the comparisons in
     * onNavigationItemSelected repeat that space, so the two must be edited together.
     */
    String [] menu_items_asami = { "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995","\u09a6\u09b2", "Citation ","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ","\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};
    /**
     * Set once in onCreate from shared preferences and read only there, to choose which label
     * array fills the drawer.
     */
    String lang;
    /**
     * Name of the shared-preferences file that onCreate opens to read the "key_name" value.
     */
    public static final String mypreference = "mypref";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar_home);
        final ImageView search_icon=(ImageView)toolbar.findViewById(R.id.img_search);
        final ImageView img_home=(ImageView)toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        // Comes after setSupportActionBar so that hiding the title applies to this toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // When "key_name" was never stored, lang becomes "No Data found". That matches none of the
        // checks below, so the drawer falls back to menu_items_oriya.
        lang = sharedpreferences.getString("key_name","No Data found");
        search_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(AboutUsActivity.this,SearchActivity.class);
                // Search replaces this screen: finish() removes it, so pressing Back from search
                // does not return here.
                startActivity(i);
                finish();

            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(AboutUsActivity.this,HomeActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if HomeActivity is already in the task, the
                // activities above it, this one included, are finished instead of stacking on top.
                // This listener does not call finish() itself.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        WebView web=(WebView)findViewById(R.id.webview);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer. The two string resources
        // describe the open and close actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Sets the icon to match the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu menu=navigationView.getMenu();

        // The checks are case-sensitive and spelled differently: "English" is capitalised, while
        // "hindi" and "asami" are lower case. Any other value, including the missing-key default,
        // lands in the final branch.
        if(lang.equals("English"))
        {
            for(int i=0;i<menu_items_english.length;i++)
            {
                // Items are added with a title only and no id, so the selection handler can tell
                // them apart only by their text.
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
        else{
            for(int i=0;i<menu_items_oriya.length;i++)
            {
                menu.add(menu_items_oriya[i]);
            }
        }
        NavigationView.OnNavigationItemSelectedListener listener =  new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };


        // Taps on drawer entries go to this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        // The heading and first two paragraphs come from string resources, so they resolve by the
        // device's resource configuration, not by lang. The Goal, Mission and Location sections
        // are fixed English text. The whole string is passed as "text/html" with "utf-8" encoding.
        web.loadData("<html><body><h4 align=\"left\">" + getString(R.string.heading) + "</h4><hr>"
                + "<p align=\"justify\">"+ getString(R.string.data1)+"</p>"
                + "<p align=\"justify\">"+ getString(R.string.data2)+"</p>"
                +"<h4 align=\"left\">Goal</h4><hr><p align=\"justify\">To ensure food and nutritional security of the present and future generations of the rice producers and consumers.</p>"
                +"<h4 align=\"left\">Mission</h4><hr><p align=\"justify\">To develop and disseminate eco-friendly technologies to enhance productivity, profitability and sustainability of rice cultivation.</p>"
                +"<h4 align=\"left\">Location</h4><hr><p align=\"justify\">The Institute is located at Cuttack in the state of Odisha (20.5 Degree North, 86 Degree East) and has an elevation of 23.5 m above mean sea level (MSL). The annual rainfall at Cuttack is about 1500 mm and is received mostly during June to October (Kharif or wet season). Minimal rainfall is received between November to May (Rabi or dry season) from south west monsoon. The Institute is located on the Cuttack-Paradeep State highway, about 35Km away from the Biju Patnaik Airport, Bhubaneswar and about 7 Km from the Cuttack Railway Station.</p>"
                +"</body></html>", "text/html", "utf-8");
    }

    @Override
    public void onBackPressed() {
        // Looked up again because the drawer reference from onCreate is local to that method.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // If the drawer is open, Back only closes it; otherwise the default handling leaves the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Because items have no ids, each branch checks item.toString() against one label. Within
        // every array, the six entries map in order to AboutUsActivity, ContactActivity,
        // AllTeamActivity, CitationActivity, PrivaceActivity and LegalActivity. Choosing About Us
        // starts AboutUsActivity again with no flags.
        if(item.toString()=="About Us"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }else if (item.toString()=="Contact Us"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }else if (item.toString()=="Team"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }else if (item.toString()=="Citation"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }else if (item.toString()=="Privacy Policy"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }else if (item.toString()=="Legal Disclaimer"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }else if(item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }else if (item.toString()=="\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }else if (item.toString()=="\u0b1f\u0b3f\u0b2e\u0b4d"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }else if (item.toString()=="\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }else if (item.toString()=="\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }else if (item.toString()=="\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }else if (item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }else if (item.toString()=="\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }else if (item.toString()=="\u091f\u0940\u092e"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }else if (item.toString()=="\u0909\u0926\u094d\u0927\u0930\u0923"){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }else if (item.toString()=="\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }else if (item.toString()=="\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }else if(item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7"){
            startActivity(new Intent(getApplicationContext(),AboutUsActivity.class));
        }else if (item.toString()=="\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995"){
            startActivity(new Intent(getApplicationContext(),ContactActivity.class));
        }else if (item.toString()=="\u09a6\u09b2"){
            startActivity(new Intent(getApplicationContext(),AllTeamActivity.class));
        }else if (item.toString()=="Citation "){
            startActivity(new Intent(getApplicationContext(),CitationActivity.class));
        }else if (item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf "){
            startActivity(new Intent(getApplicationContext(),PrivaceActivity.class));
        }else if (item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            startActivity(new Intent(getApplicationContext(),LegalActivity.class));
        }

        // Runs after every branch, even when no label matched, so the drawer closes on each tap
        // and returning true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
