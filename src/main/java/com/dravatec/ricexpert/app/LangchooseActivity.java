/*
 * Lets the user pick one of four languages; each button stores its value under "key_name" in the
 * "mypref" preferences, opens the next screen and finishes this one. Back must be pressed twice to
 * leave.
 */
package com.dravatec.ricexpert.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravatec.ricexpert.R;

/**
 * Serves as the click listener for all four buttons and tells them apart by view id.
 */
public class LangchooseActivity extends AppCompatActivity implements View.OnClickListener{
    Button english_btn, oriya_btn, hindi_btn,asami_btn;
    /**
     * Counts back presses since creation and is not reset, so after the first toast any later
     * press exits.
     */
    int backPressCount=0;
    /**
     * Same file name that GradeCalculation reads the language from.
     */
    public static final String mypreference = "mypref";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_langchoose);
        english_btn = (Button) findViewById(R.id.eng_btn);
        oriya_btn = (Button) findViewById(R.id.ori_btn);
        hindi_btn =(Button)findViewById(R.id.hindi_btn);
        asami_btn = (Button)findViewById(R.id.assamese_btn);
        english_btn.setOnClickListener(this);
        oriya_btn.setOnClickListener(this);
        hindi_btn.setOnClickListener(this);
        asami_btn.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eng_btn:
                SharedPreferences.Editor editor =getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE).edit();
                // These exact values ("English", "Odiya", "hindi", "asami") are what
                // GradeCalculation compares against, case included.
                editor.putString("key_name", "English");
                // commit() writes synchronously, so the key is stored before the next screen
                // starts and reads it.
                editor.commit();
                editor.apply();
                Intent hIntent = new Intent(this,HomeActivity.class);
                startActivity(hIntent);
                // Finishing removes the picker from the back stack, so back from HomeActivity does
                // not return here.
                finish();
                break;

            case R.id.ori_btn:
                SharedPreferences.Editor oeditor =getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE).edit();
                oeditor.putString("key_name", "Odiya");
                oeditor.commit();
                oeditor.apply();
                Intent oIntent = new Intent(this,HomeActivity.class);
                startActivity(oIntent);
                finish();
                break;

            case R.id.hindi_btn:
                SharedPreferences.Editor heditor =getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE).edit();
                heditor.putString("key_name", "hindi");
                heditor.commit();
                heditor.apply();
                Intent hindIntent = new Intent(this,HomeActivity.class);
                startActivity(hindIntent);
                finish();
                break;
            case R.id.assamese_btn:
                SharedPreferences.Editor assameseditor =getApplicationContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE).edit();
                assameseditor.putString("key_name", "asami");
                assameseditor.commit();
                assameseditor.apply();
                // The asami choice goes to AsamiSplashActivity instead of HomeActivity.
                Intent AssameseIntent = new Intent(this,AsamiSplashActivity.class);
                startActivity(AssameseIntent);
                // As the last case it needs no break.
                finish();


        }
    }

    @Override
    public void onBackPressed() {

        // The first press shows a toast; the second finishes this activity, and System.exit(0)
        // then ends the whole process.
        backPressCount++;
        if (backPressCount == 1) {
            Toast.makeText(LangchooseActivity.this, "Please press again to exit.", Toast.LENGTH_SHORT).show();
        }   else {
            finish();
            System.exit(0);
        }

    }

}
