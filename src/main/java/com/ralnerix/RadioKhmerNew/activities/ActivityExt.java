/*
 * Shows a list of categories fetched as JSON from the server and opens the next screen for the row
 * the user taps. onCreate reads the launching intent's extras, sets up the toolbar with a Khmer
 * title and starts a banner ad. If the device is online, it uses the numeric "id" extra to pick a
 * query and calls loadJsonArray. That method sends a Volley GET through MySingleton's queue, uses
 * Gson to turn the answer into stationFeatLists, binds AdapterExt to the ListView and installs the
 * click routing. The ad listener and the response handler share yPaddingADV and listView, so the
 * list's bottom padding comes out right whichever of the two arrives first.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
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
import com.ralnerix.RadioKhmerNew.adapters.AdapterExt;
import com.ralnerix.RadioKhmerNew.models.StationFeatList;
import com.ralnerix.RadioKhmerNew.parse.MySingleton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityExt extends AppCompatActivity {

    private AdView mAdView;
    private TextView mTxtDisplay;
    private Gson gson;
    private String TAG = ActivityLive.class.getSimpleName();
    /**
     * Stays null unless the switch in onCreate matches one of its four ids, and loadJsonArray is
     * only called after a match sets it.
     */
    private String URL_JSON = null;
    /**
     * Holds the path and query part only; the server prefix goes in front of it and, for every id
     * except 700, the category id goes after it.
     */
    private String URL_JSON0 = "";

    /**
     * This screen's own rows. Each response replaces them, and the click handler indexes into
     * them by list position.
     */
    private ArrayList<StationFeatList> stationFeatLists;
    private ListView listView;

    private Volley mRequestQueue;
    private AdapterExt adapterExt;

    /**
     * The row tapped most recently; each click overwrites it.
     */
    StationFeatList stationFeatList;

    /**
     * Static typefaces shared with other code through the class; this class assigns only
     * FONT_KHMER1 and FontFont, and the toolbar title reads FONT_KHMER1 through the class name.
     */
    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER2;
    public static Typeface FONT_KHMER3;
    public static Typeface FONT_KHMER_MOOL;
    public static Typeface FONT_KHMER_KHContent;
    public static Typeface FontFont;
    public static Typeface rupeeFont;
    public static Typeface smartwatchFont;
    ProgressBar progressBar;
    ImageView imageView1, imageView2;
    String sTITLE;
    RelativeLayout relativeLayout;
    /**
     * Bottom padding in dp reserved for the banner ad; it is converted to pixels with the screen
     * density wherever it is applied.
     */
    int yPaddingADV = 0;
    /**
     * Room reserved for a play bar; nothing in this class changes it from 0, so only the ad adds
     * padding.
     */
    int yPaddingPlayBar = 0;

    /**
     * Copied from the intent extras. channel_id picks both the query and the click routing, and
     * channel_cid is appended to the query as cat_id.
     */
    private String channel_id, channel_title, channel_img, channel_cid, channel_titlekh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ext);

        FONT_KHMER1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/font.otf");

        Log.i("AAA", "AAAA++++++++++++++++++ ActivityExt +++++++++++++++++++++++++++++");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        // The launching intent must carry extras, and "id" must hold an integer string because it
        // is parsed once the device is found to be online.
        channel_id = getIntent().getExtras().getString("id");
        channel_cid = getIntent().getExtras().getString("tid");
        channel_img = getIntent().getExtras().getString("image");
        channel_title = getIntent().getExtras().getString("title");
        channel_titlekh = getIntent().getExtras().getString("titlekh");
        // Replaced at the toolbar setup below by the Khmer title plus a trailing space, which is
        // the text the user sees.
        sTITLE=channel_title;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Clears the default activity title so that only the custom toolbar_title TextView shows a
        // heading.
        setTitle("");


        Resources.getSystem().getIdentifier("action_bar_title", "id", "android");

        TextView abTitle = (TextView) findViewById(R.id.toolbar_title);
        sTITLE = channel_titlekh+" ";
        abTitle.setText(sTITLE);
        abTitle.setTypeface(ActivityExt.FONT_KHMER1);
        // A tap on this icon reaches onOptionsItemSelected as android.R.id.home and is treated
        // like the back button.
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        setSupportActionBar(toolbar);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        // Instantiate the Gson class
        GsonBuilder builder = new GsonBuilder();
        // The pattern is month/day/two-digit year with a 12-hour clock and an AM/PM marker.
        builder.setDateFormat("M/d/yy hh:mm a");
        gson = builder.create();

        // Load ADMOB Banner
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest;
        // The test-device request is used only when both Config flags equal 1; any other
        // combination sends a plain request.
        if (Config.gADMIN == 1 && Config.gTEST == 1) {
            // Add the Test Device ID below
            adRequest = new AdRequest.Builder()
                    .addTestDevice("8665DF7BA3815E93961DF31442581DBC")
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }

        // Reset before loading so the list reserves no space for the ad until onAdLoaded runs.
        yPaddingADV = 0;
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // For example, on a screen with density 2.0 and yPaddingPlayBar at 0, this gives
                // (60 + 0) * 2.0 = 120 px of bottom padding.
                yPaddingADV = 60;
                int yPadding = (int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density);
                // The list only exists once the JSON response has arrived, and then takes this padding
                if (listView != null) {
                    listView.setPadding(0, 0, 0, yPadding);
                }
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // yPaddingADV stays 0 in this case, so the list keeps no room for the hidden
                // banner.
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


        Log.i("AAA", "AAA ActExt channel_id ==" + channel_id+" channel_cid=="+channel_cid);

        // When offline, no request is made, the list is never looked up or filled, and only the
        // toast appears.
        if (haveNetworkConnection()) {

            // Integer.parseInt throws NumberFormatException for a missing or non-numeric id, and
            // nothing here catches it.
            int chID = Integer.parseInt(channel_id);

            Log.i("AAA", "AAAA_Ext chID== "+chID);

        // 700 asks for drama categories with no cat_id; 800 and 830 send the same reading-category
        // query with cat_id; 820 asks for reading sub-categories. For example, id "820" with tid
        // "5" builds URL_SERVER + "...getReadingCatSub&cat_id=5". Any other id only shows a toast
        // and sends no request.
        switch (chID) {
            case 700:
                URL_JSON0= "RadioAtHostMonster124/_webapi_JSON.php?data=getDramaCat";
                URL_JSON = Config.URL_SERVER + URL_JSON0;
                Log.i("AAA", "AAA_Ext URL+JSON @@@@@00== " + URL_JSON+" channel_img=="+channel_img+" channel_cid=="+channel_cid);
                loadJsonArray();
                break;
            case 800:
                URL_JSON0= "RadioAtHostMonster124/_webapi_JSON.php?data=getReadingCat&cat_id=";
                URL_JSON = Config.URL_SERVER + URL_JSON0 + channel_cid;
                Log.i("AAA", "AAA_Ext URL+JSON @@@@@00== " + URL_JSON+" channel_img=="+channel_img+" channel_cid=="+channel_cid);
                loadJsonArray();
                break;
            case 820:
                URL_JSON0= "RadioAtHostMonster124/_webapi_JSON.php?data=getReadingCatSub&cat_id=";
                URL_JSON = Config.URL_SERVER + URL_JSON0 + channel_cid;
                Log.i("AAA", "AAA_Ext URL+JSON @@@@@00== " + URL_JSON+" channel_img=="+channel_img+" channel_cid=="+channel_cid);
                loadJsonArray();
                break;
            case 830:
                URL_JSON0= "RadioAtHostMonster124/_webapi_JSON.php?data=getReadingCat&cat_id=";
                URL_JSON = Config.URL_SERVER + URL_JSON0 + channel_cid;
                Log.i("AAA", "AAA_Ext URL+JSON @@@@@00== " + URL_JSON+" channel_img=="+channel_img+" channel_cid=="+channel_cid);
                loadJsonArray();
                break;
                default:
                    Toast.makeText(this, "Please wait for the next version ", Toast.LENGTH_LONG).show();
                    break;
        } //====  End of Main Switch

        Log.i(TAG, "AAAA_Ext URL_JSON== " + URL_JSON);

        } else {
            Toast.makeText(this, "You are not online!!!!", Toast.LENGTH_LONG).show();
        }

    }

    //============ loadJsonArray =========================================================================
    private void loadJsonArray() {

        Log.i("AAA4", "AAA-Ext: loadJsonArray..... URL_JSON=" + URL_JSON);
        // The spinner stays up until the success or the error listener hides it.
        progressBar.setVisibility(View.VISIBLE);

        // A GET with a null request body; Volley calls both listeners on the main thread, so they
        // can touch views directly.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, URL_JSON, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        // Hidden before parsing, so the spinner goes away even when parsing then
                        // fails.
                        progressBar.setVisibility(View.GONE);

                        try {
                            Gson gson = new Gson();
                            // Starts as an empty list, so an empty JSON array binds an empty
                            // adapter instead of leaving a null list; Gson is only run on a
                            // non-empty answer.
                            stationFeatLists = new ArrayList<StationFeatList>();

                            if (response.length() > 0) {
                                // Parsing json array response
                                Type listType = new TypeToken<List<StationFeatList>>() {
                                }.getType();
                                // Gson builds an ArrayList for a List type by default, which is
                                // what makes this assignment hold.
                                stationFeatLists = gson.fromJson(response.toString(), listType);
                            }

                            // The list is first looked up here, which is why onAdLoaded checks
                            // listView for null when the ad arrives before the response.
                            listView = (ListView) findViewById(R.id.activity_ext);
                            // An ad that loaded before this answer gets its room now.
                            listView.setPadding(0, 0, 0, (int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density));

                            Log.i("AAA", "AAA================CatGroup==" + channel_id);
                                // The adapter gets the same list that the click handler indexes,
                                // so a row's position matches the item it shows.
                                adapterExt = new AdapterExt(stationFeatLists, channel_id, ActivityExt.this);

                            listView.setAdapter(adapterExt);

                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // position comes from the same list that backs the adapter, so
                                    // it lies inside 0..size-1.
                                    stationFeatList = stationFeatLists.get(position);
                                    String strCID = stationFeatList.getCID();
                                    String strID = stationFeatList.getID();
                                    String strIDD = stationFeatList.getIDD();
                                    String strImage = stationFeatList.getImage();
                                    String strTitle = stationFeatList.getTitle();
                                    String strTitleKH = stationFeatList.getTitleKH();

                                    Log.i("AAA", "AAA---------------****--------------");
                                    Log.i("AAA4", "AAA-ActExt:#### strCID==" + strCID + "strID==" + strID + " strIDD==" + strIDD);

                                    Intent intent = null;

                                    // Routing depends on this screen's channel_id. In every branch
                                    // that launches a screen, "tid" carries channel_id, "cat_cont"
                                    // is "1", and the image and both titles come from the tapped
                                    // row. An id outside 700/800/820/830 only logs.
                                    if (channel_id.equals("700")) {
                                        Log.i("AAA4", "AAA-ActExt: 700");
                                        intent = new Intent(ActivityExt.this, ActivityExtSub.class);
                                        intent.putExtra("tid", channel_id);
                                        intent.putExtra("cid", strCID);
                                        intent.putExtra("cat_cont", "1");
                                        intent.putExtra("cat_img", strImage);
                                        intent.putExtra("titlekh", strTitleKH);
                                        intent.putExtra("title", strTitle);

                                        startActivity(intent);
                                    } else if (channel_id.equals("830")) {
                                        Log.i("AAA4", "AAA-ActExt: 830");
                                        // Under 830, a row whose CID is "801" opens the reading
                                        // screen, and any other CID opens the sub-category screen.
                                        if (strCID.equals("801")) {
                                            Log.i("AAA4", "AAA-ActExt: 830-801");
                                            intent = new Intent(ActivityExt.this, ActivityExtRead.class);
                                            intent.putExtra("tid", channel_id);
                                            intent.putExtra("cid", strCID);
                                            intent.putExtra("cat_cont", "1");
                                            intent.putExtra("cat_img", strImage);
                                            intent.putExtra("titlekh", strTitleKH);
                                            intent.putExtra("title", strTitle);

                                            startActivity(intent);
                                        } else {
                                            Log.i("AAA4", "AAA-ActExt: 830-801");
                                            intent = new Intent(ActivityExt.this, ActivityExtSub.class);
                                            intent.putExtra("tid", channel_id);
                                            intent.putExtra("cid", strCID);
                                            intent.putExtra("cat_cont", "1");
                                            intent.putExtra("cat_img", strImage);
                                            intent.putExtra("titlekh", strTitleKH);
                                            intent.putExtra("title", strTitle);

                                            startActivity(intent);
                                        }
                                    } else if (channel_id.equals("820")) {
                                        Log.i("AAA4", "AAA-ActExt: 820");
                                        intent = new Intent(ActivityExt.this, ActivityExtSub.class); //==== for 820
                                        intent.putExtra("tid", channel_id);
                                        // 820 differs from the other branches: "cid" carries this
                                        // screen's own category id, and the row's ID goes in a
                                        // separate "did" extra.
                                        intent.putExtra("cid", channel_cid);
                                        intent.putExtra("did", strID);
                                        intent.putExtra("cat_cont", "1");
                                        intent.putExtra("cat_img", strImage);
                                        intent.putExtra("titlekh", strTitleKH);
                                        intent.putExtra("title", strTitle);

                                        startActivity(intent);
                                    } else if (channel_id.equals("800")) {
                                        Log.i("AAA4", "AAA-ActExt: 800");
                                        intent = new Intent(ActivityExt.this, ActivityExtSub.class); //==== for 800
                                        intent.putExtra("tid", channel_id);
                                        intent.putExtra("cid", strCID);
                                        intent.putExtra("cat_cont", "1");
                                        intent.putExtra("cat_img", stationFeatList.getImage());
                                        intent.putExtra("cat_img", strImage);
                                        intent.putExtra("titlekh", strTitleKH);
                                        intent.putExtra("title", strTitle);

                                        startActivity(intent);
                                    } else {
                                        Log.i("AAA4", "ActExt: Not know channelID==" + channel_id + "cat_ID==" + stationFeatList.getCID() + "cat_cont==1" + "cat_img==" + stationFeatList.getImage());
                                    }
                                }
                            }); //== End of onItem/ListView

                         } catch (JsonParseException e) {
                            // Only JsonParseException is caught, and Gson's syntax errors extend
                            // it. On such a failure no adapter is bound and the spinner is already
                            // hidden, so the screen stays empty. Any other runtime exception
                            // propagates.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure, the spinner is hidden and the error's message is
                // shown briefly, and the list is never filled.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(
                        getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // With the cache turned off, each time the screen opens it fetches fresh data instead of
        // reusing an earlier answer.
        req.setShouldCache(false);
        // The request goes into the queue held by MySingleton, which is built from this context.
        MySingleton.getInstance(this).addToRequestQueue(req);
    }

    //============= haveNetworkConnection =======================
    private boolean haveNetworkConnection() {
        // Returns true only when a ConnectivityManager exists and its active network reports that
        // it is connected; a missing service or no active network gives false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                return true;
            }
        }
        return false;
    } //=== haveNetworkConnection ===


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar's up arrow through onBackPressed, so both exits share the same closing
        // animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back action first; the transition is set after finish() so
        // that the closing screen slides out to the right.
        super.onBackPressed();

        Log.i("AAA3","ACT3:                       <<< =========================");
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

} ///////// ! End Of MAIN  ///////////////////////////////////////////////////////////////////////////
