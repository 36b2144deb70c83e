/*
 * Drives a real SlotActivity as a player would. Taps go in as a down and up pair, time advances on
 * the main looper so Platno's frame ticks run, and the pay row, the screen and the sound pool are
 * read back.
 */
package com.taldeno.slot;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * What the tests and the start example do as a player would: start, tap, wait, look.
 */
class Pomoc {

    SlotActivity act = Robolectric.setupActivity(SlotActivity.class);
    Singleton s = Singleton.getInstance();

    void dodir(float x, float y){
        long t = SystemClock.uptimeMillis();
        act.platno.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        act.platno.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    void dodir(Taster t){
        // Taster y values are measured from the mask's top, so the offset is added to land on the
        // button.
        dodir((t.x1 + t.x2)/2f, (t.y1 + t.y2)/2f + s.offset);
    }

    void cekaj(long ms){
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the clock a tick at a time until the keys are back. */
    void doKraja(){
        // At least one tick always runs. Spin stays disabled until the spin and its payout have
        // finished.
        do cekaj(Singleton.framerate); while(!s.spin.enabled);
    }

    String red(){
        // Kinds 1, 2, 3 read as a, b, c, so score {1, 3, 4} gives "a c d".
        return "" + (char)('a' + s.score[0] - 1) + ' ' + (char)('a' + s.score[1] - 1) + ' ' + (char)('a' + s.score[2] - 1);
    }

    Bitmap ekran(){
        Bitmap b = Bitmap.createBitmap(act.platno.getWidth(), act.platno.getHeight(), Bitmap.Config.ARGB_8888);
        act.platno.draw(new Canvas(b));
        return b;
    }

    ShadowSoundPool zvuci() throws Exception {
        // mSoundPool is a private field of Zvuk, so it is read by reflection.
        Field f = Zvuk.class.getDeclaredField("mSoundPool");
        f.setAccessible(true);
        return shadowOf((SoundPool) f.get(s.player));
    }
}
