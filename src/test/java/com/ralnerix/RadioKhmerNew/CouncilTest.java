/*
 * Robolectric tests of the provincial and district council screens, the senate screen and the
 * comparison of years, each reached with ballot(category, row). The district screen shows nothing
 * until a province is picked. Its row 0 is the province total and its other rows open a district's
 * detail. The province choice is shared through GlobalClass, so a later screen can load another
 * province while an earlier one keeps its rows. The last test points Config.URL_SERVER at paths
 * that fail or at a local server giving malformed rows. It checks that a failed load leaves the
 * list without an adapter and hides the spinner.
 */
package com.ralnerix.RadioKhmerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import com.ralnerix.RadioKhmerNew.activities.ActivityBCNE;
import com.ralnerix.RadioKhmerNew.activities.ActivityBDRList;
import com.ralnerix.RadioKhmerNew.activities.ActivityBDResult;
import com.ralnerix.RadioKhmerNew.activities.ActivityBDResultDetail;
import com.ralnerix.RadioKhmerNew.activities.ActivityBDS;
import com.ralnerix.RadioKhmerNew.activities.ActivityBResultCompare;
import com.ralnerix.RadioKhmerNew.activities.PickKhet;
import com.ralnerix.RadioKhmerNew.firebase.GlobalClass;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Provincial and district councils, senate, comparison of years. */
public class CouncilTest extends AppTestBase {

    @Test
    public void provincialCouncilsListTheParties() {
        ActivityBDRList parties = ballot(3, 0, ActivityBDRList.class);
        // The toolbar title is the ballot's title followed by the year from the intent.
        assertEquals("ក្រុមប្រឹក្សាខេត្ត/រាជធានី 2019", text(parties, R.id.toolbar_title));
        assertEquals(4, rows(parties, R.id.activity_bdrlist).getCount());
        assertEquals("គណបក្សសុខដុមជាតិ", rowText(parties, R.id.activity_bdrlist, 0, R.id.titleKH));
        assertEquals("94.61%", rowText(parties, R.id.activity_bdrlist, 0, R.id.txtPheakroy));
    }

    @Test
    public void districtCouncilsOfAProvinceOpenADistrictsResult() {
        ActivityBDResult districts = ballot(3, 1, ActivityBDResult.class);
        // The prompt image shows until a province is chosen and is hidden afterwards.
        assertTrue(shown(districts, R.id.imgSelecKhet));
        PickKhet khet = pick(districts, R.id.btn01, PickKhet.class, R.id.activity_pickkhet, 1);
        assertEquals("2019", khet.getIntent().getStringExtra("strYear"));
        assertEquals("→ភ្នំពេញ←", text(districts, R.id.btn01));
        assertFalse(shown(districts, R.id.imgSelecKhet));

        // Four rows: the province total first, then its districts. 117,614 matches the total row
        // of the district picker for the same province.
        assertEquals(4, rows(districts, R.id.activity_bdresult).getCount());
        // row 0, the province, shows the total of its districts
        assertEquals("ភ្នំពេញ", rowText(districts, R.id.activity_bdresult, 0, R.id.titleKH));
        assertEquals("117,614", rowText(districts, R.id.activity_bdresult, 0, R.id.txtSamleng));
        assertEquals("6", rowText(districts, R.id.activity_bdresult, 0, R.id.txtAsanak));
        click(districts, R.id.activity_bdresult, 2);
        // Tapping row 2 starts no activity, so getNextStartedActivity returns null.
        assertNull(shadowOf(districts).getNextStartedActivity());

        // Row 1 opens district 101 with its name, the year and the province id.
        click(districts, R.id.activity_bdresult, 1);
        ActivityBDResultDetail district = next(districts, ActivityBDResultDetail.class);
        Intent extras = district.getIntent();
        assertEquals("101", extras.getStringExtra("strSrokID"));
        assertEquals("ដូនពេញ", extras.getStringExtra("strSrokName"));
        assertEquals("2019", extras.getStringExtra("strYear"));
        assertEquals("1", extras.getStringExtra("strKhetID"));
        assertEquals(4, rows(district, R.id.activity_bdresultdetail).getCount());
        assertEquals("86.78%", rowText(district, R.id.activity_bdresultdetail, 0, R.id.txtPheakroy));
    }

    @Test
    public void senateListsTheParties() {
        ActivityBDS parties = ballot(5, 0, ActivityBDS.class);
        // The senate ballot lists three parties, with vote counts and shares.
        assertEquals(3, rows(parties, R.id.activity_bds).getCount());
        assertEquals("10,850", rowText(parties, R.id.activity_bds, 0, R.id.txtSamleng));
        assertEquals("94.32%", rowText(parties, R.id.activity_bds, 0, R.id.txtPheakroy));
    }

