/*
 * Shows the live stations of one location chosen on the previous screen and hands that location's
 * own stream to RadioManager at once. onCreate reads the location id, name, stream URL and image
 * from Intent extras, calls playDirect, and fetches the full station list with Volley. The
 * response keeps only the stations whose id matches the location and feeds them to the ListView.
 * Tapping a row or the play button drives RadioManager, while notifyShowBar and hidePlayBar show
 * or hide the bottom play bar and resize the list's bottom padding. Playback status strings
 * arriving over EventBus update the play icon, the spinner and the station label.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterStationLive;
import com.ralnerix.RadioKhmerNew.models.StationLive;
import com.ralnerix.RadioKhmerNew.parse.MySingleton;
import com.ralnerix.RadioKhmerNew.player.RadioManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;


/**
 * Implements View.OnClickListener so that notifyShowBar can register the activity itself on the
 * play trigger.
 */
public  class ActivityLivesub extends AppCompatActivity implements View.OnClickListener{
    private Gson gson;
    RadioManager radioManager;
    private String TAG = ActivityLive.class.getSimpleName();
    Boolean activityJustStarted = true;

    @BindView(R.id.playTrigger)
    ImageButton trigger;
    private String URL_JSON;

    ActionBar actionBar;
    String streamURL;

    private Volley mRequestQueue;

    /**
     * Static, so the font loaded in onCreate is shared by every instance and read through the
     * class name, as the toolbar title does.
     */
    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER_MOOL;
    public static Typeface FontFont;
    public static Typeface smartwatchFont;
    public static Typeface rupeeFont;
    private List<StationLive> arrayStatioLive;

    /**
     * Stations of the selected location only; it backs the list adapter, so a tapped row position
     * indexes straight into it.
     */
    private ArrayList<StationLive> stationLives;
    /**
     * Every station decoded from the server response, before filtering.
     */
    private ArrayList<StationLive> stationLivesALL;

    ImageView imgBarLogo;
    ImageView imgPlayTrigger;
    private String strStationName;


    ProgressBar progressBarFF;
    ProgressBar progressBar;
    /**
     * Station of the last tapped row; notifyShowBar reads its title and image when yPlayDirect is
     * 0.
     */
    StationLive radio;
    StationLive stationLive;
    TextView txtBarStation;
    TextView textViewPlay;


    Spinner spinner;
    private ListView listView;
    private AdapterStationLive adapterStationLive;

    private int NUMROWS_UPTO;

    private int seleLocationID;
    private String seleLocationName;

    private AsyncTaskWait asyncTaskWait;
    /**
     * Title shown in the play bar; a later tap on a station with this same title while playing
     * counts as tapping the current station.
     */
    private String radioNameLastPlaying;
    RelativeLayout relativeLayout;
    private String strImage;
    private String strImage2;
    private String strIsInfo;
    private String strAddr;
    private String strTel1;
    private String strTel2;
    private int TOTAL_ROWS;

    private int NUMROW_PERPAGE_FLOAT;
    private String locNameSelect;
    private int locIDSelect;


