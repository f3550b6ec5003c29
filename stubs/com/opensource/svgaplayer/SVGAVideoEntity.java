// Stand-in for SVGAPlayer (not served): an .svga animation that SVGAParser opened. This stand-in
// renders no animation, so it keeps no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
