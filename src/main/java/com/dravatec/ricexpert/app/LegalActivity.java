/*
 * Shows a screen with a toolbar, a navigation drawer and a WebView holding fixed disclaimer HTML.
 * onCreate reads the stored language from shared preferences and fills the drawer with the six
 * labels of one of four arrays. onNavigationItemSelected then maps a tapped label back to one of
 * six activities by comparing its text with literal strings. The labels in the arrays and the
 * literals in that handler must stay in step, because an item whose text matches no branch only
 * closes the drawer. Back closes an open drawer before leaving the screen.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

public class LegalActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    WebView webview;
    String lang;
    /**
     * Each of the four label arrays holds six entries in the same order as the English one, and
     * the handler sends entry i of every array to the same activity: 0 About, 1 Contact, 2 Team, 3
     * Citation, 4 Privacy, 5 Legal. This array is also the fallback for any language value that is
     * not one of the three checked in onCreate.
     */
    String[] menu_items_oriya={"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40","\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38","\u0b1f\u0b3f\u0b2e\u0b4d","\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24","\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e","\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english={"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String[] menu_items_hindi={"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902","\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902","\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923","\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f","\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    String[] menu_items_asami={"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995","\u09a6\u09b2","Citation ","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ","\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};

    /**
     * Name of the private SharedPreferences file whose "key_name" entry holds the chosen language.
     */
    public static final String mypreference = "mypref";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home);

        ImageView ic_search=(ImageView)toolbar.findViewById(R.id.img_search);
        ImageView ic_home=(ImageView)toolbar.findViewById(R.id.img_home);
        setSupportActionBar(toolbar);
        // The toolbar title is hidden because the toolbar carries its own search and home icons,
        // wired up below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(mypreference,Context.MODE_PRIVATE);
        // If no language was ever saved, the default "No Data found" matches none of the named
        // languages, so the drawer gets the oriya labels.
        lang = sharedpreferences.getString("key_name", "No Data found");
        Log.d("oriyaquery", lang+"");

        ic_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),SearchActivity.class);
                startActivity(intent);
                // Finishing after starting search removes this screen from the back stack, so Back
                // from search does not return here.
                finish();
            }
        });
        ic_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(),HomeActivity.class);
                // CLEAR_TOP brings an existing HomeActivity forward and clears the activities
                // above it in the task, this one included, without an explicit finish().
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the toolbar's drawer icon to the drawer. syncState() makes the icon
        // match the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        final NavigationView navigationView = findViewById(R.id.nav_view);
        final Menu menu = navigationView.getMenu();
        // The comparisons are case-sensitive: "English" is capitalised while "hindi" and "asami"
        // are lower case. Any other spelling, for example "english", falls through to the oriya
        // labels.
        if (lang.equals("English")){
            for(int i=0;i<menu_items_english.length;i++)
                menu.add(menu_items_english[i]);
        }else if (lang.equals("hindi") ){
            for(int i=0;i<menu_items_hindi.length;i++)
                menu.add(menu_items_hindi[i]);
        }else if (lang.equals("asami")){
            for(int i=0;i<menu_items_asami.length;i++)
                menu.add(menu_items_asami[i]);
        }else {
            for(int i=0;i<menu_items_oriya.length;i++)
                menu.add(menu_items_oriya[i]);
        }

        NavigationView.OnNavigationItemSelectedListener navigationSelectedListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity itself is registered, so every drawer tap is handled by
        // onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);


        webview = (WebView) findViewById(R.id.webview);
        // The disclaimer is built inline as an HTML string and handed to the WebView directly,
        // with no network or asset load.
        String str="<html><body><h4 align=\"left\">" +
                "Disclaimer</h4><hr><p align=\"justify\">This APP (riceXpert) has been developed by ICAR-National Rice Research Institute," +
                " Cuttack. " +
                "Though all efforts have been made to keep the content of this APP accurate and up to date," +
                " the same should not be construed as a statement of law or used for any legal purpose." +
                " All queries regarding the content of this APP may be directed to."+
                "</p></body></html>";
        webview.loadData(str,"text/html","utf-8");


    }

    @Override
    public void onBackPressed() {
        // The drawer is looked up again because the reference from onCreate was a local variable.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // When the drawer is open at the start edge, the first Back press only closes it. A second
        // press takes the default path, which finishes the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Compares the tapped item's text with the English labels, then the oriya, hindi and asami
     * labels, and starts the activity of the first branch that matches. The legal-disclaimer
     * branches start a new LegalActivity on top of this one. Whether or not a branch matched, the
     * drawer is closed and true is returned, which marks the item as handled.
     */
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.toString()=="About Us"){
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
        }
        else  if (item.toString()=="\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40"){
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
        }
        else  if (item.toString()=="\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902"){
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
        }
        else {
            if (item.toString()=="\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7"){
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
        }
        // This runs after every branch, so the drawer closes even when no label matched.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
