/*
 * Keeps three maps persisted through SpUtil as Gson JSON: video lists by id, last play positions
 * by id, and downloaded-file records by video id. Each map is loaded lazily on first access and
 * then held by the singleton; every put or remove changes the held map and rewrites the whole JSON
 * string under its key. Local files are located by hashing the last URL segment and asking
 * VideoDownloadHelper for a path, which counts only if the file exists. clearAllCache deletes
 * those files and resets both the stored strings and the held maps.
 */
package com.jalnoren.plugin.videool.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper;
import com.jalnoren.plugin.videool.bean.VideoItemBean;
import com.jalnoren.utils.MD5;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：视频数据缓存管理
 * <p>
 * @see   #saveCache(java.lang.String, java.util.List)
 * @see   #getCache(java.lang.String)
 */
public class VideoCacheManager {

    // 存放视频列表的缓存Key
    public static final String CACHE_KEY="VIDEO_CACHE";
    // 存放本地视频文件记录的缓存Key
    public static final String FILE_CACHE_KEY="VIDEO_FILE_CACHE";
    // 存放上次播放位置的缓存Key
    public static final String LAST_POSITION_KEY="VIDOE_LAST_POSITION";
    /**
     * A null field means not loaded yet; the getters fill these once and reuse them until
     * clearAllCache nulls them again.
     */
    private Map<String, List<VideoItemBean>> cache=null;
    private Map<String, Pair<String, Long>> lastPosition=null;
    private Map<String, Pair<Long, VideoItemBean>> fileCache=null;

    private VideoCacheManager() {
    }

    private static VideoCacheManager instance=null;

    /**
     * Double-checked creation: the lock is taken only while instance is still null, so later calls
     * return without synchronizing.
     */
    public static VideoCacheManager getInstance() {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Writes only to storage and leaves the held fileCache field as it is; a null map is saved as
     * an empty string, which getFileCache reads back as an empty map.
     */
    public void saveFileCache(Map<String, Pair<Long, VideoItemBean>> fileCache) {
        if (fileCache == null) {
            SpUtil.putString(FILE_CACHE_KEY, "");
        } else {
            String json=new Gson().toJson(fileCache);
            SpUtil.putString(FILE_CACHE_KEY, json);
        }
    }

    public Map<String, Pair<Long, VideoItemBean>> getFileCache() {
        if (this.fileCache == null) {
            String json= SpUtil.getString(FILE_CACHE_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // A string that fails to parse is blanked in storage, so the bad JSON is not
                    // parsed again on a later load.
                    fileCache = new Gson().fromJson(json, new TypeToken<Map<String, Pair<Long, VideoItemBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.putString(FILE_CACHE_KEY, "");
                }
            }
        }

        // Covers a missing key, a parse failure and JSON that parses to null, so callers always
        // get a mutable map.
        if (fileCache == null) {
            fileCache = new HashMap<>();
        }
        return fileCache;
    }

    public Map<String, Pair<String, Long>> getLastPositionMap() {
        if (lastPosition == null) {
            String json= SpUtil.getString(LAST_POSITION_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    lastPosition = new Gson().fromJson(json, new TypeToken<Map<String, Pair<String, Long>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.putString(LAST_POSITION_KEY, "");
                }
            }
        }

        if (lastPosition == null) {
            lastPosition = new HashMap<>();
        }
        return lastPosition;
    }

    public Map<String, List<VideoItemBean>> getCacheMap() {
        if (cache == null) {
            String json= SpUtil.getString(CACHE_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    cache = new Gson().fromJson(json, new TypeToken<Map<String, List<VideoItemBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    SpUtil.putString(CACHE_KEY, "");
                }
            }
        }

        if (cache == null) {
            cache = new HashMap<>();
        }
        return cache;
    }

    /**
     * Replaces any list already stored under id; the whole map is then serialized again, so each
     * save costs the size of every cached list.
     */
    public void saveCache(String id, List<VideoItemBean> list) {
        Map<String, List<VideoItemBean>> map=getCacheMap();
        map.put(id, list);
        String json=new Gson().toJson(map);
        SpUtil.putString(CACHE_KEY, json);
    }

    /**
     * A second save for the same id overwrites the earlier url and time pair.
     */
    public void saveLastPosition(String id, String url, Long time) {
        Map<String, Pair<String, Long>> map=getLastPositionMap();
        map.put(id, new Pair<String, Long>(url, time));
        String json=new Gson().toJson(map);
        SpUtil.putString(LAST_POSITION_KEY, json);
    }

    /**
     * 判断本地是否有地址
     * @return true:本地有缓存
     */
    public boolean hasLocalFile(VideoItemBean vib) {
        // True when either the ali URL or the main URL maps to a file that exists right now.
        String localPath=getLocalPath(vib);
        return !TextUtils.isEmpty(localPath) ;
    }

    public void removeLastPosition(String id) {
        Map<String, Pair<String, Long>> map=getLastPositionMap();
        map.remove(id);
        String json=new Gson().toJson(map);
        SpUtil.putString(LAST_POSITION_KEY, json);
    }

    /**
     * 根据URL获取路径
     */
    public String getLocalPathByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The argument here is the hashed file name produced by getHashedFileName, not a full URL;
        // a path is returned only if that file exists on disk.
        String path= VideoDownloadHelper.getFilePath(null, url);
        if (!TextUtils.isEmpty(path)) {
            File file=new File(path);
            if (file.exists()) {
                return path;
            }
        }
        return null;
    }

