/*
 * Shows one country's facts, fetched by its tid, and opens ActivityWorld for that same country on
 * any tap. The id, title and image come from the launching intent. They are kept in fields because
 * the click listener passes them on unchanged.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterWorldDetail;
import com.ralnerix.RadioKhmerNew.models.DataCountry;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One country's facts; a tap on them opens the country's radios in ActivityWorld.
 */
public class ActivityWorldDetail extends ActivityBase {

    /**
     * The listener sends these three back out under the same keys the screen was opened with: tid,
     * ssTitle and image.
     */
    private String countryID, countryTitle, countryImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        countryID = extras.getString("tid");
        countryTitle = extras.getString("ssTitle");
        countryImage = extras.getString("image");
        setupScreen(R.layout.activity_worlddetail, R.id.activity_worlddetail, countryTitle + " ");
        loadJsonArray(Config.URL_SERVER + "RadioAtHostMonster124/_webapi_JSON.php?data=getCountryDetail&c_id=" + countryID);
    }

    @Override
    void onRows(JSONArray response) {
        // Unlike the other list screens, only the adapter needs the parsed facts, so they stay in
        // a local variable.
        ArrayList<DataCountry> facts = parse(response, new TypeToken<ArrayList<DataCountry>>() {}.getType());
        listView.setAdapter(new AdapterWorldDetail(facts, this, countryImage));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is ignored: every row opens the same country's radios.
                Intent intent = new Intent(ActivityWorldDetail.this, ActivityWorld.class);
                intent.putExtra("tid", countryID);
                intent.putExtra("ssTitle", countryTitle);
                intent.putExtra("image", countryImage);
                startActivity(intent);
            }
        });
    }
}
