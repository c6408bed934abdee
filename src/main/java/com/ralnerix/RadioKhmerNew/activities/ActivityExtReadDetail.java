/*
 * Shows one reading's title and text. onCreate titles the toolbar from the "titlekh" extra and
 * fetches reading "tid". onRows fills the title and body from the first row of the answer.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.models.StationFeatList;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One reading: fetches reading "tid" and shows its title and text.
 */
public class ActivityExtReadDetail extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The list id is 0 because this screen fills TextViews instead of a list.
        setupScreen(R.layout.activity_extreaddetail, 0, extras.getString("titlekh") + " ");
        loadJsonArray(Config.URL_SERVER + "RadioAtHostMonster124/_webapi_JSON.php?data=getReadingDetail&id="
                + extras.getString("tid"));
    }

    @Override
    void onRows(JSONArray response) {
        ArrayList<StationFeatList> rows = parse(response, new TypeToken<ArrayList<StationFeatList>>() {}.getType());
        // An empty answer leaves the title and text as the layout has them, and any rows past the
        // first are ignored.
        if (!rows.isEmpty()) {
            TextView title = (TextView) findViewById(R.id.title);
            title.setText(rows.get(0).getTitleKH());
            title.setTypeface(FONT_KHMER1);
            ((TextView) findViewById(R.id.desc)).setText(rows.get(0).getDesc());
        }
    }
}
