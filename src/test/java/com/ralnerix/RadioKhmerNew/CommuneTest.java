/*
 * Robolectric tests that walk the commune-council screens from a category's ballot list to the
 * commune list, the province and district pickers, a commune's detail and the results by party.
 * Each test starts from the main screen through the base class helpers. It taps rows and checks
 * the extras of the activity that starts and the rows its list adapter draws. The chosen province
 * and district live in the application object (GlobalClass) and outlast a screen. Tests that seed
 * them with setSelKhetID and setSelSrokID therefore do so before opening the list. The expected
 * counts and figures are those of the data served for each year.
 */
package com.ralnerix.RadioKhmerNew;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.ralnerix.RadioKhmerNew.activities.ActivityBCNE;
import com.ralnerix.RadioKhmerNew.activities.ActivityBCRList;
import com.ralnerix.RadioKhmerNew.activities.ActivityBCRListDetail;
import com.ralnerix.RadioKhmerNew.activities.ActivityBCRListhelp;
import com.ralnerix.RadioKhmerNew.activities.ActivityBCResult;
import com.ralnerix.RadioKhmerNew.activities.ActivityBDRList;
import com.ralnerix.RadioKhmerNew.activities.ActivityBDResult;
import com.ralnerix.RadioKhmerNew.activities.ActivityBDResultOldie;
import com.ralnerix.RadioKhmerNew.activities.ActivityBDS;
import com.ralnerix.RadioKhmerNew.activities.ActivityBER;
import com.ralnerix.RadioKhmerNew.activities.ActivityBResultCompare;
import com.ralnerix.RadioKhmerNew.activities.PickKhet;
import com.ralnerix.RadioKhmerNew.activities.PickSrok;
import com.ralnerix.RadioKhmerNew.firebase.GlobalClass;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Commune councils: ballots, province and district pickers, communes, a commune's result, results by party. */
public class CommuneTest extends AppTestBase {

    /**
     * Text of the district button when no district is chosen. It appears after a change of
     * province and again when the screen is reopened.
     */
    private static final String NO_SROK = "→ ជ្រើសរើសស្រុក/ខ័ណ្ឌ/ក្រុង ←";

    /** Category row of the main screen (1..6) -> its ballots. */
    private ActivityBCNE ballots(int category) {
        // Categories follow the first five sections of openSection's numbering: category 1 is
        // section 6 and category 6 is section 11.
        return openSection(5 + category, ActivityBCNE.class);
    }

    /**
     * Opens category 1 and checks that it has four ballots. Row 0 is the 2017 commune list; the
     * 2012 ballots sit at rows 2 and 3.
     */
    private ActivityBCRList communes2017() {
        ActivityBCNE ballots = ballots(1);
        assertEquals(4, rows(ballots, R.id.activity_bcne).getCount());
        click(ballots, R.id.activity_bcne, 0);
        return next(ballots, ActivityBCRList.class);
    }

    /** The logos drawn in the party slots of commune row position, as drawable ids. */
    private static List<Integer> logos(ActivityBCRList list, int position) {
        // getView with a null convertView inflates a new row, so the logos are read from a freshly
        // bound row and not from a recycled one.
        ListView view = list.findViewById(R.id.activity_bcrlist);
        View row = rows(list, R.id.activity_bcrlist).getView(position, null, view);
        List<Integer> ids = new ArrayList<>();
        for (int slot = 1; slot <= 12; slot++) {
            // The twelve slots are found by name, imgParty01 to imgParty12, so the result keeps
            // slot order.
            int id = list.getResources().getIdentifier(String.format("imgParty%02d", slot), "id", list.getPackageName());
            Drawable logo = ((ImageView) row.findViewById(id)).getDrawable();
            // Empty slots have no drawable and are skipped, so a commune with two parties gives a
            // list of two ids.
            if (logo != null) {
                // Robolectric records the resource a drawable was loaded from, which lets the test
                // compare it with R.drawable constants.
                ids.add(shadowOf(logo).getCreatedFromResId());
            }
        }
        return ids;
    }

