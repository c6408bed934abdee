/*
 * Lets the user choose a district within a province and year and hands it back to the caller. The
 * province id and the year filter the request, and the province name titles the screen and goes to
 * the adapter. The parsed rows stay in a field so that a tapped position finds its id and Khmer
 * name.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterPickSrok;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Picks a district of the province: returns its id as "result" and its Khmer name as "result1".
 * Row 0 is the whole province.
 */
public class PickSrok extends ActivityBase {

    private ArrayList<DataBCResult> sroks;
    /**
     * Kept beyond onCreate because the adapter, built later in onRows, needs the province name
     * too.
     */
    private String strKhetName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        strKhetName = extras.getString("strKhetName");
        setupScreen(R.layout.activity_picksrok, R.id.activity_picksrok, strKhetName);
        // Both filters go into one request: c_khetid comes from strKhetID and c_year from strYear.
        loadJsonArray(Config.URL_SERVER + "api/webapi.php?data=getSrokList&c_khetid=" + extras.getString("strKhetID")
                + "&c_year=" + extras.getString("strYear"));
    }

    @Override
    void onRows(JSONArray response) {
        sroks = parse(response, new TypeToken<ArrayList<DataBCResult>>() {}.getType());
        // The province name is passed to the adapter, which draws the rows including row 0, the
        // whole province.
        listView.setAdapter(new AdapterPickSrok(sroks, strKhetName, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra("result", sroks.get(position).getID());
                // The Khmer name travels with the id under result1, so the caller gets both from a
                // single pick.
                result.putExtra("result1", sroks.get(position).getTitleKH());
                // The result is set before finish, so the caller's result callback sees RESULT_OK
                // with both extras.
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
