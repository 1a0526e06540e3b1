package com.jalnoren.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * Stand-in for the host's storage helpers: deleting files and folders.
 */
public class SdUtil {

    /**
     * Deletes what a folder holds, recursively; with deleteThisPath also the file or folder itself.
     * An empty path does nothing.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
