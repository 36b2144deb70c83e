/*
 * Starts the game screen. It stores the screen size and the activity in the shared Singleton,
 * loads images and sounds and resets the game only on the first creation, then shows a Platno.
 * Sound pauses and resumes with the activity.
 */
package com.taldeno.slot;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class SlotActivity extends Activity {

    Singleton s;
    Platno platno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s = Singleton.getInstance();
        s.act = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        s.sirina = dm.widthPixels;
        s.visinaekrana = dm.heightPixels;
        s.tf = Typeface.DEFAULT_BOLD;
        // The firstload guard lets a recreated activity reuse the loaded resources and the game in
        // progress.
        if(s.firstload){
            s.loadimages(getResources());
            s.loadZvuk(this);
            s.restartgame();
            s.firstload = false;
        }
        platno = new Platno(this);
        setContentView(platno);
    }

    @Override
    protected void onPause() {
        super.onPause();
        s.player.pauseAll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        s.player.resumeAll();
    }

    public void showInterstital(){
        Reklama.prikazi("interstitial");
    }
}
