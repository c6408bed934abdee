/*
 * Walks the world section from main row 5: the country list, one country's facts, and that
 * country's radios, which play in the bar with a working play trigger. It also checks that flag
 * images follow the country id, with a fallback when a flag is missing. The last test checks that
 * an error answer leaves the country list with no adapter.
 */
package com.ralnerix.RadioKhmerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.ralnerix.RadioKhmerNew.activities.ActivityWorld;
import com.ralnerix.RadioKhmerNew.activities.ActivityWorldDetail;
import com.ralnerix.RadioKhmerNew.activities.ActivityWorldList;

import org.junit.Test;

/** Countries -> a country's facts -> its radios, which play in the bar. */
public class WorldTest extends AppTestBase {

    private ActivityWorldDetail openCambodia() {
        ActivityWorldList countries = openSection(5, ActivityWorldList.class);
        assertEquals(8, rows(countries, R.id.activity_worldlist).getCount());
        click(countries, R.id.activity_worldlist, 0);
        return next(countries, ActivityWorldDetail.class);
    }

    @Test
    public void countryFactsThenItsRadiosPlay() {
        ActivityWorldDetail detail = openCambodia();
        assertEquals("116", detail.getIntent().getStringExtra("tid"));
        // Each fact row shows the capital in Khmer with its English name in parentheses.
        assertEquals("ភ្នំពេញ (Phnom Penh)", rowText(detail, R.id.activity_worlddetail, 0, R.id.city));

        click(detail, R.id.activity_worlddetail, 0);
        ActivityWorld radios = next(detail, ActivityWorld.class);
        // The second radio is tapped, so the checks prove the tapped row's own stream and name
        // reach the bar, not just the first row's.
        assertEquals(3, rows(radios, R.id.activity_world).getCount());
        click(radios, R.id.activity_world, 1);
        waitFor(() -> status().equals("PlaybackStatus_PLAYING"));
        assertTrue(playing().endsWith("/stream/fm102.mp3"));
        assertEquals("វិទ្យុភ្នំពេញ FM ១០២", text(radios, R.id.main_bar_station));

        radios.findViewById(R.id.playTrigger).performClick();
        waitFor(() -> status().equals("PlaybackStatus_PAUSED"));
        radios.findViewById(R.id.playTrigger).performClick();
        waitFor(() -> status().equals("PlaybackStatus_PLAYING"));
    }

    @Test
    public void flagsComeFromTheIdAndMissingImagesFallBack() {
        ActivityWorldList countries = openSection(5, ActivityWorldList.class);
        // The flag resource follows the country id: id 116 loads drawable f116. The trailing comma
        // keeps a shorter id from matching the start of a longer one.
        assertTrue(rowImage(countries, R.id.activity_worldlist, 0).contains("model=" + R.drawable.f116 + ","));
        // South Sudan (728) has no bundled flag: the section's image stands in
        assertTrue(rowImage(countries, R.id.activity_worldlist, 4).contains("model=" + R.drawable.i_flag + ","));

        click(countries, R.id.activity_worldlist, 0);
        ActivityWorldDetail detail = next(countries, ActivityWorldDetail.class);
        click(detail, R.id.activity_worlddetail, 0);
        ActivityWorld radios = next(detail, ActivityWorld.class);
        // a radio without its own image shows the country's flag
        assertTrue(rowImage(radios, R.id.activity_world, 2).contains("model=" + R.drawable.f116 + ","));
    }

    @Test
    public void anErrorAnswerOnlyHidesTheSpinner() {
        // Appending nothing/ sends every request to a path the data server has no answer for, so
        // it replies 404.
        Config.URL_SERVER = Config.URL_SERVER + "nothing/";
        ActivityWorldList countries = openSection(5, ActivityWorldList.class);
        // After the error the spinner must hide, and the list never gets an adapter, so it shows
        // no rows at all.
        waitFor(() -> !shown(countries, R.id.progressBar));
        assertNull(((ListView) countries.findViewById(R.id.activity_worldlist)).getAdapter());
    }
}
