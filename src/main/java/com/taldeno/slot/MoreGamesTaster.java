package com.taldeno.slot;

/**
 * The more games banner, given as left, top, right, bottom.
 */
public class MoreGamesTaster extends WallTaster {

    public MoreGamesTaster(int left, int top, int right, int bottom, float scale){
        super(left, top, bottom, right, scale);
    }
}
