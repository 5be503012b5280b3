/*
 * Shows a fixed privacy statement in a WebView beneath a toolbar and a navigation drawer. On
 * creation it reads a language name from shared preferences and fills the drawer menu from one of
 * four six-entry label arrays. It also wires the toolbar's search and home buttons to other
 * screens. Taps on drawer items come back to onNavigationItemSelected, which checks the tapped
 * label against each label of all four arrays and opens the screen for that position, so the
 * arrays and the handler's literals must change together. Back first closes an open drawer before
 * leaving the screen.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;

public class PrivaceActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    String lang;
    WebView webview;
    /**
     * Name of the SharedPreferences file opened in onCreate; the language is read from it under
     * the key key_name.
     */
    public static final String mypreference = "mypref";

    /**
     * Each of the four label arrays holds six entries in the same order, and the handler sends
     * position n of every array to the same screen: 0 AboutUsActivity, 1 ContactActivity, 2
     * AllTeamActivity, 3 CitationActivity, 4 PrivaceActivity, 5 LegalActivity, matching the
     * English labels.
     */
    String menu_items_oriya[] = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40", "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d","\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e", "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String menu_items_english[] = {"About Us", "Contact Us", "Team","Citation", "Privacy Policy", "Legal Disclaimer"};
    String menu_items_hindi[] = { "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902","\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902", "\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923", "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f", "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    /**
     * The Citation entry and the fifth entry here end with a space, and the handler checks against
     * those exact strings, so the trailing space has to be kept on both sides.
     */
    String menu_items_asami[] = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2","Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ", "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privace);

        Toolbar toolbar = findViewById(R.id.toolbar_home);
        ImageView img_search = toolbar.findViewById(R.id.img_search);
        ImageView img_home = toolbar.findViewById(R.id.img_home);
        // Installing the toolbar as the support action bar is what gives getSupportActionBar a bar
        // to return on the next line; its title is then hidden.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);



        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // A missing key yields No Data found, which matches none of the three names checked below,
        // so the drawer falls through to the menu_items_oriya labels. The checks are case
        // sensitive: English must be capitalised, while hindi and asami must be lower case.
        lang= sharedPreferences.getString("key_name", "No Data found");


        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(myIntent);
                // Finishing here removes this screen from the back stack, so Back from the search
                // screen does not return to it.
                finish();
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it,
                // this one included, are closed rather than another HomeActivity being stacked on
                // top.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
            }
        });

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state, and runs after the toggle has been attached as the drawer listener.
        toggle.syncState();

        final NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu = navigationView.getMenu();
        // Exactly one branch runs, so the menu always gets six items; for example, lang English
        // adds About Us through Legal Disclaimer in array order.
        if(lang.equals("English")){
            for(int i=0; i<menu_items_english.length; i++){
                menu.add(menu_items_english[i]);
            }
        }
        else if(lang.equals("hindi")){
            for(int i=0; i<menu_items_hindi.length; i++){
                menu.add(menu_items_hindi[i]);
            }
        }
        else if(lang.equals("asami")){
            for(int i=0; i<menu_items_asami.length; i++){
                menu.add(menu_items_asami[i]);
            }
        }
        else {
            for (int i = 0; i < menu_items_oriya.length; i++) {
                menu.add(menu_items_oriya[i]);
            }
        }
        new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        //to close drawer at item tap.
                        drawer.closeDrawers();
                        return true;
                    }
                };
        // The activity itself receives item taps, through onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        String privacy_text="<html><body><h4 align=\"left\">Privacy Statement</h4><hr><p align=\"justify\">As a general rule, this APP (riceXpert) does not collect Personal Information about you when you visit the site. You can generally visit the APP without revealing the Personal Information, unless you choose to provide such information. Any Personal information collected shall be used only for the stated purpose and shall NOT be shared with any other department/Organization (public/private).</p>" +
                "<h4 align=\"left\">The Director\n</h4><p>Sample Agronomy Centre \n " +
                "Sampletown 000 000 <br> E-mail: director@agronomy-centre.example | office@agronomy-centre.example \n" +
                "Phone: 00-000-0000000</p></body></html>";
        webview = (WebView) findViewById(R.id.webview);
        // The statement is built in code and rendered straight from the string with the text/html
        // type and utf-8 encoding.
        webview.loadData(privacy_text, "text/html","utf-8");
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the Back press for itself; only when it is closed does Back leave
        // the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each check compares the item's text with == against one label literal in turn, and the
        // first that matches starts its screen while later checks are skipped. A label matching
        // none starts nothing, but the drawer is still closed below and true is returned.
        if(item.toString()=="About Us"){
            Intent myIntent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="Contact Us"){
            Intent myIntent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="Team"){
            Intent myIntent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="Citation"){
            Intent myIntent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="Privacy Policy"){
            // Picking the privacy entry from this screen starts another PrivaceActivity on top of
            // this one, since no launch flags are set.
            Intent myIntent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="Legal Disclaimer"){
            Intent myIntent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40"){
            Intent myIntent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38"){
            Intent myIntent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0b1f\u0b3f\u0b2e\u0b4d"){
            Intent myIntent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24"){
            Intent myIntent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e"){
            Intent myIntent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"){
            Intent myIntent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902"){
            Intent myIntent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902"){
            Intent myIntent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u091f\u0940\u092e"){
            Intent myIntent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0909\u0926\u094d\u0927\u0930\u0923"){
            Intent myIntent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f"){
            Intent myIntent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"){
            Intent myIntent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7"){
            Intent myIntent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995"){
            Intent myIntent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u09a6\u09b2"){
            Intent myIntent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="Citation "){
            Intent myIntent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf "){
            Intent myIntent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(myIntent);
        }
        else if(item.toString()=="\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"){
            Intent myIntent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(myIntent);
        }

        // Runs after every branch, matched or not, so the drawer closes on any tap; returning true
        // marks the tapped item as the selected one.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
