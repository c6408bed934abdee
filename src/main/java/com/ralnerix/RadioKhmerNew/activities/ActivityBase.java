package com.ralnerix.RadioKhmerNew.activities;

import android.graphics.Typeface;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.parse.MySingleton;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The frame the sibling list screens each build by hand: a toolbar with a Khmer title and a back
 * arrow, the banner, the spinner, and one JSON array fetched through MySingleton.
 */
public abstract class ActivityBase extends AppCompatActivity {

    public static Typeface FONT_KHMER1;

    ProgressBar progressBar;
    ListView listView;
    AdView mAdView;
    int yPaddingADV = 0;
    int yPaddingPlayBar = 0;

    /** Shows layoutId, whose list has the id listId, under a toolbar titled sTITLE. */
    void setupScreen(int layoutId, int listId, String sTITLE) {
        setContentView(layoutId);
        FONT_KHMER1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView = (ListView) findViewById(listId);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(sTITLE);
        title.setTypeface(FONT_KHMER1);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        setSupportActionBar(toolbar);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if (Config.gADMIN == 1 && Config.gTEST == 1) {
            adRequestBuilder.addTestDevice("8624D92551A514A70716890A25EF5E0A");
        }
        mAdView.loadAd(adRequestBuilder.build());
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                yPaddingADV = 60;
                updatePadding();
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                yPaddingADV = 0;
                updatePadding();
                mAdView.setVisibility(View.GONE);
            }
        });
    }

    /** Keeps the list's last rows clear of the banner and the play bar (both in dp). */
    void updatePadding() {
        if (listView != null) {
            listView.setPadding(0, 0, 0, (int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density));
        }
    }

    /**
     * Fetches the array at url; an answer goes to onRows. An error, or an answer whose rows don't fit
     * the model, only hides the spinner.
     */
    void loadJsonArray(String url) {
        progressBar.setVisibility(View.VISIBLE);
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            onRows(response);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        });
        request.setShouldCache(false);
        MySingleton.getInstance(this).addToRequestQueue(request);
    }

    void onRows(JSONArray response) {
    }

    /** The rows of an answer as a list of the model listType names; empty for an empty answer. */
    static <T> ArrayList<T> parse(JSONArray response, Type listType) {
        if (response.length() == 0) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(response.toString(), listType);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
