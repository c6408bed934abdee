/*
 * Lists provincial-council results for one year. The "strTitle" and "strYear" extras form the
 * title, and the year alone selects the rows on the server. onRows binds the parsed DataBCResult
 * rows to AdapterBDRList once ActivityBase's fetch returns.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterBDRList;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Provincial-council results of one year by party.
 */
public class ActivityBDRList extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String strYear = extras.getString("strYear");
        setupScreen(R.layout.activity_bdrlist, R.id.activity_bdrlist, extras.getString("strTitle") + " " + strYear);
        loadJsonArray(Config.URL_SERVER + "RadioChampa/RadioChampa124/webapi_champaADR.php?data=getVoiceDResultByYear&c_id=" + strYear);
    }

    @Override
    void onRows(JSONArray response) {
        // A row that doesn't fit DataBCResult makes Gson throw JsonParseException. loadJsonArray
        // catches it, so the list keeps no adapter.
        ArrayList<DataBCResult> rows = parse(response, new TypeToken<ArrayList<DataBCResult>>() {}.getType());
        listView.setAdapter(new AdapterBDRList(rows, this));
    }
}
