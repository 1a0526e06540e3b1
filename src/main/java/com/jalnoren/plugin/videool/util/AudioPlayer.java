package com.jalnoren.plugin.videool.util;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

/**
 * Plays the pasters' audio and the no-network sound, one sound at a time.
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    /** The sound asset that tells the child there is no network. */
    private static final String NO_NETWORK_SOUND = "sound/nowifi_we_re.mp3";

    private static AudioPlayer instance;
    private MediaPlayer player;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /** Plays the audio file at path; an empty path only stops what plays. */
    public void play(String path) {
        stop();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            start(path);
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            stop();
        }
    }

    /** Plays the no-network sound from the activity's assets. */
    public void playAudio(Activity activity) {
        stop();
        try (AssetFileDescriptor fd = activity.getAssets().openFd(NO_NETWORK_SOUND)) {
            player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            start(NO_NETWORK_SOUND);
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + NO_NETWORK_SOUND, e);
            stop();
        }
    }

    private void start(String name) throws Exception {
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        player.prepare();
        player.start();
        Log.i(TAG, "playing " + name);
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
