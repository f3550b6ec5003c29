/*
 * Holds a single int flag, isSignUp, behind a plain getter and setter; it reads 0 until the setter
 * is called.
 */
package com.mirovik.qihang.wenbo.pojo.bo.h5;

/**
 * @Class H5CheckinBo
 */
public class H5CheckinBo {

    private int isSignUp;

    public int getIsSignUp() {
        return isSignUp;
    }

    public void setIsSignUp(int isSignUp) {
        this.isSignUp = isSignUp;
    }
}
