// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): the camera frames the engine would
// read. The stand-in engine reads no frames, so nothing of them is kept.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixInput {

    public DuMixInput(SurfaceTexture inputTexture, int inputWidth, int inputHeight) {
    }

    public void setFrontCamera(boolean frontCamera) {
    }
}
