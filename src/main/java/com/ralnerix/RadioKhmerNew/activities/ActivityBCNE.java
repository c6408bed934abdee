/*
 * Shows the ballot categories for one class number, which arrives as the "strClass" intent extra,
 * and opens a detail screen for the row the user taps. onCreate loads fonts, requests the ad
 * banner and sets the toolbar title from the class number. It then builds URL_JSON and calls
 * loadJsonArray. The Volley response listener parses the array with Gson into dataBallots, binds
 * AdapterBallot to the ListView and installs the click handler. The ad callbacks and the response
 * callback both use listView, and either one may run first.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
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
import com.ralnerix.RadioKhmerNew.adapters.AdapterBallot;
import com.ralnerix.RadioKhmerNew.models.DataBallot;
import com.ralnerix.RadioKhmerNew.parse.MySingleton;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ActivityBCNE extends AppCompatActivity {
    DataBallot dataBallot;

    private ListView listView;
    private AdapterBallot adapterBCNE;
    private ArrayList<DataBallot> dataBallots;

    /**
     * These are public static, so every instance shares them. This class assigns only FONT_KHMER1
     * and FontFont, and it reassigns both on each onCreate.
     */
    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER2;
    public static Typeface FONT_KHMER3;
    public static Typeface rupeeFont, smartwatchFont;
    public static Typeface FontFont;
    public static Typeface FONT_KHMER_MOOL;
    public static Typeface FONT_KHMER_KHContent;

    private Volley mRequestQueue;
    private  String URL_JSON;
    /**
     * This path is relative to Config.URL_SERVER, and the class number is appended after "c_id=".
     * For example, class "2" gives Config.URL_SERVER followed by this path and "2".
     */
    private String URL_JSON0 = "RadioChampa/RadioChampa124/webapi_champaADR.php?data=getVoiceByClass&c_id=";

    private TextView mTxtDisplay;
    private Gson gson;

    String channel_titlekh;

    private AdView mAdView;
    RelativeLayout relativeLayout;
    /**
     * Both values are in dp and are summed for the list's bottom padding. yPaddingADV is 60 while
     * a banner is shown and 0 otherwise. This class never changes yPaddingPlayBar from 0.
     */
    int yPaddingADV = 0, yPaddingPlayBar = 0;

    String sTITLE;
    /**
     * iType is the parsed form of strClass. The title switch reads it, and so does the class-2
     * branch of the click handler.
     */
    int iType;
    String strClass;

    ImageView imageView1, imageView2;

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bcne);
        progressBar = findViewById(R.id.progressBar);
        Log.i("BBB", "BBB************************* Act-BCNE ****************************");

        FONT_KHMER1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        FontFont = Typeface.createFromAsset(this.getApplicationContext().getAssets(), "fonts/font.otf");

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest;
        // The test-device request is built only when both Config.gADMIN and Config.gTEST equal 1.
        // Any other combination builds a plain request.
        if(Config.gADMIN == 1 && Config.gTEST == 1){
            adRequest = new AdRequest.Builder().addTestDevice("8665DF7BA3815E93961DF31442581DBC").build();
        } else { adRequest = new AdRequest.Builder().build();   }

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                yPaddingADV = 60;
                // This converts dp to pixels. At density 2.0 it gives (60 + 0) * 2 = 120 px of
                // bottom padding under the list.
                int paddingBottom = (int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density);
                // the list is only bound once the JSON response arrives
                if (listView != null) {
                    listView.setPadding(0, 0, 0, paddingBottom);
                }
                mAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int i) {
                // On failure the banner space is released, so the padding falls back to
                // yPaddingPlayBar alone and the banner view is removed from layout.
                yPaddingADV = 0;
                int paddingBottom = (int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density);
                if (listView != null) {
                    listView.setPadding(0, 0, 0, paddingBottom);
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


        // The extras must contain "strClass" as a decimal integer string, because Integer.parseInt
        // throws NumberFormatException on anything else.
        Bundle bundle = getIntent().getExtras();
        String strClass1 = bundle.getString("strClass");
        strClass = strClass1;
        iType = Integer.parseInt(strClass1);
        // This picks the Khmer toolbar title for class numbers 1 to 6. Any other value leaves
        // channel_titlekh null, so sTITLE is null as well.
        switch (iType){
            case 1:
                channel_titlekh = "ក្រុមប្រឹក្សាឃុំសង្កាត់";
                break;
            case 2:
                channel_titlekh = "សមាជិកសភា";
                break;
            case 3:
                channel_titlekh = "ក្រុមប្រឹក្សាខេត្ត/ស្រុក (អសាកល)";
                break;
            case 4:
                channel_titlekh = "ផ្សេងៗ";
                break;
            case 5:
                channel_titlekh = "ព្រឹទ្ធសភា(អសាកល)";
                break;
            case 6:
                channel_titlekh = "ការបោះឆ្នោតពីអតីតកាល";
                break;
        }

        sTITLE = channel_titlekh;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The default activity title is blanked so that only the custom toolbar_title TextView
        // shows the title in the Khmer font.
        setTitle("");

        Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(sTITLE);
        toolbarTitle.setTypeface(FONT_KHMER1);

        // After setSupportActionBar, taps on this navigation icon reach onOptionsItemSelected as
        // android.R.id.home.
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);

        setSupportActionBar(toolbar);

        // The screen slides in from the left, which pairs with the right-slide animations played
        // on exit in onBackPressed.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        URL_JSON = Config.URL_SERVER +URL_JSON0+strClass1;
        Log.i("AAA", "AAAA_ActBallot JSON @@@@@== " +URL_JSON);

        loadJsonArray();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();

            //noinspection SimplifiableIfStatement
            if (id == android.R.id.home) {
                onBackPressed();
                return true;
            }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The transition is set after finishing, so the closing animation is the right-slide pair
        // instead of the default.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }


    private void loadJsonArray() {
        // The spinner stays visible until either the response listener or the error listener hides
        // it.
        progressBar.setVisibility(View.VISIBLE);
        {
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, URL_JSON, null,
                    new com.android.volley.Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressBar.setVisibility(View.GONE);
                            try {
                                //Parsing JSON
                                Gson gson = new Gson();
                                // An empty response array leaves this as an empty list. The
                                // adapter then binds zero rows instead of receiving null.
                                dataBallots = new ArrayList<DataBallot>();
                                if(response.length()>0){
                                    // The anonymous TypeToken subclass keeps the generic type
                                    // List<DataBallot>, which erasure would otherwise lose, so
                                    // Gson builds DataBallot elements instead of maps.
                                    Type listType0 = new TypeToken<List<DataBallot>>() {}.getType();
                                    dataBallots = gson.fromJson(response.toString(), listType0);
                                }

                                // listView is first assigned here. Until a response arrives, the
                                // ad callbacks skip padding, and each later response rebinds a new
                                // adapter and click listener.
                                listView = (ListView) findViewById(R.id.activity_bcne);
                                adapterBCNE = new AdapterBallot(dataBallots, "", ActivityBCNE.this);
                                listView.setAdapter(adapterBCNE);

                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                                        // The tap reads the list this screen's latest response
                                        // stored.
                                        dataBallot = dataBallots.get(position);

                                        String _id = dataBallot.getID();
                                        // Both the class and the group come as strings and are
                                        // parsed to ints. A row with a non-numeric tclass or
                                        // tgroup throws inside the tap handler.
                                        int iClass = Integer.parseInt(dataBallots.get(position).getTclass());
                                        int iGroup = Integer.parseInt(dataBallot.getTgroup());
                                        String strYear = dataBallot.getTyear();

                                        Log.i("TAG", "AAAA-0 ActivityBCNE: iClass==" + iClass +"  iGroup=="+iGroup);

                                        // Routing depends on the row's class and group. Class 1
                                        // opens ActivityBCRList for group 1 and ActivityBCResult
                                        // otherwise, passing only the year. Class 3 opens
                                        // ActivityBDRList for group 1 and ActivityBDResult
                                        // otherwise, passing a year and a title. For example,
                                        // tclass "3" with tgroup "2" opens ActivityBDResult with
                                        // the row's year.
                                        switch (iClass){
                                            case 1:
                                                if(iGroup==1){
                                                    Intent intent = new Intent(ActivityBCNE.this, ActivityBCRList.class);
                                                    intent.putExtra("strYear", strYear);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                                } else{
                                                    Intent intent = new Intent(ActivityBCNE.this, ActivityBCResult.class);
                                                    intent.putExtra("strYear", strYear);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                                                }


                                                break;
                                            case 2:
                                                // The test uses the screen's iType, not the row's
                                                // class. On the past-elections screen (type 6), a
                                                // class-2 row opens ActivityBDResultOldie with the
                                                // screen's strClass. Otherwise it opens ActivityBER
                                                // with the row's own tclass.
                                                if(iType == 6) {
                                                    Log.i("TAG", "AAAA-BCNE សមាជិកសភា...Olden ???");
                                                    Intent intent = new Intent(ActivityBCNE.this, ActivityBDResultOldie.class);
                                                    intent.putExtra("strYear", strYear);
                                                    intent.putExtra("strClass", strClass);
                                                    intent.putExtra("strTitle", "សមាជិកសភា");
                                                    startActivity(intent);
                                                } else{
                                                    Log.i("TAG", "AAAA-សមាជិកសភា goto BER");
                                                    Intent intent = new Intent(ActivityBCNE.this, ActivityBER.class);
                                                    intent.putExtra("strYear", strYear);
                                                    intent.putExtra("strClass", dataBallot.getTclass());
                                                    intent.putExtra("strTitle", "សមាជិកសភា");
                                                    startActivity(intent);
                                                }
                                                break;
                                            case 3:
                                                if(iGroup==1){
                                                    Intent intent = new Intent(ActivityBCNE.this, ActivityBDRList.class);
                                                    intent.putExtra("strYear", strYear);
                                                    intent.putExtra("strTitle", "ក្រុមប្រឹក្សាខេត្ត/រាជធានី");
                                                    startActivity(intent);
                                                } else{
                                                    Intent intent = new Intent(ActivityBCNE.this, ActivityBDResult.class);
                                                    intent.putExtra("strYear", strYear);
                                                    intent.putExtra("strTitle", "ក្រុមប្រឹក្សាស្រុក/ក្រុង");
                                                    startActivity(intent);
                                                }
                                                break;
                                            case 4:
                                                // The compare screen receives only a title. No year
                                                // or class is passed, so it does not depend on which
                                                // row was tapped.
                                                Intent intent = new Intent(ActivityBCNE.this, ActivityBResultCompare.class);
                                                intent.putExtra("strTitle", "ប្រៀបធៀបលទ្ធផលឆ្នោត");
                                                startActivity(intent);
                                                break;
                                            case 5:
                                                // Senate rows pass the row's year and its tclass
                                                // string unchanged to ActivityBDS.
                                                Intent intent4 = new Intent(ActivityBCNE.this, ActivityBDS.class);
                                                intent4.putExtra("strYear", strYear);
                                                intent4.putExtra("strClass", dataBallot.getTclass());
                                                intent4.putExtra("strTitle", "ព្រឹទ្ធសភា " );
                                                startActivity(intent4);
                                                break;
                                            default:
                                                // Any class other than 1 to 5, such as 0 or 7, shows
                                                // a toast instead of opening a screen.
                                                Toast.makeText(ActivityBCNE.this, "Please wait for the next version!", Toast.LENGTH_LONG).show();
                                                break;
                                        }

                                    }
                                });

                            } catch (JsonParseException e) { e.printStackTrace(); }

                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error only the spinner is hidden. The list stays unbound, so listView
                    // keeps its earlier value and the ad callbacks keep skipping padding if no
                    // response has bound it.
                    progressBar.setVisibility(View.GONE);
                }
            });

            // Caching is turned off, so every call to loadJsonArray fetches fresh data from the
            // server instead of a stored copy.
            request.setShouldCache(false);
            // The request goes onto the app-wide queue held by MySingleton. Volley delivers both
            // listeners on the main thread, which lets them touch views directly.
            MySingleton.getInstance(this).addToRequestQueue(request);
        }
    }

}
