/*
 * Shows the activity_asami_splash layout and opens HomeActivity when the next button is tapped.
 */
package com.dravatec.ricexpert.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.dravatec.ricexpert.R;

public class AsamiSplashActivity extends AppCompatActivity {
    Button next;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asami_splash);
        next = (Button) findViewById(R.id.nextButton_id);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The splash is not finished, so Back from HomeActivity returns to it.
                startActivity(new Intent(AsamiSplashActivity.this, HomeActivity.class));
            }
        });

    }
}
