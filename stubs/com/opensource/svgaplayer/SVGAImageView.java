// Stand-in for SVGAPlayer (not served): the view that plays an SVGA animation. Nothing is
// rendered; it follows the position it is set to and reports the steps, the end and a stop to its
// SVGACallback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback callback;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Moves the animation to this share of its length (0 to 1); nothing plays on from there. */
    public void stepToPercentage(double percentage, boolean andPlay) {
        if (callback != null) {
            callback.onStep(0, percentage);
            if (percentage >= 1) {
                callback.onFinished();
            }
        }
    }

    public void stopAnimation() {
        if (callback != null) {
            callback.onPause();
        }
    }
}
