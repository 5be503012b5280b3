/*
 * Builds a hub screen whose tiles, toolbar icons and navigation drawer each start another
 * activity, with the drawer entries and some label texts chosen by a language string taken from
 * the launching intent. onCreate binds the views, reads lang, fills the drawer from one of four
 * index-aligned label arrays, wires the click listeners, and sets up two text panels of which only
 * one is visible at a time. lang is the state the rest of the class shares: it picks the menu
 * array, decides whether fixed non-English texts replace the layout's texts, and is forwarded to
 * OTP and ReportActivity. The consultation tile goes through checkingotp, which uses the stored
 * session to choose between OTP and ReportActivity. Drawer taps go through
 * onNavigationItemSelected, which matches the tapped item's text to a target activity.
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
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bluejamesbond.text.DocumentView;
import com.google.android.material.navigation.NavigationView;
import com.dravatec.ricexpert.R;

import java.util.HashMap;

/**
 * Registered as its own NavigationView listener in onCreate, so drawer taps arrive in
 * onNavigationItemSelected below rather than in any separate listener object.
 */
public class EAdvisoryInside extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {

    /**
     * Name of the private preferences file. onCreate opens the same file through the literal
     * "mypref", while checkingotp opens it through this constant.
     */
    public static final String mypreference = "mypref";
    LinearLayout pest_problem_btn;
    LinearLayout faq_btn;
    LinearLayout fert_calc_btn;
    LinearLayout consult_lay_btn;
    /**
     * Texts under the four tiles. They keep their layout values for "English" and are overwritten
     * with fixed strings for every other lang.
     */
    TextView pestsol_label,fert_calc_label,faq_label,consult_expert_label;
    /**
     * Headings of the two panels; a tap on either one switches which panel is visible.
     */
    TextView pest_sol_head,fert_calc_head;
    /**
     * Body of the panel that fert_calc_head opens. It is shown and hidden together with
     * fert_scroll.
     */
    DocumentView fert_calc_Desc;
    /**
     * Body of the panel that pest_sol_head opens. It is shown and hidden together with
     * pest_scroll, and it is the panel visible when the screen first opens.
     */
    DocumentView opr;
    NestedScrollView pest_scroll,fert_scroll;

    /**
     * Taken from the intent extra "language" and compared case-sensitively with "English", "hindi"
     * and "asami". It is forwarded under the same key to OTP and ReportActivity.
     */
    String lang;
    SessionManagement session;

    /**
     * Set only inside checkingotp, from the session map, each time the consultation tile is
     * tapped.
     */
    String uid;

