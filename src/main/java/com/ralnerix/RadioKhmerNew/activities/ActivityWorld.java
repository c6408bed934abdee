/*
 * Lists one country's radios, selected by the tid extra, and plays a tapped one through
 * ActivityBarBase's play bar. onCreate stores the country image before the list is requested,
 * because both the adapter and the click listener fall back to it. The parsed radios stay in a
 * field so that a click can find its row by position.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterWorld;
import com.ralnerix.RadioKhmerNew.models.StationArchive;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One country's radios; a tapped radio plays in the bar, whose trigger pauses and resumes it. A
 * radio without its own image shows the country's.
 */
public class ActivityWorld extends ActivityBarBase {

    private ArrayList<StationArchive> radios;
    private String countryImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        countryImage = extras.getString("image");
        setupScreen(R.layout.activity_world, R.id.activity_world, extras.getString("ssTitle") + " ");
        ButterKnife.bind(this);
        setupBar();
        // The tid extra is the country id and becomes the c_id query parameter.
        loadJsonArray(Config.URL_SERVER + "RadioAtHostMonster124/_webapi_JSON.php?data=getCountryRadio&c_id="
                + extras.getString("tid"));
    }

    @Override
    void onRows(JSONArray response) {
        radios = parse(response, new TypeToken<ArrayList<StationArchive>>() {}.getType());
        // The adapter also gets the country image, for rows that have none of their own.
        listView.setAdapter(new AdapterWorld(radios, this, countryImage));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationArchive radio = radios.get(position);
                // An empty image string counts as no image, so the bar shows the country's picture
                // instead. playRow gets the stream link, the Khmer title and the chosen image.
                String image = radio.getImage().isEmpty() ? countryImage : radio.getImage();
                playRow(radio.getLink(), radio.getTitleKH(), image);
            }
        });
    }
}
