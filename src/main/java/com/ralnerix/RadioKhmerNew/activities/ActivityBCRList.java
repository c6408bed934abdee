/*
 * Shows per-commune result rows for one year, fetched from a web API once both a khet and a srok
 * are chosen. onCreate reads the year from the launching intent, sets up the ad banner, toolbar
 * and fonts, restores the last khet/srok choice from GlobalClass and passes it to setupButton. The
 * two buttons open PickKhet and PickSrok for a result, and onActivityResult feeds their answers
 * back into setupButton. setupButton keeps the fields, GlobalClass and the button labels in step,
 * and starts AsyncTaskGetData once both IDs are positive. That task downloads JSON, builds
 * DataBCResult2017 rows for AdapterBCRList, and opens ActivityBCRListDetail when a row is tapped.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralnerix.RadioKhmerNew.Config;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterBCRList;
import com.ralnerix.RadioKhmerNew.firebase.GlobalClass;
import com.ralnerix.RadioKhmerNew.models.DataBCResult2017;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBCRList extends AppCompatActivity {

    /**
     * Static, so a typeface assigned here stays reachable from the class itself, not from one
     * instance.
     */
    public static Typeface smartwatchFont;
    public static Typeface rupeeFont;

    /**
     * Assigned in onCreate and applied to the toolbar title and to both selection buttons.
     */
    public static Typeface FONT_KHMER1;
    public static Typeface FONT_KHMER2;
    public static Typeface FONT_KHMER3;
    public static Typeface FONT_KHMER_MOOL;
    public static Typeface FONT_KHMER_KHContent;
    public static Typeface FontFont;

    /**
     * Both timeouts are in milliseconds and are applied to every connection the two tasks open.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    /**
     * Rebuilt on each successful parse; row clicks look up entries by list position, so it must
     * hold the same rows the current adapter was built from.
     */
    private ArrayList<DataBCResult2017> dataSets;
    private ListView listView;
    private AdapterBCRList adapterSet;

    ProgressBar progressBar;

    /**
     * Zero means nothing is selected; setupButton copies changes of these IDs into GlobalClass.
     */
    private int iSelKhetID = 0;
    private int iSelSrokID = 0;

    private String sSelSrokName = "";
    private String strYear;
    private String sTITLE;

    /**
     * Starts at 0; AsyncTaskGetData sets it to 1 before building the adapter, and row clicks open
     * the detail screen only while it is 1.
     */
    private int resultVoter = 0;

    private Button btn01;
    private Button btn02;

    private ImageView imgAskingSelectKhet;
    Context context;

    private AdView mAdView;
    /**
     * Values in dp; their sum is turned into pixels for the list's bottom padding when the ad
     * loads or fails.
     */
    int yPaddingADV = 0;
    int yPaddingPlayBar = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bcrlist);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView = (ListView) findViewById(R.id.activity_bcrlist);

        Log.i("BBB", "BBB************************* Act-BCRList ****************************");
        FONT_KHMER1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");

        FontFont = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/font.otf");

        // The launching intent must carry a numeric "strYear" string, because it is later passed
        // to Integer.parseInt in onCreateOptionsMenu and onPostExecute.
        strYear = getIntent().getExtras().getString("strYear");

        sTITLE = "ក្រុមប្រឹក្សាឃុំសង្កាត់ " + strYear;

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = null;
        // Only when both Config flags are 1 is the request built with a registered test device;
        // otherwise a plain request is sent.
        if (Config.gADMIN==1 && Config.gTEST==1)
        {
            adRequest = new AdRequest.Builder()
                    .addTestDevice("8665DF7BA3815E93961DF31442581DBC")
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .build();
        }
        mAdView.loadAd(adRequest);

        // The listener reserves room under the list for the banner. With density 2.0 and no play
        // bar, a loaded ad gives (60 + 0) × 2.0 = 120 px of bottom padding, while a failed load
        // drops it to 0 and removes the banner from the layout.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                yPaddingADV = 60;
                int paddingBottom =(int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density);
                listView.setPadding(0,0,0,paddingBottom);
                mAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                yPaddingADV = 0;
                int paddingBottom =(int) ((yPaddingADV + yPaddingPlayBar) * getResources().getDisplayMetrics().density);
                listView.setPadding(0,0,0,paddingBottom);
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

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Clears the default title, so that only the custom toolbar_title TextView shows sTITLE.
        setTitle("");

        Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        TextView actionTitle = (TextView) findViewById(R.id.toolbar_title);
        actionTitle.setText(sTITLE);
        actionTitle.setTypeface(FONT_KHMER1);

        //set icon for toolbar
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_back_white_24dp);

        setSupportActionBar(toolbar);
        // Slide-in animation; onBackPressed plays the mirrored pair when leaving.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        btn01 = (Button) findViewById(R.id.btn01);
        btn01.setTypeface(FONT_KHMER1);
        btn02 = (Button) findViewById(R.id.btn02);
        btn02.setTypeface(FONT_KHMER1);

        // GlobalClass holds the selection across screens, so a user coming back with both IDs set
        // sees the list load at once.
        GlobalClass globalClass = (GlobalClass) getApplication();
        iSelKhetID = globalClass.getSelKhetID();
        iSelSrokID = globalClass.getSelSrokID();
        sSelSrokName = globalClass.getSelSrokStr();

        // Runs before the click listeners are attached; with a saved selection it may already
        // start the download here.
        setupButton(iSelKhetID, iSelSrokID, sSelSrokName);

        addListenerOnButton();
    }

    /**
     * Request codes 1 and 2 tell onActivityResult which picker answered.
     */
    public void addListenerOnButton() {
        btn01 = (Button) findViewById(R.id.btn01);
        btn01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass Parameter Here
                Intent intent = new Intent(ActivityBCRList.this, PickKhet.class);
                intent.putExtra("strYear", strYear);

                startActivityForResult(intent, 1);
            }
        });

        btn02 = (Button) findViewById(R.id.btn02);
        btn02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass Parameter Here

                String strKhetID = String.valueOf(iSelKhetID);

                Intent intent = new Intent(ActivityBCRList.this, PickSrok.class);
                // The khet ID travels as a string next to its display name taken from Config.
                intent.putExtra("strKhetName", Config.getKhetKH(iSelKhetID) );
                intent.putExtra("strYear", strYear);
                intent.putExtra("strKhetID", strKhetID);

                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu, with its help entry, is added only for the year 2017.
        if (Integer.parseInt(strYear) == 2017) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_bykhet, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.btnPin) {
            showHelp();
            return true;
        }

        // Up navigation runs the back behaviour with its exit animation, then finishes explicitly.
        if(id == android.R.id.home){
            this.onBackPressed();
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showHelp() {
        Intent i = new Intent(this, ActivityBCRListhelp.class);
        startActivity(i);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker's "result" extra must be a numeric string, or Integer.parseInt throws.
        if (requestCode == 1) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                int retKhetID = Integer.parseInt(result);
                // A new province, or none, makes the old district invalid, so setupButton gets no
                // district and stores that in GlobalClass too. The button then shows the district
                // placeholder again.
                int srokID = iSelSrokID;
                String srokName = sSelSrokName;
                // For example, with khet 5 and srok 12 chosen, picking khet 7 gives setupButton
                // (7, 0, placeholder). Picking khet 5 again passes 12 unchanged, so the list is
                // simply fetched again.
                if (retKhetID != iSelKhetID || retKhetID == 0) {
                    srokID = 0;
                    srokName = "ជ្រើសរើសស្រុក/ខ័ណ្ឌ/ក្រុង";
                }
                setupButton(retKhetID, srokID, srokName);
            }
        }

        if (requestCode == 2) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                String resultName = data.getStringExtra("result1");

                int retSrokID = Integer.parseInt(result);
                // A srok answer keeps the current khet and takes the display name from "result1".
                setupButton(iSelKhetID, retSrokID, resultName);

            }
        }

    }

    /**
     * Records the new khet and srok IDs in the fields and GlobalClass only when they differ, then
     * sets button labels, colours and visibility, and finally decides whether to fetch. A khet of
     * 0 or below forces the srok to 0 as well, because a srok only makes sense inside a khet.
     */
    public void setupButton(int khetid, int srokid, String srokName) {

        GlobalClass globalClass = (GlobalClass) getApplication();
        if (khetid != iSelKhetID) {
            iSelKhetID = khetid;
            globalClass.setSelKhetID(khetid); // Global
        }
        if (srokid != iSelSrokID) {
            iSelSrokID = srokid;
            globalClass.setSelSrokID(srokid); // Global
            sSelSrokName = srokName;
            globalClass.setSelSrokStr(srokName); // Global
        }

        String sKhetName = "";
        String sSrokName = "";

        // A chosen khet gets a marked label and unlocks the srok button.
        if (khetid > 0) {
            sKhetName = "→" + Config.getKhetKH(khetid) + "←";
            iSelKhetID = khetid;
            btn01.setText(sKhetName);

            btn02.setEnabled(true);
        } else {
            iSelKhetID = 0;
            globalClass.setSelKhetID(0);
            btn01.setText("→ ជ្រើសរើសខេត្ត ←");
            btn02.setEnabled(false);
            iSelSrokID = 0;
            khetid = 0;
            srokid = 0;

        }

        // The label wraps the given name, so srokName must be the display name that matches
        // srokid.
        if (srokid > 0) {

            sSrokName = "→" + srokName + "←";
            btn02.setText(sSrokName);
            iSelSrokID = srokid;
            sSelSrokName = srokName;

        } else {
            iSelSrokID = 0;
            btn02.setText("→ ជ្រើសរើសស្រុក/ខ័ណ្ឌ/ក្រុង ←");
        }

        // With no khet, the prompt image replaces the list and the srok button is greyed.
        if (khetid == 0) {
            displayImageSelecKhet();
            listView = (ListView) findViewById(R.id.activity_bcrlist);
            listView.setVisibility(View.INVISIBLE);
            btn02.setTextColor(ContextCompat.getColor(this, R.color.darkGrayA));
        }

        // Tested against the field, not the argument, so it reflects the srok value after the
        // normalisation above.
        if (iSelSrokID > 0) {
            btn02.setTextColor(ContextCompat.getColor(this, R.color.brown));
            imgAskingSelectKhet = (ImageView) findViewById(R.id.imgSelecKhet);
            imgAskingSelectKhet.setVisibility(View.INVISIBLE);
        }

        // Each qualifying call starts a new task, so re-selecting the same pair downloads the list
        // again.
        if (iSelKhetID > 0 && iSelSrokID > 0) {

            AsyncTaskGetData task = new AsyncTaskGetData();
            task.execute();

        }

    }


    /**
     * Shows the prompt picture that takes the list's place while no khet is chosen.
     */
    public void displayImageSelecKhet() {
        imgAskingSelectKhet = (ImageView) findViewById(R.id.imgSelecKhet);
        imgAskingSelectKhet.setImageResource(R.drawable.i_selectprovince);
        imgAskingSelectKhet.setVisibility(View.VISIBLE);
    }

    // AsyncTask<Params,Progress,Result>
    private class AsyncTaskGetData extends AsyncTask<String, String, String> {

        URL url = null;
        HttpURLConnection conn;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);



        }

        @Override
        protected String doInBackground(String... arg0) {
            String line = "";
            try {
                // The query sends the selected srok, khet and year as read when the task runs, not
                // when it was created.
                String urlAddress = Config.URL_SERVER + "api/webapi.php?data=getVoiceCList&c_srokid=" + iSelSrokID
                                                    + "&c_khetid=" + iSelKhetID
                                                    + "&c_year=" + strYear;

                url = new URL(urlAddress);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return e.toString();
            }

            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT); // 15000
                conn.setConnectTimeout(CONNECTION_TIMEOUT); // 10000
                conn.setRequestMethod("GET");
                conn.setDoOutput(true);
            } catch (IOException e1) {
                e1.printStackTrace();
                return e1.toString();
            }

            try {
                // Check if the connection is successful
                int responseCode = conn.getResponseCode();

                // Any status other than 200 yields "unsuccessful", which then fails the JSON parse
                // and leaves the list untouched.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Read data from response.
                    InputStream is = conn.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(is));
                    StringBuilder response = new StringBuilder();
                    String inputLine;
                    // Lines are joined with no separator; raw line breaks in JSON only appear as
                    // whitespace between tokens, so the parse is unaffected.
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    line = response.toString();

                } else {
                    line = "unsuccessful";
                }
            } catch (IOException e) {
                line = e.toString();
                e.printStackTrace();
            } finally {
                // Runs after both a good read and an IOException, releasing the connection either
                // way.
                conn.disconnect();
            }
            return line;
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden before parsing, so the spinner also clears when the result is not valid JSON.
            progressBar.setVisibility(View.INVISIBLE);

            JSONObject jsonObj = null;
            try {
                // Expects a top-level array of objects with k_id, k_khumKH, k_sensus2008 and
                // k_seats. A missing key or any non-JSON result throws JSONException, which is
                // caught with no action.
                JSONArray jsonList =  new JSONArray(result);

                dataSets  = new ArrayList<>();

                for(int i=0; i < jsonList.length(); i++) {
                    jsonObj = jsonList.getJSONObject(i);

                    String pID = jsonObj.getString("k_id");

                    String pKhumKH = jsonObj.getString("k_khumKH");
                    String pSensus2008 = jsonObj.getString("k_sensus2008");
                    String pSeats = jsonObj.getString("k_seats");

                    String pR01 = "";
                    String pR02 = "";
                    String pR03 = "";
                    String pR04 = "";
                    String pR05 = "";
                    String pR06 = "";
                    String pR07 = "";
                    String pR08 = "";
                    String pR09 = "";
                    String pR10 = "";
                    String pR11 = "";
                    String pR12 = "";

                    // Only 2017 rows carry r01 to r12; for other years these stay empty strings.
                    if (strYear.equals("2017")) {
                        pR01 = jsonObj.getString("r01");
                        pR02 = jsonObj.getString("r02");
                        pR03 = jsonObj.getString("r03");
                        pR04 = jsonObj.getString("r04");
                        pR05 = jsonObj.getString("r05");
                        pR06 = jsonObj.getString("r06");
                        pR07 = jsonObj.getString("r07");
                        pR08 = jsonObj.getString("r08");
                        pR09 = jsonObj.getString("r09");
                        pR10 = jsonObj.getString("r10");
                        pR11 = jsonObj.getString("r11");
                        pR12 = jsonObj.getString("r12");
                    }

                    // Empty strings fill the constructor positions that this response does not
                    // supply.
                    dataSets.add(new DataBCResult2017(pID, "", pKhumKH, "", pSensus2008, "", "", "", pSeats, "" ,"", "",
                                                pR01, pR02, pR03, pR04, pR05, pR06, pR07, pR08, pR09, pR10, pR11, pR12));
                }

                int yearID = Integer.parseInt(strYear);
                listView = (ListView) findViewById(R.id.activity_bcrlist);
                listView.setVisibility(View.VISIBLE);

                // Set before the adapter is built, so the adapter and the click handler see the
                // same value.
                resultVoter = 1;

                adapterSet = new AdapterBCRList(dataSets, ActivityBCRList.this, resultVoter, yearID);
                listView.setAdapter(adapterSet);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        String strKhetID = String.valueOf(iSelKhetID);

                        if (resultVoter == 1) {
                            // The position indexes dataSets, the list the adapter was just built
                            // from, and the detail screen gets that row's ID and Khmer title.
                            String khumID = dataSets.get(position).getID();
                            String khumName = dataSets.get(position).getTitleKH();
                            Intent intent = new Intent(ActivityBCRList.this, ActivityBCRListDetail.class);
                            intent.putExtra("strKhumID", khumID);
                            intent.putExtra("strKhumName", khumName);
                            intent.putExtra("strYear", strYear);
                            intent.putExtra("strKhetID", strKhetID);

                            startActivity(intent);


                        } else {
                            // Shown instead of the detail screen whenever resultVoter is not 1.
                            Toast.makeText(ActivityBCRList.this, "ទំព័រនេះបើកដោយស្វ័យប្រវត្ត ពេលដែលចេញលទ្ធផល!", Toast.LENGTH_LONG )
                                        .show();
                        }

                    }
                });


            } catch (JSONException e) {
            }

        }

    }

    /**
     * Asks the API whether type "C" results exist for the year, stores the server's v_result_avail
     * flag in resultVoter, then starts AsyncTaskGetData. The list fetch therefore begins only
     * after the check has completed.
     */
    private class AsyncTaskGetDataCheck extends AsyncTask<String, String, String> {

        URL url = null;
        HttpURLConnection conn;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);



        }

        @Override
        protected String doInBackground(String... arg0) {
            String line = "";
            try {
                String urlAddress = Config.URL_SERVER + "api/webapi.php?data=" + "getCheckResultAvailable"
                        + "&c_type=" + "C"
                        + "&c_year=" + strYear;

                url = new URL(urlAddress);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return e.toString();
            }

            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT); // 15000
                conn.setConnectTimeout(CONNECTION_TIMEOUT); // 10000
                conn.setRequestMethod("GET");
                conn.setDoOutput(true);
            } catch (IOException e1) {
                e1.printStackTrace();
                return e1.toString();
            }

            try {
                // Check if the connection is successful
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Read data from response.
                    InputStream is = conn.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(is));
                    StringBuilder response = new StringBuilder();
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                    line = response.toString();

                } else {
                    line = "unsuccessful";
                }
            } catch (IOException e) {
                line = e.toString();
                e.printStackTrace();
            } finally {
                conn.disconnect();
            }

            return line;
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.INVISIBLE);

            JSONObject jsonObj = null;
            try {
                JSONArray jsonList =  new JSONArray(result);

                // Only the first element is read; an empty array throws JSONException, and then no
                // list fetch follows.
                jsonObj = jsonList.getJSONObject(0);

                String pResultAvail = jsonObj.getString("v_result_avail");
                // A non-numeric flag throws NumberFormatException, which this JSONException
                // handler does not catch.
                resultVoter = Integer.parseInt(pResultAvail);

                // Started from onPostExecute on the UI thread, as AsyncTask.execute requires.
                AsyncTaskGetData task = new AsyncTaskGetData();
                task.execute();

            } catch (JSONException e) {
            }

        }

    }

}