    /**
     * Drawer labels aligned by index with menu_items_english. onNavigationItemSelected sends the
     * entry at each index to the same activity as the English label at that index, from
     * AboutUsActivity at 0 to LegalActivity at 5.
     */
    String[] menu_items_hindi = {"\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902",
            "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902",
            "\u091f\u0940\u092e", "\u0909\u0926\u094d\u0927\u0930\u0923",
            "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f",
            "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923"};
    /**
     * Used for any lang other than "English", "hindi" and "asami", because it is the final else of
     * the menu branch in onCreate.
     */
    String[] menu_items_oriya = {"\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40",
            "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38", "\u0b1f\u0b3f\u0b2e\u0b4d",
            "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24", "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e",
            "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f"};
    /**
     * Index 3 is "Citation " with a trailing space. onNavigationItemSelected tests that exact
     * string in its own branch, apart from the English "Citation".
     */
    String[] menu_items_asami = {"\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7",
            "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995", "\u09a6\u09b2",
            "Citation ", "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ",
            "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0"};
    /**
     * The order here sets the drawer order, because onCreate adds the entries one by one by index.
     */
    String[] menu_items_english = {"About Us", "Contact Us", "Team","Citation", "Privacy Policy","Legal Disclaimer"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below; without an inflated layout they would
        // return null and the first listener setup would throw.
        setContentView(R.layout.activity_eadvisory_inside);

        pest_problem_btn = (LinearLayout) findViewById(R.id.pest_problem);
        faq_btn = (LinearLayout) findViewById(R.id.faq);
        fert_calc_btn = (LinearLayout) findViewById(R.id.fert_calc);
        consult_lay_btn = (LinearLayout) findViewById(R.id.consult_lay);



        pestsol_label = (TextView) findViewById(R.id.pest_solution_label);
        fert_calc_label = (TextView) findViewById(R.id.fert_calc_label);
        faq_label = (TextView) findViewById(R.id.faq_label);
        consult_expert_label = (TextView) findViewById(R.id.consult_expertlabel);


        pest_sol_head = (TextView) findViewById(R.id.pest_solution_head);
        fert_calc_head = (TextView) findViewById(R.id.fert_calc_head);

        fert_calc_Desc = (DocumentView) findViewById(R.id.fert_calc_desc);
        opr = (DocumentView) findViewById(R.id.opr);
        pest_scroll = (NestedScrollView) findViewById(R.id.opr_scroll);
        fert_scroll = (NestedScrollView) findViewById(R.id.fert_calc_scroll);

        // The search and home icons are looked up inside this toolbar, so they must be part of the
        // toolbar's own layout.
        Toolbar toolbar = findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar, so this order matters.
        // Hiding the title leaves the toolbar to its own icons.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView img_search = toolbar.findViewById(R.id.img_search);
        ImageView img_home = toolbar.findViewById(R.id.img_home);

        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(EAdvisoryInside.this, SearchActivity.class);
                startActivity(in);
            }
        });
        img_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it,
                // this one included, are removed instead of a second HomeActivity being stacked on
                // top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // This stored value is replaced on the next statement, so it never reaches any later code.
        SharedPreferences shareprefs = getApplicationContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        lang = shareprefs.getString("key_name", "No Data found");

        // The activity must be started with extras: getExtras() returns null otherwise, and this
        // line throws. A missing "language" key leaves lang null, and the first lang.equals below
        // then throws.
        lang = getIntent().getExtras().getString("language");

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Links the toolbar's navigation icon to the drawer. The two string resources are the open
        // and close descriptions used for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Sets the indicator to match the drawer's current open or closed state; without it, the
        // icon may not reflect the drawer at first display.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // menu.add(title) gives every item id 0, so the items cannot be told apart by id. That is
        // why the selection handler works from the item text.
        Menu menu = navigationView.getMenu();

        // Exactly one array is added. Any value not matched by the first three tests, for example
        // "oriya" or an unexpected spelling, falls through to menu_items_oriya.
        if (lang.equals("English")) {
            for (int i = 0; i < menu_items_english.length; i++) {
                menu.add(menu_items_english[i]);
            }
        } else if (lang.equals("hindi")) {
            for (int i = 0; i < menu_items_hindi.length; i++) {
                menu.add(menu_items_hindi[i]);
            }
        }
        else if (lang.equals("asami")){
            for (int i = 0; i < menu_items_asami.length; i++) {
                menu.add(menu_items_asami[i]);
            }
        }

        else {
            for (int i = 0; i < menu_items_oriya.length; i++) {
                menu.add(menu_items_oriya[i]);
            }

        }

        // Created but never registered; the activity itself handles navigation items
        NavigationView.OnNavigationItemSelectedListener navigationItemSelectedListener = new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                drawer.closeDrawers();

                return true;
            }
        };

        // Routes drawer taps to this activity's onNavigationItemSelected, which starts the
        // matching screen and closes the drawer itself.
        navigationView.setNavigationItemSelectedListener(this);

        // This tile and the next two simply start their screen on top of this one. They pass no
        // extras, so those screens get no "language" value from here.
        pest_problem_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EAdvisoryInside.this, PestSolution.class);
                startActivity(i);

            }
        });

        faq_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EAdvisoryInside.this, FaqActivity.class);
                startActivity(i);

            }
        });

        fert_calc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EAdvisoryInside.this, FertCalculatorActivity.class);
                startActivity(i);

            }
        });



        // Every branch calls checkingotp, so the language makes no difference to what this tile
        // does; checkingotp reads lang itself.
        consult_lay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lang.equals("English")) {
                    checkingotp();
                } else if (lang.equals("hindi")) {
                    checkingotp();

                }
                else {
                    checkingotp();

                }
            }
        });



        // Starting state: the pest panel and its body are visible and the fertilizer panel is
        // gone, so one panel shows before any heading is tapped.
        opr.setVisibility(View.VISIBLE);
        pest_scroll.setVisibility(View.VISIBLE);
        fert_scroll.setVisibility(View.GONE);
        fert_calc_Desc.setVisibility(View.GONE);


        // Each heading shows its own scroll view and body and hides the other pair, so exactly one
        // panel is visible at a time. Tapping the heading that is already open changes nothing.
        pest_sol_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pest_scroll.setVisibility(View.VISIBLE);
                fert_scroll.setVisibility(View.GONE);
                opr.setVisibility(View.VISIBLE);
                fert_calc_Desc.setVisibility(View.GONE);
            }
        });


        fert_calc_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pest_scroll.setVisibility(View.GONE);
                fert_scroll.setVisibility(View.VISIBLE);
                opr.setVisibility(View.GONE);
                fert_calc_Desc.setVisibility(View.VISIBLE);
            }
        });



        // Only "English" keeps the layout's own texts. "hindi", "asami" and any other value all
        // receive this same fixed set of strings.
        if (!lang.equals("English")) {
            pestsol_label.setText("\u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15\u0b30 \n\u0b38\u0b2e\u0b3e\u0b27\u0b3e\u0b28");
            fert_calc_label.setText("\u0b38\u0b3e\u0b30 \u0b39\u0b3f\u0b38\u0b3e\u0b2c");
            faq_label.setText("\u0b2c\u0b3e\u0b30\u0b2e\u0b4d\u0b2c\u0b3e\u0b30 \n\u0b2a\u0b1a\u0b3e\u0b30\u0b3e\u0b2f\u0b3e\u0b09\u0b25\u0b3f\u0b2c\u0b3e \u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28");
            consult_expert_label.setText("\u0b28\u0b3f\u0b1c\u0b30 \u0b2a\u0b4d\u0b30\u0b36\u0b4d\u0b28 \u0b2a\u0b1a\u0b3e\u0b30\u0b28\u0b4d\u0b24\u0b41");



            pest_sol_head.setText("\u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15 \u0b38\u0b2e\u0b3e\u0b27\u0b3e\u0b28 \u0b2a\u0b3e\u0b07\u0b01 \u0b38\u0b42\u0b1a\u0b28\u0b3e");
            // Each body is one string whose numbered items are separated by blank lines (\n\n),
            // replacing whatever the layout set.
            opr.setText("1. \u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15\u0b30 \u0b38\u0b2e\u0b3e\u0b27\u0b3e\u0b28 \u0b09\u0b2a\u0b30\u0b47 \u0b39\u0b3e\u0b24 \u0b30\u0b16\u0b28\u0b4d\u0b24\u0b41\u0964\n\n2. \u0b24\u0b33\u0b2d\u0b3e\u0b17\u0b30\u0b47 \u0b25\u0b3f\u0b2c\u0b3e \u0b24\u0b3e\u0b32\u0b3f\u0b15\u0b3e\u0b30\u0b41 \u0b06\u0b2a\u0b23\u0b19\u0b4d\u0b15 \u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15\u0b30 \u0b38\u0b2e\u0b38\u0b4d\u0b5f\u0b3e \u0b2f\u0b47\u0b2a\u0b30\u0b3f\u0b15\u0b3f \u0b30\u0b4b\u0b17, \u0b2a\u0b4b\u0b15, \u0b38\u0b42\u0b24\u0b4d\u0b30\u0b15\u0b43\u0b2e\u0b3f\u0b15\u0b41 \u0b2c\u0b3e\u0b1b\u0b28\u0b4d\u0b24\u0b41 \u0964\n\n3. \u0b24\u0b33\u0b2d\u0b3e\u0b17\u0b30\u0b47 \u0b25\u0b3f\u0b2c\u0b3e \u0b24\u0b3e\u0b32\u0b3f\u0b15\u0b3e\u0b30\u0b41 \u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15 \u0b26\u0b4d\u0b35\u0b3e\u0b30\u0b3e \u0b06\u0b15\u0b4d\u0b30\u0b3e\u0b28\u0b4d\u0b24 \u0b39\u0b4b\u0b07\u0b25\u0b3f\u0b2c\u0b3e \u0b2b\u0b38\u0b32 \u0b05\u0b2c\u0b38\u0b4d\u0b25\u0b3e\u0b15\u0b41 \u0b2c\u0b3e\u0b1b\u0b28\u0b4d\u0b24\u0b41 \u0964\n\n4. \u0b2b\u0b38\u0b32 \u0b05\u0b2c\u0b38\u0b4d\u0b25\u0b3e\u0b30 \u0b05\u0b28\u0b41\u0b30\u0b42\u0b2a\u0b30\u0b47 \u0b25\u0b3f\u0b2c\u0b3e \u0b24\u0b33 \u0b24\u0b3e\u0b32\u0b3f\u0b15\u0b3e \u0b17\u0b41\u0b21\u0b3f\u0b15 \u0b2e\u0b27\u0b4d\u0b5f\u0b30\u0b41 \u201c\u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15\u0b30 \u0b2a\u0b4d\u0b30\u0b15\u0b3e\u0b30\u201d \u0b2c\u0b3e\u0b1b\u0b28\u0b4d\u0b24\u0b41 \u0964\n\n5. \u0b2a\u0b4d\u0b30\u0b26\u0b30\u0b4d\u0b36\u0b3f\u0b24 \u0b15\u0b30\u0b3e\u0b2f\u0b3e\u0b07\u0b25\u0b3f\u0b2c\u0b3e \u0b1a\u0b3f\u0b24\u0b4d\u0b30 \u0b38\u0b39\u0b3f\u0b24 \u0b06\u0b2a\u0b23\u0b19\u0b4d\u0b15 \u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15\u0b30 \u0b32\u0b15\u0b4d\u0b37\u0b23\u0b15\u0b41 \u0b28\u0b3f\u0b36\u0b4d\u0b1a\u0b3f\u0b24 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41\u0964 \u0b2f\u0b26\u0b3f \u0b0f\u0b39\u0b3e \u0b05\u0b2a\u0b23\u0b19\u0b4d\u0b15 \u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15 \u0b2a\u0b3e\u0b07\u0b01 \u0b09\u0b2a\u0b2f\u0b41\u0b15\u0b4d\u0b24, \u0b24\u0b3e \u0b2a\u0b30\u0b47 \u0b39\u0b01 \u0b15\u0b41 \u0b2c\u0b3e\u0b1b\u0b28\u0b4d\u0b24\u0b41 \u0964\n\n6. \u0b15\u0b4d\u0b32\u0b3f\u0b15 \u0b2c\u0b1f\u0b28 \u0b09\u0b2a\u0b30\u0b47 \u0b39\u0b3e\u0b24 \u0b30\u0b16\u0b28\u0b4d\u0b24\u0b41 \u0964 \n\n7. \u0b24\u0b33\u0b47 \u0b26\u0b3f\u0b06\u0b2f\u0b3e\u0b07\u0b25\u0b3f\u0b2c\u0b3e \u0b24\u0b3e\u0b32\u0b3f\u0b15\u0b3e \u0b2e\u0b27\u0b4d\u0b5f\u0b30\u0b41 \u201c \u0b05\u0b28\u0b41\u0b2e\u0b4b\u0b26\u0b3f\u0b24 \u0b15\u0b40\u0b1f/\u0b15\u0b2c\u0b15\u0b28\u0b3e\u0b36\u0b40\u201d \u0b2c\u0b3e\u0b1b\u0b28\u0b4d\u0b24\u0b41, \u0b2f\u0b47\u0b09\u0b01\u0b1f\u0b3e \u0b15\u0b3f \u0b06\u0b2a\u0b23 \u0b2c\u0b3e\u0b1b\u0b3f\u0b25\u0b3f\u0b2c\u0b3e \u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15 \u0b2a\u0b3e\u0b07\u0b01 \u0b09\u0b2a\u0b32\u0b2c\u0b4d\u0b27  \u0b05\u0b1b\u0b3f \u0964\n\n8. \u0b24\u0b33\u0b47 \u0b25\u0b3f\u0b2c\u0b3e \u0b24\u0b3e\u0b32\u0b3f\u0b15\u0b3e \u0b2e\u0b27\u0b4d\u0b5f\u0b30\u0b41 \u0b2c\u0b3e\u0b1b\u0b3f\u0b25\u0b3f\u0b2c\u0b3e \u0b15\u0b40\u0b1f/\u0b15\u0b2c\u0b15\u0b28\u0b3e\u0b36\u0b40\u0b30 \u0b09\u0b2a\u0b32\u0b2c\u0b4d\u0b27 \u0b25\u0b3f\u0b2c\u0b3e \u0b2b\u0b30\u0b4d\u0b2e\u0b41\u0b32\u0b47\u0b38\u0b28\u0b15\u0b41 \u0b2c\u0b3e\u0b1b\u0b28\u0b4d\u0b24\u0b41 \u0964\n\n9. \u0b0f\u0b15\u0b15 \u0b2c\u0b3e\u0b1b\u0b3f\u0b2c\u0b3e \u0b2a\u0b30\u0b47 \u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15 \u0b26\u0b4d\u0b35\u0b3e\u0b30\u0b3e \u0b06\u0b15\u0b4d\u0b30\u0b3e\u0b28\u0b4d\u0b24 \u0b39\u0b4b\u0b07\u0b25\u0b3f\u0b2c\u0b3e \u0b15\u0b4d\u0b37\u0b47\u0b24\u0b4d\u0b30\u0b2b\u0b33 \u0b39\u0b47\u0b15\u0b4d\u0b1f\u0b30 \u0b2c\u0b3e \u0b0f\u0b15\u0b30\u0b30\u0b47 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41 \u0964\n\n10. \u0b06\u0b2a\u0b23\u0b19\u0b4d\u0b15 \u0b2a\u0b3e\u0b16\u0b30\u0b47 \u0b09\u0b2a\u0b32\u0b2c\u0b4d\u0b27 \u0b25\u0b3f\u0b2c\u0b3e \u0b38\u0b4d\u0b2a\u0b4d\u0b30\u0b47\u0b0f\u0b30\u0b15\u0b41 \u0b38\u0b4d\u0b2a\u0b4d\u0b30\u0b47\u0b0f\u0b30 \u0b24\u0b3e\u0b32\u0b3f\u0b15\u0b3e\u0b30\u0b41 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41 \u0964\n\n11. \u0b15\u0b4d\u0b32\u0b3f\u0b15 \u0b2c\u0b1f\u0b28 \u0b09\u0b2a\u0b30\u0b47 \u0b39\u0b3e\u0b24 \u0b30\u0b16\u0b28\u0b4d\u0b24\u0b41 \u0964 \n\n12. \u0b38\u0b4d\u0b2a\u0b4d\u0b30\u0b47\u0b0f\u0b30 \u0b2a\u0b4d\u0b30\u0b24\u0b3f \u0b15\u0b40\u0b1f/\u0b15\u0b2c\u0b15\u0b28\u0b3e\u0b36\u0b15 \u0b14\u0b37\u0b27\u0b30 \u0b2a\u0b30\u0b3f\u0b2e\u0b3e\u0b23 \u0b13 \u0b30\u0b4b\u0b17 \u0b2a\u0b4b\u0b15\u0b26\u0b4d\u0b71\u0b3e\u0b30\u0b3e  \u0b06\u0b15\u0b4d\u0b30\u0b3e\u0b28\u0b4d\u0b24 \u0b25\u0b3f\u0b2c\u0b3e  \u0b15\u0b4d\u0b37\u0b47\u0b24\u0b4d\u0b30\u0b2b\u0b33 \u0b2a\u0b3e\u0b07\u0b01 \u0b26\u0b30\u0b15\u0b3e\u0b30 \u0b25\u0b3f\u0b2c\u0b3e \u0b2e\u0b4b\u0b1f \u0b15\u0b40\u0b1f/\u0b15\u0b2c\u0b15\u0b28\u0b3e\u0b36\u0b15 \u0b14\u0b37\u0b27 \u0b09\u0b2a\u0b32\u0b2c\u0b4d\u0b27 \u0b05\u0b1f\u0b47 |\n");
            fert_calc_head.setText("\u0b30\u0b3e\u0b38\u0b3e\u0b5f\u0b28\u0b3f\u0b15 \u0b38\u0b3e\u0b30 \u0b39\u0b3f\u0b38\u0b3e\u0b2c \u0b2a\u0b3e\u0b07\u0b01 \u0b38\u0b42\u0b1a\u0b28\u0b3e");

            fert_calc_Desc.setText("1. \u0b38\u0b3e\u0b30 \u0b39\u0b3f\u0b38\u0b3e\u0b2c \u0b2c\u0b1f\u0b28 \u0b09\u0b2a\u0b30\u0b47 \u0b39\u0b3e\u0b24 \u0b30\u0b16\u0b28\u0b4d\u0b24\u0b41\n\n2. \u0b2f\u0b26\u0b3f \u0b0f\u0b39\u0b3e \u0b09\u0b2a\u0b30 \u0b2e\u0b3e\u0b24\u0b4d\u0b30\u0b3e \u0b20\u0b3e\u0b30\u0b41 \u0b2d\u0b3f\u0b28\u0b4d\u0b28 \u0b39\u0b4b\u0b07\u0b25\u0b3e\u0b0f, \u0b2f\u0b2c\u0b15\u0b4d\u0b37\u0b3e\u0b30\u0b1c\u0b3e\u0b28_\u0b2b\u0b38\u0b2b\u0b30\u0b38_\u0b2a\u0b4b\u0b1f\u0b3e\u0b38\u0b3f\u0b5f\u0b2e\u0b30 \u0b2e\u0b3e\u0b24\u0b4d\u0b30\u0b3e\u0b15\u0b41 \u0b2a\u0b42\u0b30\u0b23 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41\n\n3. \u0b2b\u0b38\u0b32\u0b30 \u0b05\u0b2c\u0b38\u0b4d\u0b25\u0b3e \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41\n\n4. \u0b15\u0b4d\u0b37\u0b47\u0b24\u0b4d\u0b30\u0b2b\u0b33 \u0b2a\u0b42\u0b30\u0b23 \u0b15\u0b30\u0b3e\u0b28\u0b4d\u0b24\u0b41 \u0b13 \u0b0f\u0b15\u0b15 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41\n\n5. \u0b15\u0b4d\u0b37\u0b47\u0b24\u0b4d\u0b30\u0b2b\u0b33 \u0b13 \u0b0f\u0b15\u0b15 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b3f\u0b2c\u0b3e \u0b2a\u0b30\u0b47 \u0b17\u0b4d\u0b30\u0b47\u0b21 \u0b1a\u0b5f\u0b28 \u0b15\u0b30\u0b28\u0b4d\u0b24\u0b41\n\n6. \u0b15\u0b4d\u0b32\u0b3f\u0b15 \u0b2c\u0b1f\u0b28 \u0b09\u0b2a\u0b30\u0b47 \u0b39\u0b3e\u0b24 \u0b30\u0b16\u0b28\u0b4d\u0b24\u0b41\n\n7. \u0b38\u0b3e\u0b30\u0b30 \u0b05\u0b28\u0b41\u0b2e\u0b4b\u0b26\u0b3f\u0b24 \u0b2e\u0b3e\u0b24\u0b4d\u0b30\u0b3e \u0b28\u0b3f\u0b2e\u0b4d\u0b28\u0b2a\u0b4d\u0b30\u0b15\u0b3e\u0b30 \u0b2a\u0b30\u0b3f\u0b26\u0b30\u0b4d\u0b36\u0b3f\u0b24 \u0b39\u0b4b\u0b07\u0b1b\u0b3f\n\n");


        }

        }
    /**
     * Decides where the consultation tile leads, using the stored session. If either the OTP
     * status or the user id is missing, the user goes to OTP; only when both are present does
     * ReportActivity open.
     */
    private void checkingotp() {


        // A new SessionManagement is built on the application context at each call and assigned to
        // the field, replacing any earlier one.
        session = new SessionManagement(getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        uid = user.get(SessionManagement.KEY_USRID);
        String otp_status = user.get(SessionManagement.KEY_OTP);
        // The OTP status is tested before uid. Both null branches start the same OTP intent, so
        // the order only decides which branch runs, not where the user ends up.
        if(otp_status == null){

            SharedPreferences sp = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sp.edit();
            editor.commit();
            editor.apply();
            // Starts OTP without finishing this activity, so pressing back from OTP returns to
            // this screen.
            Intent intent = new Intent(getApplicationContext(), OTP.class);
            // Passes "200" under "keyid" and forwards lang, so OTP receives the same language this
            // screen was opened with.
            intent.putExtra("keyid", "200");
           intent.putExtra("language",lang);
            startActivity(intent);

        }
        else if (uid == null) {


            SharedPreferences sp = getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sp.edit();
            editor.commit();
            editor.apply();
            Intent intent = new Intent(getApplicationContext(), OTP.class);
            intent.putExtra("keyid", "200");
           intent.putExtra("language",lang);
            startActivity(intent);

        } else {

            // Both a user id and an OTP status are present, so the report screen opens directly
            // with the current language.
            Intent intent = new Intent(EAdvisoryInside.this, ReportActivity.class);
            intent.putExtra("language",lang);
            startActivity(intent);
            // finish() removes this screen from the back stack, so pressing back from
            // ReportActivity does not return here, unlike the OTP path.
            finish();
        }
    }

    /**
     * Called for every drawer tap. Each label from the four arrays is tied to one of six
     * activities, and the drawer closes at the end whether or not any branch ran.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // item.toString() gives the item's title. The English labels are tested first, then the
        // menu_items_oriya, Hindi and asami labels, and the chain stops at the first branch whose
        // test is true.
        if (item.toString() == "About Us") {
            Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(i);
        } else if (item.toString() == "Contact Us") {
            Intent i = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(i);
        } else if (item.toString() == "Team") {
            Intent i = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(i);
        } else if (item.toString() == "Citation") {
            Intent i = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(i);
        }  else if (item.toString() == "Privacy Policy") {
            Intent i = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(i);
        }  else if (item.toString() == "Legal Disclaimer") {
            Intent i = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(i);
        }
        else
        if (item.toString() == "\u0b2c\u0b3f\u0b2c\u0b30\u0b23\u0b40") {
            // Labels from menu_items_oriya, tested in the same index order and with the same
            // targets as the English block above.
            Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u0b38\u0b02\u0b2a\u0b30\u0b4d\u0b15\u0b4d\u0b38") {
            Intent i = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u0b1f\u0b3f\u0b2e\u0b4d") {
            Intent i = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u0b07\u0b30\u0b4d\u0b26\u0b4d\u0b27\u0b43\u0b24") {
            Intent i = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u0b17\u0b4b\u0b2a\u0b28\u0b40\u0b5f\u0b24\u0b3e") {
            Intent i = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u0b05\u0b02\u0b38\u0b2a\u0b43\u0b15\u0b4d\u0b24\u0b3f") {
            Intent i = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(i);

        } else

        if (item.toString() == "\u0939\u092e\u093e\u0930\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902") {
            // Labels from menu_items_hindi, index by index with the same six targets as the
            // English block.
            Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u0939\u092e\u0938\u0947 \u0938\u0902\u092a\u0930\u094d\u0915 \u0915\u0930\u0947\u0902") {
            Intent i = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u091f\u0940\u092e") {
            Intent i = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u0909\u0926\u094d\u0927\u0930\u0923") {
            Intent i = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u0917\u094b\u092a\u0928\u0940\u092f\u0924\u093e \u0928\u0940\u0924\u093f") {
            Intent i = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u0915\u093e\u0928\u0942\u0928\u0940 \u0905\u0938\u094d\u0935\u0940\u0915\u0930\u0923") {
            Intent i = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(i);

        } else if (item.toString() == "\u0986\u09ae\u09be\u09f0 \u09ac\u09bf\u09b7\u09af\u09bc\u09c7") {
            // Labels from menu_items_asami, including the trailing-space "Citation " and privacy
            // strings, which are tested exactly as they appear in that array.
            Intent i = new Intent(getApplicationContext(), AboutUsActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u0986\u09ae\u09be\u0995 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09f0\u0995") {
            Intent i = new Intent(getApplicationContext(), ContactActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u09a6\u09b2") {
            Intent i = new Intent(getApplicationContext(), AllTeamActivity.class);
            startActivity(i);
        } else if (item.toString() == "Citation ") {
            Intent i = new Intent(getApplicationContext(), CitationActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u09cb\u09aa\u09a8\u09c0\u09af\u09bc \u09a8\u09c0\u09a4\u09bf ") {
            Intent i = new Intent(getApplicationContext(), PrivaceActivity.class);
            startActivity(i);
        } else if (item.toString() == "\u0986\u0987\u09a8\u09b8\u09ae\u09cd\u09ae\u09a4 / \u09ac\u09bf\u09a7\u09bf\u09b8\u09a8\u09cd\u09ae\u09a4 \u0985\u09b8\u09cd\u09ac\u09c0\u0995\u09be\u09f0 \u09aa\u09a4\u09cd\u09f0") {
            Intent i = new Intent(getApplicationContext(), LegalActivity.class);
            startActivity(i);

        }
        // Runs after every branch, including when no label matched, so the drawer always closes
        // after a tap. The lookup finds the same DrawerLayout that onCreate used.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView to show the tapped item as the selected one.
        return true;
    }



}
