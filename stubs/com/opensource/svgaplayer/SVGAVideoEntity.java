package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's decoded movie (not served here): its frame rate and frame count.
 */
public class SVGAVideoEntity {

    private final int fps;
    private final int frames;

    public SVGAVideoEntity(int fps, int frames) {
        this.fps = fps;
        this.frames = frames;
    }
}
