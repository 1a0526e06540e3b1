package com.jalnoren.plugin.downloadmanager.helper;

import android.content.Context;

import com.jalnoren.app.App;

import java.io.File;

/**
 * Stand-in for the download plug-in's video helper: a downloaded video is the file named by its
 * key in the plug-in's download folder, files/download/video.
 */
public class VideoDownloadHelper {

    /** Where the video for key is (or would be) stored; a null context means the app's. */
    public static String getFilePath(Context context, String key) {
        Context ctx = context == null ? App.get() : context;
        return new File(new File(ctx.getFilesDir(), "download/video"), key).getAbsolutePath();
    }
}
