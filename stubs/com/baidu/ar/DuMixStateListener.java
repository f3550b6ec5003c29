// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): told when the engine attaches its
// own camera input texture.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public interface DuMixStateListener {

    void onInputSurfaceTextureAttach(SurfaceTexture surfaceTexture);
}
