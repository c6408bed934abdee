/*
 * Shows one commune's per-party result for a year. onCreate reads the commune id, commune name and
 * year from the intent extras, titles the screen with name and year, and has ActivityBase fetch
 * the rows. ActivityBase then passes the answer to onRows, which parses it into DataBCResult rows
 * for AdapterBCRListDetail.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterBCRListDetail;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One commune's result by party: votes, seats, share and who holds the chief and deputy posts.
 */
public class ActivityBCRListDetail extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String strYear = extras.getString("strYear");
        // setupScreen must run before loadJsonArray, because the fetch shows progressBar, which
        // setupScreen looks up.
        setupScreen(R.layout.activity_bcrlistdetail, R.id.activity_bcrlistdetail, extras.getString("strKhumName") + " " + strYear);
        loadJsonArray(Config.URL_SERVER + "api/webapi.php?data=getVoiceCListDetail&c_khumid=" + extras.getString("strKhumID")
                + "&c_year=" + strYear);
    }

    @Override
    void onRows(JSONArray response) {
        ArrayList<DataBCResult> rows = parse(response, new TypeToken<ArrayList<DataBCResult>>() {}.getType());
        listView.setAdapter(new AdapterBCRListDetail(rows, this));
    }
}
