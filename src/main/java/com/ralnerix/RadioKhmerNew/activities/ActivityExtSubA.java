/*
 * Lists the parts of one drama item and plays them in the bar from ActivityBarBase. onCreate sets
 * up the screen, then the bar, then fetches the parts by "cid" and "id". onRows binds them to
 * AdapterExtSubA. On a tap, it turns the part's link into a full URL and calls playRow with the
 * part's title and getTypeHorV value and the item's image.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterExtSubA;
import com.ralnerix.RadioKhmerNew.models.StationFeatList;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The parts of one drama item; a tapped part plays in the screen's bar as ActivityExtSub's audio
 * rows do.
 */
public class ActivityExtSubA extends ActivityBarBase {

    private ArrayList<StationFeatList> parts;
    private String channel_id, channel_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        channel_id = extras.getString("tid");
        channel_img = extras.getString("IMG_NAME");
        setupScreen(R.layout.activity_extsuba, R.id.activity_extsuba, extras.getString("titlekh") + " ");
        // setupBar must follow setupScreen, because it looks up the bar's views in the layout that
        // setupScreen sets.
        setupBar();
        loadJsonArray(Config.URL_SERVER + "RadioAtHostMonster124/_webapi_JSON.php?data=getDramaListSub&cat_id="
                + extras.getString("cid") + "&id=" + extras.getString("id"));
    }

    @Override
    void onRows(JSONArray response) {
        parts = parse(response, new TypeToken<ArrayList<StationFeatList>>() {}.getType());
        listView.setAdapter(new AdapterExtSubA(parts, channel_id, this, channel_img));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StationFeatList part = parts.get(position);
                String link = part.getLink().trim();
                // relative links are served from the drama folder
                String first = link.substring(0, 3).toLowerCase();
                // A link that starts with neither "htt" nor "www" gets the prefix. For example,
                // "ep1.mp3" becomes URL_SERVER + "drama/ep1.mp3".
                if (!first.equals("htt") && !first.equals("www")) {
                    link = Config.URL_SERVER + "drama/" + link;
                }
                // playRow compares this name, so tapping the part that is playing again stops it.
                playRow(link, part.getTitleKH() + " ភាគ" + part.getTypeHorV(), channel_img);
            }
        });
    }
}
