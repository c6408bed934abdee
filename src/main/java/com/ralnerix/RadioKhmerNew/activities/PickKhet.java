/*
 * Lets the user choose a province for an election year and hands the choice back to the calling
 * screen. onCreate takes strYear from the intent for both the title and the request. onRows keeps
 * the parsed rows in a field so that a tapped position maps back to its id.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterPickKhet;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Picks a province of the year: returns its id as "result". Row 0 is the whole country, id 0.
 */
public class PickKhet extends ActivityBase {

    private ArrayList<DataBCResult> khets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String strYear = getIntent().getExtras().getString("strYear");
        setupScreen(R.layout.activity_pickkhet, R.id.activity_pickkhet, "ជ្រើសរើសខេត្ត " + strYear);
        // The year is the only filter, sent as c_year.
        loadJsonArray(Config.URL_SERVER + "api/webapi.php?data=getKhetList&c_year=" + strYear);
    }

    @Override
    void onRows(JSONArray response) {
        // Held in a field because the click listener reads the tapped row's id from it later.
        khets = parse(response, new TypeToken<ArrayList<DataBCResult>>() {}.getType());
        listView.setAdapter(new AdapterPickKhet(khets, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // Only the id is returned; the row's name stays on this screen.
                result.putExtra("result", khets.get(position).getID());
                // The result is set before finish so the caller receives it. Leaving with back
                // sets no result, so the caller then gets RESULT_CANCELED.
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
