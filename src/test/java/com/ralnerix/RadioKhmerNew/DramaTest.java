/*
 * Robolectric tests of the drama section. A category list opens item lists. Audio items play
 * through RadioManager and show in the bottom bar, with a seek bar and times. Items with parts
 * open a list of parts, and video links open a YouTube, Facebook or plain video screen. Playback
 * starts asynchronously, so each check polls status() and playing() from the base class with
 * waitFor. The last tests cover a player error, the clock stopping with its screen and a failed
 * load of the item list.
 */
package com.ralnerix.RadioKhmerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralnerix.RadioKhmerNew.activities.ActivityExt;
import com.ralnerix.RadioKhmerNew.activities.ActivityExtSub;
import com.ralnerix.RadioKhmerNew.activities.ActivityExtSubA;
import com.ralnerix.RadioKhmerNew.activities.ActivityPlayFB;
import com.ralnerix.RadioKhmerNew.activities.ActivityPlayVDO;
import com.ralnerix.RadioKhmerNew.activities.ActivityPlayYT;
import com.ralnerix.RadioKhmerNew.player.RadioManager;

import java.time.Duration;

import org.junit.Test;

/** Dramas (channel 700): categories -> items; audio plays in the bar, parts, video players. */
public class DramaTest extends AppTestBase {

    /**
     * Status text as status() reports it while audio plays.
     */
    private static final String PLAYING = "PlaybackStatus_PLAYING";

    private ActivityExtSub openCategory(int position) {
        // Section 1 is the drama categories, which has three rows.
        ActivityExt categories = openSection(1, ActivityExt.class);
        assertEquals(3, rows(categories, R.id.activity_ext).getCount());
        click(categories, R.id.activity_ext, position);
        return next(categories, ActivityExtSub.class);
    }

    @Test
    public void audioItemPlaysInTheBarWithSeekBarAndTimes() {
        ActivityExtSub items = openCategory(0);
        // Category 0 passes its id 811 to the item list, which has five items.
        assertEquals("811", items.getIntent().getStringExtra("cid"));
        assertEquals(5, rows(items, R.id.activity_extsub).getCount());

        click(items, R.id.activity_extsub, 0);
        waitFor(() -> status().equals(PLAYING));
        // a relative link is served from the drama folder
        assertEquals(Config.URL_SERVER + "drama/ep0101.mp3", playing());
        assertTrue(shown(items, R.id.main_bar));
        assertEquals("ទន្សាយឆ្លាត", text(items, R.id.main_bar_station));
        SeekBar seekBar = items.findViewById(R.id.exo_progress);
        // Waits for the first progress before reading the times. time2 is the length, 0:10, and
        // time1 has moved past zero.
        waitFor(() -> seekBar.getProgress() > 0);
        assertEquals("0:10", text(items, R.id.time2));
        assertNotEquals("0:00", text(items, R.id.time1));

        // another item switches (an absolute link is kept), the same one again stops
        click(items, R.id.activity_extsub, 1);
        waitFor(() -> status().equals(PLAYING) && playing().equals(Config.URL_SERVER + "drama/ep0102.mp3"));
        // A second tap on the playing item pauses it and hides the bar.
        click(items, R.id.activity_extsub, 1);
        waitFor(() -> status().equals("PlaybackStatus_PAUSED"));
        assertFalse(shown(items, R.id.main_bar));
    }

    @Test
    public void itemWithPartsListsThemAndAPartPlays() {
        ActivityExtSub items = openCategory(0);
        click(items, R.id.activity_extsub, 2);
        ActivityExtSubA parts = next(items, ActivityExtSubA.class);
        Intent intent = parts.getIntent();
        // The parts screen is given the item id 8103 and its category id 811.
        assertEquals("8103", intent.getStringExtra("id"));
        assertEquals("811", intent.getStringExtra("cid"));
        // the item has no image of its own: the category's stands in
        assertEquals("cat_811.png", intent.getStringExtra("IMG_NAME"));

        assertEquals(3, rows(parts, R.id.activity_extsuba).getCount());
        // Only the suffix of the last part's title is checked.
        assertTrue(rowText(parts, R.id.activity_extsuba, 2, R.id.titleKH).endsWith("ភាគ3(ចប់)"));
        click(parts, R.id.activity_extsuba, 1);
        waitFor(() -> status().equals(PLAYING));
        // Row 1 is the second part, served as ep8103_2.mp3 from the drama folder.
        assertEquals(Config.URL_SERVER + "drama/ep8103_2.mp3", playing());
        assertTrue(shown(parts, R.id.main_bar));
    }

    @Test
    public void videoItemsOpenTheirPlayers() {
        ActivityExtSub items = openCategory(0);
        click(items, R.id.activity_extsub, 3);
        ActivityPlayYT youtube = next(items, ActivityPlayYT.class);
        WebView page = youtube.findViewById(R.id.webView);
        // The YouTube item loads the embed address of its video id in the page.
        assertEquals("https://www.youtube.com/embed/Kx7QmP2aL9s", shadowOf(page).getLastLoadedUrl());

        click(items, R.id.activity_extsub, 4);
        ActivityPlayFB facebook = next(items, ActivityPlayFB.class);
        // The Facebook player asks for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, facebook.getRequestedOrientation());
        assertEquals("https://www.facebook.com/RadioKhmerStandIn/videos/1234567890123456/",
                shadowOf((WebView) facebook.findViewById(R.id.webView)).getLastLoadedUrl());

        // Category 2 holds plain video files, which a VideoView plays from the server's video
        // folder.
        ActivityExtSub videos = openCategory(2);
        click(videos, R.id.activity_extsub, 0);
        ActivityPlayVDO video = next(videos, ActivityPlayVDO.class);
        assertEquals(Config.URL_SERVER + "video/clip01.mp4",
                shadowOf((VideoView) video.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void aPlayerErrorReachesTheBarAndTheClockStopsWithTheScreen() {
        ActivityExtSub items = openCategory(0);
        // a link that fails, played before any item of this screen
        RadioManager.with(items).playOrPause(Config.URL_SERVER + "stream/none.mp3");
        waitFor(() -> status().equals("PlaybackStatus_ERROR"));
        // The bar keeps the station text and appends " - ERROR".
        assertTrue(text(items, R.id.main_bar_station).endsWith(" - ERROR"));

        click(items, R.id.activity_extsub, 0);
        waitFor(() -> status().equals(PLAYING));
        items.onBackPressed();
        // After the screen is closed, the elapsed-time field is cleared. The main looper then runs
        // three seconds ahead, and the field staying empty shows that nothing updates it any more.
        close(items);
        TextView clock = items.findViewById(R.id.time1);
        clock.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", clock.getText().toString());
    }

    @Test
    public void anErrorAnswerOnlyHidesTheSpinner() {
        ActivityExt categories = openSection(1, ActivityExt.class);
        click(categories, R.id.activity_ext, 0);
        // The address changes after the category list has loaded but before the item list starts,
        // so only the items request fails.
        Config.URL_SERVER = Config.URL_SERVER + "nothing/";
        ActivityExtSub items = next(categories, ActivityExtSub.class);
        waitFor(() -> !shown(items, R.id.progressBar));
        assertNull(((ListView) items.findViewById(R.id.activity_extsub)).getAdapter());
    }
}
