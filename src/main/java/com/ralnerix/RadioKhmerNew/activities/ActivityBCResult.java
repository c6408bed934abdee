/*
 * Lists the commune-council results of the year in the "strYear" extra. The year forms both the
 * toolbar title and the c_id query value. ActivityBase fetches the JSON array, and onRows turns it
 * into DataBCResult rows for AdapterBCResult.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterBCResult;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Commune-council results of one year by party.
 */
public class ActivityBCResult extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String strYear = getIntent().getExtras().getString("strYear");
        setupScreen(R.layout.activity_bcresult, R.id.activity_bcresult, "ក្រុមប្រឹក្សាឃុំសង្កាត់ " + strYear);
        loadJsonArray(Config.URL_SERVER + "RadioChampa/RadioChampa124/webapi_champaADR.php?data=getVoiceCResultByYear&c_id=" + strYear);
    }

    @Override
    void onRows(JSONArray response) {
        // parse returns a new empty list for an empty answer, so the adapter gets an empty list
        // rather than a Gson result.
        ArrayList<DataBCResult> rows = parse(response, new TypeToken<ArrayList<DataBCResult>>() {}.getType());
        listView.setAdapter(new AdapterBCResult(rows, this));
    }
}
