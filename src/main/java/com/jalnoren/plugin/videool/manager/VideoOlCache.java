/*
 * Keeps three kinds of online-video state in shared preferences as Gson JSON: item lists per id,
 * the last played video and position per album, and items saved for offline use. Each getter
 * parses its stored string into a field; on a parse error it clears the stored string and uses an
 * empty map instead. Each save method changes the map from its getter and writes the whole map
 * back. getFilePath and isDownloaded map an item to a download file through VideoDownloadHelper.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper;
import com.jalnoren.plugin.videool.bean.VideoOlItemBean;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoOlCache {
    public static final String FILE_CACHE_KEY = "VIDEO_OL_FILE_CACHE";
    public static final String LIST_CACHE_KEY = "VIDEO_OL_LIST_CACHE";
    public static final String LAST_POSITION_KEY = "VIDEO_OL_LAST_POSITION";

    /**
     * Created lazily by getInstance, which checks under the class lock.
     */
    private static VideoOlCache instance;

    /**
     * Parsed maps; each stays null until its getter first runs.
     */
    private Map<String, List<VideoOlItemBean>> listCache = null;
    private Map<String, Pair<String, Long>> lastPositions = null;
    private Map<String, VideoOlItemBean> fileCache = null;

    private VideoOlCache() {
    }

    public static VideoOlCache getInstance() {
        if (instance == null) {
            synchronized (VideoOlCache.class) {
                if (instance == null) {
                    instance = new VideoOlCache();
                }
            }
        }
        return instance;
    }

    /**
     * Loads once. Later calls return the same map object, which saveLastPosition changes and
     * writes back.
     */
    public Map<String, Pair<String, Long>> getLastPositions() {
        if (lastPositions == null) {
            String value = SpUtil.getString(LAST_POSITION_KEY, "");
            if (!TextUtils.isEmpty(value)) {
                try {
                    lastPositions = new Gson().fromJson(value, new TypeToken<Map<String, Pair<String, Long>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.putString(LAST_POSITION_KEY, "");
                }
            }
        }
        if (lastPositions == null) {
            lastPositions = new HashMap<>();
        }
        return lastPositions;
    }

    /**
     * Unlike the other getters, this one re-parses the stored JSON on every call and replaces
     * fileCache. When the stored string is empty, it returns whatever map the field already holds,
     * or a new empty one.
     */
    public Map<String, VideoOlItemBean> getFileCache() {
        String value = SpUtil.getString(FILE_CACHE_KEY, "");
        if (!TextUtils.isEmpty(value)) {
            try {
                fileCache = new Gson().fromJson(value, new TypeToken<Map<String, VideoOlItemBean>>() {
                }.getType());
            } catch (Exception e) {
                SpUtil.putString(FILE_CACHE_KEY, "");
            }
        }
        if (fileCache == null) {
            fileCache = new HashMap<>();
        }
        return fileCache;
    }

    /**
     * Stamps the item with the current time and stores it by id, replacing any entry with the same
     * id, then rewrites the whole map.
     */
    public void saveToFileCache(VideoOlItemBean item) {
        Map<String, VideoOlItemBean> map = getFileCache();
        item.setPlayTime(System.currentTimeMillis());
        map.put(item.getId(), item);
        SpUtil.putString(FILE_CACHE_KEY, new Gson().toJson(map));
    }

    public Map<String, List<VideoOlItemBean>> getListCache() {
        if (listCache == null) {
            String value = SpUtil.getString(LIST_CACHE_KEY, "");
            if (!TextUtils.isEmpty(value)) {
                try {
                    listCache = new Gson().fromJson(value, new TypeToken<Map<String, List<VideoOlItemBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.putString(LIST_CACHE_KEY, "");
                }
            }
        }
        if (listCache == null) {
            listCache = new HashMap<>();
        }
        return listCache;
    }

    /**
     * A null map clears the stored string. The fileCache field is left as it is.
     */
    public void saveFileCacheMap(Map<String, VideoOlItemBean> map) {
        if (map == null) {
            SpUtil.putString(FILE_CACHE_KEY, "");
        } else {
            SpUtil.putString(FILE_CACHE_KEY, new Gson().toJson(map));
        }
    }

    /**
     * Replaces any list already stored under id and rewrites the whole list map.
     */
    public void saveList(String id, List<VideoOlItemBean> list) {
        Map<String, List<VideoOlItemBean>> map = getListCache();
        map.put(id, list);
        SpUtil.putString(LIST_CACHE_KEY, new Gson().toJson(map));
    }

    public Pair<String, Long> getLastPosition(String id) {
        return getLastPositions().get(id);
    }

    /**
     * For example, saveLastPosition("a1", "v3", 12000L) stores a1 -> ("v3", 12000) and overwrites
     * the album's earlier entry.
     */
    public void saveLastPosition(String albumId, String videoId, Long position) {
        Map<String, Pair<String, Long>> map = getLastPositions();
        map.put(albumId, new Pair<>(videoId, position));
        SpUtil.putString(LAST_POSITION_KEY, new Gson().toJson(map));
    }

    public List<VideoOlItemBean> getList(String id) {
        return getListCache().get(id);
    }

    /**
     * International builds append the current language, so id "42" with language L becomes "42_L";
     * other builds use the id alone.
     */
    public String getFileKey(VideoOlItemBean item) {
        if (ApkUtil.isInternationalApp()) {
            return item.getId() + "_" + LanguageUtil.getLanguage();
        }
        return item.getId();
    }

    /**
     * Returns null for a null item or an empty id; otherwise the download helper's path for the
     * file key.
     */
    public String getFilePath(VideoOlItemBean item) {
        if (item == null) {
            return null;
        }
        if (item.getId().isEmpty()) {
            return null;
        }
        return VideoDownloadHelper.getFilePath(null, getFileKey(item));
    }

    /**
     * True only when a path was resolved and a file exists there.
     */
    public boolean isDownloaded(VideoOlItemBean item) {
        String filePath = getFilePath(item);
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }
}
