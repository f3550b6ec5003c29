package com.mirovik.qihang.wenbo.pojo.bo;

/**
 * Offset of a gif or tag over a goods cover, read from the gifPosition and tagPosition JSON.
 */
public class PositionBo {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
