/*
 * Checks that the main screen lists twelve sections and that tapping rows 0, 1, 5 and 11 starts
 * the expected screen, with the intent extras and toolbar title that screen reads.
 */
package com.ralnerix.RadioKhmerNew;

import static org.junit.Assert.assertEquals;

import com.ralnerix.RadioKhmerNew.activities.ActivityBCNE;
import com.ralnerix.RadioKhmerNew.activities.ActivityExt;
import com.ralnerix.RadioKhmerNew.activities.ActivityLive;
import com.ralnerix.RadioKhmerNew.activities.ActivityWorldList;

import org.junit.Test;

/** The main screen lists the sections and starts each one with the extras it reads. */
public class MainTest extends AppTestBase {

    @Test
    public void listsTheSectionsAndStartsEach() {
        assertEquals(12, rows(main, R.id.activity_main).getCount());
        assertEquals("ផ្សាយផ្ទាល់", rowText(main, R.id.activity_main, 0, R.id.titleKH));
        openSection(0, ActivityLive.class);

        // Row 1 passes id 700, the root under which the data server's getDramaCat answer lists its
        // categories.
        ActivityExt ext = openSection(1, ActivityExt.class);
        assertEquals("700", ext.getIntent().getStringExtra("id"));
        assertEquals("រឿងភាគ ", text(ext, R.id.toolbar_title));

        ActivityWorldList world = openSection(5, ActivityWorldList.class);
        assertEquals("i_flag.png", world.getIntent().getStringExtra("image"));

        // Row 11 passes its class as the string 6, not as a number, and the toolbar shows the
        // row's own Khmer title.
        ActivityBCNE ballots = openSection(11, ActivityBCNE.class);
        assertEquals("6", ballots.getIntent().getStringExtra("strClass"));
        assertEquals("ការបោះឆ្នោតពីអតីតកាល", text(ballots, R.id.toolbar_title));
    }
}