    /**
     * 获取文件本地绝对路径
     */
    public String getLocalPath(VideoItemBean vib) {
        if (vib == null) {
            return null;
        }

        // The ali URL is tried first and the main URL only as a fallback; a null hash from either
        // gives null from getLocalPathByUrl.
        String aliPath=getLocalPathByUrl(getHashedFileName(vib.getAliUrl()));
        if (!TextUtils.isEmpty(aliPath)) {
            return aliPath;
        }

        String url=getLocalPathByUrl(getHashedFileName(vib.getUrl()));
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        return null;
    }

    public void putFileCache(VideoItemBean vib) {
        Map<String, Pair<Long, VideoItemBean>> map=getFileCache();
        // Keyed by video id with the current time in milliseconds, so re-adding the same video
        // replaces its record and refreshes the time; vib must be non-null.
        map.put(vib.getVideoId(), new Pair<Long, VideoItemBean>(System.currentTimeMillis(), vib));
        String json=new Gson().toJson(map);
        SpUtil.putString(FILE_CACHE_KEY, json);
    }

    public Pair<String, Long> getLastPosition(String id) {
        Map<String, Pair<String, Long>> map=getLastPositionMap();
        // Returns null when no position has been saved for id.
        return map.get(id);
    }

    public List<VideoItemBean> getCache(String id) {
        Map<String, List<VideoItemBean>> map=getCacheMap();
        return map.get(id);
    }

    /**
     * 清除本地缓存
     */
    public static void clearAllCache() {
        // Runs on its own thread and returns at once. The stored keys are blanked even when a
        // delete throws, because that step sits outside the try. The maps held by the instance are
        // dropped too, so the next save does not write the cleared entries back.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    // getFileCache loads the records from storage if they are not held yet, so
                    // files from earlier runs are deleted too.
                    Map<String, Pair<Long, VideoItemBean>> map= VideoCacheManager.getInstance().getFileCache();
                    if (map != null && !map.isEmpty()) {
                        for (String key : map.keySet()) {
                            Pair<Long, VideoItemBean> pair=map.get(key);
                            if (pair != null) {
                                SdUtil.deleteFolderFile(VideoCacheManager.getInstance().getLocalPath(pair.second), true);
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                VideoCacheManager manager = VideoCacheManager.getInstance();
                manager.fileCache = null;
                manager.cache = null;
                manager.lastPosition = null;
                SpUtil.putString(FILE_CACHE_KEY, "");
                SpUtil.putString(CACHE_KEY, "");
                SpUtil.putString(LAST_POSITION_KEY, "");
            }
        }.start();
    }

    public String getHashedFileName(String url) {
        // Hashes only the text after the last slash, so for "a/b/clip.mp4" the hash is of
        // "clip.mp4", and URLs that share a final segment get the same name; input without a slash
        // gives null.
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            return MD5.md5For32BitLowercase(url.substring(url.lastIndexOf("/") + 1));
        }
        return null;
    }
}
