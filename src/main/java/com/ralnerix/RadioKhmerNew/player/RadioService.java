package com.ralnerix.RadioKhmerNew.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import org.greenrobot.eventbus.EventBus;

/**
 * Bound service holding the one ExoPlayer of the app. Every change of the player's state is posted
 * through EventBus as one of the PlaybackStatus_* strings the screens switch on.
 */
public class RadioService extends Service implements Player.Listener {

    public static final String LOADING = "PlaybackStatus_LOADING";
    public static final String PLAYING = "PlaybackStatus_PLAYING";
    public static final String PAUSED = "PlaybackStatus_PAUSED";
    public static final String IDLE = "PlaybackStatus_IDLE";
    public static final String ERROR = "PlaybackStatus_ERROR";

    public ExoPlayer exoPlayer;
    private String streamUrl;
    private String status = IDLE;
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        exoPlayer = new ExoPlayer.Builder(this).build();
        exoPlayer.addListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        exoPlayer.release();
        super.onDestroy();
    }

    public String getStatus() {
        return status;
    }

    /** The url now playing pauses, a paused one resumes, another url replaces it and plays. */
    public void playOrPause(String url) {
        if (url.equals(streamUrl) && exoPlayer.isPlaying()) {
            exoPlayer.pause();
            return;
        }
        if (!url.equals(streamUrl)) {
            streamUrl = url;
            exoPlayer.setMediaItem(MediaItem.fromUri(url));
        } else if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
            exoPlayer.seekTo(0);
        }
        exoPlayer.play();
        // Only an idle player (new item, stopped or failed) needs preparing.
        exoPlayer.prepare();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        updateStatus();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        updateStatus();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        post(ERROR);
    }

    private void updateStatus() {
        switch (exoPlayer.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                post(exoPlayer.getPlayWhenReady() ? LOADING : PAUSED);
                break;
            case Player.STATE_READY:
                post(exoPlayer.getPlayWhenReady() ? PLAYING : PAUSED);
                break;
            default:
                // A failed player is idle too; its ERROR stays until it plays again.
                if (exoPlayer.getPlayerError() == null) {
                    post(IDLE);
                }
                break;
        }
    }

    private void post(String newStatus) {
        if (!newStatus.equals(status)) {
            status = newStatus;
            EventBus.getDefault().post(newStatus);
        }
    }
}
