package com.dravatec.ricexpert.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravatec.ricexpert.R;

import java.nio.charset.StandardCharsets;

/**
 * Shows the HTML "solution" fragment passed by PackageOfPracticeActivity.
 */
public class PackageOfPracticeRespnseActivity extends AppCompatActivity {

    WebView webViewResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_of_practice_respnse);

        Intent intent = getIntent();
        // getExtras() is null when the activity is started without extras, so the next line would
        // throw. Callers must always put "solution".
        Bundle extras = intent.getExtras();
        String solution = extras.getString("solution");

        webViewResponse=findViewById(R.id.webview_packageOfPractice_id);
        WebSettings settings = webViewResponse.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);
        // loadData renders the string directly as HTML, with no base URL, so relative links and
        // images in it will not resolve against the server. It goes in as base64 so that Indic
        // text, '#' and '%' reach the page whole.
        webViewResponse.loadData(Base64.encodeToString(solution.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
    }

}
