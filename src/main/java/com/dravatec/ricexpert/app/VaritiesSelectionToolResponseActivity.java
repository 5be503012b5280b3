package com.dravatec.ricexpert.app;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravatec.ricexpert.R;

public class VaritiesSelectionToolResponseActivity extends AppCompatActivity {
    WebView webViewResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varitiesselectiontool_response);
        String solution=getIntent().getExtras().getString("solution");
        webViewResponse=(WebView)findViewById(R.id.webview_id);
        webViewResponse.getSettings().setJavaScriptEnabled(true);
        webViewResponse.getSettings().setSupportZoom(true);
        webViewResponse.getSettings().setBuiltInZoomControls(true);
        webViewResponse.loadData(solution, "text/html", "UTF-8");


    }
}
