/*
 * Drives the live-radio section through the AppTestBase helpers. Each test opens the main screen's
 * first section, checks its five province rows and taps one, then polls the player status string
 * until playback reaches the state it expects. Opening the province screen starts that province's
 * own stream without any tap. After that, a station row swaps the stream, and a second tap on the
 * playing row pauses it and hides both now-playing views. The search test filters the adapters of
 * both lists, plus adapters built from their rows, first with a title taken from the data and then
 * with a string that matches nothing.
 */
package com.ralnerix.RadioKhmerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ArrayAdapter;

import com.ralnerix.RadioKhmerNew.activities.ActivityLive;
import com.ralnerix.RadioKhmerNew.activities.ActivityLivesub;
import com.ralnerix.RadioKhmerNew.adapters.AdapterPickCountry;
import com.ralnerix.RadioKhmerNew.adapters.AdapterStationInter;
import com.ralnerix.RadioKhmerNew.models.StationArchive;
import com.ralnerix.RadioKhmerNew.models.StationLive;

import java.util.ArrayList;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A province's stream plays at once, its stations switch, the same one stops, back stops. */
public class LiveTest extends AppTestBase {

    /**
     * Status strings compared with equals against status(), so they must match the text the player
     * reports exactly, including case.
     */
    private static final String PLAYING = "PlaybackStatus_PLAYING";
    private static final String PAUSED = "PlaybackStatus_PAUSED";

    /**
     * The five-row check fails here if the province count changes, before a wrong row is tapped;
     * the return value is the province screen that the tap starts.
     */
    private ActivityLivesub openProvince(int position) {
        ActivityLive live = openSection(0, ActivityLive.class);
        assertEquals(5, rows(live, R.id.activity_live).getCount());
        click(live, R.id.activity_live, position);
        return next(live, ActivityLivesub.class);
    }

    @Test
    public void provinceStreamPlaysAndStationsSwitchAndStop() {
        ActivityLivesub sub = openProvince(0);
        // No tap is needed to play: the province screen starts the stream while opening, and the
        // URL ends in the province's own file.
        waitFor(() -> status().equals(PLAYING));
        assertTrue(playing().endsWith("/stream/live_phnompenh.mp3"));
        assertTrue(shown(sub, R.id.main_bar));
        assertEquals("ភ្នំពេញ", text(sub, R.id.main_bar_station));
        // Checked on main, the main screen behind the province screen, so the playing state shows
        // on both screens at once.
        assertTrue(shown(main, R.id.txtNowPlaying));

        // only the province's own stations are listed
        assertEquals(3, rows(sub, R.id.activity_livesub).getCount());
        assertEquals("Mekong FM 98.7", rowText(sub, R.id.activity_livesub, 1, R.id.titleEN));

        // Tapping another station keeps the status at PLAYING, so the wait also needs the new URL;
        // status alone could still be true for the province stream.
        click(sub, R.id.activity_livesub, 1);
        waitFor(() -> status().equals(PLAYING) && playing().endsWith("/stream/fm987.mp3"));
        assertEquals("Mekong FM 98.7", text(sub, R.id.main_bar_station));

        // The same row again pauses instead of restarting, and both the province screen's bar and
        // the main screen's now-playing text hide.
        click(sub, R.id.activity_livesub, 1);
        waitFor(() -> status().equals(PAUSED));
        assertFalse(shown(sub, R.id.main_bar));
        assertFalse(shown(main, R.id.txtNowPlaying));
    }

    @Test
    public void triggerPausesAndResumesAndBackStops() {
        ActivityLivesub sub = openProvince(0);
        waitFor(() -> status().equals(PLAYING));
        // The bar's play trigger toggles the one stream that is already loaded, first to PAUSED
        // and then back to PLAYING.
        sub.findViewById(R.id.playTrigger).performClick();
        waitFor(() -> status().equals(PAUSED));
        sub.findViewById(R.id.playTrigger).performClick();
        waitFor(() -> status().equals(PLAYING));

        // Back both stops playback and finishes the screen; either one alone fails the test.
        sub.onBackPressed();
        waitFor(() -> status().equals(PAUSED));
        assertTrue(sub.isFinishing());
    }

    @Test
    public void provinceWithoutStationsShowsAnEmptyListAndTheNoDataToast() {
        // Province row 1 has no stations. The list stays empty and a toast is the only feedback;
        // its expected text keeps a trailing space and must match exactly.
        ActivityLivesub sub = openProvince(1);
        assertEquals(0, rows(sub, R.id.activity_livesub).getCount());
        assertEquals("សូមទោស! មិនមានទិន្នន័យសម្រាប់ខេត្តនេះទេ ", ShadowToast.getTextOfLatestToast());
    }

    /** A search for the last row's Khmer title shows just that row; one that matches nothing, none. */
    private static <T> void search(ArrayAdapter<T> adapter, Function<T, String> titleKH) {
        // The last row's title picks one known row. An empty adapter would make this getItem(-1),
        // and the title must match no other row. Filtering runs in the background and publishes
        // later, which is why each result is awaited rather than read at once.
        String last = titleKH.apply(adapter.getItem(adapter.getCount() - 1));
        adapter.getFilter().filter(last);
        waitFor(() -> adapter.getCount() == 1);
        assertEquals(last, titleKH.apply(adapter.getItem(0)));
        // No title contains zzz, so the adapter must end with no rows.
        adapter.getFilter().filter("zzz");
        waitFor(() -> adapter.getCount() == 0);
    }

    /**
     * Copies the rows the adapter holds right now into a new list, so another adapter can be built
     * over the same rows.
     */
    private static <T> ArrayList<T> items(ArrayAdapter<T> adapter) {
        ArrayList<T> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchesShowOnlyTheirMatches() {
        ActivityLive live = openSection(0, ActivityLive.class);
        ArrayAdapter<StationLive> provinces = (ArrayAdapter<StationLive>) rows(live, R.id.activity_live);
        // The copy is taken before provinces itself is searched. That search ends with the zzz
        // filter, which leaves provinces with no rows, and a copy taken afterwards would be empty.
        // The same order holds for sections below.
        search(new AdapterStationInter(items(provinces), live), StationLive::getTitleKH);
        search(provinces, StationLive::getTitleKH);
        ArrayAdapter<StationArchive> sections = (ArrayAdapter<StationArchive>) rows(main, R.id.activity_main);
        search(new AdapterPickCountry(items(sections), main), StationArchive::getTitleKH);
        search(sections, StationArchive::getTitleKH);
    }
}
