/*
 * Shows a two-button hub whose labels follow the language saved in SharedPreferences, falling back
 * to English when none is stored. The advisory button opens NewsActivity with a "rice_news" extra.
 * The consult button reads the stored session on each tap: it opens OTP verification unless both
 * an OTP status and a user id are present, in which case ReportActivity opens. The toolbar's home
 * icon finishes this screen and its search icon opens search on top of it.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravatec.ricexpert.R;

import java.util.HashMap;

public class CombineNewsAndExpert extends AppCompatActivity {
    Button news_btn,consult_btn;
    String lang;
    public static final String mypreference = "mypref";
    SessionManagement session;
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_news_and_expert);


        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ImageView iv = (ImageView) toolbar.findViewById(R.id.img_search);
        ImageView back = (ImageView) toolbar.findViewById(R.id.img_home);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home icon here only finishes this screen rather than starting HomeActivity.
                finish();
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CombineNewsAndExpert.this,SearchActivity.class);
                // Search is started without finish(), so Back from search returns here.
                startActivity(intent);
            }
        });


        news_btn = (Button)findViewById(R.id.news_btn);
        consult_btn = (Button)findViewById(R.id.consult_btn);

        // Loaded from the app's assets each time the screen is created and applied to both
        // buttons.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-SemiBold.ttf");

        news_btn.setTypeface(face);
        consult_btn.setTypeface(face);

        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(mypreference,Context.MODE_PRIVATE);
        lang = sharedpreferences.getString("key_name","No Data found");

        // A missing language is mapped to English here, so the English labels show instead of
        // those in the final else branch.
        if(lang.equals("No Data found")) {

            lang = "English";
        }
        if (lang.equals("English")){
            news_btn.setText("Advisory for Farmers");
            consult_btn.setText("Consult Expert");
        }else if (lang.equals("hindi")){
            news_btn.setText("किसानों के लिए सलाह");
            consult_btn.setText("विशेषज्ञ के साथ परामर्श करें");

        }else if (lang.equals("asami")){
            news_btn.setText("কৃষকৰ কাৰণে");
            consult_btn.setText("বিশেষজ্ঞৰ লগত কথাপাতক");

        }else {
            news_btn.setText("ଚାଷୀଙ୍କ ପାଇଁ ଉପଦେଶାବଳୀ ");
            consult_btn.setText("ବିଶେଷଞ୍ଜଙ୍କ ସହିତ ପରାମର୍ଶ କରନ୍ତୁ");

        }

        news_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CombineNewsAndExpert.this,NewsActivity.class);
                intent.putExtra("rice_news","export_news");
                startActivity(intent);
            }
        });

        consult_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh SessionManagement is made on every tap, so the check sees the session as
                // stored at that moment.
                session = new SessionManagement(getApplicationContext());

                HashMap<String, String> user = session.getUserDetails();
                uid = user.get(session.KEY_USRID);

                String status = user.get(session.KEY_OTP);


                // A missing OTP status and a missing user id both lead to the same OTP screen with
                // keyid "200", and ReportActivity opens only when both are present; for example, a
                // stored user id without an OTP status still goes to OTP.
                if (status==null){
                    Intent otpintent = new Intent(getApplicationContext(), OTP.class);
                    otpintent.putExtra("keyid","200");
                    startActivity(otpintent);
                }else if (uid==null){
                    Intent otpintent = new Intent(getApplicationContext(), OTP.class);
                    otpintent.putExtra("keyid","200");
                    startActivity(otpintent);
                }
                else {
                    Intent intent = new Intent(getApplicationContext(), ReportActivity.class);
                    startActivity(intent);

                }
            }
        });

    }
}
