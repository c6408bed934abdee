package com.ralnerix.RadioKhmerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnerix.RadioKhmerNew.activities.ActivityLive;
import com.ralnerix.RadioKhmerNew.activities.ActivityLivesub;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J1: a province's stream plays at once, its stations switch, the same one stops, back stops. */
public class LiveTest extends AppTestBase {

    private static final String PLAYING = "PlaybackStatus_PLAYING";
    private static final String PAUSED = "PlaybackStatus_PAUSED";

    private ActivityLivesub openProvince(int position) {
        ActivityLive live = openSection(0, ActivityLive.class);
        assertEquals(5, rows(live, R.id.activity_live).getCount());
        click(live, R.id.activity_live, position);
        return next(live, ActivityLivesub.class);
    }

    @Test
    public void provinceStreamPlaysAndStationsSwitchAndStop() {
        ActivityLivesub sub = openProvince(0);
        waitFor(() -> status().equals(PLAYING));
        assertTrue(playing().endsWith("/stream/live_phnompenh.mp3"));
        assertTrue(shown(sub, R.id.main_bar));
        assertEquals("ភ្នំពេញ", text(sub, R.id.main_bar_station));
        assertTrue(shown(main, R.id.txtNowPlaying));

        // only the province's own stations are listed
        assertEquals(3, rows(sub, R.id.activity_livesub).getCount());
        assertEquals("Mekong FM 98.7", rowText(sub, R.id.activity_livesub, 1, R.id.titleEN));

        click(sub, R.id.activity_livesub, 1);
        waitFor(() -> status().equals(PLAYING) && playing().endsWith("/stream/fm987.mp3"));
        assertEquals("Mekong FM 98.7", text(sub, R.id.main_bar_station));

        click(sub, R.id.activity_livesub, 1);
        waitFor(() -> status().equals(PAUSED));
        assertFalse(shown(sub, R.id.main_bar));
        assertFalse(shown(main, R.id.txtNowPlaying));
    }

    @Test
    public void triggerPausesAndResumesAndBackStops() {
        ActivityLivesub sub = openProvince(0);
        waitFor(() -> status().equals(PLAYING));
        sub.findViewById(R.id.playTrigger).performClick();
        waitFor(() -> status().equals(PAUSED));
        sub.findViewById(R.id.playTrigger).performClick();
        waitFor(() -> status().equals(PLAYING));

        sub.onBackPressed();
        waitFor(() -> status().equals(PAUSED));
        assertTrue(sub.isFinishing());
    }

    @Test
    public void provinceWithoutStationsShowsAnEmptyListWithoutTheNoDataToast() {
        ActivityLivesub sub = openProvince(1);
        assertEquals(0, rows(sub, R.id.activity_livesub).getCount());
        assertNull(ShadowToast.getLatestToast());
    }
}
