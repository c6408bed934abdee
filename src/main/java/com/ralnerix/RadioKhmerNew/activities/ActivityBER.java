/*
 * Shows, for the year passed in the "strYear" extra, a list of results fetched as a JSON array
 * from the server, and opens a detail screen for a tapped row. onCreate loads fonts, requests the
 * banner ad and sets up the toolbar. It then builds the request URL from Config.URL_SERVER, a
 * fixed path and the year, and calls loadJsonArray. The Volley response fills dataSets, binds it
 * to an AdapterBER and installs a click handler that works out the row's share of all voters
 * before starting ActivityBERDetail. The ad listener and the response handler both set the list's
 * bottom padding from yPaddingADV plus yPaddingPlayBar, so the space is right whichever finishes
 * last.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ralnerix.RadioKhmerNew.adapters.AdapterBER;
import com.ralnerix.RadioKhmerNew.models.DataBCResult;
import com.ralnerix.RadioKhmerNew.parse.MySingleton;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityBER extends AppCompatActivity {

    private Gson gson;
    private String URL_JSON;
    /**
     * Rows of the latest response. The click handler indexes into this list by position and sums
     * over it, so it must stay the list the adapter was built from.
     */
    private ArrayList<DataBCResult> dataSets;
    String strClass, strYear;
    int iType;
    private TextView mTxtDisplay;
    private AdapterBER adapterSet;

    private ListView listView;
    DataBCResult dataSet;

    // for admob
    private AdView mAdView;

    private com.android.volley.toolbox.Volley mRequestQueue;

    /**
     * Appended to Config.URL_SERVER with the year concatenated straight after the trailing c_id=,
     * so strYear becomes the c_id value.
     */
    private String URL_JSON0 = "RadioChampa/RadioChampa124/webapi_champaADR.php?data=getVoiceNResultByYear&c_id=";

    String sTITLE, channel_titlekh;
    ImageView imageView1, imageView2;
    RelativeLayout relativeLayout;
    ProgressBar progressBar;

    /**
     * Bottom padding in dp reserved for the banner: 60 once an ad loads, 0 otherwise;
     * yPaddingPlayBar is added to it but stays 0 within this class.
     */
    int yPaddingADV = 0;
    int yPaddingPlayBar = 0;

    /**
     * These are static, so each new instance overwrites them in onCreate; of these fonts only
     * FONT_KHMER1 and FontFont are assigned in this class.
     */
    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER2;
    public static Typeface FONT_KHMER3;

    public static Typeface FONT_KHMER_KHContent;

    public static Typeface FONT_KHMER_MOOL;
    public static Typeface rupeeFont;
    public static Typeface smartwatchFont;
    public static Typeface FontFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ber);
        Log.i("BBB", "BBB************************* Act-BER ****************************");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        FONT_KHMER1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/font.otf");

        // This configured Gson is kept in the field, while the response handler parses with its
        // own plain Gson instance.
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.setDateFormat("M/d/yy hh:mm a");
        gson = gsonb.create();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest;
        // The request is tagged with the registered test device only when both Config flags equal
        // 1; any other combination builds a plain request.
        if (Config.gADMIN == 1 && Config.gTEST == 1) {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("8665DF7BA3815E93961DF31442581DBC")
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }
        // Reset before loading so the list gets no ad space until onAdLoaded reports success.
        yPaddingADV = 0;
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                yPaddingADV = 60;
                int padding_in_dp = yPaddingADV + yPaddingPlayBar;
                // Converts dp to pixels with the screen density: 60 dp at density 2.0 gives 120
                // px, and the int cast drops any fraction.
                final float scale = getResources().getDisplayMetrics().density;
                int padding_in_px = (int) (padding_in_dp * scale);
                // the list is only created once the JSON has arrived, and then takes this padding
                if (listView != null) {
                    listView.setPadding(0, 0, 0, padding_in_px);
                }
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load removes the ad space and sets the banner GONE so it takes no room
                // in the layout.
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

        // getExtras() is read without a null check, so the launching Intent must carry a Bundle
        // with the "strYear" extra.
        strYear = getIntent().getExtras().getString("strYear");

        // The heading is a fixed Khmer prefix plus the year; it is also forwarded to
        // ActivityBERkhet as "strTitleKH".
        sTITLE = "សមាជិកសភា " + strYear;

        // ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Blanks the built-in title so only the custom toolbar_title TextView, set in FONT_KHMER1,
        // shows the heading.
        setTitle("");

        Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        TextView ttl = (TextView) findViewById(R.id.toolbar_title);
        ttl.setText(sTITLE);
        ttl.setTypeface(FONT_KHMER1);

        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);

        setSupportActionBar(toolbar);

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        URL_JSON = Config.URL_SERVER + URL_JSON0 + strYear;
        Log.i("AAA","AAAA_ActBER JSON @@@@@== " + URL_JSON);

        loadJsonArray();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ber, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // btnKhet comes from menu_ber, which onCreateOptionsMenu inflates; any other item falls
        // through to the superclass.
        switch (item.getItemId()) {
            case R.id.btnKhet:
                showViewByKhet();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Passes on the same heading and year, so the second screen shows the same title and queries
     * the same year.
     */
    public void showViewByKhet() {
        Intent intent = new Intent(this, ActivityBERkhet.class);
        intent.putExtra("strTitleKH", sTITLE);
        intent.putExtra("strYear", strYear);
        this.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Reverse slide, matching the left-in transition played when this screen opened.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Shows the spinner and queues an uncached GET on the shared MySingleton queue; both listeners
     * hide the spinner, and on error nothing else happens, so no list is bound.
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
                            // Starts empty so a zero-length array still produces an adapter with
                            // no rows instead of skipping the list setup.
                            dataSets = new ArrayList<>();
                            if (response.length() > 0) {
                                // The anonymous TypeToken subclass keeps the generic
                                // List<DataBCResult> type, so Gson builds DataBCResult elements.
                                Type type = new TypeToken<List<DataBCResult>>() {
                                }.getType();
                                dataSets = gson.fromJson(response.toString(), type);
                            }

                            listView = (ListView) findViewById(R.id.activity_ber);
                            // An ad that loaded before this answer gets its room now.
                            listView.setPadding(0, 0, 0, (int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density));

                            adapterSet = new AdapterBER(dataSets, ActivityBER.this);

                            listView.setAdapter(adapterSet);

                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long rowId) {
                                    // position indexes the same list the adapter was built
                                    // from.
                                    dataSet = dataSets.get(position);

                                    // Only rows whose Textend parses to a positive number open the
                                    // detail screen; every other row shows a short toast.
                                    if (Integer.parseInt(dataSet.getTextend()) > 0) {
                                        int iTVoter = 0;
                                        // Sums Tvoter over every row, including the tapped one, to
                                        // get the denominator of the share.
                                        for (int i = 0; i < dataSets.size(); i++) {
                                            iTVoter += Integer.parseInt(dataSets.get(i).getTvoter());
                                        }

                                        double pc = 0.0;
                                        String strPC = "";
                                        // Worked example: rows with 300, 500 and 200 voters total
                                        // 1000, so tapping the first gives 30.0 and strPC
                                        // "30.00%"; with a total of 0 the share is skipped and
                                        // strPC stays empty.
                                        if (iTVoter > 0) {
                                            pc = ((double) Integer.parseInt(dataSets.get(position).getTvoter()) / (double) iTVoter) * 100;
                                            DecimalFormat df = new DecimalFormat("0.00");
                                            strPC = df.format(pc) + "%";
                                        }

                                        String tID = dataSet.getID();
                                        String tVoter = dataSet.getTvoter();
                                        String tSeat = dataSet.getTcm();
                                        String tImage = dataSet.getTImage();
                                        String tTitleKH = dataSet.getTitleKH();
                                        String tTitle = dataSet.getTitle();

                                        // Hands the row's fields, the year and the formatted share
                                        // to ActivityBERDetail as string extras.
                                        Intent intent = new Intent(ActivityBER.this, ActivityBERDetail.class);
                                        intent.putExtra("sID", tID);
                                        intent.putExtra("strTitle", tTitle);
                                        intent.putExtra("strTitleKH", tTitleKH);
                                        intent.putExtra("strYear", strYear);
                                        intent.putExtra("strVoter", tVoter);
                                        intent.putExtra("strSeat", tSeat);
                                        intent.putExtra("strPheakroy", strPC);
                                        intent.putExtra("strImg", tImage);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(ActivityBER.this, "!", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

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

        // Caching is off, so each visit fetches fresh results from the server.
        request.setShouldCache(false);

        MySingleton.getInstance(this).addToRequestQueue(request);
    }
}
