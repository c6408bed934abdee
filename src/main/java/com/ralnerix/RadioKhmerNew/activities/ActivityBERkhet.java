/*
 * Lists, for the year in the "strYear" extra, results fetched as a JSON array from a second query
 * on the same server script, with the heading taken from the "strTitleKH" extra that ActivityBER
 * passes in. onCreate loads fonts, requests the banner ad, sets up the toolbar and builds the URL,
 * then calls loadJsonArray. The Volley response replaces dataSets and binds it to an
 * AdapterBERkhet, and no row click handling is installed. As in ActivityBER, the ad listener and
 * the response handler both set the list's bottom padding from yPaddingADV plus yPaddingPlayBar,
 * so the padding is right whichever arrives first.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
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
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterBERkhet;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;
import com.ralnerix.RadioKhmerNew.parse.MySingleton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityBERkhet extends AppCompatActivity {

    private Gson gson;
    private String URL_JSON;
    private String channel_titlekh;
    /**
     * This screen's own rows; each successful response replaces them.
     */
    private ArrayList<DataBCResult> dataSets;
    String strClass;
    private String strYear;
    int iType;
    private AdapterBERkhet adapterSet;

    // for admob
    private AdView mAdView;

    private ListView listView;
    private com.android.volley.toolbox.Volley mRequestQueue;

    /**
     * Differs from ActivityBER's path only in the data query value; the year is appended straight
     * after c_id=.
     */
    private String URL_JSON0 = "RadioChampa/RadioChampa124/webapi_champaADR.php?data=getVoiceCResultByYearADR&c_id=";

    String sTITLE;

    /**
     * dp reserved below the list: yPaddingADV becomes 60 when an ad loads and 0 when it fails,
     * while yPaddingPlayBar stays 0 within this class.
     */
    int yPaddingADV = 0;
    int yPaddingPlayBar = 0;

    // progress bar
    ProgressBar progressBar;

    /**
     * These fonts are static fields shared by all instances; onCreate assigns FONT_KHMER1 and
     * FontFont, and the others are not assigned in this class.
     */
    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER_MOOL;
    public static Typeface rupeeFont;
    public static Typeface smartwatchFont;
    public static Typeface FontFont;

    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berkhet);
        Log.i("BBB", "BBB************************* Act-BERkhet ****************************");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        FONT_KHMER1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/font.otf");

        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setDateFormat("M/d/yy hh:mm a");
        gson = gsonb.create();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest;
        // The test-device request is built only when both Config flags equal 1; any other
        // combination builds a plain request.
        if (Config.gADMIN == 1 && Config.gTEST == 1) {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("8665DF7BA3815E93961DF31442581DBC")
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                yPaddingADV = 60;
                int padding_in_dp = yPaddingADV + yPaddingPlayBar;
                // For example, 60 dp at density 3.0 becomes 180 px, and the int cast drops any
                // fraction.
                final float scale = getResources().getDisplayMetrics().density;
                int padding_in_px = (int) (padding_in_dp * scale);
                // the list is only looked up once the JSON has arrived, and then takes this padding
                if (listView != null) {
                    listView.setPadding(0, 0, 0, padding_in_px);
                }
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load drops the ad space to zero and sets the banner GONE, so the list
                // can use the full height.
                yPaddingADV = 0;
                int padding_in_dp = yPaddingADV + yPaddingPlayBar;
                final float scale = getResources().getDisplayMetrics().density;
                int padding_in_px = (int) (padding_in_dp * scale);
                if (listView != null) {
                    listView.setPadding(0, 0, 0, padding_in_px);
                }
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        strYear = getIntent().getExtras().getString("strYear");

        // The heading comes from the caller's "strTitleKH" extra. Both extras are read through
        // getExtras() without a null check, so the launching Intent must supply a Bundle.
        sTITLE = getIntent().getExtras().getString("strTitleKH");

        // ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Clears the built-in title so only the custom toolbar_title view shows the heading, in
        // FONT_KHMER1.
        setTitle("");

        Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        TextView ttl = (TextView) findViewById(R.id.toolbar_title);
        ttl.setText(sTITLE);
        ttl.setTypeface(FONT_KHMER1);

        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);

        setSupportActionBar(toolbar);

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        URL_JSON = Config.URL_SERVER + URL_JSON0 + strYear;
        Log.i("AAA", "AAAA_ActBCResult JSON @@@@@== " + URL_JSON);

        loadJsonArray();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow takes the same back path as the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse slide, matching the left-in transition played when this screen opened.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Shows the spinner, then queues an uncached GET on the shared MySingleton queue; both
     * listeners hide it, and an error leaves the list without an adapter.
     */
    private void loadJsonArray() {
        progressBar.setVisibility(View.VISIBLE);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL_JSON, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // parsing json
                            Gson gson = new Gson();
                            // Begins empty so a zero-length array still binds an adapter with no
                            // rows.
                            dataSets = new ArrayList<>();
                            if (response.length() > 0) {
                                // The TypeToken captures List<DataBCResult>, so Gson creates typed
                                // elements.
                                Type type = new TypeToken<List<DataBCResult>>() {
                                }.getType();
                                dataSets = gson.fromJson(response.toString(), type);
                            }

                            listView = (ListView) findViewById(R.id.activity_berkhet);
                            // An ad that loaded before this answer gets its room now.
                            listView.setPadding(0, 0, 0, (int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density));

                            // This screen sets no item click listener on the list.
                            adapterSet = new AdapterBERkhet(dataSets, ActivityBERkhet.this);
                            listView.setAdapter(adapterSet);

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

        // Caching is off, so every visit asks the server again.
        request.setShouldCache(false);

        MySingleton.getInstance(this).addToRequestQueue(request);
    }
}
