/*
 * Loads a page into a WebView from the "url" intent extra with "&print=1" appended, and sends that
 * page to the system print service from either toolbar icon. Both icons build the same A5 print
 * job from the WebView's own print adapter. Link taps stay inside the WebView through myWebClient.
 * The hardware back key steps back through the WebView's history before it leaves the activity.
 */
package com.dravatec.ricexpert.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravatec.ricexpert.R;

public class PrintSolution extends AppCompatActivity {
    ImageView print,pdf;
    WebView web;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_solution);
        web=(WebView) findViewById(R.id.webview);
        print=(ImageView)findViewById(R.id.print);
        pdf=(ImageView)findViewById(R.id.pdf);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);
        // The up arrow calls onBackPressed directly, which does not pass through onKeyDown below.
        // It therefore leaves the screen even when the WebView has history to go back through.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        print.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                // The adapter prints whatever the WebView shows at the moment of the tap, so a
                // page that is still loading prints as partly loaded.
                PrintDocumentAdapter printAdapter = web.createPrintDocumentAdapter();
                PrintAttributes.Builder builder = new PrintAttributes.Builder();
                // A5 is only the preselected paper size; the system print dialog still lets the
                // user change it.
                builder.setMediaSize(PrintAttributes.MediaSize.ISO_A5);
                // " Document" is the job name shown in the print dialog and the print queue;
                // print() returns as soon as the job is handed to the system.
                PrintJob printJob = printManager.print(" Document", printAdapter, builder.build());
                if (printJob.isCompleted()) {
                    Toast.makeText(getApplicationContext(), "gcbgfhgft", Toast.LENGTH_LONG).show();
                } else if (printJob.isFailed()) {
                    Toast.makeText(getApplicationContext(), "fxdgfgdfg", Toast.LENGTH_LONG).show();
                }
            }
        });

        pdf.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {
                // Builds a job identical to the print icon's. Any PDF output comes from the
                // destination the user picks in the system print dialog.
                PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                PrintDocumentAdapter printAdapter = web.createPrintDocumentAdapter();
                PrintAttributes.Builder builder = new PrintAttributes.Builder();
                builder.setMediaSize(PrintAttributes.MediaSize.ISO_A5);
                PrintJob printJob = printManager.print(" Document", printAdapter, builder.build());
                if (printJob.isCompleted()) {
                    Toast.makeText(getApplicationContext(), "gcbgfhgft", Toast.LENGTH_LONG).show();
                } else if (printJob.isFailed()) {
                    Toast.makeText(getApplicationContext(), "fxdgfgdfg", Toast.LENGTH_LONG).show();
                }
            }
        });
        web.setWebViewClient(new myWebClient());
        web.getSettings().setJavaScriptEnabled(true);
        // The suffix is joined with '&', so the extra is expected to carry a query already:
        // "page?x=1" becomes "page?x=1&print=1". A missing extra gives the string "null&print=1".
        web.loadUrl(getIntent().getStringExtra("url") + "&print=1");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first moves back through pages opened inside the WebView. Only when there
        // is no history left does it reach the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to an external browser.
            view.loadUrl(url);
            return true;
        }
    }

}
