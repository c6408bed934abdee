/*
 * Shows several elections side by side in one list. onCreate titles the screen from the "strTitle"
 * extra and fetches a fixed URL that has no parameters. onRows parses the answer into
 * DataBResultCompare rows for AdapterBResultCompare.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterBResultCompare;
import com.ralnerix.RadioKhmerNew.models.DataBResultCompare;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The results of several elections side by side: the two leading parties, the others and the
 * total of each year.
 */
public class ActivityBResultCompare extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.layout.activity_bresultcompare, R.id.activity_bresultcompare, getIntent().getExtras().getString("strTitle"));
        loadJsonArray(Config.URL_SERVER + "RadioChampa/RadioChampa124/webapi_champaADR.php?data=getVoiceResultCompare");
    }

    @Override
    void onRows(JSONArray response) {
        // Unlike the result screens, these rows use DataBResultCompare, so the TypeToken names
        // that model.
        ArrayList<DataBResultCompare> rows = parse(response, new TypeToken<ArrayList<DataBResultCompare>>() {}.getType());
        listView.setAdapter(new AdapterBResultCompare(rows, this));
    }
}
