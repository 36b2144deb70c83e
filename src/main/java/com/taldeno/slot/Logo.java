/*
 * Draws one of two bitmaps at a fixed spot and alternates them on a tick count that setAnim
 * resets.
 */
package com.taldeno.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * setAnim(0) shows bmps[0] still. 1 alternates bmps[0] and bmps[1] every 10 ticks, 2 every 4.
 */
public class Logo {

    public int 		x;
    public int 		y;
    public Bitmap[] 	bmps = new Bitmap[2];
    int 			anim = 0;
    int 			tik = 0;

    public Logo(int x, int y){
        this.x = x;
        this.y = y;
    }

    public void setAnim(int a){
        anim = a;
        tik = 0;
    }

    public void crtaj(Canvas c){
        int korak = anim == 2 ? 4 : 10;
        // With anim 2, ticks 0-3 draw bmps[0] and ticks 4-7 draw bmps[1]. With anim 0, tik never
        // advances.
        int i = anim == 0 ? 0 : (tik++ / korak) % 2;
        c.drawBitmap(bmps[i], x, y, null);
    }
}
