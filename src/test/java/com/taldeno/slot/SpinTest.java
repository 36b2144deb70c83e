/*
 * Robolectric tests of a spin: reels stopping on cells with the pay row matching score, the pay
 * table with its sounds, logo modes and ads, bet clamping, game over, and the count-up of a win
 * into credit. The spin helper forces outcomes by writing kinds between startAnimation and
 * stopAnimation, so no frames run.
 */
package com.taldeno.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    Pomoc p = new Pomoc();
    Singleton s = p.s;

    /** Spins with the given kinds on the pay row, where sp[i][0] lies. */
    void spin(int bet, int a, int b, int c){
        s.bet = bet;
        // startAnimation takes the bet from cash before the kinds are written, so stopAnimation
        // scores the forced row.
        s.startAnimation();
        s.sp[0][0].tip = a;
        s.sp[1][0].tip = b;
        s.sp[2][0].tip = c;
        s.stopAnimation();
    }

    @Test
    public void spinStopsOnCellsAndPaysIntoCredit() throws Exception {
        ShadowSoundPool zvuci = p.zvuci();
        p.dodir(0, 0);
        p.dodir(s.spin);
        // Starting takes the bet of 1 from 200 credits at once and locks the three betting keys.
        assertEquals(199, s.cash);
        assertFalse(s.spin.enabled || s.bone.enabled || s.bmax.enabled);
        assertTrue(zvuci.wasResourcePlayed(R.raw.spin) && zvuci.wasResourcePlayed(R.raw.reel));

        while(s.startanim){
            p.cekaj(Singleton.framerate);
            // anim must follow startanim on every tick and drop when the last reel stops.
            assertEquals(s.startanim, s.anim);
        }
        assertEquals(3, zvuci.getResourcePlaybacks(R.raw.klaka).size());
        int dobitak = s.win;
        for(int i=0; i<3; i++){
            Set<Float> celije = new HashSet<>();
            for(Sprite sp : s.sp[i]){
                // Stopped sprites sit exactly on whole cells, at six positions from two above
                // fromtop to three below.
                celije.add((sp.y - s.fromtop)/s.visina);
                if(sp.y == s.sbp) assertEquals(sp.tip, s.score[i]);
            }
            assertEquals(Set.of(-2f, -1f, 0f, 1f, 2f, 3f), celije);
        }
        p.doKraja();
        assertEquals(199 + dobitak, s.cash);
        assertTrue(s.spin.enabled && s.bone.enabled && s.bmax.enabled);
    }

    @Test
    public void payTableWithItsSoundLogoAndTheAdAfterALoss() throws Exception {
        ShadowSoundPool zvuci = p.zvuci();
        int[][] tabela = {
            // reel 1, 2, 3, win at bet 3, fanfare, logo
            {2, 1, 3, 3, R.raw.smallwin, 0},
            {2, 2, 4, 6, R.raw.smallwin, 0},
            {1, 1, 1, 300, R.raw.dobitak, 1},
            {2, 2, 2, 30, R.raw.dobitak, 1},
            {3, 3, 3, 150, R.raw.dobitak, 1},
            {4, 4, 4, 90, R.raw.dobitak, 1},
            {5, 5, 5, 60, R.raw.dobitak, 1},
            {6, 6, 6, 120, R.raw.dobitak, 1},
            {1, 5, 3, 600, R.raw.jp, 2},
            {1, 3, 4, 0, 0, 0},
        };
        for(int[] red : tabela){
            zvuci.clearPlayed();
            ShadowLog.clear();
            // At bet 3, three 1s pay 300. At bet 1, the count-up test shows the same row paying
            // 100.
            spin(3, red[0], red[1], red[2]);
            assertEquals(red[3], s.win);
            if(red[4] != 0) assertTrue(zvuci.wasResourcePlayed(red[4]));
            assertEquals(red[5], s.logo.anim);
            // An ad request is logged exactly when the spin pays nothing.
            assertEquals(red[3] == 0, !ShadowLog.getLogsForTag(Reklama.TAG).isEmpty());
        }
    }

    @Test
    public void betClampAndGameOver(){
        s.cash = 10;
        spin(7, 1, 3, 4);
        assertEquals(3, s.bet);

        s.cash = 3;
        spin(3, 1, 1, 1);
        assertFalse(s.govers);

        s.cash = 3;
        spin(3, 1, 3, 4);
        assertTrue(s.govers);
        // Game over resets to bet 1, win 0 and 200 credits, the start values.
        assertEquals("1 0 200", s.bet + " " + s.win + " " + s.cash);
        p.dodir(0, 0);
        assertFalse(s.govers);
    }

    @Test
    public void countUpPaysWinIntoCreditAndRaisesRekord() throws Exception {
        spin(1, 1, 1, 1);
        assertEquals(199, s.cash);
        // 300 ms into the count-up, all three pay-row sprites are in the highlighted phase of
        // their blink.
        p.cekaj(300);
        assertTrue(s.sp[0][0].win && s.sp[1][0].win && s.sp[2][0].win);
        p.doKraja();
        assertEquals(299, s.cash);
        assertEquals(0, s.win);
        // The count-up moves the win of 100 into credit, and rekord rises to the new 299.
        assertEquals(299, s.rekord);
        assertTrue(p.zvuci().wasResourcePlayed(R.raw.nb));
    }
}
