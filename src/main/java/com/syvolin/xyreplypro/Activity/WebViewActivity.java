/*
 * Shows a web page whose address and title come from the starting intent's "url" and "title"
 * extras. The title bar's back button closes the screen, and title and menu taps do nothing.
 */
package com.syvolin.xyreplypro.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.syvolin.xyreplypro.R;

/**
 * Shows the page of extra "url" under the title of extra "title".
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        LmiotTitleBar titleBar = findViewById(R.id.id_title_bar);
        // getStringExtra returns null when the intent has no such extra.
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        WebView webView = findViewById(R.id.id_webview);
        // The page loads as soon as the screen is created; nothing here sets a WebView client or
        // changes its settings.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
