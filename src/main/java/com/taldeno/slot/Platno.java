package com.taldeno.slot;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the machine and runs the reels, one tick every framerate ms.
 */
public class Platno extends View {

    Singleton s = Singleton.getInstance();
    Handler handler = new Handler();
    Runnable tik = new Runnable() {
        @Override
        public void run() {
            okreni();
            invalidate();
            handler.postDelayed(tik, Singleton.framerate);
        }
    };

    public Platno(Context context){
        super(context);
        handler.postDelayed(tik, Singleton.framerate);
    }

    @Override
    protected void onDetachedFromWindow(){
        super.onDetachedFromWindow();
        handler.removeCallbacks(tik);
    }

    /**
     * Reel i runs mspeed a tick until its stop tick, then slows to dstep until it sits on a cell,
     * stops and clicks. stopAnimation runs when the third reel stops.
     */
    void okreni(){
        if(!s.startanim) return;
        s.anim = true;
        s.speedtick++;
        int[] max = {s.max1, s.max2, s.max3};
        for(int i=0; i<Singleton.nr; i++){
            if(s.played[i]) continue;
            if(s.speedtick >= max[i]) s.usporavanje[i] = true;
            float dole = s.visina - s.sp[i][0].getDeltaFromTop();
            if(!s.usporavanje[i]){
                pomeri(i, s.mspeed, false);
            }else if(dole > s.dstep){
                pomeri(i, s.dstep, false);
            }else{
                pomeri(i, dole, true);
                s.played[i] = true;
                s.sviraj(1);
            }
        }
        if(s.played[0] && s.played[1] && s.played[2]) s.stopAnimation();
    }

    /**
     * Moves reel i down by dy. A sprite that passes maximum goes back up by duzinatrake.
     */
    void pomeri(int i, float dy, boolean stani){
        s.trim(i, -dy);
        for(Sprite p : s.sp[i]){
            if(stani) p.y = Math.round(p.y);
            if(p.y >= s.maximum) p.y -= s.duzinatrake;
        }
    }

    @Override
    protected void onDraw(Canvas c){
        c.drawBitmap(s.pozadina, 0, 0, null);
        c.save();
        c.clipRect(s.rectmaska);
        for(Sprite[] reel : s.sp)
            for(Sprite p : reel)
                c.drawBitmap(p.win ? s.winbmp[p.tip-1] : p.bmp, p.x, p.y, null);
        c.restore();
        c.drawBitmap(s.maska, 0, s.offset, null);
        s.logo.crtaj(c);
        s.fgame.crtaj(c, s.wall, s.offset);
        s.moregame.crtaj(c, s.mg, s.offset);
        s.spin.crtaj(c, s.offset, false);
        s.bone.crtaj(c, s.offset, false);
        s.bmax.crtaj(c, s.offset, false);
        s.mutet.crtaj(c, s.offset, s.player.mute);
        s.wboard.crtaj(c, s.offset, false);
        s.bettext.crtaj(c, s.bet, s.offset);
        s.wintext.crtaj(c, s.win, s.offset);
        s.cashtext.crtaj(c, s.cash, s.offset);
        if(s.infoon) c.drawBitmap(s.info, 0, s.offset, null);
        if(s.winsc) c.drawBitmap(s.wins, 0, s.offset, null);
        if(s.govers) c.drawBitmap(s.gover, 0, s.offset, null);
    }

    /**
     * A button acts on release inside it while enabled. tasteri runs from the top of the drawing
     * down. While a picture lies over the machine, a tap only removes it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e){
        Taster[] tasteri = {s.spin, s.bone, s.bmax, s.mutet, s.wboard, s.moregame, s.fgame};
        float x = e.getX();
        float y = e.getY();
        if(e.getAction() == MotionEvent.ACTION_DOWN){
            if(s.infoon || s.winsc || s.govers){
                s.infoon = s.winsc = s.govers = false;
            }else{
                // Only the topmost button under the finger is pressed.
                for(Taster t : tasteri){
                    if(t.enabled && t.unutra(x, y, s.offset)){
                        t.pressed = true;
                        break;
                    }
                }
            }
        }else if(e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL){
            for(Taster t : tasteri){
                boolean pusten = t.pressed && t.enabled && e.getAction() == MotionEvent.ACTION_UP && t.unutra(x, y, s.offset);
                t.pressed = false;
                if(pusten) pritisnut(t);
            }
        }
        invalidate();
        return true;
    }

    void pritisnut(Taster t){
        if(t == s.spin) s.startAnimation();
        if(t == s.bone) s.addBet();
        if(t == s.bmax) s.maxBet();
        if(t == s.mutet) s.muteS(!s.player.mute);
        if(t == s.wboard) s.winsc = true;
        if(t == s.moregame) Reklama.prikazi("mg " + s.moregame.indeks);
        if(t == s.fgame) Reklama.prikazi("wall " + s.fgame.indeks);
    }
}