    @Test
    public void provinceAndDistrictListTheCommunesAndACommuneItsParties() {
        ActivityBCRList list = communes2017();
        assertEquals("ក្រុមប្រឹក្សាឃុំសង្កាត់ 2017", text(list, R.id.toolbar_title));
        // The district picker stays off until a province is chosen.
        assertFalse(list.findViewById(R.id.btn02).isEnabled());

        // Row 1 of the province picker is province 1. The picker receives the list's year, and the
        // list's button then shows the name between arrows.
        PickKhet khet = pick(list, R.id.btn01, PickKhet.class, R.id.activity_pickkhet, 1);
        assertEquals("2017", khet.getIntent().getStringExtra("strYear"));
        assertEquals(5, rows(khet, R.id.activity_pickkhet).getCount());
        assertEquals("ទូទាំងប្រទេស", rowText(khet, R.id.activity_pickkhet, 0, R.id.titleKH));
        assertEquals("→ភ្នំពេញ←", text(list, R.id.btn01));
        assertTrue(list.findViewById(R.id.btn02).isEnabled());

        // The district picker is given the chosen province id. Its row 0 is a total row carrying
        // 117,614, the same figure the district council screen shows for this province.
        PickSrok srok = pick(list, R.id.btn02, PickSrok.class, R.id.activity_picksrok, 1);
        assertEquals("1", srok.getIntent().getStringExtra("strKhetID"));
        assertEquals("-ទូទាំងភ្នំពេញ-", rowText(srok, R.id.activity_picksrok, 0, R.id.titleKH));
        assertEquals("117,614", rowText(srok, R.id.activity_picksrok, 0, R.id.txtSamleng));
        assertEquals("→ដូនពេញ←", text(list, R.id.btn02));

        // Once a district is chosen the list shows its three communes and hides the prompt image.
        assertEquals(3, rows(list, R.id.activity_bcrlist).getCount());
        assertEquals("ផ្សារថ្មីទី១", rowText(list, R.id.activity_bcrlist, 0, R.id.titleKH));
        assertEquals("9,212", rowText(list, R.id.activity_bcrlist, 0, R.id.txtSamleng));
        // Each commune row fills only as many slots as the parties it lists: two for row 0 and
        // five for row 2.
        assertEquals(asList(R.drawable.logo_party04, R.drawable.logo_party10), logos(list, 0));
        assertEquals(asList(R.drawable.logo_party02, R.drawable.logo_party03, R.drawable.logo_party04,
                R.drawable.logo_party08, R.drawable.logo_party10), logos(list, 2));
        assertFalse(shown(list, R.id.imgSelecKhet));

        // A commune tap passes its id, name, the year and the province id to the detail screen,
        // which lists six parties with two-decimal percentages.
        click(list, R.id.activity_bcrlist, 0);
        ActivityBCRListDetail commune = next(list, ActivityBCRListDetail.class);
        Intent extras = commune.getIntent();
        assertEquals("10101", extras.getStringExtra("strKhumID"));
        assertEquals("ផ្សារថ្មីទី១", extras.getStringExtra("strKhumName"));
        assertEquals("2017", extras.getStringExtra("strYear"));
        assertEquals("1", extras.getStringExtra("strKhetID"));
        assertEquals(6, rows(commune, R.id.activity_bcrlistdetail).getCount());
        assertEquals("គណបក្សសុខដុមជាតិ", rowText(commune, R.id.activity_bcrlistdetail, 0, R.id.titleKH));
        assertEquals("53.87%", rowText(commune, R.id.activity_bcrlistdetail, 0, R.id.txtPheakroy));
        assertEquals("0.59%", rowText(commune, R.id.activity_bcrlistdetail, 5, R.id.txtPheakroy));

        // performIdentifierAction returns true only when the pin item is handled, and the help
        // screen is started from the list.
        assertTrue(((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.btnPin, 0));
        ActivityBCRListhelp help = next(list, ActivityBCRListhelp.class);
        assertEquals("ជំនួយ", text(help, R.id.toolbar_title));
    }

    @Test
    public void otherGroupListsTheResultsByPartyWithTheirShareOfAllVotes() {
        // Row 1 of category 1 is the 2017 results by party, opened with the year in strYear. There
        // are twelve rows, with vote counts given thousand separators.
        ActivityBCResult result = ballot(1, 1, ActivityBCResult.class);
        assertEquals("2017", result.getIntent().getStringExtra("strYear"));
        assertEquals(12, rows(result, R.id.activity_bcresult).getCount());
        assertEquals("គណបក្សសុខដុមជាតិ", rowText(result, R.id.activity_bcresult, 0, R.id.titleKH));
        assertEquals("3,540,056", rowText(result, R.id.activity_bcresult, 0, R.id.txtSamleng));
        assertEquals("50.73%", rowText(result, R.id.activity_bcresult, 0, R.id.txtPheakroy));
        assertEquals("0.10%", rowText(result, R.id.activity_bcresult, 11, R.id.txtPheakroy));
    }

    /**
     * Taps a ballot row and checks the intent it started. The extras come as name and value pairs,
     * so their count must be even. Each pair's name is the assertion message.
     * getNextStartedActivity consumes the intent, so every call checks only its own tap.
     */
    private void route(ActivityBCNE ballots, int row, Class<?> type, String... extras) {
        click(ballots, R.id.activity_bcne, row);
        Intent started = shadowOf(ballots).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], started.getStringExtra(extras[i]));
        }
    }

    @Test
    public void ballotsOpenTheScreenOfTheirClassAndGroup() {
        ActivityBCNE ballots = ballots(1);
        route(ballots, 2, ActivityBCRList.class, "strYear", "2012");
        route(ballots, 3, ActivityBCResult.class, "strYear", "2012");
        route(ballots(2), 1, ActivityBER.class, "strYear", "2013", "strClass", "2", "strTitle", "សមាជិកសភា");
        ballots = ballots(3);
        route(ballots, 0, ActivityBDRList.class, "strYear", "2019", "strTitle", "ក្រុមប្រឹក្សាខេត្ត/រាជធានី");
        route(ballots, 1, ActivityBDResult.class, "strYear", "2019", "strTitle", "ក្រុមប្រឹក្សាស្រុក/ក្រុង");
        route(ballots(4), 0, ActivityBResultCompare.class, "strTitle", "ប្រៀបធៀបលទ្ធផលឆ្នោត");
        // Extras are compared exactly, so the trailing space in this title is part of what is
        // expected.
        route(ballots(5), 1, ActivityBDS.class, "strYear", "2012", "strClass", "5", "strTitle", "ព្រឹទ្ធសភា ");
        // class-2 ballots of category 6 are the older results, asked for as category "6"
        route(ballots(6), 1, ActivityBDResultOldie.class, "strYear", "2003", "strClass", "6", "strTitle", "សមាជិកសភា");
    }

    @Test
    public void newProvinceResetsTheDistrictSameProvinceKeepsItAndNoneDisablesIt() {
        ActivityBCRList list = communes2017();
        // With a province but no district the prompt image stays shown.
        pick(list, R.id.btn01, PickKhet.class, R.id.activity_pickkhet, 1);
        assertTrue(shown(list, R.id.imgSelecKhet));
        pick(list, R.id.btn02, PickSrok.class, R.id.activity_picksrok, 1);
        assertEquals(3, rows(list, R.id.activity_bcrlist).getCount());

        // Picking the province that is already chosen keeps the district.
        pick(list, R.id.btn01, PickKhet.class, R.id.activity_pickkhet, 1);
        assertEquals("→ដូនពេញ←", text(list, R.id.btn02));

        // A different province clears the district back to NO_SROK.
        pick(list, R.id.btn01, PickKhet.class, R.id.activity_pickkhet, 2);
        assertEquals("→បាត់ដំបង←", text(list, R.id.btn01));
        assertEquals(NO_SROK, text(list, R.id.btn02));
        // the choice is kept for the next visit of the screen: the new province without a district
        ActivityBCRList again = open(ActivityBCRList.class, list.getIntent());
        assertEquals("→បាត់ដំបង←", text(again, R.id.btn01));
        assertEquals(NO_SROK, text(again, R.id.btn02));

        // Row 0 of the province picker clears the province. That disables the district button,
        // brings back the prompt and hides the list.
        pick(again, R.id.btn01, PickKhet.class, R.id.activity_pickkhet, 0);
        assertEquals("→ ជ្រើសរើសខេត្ត ←", text(again, R.id.btn01));
        assertFalse(again.findViewById(R.id.btn02).isEnabled());
        assertTrue(shown(again, R.id.imgSelecKhet));
        assertFalse(shown(again, R.id.activity_bcrlist));
    }

    @Test
    public void aYearWithoutResultsShowsEmptyLists() {
        // Year 1993 has no rows. Each screen must still end with an empty list and a hidden
        // spinner rather than waiting.
        ActivityBCResult result = open(ActivityBCResult.class, new Intent(main, ActivityBCResult.class).putExtra("strYear", "1993"));
        assertEquals(0, rows(result, R.id.activity_bcresult).getCount());
        assertFalse(shown(result, R.id.progressBar));
        ActivityBCRListDetail commune = open(ActivityBCRListDetail.class, new Intent(main, ActivityBCRListDetail.class)
                .putExtra("strKhumID", "10101").putExtra("strYear", "1993"));
        assertEquals(0, rows(commune, R.id.activity_bcrlistdetail).getCount());

        // a province and district picked on an earlier visit: the screen lists their communes at once
        GlobalClass picked = (GlobalClass) main.getApplication();
        // The choice is seeded before the screen opens, so it loads province 1, district 101 at
        // once.
        picked.setSelKhetID(1);
        picked.setSelSrokID(101);
        ActivityBCRList list = open(ActivityBCRList.class, new Intent(main, ActivityBCRList.class).putExtra("strYear", "1993"));
        assertEquals(0, rows(list, R.id.activity_bcrlist).getCount());
        assertFalse(shown(list, R.id.progressBar));
    }

    @Test
    public void aSecondScreenLeavesTheFirstItsRows() {
        ActivityBCResult result = ballot(1, 1, ActivityBCResult.class);
        // The second screen differs only by year, and the comparison uses the vote column.
        secondScreenLeavesTheFirstItsRows(result, new Intent(result.getIntent()).putExtra("strYear", "2012"),
                R.id.activity_bcresult, R.id.txtSamleng);

        Intent commune = new Intent(main, ActivityBCRListDetail.class).putExtra("strKhumID", "10101")
                .putExtra("strKhumName", "ផ្សារថ្មីទី១").putExtra("strYear", "2017").putExtra("strKhetID", "1");
        secondScreenLeavesTheFirstItsRows(open(ActivityBCRListDetail.class, commune),
                new Intent(commune).putExtra("strKhumID", "10102"), R.id.activity_bcrlistdetail, R.id.txtSamleng);

        GlobalClass picked = (GlobalClass) main.getApplication();
        picked.setSelKhetID(1);
        picked.setSelSrokID(101);
        ActivityBCRList list = open(ActivityBCRList.class, new Intent(main, ActivityBCRList.class).putExtra("strYear", "2017"));
        // Loads the first screen's rows for district 101 before the shared district changes to
        // 102. The second screen, opened with the same intent, then reads 102 from the application
        // object.
        rows(list, R.id.activity_bcrlist);
        picked.setSelSrokID(102);
        secondScreenLeavesTheFirstItsRows(list, list.getIntent(), R.id.activity_bcrlist, R.id.titleKH);
        // a tap opens the first screen's own commune
        click(list, R.id.activity_bcrlist, 0);
        assertEquals("10101", next(list, ActivityBCRListDetail.class).getIntent().getStringExtra("strKhumID"));
    }
}
