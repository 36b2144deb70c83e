/*
 * Plays short sound effects and makes the phone vibrate, using an Android SoundPool keyed by
 * caller-chosen numbers. inicijalizacija must run before dodajZvuk or any play call, since it
 * creates the pool and the map. Each play method is skipped while mute is set and uses the shared
 * volume field. vmute separately turns vibration off.
 */
package com.taldeno.slot;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import java.util.HashMap;

public class Zvuk {

    private Context mContext;
    private SoundPool mSoundPool;
    private AudioManager  mAudioManager;
    /**
     * Maps the caller's key to the sound id returned by load. A key with no entry gives null, and
     * unboxing it in play throws a NullPointerException.
     */
    private HashMap<Integer, Integer> mSoundPoolMap;
    /**
     * Stream id from the last sviraj call. While muted, svirajR returns the previous id, or 0 if
     * nothing has played yet.
     */
    int trenutno=0;
    int BROJTNX;
    float volume;
    boolean mute=false;
    boolean vmute=false;
    Vibrator vib;
    int BROJZVUKOVA;
    int sindex;

    public Zvuk(int brojzvukova)
    {
        BROJZVUKOVA=brojzvukova;
    }

    public void inicijalizacija(Context context, int brojKanala)
    {
        mContext = context;
        mSoundPool = new SoundPool(brojKanala, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<Integer, Integer>();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        //vibracije
        vib=(Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        efektiVolume(1.0f);

    }

    public void dodajZvuk(int i,int j)
    {

        // Loading is asynchronous, so playing a sound right after adding it may produce nothing.
        mSoundPoolMap.put(i, mSoundPool.load(mContext, j, 1));
    }

    public int svirajR(int i)
    {
        if (!mute)
            sviraj(i);
        return trenutno;
    }


    public void sviraj(int i)
    {
        if (!mute){
            trenutno=mSoundPool.play(mSoundPoolMap.get(i), volume, volume, 1, 0, 1f);
        }

    }

    public void svirajHiPriority(int i)
    {
        if (!mute){
            int streamID = mSoundPool.play(mSoundPoolMap.get(i), volume, volume, 1, 0, 1f);
            // A higher priority makes this stream less likely to be the one stopped when every
            // channel is busy.
            mSoundPool.setPriority(streamID, 1000);
        }

    }

    public int svirajloop(int i)
    {
        if (!mute){
            // A loop count of -1 repeats until stopped. The id is kept in sindex so pauseAll can
            // stop it.
            sindex=mSoundPool.play(mSoundPoolMap.get(i), volume, volume, 1, -1, 1f);
            return sindex;
        }
        return -1;
    }

    public void stop(int i)
    {
        mSoundPool.stop(i);
    }

    public void kill()
    {
        // The pool cannot be used after release until inicijalizacija runs again.
        mSoundPool.release();
    }

    //setuje volume za sve efekte
    public void efektiVolume(float menjam)
    {
        volume=menjam;

    }

    public void setMute(boolean mut)
    {
        mute=mut;
    }

    public void setVmute(boolean mut)
    {
        vmute=mut;

    }

    //vibrira telefonom
    public void vibrate(int ms)
    {
        if (!vmute)
            vib.vibrate(ms);
    }


    public void pauseAll()
    {
        mSoundPool.autoPause();
        // The loop is stopped rather than paused, so resumeAll will not restart it.
        mSoundPool.stop(sindex);
    }

    public void resumeAll()
    {
        mSoundPool.autoResume();
    }



}
