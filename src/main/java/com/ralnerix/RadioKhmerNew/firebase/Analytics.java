/*
 * An Application subclass whose onCreate only defers to the superclass.
 */
package com.ralnerix.RadioKhmerNew.firebase;

import android.app.Application;

public class Analytics extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
