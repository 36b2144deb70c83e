package com.taldeno.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A button on the mask, in 480x640 reference coordinates scaled by scale. y is taken from the
 * mask's top, so drawing and touches add the mask's offset.
 */
public class Taster {

    public int 		x1;
    public int 		y1;
    public int 		x2;
    public int 		y2;
    public int 		width;
    public int 		height;
    public Bitmap 		bmp;
    public Bitmap 		bmpd;
    public Bitmap 		bmpp;
    public boolean 		pressed = false;
    public boolean 		enabled = true;

    public Taster(int x1, int y1, int y2, int x2, float scale){
        this.x1 = (int)(x1*scale);
        this.y1 = (int)(y1*scale);
        this.x2 = (int)(x2*scale);
        this.y2 = (int)(y2*scale);
        width = this.x2 - this.x1;
        height = this.y2 - this.y1;
    }

    public boolean unutra(float x, float y, int offset){
        return x >= x1 && x < x2 && y >= y1 + offset && y < y2 + offset;
    }

    /**
     * Pressed shows bmpp. Otherwise bmp while enabled and not ugasen, else bmpd.
     */
    public void crtaj(Canvas c, int offset, boolean ugasen){
        Bitmap b = pressed ? bmpp : (enabled && !ugasen ? bmp : bmpd);
        c.drawBitmap(b, x1, y1 + offset, null);
    }
}
