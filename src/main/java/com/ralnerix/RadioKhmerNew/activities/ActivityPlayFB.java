/*
 * Reads everything from the launching intent's extras: H_or_V, AUDIO_TITLE and AUDIO_URL.
 * getExtras() is used without a check, so the intent must carry a bundle.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnerix.RadioKhmerNew.R;

/**
 * Plays a Facebook video: its page at AUDIO_URL in a WebView, in landscape when H_or_V is "H".
 */
public class ActivityPlayFB extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Comparing from the literal side means a missing H_or_V keeps the default orientation
        // instead of throwing.
        if ("H".equals(extras.getString("H_or_V"))) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setupScreen(R.layout.activity_playfb, 0, extras.getString("AUDIO_TITLE") + " ");

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The plain WebViewClient keeps page navigation inside this WebView rather than handing
        // links to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(extras.getString("AUDIO_URL"));
    }
}
