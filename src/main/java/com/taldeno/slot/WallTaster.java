/*
 * Promotion button that stretches one picture of the given array into its box. It steps to the
 * next picture every promena draw calls and wraps at the end.
 */
package com.taldeno.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A promotion button that goes through its pictures, the next one every promena frames.
 */
public class WallTaster extends Taster {

    public static final int 	promena = 100;
    public int 		indeks = 0;
    int 			tik = 0;
    Rect 			okvir = new Rect();

    public WallTaster(int x1, int y1, int y2, int x2, float scale){
        super(x1, y1, y2, x2, scale);
    }

    public void crtaj(Canvas c, Bitmap[] slike, int offset){
        if(++tik >= promena){
            tik = 0;
            // After 100 draws, indeks goes from 0 to 1. With two pictures, the next step wraps it
            // back to 0.
            indeks = (indeks + 1) % slike.length;
        }
        okvir.set(x1, y1 + offset, x2, y2 + offset);
        c.drawBitmap(slike[indeks], null, okvir, null);
    }
}
