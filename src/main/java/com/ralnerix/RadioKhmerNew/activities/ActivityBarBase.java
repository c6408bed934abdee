/*
 * Adds an audio bar to a list screen, with one RadioManager for playback. A subclass calls
 * setupBar after setupScreen, then playRow for each tapped row, which either stops the row already
 * playing or starts a new link. Status strings arrive through EventBus while the screen is started
 * and drive the trigger icon and the spinner. They also drive a half-second Runnable that updates
 * the times and seek bar during playback. Showing or hiding the bar changes yPaddingPlayBar so the
 * last rows stay above it, and tells MainActivity whether something plays.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.player.RadioManager;
import com.ralnerix.RadioKhmerNew.player.RadioService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A list screen with the play bar of ActivityLivesub and ActivityExtSub: a tapped row plays in the
 * bar, the same row again stops it, the trigger pauses and resumes, the times and the seek bar
 * follow the player, and back stops what plays.
 */
public abstract class ActivityBarBase extends ActivityBase {

    /**
     * The seek bar's scale: progress is a percentage of the duration.
     */
    private static final int PROGRESS_BAR_MAX = 100;

    ImageButton trigger;
    RadioManager radioManager;
    RelativeLayout relativeLayout;
    /**
     * The link of the current row; the trigger does nothing until playRow sets it.
     */
    String streamURL;
    /**
     * The name of the row shown in the bar. playRow compares against it to detect a second tap on
     * the same row.
     */
    String itemName;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            ExoPlayer player = RadioManager.getService().exoPlayer;
            // getDuration can be negative before the length is known. Clamping to 0 keeps progress
            // at 0 instead of dividing by zero. For example, position 30000 of 120000 ms sets
            // progress 25.
            long duration = Math.max(0, player.getDuration());
            long position = player.getCurrentPosition();
            ((TextView) findViewById(R.id.time1)).setText(ActivityExtSub.convertMilSecondsToMmSs(position));
            ((TextView) findViewById(R.id.time2)).setText(ActivityExtSub.convertMilSecondsToMmSs(duration));
            ((SeekBar) findViewById(R.id.exo_progress)).setProgress(duration == 0 ? 0 : (int) (position * PROGRESS_BAR_MAX / duration));
            // Reposts itself every 500 ms. showStatus and onStop remove it first, so only one copy
            // is queued.
            handler.postDelayed(this, 500);
        }
    };

    /** Call after setupScreen: wires the bar's trigger and seek bar to the player. */
    void setupBar() {
        radioManager = RadioManager.with(this);
        relativeLayout = (RelativeLayout) findViewById(R.id.main_bar);
        trigger = (ImageButton) findViewById(R.id.playTrigger);
        trigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(streamURL)) {
                    radioManager.playOrPause(streamURL);
                }
            }
        });
        ((SeekBar) findViewById(R.id.exo_progress)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    ExoPlayer player = RadioManager.getService().exoPlayer;
                    // Maps the touch back to time: progress 50 on a 120000 ms track seeks to 60000
                    // ms.
                    player.seekTo(Math.max(0, player.getDuration()) * progress / PROGRESS_BAR_MAX);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** The row named name plays link; when it is the one playing, it stops and the bar hides. */
    void playRow(String link, String name, String image) {
        // The same name while playing counts as a second tap, so playOrPause on the current URL
        // stops it.
        if (radioManager.radioStatus().equals(RadioService.PLAYING) && name.equals(itemName)) {
            radioManager.playOrPause(streamURL);
            hidePlayBar();
            return;
        }
        streamURL = link;
        radioManager.playOrPause(streamURL);
        showPlayBar(name, image);
    }

    void showPlayBar(String name, String image) {
        itemName = name;
        ImageView logo = (ImageView) findViewById(R.id.main_bar_logo);
        int id = getResources().getIdentifier(Config.getBaseName(image), "drawable", getPackageName());
        if (id == 0) {
            Glide.with(this).load("https://images.example/RadioAtHostMonster123/imgSingle/" + image)
                    .centerCrop().placeholder(R.mipmap.ic_noimg3).into(logo);
        } else {
            Glide.with(this).load(id).placeholder(R.mipmap.ic_noimg3).error(R.mipmap.ic_noimg3).into(logo);
        }
        ((TextView) findViewById(R.id.main_bar_station)).setText(name);
        showStatus(radioManager.radioStatus());
        relativeLayout.setVisibility(View.VISIBLE);
        // Bar height in dp; updatePadding adds it to the banner's height and scales the sum by
        // density.
        yPaddingPlayBar = 50;
        updatePadding();
        MainActivity.getInstance().play(true);
    }

    void hidePlayBar() {
        relativeLayout.setVisibility(View.GONE);
        handler.removeCallbacks(updateProgress);
        yPaddingPlayBar = 0;
        updatePadding();
        MainActivity.getInstance().play(false);
    }

    @Subscribe
    public void onEvent(String status) {
        showStatus(status);
    }

    private void showStatus(String status) {
        trigger.setImageResource(status.equals(RadioService.PLAYING) ? R.drawable.ic_pause_white_50 : R.drawable.ic_play_arrow_white_50);
        findViewById(R.id.progressPlay).setVisibility(status.equals(RadioService.LOADING) ? View.VISIBLE : View.GONE);
        if (status.equals(RadioService.ERROR)) {
            ((TextView) findViewById(R.id.main_bar_station)).setText(itemName + " - ERROR");
        }
        handler.removeCallbacks(updateProgress);
        if (status.equals(RadioService.PLAYING)) {
            // Restarted only for PLAYING, so the times stay still while the stream is paused or
            // loading.
            handler.post(updateProgress);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(updateProgress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This needs setupBar to have run in onCreate, because radioManager is set there.
        radioManager.bind();
    }

    @Override
    public void onBackPressed() {
        // Leaving during playback stops the stream and hides the bar before the base handler
        // finishes the screen.
        if (radioManager.radioStatus().equals(RadioService.PLAYING)) {
            radioManager.playOrPause(streamURL);
            hidePlayBar();
        }
        super.onBackPressed();
    }
}
