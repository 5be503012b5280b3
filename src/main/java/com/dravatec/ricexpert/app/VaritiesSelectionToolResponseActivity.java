/*
 * Shows an HTML string, passed in the intent's "solution" extra, in a WebView with JavaScript and
 * zoom controls enabled.
 */
package com.dravatec.ricexpert.app;

import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravatec.ricexpert.R;

import java.nio.charset.StandardCharsets;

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
        // The HTML is UTF-8 encoded and sent as base64, so characters such as '#' or '%' in the
        // markup reach WebView unaltered. A missing "solution" extra leaves solution null, and
        // getBytes throws.
        webViewResponse.loadData(Base64.encodeToString(solution.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");


    }
}
