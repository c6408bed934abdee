/*
 * Lists the readings of one category. onCreate keeps the ids and image from the extras and fetches
 * by "cid" and "cat_cont". onRows stores the readings and gives them, with "tid" and the image, to
 * AdapterExtRead. It also sets a listener that opens ActivityExtReadDetail with the tapped
 * reading's id and title.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterExtRead;
import com.ralnerix.RadioKhmerNew.models.StationFeatList;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The readings of one category; a tapped reading opens its text in ActivityExtReadDetail.
 */
public class ActivityExtRead extends ActivityBase {

    private ArrayList<StationFeatList> readings;
    /**
     * These are kept from onCreate because the listener built later in onRows passes cid on as
     * "cid" and tid as "did".
     */
    private String channel_id, channel_cid, channel_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        channel_id = extras.getString("tid");
        channel_cid = extras.getString("cid");
        channel_img = extras.getString("cat_img");
        setupScreen(R.layout.activity_extread, R.id.activity_extread, extras.getString("titlekh") + " ");
        loadJsonArray(Config.URL_SERVER + "RadioAtHostMonster124/_webapi_JSON.php?data=getReadingCatSubCont&cat_id="
                + channel_cid + "&cat_cont=" + extras.getString("cat_cont"));
    }

    @Override
    void onRows(JSONArray response) {
        // Stored in a field so the listener reads the row at the tapped position from the same
        // list the adapter shows.
        readings = parse(response, new TypeToken<ArrayList<StationFeatList>>() {}.getType());
        listView.setAdapter(new AdapterExtRead(readings, channel_id, this, channel_img));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationFeatList reading = readings.get(position);
                Intent intent = new Intent(ActivityExtRead.this, ActivityExtReadDetail.class);
                intent.putExtra("titlekh", reading.getTitleKH());
                // The reading's own id becomes "tid", the key that ActivityExtReadDetail fetches
                // by.
                intent.putExtra("tid", reading.getID());
                intent.putExtra("cid", channel_cid);
                intent.putExtra("did", channel_id);
                startActivity(intent);
            }
        });
    }
}
