package com.taldeno.slot;

import android.graphics.Bitmap;

public class Sprite {

    public float 		x;
    public float 		y;
    public int 		reel;
    public int 		tip;
    public Bitmap 		bmp;
    public boolean 		win = false;

    public Sprite(float x, float y, int reel, int tip, Bitmap bmp){
        this.x = x;
        this.y = y;
        this.reel = reel;
        this.tip = tip;
        this.bmp = bmp;
    }

    /**
     * How far the sprite lies below the last cell line of the grid that starts at fromtop, from 0
     * up to visina. 0 means it sits on a cell.
     */
    public float getDeltaFromTop(){
        Singleton s = Singleton.getInstance();
        float d = (y - s.fromtop) % s.visina;
        return d < 0 ? d + s.visina : d;
    }

    /**
     * Each call flips the highlight, so winanim makes it blink.
     */
    public void setwin(){
        win = !win;
    }
}
