// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): where the engine would draw, and
// its size. The stand-in engine draws nothing into the texture.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixOutput {

    private int outputWidth;
    private int outputHeight;

    public DuMixOutput(SurfaceTexture outputTexture, int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }
}
