// Stand-in for the ad-blocking web view library's activity, which no registry here serves: it
// shows the url in a plain WebView under an action bar of the given colour, and blocks nothing.
package com.amdevelopers.adblockwebview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class AdBlocksWebViewActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_COLOR = "color";

    /** The library loads its block list here; the stand-in has none to load. */
    public static void init(Context context) {
    }

    public static void startWebView(Activity activity, String url, int color) {
        Intent intent = new Intent(activity, AdBlocksWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_COLOR, color);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getIntent().getIntExtra(EXTRA_COLOR, 0)));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
