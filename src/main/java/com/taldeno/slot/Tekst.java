package com.taldeno.slot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A number drawn right-aligned in its box on the mask, sized so that cifre characters fit.
 */
public class Tekst {

    int 			x2;
    int 			y2;
    Paint 			paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Tekst(int x1, int y1, int y2, int x2, float scale, int cifre, Typeface tf){
        this.x2 = (int)(x2*scale);
        this.y2 = (int)(y2*scale);
        float sirina = (x2 - x1)*scale;
        float visina = (y2 - y1)*scale;
        paint.setColor(Color.YELLOW);
        paint.setTypeface(tf);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(visina*0.8f);
        float w = paint.measureText("0")*cifre;
        if(w > sirina) paint.setTextSize(visina*0.8f*sirina/w);
        // The base line sits so that the digits are centred in the box.
        this.y2 = (int)(this.y2 - (visina - paint.getTextSize()*0.7f)/2);
    }

    public void crtaj(Canvas c, long broj, int offset){
        c.drawText(String.valueOf(broj), x2, y2 + offset, paint);
    }
}
