/*
 * Keeps all shared state for a three-reel, six-symbol slot game in the Application object and runs
 * its spin cycle. loadimages derives a scale from the screen width against a 480-pixel layout and
 * builds every bitmap, button and text field at that scale, and loadZvuk registers the sounds.
 * sirina, visinaekrana, tf and act must be set, and both loaders run, before initSprites,
 * startAnimation and stopAnimation can work. startAnimation takes the bet and disables the keys.
 * stopAnimation reads which sprite sits in the payline window on each reel and prices the result.
 * It then either starts the win blink and the credit countdown on Handlers, or re-enables the keys
 * after a delay; countit moves the win into cash tick by tick until enableKey brings the keys
 * back.
 */
package com.taldeno.slot;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Singleton extends Application{

    /**
     * Set in onCreate to the object the framework creates, and handed out by getInstance.
     */
    private static Singleton instance;
    public boolean amazon = false;
    public boolean huawei = false;
    public SlotActivity act;
    public long imei;
    /**
     * Symbol art indexed 0 to 5; the sprite in slot i of each reel shows slike[i] and has tip i+1.
     */
    public Bitmap[] 	slike = new Bitmap[ns];
    /**
     * One bitmap per symbol, scaled to the same square as slike.
     */
    public Bitmap[] 	winbmp = new Bitmap[ns];
    public Bitmap 		maska;
    public Bitmap 		wins;
    public Bitmap 		gover;
    public Bitmap       info;
    public Bitmap 		pozadina;
    public Bitmap[]     mg = new Bitmap[5];
    public boolean      winsc = false;
    public boolean      govers = false;
    public Bitmap[]     wall = new Bitmap[24];
    /**
     * Indexed [reel][slot]; the y of each sprite changes during a spin, and stopAnimation reads it
     * to find the payline symbol.
     */
    public Sprite[][] 	sp = new Sprite[nr][ns];
    public int 	brojniti = 0;
    public boolean 		anim=false;
    public boolean 		stopanim = true;
    public boolean 		startanim = false;
    /**
     * Per-reel arrays; startAnimation resets reelstep to 1, usporavanje to false and stoptick to 0
     * before each spin.
     */
    public float[] 	speed = new float[nr];
    public float 		dstep = 1;
    public int 		speedtick=0;
    public int[] 	stoptick = new int[nr];
    public boolean[]	usporavanje = new boolean[nr];
    public boolean[]	reel = new boolean[nr];
    public int[]		reelstep = new int[nr];
    /**
     * Symbol height in pixels: 128 at scale 1, and set by loadimages to (int)(128*scale), so it is
     * a whole number after loading.
     */
    public float		visina = 128;
    /**
     * Set by initSprites to fromtop + 4*visina, the bottom edge of the lowest slot.
     */
    public float		maximum = 0;
    public Typeface     tf;
    Random 		rnd = new Random();
    /**
     * Tip of the payline symbol per reel, filled by stopAnimation.
     */
    int[]			score = new int[nr];
    int             symbolIndex;
    int             reelIndex;
    public static final int 	ns = 6;  //simbols
    public static final int 	nr = 3;  //reel
    public static final int    framerate = 28;
    public int			sirina = 0;
    /**
     * Length of one reel strip, six symbol heights: 768 at scale 1.
     */
    public int			duzinatrake = 0;
    /**
     * Screen width over 480; a 720-pixel width gives 1.5.
     */
    public float		scale = 0;
    /**
     * Top of slot 2 of each reel. Each call of loadimages adds offset to it again.
     */
    int             fromtop = 0;
    /**
     * Left x of the three reels, 132 scaled pixels apart: 44, 176 and 308 at scale 1.
     */
    public float		pz1;
    public float		pz2;
    public float		pz3;
    /**
     * Top of the payline window, two symbol heights below fromtop. A sprite whose y lies in [sbp,
     * sbp+visina-1] counts as shown.
     */
    float			sbp;
    public boolean[]	played = new boolean[nr];
    /**
     * Kept between 1 and min(maxbet, cash) by addBet and maxBet; the clamp in stopAnimation sets
     * it to 0 when cash is 0.
     */
    public int		bet = 1;
    public int		maxbet = 10;
    public int		win = 0;
    public int		cash = 200;
    boolean			done = false;
    boolean			triling = false;
    /**
     * Vertical shift of the scaled 640-pixel layout on the screen, set by loadimages.
     */
    int 			offset = 0;
    /**
     * Delay in ms between countit ticks, chosen per win in stopAnimation.
     */
    long pauza = 0;
    boolean         winloop = false;
    /**
     * Countdown ticks still to run; each tick moves umanji credits from win to cash.
     */
    int             moneycounts = 0;
    int             coinsound = 4;
    /**
     * Slot index of the payline sprite per reel, used by winanim and winanimstop.
     */
    int[]			poz = new int[nr];
    int				winanimsek = 0;
    /**
     * Scaled width of the 480 by 640 layout; vismask is the matching height.
     */
    int				sirmask;
    /**
     * Screen height in pixels. It must be set before loadimages, which uses it for offset and the
     * background height.
     */
    int             visinaekrana;
    /**
     * When true, the next countit tick ends the countdown without re-enabling the keys.
     */
    boolean 		prekiniodbrojavanj = false;
    Zvuk		player;
    Zvuk     jpplayer;
    int				vismask;
    /**
     * Stream index of the looping reel sound, kept so stopAnimation and muteS can stop it.
     */
    int				audioindex;
    /**
     * Number of reels whose payline symbol has tip 2, counted in stopAnimation.
     */
    int 			bar;
    int		        max1;
    int		        max2;
    int     		max3;
    Rect 			rectmaska;
    /**
     * Credits moved per countit tick: 1 for the bar wins, 5 for the others.
     */
    int				umanji;
    boolean infoon = true;
    /**
     * Posts the first blink and every countdown tick; handler below posts enableKey.
     */
    private Handler okidac = new Handler();

    int nol = 0;
    public int   logoAnim = 0;
    int kadpokazatirateno = 40;
    /**
     * 1440 minutes times 60 s times 1000 ms is one day in ms, so this is four days, 345,600,000
     * ms, which still fits in an int.
     */
    int kadpokazatiratedan = 1440 * 60 * 1000 * 4;
    public float mspeed;
    boolean rate = true;
    long prvopokretanje = 0;
    boolean firstload = true;
    boolean LGP = true;
    /**
     * Highest cash seen, raised by recordcheck after every countit tick.
     */
    long rekord = 0;
    long gprekord = 0;
    long dlyrekord = 0;
    public Logo logo;
    //achievements
    Map<String, Boolean> AchSt = new HashMap<>();
    boolean donelogin = false;

    boolean moregames = false;

    Tekst bettext;
    Tekst wintext;
    Tekst cashtext;
    Taster spin;
    Taster bone;
    Taster bmax;
    Taster mutet;
    Taster lboard;
    Taster achi;
    MoreGamesTaster moregame;
    WallTaster fgame;
    Taster wboard;

    Handler handler = new Handler();

    @Override
    public void onCreate() {
        // Storing this lets getInstance return the object the framework created.
        super.onCreate();
        instance = this;
    }

    // Example to ensure Singleton has only one instance.
    public static Singleton getInstance(){
        // Returns the object stored by onCreate; it builds a new one only when onCreate has not
        // run yet.
        if(instance==null){
            instance=new Singleton();
        }
        return instance;
    }

    public void loadimages(Resources res){
        // Example with sirina 720: scale 1.5, sirmask 720, vismask 960, visina 192, duzinatrake
        // 1152 and pz1 66.
        scale=sirina/480f;
        sirmask = (int)(480*scale);
        vismask = (int)(640*scale);

        // A gap of 160 or more is split evenly, a gap of 80 to 159 gives 80, and a smaller gap is
        // used whole, which is negative on a screen shorter than the layout. At scale 1.5, a
        // 1280-pixel screen leaves 320, so offset is 160; a 1000-pixel screen leaves 40, so offset
        // is 40.
        if(visinaekrana - vismask >= 160){
            offset = (visinaekrana - vismask)/2;
        }else if(visinaekrana - vismask >= 80){
            offset=80;
        }else{
            offset = (visinaekrana - vismask);
        }

        visina = (int)(128*scale);
        duzinatrake = (int)(6*visina);
        pz1 = 44*scale;
        pz2 = 176*scale;
        pz3 = 308*scale;
        // A third of a symbol height, about 42.67 at scale 1.
        mspeed = scale*(128f/3);
        // fromtop starts at 0, so after one call it equals offset and sbp equals offset +
        // 2*visina.
        fromtop = fromtop + offset;
        sbp = fromtop + 2 * visina;

        // Full-layout images are scaled to sirmask by vismask; only the background gets the whole
        // screen height.
        maska = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.maska), sirmask, vismask, true);
        info = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.info), sirmask, vismask, true);
        pozadina = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.bga), sirmask, visinaekrana, true);

        // Each symbol is a visina-by-visina square, so six of them fill duzinatrake.
        slike[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.a), (int)visina, (int)visina, true);
        slike[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.b), (int)visina, (int)visina, true);
        slike[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.c), (int)visina, (int)visina, true);
        slike[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.d), (int)visina, (int)visina, true);
        slike[4] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.e), (int)visina, (int)visina, true);
        slike[5] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.f), (int)visina, (int)visina, true);

        winbmp[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.wa), (int)visina, (int)visina, true);
        winbmp[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.wb), (int)visina, (int)visina, true);
        winbmp[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.wc), (int)visina, (int)visina, true);
        winbmp[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.wd), (int)visina, (int)visina, true);
        winbmp[4] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.we), (int)visina, (int)visina, true);
        winbmp[5] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.wf), (int)visina, (int)visina, true);

        wins = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.wins), sirmask, vismask, true);
        gover = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gameover), sirmask, vismask, true);

        // Each button's bitmaps are scaled to its width and height, read after the constructor
        // runs, so the Taster must be built first.
        spin = new Taster(245 ,550 ,610, 440, scale);
        spin.bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.spin), spin.width, spin.height, true);
        spin.bmpd = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.spind), spin.width, spin.height, true);
        // The spin key reuses its bmpd image as bmpp, while bone and bmax reuse bmp.
        spin.bmpp = spin.bmpd;

        bone = new Taster(40 ,550 ,610, 137, scale);
        bone.bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.beta), bone.width, bone.height, true);
        bone.bmpd = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.betad), bone.width, bone.height, true);
        bone.bmpp = bone.bmp;

        bmax = new Taster(143 ,550 ,610, 240, scale);
        bmax.bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.betmax), bmax.width, bmax.height, true);
        bmax.bmpd = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.betmaxd), bmax.width, bmax.height, true);
        bmax.bmpp = bmax.bmp;


        mutet = new Taster(388 ,140 ,212, 460, scale);
        mutet.bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.nota), mutet.width, mutet.height, true);
        mutet.bmpd = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.notad), mutet.width, mutet.height, true);
        mutet.bmpp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.nota), mutet.width, mutet.height, true);

        wboard = new Taster(20 ,140 ,212, 92, scale);
        wboard.bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.winboard), wboard.width, wboard.height, true);
        wboard.bmpd = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.winboard), wboard.width, wboard.height, true);
        wboard.bmpp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.winboard), wboard.width, wboard.height, true);

        // All 24 wall images share the wboard size; indices 21 and 22 decode the same drawables as
        // 19 and 20.
        wall[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gaa), wboard.width, wboard.height, true);
        wall[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gab), wboard.width, wboard.height, true);
        wall[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gac), wboard.width, wboard.height, true);

        wall[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gad), wboard.width, wboard.height, true);
        wall[4] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gae), wboard.width, wboard.height, true);
        wall[5] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gaf), wboard.width, wboard.height, true);

        wall[6] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gah), wboard.width, wboard.height, true);
        wall[7] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gai), wboard.width, wboard.height, true);
        wall[8] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gba), wboard.width, wboard.height, true);

        wall[9]  = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gbb), wboard.width, wboard.height, true);
        wall[10] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gbc), wboard.width, wboard.height, true);
        wall[11] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gbd), wboard.width, wboard.height, true);

        wall[12] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gbe), wboard.width, wboard.height, true);
        wall[13] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gbf), wboard.width, wboard.height, true);
        wall[14] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gbh), wboard.width, wboard.height, true);

        wall[15]  = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gbi), wboard.width, wboard.height, true);
        wall[16] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gca), wboard.width, wboard.height, true);
        wall[17] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gcb), wboard.width, wboard.height, true);

        wall[18] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gcc), wboard.width, wboard.height, true);
        wall[19] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gcd), wboard.width, wboard.height, true);
        wall[20] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gce), wboard.width, wboard.height, true);

        wall[21] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gcd), wboard.width, wboard.height, true);
        wall[22] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gce), wboard.width, wboard.height, true);
        wall[23] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.gcf), wboard.width, wboard.height, true);

        // These are three wboard widths wide and one wboard height tall.
        mg[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.mga), wboard.width*3, wboard.height, true);
        mg[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.mgb), wboard.width*3, wboard.height, true);
        mg[2] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.mgc), wboard.width*3, wboard.height, true);
        mg[3] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.mgd), wboard.width*3, wboard.height, true);
        mg[4] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.mge), wboard.width*3, wboard.height, true);

        moregame = new MoreGamesTaster(220, 140, 420, 212, scale);
        fgame = new WallTaster(80, 140, 212, 250, scale);

        // The text fields take tf, so the Typeface must be set before this call.
        bettext = new Tekst(40 ,473 ,513, 106, scale, 2, tf);
        wintext = new Tekst(130,473 ,513, 245, scale, 5, tf);
        cashtext = new Tekst(266,473 ,513, 440, scale, 8, tf);

        rectmaska = new Rect(0, offset, sirmask, vismask);

        logo = new Logo(0, offset);
        // The logo sits at x 0 and y offset, with two images of the scaled 480 by 160 size.
        logo.bmps[0] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.logon), (int)(scale*480), (int)(scale*160), true);
        logo.bmps[1] = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res,R.drawable.logos), (int)(scale*480), (int)(scale*160), true);
    }

    public void loadZvuk(Context con){
        // Sounds are registered under ids 1 to 8. By their use here, 7 loops while the reels spin,
        // 6 plays at spin start, 2, 3 and 8 are the fanfares of stopAnimation, and 4 and 5 are the
        // countit coin sounds.
        player = new Zvuk(10);
        player.inicijalizacija(con,10);
        player.dodajZvuk(1,R.raw.klaka);
        player.dodajZvuk(2,R.raw.dobitak);
        player.dodajZvuk(3,R.raw.smallwin);
        player.dodajZvuk(4,R.raw.na);
        player.dodajZvuk(5,R.raw.nb);
        player.dodajZvuk(6,R.raw.spin);
        player.dodajZvuk(7, R.raw.reel);
        player.dodajZvuk(8,R.raw.jp);
    }

    public void sviraj(int zvuk){
        // Id 8 goes through svirajHiPriority; every other id uses svirajR.
        if(zvuk == 8){
            player.svirajHiPriority(zvuk);
        }else{
            player.svirajR(zvuk);
        }
    }
    public void muteS(boolean cmt){
        // The loop is stopped by its stream index before muting. On unmute during a spin it
        // restarts, and the new index replaces audioindex so stopAnimation stops the right stream.
        if(cmt){
            player.stop(audioindex);
        }
        player.setMute(cmt);

        if(anim && !cmt) {
            Log.i("nse:zvuk", "....");
            audioindex = player.svirajloop(7);
            Log.i("nse:zvuk", String.valueOf(audioindex));
        }
    }

    void printit(String tag, String data){
        Log.i(tag,data);
    }

    public void initSprites(){
        // These bounds are replaced with new random ones in every startAnimation.
        max1 = 21 + rnd.nextInt(6);
        max2 = 24 + rnd.nextInt(6);
        max3 = 27 + rnd.nextInt(6);

        speed[0]=speed[1]=speed[2] = 1;

        // Layout per reel, top to bottom: slot 4 at fromtop-2*visina, then slot 3, slot 2 at
        // fromtop, slot 1, slot 0 at sbp, and slot 5. Right after this call every reel shows slot
        // 0, tip 1, on the payline.
        sp[0][0] = new Sprite(pz1, fromtop + 2 * visina, 0, 1, slike[0]);
        sp[1][0] = new Sprite(pz2, fromtop + 2 * visina, 1, 1, slike[0]);
        sp[2][0] = new Sprite(pz3, fromtop + 2 * visina, 2, 1, slike[0]);

        sp[0][1] = new Sprite(pz1, fromtop+1*visina, 0, 2, slike[1]);
        sp[1][1] = new Sprite(pz2, fromtop+1*visina, 1, 2, slike[1]);
        sp[2][1] = new Sprite(pz3, fromtop+1*visina, 2, 2, slike[1]);

        sp[0][2] = new Sprite(pz1, fromtop, 0, 3, slike[2]);
        sp[1][2] = new Sprite(pz2, fromtop, 1, 3, slike[2]);
        sp[2][2] = new Sprite(pz3, fromtop, 2, 3, slike[2]);

        sp[0][3] = new Sprite(pz1, fromtop-1*visina, 0, 4, slike[3]);
        sp[1][3] = new Sprite(pz2, fromtop-1*visina, 1, 4, slike[3]);
        sp[2][3] = new Sprite(pz3, fromtop-1*visina, 2, 4, slike[3]);

        sp[0][4] = new Sprite(pz1, fromtop-2*visina, 0, 5, slike[4]);
        sp[1][4] = new Sprite(pz2, fromtop-2*visina, 1, 5, slike[4]);
        sp[2][4] = new Sprite(pz3, fromtop-2*visina, 2, 5, slike[4]);

        sp[0][5] = new Sprite(pz1, fromtop+3*visina, 0, 6, slike[5]);
        sp[1][5] = new Sprite(pz2, fromtop+3*visina, 1, 6, slike[5]);
        sp[2][5] = new Sprite(pz3, fromtop+3*visina, 2, 6, slike[5]);

        // The six slots span from fromtop-2*visina to this value, one duzinatrake.
        maximum = fromtop + 3*visina + visina;
        // One fifteenth of a symbol height: about 8.53 at scale 1.
        dstep = visina / 15.0f;

        // Logs the offsets of reel 0, printing the same value three times per slot.
        for(int i=0; i<ns; i++){
            printit("nse:dy",String.valueOf(sp[0][i].getDeltaFromTop())+" "+String.valueOf(sp[0][i].getDeltaFromTop())+" "+String.valueOf(sp[0][i].getDeltaFromTop())+" ");
        }
    }

    public void startAnimation(){
        // The stream index is kept so stopAnimation and muteS can stop this loop.
        audioindex = player.svirajloop(7);
        // Clears the blink of the previous result before the reels move.
        winanimstop();
        logo.setAnim(0);
        max1 = 11 + rnd.nextInt(6);
        max2 = 20 + rnd.nextInt(6);
        max3 = 29 + rnd.nextInt(6);
        sviraj(6);
        stopanim = false;
        startanim = true;
        // Disabling the three keys keeps bet fixed until enableKey runs after the result.
        spin.pressed = false; spin.enabled = false;
        bone.pressed = false; bone.enabled = false;
        bmax.pressed = false; bmax.enabled = false;
        // The bet is taken up front. addBet, maxBet and the clamp in stopAnimation keep bet no
        // higher than cash.
        cash = cash - bet;
        win=0;//reset win value
        // Per-reel state is reset for every spin.
        reelstep[0] = reelstep[1] = reelstep[2] = 1;
        usporavanje[0] = usporavanje[1] = usporavanje[2] = false;
        stoptick[0] = stoptick[1] = stoptick[2] = 0;
        played[0] = played[1] = played[2] = false;
    }

    public void restartgame(){
        // Resets credit to 200 and bet to 1, halts all reels and lays out the sprites again
        // through initSprites, which sets speed back to 1. The flag is raised for the reset and
        // cleared again before returning.
        prekiniodbrojavanj = true;
        win=0;
        bet = 1;
        cash = 200;
        speedtick=0;
        speed[0] = speed[1] = speed[2] = 0;
        startanim = false;
        stopanim = false;
        anim=false;
        initSprites();
        done = false;
        spin.enabled = true;
        bone.enabled = true;
        bmax.enabled = true;
        prekiniodbrojavanj = false;

    }

    public void stopAnimation(){
        // Stops the reel loop started in startAnimation, then halts all reels before reading them.
        player.stop(audioindex);
        speedtick=0;
        speed[0] = speed[1] = speed[2] = 0;
        startanim = false;
        stopanim = false;
        anim=false;
        // For each reel, the sprite whose top lies in [sbp, sbp+visina-1] sets score and poz. If
        // several match, the last one wins; if none match, the values from the previous spin
        // remain.
        for(reelIndex=0; reelIndex<nr; reelIndex++)
            for(symbolIndex=0; symbolIndex<ns; symbolIndex++){
                if(sp[reelIndex][symbolIndex].y>=sbp && sp[reelIndex][symbolIndex].y <= sbp+visina-1){
                    score[reelIndex]=sp[reelIndex][symbolIndex].tip;
                    poz[reelIndex] = symbolIndex;
                }
            }
        //calculate wins

        bar = 0;
        // With three tip-2 reels, bar is 3, neither bar price applies, and the three-in-a-row
        // price below sets the win.
        for(reelIndex=0; reelIndex<nr; reelIndex++)
            if(score[reelIndex]==2) bar++;

        int fanfare=0;
        pauza = 110;
        // One or two tip-2 symbols pay bet or 2*bet, counted one credit per tick.
        if(bar==1){ win = 1*bet; moneycounts=win; umanji=1; fanfare = 3;  coinsound = 4; }
        if(bar==2){ win = 2*bet; moneycounts=win; umanji=1; fanfare = 3; coinsound = 4; }

        // Three equal symbols override the bar price. Every multiplier is a multiple of 5, so
        // win/5 ticks of 5 credits move win exactly. Example: bet 10 on three tip-1 symbols gives
        // win 1000, counted in 200 ticks at 90 ms, 18 s in all.
        if(score[0]==score[1] && score[1]==score[2]){ //three in row
            if(bet>0) moneycounts=win/(2*bet);
            switch(score[0]){
                case 1:
                    win = 100 * bet;
                    pauza = 90;
                    moneycounts = win / 5;umanji = 5;coinsound = 5;
                    logo.setAnim(1);
                    break;
                case 2:
                    win = 10 * bet;
                    pauza = 150;
                    moneycounts = win / 5;umanji = 5;coinsound = 5;
                    logo.setAnim(1);
                    break;
                case 3:
                    win = 50 * bet;
                    pauza = 100;
                    moneycounts = win / 5;umanji = 5;coinsound = 5;
                    logo.setAnim(1);
                    break;
                case 4:
                    win = 30 * bet;
                    pauza = 100;
                    moneycounts = win / 5;umanji = 5;coinsound = 5;
                    logo.setAnim(1);
                    break;
                case 5:
                    win = 20 * bet;
                    pauza = 120;
                    moneycounts = win / 5;umanji = 5;coinsound = 5;
                    logo.setAnim(1);
                    break;
                case 6:
                    win = 40 * bet;
                    pauza = 100;
                    moneycounts = win / 5;umanji = 5;coinsound = 5;
                    logo.setAnim(1);
                    break;
            }
            fanfare = 2;
        }
        // The 1, 5, 3 line pays most and uses the high-priority fanfare 8. With bet 3, win 600
        // counts down in 120 ticks of 5 at 35 ms, 4.2 s.
        if(score[0]==1 && score[1]==5 && score[2]==3){
            fanfare=8;
            win = 200 * bet;
            pauza = 35;
            moneycounts = win / 5;umanji = 5;coinsound = 5;
            logo.setAnim(2);
        }

        // After a win, the blink starts in 300 ms and the counting in 1200 ms, and the keys stay
        // disabled until countit ends. Without a win, act must be set because it shows the
        // interstitial, and the keys return after 650 ms.
        if(fanfare!=0){

            sviraj(fanfare);
            winanimsek = 0;
            winloop = true;
            okidac.postDelayed(treptanje,300);
            okidac.postDelayed(odbrojavanje,1200);
        }else{
            //ads autostart
            act.showInterstital();
            handler.postDelayed(enableKey,650);
        }

        // Example: a player with cash 8 spins at bet 5, leaving cash 3, so bet drops to 3. At cash
        // 0, bet becomes 0.
        if(bet > cash ) bet = cash;

        // Game over only when the credit is gone and nothing was won. A pending win will still
        // raise cash through countit. The state is reset to 200 credit right away.
        if(cash == 0 && fanfare == 0){
            govers = true;
            win = 0;
            bet = 1;
            cash = 200;
            // Sprites go back to the start layout, with tip 1 on every payline.
            initSprites();
        }

    }

    /**
     * Keeps rekord at the highest cash value seen.
     */
    void recordcheck(){
        if(cash>rekord) rekord = cash;
    }

    /**
     * Each tick moves umanji from win to cash with a coin sound, then reposts itself after pauza
     * ms. When moneycounts reaches 0, the keys are re-enabled 250 ms later.
     */
    void countit(){
        if(prekiniodbrojavanj){
            winloop=false;
            okidac.removeCallbacks(odbrojavanje);
        }
        else{
            // At the start win equals moneycounts*umanji, so it reaches 0 on the last tick.
            // Example: bet 2 with one tip-2 symbol gives win 2, moved in two ticks of 1 credit.
            if(moneycounts>0){
                sviraj(coinsound);
                moneycounts--;
                win = win - umanji;
                cash += umanji;
                okidac.postDelayed(odbrojavanje,pauza);
            } else {
                okidac.removeCallbacks(odbrojavanje);
                winloop=false;
                handler.postDelayed(enableKey,250);
            }
        }
        recordcheck();
    }

    //winanim
    private Handler okidaca = new Handler();
    /**
     * Each run blinks the payline sprites and reposts itself through winanim.
     */
    private Runnable treptanje = new Runnable() {
        @Override
        public void run() {
            winanim();
        }
    };

    void winanim(){
        // On a bar win only the reels with tip 2 blink; on a three-in-a-row or the 1, 5, 3 line
        // all three do. The 300 ms repost on okidaca keeps the blink going until winanimstop
        // removes it.
        if(bar==1 || bar == 2){
                if(sp[0][poz[0]].tip==2) sp[0][poz[0]].setwin();
                if(sp[1][poz[1]].tip==2) sp[1][poz[1]].setwin();
                if(sp[2][poz[2]].tip==2) sp[2][poz[2]].setwin();
            okidaca.postDelayed(treptanje, 300);
        }else{
            sp[0][poz[0]].setwin();
            sp[1][poz[1]].setwin();
            sp[2][poz[2]].setwin();
            okidaca.postDelayed(treptanje, 300);
        }
    }

    void winanimstop(){
        // Uses poz from the last stopAnimation, so sp must be built by initSprites before the
        // first call.
        sp[0][poz[0]].win=false;
        sp[1][poz[1]].win=false;
        sp[2][poz[2]].win=false;
        okidaca.removeCallbacks(treptanje);
    }

    /**
     * Cycles 1 to min(maxbet, cash) and wraps to 1. With maxbet 10 and cash 4 the bet runs 1, 2,
     * 3, 4, 1.
     */
    public void addBet(){
        // Changing the bet stops the blink of the previous result.
        winanimstop();
        // With bet 0 and cash 0, the check fails on cash, so the next press sets bet to 1.
        if(bet!=maxbet && bet!=cash){
            bet++;
        } else{
            bet = 1;
        }
    }

    /**
     * Toggles between 1 and min(maxbet, cash).
     */
    public void maxBet(){
        winanimstop();
        // Example: with maxbet 10, cash 7 and bet 1, a press gives 7; a second press sees bet
        // equal to cash and returns 1.
        if(bet==maxbet || bet==cash){
            bet = 1;
        } else{
            if(maxbet > cash) bet = cash; else bet = maxbet;
        }
    }

    /**
     * Posted by stopAnimation 650 ms after a losing spin, or by countit 250 ms after the countdown
     * ends.
     */
    Runnable enableKey = new Runnable() {
        @Override
        public void run() {
            done = false;
            spin.enabled = true;
            bone.enabled = true;
            bmax.enabled = true;
        } // end of run method
    }; // end of enableKey definition


    /**
     * Each run is one countit tick; countit reposts it until the whole win is counted.
     */
    private Runnable odbrojavanje = new Runnable(){
        @Override
        public void run() {
            countit();
        }
    };

    /**
     * Moves every sprite of reel koji up by dy: a y of 300 with dy 10 becomes 290.
     */
    void trim(int koji, float dy){
        for(int i=0; i<ns; i++){
            sp[koji][i].y = sp[koji][i].y - dy;
        }
    }

}
