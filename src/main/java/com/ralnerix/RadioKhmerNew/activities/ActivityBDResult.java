/*
 * Lists district-council results of one year inside a chosen province. onCreate wires the province
 * button to PickKhet and reuses the province held in GlobalClass. showKhet, reached from onCreate
 * and onActivityResult, stores the choice and updates the button. It then either fetches that
 * province's districts or shows the pick-a-province image. onRows keeps the districts in sroks so
 * a tap can open ActivityBDResultDetail with the district, year and province.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterBDResult;
import com.ralnerix.RadioKhmerNew.firebase.GlobalClass;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * District-council results: the province button opens PickKhet (the choice is kept in GlobalClass
 * while the app runs), the list shows that province's districts, and a district with results opens
 * ActivityBDResultDetail.
 */
public class ActivityBDResult extends ActivityBase {

    private String strYear;
    /**
     * The province on screen, where 0 means none. It is set before the fetch so that onRows and
     * the click listener use the same value.
     */
    private int iSelKhetID;
    private Button btn01;
    private ArrayList<DataBCResult> sroks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        strYear = extras.getString("strYear");
        setupScreen(R.layout.activity_bdresult, R.id.activity_bdresult, extras.getString("strTitle") + " " + strYear);

        btn01 = (Button) findViewById(R.id.btn01);
        btn01.setTypeface(FONT_KHMER1);
        btn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityBDResult.this, PickKhet.class);
                intent.putExtra("strYear", strYear);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
            }
        });
        // The province is kept on the application object, so it comes back when this screen
        // reopens. An id of 0 or less shows the prompt.
        showKhet(((GlobalClass) getApplication()).getSelKhetIDinDirect());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // PickKhet returns the id as text under "result". A cancelled pick keeps the current
            // province.
            showKhet(Integer.parseInt(data.getStringExtra("result")));
        }
    }

    /** Keeps the province in GlobalClass and lists its districts; 0 asks for a province. */
    private void showKhet(int khetID) {
        iSelKhetID = khetID;
        ((GlobalClass) getApplication()).setSelKhetIDinDirect(khetID);
        ImageView imgSelecKhet = (ImageView) findViewById(R.id.imgSelecKhet);
        // Only ids above 0 load data. For an id past 25, getKhetKH gives "", so the button shows
        // only the arrows.
        if (khetID > 0) {
            btn01.setText("→" + Config.getKhetKH(khetID) + "←");
            imgSelecKhet.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
            loadJsonArray(Config.URL_SERVER + "RadioChampa/RadioChampa124/webapi_champaADR.php?data=getVoiceEResultByKhet&c_year="
                    + strYear + "&c_id=" + khetID);
        } else {
            btn01.setText("→ ជ្រើសរើសខេត្ត ←");
            imgSelecKhet.setImageResource(R.drawable.i_selectprovince);
            imgSelecKhet.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    void onRows(JSONArray response) {
        sroks = parse(response, new TypeToken<ArrayList<DataBCResult>>() {}.getType());
        listView.setAdapter(new AdapterBDResult(sroks, iSelKhetID, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataBCResult srok = sroks.get(position);
                // getTextend is parsed as a whole number, and only values above 0 open the detail.
                // For example, "0" ignores the tap and "3" opens it.
                if (Integer.parseInt(srok.getTextend()) > 0) {
                    Intent intent = new Intent(ActivityBDResult.this, ActivityBDResultDetail.class);
                    intent.putExtra("strSrokID", srok.getID());
                    intent.putExtra("strSrokName", srok.getTitleKH());
                    intent.putExtra("strYear", strYear);
                    intent.putExtra("strKhetID", String.valueOf(iSelKhetID));
                    startActivity(intent);
                }
            }
        });
    }
}
