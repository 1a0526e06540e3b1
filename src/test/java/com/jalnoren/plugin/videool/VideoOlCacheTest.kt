/*
 * Robolectric tests of VideoOlCache, whose list, last-position and downloaded-items data are
 * stored under SpUtil keys. fresh() resets the singleton, so each read-back comes from a new
 * instance. The tests cover a save and read round trip, blanking of corrupt stored JSON, and the
 * file key and download check. The file key depends on the international-app flag and the locale.
 */
package com.jalnoren.plugin.videool

import android.util.Pair
import com.google.gson.Gson
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.manager.VideoOlCache
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.SpUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoOlCacheTest {
    private fun item(json: String) = Gson().fromJson(json, VideoOlItemBean::class.java)

    /** A new instance, as after a restart: the singleton keeps its maps otherwise. */
    private fun fresh(): VideoOlCache {
        VideoOlCache::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return VideoOlCache.getInstance()
    }

    @After
    fun tearDown() = ApkUtil.setInternationalApp(false)

    @Test
    fun savedListPositionAndDownloadsAreReadBack() {
        val cache = fresh()
        val one = item("""{"id":"1","name":"One"}""")
        cache.saveList("album", listOf(one))
        // The position is kept per list ("album") together with the item id, and reads back as
        // Pair("1", 4200).
        cache.saveLastPosition("album", "1", 4200L)
        cache.saveToFileCache(one)

        val again = fresh()
        assertEquals("One", again.getList("album")!![0].name)
        assertEquals(Pair("1", 4200L), again.getLastPosition("album"))
        // The stored JSON has a "playTime" field, even though the item was built from JSON holding
        // only id and name.
        assertTrue(SpUtil.getString(VideoOlCache.FILE_CACHE_KEY, "").contains("\"playTime\""))
        assertEquals(setOf("1"), again.fileCache.keys)
        // the downloaded-items cache is read again on each call
        again.saveFileCacheMap(mapOf("2" to item("""{"id":"2"}""")))
        // The keys become {"2"}, not {"1", "2"}, so saveFileCacheMap replaces the stored map
        // rather than merging into it.
        assertEquals(setOf("2"), again.fileCache.keys)
    }

    @Test
    fun corruptJsonIsClearedAndGivesEmptyMaps() {
        for (key in listOf(VideoOlCache.LIST_CACHE_KEY, VideoOlCache.LAST_POSITION_KEY, VideoOlCache.FILE_CACHE_KEY)) {
            SpUtil.putString(key, "{broken")
        }
        val cache = fresh()
        assertTrue(cache.listCache.isEmpty())
        assertTrue(cache.lastPositions.isEmpty())
        assertTrue(cache.fileCache.isEmpty())
        for (key in listOf(VideoOlCache.LIST_CACHE_KEY, VideoOlCache.LAST_POSITION_KEY, VideoOlCache.FILE_CACHE_KEY)) {
            // Each broken key is overwritten with "", not removed, so null is never read back
            // here.
            assertEquals(key, "", SpUtil.getString(key, null))
        }
    }

    @Test
    @Config(qualifiers = "fr")
    fun internationalAppKeysFilesByLanguageAndDownloadNeedsTheFile() {
        val cache = fresh()
        val video = item("""{"id":"7"}""")
        assertEquals("7", cache.getFileKey(video))
        ApkUtil.setInternationalApp(true)
        // With the flag set, the key is the id, "_" and the language: "7" becomes "7_fr".
        assertEquals("7_fr", cache.getFileKey(video))
        assertFalse(cache.isDownloaded(video))
        File(cache.getFilePath(video)).apply { parentFile!!.mkdirs(); writeText("video") }
        // isDownloaded turns true only once a file exists at getFilePath.
        assertTrue(cache.isDownloaded(video))
        assertFalse(cache.isDownloaded(item("""{"id":""}""")))
    }
}
