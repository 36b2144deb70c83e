package com.taldeno.slot;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the README's start command runs it. It starts the game, taps the info panel away,
 * spins once and saves the screen as target/slot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Primer {

    @Test
    public void igraj() throws Exception {
        Pomoc p = new Pomoc();
        System.out.println("bet " + p.s.bet + ", win " + p.s.win + ", credit " + p.s.cash);
        p.dodir(0, 0);
        p.dodir(p.s.spin);
        p.doKraja();
        System.out.println("pay row " + p.red() + ", win " + p.s.win + ", credit " + p.s.cash);
        try(FileOutputStream f = new FileOutputStream("target/slot.png")){
            p.ekran().compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }
}
