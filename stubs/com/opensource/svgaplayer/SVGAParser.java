package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for SVGAPlayer's parser (not served here): reads an SVGA 1.x file (a zip holding
 * movie.spec) from the assets and answers on the main thread, onError when the file is missing or
 * holds no movie.
 */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        SVGAVideoEntity entity = null;
        // Unlike SVGAPlayer, which decodes on a background thread and also reads SVGA 2.x files,
        // this stub parses on the calling thread, reads only fps and frames from a zipped
        // movie.spec, and sends 2.x files to onError.
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(name))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if ("movie.spec".equals(entry.getName())) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n = zip.read(buffer); n > 0; n = zip.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                    JSONObject movie = new JSONObject(out.toString("UTF-8")).getJSONObject("movie");
                    entity = new SVGAVideoEntity(movie.getInt("fps"), movie.getInt("frames"));
                    break;
                }
            }
        } catch (IOException | JSONException e) {
            entity = null;
        }
        final SVGAVideoEntity result = entity;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                callback.onComplete(result);
            } else {
                callback.onError();
            }
        });
    }
}
