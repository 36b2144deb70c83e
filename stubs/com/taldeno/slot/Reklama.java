package com.taldeno.slot;

import android.util.Log;

/**
 * Stand-in for the ad service, which is not rebuilt here: it only logs what was asked of it,
 * an interstitial or a tap on a promotion banner or tile.
 */
public class Reklama {

    public static final String TAG = "reklama";

    public static void prikazi(String sta){
        Log.i(TAG, sta);
    }
}