    private AdView mAdView;
    private int NUMROW_PERPAGE = 20;
    String itemName;
    private ProgressBar progressPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livesub);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Must be loaded before the toolbar title below applies it.
        FONT_KHMER1 = Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/font.otf");

        SharedPreferences prefs =
                getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing is stored; the value is overwritten from the Intent extra
        // further down.
        seleLocationID =  prefs.getInt("selLocID", 0);
        Log.i(TAG, "AAAA+++++++++++++++++++++++LiveSub++++++++++++++++++++++++++++++++++++++++++++++");
        Log.i(TAG, "AAAA_Live-1 START ID== "+ seleLocationID);

        stationLives = new ArrayList<StationLive>();
        // ButterKnife.bind attaches ActivityLivesub_ViewBinding, which finds playTrigger in the
        // window's decor view, so it has to follow setContentView.
        ButterKnife.bind(this);

        radioManager = RadioManager.with(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);//find the toolbar in the layout

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle( "" );
        Resources.getSystem().getIdentifier(
                "action_bar_title", "id", "android");

        String sTITLE = "ផ្សាយផ្ទាល់";
        TextView tv = (TextView) findViewById(R.id.toolbar_title);
        tv.setText(sTITLE);
        tv.setTypeface(ActivityLivesub.FONT_KHMER1);

        // Setting toolbar navigation icon...
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);
        // Setting the actionbar to the toolbar...
        setSupportActionBar(toolbar);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();


        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest;
        // A test-device request is built only when both Config.gADMIN and Config.gTEST are 1;
        // every other combination sends a plain request.
        if (Config.gADMIN==1)   {
            if (Config.gTEST==1) { //test
                adRequest = new AdRequest.Builder().addTestDevice("8665DF7BA3815E93961DF31442581DBC").build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        // The ad adds no padding until onAdLoaded raises this to 60 dp.
        yPaddingADV = 0;
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Records the height and gives the list its room under the ad and the play bar.
                yPaddingADV = 60;
                // With the play bar shown (50 dp) and a density of 2.0, this gives (60 + 50) * 2 =
                // 220 px of bottom padding.
                listView.setPadding(0, 0, 0, (int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density));
                mAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed ad leaves yPaddingADV at 0, so the list padding never reserves room for
                // it.
                mAdView.setVisibility(View.GONE);
            }
            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }
            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });


        relativeLayout = (RelativeLayout) findViewById(R.id.main_bar);

        // Requires the Intent to carry string extras id, titlekh, radioLink and radioImg; id must
        // be a decimal integer or parseInt throws NumberFormatException.
        seleLocationID =   Integer.parseInt(this.getIntent().getExtras().getString("id"));
        seleLocationName =  this.getIntent().getExtras().getString("titlekh");
        streamURL =  this.getIntent().getExtras().getString("radioLink");
        strImage2 =  this.getIntent().getExtras().getString("radioImg");

        // retrieve station data from the internet
        if(haveNetworkConnection()) {
            // The request is asynchronous; its response later finds the list view again and
            // installs the adapter and the row click handler.
            loadJsonArray();
        }
        else {
            Toast.makeText(this, "You are not online!!!!", Toast.LENGTH_LONG).show();
        }

        // Must be looked up before playDirect, because notifyShowBar sets this view's bottom
        // padding.
        listView = (ListView) findViewById(R.id.activity_livesub);

        // Plays the location's own stream straight away, so the bar shows the location name and
        // the radioImg image rather than a list row.
        playDirect(String.valueOf(seleLocationID), seleLocationName, streamURL);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        super.onOptionsItemSelected(item);

        int id = item.getItemId();
        Log.i("AAA3", "AAA-onOptionsItemSelected(MenuItem item)...  ");

        // The toolbar's up arrow reports android.R.id.home and is handled like the back button.
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        Toast.makeText(this, "MAIN: YESYES-12222 ==" + item.getMenuInfo() , Toast.LENGTH_SHORT).show();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Log.i("AAA3", "ACT3:                       <<< =========================");

        // Whatever is playing goes through playOrPause and the bar is hidden before the activity
        // finishes; in any other status playback is left untouched.
        String status = radioManager.radioStatus();
        if ( status.equals("PlaybackStatus_PLAYING") ) {
            radioManager.playOrPause(streamURL);
            relativeLayout.setVisibility(View.GONE);
        }

        finish();
        // Slide-out animation that pairs with the slide-in set in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Bottom list padding is the sum of these two values in dp, converted to pixels by screen
     * density wherever padding is set.
     */
    int yPaddingADV = 0;
    int yPaddingPlayBar = 0;
    /**
     * Set to 1 by playDirect and 0 by a row tap; tells notifyShowBar whether to label the bar from
     * the Intent values or from radio.
     */
    int yPlayDirect = 0;

    /**
     * Decides from the current player status and from whether name matches radioNameLastPlaying:
     * the same station while playing hides the bar, and anything else ends with the bar shown for
     * this stream.
     */
    private void playDirect(String id, String name, String streamURL)  {
        String status = radioManager.radioStatus();
        yPlayDirect = 1;
        if ( status.equals("PlaybackStatus_PLAYING") ) {
            Log.i("AAA-111", "AAA-Live: onItemClick -11111");
            if (name.equals(radioNameLastPlaying)) {
                radioManager.playOrPause(streamURL);
                hidePlayBar();

            } else {
                radioManager.playOrPause(streamURL);

                radioManager.playOrPause(streamURL);
                notifyShowBar();
            }
        } else {
            radioManager.playOrPause(streamURL);

            Log.i("AAA-222", "AAA-Live: onItemClick -2 streamURL=" + streamURL);
            notifyShowBar();
        }
    }


    boolean spinnerTouched = false;


    /**
     * Reads the bar's title and logo from radio or from the Intent values according to
     * yPlayDirect, so callers must set yPlayDirect beforehand, and also radio when it is 0.
     */
    public void notifyShowBar()    {
        String radioName;
        if (yPlayDirect==0)   {
            radioName = radio.getTitle();
            strImage = radio.getImage();

        } else {
            radioName = seleLocationName;
            strImage = strImage2;
        }
        imgBarLogo = (ImageView) findViewById(R.id.main_bar_logo);
        txtBarStation = (TextView) findViewById(R.id.main_bar_station);
        imgPlayTrigger = (ImageView) findViewById(R.id.playTrigger);
        // Replaces the debouncing listener that ButterKnife set on this view, so from here on taps
        // run onClick rather than onClicked.
        imgPlayTrigger.setOnClickListener(this);
        Log.i(TAG, "AAA2-Live: notifyShowBar  radioName =" + radioName + " image==" + strImage);
        String sImageName =  Config.getBaseName(strImage);
        // getIdentifier returns 0 when no drawable of that name is bundled, which selects the
        // remote load below.
        int id = getResources().getIdentifier(sImageName, "drawable", this.getPackageName());

        // no bundled drawable for this station: load the logo from the server
        if (id==0) {
            String imageUrl = "https://images.example/RadioAtHostMonster123/imgSingle/" + strImage;
            Glide.with(this)
                    .load(imageUrl)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_noimg3)
                    .into(imgBarLogo);
        } else {

            Glide.with(this).load(id)
                    .placeholder(R.mipmap.ic_noimg3)
                    .error(R.mipmap.ic_noimg3)
                    .into(imgBarLogo);
        }


        String status = radioManager.radioStatus();
        imgPlayTrigger = (ImageView) findViewById(R.id.playTrigger);
        // Sets the icon from the status at this moment; later changes arrive through onEvent.
        if (status.equals("PlaybackStatus_PLAYING")) {
            imgPlayTrigger.setImageResource(R.drawable.ic_pause_white_50);
        } else {
            imgPlayTrigger.setImageResource(R.drawable.ic_play_arrow_white_50);
        }

        // Compared by title on the next tap to detect a repeat of the same station.
        radioNameLastPlaying = radioName;
        txtBarStation.setText(radioName);
        // onEvent appends " - ERROR" or " - ???" to this name.
        itemName = radioName;
        relativeLayout.setVisibility(View.VISIBLE);
        // The bar takes 50 dp; with no ad loaded and a density of 3.0, the list gets (0 + 50) * 3
        // = 150 px of bottom padding.
        yPaddingPlayBar = 50;


        float scale = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) ((yPaddingADV + yPaddingPlayBar)*scale);
        listView.setPadding(0, 0, 0, dpAsPixels);

        // Also calls play(true) on MainActivity's shared instance; hidePlayBar sends play(false).
        MainActivity main = MainActivity.getInstance();
        main.play(true);

    }

    /**
     * Evaluated once, when the activity is constructed; the array fetched from it is decoded as
     * StationLive objects and filtered locally by location.
     */
    private String URL_JSON_SUB = Config.URL_SERVER + "RadioAtHostMonster124/_webapi_JSON_sub_ADR.json";

    private void loadJsonArray() {

        URL_JSON = URL_JSON_SUB;
        Log.i("AAA", "AAA-Main: loadJsonArray..... URL_JSON=" + URL_JSON + " seleLocationID==" + seleLocationID);
        // The spinner stays visible until either the response listener or the error listener hides
        // it.
        progressBar.setVisibility(View.VISIBLE);

        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, URL_JSON, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                progressBar.setVisibility(View.GONE);
                try {

                    Gson gson = new Gson();

                    // Both lists are recreated on each response, so an empty array leaves an empty
                    // adapter and shows the no-data toast.
                    stationLivesALL = new ArrayList<StationLive>();
                    stationLives = new ArrayList<StationLive>();

                    if (response.length()>0) {
                        Type listType = new TypeToken<List<StationLive>>() {}.getType();
                        // Gson maps each array element onto a StationLive, field by field, through
                        // the TypeToken list type.
                        stationLivesALL = gson.fromJson(response.toString(), listType);
                        // Counts every station received, not only those of the selected location.
                        TOTAL_ROWS = stationLivesALL.size();

                        // keep only the stations of the selected location
                        for ( int i = 0; i < TOTAL_ROWS; i++) {
                            try {
                                // With seleLocationID 3 and station ids "3", "5" and "3", two
                                // stations are kept.
                                if(Integer.parseInt(stationLivesALL.get(i).getID())==seleLocationID) {
                                    stationLives.add(stationLivesALL.get(i));
                                }

                            } catch (JsonIOException e) {
                                Log.i("AAA4", "ActLive: onResponse-try..eeerrror");
                                e.printStackTrace();

                            }
                        }
                        Log.i("AAA4", "AAA-33333...Location==00000000000000 TOTAL_ROWS1==" + TOTAL_ROWS);

                    }

                    // The adapter is rebuilt from stationLives, so list positions match the
                    // filtered list.
                    listView = (ListView) findViewById(R.id.activity_livesub);
                    adapterStationLive = new AdapterStationLive(stationLives, ActivityLivesub.this);
                    listView.setAdapter(adapterStationLive);

                    Log.i("TAG", "AAAA BBBBBBBBBB" +
                            " NUMROW_PERPAGE ==== " + NUMROW_PERPAGE + " FLOAT==" + NUMROW_PERPAGE_FLOAT + " TOTAL_ROWS==" + TOTAL_ROWS);

                    // Shown when no station matched the location, including when the response
                    // array was empty.
                    if (stationLives.size()==0) {
                        Toast.makeText(ActivityLivesub.this, "សូមទោស! មិនមានទិន្នន័យសម្រាប់ខេត្តនេះទេ ",
                                Toast.LENGTH_SHORT ).show();
                    }

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {


                            // Marks this as a list selection so that notifyShowBar labels the bar
                            // from radio.
                            yPlayDirect = 0;

                            Log.i("TAG", "AAAA SID==== " );
                            radio = stationLives.get(pos);

                            String IDD = radio.getID();
                            String radioName = radio.getTitle();
                            String TID = radio.getTID();

                            String status = radioManager.radioStatus();
                            // There are three cases. The same title while playing sends the
                            // current stream through playOrPause and hides the bar. Another title
                            // while playing sends the old URL, switches streamURL and sends the
                            // new one. Otherwise it switches streamURL, sends it and shows the
                            // bar.
                            if ( status.equals("PlaybackStatus_PLAYING") ) {
                                Log.i("AAA", "AAA-Live: onItemClick -11111");
                                if (radioName.equals(radioNameLastPlaying)) {
                                    radioManager.playOrPause(streamURL);
                                    hidePlayBar();

                                } else {
                                    radioManager.playOrPause(streamURL);
                                    // streamURL must change between the two calls, so the first
                                    // acts on the old stream and the second on the newly tapped
                                    // one.
                                    streamURL = radio.getLink();
                                    radioManager.playOrPause(streamURL);
                                    notifyShowBar();

                                }
                            } else {
                                Log.i("AAA", "AAA-Live: onItemClick -222222");
                                streamURL = radio.getLink();
                                radioManager.playOrPause(streamURL);

                                Log.i("AAA", "AAA-Live: onItemClick -2 streamURL=" + streamURL);
                                notifyShowBar();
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
                // Shows the Volley error message; the list keeps whatever adapter it had, or none
                // if this was the first load.
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue
        req.setShouldCache(false); //disabled cache
        MySingleton.getInstance(this).addToRequestQueue(req);
    }


    /**
     * Undoes notifyShowBar by removing the bar's 50 dp from the padding; with an ad loaded and a
     * density of 2.0, the padding falls to 60 * 2 = 120 px.
     */
    public void hidePlayBar(){
        relativeLayout.setVisibility(View.GONE);
        yPaddingPlayBar = 0;
        float scale = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) ((yPaddingADV + yPaddingPlayBar)*scale);
        listView.setPadding(0, 0, 0, dpAsPixels);
        MainActivity main = MainActivity.getInstance();
        main.play(false);
    }


    /**
     * Active only after notifyShowBar registers it on the play trigger; when there is no stream
     * URL the tap does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.playTrigger) {
            if (TextUtils.isEmpty(streamURL)) {
                return;
            }

            radioManager.radioStatus();
            imgPlayTrigger = (ImageView) findViewById(R.id.playTrigger);

            radioManager.playOrPause(streamURL);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.i("AAA3", "Live: onStart()...Exo>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        // Paired with unregister in onStop, so status events reach onEvent only while the activity
        // is started.
        EventBus.getDefault().register(this);
        float scale = getResources().getDisplayMetrics().density;
        // Reapplies the padding from the stored dp values each time the activity starts again.
        int dpAsPixels = (int) ((yPaddingADV + yPaddingPlayBar)*scale);
        listView.setPadding(0, 0, 0, dpAsPixels);


    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("AAA3", "Live: onStop()...Exo");
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("AAA3", "Live: onDestroy()...Exo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("AAA3", "Live: onResume()...Exo");
        // Runs on every resume, so RadioManager.bind is called again each time the activity comes
        // back.
        radioManager.bind();
    }


    /**
     * Receives playback status strings posted on the default EventBus; the progress spinner is
     * shown first and then hidden for every status except PlaybackStatus_LOADING.
     */
    @Subscribe
    public void onEvent(String event) {
        imgPlayTrigger = (ImageView) findViewById(R.id.playTrigger);
        if (event.equals("PlaybackStatus_PLAYING")) {
            imgPlayTrigger.setImageResource(R.drawable.ic_pause_white_50);
        } else {
            imgPlayTrigger.setImageResource(R.drawable.ic_play_arrow_white_50);

        }

        progressPlay = (ProgressBar) findViewById(R.id.progressPlay);
        progressPlay.setVisibility(View.VISIBLE);

        // ERROR and any unrecognised status also relabel the bar as itemName plus a suffix;
        // LOADING leaves the spinner visible.
        switch (event) {case "PlaybackStatus_ERROR":
                progressPlay.setVisibility(View.GONE);
                txtBarStation.setText(itemName + " - ERROR");
            break;
            case "PlaybackStatus_LOADING":
                progressPlay.setVisibility(View.VISIBLE);
                break;
            case "PlaybackStatus_PLAYING":
                progressPlay.setVisibility(View.GONE);
                break;
            case "PlaybackStatus_PAUSED":
                progressPlay.setVisibility(View.GONE);
                break;
            case "PlaybackStatus_IDLE":
                progressPlay.setVisibility(View.GONE);
                break;
            default:
                progressPlay.setVisibility(View.GONE);
                txtBarStation.setText(itemName + " - ???");
                break;
        }
        // trigger and imgPlayTrigger are the same view, R.id.playTrigger, so both updates set the same
        // icon.
        trigger.setImageResource(event.equals("PlaybackStatus_PLAYING") ? R.drawable.ic_pause_white_50 : R.drawable.ic_play_arrow_white_50);
    }

    /**
     * Handles taps through the ButterKnife binding until notifyShowBar installs onClick in its
     * place; both handlers skip an empty streamURL and otherwise pass it to playOrPause.
     */
    @OnClick(R.id.playTrigger)
    public void onClicked() {
        if (TextUtils.isEmpty(streamURL)) {
            return;
        }

        radioManager.playOrPause(streamURL);
    }

    /**
     * True only when an active network exists and reports itself connected; false if the system
     * returns no ConnectivityManager.
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        }
        return false;
    }
}
