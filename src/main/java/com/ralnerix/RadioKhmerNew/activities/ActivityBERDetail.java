/*
 * Shows one party's national result for a year. The header comes from intent extras: the names,
 * the votes and seats with thousands separators, and the share as given. The logo is a bundled
 * drawable when one matches the image's base name, and is loaded over the network otherwise. The
 * province rows come from ActivityBase's fetch by year and party id and go to AdapterBERDetail in
 * onRows.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterBERDetail;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One party's national result: a header with its name, votes, seats, share and logo, then its
 * results by province.
 */
public class ActivityBERDetail extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String strYear = extras.getString("strYear");
        setupScreen(R.layout.activity_berdetail, R.id.activity_berdetail, "សមាជិកសភា " + strYear);

        TextView titleKH = (TextView) findViewById(R.id.titleKH);
        titleKH.setText(extras.getString("strTitleKH"));
        titleKH.setTypeface(FONT_KHMER1);
        ((TextView) findViewById(R.id.title)).setText(extras.getString("strTitle"));
        ((TextView) findViewById(R.id.txtKhSamleng)).setText("សម្លេង៖");
        ((TextView) findViewById(R.id.txtSamleng)).setText(Config.getThousandSeparator(extras.getString("strVoter")));
        ((TextView) findViewById(R.id.txtKhAsanak)).setText("អាសនៈ៖");
        ((TextView) findViewById(R.id.txtAsanak)).setText(Config.getThousandSeparator(extras.getString("strSeat")));
        ((TextView) findViewById(R.id.txtKhPheakroy)).setText("ភាគរយ៖");
        ((TextView) findViewById(R.id.txtPheakroy)).setText(extras.getString("strPheakroy"));

        // Lower-cased so the drawable lookup can match Android resource names, which are lower
        // case. The same lower-cased name forms the remote path.
        String img = extras.getString("strImg").toLowerCase();
        // getIdentifier returns 0 when no drawable has that name. For example, "img/logo1.png"
        // looks up "logo1".
        int imgRes = getResources().getIdentifier(Config.getBaseName(img), "drawable", getPackageName());
        ImageView logo = (ImageView) findViewById(R.id.img);
        if (imgRes == 0) {
            Glide.with(this).load("https://radio-server.example/imgSingle/" + img).centerCrop()
                    .placeholder(R.drawable.p_noimageb).into(logo);
        } else {
            Glide.with(this).load(imgRes).placeholder(R.drawable.p_noimageb).error(R.drawable.p_noimageb).into(logo);
        }

        loadJsonArray(Config.URL_SERVER + "RadioChampa/RadioChampa124/webapi_champaADR.php?data=getVoiceNResultDetail&c_year="
                + strYear + "&c_id=" + extras.getString("sID"));
    }

    @Override
    void onRows(JSONArray response) {
        ArrayList<DataBCResult> rows = parse(response, new TypeToken<ArrayList<DataBCResult>>() {}.getType());
        listView.setAdapter(new AdapterBERDetail(rows, this));
    }
}
