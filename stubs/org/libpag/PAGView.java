package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for libpag's animation view (its native renderer can't load on the JVM): a plain View
 * that reads the PAG file from assets and shows a solid colour while it plays.
 */
public class PAGView extends View {

    private static final int PLAYING_COLOR = 0xFF1C7ED6;
    private String path;
    private boolean playing;

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the file from assets; false when it can't be read. */
    public boolean setPath(String path) {
        try (InputStream in = getContext().getAssets().open(path)) {
            this.path = path;
            return in.read() != -1;
        } catch (IOException e) {
            Log.w("PAGView", "can't read " + path, e);
            this.path = null;
            return false;
        }
    }

    public void play() {
        playing = path != null;
        setBackgroundColor(playing ? PLAYING_COLOR : 0);
    }

    public void stop() {
        playing = false;
        setBackgroundColor(0);
    }

    public boolean isPlaying() {
        return playing;
    }
}
