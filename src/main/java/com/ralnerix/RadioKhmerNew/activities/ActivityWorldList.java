/*
 * Shows a list of countries fetched as a JSON array from the server, and opens a detail screen for
 * the country the user taps. onCreate loads fonts, sets up the toolbar with the title from the
 * launching intent and starts a banner ad. Only when a connected network is found does it build
 * the request URL and call loadJsonArray. The response is parsed with Gson into DataCountry rows
 * that back a new AdapterWorldList, and a tap copies that row's fields into extras for
 * ActivityWorldDetail. Leaving by the toolbar arrow or the back key ends with a slide-right
 * transition.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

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
import com.ralnerix.RadioKhmerNew.adapters.AdapterWorldList;
import com.ralnerix.RadioKhmerNew.models.DataCountry;
import com.ralnerix.RadioKhmerNew.parse.MySingleton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityWorldList extends AppCompatActivity {

    private static final int PROGRESS_BAR_MAX = 100;
    private static final int SEEKING_THRESHOLD = 20000;

    String channel_id, channel_title, channel_img, channel_titlekh, itemName, streamURL;
    /**
     * Static, so every onCreate of any instance overwrites them; this class assigns only
     * FONT_KHMER1 and FontFont, and reads FONT_KHMER1 back for the toolbar title.
     */
    public static Typeface FONT_KHMER1, FONT_KHMER2, FONT_KHMER3, FONT_KHMER_MOOL, FONT_KHMER_KHContent, FontFont;
    public static Typeface rupeeFont, smartwatchFont;
    private String radioNameLastPlaying;

    /**
     * Filled by ActivityWorldList_ViewBinding from the playTrigger view and set back to null by
     * its unbind.
     */
    @BindView(R.id.playTrigger)
    ImageButton trigger;

    TextView txtTime1,txtTime2, txtBarStation, textViewPlay;
    private Button btn01;
    Handler handler;
    Runnable runnable;
    SeekBar mSeekBar;
    ProgressBar progressBar, progressPlay;
    RelativeLayout relativeLayout;
    ImageView imgBarLogo, imgPlayTrigger;

    private Gson gson;
    private AdapterWorldList adapterSet;
    /**
     * This screen's own rows; each response replaces them, and row taps read the list current at
     * tap time.
     */
    private ArrayList<DataCountry> dataSets;

    private TextView mTxtDisplay;

    private String TAG = ActivityLive.class.getSimpleName();
    /**
     * Stays empty until onCreate finds a network, and loadJsonArray is only called after it has
     * been set.
     */
    private String URL_JSON="";
    String URL_JSON0;
    private Volley mRequestQueue;

    private ListView listView;
    private int TOTAL_ROWS;
    private String countryIDSelect, countryNameSelect;
    String time1, time2;
    long currentPosition = 0;
    private boolean dragging;
    private String s_countryID = Config.defaultCountryID;
    private AdView mAdView;

    int i = 0;
    /**
     * Bottom padding parts in dp, summed and scaled by screen density in onAdLoaded; yPaddingADV
     * becomes 60 once an ad has loaded.
     */
    int yPaddingADV = 0;
    int yPaddingPlayBar = 0;

    DataCountry country;
    /**
     * Overwritten in onCreate with the intent's title plus a trailing space.
     */
    String sTITLE = "វិទ្យុប្រចាំថ្ងៃ";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worldlist);

        Log.i(TAG, "AAAA++++++++++++++++++ ActivityWorldList +++++++++++++++++++++++++++++");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        FONT_KHMER1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/font.otf");

        listView = (ListView) findViewById(R.id.activity_worldlist);

        txtTime1 = (TextView) findViewById(R.id.time1);
        txtTime2 = (TextView) findViewById(R.id.time2);
        mSeekBar = (SeekBar) findViewById(R.id.exo_progress);

        GsonBuilder builder = new GsonBuilder();
        // This date format applies only to the gson field; the response handler parses with its
        // own plain Gson.
        builder.setDateFormat("M/d/yy hh:mm a");
        gson = builder.create();

        mAdView = (AdView) findViewById(R.id.adView);
        // Test-device requests are made only when both Config flags equal 1; otherwise a plain
        // request is built.
        AdRequest adRequest =  (Config.gADMIN == 1 && Config.gTEST == 1) ? new AdRequest.Builder()
                .addTestDevice("8665DF7BA3815E93961DF31442581DBC")
                .build() : new AdRequest.Builder().build();
        yPaddingADV = 0;
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int error) {

                // A failed load hides the banner so it takes no space, and the list padding is
                // left as it was.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                yPaddingADV = 60;
                mAdView.setVisibility(View.VISIBLE);

                // Keep the list's last rows clear of the ad banner
                int paddingBottom = (int) ((yPaddingADV + yPaddingPlayBar)*getResources().getDisplayMetrics().density);
                // For example, with 60 dp for the ad and 0 for the play bar at density 2.0, the
                // padding is (60 + 0) * 2.0 = 120 pixels; the int cast drops any fraction.
                listView.setPadding(0, 0,0, paddingBottom);

                mAdView.setVisibility(View.VISIBLE);
            }
        });

        // getExtras() must not be null, so the launching intent has to carry extras; a missing
        // "ssTitle" gives null, which the concatenation below shows as "null ".
        channel_img = getIntent().getExtras().getString("image");
        channel_titlekh = getIntent().getExtras().getString("ssTitle");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The toolbar becomes the support action bar only further down, so this check is made
        // against whatever action bar exists before that.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle("");
        Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // The assignment inside setText both shows the title and keeps it, with its trailing
        // space, in sTITLE.
        toolbarTitle.setText(sTITLE = channel_titlekh + " ");
        toolbarTitle.setTypeface(ActivityWorldList.FONT_KHMER1);
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        setSupportActionBar(toolbar);

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        relativeLayout = (RelativeLayout) findViewById(R.id.main_bar);

        // Offline, the user only sees a toast; nothing in this class retries the load later.
        if (haveNetworkConnection()) {
            URL_JSON0 =  "RadioAtHostMonster124/_webapi_JSON.php?data=getCountryList";

            // No separator is added between the parts, so Config.URL_SERVER has to end with the
            // slash the relative path needs.
            URL_JSON = Config.URL_SERVER + URL_JSON0;

            loadJsonArray();

        } else {

            Toast.makeText(ActivityWorldList.this, "You are not online!!!!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Pairs with the slide-left transition set in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Sends a GET for the country array through the shared MySingleton queue; Volley delivers both
     * callbacks on the main thread, so they can touch views directly. Each success builds a new
     * adapter and click listener.
     */
    private void loadJsonArray() {

        // Both the success and the error listener hide this.
        progressBar.setVisibility(View.VISIBLE);
        // Creating volley request obj
        JsonArrayRequest arrayReq = new JsonArrayRequest(Request.Method.GET, URL_JSON, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);

                        try {
                            Gson gson = new Gson();
                            // Starts as an empty list so that a response of [] gives zero rows and
                            // an empty adapter rather than a null list.
                            dataSets = new ArrayList<>();

                            if (response.length() > 0) {
                                // The anonymous TypeToken subclass keeps the generic type
                                // List<DataCountry>, which Gson needs to build DataCountry objects
                                // instead of plain maps.
                                Type collectionType = new TypeToken<List<DataCountry>>() {
                                }.getType();
                                dataSets = gson.fromJson(response.toString(), collectionType);
                            }

                            TOTAL_ROWS = dataSets.size();


                            listView = (ListView) findViewById(R.id.activity_worldlist);

                            // Set up data adapter
                            adapterSet = new AdapterWorldList(dataSets, ActivityWorldList.this, channel_img);
                            listView.setAdapter(adapterSet);

                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                                        int position, long id) {
                                    // The adapter is built from this same list, so position maps
                                    // one to one onto dataSets.
                                    country = dataSets.get(position);

                                    Log.i("AAA", "AAA-ActWorld ID ==" + country.getID() + " ==>" + country.getLatCity());
                                    Intent intent = new Intent(ActivityWorldList.this, ActivityWorldDetail.class);

                                    intent.putExtra("tid", country.getID());
                                    // The detail screen receives the same "ssTitle" and "image"
                                    // keys that this screen reads in onCreate.
                                    intent.putExtra("ssTitle", country.getTitleKH());
                                    intent.putExtra("image", country.getImage());
                                    intent.putExtra("tlat", country.getLatCity());
                                    intent.putExtra("tlon", country.getLonCity());
                                    intent.putExtra("anthem", country.getAnthem());

                                    startActivity(intent);
                                }
                            });


                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only hides the spinner; no message is shown and
                // nothing retries.
                progressBar.setVisibility(View.GONE);
            }
        });
        // Caching is off, so each load asks the server again instead of reusing an earlier
        // response.
        arrayReq.setShouldCache(false);
        MySingleton.getInstance(this).addToRequestQueue(arrayReq);


    }

    /**
     * Returns true only when there is an active network that reports itself connected; a null
     * manager or no active network gives false.
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm!=null){
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                return true;
            }
        }
        return false;

    }

}
