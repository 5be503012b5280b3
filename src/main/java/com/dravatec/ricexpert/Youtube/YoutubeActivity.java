package com.dravatec.ricexpert.Youtube;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dravatec.ricexpert.R;

/**
 * Shows the video page given in the "link" extra inside a WebView.
 */
public class YoutubeActivity extends AppCompatActivity {
    WebView web;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        web = (WebView) findViewById(R.id.youtube_webview);

        String link = getIntent().getStringExtra("link");
        // A missing or empty "link" closes the activity before any WebView setup, so loadUrl never
        // gets an empty address.
        if (link == null || link.isEmpty()) {
            finish();
            return;
        }
        web.getSettings().setJavaScriptEnabled(true);
        // Links in the page stay inside this WebView.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(link);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return true;
        }
        // Other keys, and Back once the page history is used up, get the default handling, which
        // for Back finishes the activity.
        return super.onKeyDown(keyCode, event);
    }
}
