/*
 * Robolectric tests of how VideoCacheManager stores and reads back its data. Each test builds a
 * new singleton through fresh(), so anything read back cannot come from an earlier instance's
 * fields. Saved lists, last positions and file-cache entries are written by one instance and
 * checked on the next. The tests also cover corrupt stored JSON, local-file lookup by hashed name,
 * and clearAllCache. download() writes a file where the download helper would keep a url's video,
 * so lookups find it.
 */
package com.jalnoren.plugin.videool

import android.util.Pair
import com.google.gson.Gson
import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper
import com.jalnoren.plugin.videool.bean.VideoItemBean
import com.jalnoren.plugin.videool.manager.VideoCacheManager
import com.jalnoren.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoCacheManagerTest {
    /**
     * url and aliUrl differ, so a lookup shows which of the two it used.
     */
    private val video = Gson().fromJson(
        """{"videoId":"v1","url":"http://cdn/v/clip.mp4?t=1","aliUrl":"http://ali/v/clip-ali.mp4"}""",
        VideoItemBean::class.java)

    private fun fresh(): VideoCacheManager {
        // Clears the private static "instance" by reflection, so getInstance() builds a new
        // object. Without this, the same object and its in-memory maps would come back, and a
        // read-back would not prove that anything was stored.
        VideoCacheManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return VideoCacheManager.getInstance()
    }

    /** The file the download plug-in keeps for a url. */
    private fun download(manager: VideoCacheManager, url: String) =
        File(VideoDownloadHelper.getFilePath(null, manager.getHashedFileName(url))).apply {
            // The helper's folder may not exist yet, and writeText would fail without it.
            parentFile!!.mkdirs()
            writeText("video")
        }

    @Test
    fun savedListPositionAndFilesAreReadBack() {
        val manager = fresh()
        manager.saveCache("album", listOf(video))
        manager.saveLastPosition("v1", video.url, 900L)
        manager.putFileCache(video)

        val again = fresh()
        assertEquals("v1", again.getCache("album")!![0].videoId)
        assertEquals(Pair(video.url, 900L), again.getLastPosition("v1"))
        assertEquals(video.aliUrl, again.fileCache["v1"]!!.second.aliUrl)
        // The removal must reach storage as well, since a third instance no longer finds the
        // position.
        again.removeLastPosition("v1")
        assertNull(fresh().getLastPosition("v1"))
    }

    @Test
    fun corruptJsonIsClearedAndGivesEmptyMaps() {
        val keys = listOf(VideoCacheManager.CACHE_KEY, VideoCacheManager.LAST_POSITION_KEY, VideoCacheManager.FILE_CACHE_KEY)
        // "[1," cannot be parsed, so each key holds broken JSON.
        keys.forEach { SpUtil.putString(it, "[1,") }
        val manager = fresh()
        assertTrue(manager.cacheMap.isEmpty() && manager.lastPositionMap.isEmpty() && manager.fileCache.isEmpty())
        // Expects "" rather than null, so each broken key is overwritten with an empty string, not
        // removed.
        keys.forEach { assertEquals(it, "", SpUtil.getString(it, null)) }
    }

    @Test
    fun localPathIsFoundOnlyWhenTheFileExistsAliUrlFirst() {
        val manager = fresh()
        // The two urls differ before their last slash and agree after it ("clip.mp4?t=1"), and
        // they give the same name; "clip.mp4", with neither a slash nor a query, gives null.
        assertEquals(manager.getHashedFileName("http://cdn/v/clip.mp4?t=1"), manager.getHashedFileName("x/clip.mp4?t=1"))
        assertNull(manager.getHashedFileName("clip.mp4"))
        assertFalse(manager.hasLocalFile(video))
        // With only the plain url's file on disk, getLocalPath returns that file.
        val plain = download(manager, video.url)
        assertEquals(plain.absolutePath, manager.getLocalPath(video))
        // Once the aliUrl file exists too, getLocalPath returns it in preference to the plain one.
        val ali = download(manager, video.aliUrl)
        assertEquals(ali.absolutePath, manager.getLocalPath(video))
        assertTrue(manager.hasLocalFile(video))
    }

    @Test
    fun clearAllCacheDeletesCachedFilesAndBlanksKeys() {
        val manager = fresh()
        manager.saveCache("album", listOf(video))
        manager.saveLastPosition("v1", video.url, 900L)
        manager.putFileCache(video)
        val file = download(manager, video.aliUrl)

        VideoCacheManager.clearAllCache()
        // Waits up to 5000 ms, checking every 10 ms, for the last-position key to read "". The
        // assertions below then run only after the clear has reached storage, even if it finishes
        // on another thread.
        val end = System.currentTimeMillis() + 5000
        while (SpUtil.getString(VideoCacheManager.LAST_POSITION_KEY, null) != "" && System.currentTimeMillis() < end) {
            Thread.sleep(10)
        }
        // The downloaded aliUrl file must be deleted, not only the stored keys.
        assertFalse(file.exists())
        for (key in listOf(VideoCacheManager.CACHE_KEY, VideoCacheManager.LAST_POSITION_KEY, VideoCacheManager.FILE_CACHE_KEY)) {
            assertEquals(key, "", SpUtil.getString(key, null))
        }
        // a save after clearing writes none of the cleared entries back
        manager.saveCache("other", listOf(video))
        manager.saveLastPosition("v2", video.url, 1L)
        assertNull(fresh().getCache("album"))
        assertNull(fresh().getLastPosition("v1"))
    }
}
