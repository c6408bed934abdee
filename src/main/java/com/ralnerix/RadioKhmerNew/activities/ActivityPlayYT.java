/*
 * Turns the link in AUDIO_URL into a YouTube video id with videoId. It then loads that id's embed
 * page in a WebView with JavaScript enabled, which the embedded player needs.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnerix.RadioKhmerNew.R;

/**
 * Plays a YouTube video: its embed page in a WebView.
 */
public class ActivityPlayYT extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        setupScreen(R.layout.activity_playyt, 0, extras.getString("PAGE_TITLE") + " ");

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.youtube.com/embed/" + videoId(extras.getString("AUDIO_URL")));
    }

    /** The id in youtube.com/watch?v=ID, youtu.be/ID and youtube.com/embed/ID links. */
    static String videoId(String link) {
        // Trimming first drops stray spaces around the link, so they cannot end up in the id.
        Uri uri = Uri.parse(link.trim());
        String id = uri.getQueryParameter("v");
        // A watch link yields its v parameter. Any other form falls back to the last path segment,
        // so youtu.be/abc and youtube.com/embed/abc both give abc.
        return id != null ? id : uri.getLastPathSegment();
    }
}
