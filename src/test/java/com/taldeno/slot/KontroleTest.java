/*
 * Robolectric tests of the controls: bet buttons and their limits, mute with the sound and
 * vibration rules, the wins picture and the promotion taps. Each test drives a fresh activity
 * through Pomoc, by taps on button centres or by direct calls on the Singleton.
 */
package com.taldeno.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class KontroleTest {

    Pomoc p = new Pomoc();
    Singleton s = p.s;

    @Test
    public void betOneAndBetMax(){
        // A first tap anywhere clears the info picture shown at start. Otherwise the next tap
        // would only remove that picture.
        p.dodir(0, 0);
        for(int i=0; i<3; i++) p.dodir(s.bone);
        assertEquals(4, s.bet);
        p.dodir(s.bmax);
        assertEquals(10, s.bet);
        p.dodir(s.bmax);
        assertEquals(1, s.bet);
    }

    @Test
    public void betRules(){
        s.bet = 10;
        s.addBet();
        assertEquals(1, s.bet);
        // With cash 4, a bet of 4 already uses all the credit, so addBet wraps to 1 and maxBet
        // rises only to 4.
        s.cash = 4;
        s.bet = 4;
        s.addBet();
        assertEquals(1, s.bet);
        s.maxBet();
        assertEquals(4, s.bet);
        s.maxBet();
        assertEquals(1, s.bet);
    }

    @Test
    public void noteMutesAndUnmutesTheGame() throws Exception {
        ShadowSoundPool zvuci = p.zvuci();
        p.dodir(0, 0);
        p.dodir(s.mutet);
        p.dodir(s.spin);
        p.doKraja();
        // While muted, neither the spin sound nor the click plays at any point of the spin.
        assertFalse(zvuci.wasResourcePlayed(R.raw.spin) || zvuci.wasResourcePlayed(R.raw.klaka));

        p.dodir(s.mutet);
        p.dodir(s.spin);
        p.doKraja();
        assertTrue(zvuci.wasResourcePlayed(R.raw.spin) && zvuci.wasResourcePlayed(R.raw.klaka));
    }

    @Test
    public void soundRules() throws Exception {
        ShadowSoundPool zvuci = p.zvuci();
        s.startAnimation();
        // One tick into the spin the reel sound is running, so unmuting must restart it, with loop
        // -1, SoundPool's endless loop.
        p.cekaj(Singleton.framerate);
        s.muteS(true);
        zvuci.clearPlayed();
        s.muteS(false);
        List<ShadowSoundPool.Playback> petlja = zvuci.getResourcePlaybacks(R.raw.reel);
        assertEquals(-1, petlja.get(0).loop);
        s.muteS(true);
        zvuci.clearPlayed();
        p.doKraja();
        assertFalse(zvuci.wasResourcePlayed(R.raw.klaka));

        Zvuk z = s.player;
        Vibrator vib = (Vibrator) s.getSystemService(Context.VIBRATOR_SERVICE);
        z.setVmute(true);
        z.vibrate(50);
        assertFalse(shadowOf(vib).isVibrating());
        z.setVmute(false);
        z.vibrate(50);
        assertTrue(shadowOf(vib).isVibrating());
    }

    @Test
    public void paysShowsTheWinsPictureUntilATap(){
        p.dodir(0, 0);
        p.dodir(s.wboard);
        assertTrue(s.winsc);
        // This tap only removes the wins picture, so the bet stays 1.
        p.dodir(s.bone);
        assertFalse(s.winsc);
        assertEquals(1, s.bet);
    }

    @Test
    public void promotionTapsReachTheAdStandIn(){
        p.dodir(0, 0);
        p.dodir(s.moregame);
        p.dodir(s.fgame);
        // Both banners are still on picture 0, and Reklama logs the requests in tap order.
        assertEquals("mg 0", ShadowLog.getLogsForTag(Reklama.TAG).get(0).msg);
        assertEquals("wall 0", ShadowLog.getLogsForTag(Reklama.TAG).get(1).msg);
    }
}
