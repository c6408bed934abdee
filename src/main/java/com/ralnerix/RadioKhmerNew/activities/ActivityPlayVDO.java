/*
 * Streams the video named by the launching intent's extras (PAGE_TITLE and AUDIO_URL) in a
 * VideoView. It shows the base screen's progress bar until the player is either prepared or fails.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ralnerix.RadioKhmerNew.R;

/**
 * Plays the video at AUDIO_URL in a VideoView with the system's media controls.
 */
public class ActivityPlayVDO extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        setupScreen(R.layout.activity_playvdo, 0, extras.getString("PAGE_TITLE") + " ");

        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        // The spinner goes up before the URI is set, so it covers the whole buffering time.
        progressBar.setVisibility(View.VISIBLE);
        // Both listeners are registered before setVideoURI, so that preparation cannot finish
        // before they are in place.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                // Playback starts only once the player is prepared, and the spinner is hidden at
                // that moment.
                mp.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressBar.setVisibility(View.GONE);
                // Returning false leaves the error unhandled here, so VideoView's own error
                // handling still runs after the spinner is hidden.
                return false;
            }
        });
        videoView.setVideoURI(Uri.parse(extras.getString("AUDIO_URL")));
    }
}
