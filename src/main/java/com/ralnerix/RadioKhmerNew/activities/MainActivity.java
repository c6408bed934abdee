/*
 * Builds the home list from a fixed table of sections and, on a tap, starts the screen each
 * section needs, chosen by the section's id. onCreate turns the table rows into StationArchive
 * items once and keeps them in a field so that the click listener can index them. A static
 * instance lets other screens reach this activity and toggle the now-playing line through play.
 * onResume binds the shared radio service through RadioManager.
 */
package com.ralnerix.RadioKhmerNew.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralnerix.RadioKhmerNew.R;
import com.ralnerix.RadioKhmerNew.adapters.AdapterStationArchive;
import com.ralnerix.RadioKhmerNew.models.StationArchive;
import com.ralnerix.RadioKhmerNew.player.RadioManager;

import java.util.ArrayList;

/**
 * The launcher: lists the sections of the app and starts each one. A "now playing" line shows
 * while a sub-screen's play bar is up.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and never cleared. getInstance returns null before the first onCreate, and
     * after a recreation it returns the newest activity.
     */
    private static MainActivity instance;

    // id, English title, Khmer title, image. The ids of the drama and reading sections are their
    // channels; "B1".."B6" are the election categories (ActivityBCNE's strClass).
    private static final String[][] SECTIONS = {
            {"live", "Live radio", "ផ្សាយផ្ទាល់", "ic_noimg1.png"},
            {"700", "Dramas", "រឿងភាគ", "ic_noimg1.png"},
            {"800", "Reading", "អំណាន", "ic_noimg1.png"},
            {"820", "Knowledge", "ចំណេះដឹង", "ic_noimg1.png"},
            {"830", "Poems and books", "កំណាព្យ និងសៀវភៅ", "ic_noimg1.png"},
            {"world", "World radio", "វិទ្យុពិភពលោក", "i_flag.png"},
            {"B1", "Commune councils", "ក្រុមប្រឹក្សាឃុំសង្កាត់", "logo_party01.png"},
            {"B2", "National assembly", "សមាជិកសភា", "logo_party02.png"},
            {"B3", "Provincial and district councils", "ក្រុមប្រឹក្សាខេត្ត/ស្រុក (អសាកល)", "logo_party03.png"},
            {"B4", "Others", "ផ្សេងៗ", "logo_party04.png"},
            {"B5", "Senate", "ព្រឹទ្ធសភា(អសាកល)", "logo_party05.png"},
            {"B6", "Past elections", "ការបោះឆ្នោតពីអតីតកាល", "logo_party06.png"},
    };

    /**
     * Same order as SECTIONS, so a list position is also a row of the table.
     */
    private ArrayList<StationArchive> sections;
    private TextView txtNowPlaying;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;

        // One font loaded from the assets serves both the toolbar title and the now-playing line.
        Typeface fontKhmer = Typeface.createFromAsset(getAssets(), "fonts/KhBaphnom_LimonR1_230.ttf");
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText(R.string.app_name);
        title.setTypeface(fontKhmer);
        // The activity title is emptied so that only the custom toolbar_title text shows in the
        // toolbar.
        setTitle("");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed ad is removed with GONE, so it leaves no empty space above the content.
                adView.setVisibility(View.GONE);
            }
        });

        txtNowPlaying = (TextView) findViewById(R.id.txtNowPlaying);
        txtNowPlaying.setTypeface(fontKhmer);

        sections = new ArrayList<>();
        for (String[] s : SECTIONS) {
            // Each table row maps column by column: {"700", "Dramas", ...} gives id 700, English
            // title Dramas, then the Khmer title and the image, with an empty fifth value.
            sections.add(new StationArchive(s[0], s[1], s[2], s[3], ""));
        }
        ListView listView = (ListView) findViewById(R.id.activity_main);
        listView.setAdapter(new AdapterStationArchive(sections, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openSection(sections.get(position));
            }
        });
    }

    private void openSection(StationArchive section) {
        String id = section.getID();
        Intent intent;
        // The checks run in order: live and world match exactly, then any id starting with B, and
        // every other id goes to ActivityExt.
        if (id.equals("live")) {
            intent = new Intent(this, ActivityLive.class);
        } else if (id.equals("world")) {
            intent = new Intent(this, ActivityWorldList.class);
            intent.putExtra("image", section.getImage());
            intent.putExtra("ssTitle", section.getTitleKH());
        } else if (id.startsWith("B")) {
            intent = new Intent(this, ActivityBCNE.class);
            // The leading B is dropped, so B3 sends strClass 3.
            intent.putExtra("strClass", id.substring(1));
        } else {
            // The drama and reading channels: "tid" is the channel's root category in the data.
            intent = new Intent(this, ActivityExt.class);
            // The channel id goes into both extras, so 800 sends id 800 and tid 800.
            intent.putExtra("id", id);
            intent.putExtra("tid", id);
            intent.putExtra("image", section.getImage());
            intent.putExtra("title", section.getTitle());
            intent.putExtra("titlekh", section.getTitleKH());
        }
        startActivity(intent);
        // The slide animation is set right after startActivity, as overridePendingTransition
        // requires, and applies to every section.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    /** Shows the "now playing" line while a sub-screen's play bar is up, hides it otherwise. */
    public void play(boolean playing) {
        // GONE rather than INVISIBLE, so the hidden line gives up its space in the layout.
        txtNowPlaying.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bind starts and binds the service only while it is not yet bound. Later resumes do
        // nothing, but a failed bind is retried on the next resume.
        RadioManager.with(this).bind();
    }
}
