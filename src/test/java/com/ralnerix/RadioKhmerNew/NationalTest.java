/*
 * Walks the national-assembly screens reached from ballot categories. Category 2's first ballot
 * lists eight parties. A party row passes that party's figures as string extras to its province
 * breakdown, and the toolbar menu opens the same year by province. Category 6 shows an older
 * election's parties. The last test opens each second screen again on a year without results, then
 * checks that the first screen's rows and taps still belong to 2018.
 */
package com.ralnerix.RadioKhmerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.ralnerix.RadioKhmerNew.activities.ActivityBDResultOldie;
import com.ralnerix.RadioKhmerNew.activities.ActivityBER;
import com.ralnerix.RadioKhmerNew.activities.ActivityBERDetail;
import com.ralnerix.RadioKhmerNew.activities.ActivityBERkhet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** National assembly: parties, a party's detail by province, the menu's view by province, past elections. */
public class NationalTest extends AppTestBase {

    /** Category 2 (main screen row 7) -> its first ballot, 2018. */
    private ActivityBER assembly2018() {
        // The eight-row check makes a data change fail here, so the row indexes the tests tap stay
        // tied to known parties.
        ActivityBER parties = ballot(2, 0, ActivityBER.class);
        assertEquals(8, rows(parties, R.id.activity_ber).getCount());
        return parties;
    }

    @Test
    public void partyOpensItsDetailByProvince() {
        ActivityBER parties = assembly2018();
        assertEquals("គណបក្សសុខដុមជាតិ", rowText(parties, R.id.activity_ber, 0, R.id.titleKH));
        // The list row and the detail screen must agree on this share.
        assertEquals("81.49%", rowText(parties, R.id.activity_ber, 0, R.id.txtPheakroy));

        click(parties, R.id.activity_ber, 0);
        ActivityBERDetail party = next(parties, ActivityBERDetail.class);
        Intent extras = party.getIntent();
        assertEquals("4", extras.getStringExtra("sID"));
        assertEquals("2018", extras.getStringExtra("strYear"));
        // The extras carry the raw vote count 4889113, and the detail screen shows it with
        // grouping separators as 4,889,113.
        assertEquals("4889113", extras.getStringExtra("strVoter"));
        assertEquals("118", extras.getStringExtra("strSeat"));
        // 4,889,113 of the 5,999,528 votes of all eight parties
        assertEquals("81.49%", extras.getStringExtra("strPheakroy"));
        assertEquals("logo_party04.png", extras.getStringExtra("strImg"));
        assertEquals("គណបក្សសុខដុមជាតិ", text(party, R.id.titleKH));
        assertEquals("4,889,113", text(party, R.id.txtSamleng));
        assertEquals("81.49%", text(party, R.id.txtPheakroy));

        assertEquals(4, rows(party, R.id.activity_berdetail).getCount());
        assertEquals("ភ្នំពេញ (12)", rowText(party, R.id.activity_berdetail, 0, R.id.titleKH));
        // 377,450 of the 467,074 votes cast in Phnom Penh
        assertEquals("80.81%", rowText(party, R.id.activity_berdetail, 0, R.id.txtPheakroy));
    }

    @Test
    public void partyWithoutResultsByProvinceOnlyToasts() {
        ActivityBER parties = assembly2018();
        // Row 3 is a party with no results by province; in the data server's answer its textend is
        // 0. The tap only shows a toast, and the check that no activity started proves no detail
        // screen opened.
        click(parties, R.id.activity_ber, 3);
        assertEquals("!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(parties).getNextStartedActivity());
    }

    @Test
    public void menuListsTheYearByProvince() {
        ActivityBER parties = assembly2018();
        // Fires the menu item by id without a view click; performIdentifierAction returns true
        // only when the item exists and its action ran.
        assertTrue(((Toolbar) parties.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.btnKhet, 0));
        ActivityBERkhet provinces = next(parties, ActivityBERkhet.class);
        assertEquals("សមាជិកសភា 2018", text(provinces, R.id.toolbar_title));
        assertEquals(4, rows(provinces, R.id.activity_berkhet).getCount());
        assertEquals("ភ្នំពេញ", rowText(provinces, R.id.activity_berkhet, 0, R.id.titleKH));
        assertEquals("467,074", rowText(provinces, R.id.activity_berkhet, 0, R.id.txtSamleng));
        assertEquals("23.61%", rowText(provinces, R.id.activity_berkhet, 0, R.id.txtPheakroy));
    }

    @Test
    public void pastElectionListsItsParties() {
        // Category 6 opens the older-results screen rather than ActivityBER, and its toolbar names
        // the year 2008.
        ActivityBDResultOldie parties = ballot(6, 0, ActivityBDResultOldie.class);
        assertEquals("សមាជិកសភា 2008", text(parties, R.id.toolbar_title));
        assertEquals(6, rows(parties, R.id.activity_bdresultoldie).getCount());
        assertEquals("3,492,374", rowText(parties, R.id.activity_bdresultoldie, 0, R.id.txtSamleng));
        assertEquals("59.23%", rowText(parties, R.id.activity_bdresultoldie, 0, R.id.txtPheakroy));
    }

    /** The second screens are of a year without results: an empty list is drawn too. */
    @Test
    public void aSecondScreenLeavesTheFirstItsRows() {
        ActivityBER parties = assembly2018();
        click(parties, R.id.activity_ber, 0);
        ActivityBERDetail party = next(parties, ActivityBERDetail.class);
        // Each call works on a copy made with the Intent copy constructor, so setting a year
        // without results (1993, or 2003 for the older results) leaves the open screen's own
        // intent at its first year.
        secondScreenLeavesTheFirstItsRows(party, new Intent(party.getIntent()).putExtra("strYear", "1993"),
                R.id.activity_berdetail, R.id.txtSamleng);
        assertTrue(((Toolbar) parties.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.btnKhet, 0));
        ActivityBERkhet provinces = next(parties, ActivityBERkhet.class);
        secondScreenLeavesTheFirstItsRows(provinces, new Intent(provinces.getIntent()).putExtra("strYear", "1993"),
                R.id.activity_berkhet, R.id.txtSamleng);
        ActivityBDResultOldie past = ballot(6, 0, ActivityBDResultOldie.class);
        secondScreenLeavesTheFirstItsRows(past, new Intent(past.getIntent()).putExtra("strYear", "2003"),
                R.id.activity_bdresultoldie, R.id.txtSamleng);

        // The party list gets the same treatment last. The tap after it must still start the 2018
        // party, and strVoter 4889113 shows the rows were not swapped for the 1993 answer.
        secondScreenLeavesTheFirstItsRows(parties, new Intent(parties.getIntent()).putExtra("strYear", "1993"),
                R.id.activity_ber, R.id.txtSamleng);
        // a tap opens the first screen's own party
        click(parties, R.id.activity_ber, 0);
        assertEquals("4889113", next(parties, ActivityBERDetail.class).getIntent().getStringExtra("strVoter"));
    }
}
