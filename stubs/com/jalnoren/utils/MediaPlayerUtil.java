package com.jalnoren.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.jalnoren.app.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host's sound player: each sound is an android MediaPlayer on an asset, kept
 * under the id that playSound returns until it is stopped or, unless looping, completes.
 */
public class MediaPlayerUtil {

    private static final MediaPlayerUtil INSTANCE = new MediaPlayerUtil();
    private final Map<Integer, MediaPlayer> players = new HashMap<>();
    private int nextId = 1;

    public static MediaPlayerUtil getInstance() {
        return INSTANCE;
    }

    public int playSound(String assetPath, boolean loop) throws IOException {
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = App.get().getAssets().openFd(assetPath)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
        player.setLooping(loop);
        player.prepare();
        final int id = nextId++;
        players.put(id, player);
        player.setOnCompletionListener(mp -> stopSound(id));
        player.start();
        return id;
    }

    public void stopSound(int id) {
        MediaPlayer player = players.remove(id);
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public void stopAllSound() {
        for (Integer id : new ArrayList<>(players.keySet())) {
            stopSound(id);
        }
    }
}
