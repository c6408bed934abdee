/*
 * Shows the live-radio provinces from a JSON array on the server and opens ActivityLivesub for a
 * tapped one. onCreate sets up the screen and requests the array. onRows turns it into StationLive
 * items. It keeps them in a field so that the click listener can look up the tapped row by its
 * position.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterStationLive;
import com.ralnerix.RadioKhmerNew.models.StationLive;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The provinces of the live section; a tapped province opens ActivityLivesub, which plays its
 * stream at once and lists its stations.
 */
public class ActivityLive extends ActivityBase {

    private ArrayList<StationLive> stationLives;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.layout.activity_live, R.id.activity_live, "ផ្សាយផ្ទាល់");
        loadJsonArray(Config.URL_SERVER + "RadioAtHostMonster124/_webapi_JSON_ADR.json");
    }

    @Override
    void onRows(JSONArray response) {
        // The anonymous TypeToken subclass keeps the generic element type, so parse gets a list of
        // StationLive rather than an untyped one.
        stationLives = parse(response, new TypeToken<ArrayList<StationLive>>() {}.getType());
        listView.setAdapter(new AdapterStationLive(stationLives, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built from this same list, so a list position is also an index
                // into stationLives.
                StationLive province = stationLives.get(position);
                Intent intent = new Intent(ActivityLive.this, ActivityLivesub.class);
                intent.putExtra("id", province.getID());
                intent.putExtra("titlekh", province.getTitleKH());
                intent.putExtra("radioLink", province.getLink());
                intent.putExtra("radioImg", province.getImage());
                startActivity(intent);
            }
        });
    }
}
