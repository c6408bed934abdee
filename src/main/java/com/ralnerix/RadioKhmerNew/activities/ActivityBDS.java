/*
 * Shows a titled list of DataBCResult rows for the year and class passed in by the launching
 * intent, fetched as a JSON array from the server. onCreate builds the toolbar title from a
 * caller-supplied title plus the year, and requests a banner ad that sets the list's bottom
 * padding. It then maps class "6" to "2", builds URL_JSON and calls loadJsonArray. That method
 * sends an uncached Volley GET and binds the Gson-decoded rows through AdapterBDS, and both
 * success and error hide the progress bar. Back and up both exit with a right-slide animation.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.ralnerix.RadioKhmerNew.adapters.AdapterBDS;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;
import com.ralnerix.RadioKhmerNew.parse.MySingleton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityBDS extends AppCompatActivity {

    /**
     * Base path on Config.URL_SERVER; it ends in "c_id=", so the year appended in onCreate fills
     * that parameter.
     */
    private String URL_JSON0 = "RadioChampa/RadioChampa124/webapi_champaADR.php?data=getVoiceNResultByYearOldie&c_id=";
    private String URL_JSON;

    private Volley mRequestQueue;
    private TextView mTxtDisplay;

    ProgressBar progressBar;
    private AdView mAdView;

    /* Font */
    public static Typeface rupeeFont;
    /**
     * Static, so these typefaces are shared by every instance of this class; onCreate reloads
     * FONT_KHMER1 and FontFont each time.
     */
    public static Typeface FONT_KHMER_MOOL;
    public static Typeface FONT_KHMER1, FONT_KHMER2, FONT_KHMER3, FONT_KHMER_KHContent;
    public static Typeface FontFont,smartwatchFont;

    int iType;
    /**
     * This screen's own rows. Each response replaces them.
     */
    private ArrayList<DataBCResult> dataSets;
    DataBCResult dataSet;
    private Gson gson;
    String strClass;
    private ListView listView;
    private AdapterBDS adapterSet;
    ImageView imageView1,imageView2;
    /**
     * These dp values are summed and multiplied by density to give the list's bottom padding in
     * pixels.
     */
    int yPaddingADV = 0;
    int yPaddingPlayBar = 0;
    RelativeLayout relativeLayout;
    String channel_titlekh,sTITLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bds);
        Log.i("BBB", "BBB************************* Act-BDS ****************************");

        /**
         * Load Progress Bar
         */
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        // Needed before the toolbar title is styled below.
        FONT_KHMER1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/font.otf");

        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("M/d/yy hh:mm a");
        gson = builder.create();

        /**
         * Advertising
         */
        mAdView = (AdView) findViewById(R.id.adView);
        // Set before loadAd because the ad callbacks pad this list.
        listView = (ListView) findViewById(R.id.activity_bds);
        AdRequest adRequest;
        // The request registers a test device only when both Config flags are 1.
        if (Config.gADMIN == 1 && Config.gTEST == 1) {
            adRequest = new AdRequest.Builder().addTestDevice("8665DF7BA3815E93961DF31442581DBC").build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Worked example: a density of 1.5 gives (60 + 0) * 1.5 = 90 px of padding under
                // the list.
                yPaddingADV = 60;
                int paddingBottom = (int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density);
                listView.setPadding(0, 0, 0, paddingBottom);
                mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Without an ad, only yPaddingPlayBar pads the list, and GONE removes the banner
                // from layout.
                yPaddingADV = 0;
                int paddingBottom = (int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density);
                listView.setPadding(0, 0, 0, paddingBottom);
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

        /**
         * Get Bundle Info
         */
        String strYear= getIntent().getExtras().getString("strYear");
        // A missing "strClass" extra makes this null, and the equals check below then throws.
        String strClass= getIntent().getExtras().getString("strClass");
        // Worked example: "strTitle" of "ABC" and year "2013" give "ABC 2013"; a missing title
        // extra gives "null 2013".
        sTITLE= getIntent().getExtras().getString("strTitle")+ " " + strYear;

        /**
         * Action Bar
         */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("");
        Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        TextView actionBarTitle = (TextView) findViewById(R.id.toolbar_title);
        actionBarTitle.setText(sTITLE);
        actionBarTitle.setTypeface(FONT_KHMER1);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        // After this, a tap on the navigation icon arrives as android.R.id.home.
        setSupportActionBar(toolbar);

        // Sets the animation used when this screen opens.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        /**
         * Class "6" is requested from the server as class "2"
         */
        if (strClass.equals("6")) {
            // Any class value other than "6" reaches the URL as given.
            strClass = "2";
        }

        // Worked example: year "2008" with class "3" gives URL_SERVER + "...&c_id=2008&c_class=3".
        URL_JSON = Config.URL_SERVER + URL_JSON0 + strYear+"&c_class="+strClass;
        Log.i("AAA", "AAAA_ActBDS JSON @@@@@== " + URL_JSON);

        // Started last, once the URL and views it depends on are set.
        loadJsonArray();

    } // End Create

    /**
     * Action Bar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow goes through onBackPressed so it gets the same exit animation.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Has to follow finish() to take effect on this exit.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Loading Data Array from URL
     */
    private void loadJsonArray() {

        // Shown until one of the two listeners hides it.
        progressBar.setVisibility(View.VISIBLE);

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                URL_JSON,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Hidden before parsing, so a parse exception cannot leave the spinner
                        // running.
                        progressBar.setVisibility(View.GONE);

                        try {
                            Gson gson = new Gson();
                            // An empty response array leaves this empty list, which binds zero
                            // rows.
                            dataSets = new ArrayList<DataBCResult>();

                            if (response.length() > 0) {
                                Type collectionType = new TypeToken<List<DataBCResult>>() {
                                }.getType();
                                // Gson uses the TypeToken to build one DataBCResult per JSON
                                // object.
                                dataSets = gson.fromJson(response.toString(), collectionType);
                            }

                            /**
                             * Get list view from activity's XML
                             */
                            listView = (ListView) findViewById(R.id.activity_bds);

                            /**
                             * Load Adapter
                             */
                            adapterSet = new AdapterBDS(dataSets, ActivityBDS.this);
                            // A fresh adapter per response means the list shows only the latest
                            // data.
                            listView.setAdapter(adapterSet);

                        } catch (JsonParseException e) {
                            // After a parse failure no adapter is set, so earlier rows, if any,
                            // remain.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only hides the spinner; nothing tells the user.
                        progressBar.setVisibility(View.GONE);
                    }
                });

        // With caching off, each load goes to the server rather than to Volley's cache.
        request.setShouldCache(false);
        // Volley runs the listeners on the main thread, so they can update views.
        MySingleton.getInstance(this).addToRequestQueue(request);


    }



}