    @Test
    public void comparisonShowsTheOthersAsTheTotalLessTheTwoParties() {
        ActivityBResultCompare years = ballot(4, 0, ActivityBResultCompare.class);
        // Row 0 is the 2012 commune councils, with 5,654,720 votes in all.
        assertEquals(4, rows(years, R.id.activity_bresultcompare).getCount());
        assertEquals("2012 ក្រុមប្រឹក្សាឃុំសង្កាត់", rowText(years, R.id.activity_bresultcompare, 0, R.id.titleKH));
        assertEquals("5,654,720", rowText(years, R.id.activity_bresultcompare, 0, R.id.txtSamleng));
        // 5,654,720 - 3,631,082 - 1,224,460 votes; 11,412 - 8,292 - 2,155 seats; 1,633 - 1,592 - 22 chiefs
        assertEquals("799,178", rowText(years, R.id.activity_bresultcompare, 0, R.id.txtSamleng3));
        assertEquals("965", rowText(years, R.id.activity_bresultcompare, 0, R.id.txtAsanak3));
        assertEquals("19", rowText(years, R.id.activity_bresultcompare, 0, R.id.txtMekhum3));
    }

    @Test
    public void aSecondScreenLeavesTheFirstItsRows() {
        ActivityBDRList parties = ballot(3, 0, ActivityBDRList.class);
        // 1993 serves as a second year that has no rows.
        secondScreenLeavesTheFirstItsRows(parties, new Intent(parties.getIntent()).putExtra("strYear", "1993"),
                R.id.activity_bdrlist, R.id.txtSamleng);
        ActivityBDS senate = ballot(5, 0, ActivityBDS.class);
        secondScreenLeavesTheFirstItsRows(senate, new Intent(senate.getIntent()).putExtra("strYear", "1993"),
                R.id.activity_bds, R.id.txtSamleng);

        ActivityBDResult districts = ballot(3, 1, ActivityBDResult.class);
        pick(districts, R.id.btn01, PickKhet.class, R.id.activity_pickkhet, 1);
        // The first screen's rows are loaded for province 1 before the shared province is
        // switched.
        rows(districts, R.id.activity_bdresult);
        ((GlobalClass) main.getApplication()).setSelKhetIDinDirect(17);
        secondScreenLeavesTheFirstItsRows(districts, districts.getIntent(), R.id.activity_bdresult, R.id.titleKH);
        // The tap proves that the first screen still maps row 1 to district 101.
        click(districts, R.id.activity_bdresult, 1);
        ActivityBDResultDetail district = next(districts, ActivityBDResultDetail.class);
        assertEquals("101", district.getIntent().getStringExtra("strSrokID"));
        // The second detail screen asks for district 1701, which belongs to province 17.
        secondScreenLeavesTheFirstItsRows(district, new Intent(district.getIntent()).putExtra("strSrokID", "1701"),
                R.id.activity_bdresultdetail, R.id.txtSamleng);
    }

    @Test
    public void anErrorAnswerOnlyHidesTheSpinner() throws IOException {
        // Section 9 is category 4. Its ballot list loads before the server address is broken, so
        // only the comparison screen's load fails.
        ActivityBCNE ballots = openSection(9, ActivityBCNE.class);
        click(ballots, R.id.activity_bcne, 0);
        Config.URL_SERVER = Config.URL_SERVER + "nothing/";
        ActivityBResultCompare years = next(ballots, ActivityBResultCompare.class);
        // Section 10, the senate ballots of category 5, is opened after the change, so its own
        // ballot list fails to load.
        ActivityBCNE senate = openSection(10, ActivityBCNE.class);
        // Loads run off the main thread, so the test polls until both spinners are hidden.
        waitFor(() -> !shown(years, R.id.progressBar) && !shown(senate, R.id.progressBar));
        assertNull(((ListView) years.findViewById(R.id.activity_bresultcompare)).getAdapter());
        assertNull(((ListView) senate.findViewById(R.id.activity_bcne)).getAdapter());

        // an answer whose rows don't fit the model
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] body = "[\"x\"]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        try {
            Config.URL_SERVER = "http://127.0.0.1:" + other.getAddress().getPort() + "/";
            ActivityBDResultDetail district = open(ActivityBDResultDetail.class, new Intent(main, ActivityBDResultDetail.class)
                    .putExtra("strSrokID", "101").putExtra("strSrokName", "ដូនពេញ").putExtra("strYear", "2019")
                    .putExtra("strKhetID", "1"));
            waitFor(() -> !shown(district, R.id.progressBar));
            assertNull(((ListView) district.findViewById(R.id.activity_bdresultdetail)).getAdapter());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            other.stop(0);
        }
    }
}
