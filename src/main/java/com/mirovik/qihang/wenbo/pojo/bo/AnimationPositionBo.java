package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * Centre point of a banner's burst animation, read from the banner's animationPosition JSON.
 */
public class AnimationPositionBo {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
