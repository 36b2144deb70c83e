/*
 * Checks the first screen. The Singleton is the Application and holds the activity, the game
 * starts at bet 1, win 0 and 200 credits with kind 1 on each reel's pay line, and the info picture
 * covers the machine until a tap.
 */
package com.taldeno.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startShowsTheMachineUnderInfoUntilATap(){
        Pomoc p = new Pomoc();
        Singleton s = p.s;
        assertSame(s, p.act.getApplication());
        assertSame(p.act, s.act);
        assertEquals("1 0 200", s.bet + " " + s.win + " " + s.cash);
        for(int i=0; i<3; i++){
            assertEquals(s.sbp, s.sp[i][0].y, 0);
            assertEquals(1, s.sp[i][0].tip);
        }
        int info = Color.rgb(0x20, 0x50, 0x90);
        // This colour at one point shows the info picture drawn over the machine.
        assertEquals(info, p.ekran().getPixel(160, 330));

        // The tap on SPIN only takes the info panel away.
        p.dodir(s.spin);
        assertTrue(!s.infoon && s.spin.enabled);
        assertEquals(200, s.cash);
        assertNotEquals(info, p.ekran().getPixel(160, 330));
    }
}
