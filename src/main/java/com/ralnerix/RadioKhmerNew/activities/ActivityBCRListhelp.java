package com.ralnerix.RadioKhmerNew.activities;

import android.os.Bundle;

import com.ralnerix.RadioKhmerNew.R;

/**
 * The help page of the commune list: how to pick a province and a district, and what the logos
 * and ticks mean.
 */
public class ActivityBCRListhelp extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.layout.activity_bcrlisthelp, 0, "ជំនួយ");
    }
}
