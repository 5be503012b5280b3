/*
 * Shows a consult screen with two tappable panels, one opening the team list and one starting a
 * query, plus a toolbar and a navigation drawer whose entries depend on the chosen language.
 * onCreate reads the language from the "language" intent extra, fills the drawer from one of four
 * parallel six-entry arrays and sets the panel labels. lang is then passed on to the team, OTP and
 * report screens. Tapping the query panel runs checkingotp, which reads the stored session and
 * sends the user either to OTP verification or to ReportActivity. Drawer taps are routed by
 * matching each item's title text against the same arrays.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;

import java.util.HashMap;

/**
 * Registers itself as the drawer's item listener in onCreate, so drawer taps arrive in
 * onNavigationItemSelected.
 */
public class ConsultExpertInside extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The two clickable panels from the layout: team opens the team list, query starts the session
     * check in checkingotp.
     */
    LinearLayout team,query;
    /**
     * lang is set once in onCreate and read by every click handler, so it must be set before any
     * of them can run; uid is filled from the session in checkingotp.
     */
    String uid,lang;
    /**
     * Name of the private SharedPreferences file that onCreate and checkingotp open.
     */
    public static final String mypreference = "mypref";
    SessionManagement session;
    String response;
    String url;
    /**
     * The four menu arrays run in parallel: position 0 to 5 in each leads to About Us, Contact,
     * Team, Citation, Privacy and Legal screens in that order, as onNavigationItemSelected's
     * branches show, so reordering one array means reordering its branches too.
     */
    String[] menu_items_oriya={"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40","\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38","\u0b1f\u0b3f\u0b2e\u0b4d","\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24","\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e","\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    String[] menu_items_english={"About Us","Contact Us","Team","Citation","Privacy Policy","Legal Disclaimer"};
    String[] menu_items_hindi={"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902","\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902","\u091f\u0940\u092e","\u0909\u0926\u094d\u0927\u0930\u0923","\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f","\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    /**
     * Two entries here end in a trailing space, and the matching branches in
     * onNavigationItemSelected carry the same space; editing either side alone stops that entry
     * from opening its screen.
     */
    String[] menu_items_asami={"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7","\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995","\u09a6\u09b2","Citation ","\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ","\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};

    /**
     * Text labels on the two panels, overwritten in onCreate for every language other than
     * "English".
     */
    TextView submit_label,team_Label;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_expert_inside);
        team = findViewById(R.id.ateam);
        query = findViewById(R.id.aquery);
        team_Label=findViewById(R.id.team_label);
        submit_label=findViewById(R.id.submit_query_label);

        Toolbar toolbarHome = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbarHome);

        ActionBar actionBar = getSupportActionBar();
        // The toolbar carries its own search and home icons, so the default title text is hidden.
        actionBar.setDisplayShowTitleEnabled(false);

        final ImageView searchIcon = toolbarHome.findViewById(R.id.img_search);
        final ImageView homeIcon = toolbarHome.findViewById(R.id.img_home);

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(ConsultExpertInside.this, SearchActivity.class);
                startActivity(searchIntent);
            }
        });
       homeIcon.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent homeActivity = new Intent(getApplicationContext(), HomeActivity.class);
               // With CLEAR_TOP, if HomeActivity is already in the back stack, the activities
               // above it are removed and it is brought forward instead of a second copy being
               // stacked.
               homeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               startActivity(homeActivity);
           }
       });

        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        lang = sharedPreferences.getString("key_name","No Data found");
        // The intent extra replaces the stored preference value, so the drawer contents and labels
        // follow what the caller passed. The string is compared exactly against "English", "hindi"
        // and "asami", and any other value gets the menu_items_oriya entries.
        lang = getIntent().getExtras().getString("language");

        // Both branches open AllTeamActivity and forward lang in the "language" extra.
        team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lang.equals("English")){
                    Intent team= new Intent(ConsultExpertInside.this, AllTeamActivity.class);
                    team.putExtra("language",lang );
                    startActivity(team);
                }
                else {
                    Intent team= new Intent(ConsultExpertInside.this, AllTeamActivity.class);
                    team.putExtra("language",lang );
                    startActivity(team);
                }

            }
        });

        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the query panel never opens the report screen directly; it first checks
                // the stored session for an OTP flag and a user id.
                checkingotp();

            }
        });


        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                ConsultExpertInside.this, drawer, toolbarHome, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer so that the toolbar icon tracks whether the drawer is
        // open or closed.
        drawer.setDrawerListener(toggle);
        // Brings the toggle icon into line with the drawer's current state after setup.
        toggle.syncState();

        NavigationView navItems = findViewById(R.id.nav_view);
        // Entries are added with add(title) only, so they share the same default item id; this is
        // why taps are later told apart by title text instead of id.
        Menu fill_items = navItems.getMenu();

        int i = 0;
        // Exactly one array is added per launch: for example lang "hindi" adds the six
        // menu_items_hindi entries, and an unrecognised value such as "" falls through to
        // menu_items_oriya.
        if (lang.equals("English")) {
            for (i = 0; i < menu_items_english.length; i++) {
                fill_items.add(menu_items_english[i]);
            }
        }else if (lang.equals("hindi")) {
            for (i = 0; i < menu_items_hindi.length; i++) {
                fill_items.add(menu_items_hindi[i]);
            }

        }
        else if (lang.equals("asami")) {
            for (i = 0; i < menu_items_asami.length; i++) {
                fill_items.add(menu_items_asami[i]);
            }
        }

        else {
            for (i = 0; i < menu_items_oriya.length; i++) {
                fill_items.add(menu_items_oriya[i]);
            }
        }


        NavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                drawer.closeDrawers();
                return true;
            }
        };
        // The activity itself, not a local listener, handles drawer taps.
        navItems.setNavigationItemSelectedListener(this);

        // Every non-English language, not only Oriya, gets the Oriya team label. Only Hindi has its
        // own query label, the same as InnerQueryActivity's Hindi heading.
        if (!lang.equals("English")){
            team_Label.setText("\u0b2c\u0b3f\u0b36\u0b47\u0b37\u0b1c\u0b4d\u0b1e \u0b38\u0b42\u0b1a\u0b40");
            if (lang.equals("hindi")) {
                submit_label.setText("\u0905\u092a\u0928\u093e \u0938\u0935\u093e\u0932 \u092a\u0942\u091b\u093f\u092f\u0947");
            } else {
                submit_label.setText("\u0b28\u0b3f\u0b1c\u0b30 \u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28 \u0b2a\u0b1a\u0b3e\u0b30\u0b28\u0b4d\u0b24\u0b41");
            }
        }


    }

    /**
     * Reads the saved user details from SessionManagement and routes the query tap. A null KEY_OTP
     * value, or a null KEY_USRID value, sends the user to OTP with keyid "200" and the current
     * language. Only when both are present does ReportActivity open, and this screen then
     * finishes.
     */
    private void checkingotp() {

        session = new SessionManagement(getApplicationContext());

        HashMap <String, String> user = session.getUserDetails();

        uid = user.get(session.KEY_USRID);
        String otp_status=user.get(session.KEY_OTP);
        // The OTP check runs first and returns early, so the user id is not looked at until an OTP
        // value exists.
        if (otp_status==null){
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.commit();
            editor.apply();
            Intent otpIntent = new Intent(getApplicationContext(),OTP.class);
            // The same "keyid" value "200" is sent from both OTP branches here.
            otpIntent.putExtra("keyid","200");
            otpIntent.putExtra("language",lang);

            startActivity(otpIntent);
            return;
        }
        // request for otp if userid is null

        if (uid == null) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.commit();
            editor.apply();
            Intent otpIntent = new Intent(getApplicationContext(),OTP.class);
            otpIntent.putExtra("keyid","200");
            otpIntent.putExtra("language",lang);

            startActivity(otpIntent);
        }
        else{
            // Reached only when the session holds both an OTP value and a user id.
            Intent errorreports = new Intent(this, ReportActivity.class);
            errorreports.putExtra("language",lang);
            startActivity(errorreports);
            // Finishing removes this screen from the back stack, so pressing back in
            // ReportActivity skips it.
            finish();

        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch compares the tapped item's title with one literal that also appears in a
        // menu array. English titles come first, then the menu_items_oriya, menu_items_hindi and
        // menu_items_asami entries, each in array order. A title that matches none of them opens
        // nothing, but the drawer still closes below.
        if (item.toString() == "About Us") {
            Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (item.toString() == "Contact Us") {
            Intent intent = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(intent);

        } else if (item.toString() == "Team") {
            Intent intent = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(intent);

        } else if (item.toString() == "Citation") {
            Intent intent = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(intent);

        } else if (item.toString() == "Privacy Policy") {
            Intent intent = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(intent);

        } else if (item.toString() == "Legal Disclaimer") {
            Intent intent = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(intent);

        }
        else if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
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

        }    else if (item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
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

        }
         else if (item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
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
        // Runs after whichever branch was taken, so the drawer closes even when the title matched
        // nothing.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as handled.
        return true;
    }

    private void consultexport() {
        session = new SessionManagement(getApplicationContext());

        HashMap<String, String> user = session.getUserDetails();

        uid = user.get(session.KEY_USRID);
        String otp = user.get(session.KEY_OTP);
        if (otp == null) {
            Intent otpIntent = new Intent(getApplicationContext(), OTP.class);
            otpIntent.putExtra("keyid", "200");

            startActivity(otpIntent);
            return;
        }
        if (uid == null) {
            Intent otpIntent = new Intent(getApplicationContext(), OTP.class);
            otpIntent.putExtra("keyid", "200");

            startActivity(otpIntent);
        } else {
            Intent errorreports = new Intent(getApplicationContext(), ReportActivity.class);

            startActivity(errorreports);

        }


    }
    /**
     * Back first closes an open drawer; otherwise the default back handling runs.
     */
    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if(drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);

        }
        else
            super.onBackPressed();

        // Runs on every back press, even after the drawer was only closed, so HomeActivity is
        // started either way; with the drawer closed, the default handling has already run and
        // this screen is gone.
        startActivity(new Intent(this, HomeActivity.class));

    }
}
