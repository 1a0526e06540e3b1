package com.jalnoren

import android.app.Activity
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jalnoren.app.App
import com.jalnoren.plugin.downloadmanager.helper.VideoDownloadHelper
import com.jalnoren.plugin.googlewebview.utils.AppListUtil
import com.jalnoren.plugin.videool.R
import com.jalnoren.plugin.videool.adapter.VideoOlAdapter
import com.jalnoren.plugin.videool.bean.VideoItemBean
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.manager.VideoCacheManager
import com.jalnoren.plugin.videool.manager.VideoOlCache
import com.jalnoren.utils.UrlUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The start (not a test): does the host app's part for each job and prints what it shows.
 * Run with `mvn -B test -Dtest=HostExample [-Dexample.dir=example]`; the input files are read
 * from that folder.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    private val dir = File(System.getProperty("example.dir", "example"))
    private fun lines(name: String) = File(dir, name).readLines().map { it.trim() }.filter { it.isNotEmpty() }

    @Test
    fun run() {
        installedApps()
        videoList()
    }

    /** J8: the host installs the apps named in apps.txt; the plug-in lists what is installed. */
    private fun installedApps() {
        for (name in lines("apps.txt")) {
            shadowOf(App.get().packageManager).installPackage(PackageInfo().apply { packageName = name })
        }
        println("J8 installed apps: ${AppListUtil.getInstalledApps()}")
    }

    /**
     * J12: the host fills the online-video caches from videool_items.json (the download plug-in
     * holds the files of the items marked downloaded), shows the list in a RecyclerView and
     * prints each row.
     */
    private fun videoList() {
        val input = JsonParser.parseString(File(dir, "videool_items.json").readText()).asJsonObject
        UrlUtil.setUrl4ResourceUrl(input["resourceUrl"].asString)
        val album = input["albumId"].asString
        val rows = input["items"].asJsonArray.map { it.asJsonObject }
        val items = rows.map { Gson().fromJson(it, VideoOlItemBean::class.java) }
        val videos = rows.map { Gson().fromJson(it, VideoItemBean::class.java) }
        val cache = VideoOlCache.getInstance()
        val older = VideoCacheManager.getInstance()
        cache.saveList(album, items)
        older.saveCache(album, videos)
        for (i in rows.indices.filter { rows[it]["downloaded"]?.asBoolean == true }) {
            for (path in listOf(cache.getFilePath(items[i]), VideoDownloadHelper.getFilePath(null, older.getHashedFileName(videos[i].aliUrl)))) {
                File(path).apply { parentFile!!.mkdirs(); writeText("video") }
            }
            cache.saveToFileCache(items[i])
            older.putFileCache(videos[i])
        }
        println("J12 album $album: ${cache.getList(album).size} items, downloaded ${cache.fileCache.keys}; " +
            "older list ${older.getCache(album).size} videos, local files ${videos.filter { older.hasLocalFile(it) }.map { it.videoId }}")

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = VideoOlAdapter().apply { setDataAndSelect(cache.getList(album), input["selected"].asInt) }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 2000)
        for (i in 0 until adapter.itemCount) {
            val row = list.findViewHolderForLayoutPosition(i)!!.itemView
            fun image(id: Int) = row.requireViewById<ImageView>(id).let { if (it.visibility != View.VISIBLE) 0 else shadowOf(it.drawable).createdFromResId }
            val tag = when (image(R.id.iv_tag)) { R.mipmap.icon_video_tag_hot -> "hot"; R.mipmap.icon_video_tag_new -> "new"; else -> "-" }
            val cover = Regex("model=([^,]*)").find(row.requireViewById<View>(R.id.iv_icon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString())?.groupValues?.get(1)
            println("J12 row $i: ${row.requireViewById<TextView>(R.id.tv_name).text}" +
                (if (image(R.id.iv_tv) == R.mipmap.icon_video_list_tv_selected) " [selected]" else "") +
                ", tag $tag, ${if (image(R.id.iv_down) != 0) "downloaded" else "online"}, cover $cover")
        }
    }
}
