/*
 * Robolectric tests of how VideoOlAdapter draws its rows. A RecyclerView in a real activity is
 * laid out at exactly 320×2000 px, so the three JSON items get bound view holders. Each row's
 * name, cover request, selection icon and text color, tag icon and download mark are then read
 * back. The second test counts AdapterDataObserver.onChanged calls to check that re-selecting the
 * current position does not redraw, and lays out again to see the new selection.
 */
package com.jalnoren.plugin.videool

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalnoren.plugin.videool.adapter.VideoOlAdapter
import com.jalnoren.plugin.videool.bean.VideoOlItemBean
import com.jalnoren.plugin.videool.manager.VideoOlCache
import com.jalnoren.utils.UrlUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoOlAdapterTest {
    /**
     * Item 1 is hot and new with a relative cover, item 2 is new with an absolute cover, and item
     * 3 has no flag, so the rows cover the cover-url rule, which tag wins, and no tag.
     */
    private val items: List<VideoOlItemBean> = Gson().fromJson(
        """[{"id":"1","name":"Hot and new","coverUrl":"c/1.png","hot":true,"new":true},
            {"id":"2","name":"New","coverUrl":"http://127.0.0.1:9/2.png","new":true},
            {"id":"3","name":"Plain","coverUrl":"c/3.png"}]""",
        object : TypeToken<List<VideoOlItemBean>>() {}.type)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun show(adapter: VideoOlAdapter) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        activity.setContentView(this)
        // Measuring and laying out at once lets findViewHolderForLayoutPosition find the rows
        // without waiting for a frame.
        relayout()
    }

    private fun RecyclerView.relayout() {
        measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 320, 2000)
    }

    /**
     * The !! fails the test if a position was not laid out within the 2000 px height.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForLayoutPosition(position)!!.itemView
    /**
     * createdFromResId gives the resource id the drawable was made from, which is compared with
     * R.mipmap ids.
     */
    private fun View.image(id: Int) = shadowOf(requireViewById<ImageView>(id).drawable).createdFromResId
    private fun View.name() = requireViewById<TextView>(R.id.tv_name)
    /** The url of the cover request that Glide keeps on the view. */
    private fun View.cover() = requireViewById<View>(R.id.iv_icon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()

    @Test
    fun rowsShowNameSelectionTagAndDownloadMark() {
        UrlUtil.setUrl4ResourceUrl("http://127.0.0.1:9/res/")
        // Only item 2 gets a file at VideoOlCache's path, so only its row shows the download mark.
        File(VideoOlCache.getInstance().getFilePath(items[1])).apply { parentFile!!.mkdirs(); writeText("video") }
        val list = show(VideoOlAdapter().apply { setDataAndSelect(items, 0) })

        val first = list.row(0)
        assertEquals("Hot and new", first.name().text.toString())
        // The trailing comma after the url makes the check fail if the requested url merely starts
        // with the expected one.
        assertTrue(first.cover(), first.cover().contains("model=http://127.0.0.1:9/res/c/1.png,"))
        assertEquals(R.mipmap.icon_video_list_tv_selected, first.image(R.id.iv_tv))
        assertEquals(activity.getColor(R.color.color_video_list_tv_selecte), first.name().currentTextColor)
        // Item 1 is both hot and new and shows the hot icon, so hot takes precedence.
        assertEquals(R.mipmap.icon_video_tag_hot, first.image(R.id.iv_tag))
        assertEquals(View.GONE, first.requireViewById<View>(R.id.iv_down).visibility)

        val second = list.row(1)
        assertTrue(second.cover(), second.cover().contains("model=http://127.0.0.1:9/2.png,"))
        assertEquals(R.mipmap.icon_video_list_tv, second.image(R.id.iv_tv))
        assertEquals(activity.getColor(R.color.color_video_list_tv), second.name().currentTextColor)
        assertEquals(R.mipmap.icon_video_tag_new, second.image(R.id.iv_tag))
        assertEquals(View.VISIBLE, second.requireViewById<View>(R.id.iv_tag).visibility)
        assertEquals(View.VISIBLE, second.requireViewById<View>(R.id.iv_down).visibility)

        // Item 3 is neither hot nor new, so its tag view is hidden.
        assertEquals(View.GONE, list.row(2).requireViewById<View>(R.id.iv_tag).visibility)
    }

    @Test
    fun selectionRedrawsOnlyOnChange() {
        val adapter = VideoOlAdapter().apply { setDataAndSelect(items, 0) }
        val list = show(adapter)
        var redraws = 0
        // The observer is registered after the first layout, so the first binding is not counted.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // onChanged fires only for a whole-data change, so each count is one full redraw, not
            // a single-row update.
            override fun onChanged() {
                redraws++
            }
        })
        adapter.setSelectedPosition(0)
        // Selecting the position that is already selected must not notify at all.
        assertEquals(0, redraws)
        adapter.setSelectedPosition(2)
        assertEquals(1, redraws)
        // The redraw reaches the rows only on the next layout, so the rows are read after it.
        list.relayout()
        assertEquals(R.mipmap.icon_video_list_tv, list.row(0).image(R.id.iv_tv))
        assertEquals(R.mipmap.icon_video_list_tv_selected, list.row(2).image(R.id.iv_tv))
    }
}
