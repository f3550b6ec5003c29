// Stand-in for SVGAPlayer (not served): what an SVGAImageView reports.
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    /** The animation reached its end. */
    void onFinished();

    /** The animation started over. */
    void onRepeat();

    void onStep(int frame, double percentage);
}
