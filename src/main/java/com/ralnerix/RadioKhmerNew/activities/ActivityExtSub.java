/*
 * Shows a list of items fetched as a JSON array from a server endpoint chosen by the "tid" extra,
 * and sends each tapped item either to another screen or to in-screen audio playback through
 * RadioManager. onCreate reads the intent extras, builds URL_JSON and calls loadJsonArray; the
 * Volley response replaces stationFeatLists and installs the adapter and the item click handler.
 * An audio tap calls playOrPause and then notifyShowBar, and the EventBus status strings handled
 * in onEvent drive the play icon, the spinner and a Handler loop that refreshes the time labels
 * and seek bar about once a second. Every change to the list's bottom padding is computed from
 * yPaddingADV plus yPaddingPlayBar, so the ad and the play bar never cover the last rows. EventBus
 * is registered in onStart and unregistered in onStop; RadioManager is bound in onResume and
 * unbound in onDestroy.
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
import android.text.TextUtils;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterExtSub;
import com.ralnerix.RadioKhmerNew.models.StationFeatList;
import com.ralnerix.RadioKhmerNew.parse.MySingleton;
import com.ralnerix.RadioKhmerNew.player.RadioManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class ActivityExtSub extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static typefaces shared by every instance; onCreate assigns only FONT_KHMER1 and FontFont,
     * and does so each time it runs.
     */
    public static Typeface FontFont,rupeeFont,smartwatchFont;
    public static Typeface FONT_KHMER1,FONT_KHMER2,FONT_KHMER3;
    public static Typeface FONT_KHMER_KHContent,FONT_KHMER_MOOL;

    private String TAG = ActivityLive.class.getSimpleName();
    /**
     * URL_JSON0 holds the server-relative endpoint picked from the tid; URL_JSON is the full
     * address that loadJsonArray reads, so it must be set before that call.
     */
    private String URL_JSON0 = "";
    private String URL_JSON;

    private ListView listView;
    private AdapterExtSub adapterExtSub;
    /**
     * Parsed rows for the current response; the item click listener indexes into whatever list
     * this field refers to at tap time.
     */
    private ArrayList<StationFeatList> stationFeatLists;
    private String channel_id,channel_img,channel_title,channel_did,channel_cid,channel_titlekh;
    /**
     * Scale of the seek bar: progress runs from 0 to 100, and progressBarValue and positionValue
     * convert between that scale and milliseconds.
     */
    private static final int PROGRESS_BAR_MAX = 100;
    private int TOTAL_ROWS;
    private Gson gson;

    private String strTel1,strTel2,strAddr,strIsInfo;
    /**
     * URL last passed to playOrPause for an audio item; the play button handlers return early
     * while it is empty, and the back and stop paths pass it to playOrPause to toggle playback
     * off.
     */
    String streamURL;
    StationFeatList radio;
    /**
     * ID plus title of the item shown in the play bar, compared with the tapped item's key to
     * choose between pausing and switching tracks.
     */
    private String radioNameLastPlaying;
    String itemName;

    ImageView imgBarLogo;
    TextView txtBarStation;
    TextView textViewPlay;
    private ProgressBar progressPlay;
    /**
     * Millisecond position that the PLAYING handler seeks back to; reset on each item tap and
     * written by seek drags and every progress tick.
     */
    long currentPosition=0;
    private TextView mTxtDisplay;
    private Button btn01;

    RadioManager radioManager;

    private String countryIDSelect,countryNameSelect;
    private String s_countryID=Config.defaultCountryID;
    RelativeLayout relativeLayout;

    // One handler for the screen's progress loop, so onDestroy can remove its pending update.
    Handler handler = new Handler();
    /**
     * Distance in milliseconds between the player's position and currentPosition beyond which a
     * PLAYING event seeks.
     */
    private static final int SEEKING_THRESHOLD = 20000;
    int updateCount=0;
    private Volley mRequestQueue;

    ProgressBar progressBar;
    TextView txtTime1, txtTime2;
    SeekBar mSeekBar;
    String time1, time2;
    /**
     * While true, progress ticks leave the seek bar's main progress unchanged.
     */
    private boolean dragging;
    Runnable runnable;

    ImageView imgPlayTrigger;
    private String channel_catcont="0";
    private String strStationName;
    private String strImage;
    String sTITLE;

    private AdView mAdView;
    /**
     * Bottom padding shares in dp: the ad adds 60 once loaded and the play bar adds 50 while
     * shown; their sum times screen density is the list's bottom padding in pixels.
     */
    int yPaddingADV=0;
    int yPaddingPlayBar=0;


    /**
     * Bound by ButterKnife.bind in onCreate to the same play button as imgPlayTrigger; onEvent
     * sets its icon, so binding must happen before any event arrives.
     */
    @BindView(R.id.playTrigger)
    ImageButton trigger;
    /**
     * Sets up views, the seek bar, the ad and the toolbar, reads the extras, then picks an
     * endpoint from the tid and starts the list request.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extsub);

        FONT_KHMER1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/font.otf");

        Log.i(TAG,"AAAA++++++++++++++++++ ActivityExtSub +++++++++++++++++++++++++++++");


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView = (ListView) findViewById(R.id.activity_extsub);

        txtTime1 = (TextView) findViewById(R.id.time1);
        txtTime2 = (TextView) findViewById(R.id.time2);
        mSeekBar = (SeekBar) findViewById(R.id.exo_progress);
        // Only user drags seek; the setProgress calls made by startUpdateProgress report fromUser
        // as false and so cause no seek.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps the 0-100 bar onto the track's duration. For example, progress 40 on a
                    // 300,000 ms track seeks to 120,000 ms; an unknown duration seeks to 0. The
                    // result is stored in currentPosition so the PLAYING handler does not jump back.
                    long newPosition = positionValue(progress);
                    RadioManager.getService().exoPlayer.seekTo(newPosition);

                    currentPosition=newPosition;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        stationFeatLists = new ArrayList<>();
        // Binds the trigger field and the @OnClick handler; onStart, and with it EventBus
        // registration, only runs after onCreate returns, so onEvent always sees a bound trigger.
        ButterKnife.bind(this);

        // Obtains the manager here, but the service connection is made in onResume through bind.
        radioManager = RadioManager.with(this);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // This configured Gson is kept in the field; the response parser builds its own default
        // Gson instead.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();

        //========================= ADMOB ============================================

        mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest;
        // Both config flags must equal 1 for the request to name a test device; any other
        // combination sends a plain request.
        if (Config.gADMIN==1 && Config.gTEST==1) {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("8665DF7BA3815E93961DF31442581DBC")
                    .build();
        }else{
            adRequest = new AdRequest.Builder()
                    .build();
        }
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed ad gives up its share of the padding and is hidden; with the play bar
                // shown at density 2 the padding becomes (0 + 50) * 2 = 100 px.
                yPaddingADV=0;
                int yPaddingPix = (int) ((yPaddingADV+yPaddingPlayBar)  * getResources().getDisplayMetrics().density);
                listView.setPadding(0, 0, 0, yPaddingPix);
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
                // A loaded ad reserves 60 dp; with the play bar shown at density 2 the padding is
                // (60 + 50) * 2 = 220 px.
                yPaddingADV=60;
                int yPaddingPix = (int) ((yPaddingADV+yPaddingPlayBar)  * getResources().getDisplayMetrics().density);
                listView.setPadding(0, 0, 0, yPaddingPix);
                mAdView.setVisibility(View.VISIBLE);
            }
        });


        // getExtras is expected to be non-null, and "tid" must parse as an integer, otherwise
        // Integer.parseInt below throws NumberFormatException.
        channel_id=getIntent().getExtras().getString("tid");
        channel_cid=getIntent().getExtras().getString("cid");
        channel_did=getIntent().getExtras().getString("did");
        channel_img=getIntent().getExtras().getString("cat_img");
        channel_title=getIntent().getExtras().getString("title");
        channel_titlekh=getIntent().getExtras().getString("titlekh");
        channel_catcont=getIntent().getExtras().getString("cat_cont");
        // Starts as the English title but is replaced by the Khmer title plus a space before
        // display, and that later value is what the multi-part screen receives.
        sTITLE=channel_title;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // An empty title hides the default action bar text so only the custom toolbar_title view
        // shows a title.
        setTitle("");

        Resources.getSystem().getIdentifier("action_bar_title","id","android");
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        sTITLE=channel_titlekh + " ";
        toolbarTitle.setText(sTITLE);
        toolbarTitle.setTypeface(FONT_KHMER1);

        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);

        setSupportActionBar(toolbar);

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);


        relativeLayout = findViewById(R.id.main_bar);
        txtBarStation = (TextView) findViewById(R.id.main_bar_station);


        // The numeric tid selects the endpoint and query below.
        int iID=Integer.parseInt(channel_id);

        Log.i("AAA", "AAAA1 ActExtSub-000000 iID="+iID+" tid=="+channel_id+" cid=="+channel_cid+" did=="+channel_did+" cat_cont=="+channel_catcont);
        // Offline, no request is made and the list stays empty apart from the toast.
        if (haveNetworkConnection()) {
            // 700 asks for the drama list by cid; 800 and 830 ask for reading sub-content with
            // cat_cont as given; 820 uses the same endpoint but sends did as cat_cont. For example
            // tid "820", cid "5" and did "9" end in cat_id=5&cat_cont=9. Any other tid only shows
            // a toast.
            if (iID==700) {
                URL_JSON0 = "RadioAtHostMonster124/_webapi_JSON.php?data=getDramaList&cat_id=";
                URL_JSON = Config.URL_SERVER + URL_JSON0 + channel_cid;
                loadJsonArray();
            }else
            if (iID==830) {
                URL_JSON0 = "RadioAtHostMonster124/_webapi_JSON.php?data=getReadingCatSubCont&cat_id=";
                URL_JSON = Config.URL_SERVER + URL_JSON0 + channel_cid+"&cat_cont="+channel_catcont;
                loadJsonArray();
            }else
            if (iID==800) {
                URL_JSON0 = "RadioAtHostMonster124/_webapi_JSON.php?data=getReadingCatSubCont&cat_id=";
                URL_JSON = Config.URL_SERVER + URL_JSON0 + channel_cid+"&cat_cont="+channel_catcont;
                loadJsonArray();
            }else
            if (iID==820) {
                URL_JSON0 = "RadioAtHostMonster124/_webapi_JSON.php?data=getReadingCatSubCont&cat_id=";
                URL_JSON = Config.URL_SERVER + URL_JSON0 + channel_cid+"&cat_cont="+channel_did;

                Log.i("AAA", "AAAA1 ActExtSub-000000 URL_JSON=="+URL_JSON);
                loadJsonArray();
            }

            else {
                    Toast.makeText(this, "Please wait for the next version ", Toast.LENGTH_LONG).show();
            }


        } else {
            Toast.makeText(this, "You are not online!!!!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so the stop-audio step there runs too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a playing track is toggled off through playOrPause and
        // the bar hidden, then the screen finishes with the reverse slide animation.
        super.onBackPressed();

        if (radioManager.radioStatus().equals("PlaybackStatus_PLAYING")) {
            radioManager.playOrPause(streamURL);
            relativeLayout.setVisibility(View.GONE);
        }

        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Toggles off playback that is running and hides the bar; called before opening a multi-part
     * item so audio does not continue under the next screen.
     */
    private void chkToStopAudio() {
        if (radioManager.radioStatus().equals("PlaybackStatus_PLAYING")) {
            radioManager.playOrPause(streamURL);
            relativeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the spinner and queues a GET of URL_JSON on the shared request queue; success rebuilds
     * the list and click handler, while an error only hides the spinner and leaves any earlier
     * list in place.
     */
    private  void loadJsonArray(){

            progressBar.setVisibility(View.VISIBLE);
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL_JSON, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressBar.setVisibility(View.GONE);
                            try {

                                Gson gson = new Gson();
                                // Each response replaces the screen's list, and item taps index into
                                // this same list.
                                stationFeatLists = new ArrayList<>();

                                // An empty array skips Gson and leaves an empty list, so the
                                // adapter shows no rows and TOTAL_ROWS is 0.
                                if (response.length() > 0) {
                                    Type token = new TypeToken<List<StationFeatList>>() {
                                    }.getType();

                                    // A JsonParseException here jumps to the catch below and skips
                                    // the adapter and listener setup.
                                    stationFeatLists = gson.fromJson(response.toString(), token);
                                }


                                TOTAL_ROWS = stationFeatLists.size();
                                listView = (ListView) findViewById(R.id.activity_extsub);
                                // The adapter receives the category id and image along with the
                                // rows.
                                adapterExtSub = new AdapterExtSub(stationFeatLists,channel_id,ActivityExtSub.this,channel_img);
                                listView.setAdapter(adapterExtSub);

                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                                        // A new tap starts from position 0 so the PLAYING handler
                                        // does not seek to the previous track's position.
                                        currentPosition=0;

                                        radio = stationFeatLists.get(i);
                                        String streamURL0 = radio.getLink();
                                        // ID and title concatenated form the key used to detect a
                                        // tap on the item already playing.
                                        String radioNameForPlay = radio.getID()+radio.getTitle();

                                        String strType = radio.getType();
                                        // getType must return non-null here, or toUpperCase
                                        // throws.
                                        strType=strType.toUpperCase();
                                        String strHorV = radio.getTypeHorV();

                                        // extension is the last three characters of the link,
                                        // lowercased, so "song.MP3" gives "mp3"; an empty link
                                        // leaves it empty. A YouTube link forces type "T", which
                                        // routes it to the YouTube branch unless its extension is
                                        // mp4.
                                        int len = streamURL0.trim().length();
                                        String extension="";
                                        if (len > 0) {
                                            extension = streamURL0.substring(len - 3, len).toLowerCase();
                                            if (Config.isLinkYoutube(streamURL0)) {
                                                    strType="T";
                                            }
                                        }


                                        // Branch order decides routing: type "1" first, then any
                                        // item under cid "816" goes to the video screen whatever
                                        // its type, then "R", then mp3 or "A" audio, then "F",
                                        // then "Y" or "T". An "A" item under cid 816 therefore
                                        // opens the video screen, and an item matching no branch
                                        // does nothing.
                                        if (strType.equals("1")) {
                                            Log.i(TAG, "AAAA STRING ManyPart == ");
                                            chkToStopAudio();

                                            Intent intent2 = new Intent(ActivityExtSub.this, ActivityExtSubA.class);
                                            intent2.putExtra("tid", channel_id);

                                            intent2.putExtra("id", radio.getID());
                                            intent2.putExtra("cid", radio.getCID());
                                            intent2.putExtra("titlekh", channel_titlekh);
                                            intent2.putExtra("title", sTITLE);

                                            strImage=radio.getImage();
                                            // An empty item image falls back to the category
                                            // image; strImage is a field, so the video and YouTube
                                            // branches pass whatever value it last held.
                                            if (strImage.isEmpty()) {
                                                strImage=channel_img;
                                            }

                                            intent2.putExtra("IMG_NAME", strImage);
                                            Log.i(TAG, "AAAA STRING ManyPart ==  ID="+radio.getID()+" CID="+radio.getCID()+" strImage=="+strImage);

                                            startActivity(intent2);
                                            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

                                        } else if (channel_cid.equals("816")) {
                                            Log.i(TAG, "AAA-ExtSub TV TV ....GOTO== video....VDO");

                                            Intent intent2 = new Intent(ActivityExtSub.this, ActivityPlayVDO.class);
                                            intent2.putExtra("PAGE_TITLE", radio.getTitleKH());
                                            intent2.putExtra("AUDIO_TITLE", channel_titlekh);
                                            intent2.putExtra("AUDIO_URL", streamURL0);
                                            intent2.putExtra("IMG_NAME", strImage);
                                            intent2.putExtra("V_or_A", "V");
                                            startActivity(intent2);

                                        } else if (strType.equals("R")) {

                                            Log.i("AAA", "===============R==================AAAExtSub->Read  ==");

                                            Intent intent2 = new Intent(ActivityExtSub.this, ActivityExtReadDetail.class);
                                            intent2.putExtra("titlekh", radio.getTitleKH());

                                            intent2.putExtra("tid", radio.getID());
                                            intent2.putExtra("cid", channel_cid);
                                            intent2.putExtra("did", channel_id);

                                            startActivity(intent2);


                                        } else if (extension.equals("mp3") || strType.equals("A")) {
                                            Log.i("AAA", "================MP3==================AAAA  LINK=="+streamURL0);

                                            // While playing, tapping the same key pauses and hides
                                            // the bar; tapping another item first toggles the
                                            // current stream off with the old URL, then plays the
                                            // new one. When not playing, the tapped item starts.
                                            String strStatus = radioManager.radioStatus();
                                            Log.i("AAA", "AAA-Live: radio name=="+radioNameForPlay+"  radioNamePlaying=="+radioNameLastPlaying);

                                            if (strStatus.equals("PlaybackStatus_PLAYING")) {
                                                if (radioNameForPlay.equals(radioNameLastPlaying)) {
                                                    radioManager.playOrPause(streamURL);
                                                    hidePlayBar();
                                                } else {
                                                    radioManager.playOrPause(streamURL);
                                                    streamURL = radio.getLink();

                                                    // relative links are served from the drama folder
                                                    String strFirst = streamURL.trim().substring(0, 3).toLowerCase();
                                                    if (!strFirst.equals("htt") && !strFirst.equals("www")) {
                                                        streamURL = Config.URL_SERVER + "drama/" + streamURL;
                                                    }

                                                    radioManager.playOrPause(streamURL);
                                                    notifyShowBar();
                                                }
                                            } else {
                                                streamURL = radio.getLink();
                                                String strFirst = streamURL.trim().substring(0, 3).toLowerCase();
                                                if (!strFirst.equals("htt") && !strFirst.equals("www")) {
                                                    streamURL = Config.URL_SERVER + "drama/" + streamURL;
                                                }

                                                radioManager.playOrPause(streamURL);
                                                notifyShowBar();
                                            }

                                        } else if (strType.equals("F")) {
                                            // Passes the item's orientation value from getTypeHorV
                                            // to the next screen.
                                            Intent intent2 = new Intent(ActivityExtSub.this, ActivityPlayFB.class);
                                            intent2.putExtra("AUDIO_TITLE", "-AVR-");
                                            intent2.putExtra("V_or_A", "F");
                                            intent2.putExtra("H_or_V", strHorV);
                                            intent2.putExtra("AUDIO_URL", streamURL0);
                                            Log.i("AAA", "AAA_Ext GotoFB strHorV="+strHorV);
                                            startActivity(intent2);


                                        } else if (!extension.equals("mp4") && (strType.equals("Y") || strType.equals("T"))) {

                                            // Reached for "Y" or "T" only when the link does not
                                            // end in mp4; such an mp4 item falls through with no
                                            // action.
                                            Intent intent2 = new Intent(ActivityExtSub.this, ActivityPlayYT.class);
                                            intent2.putExtra("V_or_A", "V");
                                            intent2.putExtra("PAGE_TITLE", channel_titlekh);
                                            intent2.putExtra("AUDIO_TITLE", radioNameForPlay);
                                            intent2.putExtra("AUDIO_URL", streamURL0);
                                            intent2.putExtra("IMG_NAME", strImage);
                                            startActivity(intent2);
                                        }


                                    }
                                });


                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressBar.setVisibility(View.GONE);
                        }
                    });

            // Caching is off so each visit fetches the current list rather than a stored Volley
            // response.
            request.setShouldCache(false);
            MySingleton.getInstance(this).addToRequestQueue(request);

    }

    //==================Listview Show Bar=================================
    public void notifyShowBar() {

        // The ID plus title key becomes radioNameLastPlaying for the next tap comparison, and
        // itemName for the error text in onEvent.
        String strNameForPlay = radio.getID() + radio.getTitle();
        String myName = radio.getTitleKH();

        imgBarLogo = (ImageView) findViewById(R.id.main_bar_logo);
        txtBarStation = (TextView) findViewById(R.id.main_bar_station);

        //----------------- Play Button -------------------------------

        imgPlayTrigger = (ImageView) findViewById(R.id.playTrigger);
        // Routes button taps to this activity's onClick.
        imgPlayTrigger.setOnClickListener(this);

        txtTime1 = (TextView) findViewById(R.id.time1);

        // The bar logo uses the category image and not the item's, and this also overwrites the
        // strImage field.
        strImage=channel_img;
        String resImg=Config.getBaseName(strImage);

        // The base name is looked up as a local drawable; 0 means none exists, so the image is
        // loaded remotely by file name.
        int imageRes = getResources().getIdentifier( resImg, "drawable", getPackageName());

        if (imageRes==0) {
            String strImgPath = "https://imagehost.example/RadioAtHostMonster123/imgSingle/"+strImage;
            Glide.with(this)
                    .load(strImgPath)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_noimg3)
                    .into(imgBarLogo);

        }else{
            Glide.with(this)
                    .load(imageRes)

                    .placeholder(R.mipmap.ic_noimg3)
                    .error(R.mipmap.ic_noimg3)
                    .into(imgBarLogo);

        }

        String status = radioManager.radioStatus();

        imgPlayTrigger = (ImageView) findViewById(R.id.playTrigger);

        // The icon shows the status at this moment; onEvent updates it as later status events
        // arrive.
        if (status.equals("PlaybackStatus_PLAYING")) {
            imgPlayTrigger.setImageResource(R.drawable.ic_pause_white_50);
        } else {
            imgPlayTrigger.setImageResource(R.drawable.ic_play_arrow_white_50);
        }

        radioNameLastPlaying = strNameForPlay;
        txtBarStation.setText(myName);
        itemName = strNameForPlay;

        relativeLayout.setVisibility(View.VISIBLE);

        // The play bar reserves 50 dp; at density 2 with no ad the padding is 100 px.
        yPaddingPlayBar=50;
        int yPaddingPix = (int) ((yPaddingADV+yPaddingPlayBar)  * getResources().getDisplayMetrics().density);
        listView.setPadding(0, 0, 0, yPaddingPix);

        // Passes true to the main activity's instance; hidePlayBar passes false.
        MainActivity.getInstance().play(true);

    }

    //==================Listview Hide Bar=================================
    public void hidePlayBar() {

        // Hiding removes only the play bar's share of padding and keeps the ad's 60 dp if it
        // loaded.
        relativeLayout.setVisibility(View.GONE);
        yPaddingPlayBar=0;
        int yPaddingPix = (int) ((yPaddingADV+yPaddingPlayBar)  * getResources().getDisplayMetrics().density);
        listView.setPadding(0, 0, 0, yPaddingPix);

        MainActivity.getInstance().play(false);
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.playTrigger) {

            // No audio item has been chosen yet, so the tap is ignored.
            if (TextUtils.isEmpty(streamURL)) return;

            imgPlayTrigger=(ImageView) findViewById(R.id.playTrigger);

            radioManager.playOrPause(streamURL);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Status events reach this screen only between onStart and onStop.
        EventBus.getDefault().register(this);

        // Re-applies the padding for the current ad and play bar state when the screen becomes
        // visible again.
        int yPaddingPix = (int) ((yPaddingADV+yPaddingPlayBar)  * getResources().getDisplayMetrics().density);
        listView.setPadding(0, 0, 0, yPaddingPix);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending progress tick so the loop stops once the screen is destroyed.
        handler.removeCallbacks(updateProgressAction);
        radioManager.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds on every resume; unbinding happens only in onDestroy.
        radioManager.bind();
    }

    /**
     * Receives playback status strings; the spinner is shown first and then hidden for every
     * status except LOADING, and the PLAYING case restores the position and starts the progress
     * loop.
     */
    @Subscribe
    public void onEvent(String status) {

        imgPlayTrigger=(ImageView) findViewById(R.id.playTrigger);
       if (status.equals("PlaybackStatus_PLAYING")) {
           imgPlayTrigger.setImageResource(R.drawable.ic_pause_white_50);
       } else {
           imgPlayTrigger.setImageResource(R.drawable.ic_play_arrow_white_50);
       }

        progressPlay = (ProgressBar) findViewById(R.id.progressPlay);

        progressPlay.setVisibility(View.VISIBLE);

        switch (status) {
            case "PlaybackStatus_LOADING":
                progressPlay.setVisibility(View.VISIBLE);
                break;
            case "PlaybackStatus_ERROR":
                progressPlay.setVisibility(View.GONE);
                // The error text is appended to the ID plus title key, not to the Khmer title
                // shown in the bar.
                txtBarStation.setText(itemName + " - ERROR");
                break;
            case "PlaybackStatus_IDLE":
                progressPlay.setVisibility(View.GONE);
                break;
            case "PlaybackStatus_PAUSED":
                progressPlay.setVisibility(View.GONE);

                 break;
            case "PlaybackStatus_PLAYING":
                progressPlay.setVisibility(View.GONE);
                // Seeks the player back to the remembered position only when it is more than
                // 20,000 ms away. currentPosition is reset to 0 on each item tap, and is updated by
                // every seek-bar drag and progress tick.
                if (Math.abs(RadioManager.getService().exoPlayer.getCurrentPosition() - currentPosition) > SEEKING_THRESHOLD) {
                    RadioManager.getService().exoPlayer.seekTo(currentPosition);
                }
                // Each PLAYING event restarts the loop, and the removeCallbacks inside
                // startUpdateProgress keeps only one tick pending.
                RadioManager.getService().exoPlayer.setPlayWhenReady(true);
                startUpdateProgress();

                break;
            default:
                progressPlay.setVisibility(View.GONE);
                break;
        }

        // Applies the same icon to the ButterKnife-bound view of the play button.
        trigger.setImageResource(status.equals("PlaybackStatus_PLAYING") ? R.drawable.ic_pause_white_50 : R.drawable.ic_play_arrow_white_50);
    }

    /**
     * ButterKnife click binding on the same button that onClick also handles; both toggle with
     * streamURL.
     */
    @OnClick(R.id.playTrigger)
    public void onClicked() {
        if (TextUtils.isEmpty(streamURL)) return;
        radioManager.playOrPause(streamURL);
    }

    /**
     * True only when an active network exists and reports connected; a null manager or no active
     * network gives false.
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Converts milliseconds to the 0-100 scale: position 45,000 of 180,000 gives 25. An unknown or
     * zero duration gives 0, which also avoids dividing by zero.
     */
    private int progressBarValue(long currentPosition) {
        long duration = RadioManager.getService().exoPlayer == null ? C.TIME_UNSET
                : RadioManager.getService().exoPlayer.getDuration();
        return duration == C.TIME_UNSET || duration == 0 ? 0
                : (int) ((currentPosition * PROGRESS_BAR_MAX) / duration);
    }

    /**
     * The inverse of progressBarValue, with the int progress promoted to long before multiplying:
     * 25 on a 180,000 ms track gives 45,000.
     */
    private long positionValue(int progressBarValue) {
        long duration = RadioManager.getService().exoPlayer == null ? C.TIME_UNSET
                : RadioManager.getService().exoPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : (progressBarValue * duration) / PROGRESS_BAR_MAX;
    }

    /**
     * Re-enters startUpdateProgress, which posts this runnable again, forming the refresh loop.
     */
    private final Runnable updateProgressAction = new Runnable() {
        @Override
        public void run() {
            startUpdateProgress();
        }
    };

    private void startUpdateProgress() {
        // Counts progress ticks.
        updateCount++;
        long duration = RadioManager.getService().exoPlayer == null ? 0 : RadioManager.getService().exoPlayer.getDuration();

        long position = RadioManager.getService().exoPlayer == null ? 0 : RadioManager.getService().exoPlayer.getCurrentPosition();

        // Storing the live position keeps a later PLAYING event from seeking away from where
        // playback is.
        currentPosition=position;

        time1= convertMilSecondsToMmSs(position);
        time2= convertMilSecondsToMmSs(duration);
        txtTime1.setText(time1);
        // An unknown duration formats to a long string and shows "0.00"; 185,000 ms gives "3:05",
        // which fits. A track of 100 minutes or more gives "100:00", six characters, and also
        // shows "0.00".
        if (time2.length()>5){
            txtTime2.setText("0.00");
        }else{
            txtTime2.setText(time2);
        }


        if (!dragging) {
            mSeekBar.setProgress(progressBarValue(position));
        }
        long bufferedPosition = RadioManager.getService().exoPlayer == null ? 0 : RadioManager.getService().exoPlayer.getBufferedPosition();
        mSeekBar.setSecondaryProgress(progressBarValue(bufferedPosition));
        // Remove scheduled updates.
        handler.removeCallbacks(updateProgressAction);
        // Schedule an update if necessary.
        int playbackState = RadioManager.getService().exoPlayer == null ? 0 : RadioManager.getService().exoPlayer.getPlaybackState();
        // State 0 stands for no player; ENDED stops the loop, while idle or buffering states keep
        // polling every 1000 ms.
        if (playbackState != 0 && playbackState != Player.STATE_ENDED) {
            long delayMs;
            if (RadioManager.getService().exoPlayer.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                // Aligns ticks with the next whole second of playback: at 12,300 ms the delay is
                // 700, and at 12,850 ms it is 150, under 200, so it grows to 1,150.
                delayMs = 1000 - (position % 1000);
                if (delayMs < 200) {
                    delayMs += 1000;
                }
            } else {
                delayMs = 1000;
            }
            handler.postDelayed(updateProgressAction, delayMs);
        } }

    /**
     * Formats whole minutes and leftover seconds, with minutes not wrapped at 60: 125,000 ms gives
     * "2:05" and 3,725,000 ms gives "62:05".
     */
    public static String convertMilSecondsToMmSs(long millis) {
        return String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }



}
